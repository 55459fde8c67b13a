/*
 * Binds ResetScreen's keypad through ButterKnife. The clear button btn_clear11 and the digit
 * buttons btn000 to btn999 get debounced click listeners that forward to target.onClear() and
 * target.onClick(Button). The activity's btnNumPads and dots lists are filled from the same
 * layout. Each button with a listener is kept in a field so unbind() can detach it. unbind()
 * clears the activity's lists and those listeners, and a second call throws IllegalStateException.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.app.AppLocks.R;

public class ResetScreen_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind(); a null value is the only signal that the
     * bindings were already cleared.
     */
    private ResetScreen target;

    /**
     * Kept only for unbind(); btn000View to btn999View below are kept for the same reason, in the
     * order their listeners are attached.
     */
    private View btnClear11View;
    private View btn000View;
    private View btn111View;
    private View btn222View;
    private View btn333View;
    private View btn444View;
    private View btn555View;
    private View btn666View;
    private View btn777View;
    private View btn888View;
    private View btn999View;

    @UiThread
    public ResetScreen_ViewBinding(ResetScreen target) {
        // Delegates with the window's decor view as the search root, which requires the activity's
        // content view to be set first; otherwise every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetScreen_ViewBinding(final ResetScreen target, View source) {
        this.target = target;

        View view;
        // Each findRequiredView call throws IllegalStateException quoting the binding, here
        // "method 'onClear'", when the id is missing, so a layout lacking a button fails at bind
        // time.
        view = Utils.findRequiredView(source, R.id.btn_clear11, "method 'onClear'");
        btnClear11View = view;
        // The debouncing listener drops taps that arrive before its re-enable callback runs on the
        // main thread, so rapid repeated taps on clear reach onClear once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn000, "method 'onClick'");
        btn000View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam converts the clicked View to Button and throws IllegalStateException
                // naming doClick and onClick on a type mismatch. All ten digit buttons share this
                // handler, so onClick must distinguish them by the Button it receives.
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn111, "method 'onClick'");
        btn111View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn222, "method 'onClick'");
        btn222View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn333, "method 'onClick'");
        btn333View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn444, "method 'onClick'");
        btn444View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn555, "method 'onClick'");
        btn555View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn666, "method 'onClick'");
        btn666View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn777, "method 'onClick'");
        btn777View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn888, "method 'onClick'");
        btn888View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.btn999, "method 'onClick'");
        btn999View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(Utils.<Button>castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        // Order is fixed by the arguments: btn000 to btn999 fill indices 0 to 9 and btn_clear11 is
        // index 10, so any code indexing this list by position depends on that order. The lookups
        // return the same view instances already held in the fields above.
        target.btnNumPads = Utils.listOf(
                Utils.findRequiredView(source, R.id.btn000, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn111, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn222, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn333, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn444, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn555, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn666, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn777, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn888, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn999, "field 'btnNumPads'"),
                Utils.findRequiredView(source, R.id.btn_clear11, "field 'btnNumPads'"));
        // Four dot indicators, dot_111 at index 0 to dot_444 at index 3; findRequiredViewAsType
        // also throws if any of them is not an ImageView.
        target.dots = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.dot_111, "field 'dots'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dot_222, "field 'dots'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dot_333, "field 'dots'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.dot_444, "field 'dots'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetScreen target = this.target;
        // Checked before anything is cleared, so a repeated unbind fails fast and leaves the views
        // as they were.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the references held by the activity are dropped; the views remain in the layout.
        target.btnNumPads = null;
        target.dots = null;

        // Removing listeners matters because each anonymous listener captures target; leaving them
        // would keep the activity alive through any view that outlives it. The dots have no
        // listeners, so only their list reference is released.
        btnClear11View.setOnClickListener(null);
        btnClear11View = null;
        btn000View.setOnClickListener(null);
        btn000View = null;
        btn111View.setOnClickListener(null);
        btn111View = null;
        btn222View.setOnClickListener(null);
        btn222View = null;
        btn333View.setOnClickListener(null);
        btn333View = null;
        btn444View.setOnClickListener(null);
        btn444View = null;
        btn555View.setOnClickListener(null);
        btn555View = null;
        btn666View.setOnClickListener(null);
        btn666View = null;
        btn777View.setOnClickListener(null);
        btn777View = null;
        btn888View.setOnClickListener(null);
        btn888View = null;
        btn999View.setOnClickListener(null);
        btn999View = null;
    }
}
