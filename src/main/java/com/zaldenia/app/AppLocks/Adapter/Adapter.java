/*
 * Shows the installed apps held as AppBean items in a list, each row with its label, icon and a
 * lock switch. The lock state lives in AppPrefs as a boolean keyed by package name, and the switch
 * flips that stored value rather than reading its own checked state. After every toggle
 * MyAppService is started again so it rebuilds its set of locked packages. On API 20 and up,
 * turning a lock on can show a dialog whose OK button opens the system usage-access settings when
 * isAccessGranted reports no access.
 */
package com.zaldenia.app.AppLocks.Adapter;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenia.app.AppLocks.R;
import com.zaldenia.app.AppLocks.Service.MyAppService;
import com.zaldenia.app.AppLocks.SharedPrefrences.AppPrefs;

import java.util.List;

public class Adapter extends ArrayAdapter<AppBean> {
    private Context context;
    View vw;
    private List<AppBean> infoList = null;
    private PackageManager packageManager;

    AppPrefs prefs;
    /**
     * The LinearLayout argument is only stored in vw; rows are built from infoList, the same list
     * handed to the ArrayAdapter superclass.
     */
    public Adapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<AppBean> objects, LinearLayout vw) {
        super(context, resource, objects);
        this.context=context;
        this.infoList=objects;
        packageManager = context.getPackageManager();
        this.vw=vw;
        prefs = AppPrefs.getInstance(context);
    }



    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return infoList!=null ?infoList.size() :0;
    }

    @Nullable
    @Override
    public AppBean getItem(int position) {
        return infoList!=null?infoList.get(position) :null;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are stable only while infoList is not reordered.
        return position;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are inflated only when the list view offers no recycled view; a recycled row is
            // rebound below with new text, icon, switch state and listener.
            view = inflater.inflate(R.layout.list_item, null);
        }


        final AppBean data = infoList.get(position);



        if (data != null) {
            RelativeLayout layout =(RelativeLayout) view.findViewById(R.id.relative_itemlist);
            TextView appName = (TextView) view.findViewById(R.id.apptext);
            ImageView imgApp = (ImageView) view.findViewById(R.id.appimg);

            SwitchCompat aSwitch= (SwitchCompat) view.findViewById(R.id.aswitch);
            appName.setText(data.getAppInfo().loadLabel(packageManager));
            imgApp.setImageDrawable(data.getAppInfo().loadIcon(packageManager));


            // The switch shows the stored preference, not AppBean.isLockEnabled, so a recycled row
            // always shows the saved state of its own package.
            aSwitch.setChecked(prefs.getData(data.getAppInfo().packageName,false));
            aSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Branches on the stored value, so each click inverts the saved flag: true
                    // becomes false and starts the service, and false becomes true and goes
                    // through the access check.
                    if (prefs.getData(data.getAppInfo().packageName, false)){
                        infoList.get(position).setLockEnabled(false);
                        prefs.putData(data.getAppInfo().packageName,false);
                        // Restarting the service makes onStartCommand rebuild checkPackages, so
                        // the package just unlocked drops out of the polling set.
                        context.startService(new Intent(context,MyAppService.class));

                    }
                  else{
                        prefs.putData(data.getAppInfo().packageName,true);
                        infoList.get(position).setLockEnabled(true);
                        // The "rec" flag is written only when the settings screen is actually
                        // opened, so while access is already granted the dialog appears again on
                        // each lock.
                        boolean rec= prefs.getData("rec",false);
                        if(!rec) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage("" +
                                        "\n\n Allow Access");
                                builder.setTitle("App Lock");
                                builder.setIcon(R.drawable.launcher);
                                builder.setCancelable(false);
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (!isAccessGranted()) {

                                            // This system screen is where the user grants
                                            // usage-stats access, which MyAppService needs on
                                            // newer APIs to see the foreground app.
                                            Intent intent=new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                            prefs.putData("rec", true);
                                            context.startActivity(intent);
                                            Log.d("rec",prefs.getData("rec", false)+"");

                                        }
                                    }
                                });


                                builder.show();



                            }
                        }



                        // The service restarts right away, without waiting for the dialog, so the
                        // new package is watched from the next poll on.
                        context.startService(new Intent(context, MyAppService.class));
                    }
                }
            });

        }

        return view;
    }

    /**
     * True only when the usage-stats app op is MODE_ALLOWED for this app. On API 19 and below
     * opMode stays 0, which equals MODE_ALLOWED, so the result is true; a missing package gives
     * false.
     */
    private boolean isAccessGranted() {
        boolean granted = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int opMode=0;
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT) {
                 opMode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            }
            if (opMode==AppOpsManager.MODE_ALLOWED){
                granted=true;
                     }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return granted;
    }
}
