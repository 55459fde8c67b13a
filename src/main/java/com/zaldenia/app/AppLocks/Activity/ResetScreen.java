/*
 * Confirms the current PIN before it may be changed. Digit keys build a four-digit entry, which is
 * compared with the stored "password" once complete. A match opens StartScreen and closes this
 * screen. A miss shakes dot_layout11 and shows a toast, and the entry starts over.
 * setDotImagesState shows one filled dot per digit entered.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

import java.util.List;

/**
 * Asks for the current PIN; the right one opens StartScreen, where a new PIN is set.
 */
public class ResetScreen extends AppCompatActivity {

    /**
     * Index 10 is the clear key, which onClick is not bound to, so indexOf on a digit key returns
     * 0 to 9.
     */
    @BindViews({R.id.btn000, R.id.btn111, R.id.btn222, R.id.btn333, R.id.btn444, R.id.btn555, R.id.btn666, R.id.btn777, R.id.btn888, R.id.btn999, R.id.btn_clear11})
    List<View> btnNumPads;
    @BindViews({R.id.dot_111, R.id.dot_222, R.id.dot_333, R.id.dot_444})
    List<ImageView> dots;
    /**
     * This is the entry length that triggers the check, and also the number of dots redrawn.
     */
    private static final int MAX_LENGHT = 4;
    private String codeString = "";
    private AppPrefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_screen);
        ButterKnife.bind(this);
        prefs = AppPrefs.getInstance(ResetScreen.this);
    }

    @OnClick(R.id.btn_clear11)
    public void onClear() {
        // There is nothing to remove from an empty entry, and substring(0, -1) would throw.
        if (codeString.length() > 0) {
            codeString = codeString.substring(0, codeString.length() - 1);
            setDotImagesState();
        }
    }

    @OnClick({R.id.btn000, R.id.btn111, R.id.btn222, R.id.btn333, R.id.btn444, R.id.btn555, R.id.btn666, R.id.btn777, R.id.btn888, R.id.btn999})
    public void onClick(Button btn) {
        // The binding lists btn000 to btn999 first, so a key's index is its digit.
        codeString += btnNumPads.indexOf(btn);
        // Example: with "1234" stored, keys 1, 2, 3, 4 open StartScreen. Keys 1, 2, 3, 5 are
        // refused, but only after the fourth key.
        if (codeString.length() == MAX_LENGHT) {
            if (codeString.equals(prefs.getData("password", ""))) {
                startActivity(new Intent(this, StartScreen.class));
                finish();
            } else {
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.vibrate_anim);
                findViewById(R.id.dot_layout11).startAnimation(shake);
                Toast.makeText(this, "Wrong Password", Toast.LENGTH_SHORT).show();
            }
            // Emptied after both outcomes so the dots clear and the next key starts a new entry.
            codeString = "";
        }
        setDotImagesState();
    }

    private void setDotImagesState() {
        // With three digits entered, dots 0 to 2 are filled and dot 3 is empty.
        for (int i = 0; i < MAX_LENGHT; i++) {
            dots.get(i).setImageResource(i < codeString.length() ? R.drawable.dot_enable : R.drawable.dot_disable);
        }
    }
}
