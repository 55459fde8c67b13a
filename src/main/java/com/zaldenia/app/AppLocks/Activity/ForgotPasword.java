/*
 * Sends a one-time code to the stored recovery email and checks the code the user types. Send and
 * Resend both POST the stored address as the "email" form field to the same endpoint through one
 * Volley queue. On status 1, parseData keeps the returned code in otp and stops MyAppService. The
 * OTP button compares the typed text with that code and opens StartScreen on a match. Leaving by
 * Back or by destruction starts MyAppService again.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crash.FirebaseCrash;
import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasword extends AppCompatActivity {
    EditText forgot_email, otp_forgot;
    Button button_send, btn_otp;
    /**
     * Same preference key that EmailActivity writes.
     */
    String UserMail = "User_mail";
    AppPrefs prefs;
    String FORGOT_PASSWORD_URL = "https://api.example/forget_password_api/forgot_password.php";
    ProgressDialog progressDialog;
    Button resend_btn;
    RequestQueue requestQueue;
    /**
     * Zero until a response with status 1 arrives; the OTP check treats zero as "no code yet".
     */
    int otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pasword);

        FirebaseCrash.log("Forgot Password Activity started");


        prefs = AppPrefs.getInstance(this);
        // Read once and captured by the listeners, so a change to prefs while this screen is open
        // is not seen.
        final String email = prefs.getData(UserMail, "");

        resend_btn = (Button) findViewById(R.id.resend_btn);
        // Resend stays disabled until Send has been pressed once.
        resend_btn.setEnabled(false);
        progressDialog = new ProgressDialog(this);
        requestQueue = Volley.newRequestQueue(this);
        forgot_email = (EditText) findViewById(R.id.forgot_email);
        button_send = (Button) findViewById(R.id.forgot_btn);
        btn_otp = (Button) findViewById(R.id.otp_btn);
        otp_forgot = (EditText) findViewById(R.id.otp_forgot);
        otp_forgot.setEnabled(false);
        btn_otp.setEnabled(false);
        // The address can't be edited here; only EmailActivity changes it.
        forgot_email.setEnabled(false);
        forgot_email.setText(email);
        // An empty value means EmailActivity never saved or skipped. After a skip the value is
        // "email empty", which leaves Send enabled and is caught in its click handler.
        if (email.isEmpty()) {
            button_send.setEnabled(false);
        }

        resend_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_send.setEnabled(false);
                progressDialog.setMessage("please wait..");
                progressDialog.show();
                // Resend only posts the request again. The OTP input and button were already
                // enabled by Send.
                StringRequest stringRequest1 = new StringRequest(Request.Method.POST, FORGOT_PASSWORD_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // On status 1 this replaces otp with the newly issued code, so a code from
                        // an earlier request stops matching.
                        parseData(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the dialog closes and otp keeps whatever
                        // value it had.
                        progressDialog.dismiss();
                        Toast.makeText(ForgotPasword.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Volley calls getParams when building the request body, so the address is
                        // sent form-encoded.
                        Map<String, String> params = new HashMap<>();
                        //Adding parameters
                        params.put("email", email);
                        return params;
                    }
                };

                requestQueue.add(stringRequest1);
            }
        });


        button_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the marker written by EmailActivity's Skip; no request is sent
                // for it.
                if (!email.equals("email empty")) {
                    resend_btn.setEnabled(true);
                    // Send is one-shot; any further requests go through Resend.
                    button_send.setEnabled(false);
                    progressDialog.setMessage("please wait..");
                    progressDialog.show();

                    otp_forgot.setEnabled(true);
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, FORGOT_PASSWORD_URL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            parseData(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            Toast.makeText(ForgotPasword.this, error.toString(), Toast.LENGTH_LONG).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            //Adding parameters
                            params.put("email", email);
                            //returning parameters
                            return params;
                        }
                    };
                    //Adding request to the queue
                    requestQueue.add(stringRequest);
                    // Enabled right after queueing, before the response arrives, so OTP can be
                    // pressed while otp is still 0; the zero check there covers that case.
                    btn_otp.setEnabled(true);
                    otp_forgot.setEnabled(true);

                } else {
                    Toast.makeText(ForgotPasword.this, "Sorry!  email is not set.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares decimal strings exactly. A code of 4821 matches only "4821", not
                // "04821" or " 4821".
                String otpData = String.valueOf(otp);
                // otp stays 0 until the server's code arrives
                if (otp != 0 && otpData.equals(otp_forgot.getText().toString())) {
                    Toast.makeText(ForgotPasword.this, "Matched", Toast.LENGTH_SHORT).show();
                    // A mismatch gives no feedback and the screen stays open.
                    startActivity(new Intent(ForgotPasword.this, StartScreen.class));
                }

            }
        });

    }

    /**
     * Closes the progress dialog, then reads "status" as a string and parses it as an int. Any
     * status other than 1 leaves otp unchanged. A non-JSON body, a missing key or a non-numeric
     * status is caught and shown as a toast.
     */
    private void parseData(String response) {
        progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(response);
            final String status = jsonObject.getString("status");
            if (Integer.parseInt(status) == 1) {
                Intent i = new Intent(this, MyAppService.class);
                // Stops the lock service once a code is issued; onBackPressed and onDestroy start
                // it again.
                stopService(i);
                otp = jsonObject.getInt("otp");
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so pending requests are not dispatched after the activity is gone.
        requestQueue.stop();
        // Resets MyAppService's static lockVisible, then starts the service that parseData may
        // have stopped.
        MyAppService.lockVisible = false;
        startService(new Intent(this, MyAppService.class));
    }

    @Override
    public void onBackPressed() {
        // Goes to the home screen rather than the previous activity, then finishes, which also
        // triggers onDestroy's restart of the service.
        startService(new Intent(this, MyAppService.class));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        startActivity(intent);
        finish();

    }
}
