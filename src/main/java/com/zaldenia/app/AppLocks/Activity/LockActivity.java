/*
 * PIN pad for a locked app: each digit key appends to codeString, and the fourth digit triggers a
 * check against the stored "password". A match hands the "pack" extra to MyAppService through its
 * static unlock_pack, starts the service and closes this screen. A miss shakes the dots and shows
 * a toast. Either way the entry starts over, and setDotImagesState redraws the dots from the
 * entry's length.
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
import com.zaldenia.app.AppLocks.Service.MyAppService;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

import java.util.List;

/**
 * PIN lock screen that MyAppService opens over a locked app, named in the extra "pack". The
 * stored PIN lets that app through; "Forgot password?" opens ForgotPasword.
 */
public class LockActivity extends AppCompatActivity {

    /**
     * Index 10 is the clear key, which onClick is not bound to, so the value appended there is
     * always a digit from 0 to 9.
     */
    @BindViews({R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn_clear})
    List<View> btnNumPads;
    @BindViews({R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4})
    List<ImageView> dots;
    /**
     * This is both the length that triggers a check and the number of dots redrawn, so dots must
     * bind exactly this many views.
     */
    private static final int MAX_LENGHT = 4;
    /**
     * Holds the digits typed so far. It never reaches five, because it is emptied as soon as it
     * reaches four.
     */
    private String codeString = "";
    private AppPrefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        ButterKnife.bind(this);
        prefs = AppPrefs.getInstance(LockActivity.this);

        findViewById(R.id.forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LockActivity.this, ForgotPasword.class));
            }
        });
    }

    @OnClick(R.id.btn_clear)
    public void onClear() {
        // Guards the empty entry, where substring(0, -1) would throw.
        if (codeString.length() > 0) {
            codeString = codeString.substring(0, codeString.length() - 1);
            setDotImagesState();
        }
    }

    @OnClick({R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9})
    public void onClick(Button btn) {
        // The binding lists btn0 to btn9 first, so a key's index is its digit.
        codeString += btnNumPads.indexOf(btn);
        // Example: with "2580" stored, keys 2, 5, 8, 0 make an equal entry and unlock. With
        // nothing stored, the default "" never equals a four-digit entry.
        if (codeString.length() == MAX_LENGHT) {
            if (codeString.equals(prefs.getData("password", ""))) {
                // Set before startService so the value is already in place when the service is
                // started.
                MyAppService.unlock_pack = getIntent().getStringExtra("pack");
                startService(new Intent(this, MyAppService.class));
                finish();
            } else {
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.vibrate_anim);
                findViewById(R.id.dot_layout).startAnimation(shake);
                Toast.makeText(this, "Wrong Password", Toast.LENGTH_SHORT).show();
            }
            // Reset after both outcomes so the next key starts a fresh entry.
            codeString = "";
        }
        // Runs after the reset, so after a fourth digit all dots go blank rather than full.
        setDotImagesState();
    }

    /**
     * Dot i is filled while i is below the entry length: with two digits, dots 0 and 1 are filled
     * and dots 2 and 3 are empty.
     */
    private void setDotImagesState() {
        for (int i = 0; i < MAX_LENGHT; i++) {
            dots.get(i).setImageResource(i < codeString.length() ? R.drawable.dot_enable : R.drawable.dot_disable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared whenever this screen is destroyed, including after a successful unlock, and then
        // the service is started again.
        MyAppService.lockVisible = false;
        startService(new Intent(this, MyAppService.class));
    }

    /**
     * Back leads to the home screen rather than to the locked app beneath, and this screen
     * finishes.
     */
    @Override
    public void onBackPressed() {
        startService(new Intent(this, MyAppService.class));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        finish();
    }
}
