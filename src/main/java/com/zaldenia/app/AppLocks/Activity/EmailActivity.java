/*
 * Collects an optional recovery email and stores it in AppPrefs, then moves on to InstalledApps.
 * The field is filled in from the value stored under "User_mail". Save checks the input and stores
 * it trimmed. Skip asks for confirmation and then stores the marker "email empty" instead. Both
 * paths, and the activity's destruction, set "isEmailActivityShow" to true, so that flag ends up
 * set however the screen is left.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.crash.FirebaseCrash;
import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

public class EmailActivity extends AppCompatActivity {
    /**
     * Preference key for the address, or for the "email empty" marker that ForgotPasword reads to
     * refuse sending a code.
     */
    String UserMail = "User_mail";
    EditText edt_email;
    Button btn_save, btn_skip;
    AppPrefs prefs;
    AlertDialog.Builder builder;
    AlertDialog.Builder builder1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        FirebaseCrash.log("Email Activity Started");

        prefs = AppPrefs.getInstance(this);
        edt_email = (EditText) findViewById(R.id.emailedit);
        btn_save = (Button) findViewById(R.id.btn_mail);
        btn_skip = (Button) findViewById(R.id.btn_skip);
        // The empty default leaves the field blank on first run; after a skip, the field shows the
        // marker text "email empty".
        String email = prefs.getData(UserMail, "");
        edt_email.setText(email);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder1 = new AlertDialog.Builder(EmailActivity.this);
                // The empty check uses the untrimmed text, so input of only spaces passes here and
                // is rejected by the pattern check below instead.
                if (edt_email.getText().toString().equals("")) {
                    builder1.setTitle("Email is empty");
                    builder1.setMessage("Please enter your email ");
                    builder1.setCancelable(false);
                    builder1.setPositiveButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else if (isValidEmail(edt_email.getText().toString().trim())) {
                    // Reached only when the trimmed text matches the email pattern, and only that
                    // trimmed value is stored, so surrounding spaces never reach prefs.
                    Toast.makeText(EmailActivity.this, "Email saved", Toast.LENGTH_SHORT).show();
                    prefs.putData(UserMail, edt_email.getText().toString().trim());
                    startActivity(new Intent(EmailActivity.this, InstalledApps.class));
                    finish();
                    // finish() only schedules teardown, so this write still runs; onDestroy writes
                    // the same flag again.
                    prefs.putData("isEmailActivityShow", true);

                } else {
                    builder1.setTitle("App Lock");
                    builder1.setMessage("Please check your email");
                    builder1.setCancelable(false);
                    builder1.setNegativeButton("Back", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

            }
        });

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh builder on each click, so no title, icon or buttons from an earlier
                // dialog carry over.
                builder = new AlertDialog.Builder(EmailActivity.this);
                builder.setTitle("App Lock");
                builder.setMessage("You will not be able to recover password");
                builder.setCancelable(false);
                builder.setIcon(R.drawable.ic);

                builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores a literal marker rather than an empty string. ForgotPasword
                        // disables Send for an empty value but compares against this exact text to
                        // refuse a request.
                        prefs.putData(UserMail, "email empty");
                        startActivity(new Intent(EmailActivity.this, InstalledApps.class));
                        finish();
                        prefs.putData("isEmailActivityShow", true);


                    }
                });
                builder.show();
            }
        });

    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the screen as shown even when the user leaves with Back without saving or
        // skipping.
        prefs.putData("isEmailActivityShow", true);
    }
}
