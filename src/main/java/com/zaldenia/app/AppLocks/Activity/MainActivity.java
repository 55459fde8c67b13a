/*
 * Acts as the home screen. When no password is stored it sends the user to StartScreen; otherwise
 * it starts MyAppService and wires two icons to open ResetScreen and InstalledApps. Preferences
 * come from the AppPrefs instance fetched in onCreate. The redirect check must come before the
 * rest of onCreate, which it skips by returning.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.euzee.permission.ShortPerCallback;
import com.google.firebase.crash.FirebaseCrash;
import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

public class MainActivity extends AppCompatActivity {

    private AppPrefs prefs;
    private Toolbar toolbar;
    private Intent intent;
    private ImageView inst;
    private ImageView sett;
    String[] requiredPermissionList = {
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_TASKS,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.RESTART_PACKAGES,
            Manifest.permission.PACKAGE_USAGE_STATS
    };
    /**
     * Starts true. The permission callbacks below set it true on grant and false on denial, and
     * onCreate starts the service only while it is true.
     */
    private boolean hasAllPermission = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        prefs = AppPrefs.getInstance(MainActivity.this);
        FirebaseCrash.log("ForgotPasword Activity started");


        new ShortPerCallback() {
            @Override
            public void onPermissionGranted() {
                super.onPermissionGranted();
                hasAllPermission = true;
            }

            @Override
            public void onPermissionDenied() {
                super.onPermissionDenied();
                hasAllPermission = false;
            }
        };
        // An empty stored password means setup has not happened; empty is also the fallback passed
        // in for a missing key. In that case the activity hands off to StartScreen and finishes,
        // and returning keeps the service and listeners from being set up for a closing activity.
        String password = prefs.getData("password", "");
        if (password.equalsIgnoreCase("")) {
            intent = new Intent(MainActivity.this, StartScreen.class);
            startActivity(intent);
            finish();
            return;
        }
        // MyAppService is started with a plain explicit Intent each time this point is reached,
        // that is, on every onCreate with a stored password.
        if (hasAllPermission) {
            Intent service = new Intent(this, MyAppService.class);
            this.startService(service);
        }

        // These lookups happen after the redirect check, so they run only when a password exists.
        inst = (ImageView) findViewById(R.id.installed);
        sett = (ImageView) findViewById(R.id.settings);
        sett.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ResetScreen.class);
                startActivity(intent);
            }
        });
        inst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, InstalledApps.class);
                startActivity(intent);
            }
        });
    }
}
