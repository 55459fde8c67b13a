/*
 * Main screen that lists launchable installed apps through Adapter, inside a ListActivity that
 * gets its toolbar from an AppCompatDelegate. onCreate starts MyAppService and loads ads. If no
 * pattern is stored under "PATTERN_CODE", it redirects to PatternStartActivity; otherwise LoadData
 * scans packages off the main thread and installs the adapter. The options menu shares the app,
 * switches between pattern and PIN locks via "DefaultValue", opens recovery setup or resets the
 * lock. activityStatus tracks whether the screen is in the foreground.
 */
package com.zaldenia.app.AppLocks.Activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.crash.FirebaseCrash;
import com.zaldenia.app.AppLocks.Adapter.Adapter;
import com.zaldenia.app.AppLocks.Adapter.AppBean;
import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class InstalledApps extends ListActivity {
    AppPrefs prefs;
    private PackageManager packageManager = null;
    private List<AppBean> infoList = null;
    private Adapter adapter = null;
    private LinearLayout linearLayout;
    private AdView mAdView;
    /**
     * An empty stored value under this key means no pattern has been set.
     */
    String Save_pattern_key = "PATTERN_CODE";
    InterstitialAd mInterstitialAd;
    /**
     * True from onCreate or onResume until onPause; LoadData reads it to decide whether to show
     * its loading dialog.
     */
    boolean activityStatus = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started on every creation; starting a running service just delivers another start
        // command to it.
        startService(new Intent(this, MyAppService.class));
        activityStatus = true;


        // Action-mode callbacks do nothing, and returning null lets the delegate create action
        // modes itself.
        final AppCompatCallback callback = new AppCompatCallback() {
            @Override
            public void onSupportActionModeStarted(ActionMode mode) {
            }


            @Override
            public void onSupportActionModeFinished(ActionMode mode) {
            }


            @Nullable
            @Override
            public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
                return null;
            }
        };

        // Lets this ListActivity use an AppCompat layout and Toolbar. The delegate's onCreate must
        // run before its setContentView.
        final AppCompatDelegate delegate = AppCompatDelegate.create(this, callback);
        delegate.onCreate(savedInstanceState);

        delegate.setContentView(R.layout.activity_installed_apps);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
        delegate.setSupportActionBar(toolbar);

        prefs = AppPrefs.getInstance(this);
        boolean isFirst = prefs.getData("isFirst", false);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_Id));

        // One request object is reused for both the interstitial and the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
// Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        FirebaseCrash.log("Installed Application Activity started");

        linearLayout = (LinearLayout) findViewById(R.id.linear);

        // "isFirst" is set on the first Back press. From then on, each creation writes true under
        // a key equal to the app's package name.
        if (isFirst) {
            prefs.putData("com.zaldenia.app.AppLocks", true);


        }

        packageManager = getPackageManager();


        String pattern = prefs.getData(Save_pattern_key, "");

        // Without a stored pattern the list is never loaded; the user is sent to pattern setup and
        // this activity finishes.
        if (pattern.equalsIgnoreCase("")) {
            Intent intent = new Intent(this, PatternStartActivity.class);
            startActivity(intent);
            finish();
        } else {

            //load the installed apps that have a launch intent.
            new LoadData().execute();
        }


    }

    /**
     * Keeps only packages that have a launch intent, each wrapped as an AppBean with false as its
     * second argument. A package whose lookup throws is logged and skipped, so one bad entry
     * doesn't stop the scan. Empty input gives an empty list.
     */
    private List<AppBean> checkForLaunchIntent(List<ApplicationInfo> packages) {
        ArrayList<AppBean> appList = new ArrayList<AppBean>();
        for (ApplicationInfo info : packages) {
            try {
                if (packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                    //  package is launchable


                    AppBean appBean = new AppBean(info, false);
                    appList.add(appBean);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == R.id.about_help) {

            String s = " https://play.google.com/store/apps/details?id=com.zaldenia.app.AppLocks";

            // Shares the store listing as plain text through a chooser.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_SUBJECT, "App Lock");
            share.putExtra(Intent.EXTRA_TEXT, s);
            startActivity(Intent.createChooser(share, "Share link!"));


        }
        if (id == R.id.reset) {
            // pattern_type writes 5 and pin_type writes 1. Only 5 opens pattern setup; any other
            // value, including the default 0, opens StartScreen.
            int defaultValue = prefs.getData("DefaultValue", 0);
            if (defaultValue == 5) {
                startActivity(new Intent(this, PatternStartActivity.class));

            } else {

                startActivity(new Intent(this, StartScreen.class));
            }
        }
        if (id == R.id.pattern_type) {
            prefs.putData("DefaultValue", 5);
            startActivity(new Intent(this, PatternStartActivity.class));
            // Starts the service after changing the lock type, as pin_type does.
            startService(new Intent(this, MyAppService.class));


        }
        if (id == R.id.pin_type) {
            prefs.putData("DefaultValue", 1);
            startActivity(new Intent(this, StartScreen.class));
            startService(new Intent(this, MyAppService.class));

        }
        if (id == R.id.rate_help) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.zaldenia.app.AppLocks"));
            startActivity(intent);
        }
        if (id == R.id.recover) {
            startActivity(new Intent(this, EmailActivity.class));
        }
        // The if blocks are independent and none returns early, so after handling, every item
        // still goes to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as background so a LoadData still starting won't show its dialog, and
        // starts the service each time the screen pauses.
        activityStatus = false;
        startService(new Intent(this, MyAppService.class));


    }

    @Override
    public void onBackPressed() {
        // Back first sends the user to the home screen, then finishes this activity.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);

        // If the interstitial has loaded, it is shown and a listener that finishes on close is
        // attached. Otherwise the default Back handling runs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();

                }
            });
        } else {
            super.onBackPressed();
        }

        // The first Back press records "isFirst", which changes what later onCreate calls write.
        if (!prefs.getData("isFirst", false)) {
            prefs.putData("isFirst", true);


        }
        // finish() runs on every path, including while the ad is showing.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityStatus = true;
    }


    /**
     * onPreExecute creates the dialog on the UI thread. doInBackground queries every installed
     * application, filters them and builds the adapter. onPostExecute attaches the adapter and
     * closes the dialog on the UI thread.
     */
    private class LoadData extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog = null;

        @Override
        protected Void doInBackground(Void... params) {

            // Listing and probing every installed package can be slow, which is why it runs here
            // rather than on the UI thread.
            InstalledApps.this.infoList = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
            adapter = new Adapter(InstalledApps.this, R.layout.list_item, infoList,
                    linearLayout);
            return null;


        }

        @Override
        protected void onPostExecute(Void result) {
            // setListAdapter touches views, so it runs in onPostExecute on the UI thread.
            setListAdapter(adapter);
            progressDialog.dismiss();
            if (activityStatus) {
                progressDialog.dismiss();
            }
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(InstalledApps.this);
            progressDialog.setMessage("loading...");
            // The dialog is always created but only shown while the screen is in the foreground.
            if (activityStatus) {
                progressDialog.show();
            }
            super.onPreExecute();

        }
    }

}
