/*
 * Stand-in for the pattern view library com.andrognito.patternlockview, which no registry here
 * serves, with only the members that the app calls: a dotCount x dotCount grid of dots that a
 * finger joins into a pattern. Touching down starts a pattern, each dot the finger passes over
 * joins it once, and lifting the finger completes it.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Dot[][] dots;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes go only to View here, so layout attributes such as a dot count are never
        // read and the grid starts at 3 by 3; the library reads its own styled attributes from the
        // layout.
        setDotCount(3);
    }

    public void setDotCount(int dotCount) {
        dots = new Dot[dotCount][dotCount];
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                dots[row][column] = new Dot(row, column);
            }
        }
        pattern.clear();
        invalidate();
    }

    public int getDotCount() {
        return dots.length;
    }

    /** The stand-in does not animate. */
    public void setDotAnimationDuration(int duration) {
    }

    /** The stand-in does not animate. */
    public void setPathEndAnimationDuration(int duration) {
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!pattern.isEmpty()) {
                    pattern.clear();
                    for (PatternLockViewListener listener : listeners) listener.onCleared();
                }
                for (PatternLockViewListener listener : listeners) listener.onStarted();
                // the touched dot joins as a move does
            case MotionEvent.ACTION_MOVE:
                Dot dot = dotAt(event.getX(), event.getY());
                if (dot != null && !pattern.contains(dot)) {
                    pattern.add(dot);
                    for (PatternLockViewListener listener : listeners) listener.onProgress(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_UP:
                // The listener gets the pattern itself: clearing that list clears the drawing.
                for (PatternLockViewListener listener : listeners) listener.onComplete(pattern);
                break;
        }
        invalidate();
        return true;
    }

    /** The dot whose circle (a third of its cell wide) holds the point, or null. */
    private Dot dotAt(float x, float y) {
        float cellWidth = (float) getWidth() / dots.length;
        float cellHeight = (float) getHeight() / dots.length;
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (x < 0 || y < 0 || row >= dots.length || column >= dots.length) return null;
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float radius = Math.min(cellWidth, cellHeight) / 3;
        return dx * dx + dy * dy <= radius * radius ? dots[row][column] : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (float) getWidth() / dots.length;
        float cellHeight = (float) getHeight() / dots.length;
        float radius = Math.min(cellWidth, cellHeight) / 6;
        paint.setStrokeWidth(radius / 2);
        // Colours are fixed here, so the colour and dot-size attributes the library reads from a
        // layout have no effect.
        paint.setColor(Color.rgb(33, 150, 243));
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                    (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, paint);
        }
        for (Dot[] row : dots) {
            for (Dot dot : row) {
                paint.setColor(pattern.contains(dot) ? Color.rgb(33, 150, 243) : Color.GRAY);
                canvas.drawCircle((dot.column + 0.5f) * cellWidth, (dot.row + 0.5f) * cellHeight, radius, paint);
            }
        }
    }

    /** One dot of the grid. */
    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }
}
