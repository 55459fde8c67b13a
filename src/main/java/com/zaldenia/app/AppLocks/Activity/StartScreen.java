/*
 * Runs a four-digit PIN setup screen. Each keypad tap appends a digit and lights one of four dot
 * images, and the clear key removes the last digit. The first full entry is held as the candidate
 * and the screen asks for confirmation. A matching second entry is saved to AppPrefs with a status
 * flag, then InstalledApps opens and this screen finishes. A mismatched confirmation shakes the
 * dots and clears only the confirmation, keeping the first entry. Destroying the screen clears
 * MyAppService.lockVisible and starts that service.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.crash.FirebaseCrash;
import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

import java.util.List;

public class StartScreen extends AppCompatActivity {

    @BindView(R.id.textView)
    TextView textView;
    /**
     * Digits entered for the current pass. Its length drives how many dots are lit, and it is
     * emptied at the end of each pass.
     */
    private String codeString = "";
    @BindViews({R.id.btn00, R.id.btn11, R.id.btn22, R.id.btn33, R.id.btn44, R.id.btn55, R.id.btn66, R.id.btn77, R.id.btn88, R.id.btn99, R.id.btn_clear1})
    List<View> btnNumPads;
    @BindViews({R.id.dot_11, R.id.dot_22, R.id.dot_33, R.id.dot_44})
    List<ImageView> dots;
    private static final int MAX_LENGHT = 4;
    private static final String TRUE_CODE = "0000";
    /**
     * Static, so it belongs to the class rather than to one screen and keeps its value while the
     * process lives. getStringCode and onClear change it in step with codeString.
     */
    static String pswd = "";
    static String npswd = "";

    private AppPrefs prefs;

    /**
     * False while the first entry is being typed. It becomes true once that entry is stored in
     * pass1 and stays true through failed confirmations.
     */
    boolean isFirstPass = false;
    private String pass1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        // ButterKnife fills textView, btnNumPads and dots and attaches the click handlers here, so
        // no bound field may be used before this call.
        ButterKnife.bind(this);
        prefs = AppPrefs.getInstance(StartScreen.this);
        FirebaseCrash.log("Pin Start Activity started");

    }

    @OnClick(R.id.btn_clear1)
    public void onClear() {
        // The length guard keeps an empty entry empty, and the dots are redrawn only when a digit
        // was actually removed.
        if (codeString.length() > 0) {
            codeString = removeLastChar(codeString);
            pswd = removeLastCharpswd(pswd);
            setDotImagesState();
        }

    }

    @OnClick({R.id.btn00, R.id.btn11, R.id.btn22, R.id.btn33, R.id.btn44, R.id.btn55, R.id.btn66, R.id.btn77, R.id.btn88, R.id.btn99})
    public void onClick(Button btn) {
        // The digit is appended first so the length check below sees the new entry; for example, a
        // fourth tap makes the length 4 and ends the pass.
        getStringCode(btn.getId());

        if (codeString.length() == MAX_LENGHT) {
            // for 1st  pass
            if (!isFirstPass) {

                pass1 = codeString;

                textView.setText("Confirm Password");

                codeString = "";
                resetDotImagesState();
                isFirstPass = true;

            } else {
                // for 2nd  pass

                String pass2 = codeString;
                // Entries hold only digits, so ignoring case still compares them exactly: "1234"
                // against "1234" saves, while "1234" against "1243" fails.
                if (pass2.equalsIgnoreCase(pass1)) {

                    prefs.putData("password", pass2);
                    prefs.putData("status", true);

                    // finish removes this screen from the back stack once the PIN is saved.
                    Intent intent_applocks = new Intent(this, InstalledApps.class);
                    startActivity(intent_applocks);
                    finish();



                } else {
                    Toast.makeText(this, "password not matched", Toast.LENGTH_SHORT).show();
                    shakeAnimation();
                    // isFirstPass stays true, so the user retypes only the confirmation, which is
                    // checked against the same pass1.
                    codeString = "";
                    resetDotImagesState();
                }
            }


        } else if (codeString.length() > MAX_LENGHT) {
        }
        // Runs on every tap, after any reset above. After the first pass codeString is empty, so
        // all four dots show as disabled.
        setDotImagesState();
    }

    /**
     * Plays vibrate_anim on the dot row and shows its own toast, so a mismatch shows this message
     * as well as the one raised in onClick.
     */
    private void shakeAnimation() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.vibrate_anim);
        findViewById(R.id.dot_layout1).startAnimation(shake);
        Toast.makeText(this, "Wrong Password", Toast.LENGTH_SHORT).show();
    }


    /**
     * Maps a keypad button id to its digit and appends that digit to both codeString and pswd. An
     * id with no case, such as btn_clear1, changes nothing.
     */
    private void getStringCode(int id) {
        switch (id) {
            case R.id.btn00:
                codeString += "0";
                pswd += "0";
                break;
            case R.id.btn11:
                codeString += "1";
                pswd += "1";
                break;
            case R.id.btn22:
                codeString += "2";
                pswd += "2";
                break;
            case R.id.btn33:
                codeString += "3";
                pswd += "3";
                break;
            case R.id.btn44:
                codeString += "4";
                pswd += "4";
                break;
            case R.id.btn55:
                codeString += "5";
                pswd += "5";
                break;
            case R.id.btn66:
                codeString += "6";
                pswd += "6";
                break;
            case R.id.btn77:
                codeString += "7";
                pswd += "7";
                break;
            case R.id.btn88:
                codeString += "8";
                pswd += "8";
                break;
            case R.id.btn99:
                codeString += "9";
                pswd += "9";
                break;


        }
    }

    private void resetDotImagesState() {
        for (int i = 0; i < MAX_LENGHT; i++) {
            dots.get(i).setImageResource(R.drawable.dot_disable);
        }
    }

    /**
     * Lights the first codeString.length() dots and disables the rest; for example, length 2
     * lights dots 0 and 1 and clears dots 2 and 3. The length must not exceed the four dots in the
     * list, or get throws.
     */
    private void setDotImagesState() {
        for (int i = 0; i < codeString.length(); i++) {
            dots.get(i).setImageResource(R.drawable.dot_enable);
        }
        if (codeString.length() < MAX_LENGHT)
            for (int j = codeString.length(); j < MAX_LENGHT; j++) {
                dots.get(j).setImageResource(R.drawable.dot_disable);
            }
    }

    /**
     * Returns the string without its last character; null and empty input come back unchanged.
     */
    private String removeLastChar(String s) {
        return (s == null || s.length() == 0) ? s : (s.substring(0, s.length() - 1));
    }

    private String removeLastCharpswd(String s) {
        return (s == null || s.length() == 0) ? s : (s.substring(0, s.length() - 1));

    }



    /**
     * Records a true "is_pass" flag in the private "PASS_CODE" preferences file; apply writes it
     * asynchronously.
     */
    private void setIsPass() {


        SharedPreferences sharedPref = getSharedPreferences("PASS_CODE", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("is_pass", true);
        editor.apply();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static flag is set before the start request, so the new value is already in place
        // when the service handles the start.
        MyAppService.lockVisible = false;
        startService(new Intent(this, MyAppService.class));
    }
}
