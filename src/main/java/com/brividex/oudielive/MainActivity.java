/*
 * Hosts the main screen that drives BTProxyService: it starts and binds that service, lists
 * Bluetooth-connected devices with their transfer progress, and lists flight upload results
 * grouped into failed and recent. Once bound, onServiceConnected sends REGISTER_MAIN_ACTIVITY with
 * mMessengerFromService as the reply address, so the service's messages reach IncomingHandler,
 * which edits arrDevices and arrResults and refreshes their adapters. The user's answers to pair
 * requests and manual upload retries go back through mToService. Static fields hold the pair and
 * incompatibility dialogs and pending-display flags across activity instances, so a request that
 * arrives while the screen is hidden is shown by the next onResume. A first-run tutorial, a
 * back-press hint and permission and battery-optimisation prompts sit on top of this flow.
 */
package com.brividex.oudielive;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import com.espian.showcaseview.ShowcaseView;
import com.espian.showcaseview.targets.ViewTarget;
import com.brividex.cloud.CFlightInfoData;
import com.brividex.cloud.CFlightInfoWrap;
import com.brividex.cloud.CJOudieDevice;
import com.brividex.cloud.CJRpcUploadResult;
import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.CTrace;
import com.brividex.cloud.CWebState;
import com.brividex.cloud.eOudieType;
import com.brividex.cloud.eRpcUploadDestination;
import com.brividex.nuilibs.BitmapHelper;
import com.brividex.nuilibs.FlightUploadQueue;
import com.brividex.nuilibs.FlightUploadResult;
import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.OudieRpc;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Activity whose lifecycle methods start the service binding, rebuild the screen from the
 * service's static client list, and release the static dialogs on destroy so a later instance
 * builds fresh ones on its own window.
 */
public class MainActivity extends AppCompatActivity {

    static {
        // Runs once per process when the class is initialised, so the native library is loaded
        // before onCreate or any other method of this activity runs.
        System.loadLibrary("OudieLive");
    }

    /**
     * Passed as the discoverable duration in enableBluetoothVisibility; 300 seconds keeps the
     * phone visible for five minutes per request.
     */
    final int VISIBILITY_TIMEOUT_SECONDS = 300;
    /**
     * Minimum device software version; checkCompatibility compares each connected device's version
     * against this string through CheckVersions and raises the update dialog when the device
     * reports a lower one.
     */
    public static final String OUDIE_MIN_COMPATIBILITY_VERSION = "6.22";

    /**
     * Bundle key written by onSaveInstanceState when the pair dialog was on screen and read by
     * onCreate to rebuild it after recreation.
     */
    public static final String KEY_RESTORE_STATE_PAIRSHOWING = "restore_pair_dialog_showing";
    /**
     * Bundle key carrying autoEnabledBT across recreation, so the back-press rule that turns
     * Bluetooth off still applies after a rotation or process-kept restart.
     */
    public static final String KEY_RESTORE_STATE_AUTOENABLEDBT = "restore_auto_enabled_bt";

    /**
     * Static so the dialog survives between the handler that creates it, onResume that shows a
     * deferred one, and the button handlers, onSaveInstanceState and onDestroy that dismiss it and
     * set it back to null.
     */
    public static AlertDialog dialogPair = null;
    /**
     * When true and the ol_bt_on_off setting is on, leaving with back while the service is stopped
     * turns Bluetooth off and clears this flag; onCreate resets it to false unless the saved
     * bundle restores it.
     */
    public static boolean autoEnabledBT = false;
    /**
     * True between onResume and onPause; the handler checks it to decide whether a battery or pair
     * dialog can be shown now or must wait for the next onResume.
     */
    public static boolean activityVisible = false;
    /**
     * Set by the handler when a battery-low stop arrives while the screen is hidden; onResume
     * shows the message once and clears the flag.
     */
    public static boolean showBatteryMessageOnResume = false;

    /**
     * Set when a pair request could not be shown at once; onResume keeps it set until it can
     * actually show the dialog on a non-finishing activity.
     */
    public static boolean showPairDialogOnResume = false;
    /**
     * UID of the client in the latest pair request; generatePairDialog reads it both to fill the
     * dialog text and to address the accept or refuse reply.
     */
    private static String lastUIDP = "";

    // Used to communicate with the server (TX)
    Messenger mToService = null;

    // Handles incoming messages from server thread (RX)
    final Messenger mMessengerFromService = new Messenger(new IncomingHandler());
    /**
     * Guards onBackPressed so a second back press does not restart the stop-first hint animation
     * while one is still playing.
     */
    private boolean animationQuitRunning;
    /**
     * True while the tutorial showcase is up; it changes what the icon click and the back key do
     * and stops showTutorial from stacking a second tutorial.
     */
    private boolean animationTutorialRunning;

    TextView tvStatus;
    /**
     * lvDevices sits inside scrollView, so it gets a touch listener in onCreate; lvResults is
     * resized to its content by update() for the same reason.
     */
    ListView lvDevices, lvResults;
    /**
     * Backing list for lvDevices; it holds device rows and, when the screen started with no
     * clients, one TYPE_NONE placeholder that stays in the list but is drawn only while no device
     * rows exist.
     */
    ArrayList<ConnectedDeviceItem> arrDevices;
    ConnectedDevicesAdapter adapter_devices;
    TextView tvConnectedDevices;
    ImageView ivStartStop;
    /**
     * Backing list for lvResults; updateUploadResultsList clears and refills it with separator
     * rows and result rows on each finished upload batch.
     */
    ArrayList<UploadResultItem> arrResults;
    UploadResultsAdapter adapter_results;
    ScrollView scrollView;

    /**
     * Showcase used by the step-by-step tutorial; setTutorialLevel returns without effect while it
     * is null.
     */
    ShowcaseView showcaseView = null;
    /**
     * Second showcase, created lazily by initSCV and reused for the back-press hint that tells the
     * user to stop the service first.
     */
    ShowcaseView scv = null;
    /**
     * Current tutorial step; steps 0 to 3 have content in setTutorialLevel and any higher value
     * ends the tutorial.
     */
    int tutorialLevel;
    /**
     * Dark grey overlay at alpha 150 of 255, about 59 percent opaque, so the dimmed screen stays
     * faintly visible behind the first tutorial step.
     */
    public final int TUTORIAL_BACKGROUND_COLOR = Color.argb(150, 30, 30, 30);

    /**
     * Storage permissions requested at start; READ_EXTERNAL_STORAGE only exists from API 16, so
     * older systems request the write permission alone.
     */
    String[] permissions = Build.VERSION.SDK_INT >= 16 ?
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE} :
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Builds the screen, restores saved flags, seeds the device list from the already running
     * service, binds to it and then raises the first-run, news, pair and battery prompts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Only issues the permission request; the answer arrives later in
        // onRequestPermissionsResult, so the setup below runs whether or not storage access is
        // granted yet.
        checkPermissions();
        // Sets Functions.context and initialises COudieRpc with the shared folder before any of
        // the logging and RPC calls that follow in this method.
        setFolders(this);

        CTrace.Log("___ Version:" + Functions.getAppVersionName(this) + " (" + Functions.getAppBuildDate(this) + ")");
        CTrace.Log("___ Android Device: " + Functions.getDeviceName() + " (Android " + Build.VERSION.RELEASE + ")");
        CTrace.Log("___ Uptime: since boot: " + SystemClock.elapsedRealtime() / 1000 + "s | since sleep: " + SystemClock.uptimeMillis() / 1000 + "s");

        CTrace.Log("OudieLive - MainActivity -onCreate ----------------------------------------------");

        // Registers the persistent app UID built by getAppUID; a failure is only logged and
        // startup continues without it.
        if (!COudieRpc.SetUID(getAppUID(this))) {
            CTrace.Log("OudieLive - MainActivity -onCreate - SetUID FAILED!!!");
        }
        // Records the network state reported by Functions.checkNet as the current connection for
        // the web-state holder.
        CWebState.SetCurrentConnection(Functions.checkNet(getApplicationContext()));

        // Copies the ol_alternate setting into the static flag on OudieRpc, so it takes effect for
        // RPC work started from this point.
        OudieRpc.ALTERNATE_MODE_ENABLED = SettingsActivity.readSetting(this, "ol_alternate");
        CTrace.Log("OudieLive - MainActivity -onCreate - ALTERNATE_MODE = " + OudieRpc.ALTERNATE_MODE_ENABLED);

        // A fresh start (null bundle) marks the upload queue's first run; a recreation instead
        // restores autoEnabledBT from the bundle and leaves first_run untouched.
        autoEnabledBT = false;
        if (savedInstanceState == null) {
            FlightUploadQueue.first_run = true;
        } else
            autoEnabledBT = savedInstanceState.getBoolean(KEY_RESTORE_STATE_AUTOENABLEDBT, false);

        tvStatus = (TextView) findViewById(R.id.tvMainStatus);
        tvConnectedDevices = (TextView) findViewById(R.id.tvMainConnectedDevices);
        lvDevices = (ListView) findViewById(R.id.lvConnectedDevices);
        ivStartStop = (ImageView) findViewById(R.id.ivMainIcon);
        lvResults = (ListView) findViewById(R.id.lvUploadResults);
        scrollView = (ScrollView) findViewById(R.id.svMain);

        ivStartStop.setOnClickListener(onIconClicked);
        lvDevices.setOnItemClickListener(oiclDevices);
        lvResults.setOnItemClickListener(oiclResults);

        // lvDevices lives inside scrollView; the listener below blocks the ScrollView from
        // stealing the gesture between ACTION_DOWN and ACTION_UP and still forwards every event to
        // the list, returning true to consume it.
        lvDevices.setOnTouchListener(new View.OnTouchListener() {

            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                int action = event.getAction();
                // Only down and up change interception; move events fall through so the list keeps
                // scrolling on its own while the finger is down.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                // Returning true marks the event consumed after the list has already handled it
                // through the call above.
                return true;
            }
        });

        // Seeds the list from BTProxyService.clients, so a recreated activity shows connections
        // the running service already holds instead of waiting for new connect messages.
        arrDevices = new ArrayList<ConnectedDeviceItem>();
        if (BTProxyService.clients != null && BTProxyService.clients.size() > 0) {
            for (int i = 0; i < BTProxyService.clients.size(); i++) {
                BTProxyService.Client client = BTProxyService.clients.get(i);
                ConnectedDeviceItem item = new ConnectedDeviceItem(client.uid, client.getNiceName(), client.getNiceDetail());
                arrDevices.add(item);
            }
        } else {
            // With no clients a single TYPE_NONE row is added so the list draws its no-devices
            // message; later device rows are appended after it.
            ConnectedDeviceItem item = new ConnectedDeviceItem(ConnectedDeviceItem.TYPE_NONE);
            arrDevices.add(item);
        }
        adapter_devices = new ConnectedDevicesAdapter(this, R.layout.main_list_item, arrDevices);
        lvDevices.setAdapter(adapter_devices);
        arrResults = new ArrayList<UploadResultItem>();
        adapter_results = new UploadResultsAdapter(this, R.layout.main_upload_list_item, arrResults);
        lvResults.setAdapter(adapter_results);

        // Called after both adapters exist, because once bound the service's messages update
        // arrDevices and arrResults through them.
        startBTService();

        tutorialLevel = 0;
        animationQuitRunning = false;
        animationTutorialRunning = false;

        // ************ NEWS
        boolean bFirstRun = SettingsActivity.readSetting(this, "ol_first_run");
        // The tutorial is shown on first run only; the flag is written false right after, so later
        // launches skip it unless the help menu opens it.
        if (bFirstRun)
            showTutorial();
        SettingsActivity.writeSetting(this, "ol_first_run", false);
        showNews();
        // onSaveInstanceState dismissed a visible pair dialog and recorded it; here it is rebuilt
        // from the static lastUIDP so the pending pairing question reappears after recreation.
        if(savedInstanceState != null) {
            boolean pairWasShowing = savedInstanceState.getBoolean(KEY_RESTORE_STATE_PAIRSHOWING, false);
            if(pairWasShowing){
                AlertDialog.Builder builder = generatePairDialog();
                if (dialogPair == null)
                    dialogPair = builder.create();
                if (!dialogPair.isShowing())
                    dialogPair.show();
            }
        }
        // Logs the exemption state first, then asks the system to exempt the app if it is not yet
        // exempt.
        checkBatteryOptims();
        disableBatteryOptimizations();
    }

    /**
     * Only logs: on API 23 and later it writes whether the package is exempt from battery
     * optimisation, and below API 23 it writes a fixed note instead.
     */
    private void checkBatteryOptims(){
        String msg;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            msg = "Power manager is null!?";
            if (pm != null) {
                msg = String.valueOf(pm.isIgnoringBatteryOptimizations(getApplicationContext().getPackageName()));
            }
        } else {
            msg = "Android version is bellow api level 23. No battery optimizations.";
        }
        CTrace.Log("OudieLive - MainActivity -onCreate - isIgnoringBatteryOptimizations = " + msg);
    }

    /**
     * On API 23 and later opens the system prompt asking to exempt this package from battery
     * optimisation each time onCreate finds it not exempt; older systems and a null PowerManager
     * skip the prompt.
     */
    private void disableBatteryOptimizations(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = getApplicationContext().getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if(pm != null) {
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            }
        }
    }
    /**
     * Static so other components can prepare the same storage: it stores the context in Functions,
     * initialises COudieRpc on the shared folder named by PATH, and turns on native and curl logs
     * into that folder only when debug logging is enabled.
     */
    public static void setFolders(Context context) {
        final String PATH = "OudieLive";
        Functions.context=context;
        COudieRpc.Init(Functions.getSharedFolderPath(PATH));
        if (LogsActivity.isDebugLoggingEnabled(context)) {
            Functions.setNLog(PATH);
            Functions.setCurlLog(PATH);
        }
    }

    /**
     * Shows the news dialog when the stored news version is below 16 and then stores the installed
     * versionCode; for example a fresh install reads the default 0, shows the dialog and saves its
     * current code, so a code of 16 or more suppresses it next time.
     */
    private void showNews() {
        int curver = -1;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            curver = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // If the package info cannot be read, neither the dialog is shown nor the stored
            // version updated.
            return;
        }

        final String PREF_FILE = "default";
        final String KEY = "news.version";
        SharedPreferences prefs = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        int showver = prefs.getInt(KEY, 0);

        // The stored value is the versionCode that last passed here, not a news counter, so any
        // build with code 16 or more marks the news as seen.
        if (showver < 16) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.News_OudieLive116);
            builder.setPositiveButton(R.string.Great, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }

        SharedPreferences.Editor ed = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
        ed.putInt(KEY, curver);
        // commit writes synchronously, so the new value is on disk before the method returns.
        ed.commit();
    }

    /**
     * GONE rather than INVISIBLE, so a hidden result list takes no room in the layout.
     */
    protected void setUploadResultsVisibility(boolean visible) {
        int listresultsvisibility = visible ? View.VISIBLE : View.GONE;
        lvResults.setVisibility(listresultsvisibility);
    }

    /**
     * Splits the usable height (display height minus action bar minus status bar) among four
     * sections by weights 0.3, 0.4, 0.25 and 0.05 and gives any rounding loss to the icon section;
     * called from onResume and onConfigurationChanged.
     */
    private void fitUIDimensions() {
        LinearLayout llConnections, llIcon, llStatus, llUploadStatus, llUploadStatusPlaceholder;
        llConnections = (LinearLayout) findViewById(R.id.llMainConnections);
        llIcon = (LinearLayout) findViewById(R.id.llMainIcon);
        llStatus = (LinearLayout) findViewById(R.id.llMainStatus);
        llUploadStatus = (LinearLayout) findViewById(R.id.llMainUploadStatus);
        llUploadStatusPlaceholder = (LinearLayout) findViewById(R.id.llMainUploadStatusPlaceholder);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int actionBarHeight = 0, statusBarHeight = 0;

        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize attribute into pixels; if the theme lacks it the
        // action bar height stays 0.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        // Looks up the platform's status_bar_height dimension by name; an identifier of 0 means it
        // was not found and the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int screenHeight = metrics.heightPixels - actionBarHeight - statusBarHeight;
        // Falls back to a fixed 900 pixels when the subtraction leaves no positive height, so the
        // sections never get zero or negative sizes.
        if (screenHeight <= 0) {
            screenHeight = 900;
            CTrace.Log("OudieLive - MainActivity - Manual set leayout size to " + screenHeight);
        }
        LinearLayout.LayoutParams lpConnections, lpIcon, lpStatus, lpUploadStatus, lpUploadStatusPlaceholder;
        lpConnections = (LinearLayout.LayoutParams) llConnections.getLayoutParams();
        lpIcon = (LinearLayout.LayoutParams) llIcon.getLayoutParams();
        lpStatus = (LinearLayout.LayoutParams) llStatus.getLayoutParams();
        lpUploadStatus = (LinearLayout.LayoutParams) llUploadStatus.getLayoutParams();
        lpUploadStatusPlaceholder = (LinearLayout.LayoutParams) llUploadStatusPlaceholder.getLayoutParams();

        // weight 0 - 1
        float[] weights = {0.3f, 0.4f, 0.25f, 0.05f};

        // Casting truncates each share; with screenHeight 999 the sections get 299, 399, 249 and
        // 49, summing to 996, and the check below adds the missing 3 pixels to the icon, giving it
        // 402.
        lpConnections.height = (int) (screenHeight * (weights[0] / 1));
        lpIcon.height = (int) (screenHeight * (weights[1] / 1));
        lpStatus.height = (int) (screenHeight * (weights[2] / 1));
        lpUploadStatusPlaceholder.height = (int) (screenHeight * (weights[3] / 1));
        int sum = lpConnections.height + lpIcon.height + lpStatus.height + lpUploadStatusPlaceholder.height;
        // Decides the result list's visibility from the current results, so an empty list stays
        // hidden after each relayout.
        boolean isResultEmpty = arrResults.size() > 0 ? false : true;

        // The upload status block is not part of the weighted split; it grows with its content,
        // and update() sizes the list inside it.
        lpUploadStatus.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        if (sum < screenHeight) {
            lpIcon.height += (screenHeight - sum);
        }

        // set temp sizes
        llConnections.setLayoutParams(lpConnections);
        llIcon.setLayoutParams(lpIcon);
        llStatus.setLayoutParams(lpStatus);
        llUploadStatus.setLayoutParams(lpUploadStatus);
        llUploadStatusPlaceholder.setLayoutParams(lpUploadStatusPlaceholder);

        setUploadResultsVisibility(!isResultEmpty);
    }

    /**
     * Returns the UID stored in private preferences; when none is stored it builds one from the
     * device ID padded with random lowercase letters to 32 characters and commits it, so later
     * launches reuse the same value.
     */
    private String getAppUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Oudie_Live_Settings", MODE_PRIVATE);
        String prefName = "OudieLive_UID";
        String uid = sp.getString(prefName, "");
        if (uid.length() <= 0) {
            String dev = Functions.getDeviceID(context);
            if (dev == null)
                dev = "";
            char letter = 'a';
            String suffix = "";
            Random rand = new Random();
            // For a 16-character device ID the suffix gets 16 letters; a null ID becomes empty and
            // the whole UID is 32 random letters; an ID of 32 or more characters gets no suffix
            // and is used as it is.
            int length = 32 - dev.length();
            while (suffix.length() < length) {
                // nextInt(26) yields 0 to 25, so adding 'a' gives a letter from 'a' to 'z'.
                letter = (char) (rand.nextInt(26) + 'a');
                suffix += letter;
            }
            uid = dev + suffix;
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(prefName, uid);
            ed.commit();
        }
        return uid;
    }

    /**
     * Starts the service only when it is not already running and then binds with flags 0; without
     * BIND_AUTO_CREATE the binding connects only to a service that exists, which the preceding
     * start ensures.
     */
    private void startBTService() {
        CTrace.Log("OudieLive - MainActivity - START BT SERVICE");
        Intent btService = new Intent(this, BTProxyService.class);
        if (!Functions.isServiceRunning(this, BTProxyService.class))
            startService(btService);
        bindService(btService, serviceConnection, 0);
    }

    /**
     * Unbinds before stopping so the activity's connection does not keep the service bound; does
     * nothing when the service is not running.
     */
    private void stopBTService() {
        CTrace.Log("OudieLive - MainActivity - STOP BT SERVICE");
        Intent btService = new Intent(this, BTProxyService.class);

        if (Functions.isServiceRunning(this, BTProxyService.class)) {
            unbindServiceHandled();
            stopService(btService);
        }
    }

    /**
     * A dialog still attached when the activity is destroyed would leak its window, so a visible
     * pair dialog is dismissed and cleared here and only a flag is saved for onCreate to rebuild
     * it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        CTrace.Log("OudieLive - MainActivity onSaveInstaceState");
        outState.putBoolean(KEY_RESTORE_STATE_AUTOENABLEDBT, autoEnabledBT);
        boolean wasShowing = false;
        if (dialogPair != null && dialogPair.isShowing()) {
            wasShowing = true;
            dialogPair.dismiss();
            dialogPair = null;
        }
        outState.putBoolean(KEY_RESTORE_STATE_PAIRSHOWING, wasShowing);
    }

    /**
     * Marks the screen visible, relays the layout, then shows at most one deferred dialog, the
     * battery message taking precedence over a pending pair request, which then waits for a later
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activityVisible = true;
        CTrace.Log("OudieLive - MainActivity onResume");
        fitUIDimensions();
        if (showBatteryMessageOnResume) {
            showBatteryMessage();
            showBatteryMessageOnResume = false;
        } else if (showPairDialogOnResume) {
            // Showing a dialog on a finishing activity would fail, so the request stays pending.
            // A dialog released by an earlier instance's onDestroy is built again on this one.
            if (dialogPair == null)
                dialogPair = generatePairDialog().create();
            // showPairDialogOnResume is cleared only when the dialog is really shown, so a request
            // met by a finishing activity stays pending.
            if (!dialogPair.isShowing() && !isFinishing()) {
                showPairDialogOnResume = false;
                dialogPair.show();
            }
        }
    }

    @Override
    protected void onPause() {
        // Cleared before the superclass call, so handler messages arriving from here on are
        // deferred to the next onResume.
        activityVisible = false;
        super.onPause();
    }

    private void showBatteryMessage() {
        String msg = getString(R.string.BatteryLowServerStopped);
        Functions.showErrorDialog(this, msg);
    }

    /**
     * Builds the hint showcase once, targeted at the start/stop icon, dismissed by a tap outside
     * and without a button; later calls reuse it.
     */
    private void initSCV() {
        if (scv == null) {
            ViewTarget vt = new ViewTarget(ivStartStop);
            ShowcaseView.ConfigOptions cOptions = new ShowcaseView.ConfigOptions();
            cOptions.hideOnClickOutside = true;
            cOptions.shotType = 0;
            cOptions.noButton = true;
            scv = ShowcaseView.insertShowcaseView(vt, this, "", "", cOptions);
        }
    }

    /**
     * Fades the status text and both lists in or out over 800 ms and sets their visibility only
     * after that delay, so views being hidden stay drawn through the fade-out; INVISIBLE keeps
     * their layout space.
     */
    private void setUIVisible(boolean visible) {
        int vis = View.VISIBLE, animRid = R.anim.abc_fade_in;
        if (!visible) {
            vis = View.INVISIBLE;
            animRid = R.anim.abc_fade_out;
        }
        Animation next = AnimationUtils.loadAnimation(this, animRid);
        next.setDuration(800);
        tvStatus.startAnimation(next);
        lvDevices.startAnimation(next);
        lvResults.startAnimation(next);
        tvConnectedDevices.startAnimation(next);
        final int vis2 = vis;
        tvStatus.postDelayed(new Runnable() {
            public void run() {
                tvStatus.setVisibility(vis2);
                lvDevices.setVisibility(vis2);
                lvResults.setVisibility(vis2);
                tvConnectedDevices.setVisibility(vis2);
            }
        }, next.getDuration());
    }

    /**
     * Configures the showcase for the step held in tutorialLevel: 0 is the welcome text with a
     * Next button and no target, 1 highlights the visibility menu item at 0.4 scale, 2 highlights
     * the icon at full scale, 3 shows the closing text with a done button, and any other value
     * hides the tutorial.
     */
    private void setTutorialLevel(int level) {
        if (showcaseView == null)
            return;
        switch (tutorialLevel) {
            case 0:
                showcaseView.setBackgroundColor(TUTORIAL_BACKGROUND_COLOR);
                showcaseView.setShowcase(ShowcaseView.NONE);
                showcaseView.setButtonText(getString(R.string.Next));
                showcaseView.setText(getString(R.string.Welcome), getString(R.string.TutorialText1));
                break;
            case 1:
                showcaseView.setShowcase(new ViewTarget(findViewById(R.id.menu_visibility)));
                showcaseView.setScaleMultiplier(0.4f);
                showcaseView.setText("", getString(R.string.TutorialText2));
                break;
            case 2:
                showcaseView.setShowcase(new ViewTarget(ivStartStop));
                showcaseView.setScaleMultiplier(1f);
                showcaseView.setText("", getString(R.string.TutorialText3));
                break;
            case 3:
                showcaseView.setShowcase(ShowcaseView.NONE);
                showcaseView.setText(getString(R.string.TutorialText4_1), getString(R.string.TutorialText4_2));
                showcaseView.setButtonText(getString(R.string.ThatsIt));
                break;
            default:
                hideTutorial();
                break;
        }
    }

    /**
     * Starts the tutorial unless one is running: hides the main views, inserts a blocking showcase
     * at step 0 and replaces its button action so each press performs the current step's side
     * effect before advancing.
     */
    private void showTutorial() {
        if (animationTutorialRunning)
            return;
        animationTutorialRunning = true;

        setUIVisible(false);

        tutorialLevel = 0;
        ViewTarget vt = new ViewTarget(ivStartStop);
        ShowcaseView.ConfigOptions cOptions = new ShowcaseView.ConfigOptions();
        cOptions.block = true;
        showcaseView = ShowcaseView.insertShowcaseView(vt, this, "", "", cOptions);
        setTutorialLevel(tutorialLevel);
        showcaseView.overrideButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving step 1 requests discoverability when the adapter is missing or not
                // already discoverable and shows the icon as disabled; leaving step 2 starts the
                // service if needed and refreshes the icon.
                if (tutorialLevel == 1) {
                    BluetoothAdapter BA = BluetoothAdapter.getDefaultAdapter();
                    if (BA == null || BA.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                        enableBluetoothVisibility();
                    }
                    disableIcon();
                } else if (tutorialLevel == 2)
                    checkBTServiceAndIcon();
                // After step 3 the level becomes 4, which falls to the default branch of
                // setTutorialLevel and closes the tutorial.
                tutorialLevel++;
                setTutorialLevel(tutorialLevel);
            }
        });
    }

    /**
     * Ends the tutorial: hides the showcase, restores full opacity on the icon and the menu item,
     * fades the main views back in and redraws the icon from the service's real state before
     * clearing the running flag.
     */
    private void hideTutorial() {
        showcaseView.hide();
        setAlpha(1f, ivStartStop, findViewById(R.id.menu_visibility));
        setUIVisible(true);
        toggleIcon();
        animationTutorialRunning = false;
    }

    /**
     * Recomputes the section heights for the new display size and reapplies the current tutorial
     * step, with negative levels treated as 0.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CTrace.Log("OudieLive - MainActivity - onConfigurationChanged");
        fitUIDimensions();
        if (showcaseView != null) {
            setTutorialLevel(tutorialLevel <= 0 ? 0 : tutorialLevel);
        }
    }

    /**
     * View.setAlpha exists only from API 11, so on older systems the call changes nothing.
     */
    private void setAlpha(float alpha, View... views) {
        if (Build.VERSION.SDK_INT >= 11)
            for (View v : views)
                v.setAlpha(alpha);
    }

    /**
     * Before the first layout the view reports width 0, so a fixed 250 pixels is used as the
     * decode target for the sampled bitmap.
     */
    private int getIconWidth() {
        int size = ivStartStop.getWidth();
        if (size == 0) {
            size = 250;
            CTrace.Log("OudieLive - Icon size manual set to " + size + "px");
        }
        return size;
    }

    /**
     * Same fallback as getIconWidth for the height: 0 before layout becomes 250 pixels.
     */
    private int getIconHeight() {
        int size = ivStartStop.getHeight();
        if (size == 0) {
            size = 250;
            CTrace.Log("OudieLive - Icon size manual set to " + size + "px");
        }
        return size;
    }

    /**
     * Stops the pulse animation, loads the disabled artwork off the UI thread and tags the view
     * DISABLED so toggleIcon can skip reloading it.
     */
    private void disableIcon() {
        ivStartStop.clearAnimation();
        BitmapHelper.loadSampledBitmapAsync(ivStartStop,
                getResources(), R.drawable.oudie_live_icon_large_disabled, getIconWidth(), getIconHeight());
        ivStartStop.setTag("DISABLED");
    }

    /**
     * Uses the view's tag as a cache of the artwork shown: with the service running and the tag
     * not ENABLED it loads the enabled artwork, or the disabled one when the server has not
     * started, and starts the pulse; with the service stopped and the tag not DISABLED it calls
     * disableIcon; a null tag counts as empty, so the first call always loads artwork.
     */
    private void toggleIcon() {
        String tag = (String) ivStartStop.getTag();
        if (tag == null) tag = "";
        if (Functions.isServiceRunning(MainActivity.this, BTProxyService.class)) {
            if (tag.compareToIgnoreCase("ENABLED") != 0) {
                int iconRis = R.drawable.oudie_live_icon_large_enabled;
                ivStartStop.setTag("ENABLED");
                if (!BTProxyService.isServerStarted()) {
                    iconRis = R.drawable.oudie_live_icon_large_disabled;
                    ivStartStop.setTag("DISABLED");
                }
                BitmapHelper.loadSampledBitmapAsync(ivStartStop,
                        getResources(), iconRis, getIconWidth(), getIconHeight());
                Animation next = AnimationUtils.loadAnimation(this, R.anim.pulse);
                ivStartStop.startAnimation(next);
            }
        } else if (tag.compareToIgnoreCase("DISABLED") != 0)
            disableIcon();
    }

    /**
     * Builds a running or stopped line with a tap hint, then replaces it with the Bluetooth-off
     * message when there is no adapter or the adapter is off and the service's receiver does not
     * report it turning on.
     */
    private void setStatusText() {
        String status;
        if (Functions.isServiceRunning(MainActivity.this, BTProxyService.class))
            status = getString(R.string.app_name_oudielive) + " " + getString(R.string.IsRunning) + "\n" + getString(R.string.TapToStop);
        else
            status = getString(R.string.app_name_oudielive) + " " + getString(R.string.Disabled) + "\n" + getString(R.string.TapToStart);
        boolean isBTStarting = false;

        if (BTProxyService.mBroadcastReceiver != null)
            isBTStarting = BTProxyService.mBroadcastReceiver.isBluetoothTurningOn();

        BluetoothAdapter BA = BluetoothAdapter.getDefaultAdapter();
        if (BA == null || (!BA.isEnabled() && !isBTStarting))
            status = getString(R.string.BluetoothDisabled);

        tvStatus.setText(status);
    }

    /**
     * Inflates the menu and asks for the visibility, help and settings items to appear as action
     * buttons when the bar has room.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_visibility), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_help), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.menu_settings), MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * Every item also reaches the superclass, whose return value is passed back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_visibility:
                enableBluetoothVisibility();
                break;
            case R.id.menu_help:
                showTutorial();
                break;
            case R.id.menu_settings:
                Intent i = new Intent(this, SettingsActivity.class);
                startActivity(i);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * During the tutorial only step 2 reacts and it can only start the service; outside the
     * tutorial a click stops a running service or starts a stopped one. The icon and text are not
     * changed here but by updateUI, run from onServiceConnected and from the handler's
     * running-state message.
     */
    View.OnClickListener onIconClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (animationTutorialRunning) {
                if (tutorialLevel == 2)
                    checkBTServiceAndIcon();
            } else {
                if (Functions.isServiceRunning(MainActivity.this, BTProxyService.class)) {
                    CTrace.Log("OudieLive - MainActivity - iconClicked-> STOP");
                    stopBTService();
                } else {
                    CTrace.Log("OudieLive - MainActivity - iconClicked-> START");
                    startBTService();
                }
            }
        }
    };

    /**
     * Asks the system to make the phone discoverable for VISIBILITY_TIMEOUT_SECONDS; the new-task
     * flag lets the request start regardless of the calling context.
     */
    public void enableBluetoothVisibility() {
        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, VISIBILITY_TIMEOUT_SECONDS);
        discoverableIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(discoverableIntent);
    }

    /**
     * Back closes a running tutorial; with the service running it plays a hint telling the user to
     * stop it first instead of leaving; otherwise it may turn off Bluetooth it had switched on and
     * then leaves normally.
     */
    @Override
    public void onBackPressed() {
        if (animationTutorialRunning)
            hideTutorial();
        else if (Functions.isServiceRunning(MainActivity.this, BTProxyService.class)) {
            if (!animationQuitRunning) {
                animationQuitRunning = true;
                setUIVisible(false);
                initSCV();
                scv.setShowcase(ShowcaseView.NONE);
                scv.setText(getString(R.string.FirstStopOudieLive), "");

                scv.show();
                // The gesture starts at the icon's centre on screen; for an icon at (100, 200)
                // sized 250 by 250 it runs from (225, 325) to (215, 315).
                int[] loc = new int[2];
                ivStartStop.getLocationOnScreen(loc);
                int x1 = loc[0] + ivStartStop.getWidth() / 2;
                int y1 = loc[1] + ivStartStop.getHeight() / 2;
                scv.animateGesture(x1, y1, x1 - 10, y1 - 10, true,
                        new com.espian.showcaseview.anim.AnimationUtils.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        scv.hide();
                        setUIVisible(true);
                        animationQuitRunning = false;
                    }
                }, true);
            }
        } else {
            if (SettingsActivity.readSetting(getApplicationContext(), "ol_bt_on_off"))
                if (autoEnabledBT) {
                    BluetoothAdapter.getDefaultAdapter().disable();
                    autoEnabledBT = false;
                }
            super.onBackPressed();
        }
    }

    /**
     * unbindService throws when the activity is not bound, which happens when stopBTService has
     * already unbound before onDestroy runs; the exception is logged and swallowed.
     */
    private void unbindServiceHandled() {
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            CTrace.Log("OudieLive - MainActivity - unbindServiceHandled ->EXCEPTION, Service not registered!");
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and clears both static dialogs, since they belong to this activity's window, then
     * drops the service binding before the superclass call.
     */
    @Override
    protected void onDestroy() {
        CTrace.Log("OudieLive - MainActivity - onDestroy");
        if (incompDialog != null) {
            incompDialog.dismiss();
            incompDialog = null;
        }
        if (dialogPair != null) {
            dialogPair.dismiss();
            dialogPair = null;
        }
        unbindServiceHandled();
        super.onDestroy();
    }

    /**
     * Used by the tutorial's step 2: starts the service only if it is not running, then redraws
     * the icon.
     */
    private void checkBTServiceAndIcon() {
        if (!Functions.isServiceRunning(MainActivity.this, BTProxyService.class)) {
            CTrace.Log("OudieLive - MainActivity - iconClicked-> START(tutorial was running)");
            startBTService();
        }
        toggleIcon();
    }

    /**
     * Explains that storage permissions were denied; Enable asks again through checkPermissions,
     * while Cancel stops the service and closes the activity.
     */
    private void showPermissionsDeniedWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.PermissionsDeniedMessage);
        builder.setPositiveButton(R.string.Enable, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkPermissions();
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stopBTService();
                finish();
            }
        });
        builder.show();
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * checkPermissions.
     */
    public static final int MULTIPLE_PERMISSIONS_CODE = 7;

    /**
     * Requests only the permissions not yet granted and returns false when any were missing; the
     * result of the request comes later through onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        boolean ret = true;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS_CODE);
            ret = false;
        }
        return ret;
    }

    /**
     * Any single denial in the answer raises the warning dialog; an empty result array, as for an
     * interrupted request, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        switch (code) {
            case MULTIPLE_PERMISSIONS_CODE: {
                if (grantResults.length > 0) {
                    int counter = 0;
                    // Bounded by both arrays, so mismatched lengths cannot index past either one.
                    for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                            counter += 1;
                    }
                    if (counter > 0)
                        showPermissionsDeniedWarning();
                }
            }
        }
    }

    /**
     * Refreshes the icon and the status text together from the service's running state.
     */
    private void updateUI() {
        toggleIcon();
        setStatusText();
    }


    /**
     * Receives a progress bundle from the service and, on the UI thread, updates the matching
     * device row's percent, direction and remaining-time estimate.
     */
    public void showReadProgress(final Bundle bundle) {
        if (bundle == null)
            return;
        runOnUiThread(new Runnable() {
            public void run() {
                String UID = bundle.getString("client_uid");
                long progress_count = bundle.getLong("progress_count");
                long progress_size = bundle.getLong("progress_size");
                boolean receiving = bundle.getBoolean("progress_direction");
                long progress_start_time = bundle.getLong("progress_start_time");

                int percent = 0;
                for (int i = 0; i < arrDevices.size(); i++) {
                    ConnectedDeviceItem item = arrDevices.get(i);
                    if (item != null && item.type == ConnectedDeviceItem.TYPE_DEVICE &&
                            item.uid.compareTo(UID) == 0) {
                        // A count or size of -1 or -2 sets that sentinel as the percent; a
                        // positive size then replaces it with the ratio, for example 512 of 2048
                        // bytes gives 25, and values above 100 are capped at 100.
                        if (progress_count == -1 || progress_size == -1)
                            percent = -1;
                        else if (progress_count == -2 || progress_size == -2)
                            percent = -2;
                        if (progress_size > 0)
                            percent = (int) (100 * progress_count / progress_size);
                        percent = percent <= 100 ? percent : 100;
                        // The row and adapter are touched only when the percent changes, so
                        // repeated reports with the same percent cause no redraw.
                        if (item.progress != percent) {
                            item.progress = percent;
                            item.receiving = receiving;
                            long duration = Functions.getEstimatedTime(progress_count, progress_size, progress_start_time);
                            // The stored estimate is set when unset (negative) and otherwise only
                            // replaced by a smaller value, so the remaining time shown never
                            // rises.
                            if (item.estimatedTime < 0 || item.estimatedTime > duration)
                                item.estimatedTime = duration;
                            adapter_devices.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Static dialog shared between triggerIncompatibleNotif, which creates it, GetLatestVersion,
     * which fills and shows it, and onDestroy or a failed show, which clear it.
     */
    static AlertDialog incompDialog = null;

    /**
     * Shows the update notice as HTML; the message view is looked up after show because the dialog
     * builds its views then, and link movement is set on it so the anchors can be tapped. Any
     * failure dismisses and clears the dialog so the next trigger builds a new one.
     */
    void showIncompDialog(String msg) {
        try {
            incompDialog.setTitle(getString(R.string.UpdateYourOudie));
            incompDialog.setMessage(Html.fromHtml(msg));
            incompDialog.show();
            ((TextView) incompDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            if (incompDialog != null) {
                incompDialog.dismiss();
                incompDialog = null;
            }
        }
    }

    /**
     * Wraps the given title in an HTML anchor whose target comes from AboutDeviceActivity for this
     * device type; the title is inserted as it is, without escaping.
     */
    private String getOudieUpdaterLink(String title, eOudieType type) {
        String href = "<a href=\"" + AboutDeviceActivity.getOudieUpdaterInfoLink(type) + "\">";
        return href + title + "</a>";
    }

    /**
     * Creates the non-cancelable dialog once and starts the latest-version lookup only while it is
     * not on screen, so repeated connect or update messages do not queue further notices.
     */
    private void triggerIncompatibleNotif(CJOudieDevice device) {
        if (incompDialog == null) {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            alertbox.setCancelable(false);
            alertbox.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
            incompDialog = alertbox.create();
        }

        if (!incompDialog.isShowing())
            new GetLatestVersion(device).execute();
    }

    /**
     * Warns only when the device reports a software version and both it and the minimum version
     * parse (versionToFloat does not return -1), and compareVersions then ranks the device version
     * below the minimum.
     */
    private void checkCompatibility(final BTProxyService.Client client) {
        if (client.oudieDevice != null) {
            float flVersion = CheckVersions.versionToFloat(client.oudieDevice.getSWVersion());
            float flMinVersion = CheckVersions.versionToFloat(OUDIE_MIN_COMPATIBILITY_VERSION);
            if (flVersion != -1 && flMinVersion != -1) {
                if (CheckVersions.compareVersions(client.oudieDevice.getSWVersion(), OUDIE_MIN_COMPATIBILITY_VERSION) < 0)
                    triggerIncompatibleNotif(client.oudieDevice);
            }
        }
    }


    /**
     * Only device rows open the details screen; the row's detail text is passed as the serial key,
     * and the placeholder row ignores taps.
     */
    AdapterView.OnItemClickListener oiclDevices = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ConnectedDeviceItem item = arrDevices.get(position);

            if (item.type == ConnectedDeviceItem.TYPE_DEVICE) {
                Intent i = new Intent(MainActivity.this, AboutDeviceActivity.class);
                i.putExtra("device_serial_key", item.detail);
                startActivity(i);
            }
        }
    };

    /**
     * A ListView inside a ScrollView does not size itself to its content, so after each data
     * change the list's height is set from its children.
     */
    private void update() {
        adapter_results.notifyDataSetChanged();
        Functions.setListViewHeightBasedOnChildren(lvResults);
    }

    /**
     * Separator rows and rows without a result or file path show a read-error toast; a result
     * whose file is gone shows a no-flights dialog instead.
     */
    AdapterView.OnItemClickListener oiclResults = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UploadResultItem item = arrResults.get(position);
            if (item == null || item.uploadResult == null || item.uploadResult.filePath == null) {
                Toast.makeText(MainActivity.this, getString(R.string.ErrorReadingSD), Toast.LENGTH_LONG).show();
                return;
            }

            String path = item.uploadResult.filePath;
            File f = new File(path);
            if (f.exists()) {
                CFlightInfoData info = CFlightInfoWrap.GetFlightInfo(path);
                // Asks the upload queue whether this file name was already sent to the cloud
                // destination, so the flight screen can show that state.
                boolean isAlreadyInCloud = FlightUploadQueue.alreadyUploaded(eRpcUploadDestination.erud_SEEYOUCLOUD, item.uploadResult.fileName, null);

                // One-element arrays act as out parameters that getStartEndFromFlightInfo fills
                // with the flight's start and end times.
                long[] start = new long[1], end = new long[1];
                Functions.getStartEndFromFlightInfo(info, start, end);

                long firstFix = Functions.stringToMillis(info.getFirstFix());
                long lastFix = Functions.stringToMillis(info.getLastFix());

                Intent intentI = new Intent(MainActivity.this, FlightInfoActivity.class);
                intentI.putExtra("extra_filename", path);
                intentI.putExtra("extra_glider_type", info.getGlider());
                intentI.putExtra("extra_competition_number", info.getCnumber());
                intentI.putExtra("extra_start_time", start[0]);
                intentI.putExtra("extra_end_time", end[0]);
                intentI.putExtra("extra_first_fix", firstFix);
                intentI.putExtra("extra_last_fix", lastFix);
                intentI.putExtra("extra_move_flight_flag", false);
                intentI.putExtra("extra_is_on_cloud", isAlreadyInCloud);
                // The upload destination travels as its enum name, so the flight screen receives
                // it as text.
                intentI.putExtra("extra_upload_destination", item.uploadResult.uqd.getDestination().toString());

                startActivity(intentI);
            } else {
                Functions.showErrorDialog(MainActivity.this, getString(R.string.NoFlightsFound));
            }
        }
    };

    /**
     * On connect, wraps the service binder in mToService, registers this activity's messenger as
     * the reply address and refreshes the icon and status; on disconnect it only logs and
     * mToService keeps its old value.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            mToService = new Messenger(binder);

            // Make the server thread register for our messages
            CTrace.Log("OudieLive - MainActivity - onServiceConnected");
            Message msg = Message.obtain(null, BTProxyService.REGISTER_MAIN_ACTIVITY);
            msg.replyTo = mMessengerFromService;
            try {
                mToService.send(msg);
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }

            updateUI();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            CTrace.Log("OudieLive - MainActivity - onServiceDisconnected");
        }
    };

    // Messages from the server are handled by this class
    class IncomingHandler extends Handler {
        /**
         * Dispatches the service's messages by what; each case runs on the main thread, where this
         * Handler was created with the activity.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BTProxyService.MESSAGE_SHOW_BT_READ_PROGRESS: // read progress
                    Bundle bundle = msg.getData();
                    showReadProgress(bundle);
                    break;
                // The service asked to stop for low battery, so it is stopped here and the message
                // is shown now or deferred to onResume.
                case BTProxyService.MESSAGE_STOP_SERVICE_BATTERY_TO_LOW: // battery low
                    stopBTService();
                    if (activityVisible)
                        showBatteryMessage();
                    else
                        showBatteryMessageOnResume = true;
                    break;
                case BTProxyService.MESSAGE_PAIR_REQUEST: // pair request
                    // Stores the requesting UID for generatePairDialog; a dialog already held is
                    // reused, and when the screen is hidden or the dialog is already showing the
                    // show is deferred to onResume.
                    lastUIDP = msg.obj.toString();
                    AlertDialog.Builder builder = generatePairDialog();
                    if (dialogPair == null)
                        dialogPair = builder.create();
                    if (activityVisible && !dialogPair.isShowing())
                        dialogPair.show();
                    else
                        showPairDialogOnResume = true;
                    break;
                // Appends a row for the new client after the compatibility check; a clients lookup
                // that finds nothing adds no row.
                case BTProxyService.MESSAGE_UPDATE_CLIENT_CONNECTED: { // client connected
                    String UID = msg.obj.toString();
                    BTProxyService.Client client = BTProxyService.getClient(UID);
                    if (client != null) {
                        checkCompatibility(client);
                        ConnectedDeviceItem item = new ConnectedDeviceItem(UID, client.getNiceName(), client.getNiceDetail());
                        arrDevices.add(item);
                        adapter_devices.notifyDataSetChanged();
                    }
                    break;
                }
                case BTProxyService.MESSAGE_UPDATE_CLIENT_DISCONNECTED: { // client disconnected
                    String UID = msg.obj.toString();
                    removeDevice(UID, true);
                    break;
                }
                // Replaces the client's row at the same index: removeDevice drops the first
                // matching row, which is the one at i, and the rebuilt row goes back into i so the
                // list order holds; notification is deferred to a single call after the loop.
                case BTProxyService.MESSAGE_UPDATE_CLIENT_UPDATE_DATA: { // client update
                    String UID = msg.obj.toString();
                    for (int i = 0; i < arrDevices.size(); i++) {
                        ConnectedDeviceItem item = arrDevices.get(i);
                        if (item.type == ConnectedDeviceItem.TYPE_DEVICE &&
                                item.uid.equals(UID)) {
                            BTProxyService.Client client = BTProxyService.getClient(UID);
                            if (client != null) {
                                checkCompatibility(client);
                                removeDevice(UID, false);
                                item = new ConnectedDeviceItem(UID, client.getNiceName(), client.getNiceDetail());
                                arrDevices.add(i, item);
                            }
                            break;
                        }
                    }
                    adapter_devices.notifyDataSetChanged();
                    break;
                }
                case BTProxyService.MESSAGE_FLIGHT_FINISHED_UPLOADING: { // uploading finished
                    // msg.obj carries the service's list of finished upload results, which
                    // replaces the whole results list.
                    ArrayList<FlightUploadResult> results = (ArrayList<FlightUploadResult>) msg.obj;
                    CTrace.Log("OudieLive - MainActivity - IncomingHandler -> FINISHED UPLOADING " + results.size() + "fur's");
                    if (results != null)
                        updateUploadResultsList(results);
                    break;
                }
                // Sent when the server's running state changes, so the icon and status text follow
                // it.
                case BTProxyService.MESSAGE_SERVER_ON_OFF_UPDATE_UI: // running state update
                    updateUI();
                    break;
            }
        }
    }

    /**
     * Removes the first device row with this UID; doNotify false lets the caller change the list
     * further before one redraw.
     */
    private void removeDevice(String UID, boolean doNotify) {
        for (int i = 0; i < arrDevices.size(); i++) {
            ConnectedDeviceItem item = arrDevices.get(i);
            if (item.type == ConnectedDeviceItem.TYPE_DEVICE &&
                    item.uid.equals(UID)) {
                arrDevices.remove(i);
                break;
            }
        }
        if (doNotify)
            adapter_devices.notifyDataSetChanged();
    }

    /**
     * Draws device rows and the no-devices placeholder from the shared arrDevices list, reusing
     * recycled row views through a holder kept in the view's tag.
     */
    public class ConnectedDevicesAdapter extends ArrayAdapter<ConnectedDeviceItem> {
        Context context;
        int layoutResourceId;
        ArrayList<ConnectedDeviceItem> data = null;

        public ConnectedDevicesAdapter(Context context, int layoutResourceId,
                                       ArrayList<ConnectedDeviceItem> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ConnectedDeviceDataHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layoutResourceId, null);
                holder = new ConnectedDeviceDataHolder();
                holder.llDevice = (LinearLayout) convertView.findViewById(R.id.llConnectedDevicesDevice);
                holder.llNone = (LinearLayout) convertView.findViewById(R.id.llConnectedDevicesNoDevices);
                holder.tvName = (TextView) convertView.findViewById(R.id.tvConnectedDevicesListName);
                holder.tvDetail = (TextView) convertView.findViewById(R.id.tvConnectedDevicesListDetail);
                holder.ivDisconnect = (ImageView) convertView.findViewById(R.id.ivConnectedDevicesRemove);
                holder.tvProgress = (TextView) convertView.findViewById(R.id.tvConnectedDevicesListProgress);
                holder.pbProgress = (ProgressBar) convertView.findViewById(R.id.pbConnectedDevicesListProgress);
                holder.pbProgress.setMax(100);
                convertView.setTag(holder);
            } else {
                holder = (ConnectedDeviceDataHolder) convertView.getTag();
            }

            ConnectedDeviceItem item = data.get(position);
            // Both sections are hidden first because a recycled view may still show the previous
            // row's section.
            holder.llDevice.setVisibility(View.GONE);
            holder.llNone.setVisibility(View.GONE);

            switch (item.type) {
                case ConnectedDeviceItem.TYPE_DEVICE: {
                    holder.llDevice.setVisibility(View.VISIBLE);
                    holder.tvName.setText(item.name);
                    holder.tvDetail.setText(item.detail);
                    // Progress 0 to 100 shows the bar and a Sending or Receiving line, with the
                    // remaining time appended when the estimate is 0 or more; -1, -2 or other
                    // values outside that range hide both and reset them.
                    if (item.progress >= 0 && item.progress <= 100) {
                        if (holder.pbProgress.getVisibility() != View.VISIBLE)
                            holder.pbProgress.setVisibility(View.VISIBLE);
                        if (holder.tvProgress.getVisibility() != View.VISIBLE)
                            holder.tvProgress.setVisibility(View.VISIBLE);
                        holder.pbProgress.setProgress(item.progress);
                        String s = getString(R.string.Sending) + "... ";
                        if (item.receiving)
                            s = getString(R.string.Receiving) + "... ";
                        if (item.estimatedTime >= 0)
                            s += Functions.getDurationString(item.estimatedTime) + " " + getString(R.string.Remaining);
                        holder.tvProgress.setText(s);
                    } else {
                        if (holder.pbProgress.getVisibility() != View.GONE)
                            holder.pbProgress.setVisibility(View.GONE);
                        if (holder.tvProgress.getVisibility() != View.GONE)
                            holder.tvProgress.setVisibility(View.GONE);
                        holder.pbProgress.setProgress(0);
                        holder.tvProgress.setText("");
                    }
                    // The disconnect icon is hidden on every device row.
                    holder.ivDisconnect.setVisibility(View.GONE);
                    break;
                }
                // The placeholder counts device rows each time it is drawn and shows its message
                // only when there are none, since it stays in the list after devices connect.
                case ConnectedDeviceItem.TYPE_NONE:
                    int count = 0;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).type == ConnectedDeviceItem.TYPE_DEVICE)
                            count++;
                    }
                    if (count==0)
                        holder.llNone.setVisibility(View.VISIBLE);
                    break;
            }
            return convertView;
        }
    }

    /**
     * Caches the row's child views so getView does not search the layout again for a recycled row.
     */
    class ConnectedDeviceDataHolder {
        LinearLayout llDevice, llNone;
        ProgressBar pbProgress;
        TextView tvName, tvDetail, tvProgress;
        ImageView ivDisconnect;
    }

    /**
     * Draws separator and result rows from arrResults; the click actions on each row are set again
     * on every bind, so a recycled view always carries its current row's actions.
     */
    public class UploadResultsAdapter extends ArrayAdapter<UploadResultItem> {
        Context context;
        int layoutResourceId;
        ArrayList<UploadResultItem> data = null;

        public UploadResultsAdapter(Context context, int layoutResourceId,
                                    ArrayList<UploadResultItem> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
            return data != null ? data.size() : 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            UploadResultDataHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layoutResourceId, null);
                holder = new UploadResultDataHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvMainUploadResultsTitle);
                holder.tvDetail = (TextView) convertView.findViewById(R.id.tvMainUploadResultsDetail);
                holder.ivLeft = (ImageView) convertView.findViewById(R.id.ivMainUploadResultsLeft);
                holder.ivRight = (ImageView) convertView.findViewById(R.id.ivMainUploadResultsRight);
                holder.ivRetry = (ImageView) convertView.findViewById(R.id.ivMainUploadRetry);
                holder.llMain = (LinearLayout) convertView.findViewById(R.id.llMainUpload);
                convertView.setTag(holder);
            } else {
                holder = (UploadResultDataHolder) convertView.getTag();
            }

            final UploadResultItem item = data.get(position);
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.ivRetry.setVisibility(View.GONE);
            holder.tvDetail.setVisibility(View.GONE);
            holder.ivLeft.setVisibility(View.GONE);
            holder.ivRight.setVisibility(View.GONE);
            holder.ivRetry.setVisibility(View.GONE);
            // Every optional part is reset to hidden and the background to transparent, so a
            // recycled row starts clean before its type decides what to show.
            holder.llMain.setBackgroundResource(R.color.transparent);


            switch (item.type) {
                case UploadResultItem.TYPE_SEPARATOR:
                    holder.tvTitle.setText(item.header);
                    holder.llMain.setBackgroundResource(R.color.DkGray);
                    // The retry button appears only on a header built with separator_retry false,
                    // which updateUploadResultsList uses for the failed-uploads header; pressing
                    // it asks the service to run the upload queue, and any send error is printed.
                    if (!item.separator_retry) {
                        holder.ivRetry.setVisibility(View.VISIBLE);
                        holder.ivRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // retry upload request
                                Message msg_local = Message.obtain(null, BTProxyService.MESSAGE_START_UPLOAD_QUEUE_MANUAL);
                                try {
                                    mToService.send(msg_local);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    break;
                case UploadResultItem.TYPE_RESULT: {
                    FlightUploadResult ufr = item.uploadResult;
                    if (ufr != null) {
                        holder.tvDetail.setVisibility(View.VISIBLE);
                        holder.ivLeft.setVisibility(View.VISIBLE);
                        // A success row opens the flight file through Functions.openWithSeeYou and
                        // has no right icon; a failed row offers delete on the left and an error
                        // summary on the right.
                        if (ufr.type == FlightUploadResult.TYPE_SUCCESS) {
                            holder.ivRight.setVisibility(View.GONE);
                            String name = ufr.fileName;
                            String details = FlightUploadResult.getMessage(ufr.uploadResults, MainActivity.this, FlightUploadResult.TYPE_SUCCESS);
                            holder.tvTitle.setText(name);
                            holder.tvDetail.setText(details);
                            holder.ivLeft.setImageResource(R.drawable.ic_menu_seeyou);
                            holder.ivLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String flightPath = item.uploadResult.filePath;
                                    Functions.openWithSeeYou(MainActivity.this, flightPath);
                                }
                            });
                        } else {
                            holder.ivRight.setVisibility(View.VISIBLE);
                            String name = ufr.fileName;
                            String details = FlightUploadResult.getMessage(ufr.uploadResults, MainActivity.this, FlightUploadResult.TYPE_FAILED);
                            holder.tvTitle.setText(name);
                            holder.tvDetail.setText(details);
                            holder.ivLeft.setImageResource(R.drawable.ic_clear);
                            holder.ivRight.setImageResource(android.R.drawable.ic_menu_info_details);
                            holder.ivLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteFlight(item);
                                }
                            });
                            holder.ivRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the row at this position when tapped, not the row
                                    // bound earlier, and acts only if that row is a result.
                                    UploadResultItem item = arrResults.get(position);
                                    if (item.type == UploadResultItem.TYPE_RESULT) {
                                        String msg = "";
                                        // Builds one block per upload destination with file name,
                                        // destination, success or failure and error text,
                                        // separating blocks by two blank lines.
                                        for (int i = 0; i < item.uploadResult.uploadResults.GetSize(); i++) {
                                            if (i > 0)
                                                msg += "\n\n\n";
                                            CJRpcUploadResult upload_res = item.uploadResult.uploadResults.GetUploadResult(i);
                                            String succ = upload_res.getResult() ? getString(R.string.Success) : getString(R.string.Failed);
                                            String msg_curr = "  --- " + item.uploadResult.fileName + " ---  " + "\n" +
                                                    getString(R.string.UploadTo) + ": " + FlightUploadResult.getErudNiceName(MainActivity.this, upload_res.getDestination()) + "\n" +
                                                    getString(R.string.Status) + ": " + succ + "\n" +
                                                    upload_res.getErrors();
                                            msg += msg_curr;
                                        }
                                        Functions.showErrorDialog(MainActivity.this, msg);
                                    }
                                }
                            });
                        }
                    }
                    break;
                }
            }
            return convertView;
        }
    }

    /**
     * Captures lastUIDP when the dialog is built, so its answer is addressed to that client even
     * if a later request changes the field. The dialog cannot be cancelled, so the user must
     * answer; either button sends MESSAGE_PAIR_RESPONSE with accepted or refused in arg1 and the
     * UID as obj, then dismisses and clears the static dialog.
     */
    private AlertDialog.Builder generatePairDialog() {
        String name = "", detail = "";
        final String uid = lastUIDP;
        BTProxyService.Client client = BTProxyService.getClient(uid);
        // A client no longer known to the service leaves name and serial empty in the text.
        if (client != null) {
            name = client.getNiceName();
            detail = client.getNiceDetail();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getString(R.string.IsThisYourOudie) + "?");

        builder.setMessage(getString(R.string.DeviceName) + ": " + name + "\n" +
                getString(R.string.SerialNumber) + ": " + detail);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // pair result: confirmed
                Message msg_local = Message.obtain(null, BTProxyService.MESSAGE_PAIR_RESPONSE, BTProxyService.ClientRead.USER_SERIAL_ACCEPTED, 0, uid);
                try {
                    mToService.send(msg_local);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                dialogPair.dismiss();
                dialogPair = null;
            }
        });
        builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // pair result: rejected
                Message msg_local = Message.obtain(null, BTProxyService.MESSAGE_PAIR_RESPONSE, BTProxyService.ClientRead.USER_SERIAL_REFUSED, 0, uid);
                try {
                    mToService.send(msg_local);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                dialogPair.dismiss();
                dialogPair = null;
            }
        });
        return builder;
    }


    /**
     * Rebuilds the results list from a finished batch: failed results first under a header that
     * carries the retry button, then successful ones under the recent header, each group sorted
     * oldest file first; an empty batch leaves an empty but visible list.
     */
    void updateUploadResultsList(ArrayList<FlightUploadResult> arr) {
        setUploadResultsVisibility(true);
        arrResults.clear();
        for (int i = 0; i < arr.size(); i++) {
            FlightUploadResult ufr = arr.get(i);
            UploadResultItem item = new UploadResultItem(ufr);
            arrResults.add(item);
        }
        update();
        // With inputs A success modified at 200, B failed at 100 and C success at 100, the list
        // becomes the failed header, B, the recent header, C, A.
        if (arrResults.size() > 0) {
            ArrayList<UploadResultItem> arrSuccess = new ArrayList<UploadResultItem>(),
                    arrFail = new ArrayList<UploadResultItem>();
            for (int i = 0; i < arrResults.size(); i++) {
                UploadResultItem item = arrResults.get(i);
                if (item.type == UploadResultItem.TYPE_RESULT) {
                    if (item.uploadResult.type == FlightUploadResult.TYPE_SUCCESS)
                        arrSuccess.add(item);
                    else
                        arrFail.add(item);
                }
            }
            arrResults.clear();
            update();
            // Orders by the file's last-modified time, oldest first; a missing file reports 0 and
            // so sorts to the front.
            Comparator<UploadResultItem> modif = new Comparator<UploadResultItem>() {
                @Override
                public int compare(UploadResultItem lhs, UploadResultItem rhs) {
                    long lhsl = new File(lhs.uploadResult.filePath).lastModified();
                    long rhsl = new File(rhs.uploadResult.filePath).lastModified();
                    return lhsl < rhsl ? -1 : (lhsl > rhsl ? 1 : 0);
                }
            };
            Collections.sort(arrFail, modif );
            Collections.sort(arrSuccess, modif );
            if (arrFail.size() > 0) {
                arrResults.add(new UploadResultItem(getString(R.string.FailedUploads), false));
                arrResults.addAll(arrFail);
            }
            if (arrSuccess.size() > 0) {
                arrResults.add(new UploadResultItem(getString(R.string.RecentUploads), true));
                arrResults.addAll(arrSuccess);
            }
        }
        update();
    }

    class UploadResultDataHolder {
        TextView tvTitle, tvDetail;
        ImageView ivLeft, ivRight, ivRetry;
        LinearLayout llMain;
    }

    /**
     * One row of the results list: a separator with a header and retry flag, or a result wrapping
     * a FlightUploadResult; each constructor sets the type that the adapter switches on.
     */
    class UploadResultItem {
        public static final int TYPE_RESULT = 0;
        public static final int TYPE_SEPARATOR = 1;
        String header;
        FlightUploadResult uploadResult;
        int type;
        /**
         * True hides the retry button on a separator; the failed-uploads header is created with
         * false so it shows the button.
         */
        boolean separator_retry;

        public UploadResultItem(String header, boolean retry) {
            type = UploadResultItem.TYPE_SEPARATOR;
            this.header = header;
            separator_retry = retry;
        }

        public UploadResultItem(FlightUploadResult uploadResult) {
            type = UploadResultItem.TYPE_RESULT;
            this.uploadResult = uploadResult;
        }
    }

    /**
     * One row of the device list; progress and estimatedTime start at -1, which the adapter treats
     * as no transfer and no estimate.
     */
    class ConnectedDeviceItem {
        public static final int TYPE_DEVICE = 0;
        public static final int TYPE_NONE = 1;
        int type;
        String uid, name, detail;
        int progress;
        long estimatedTime;
        boolean receiving;

        public ConnectedDeviceItem(int type) {
            this.type = type;
            progress = -1;
            estimatedTime = -1;
        }

        public ConnectedDeviceItem(String uid, String name, String detail) {
            this.uid = uid;
            this.name = name;
            this.detail = detail;
            type = TYPE_DEVICE;
            progress = -1;
            estimatedTime = -1;
        }
    }

    /**
     * Asks for confirmation before deleting the result's flight file; on success the same item
     * object is removed from the list and the list is resized, on failure an error toast is shown.
     */
    private void deleteFlight(final UploadResultItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.AreYouSure) + "?")
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (Functions.deleteFlight(item.uploadResult.filePath, true)) {
                            arrResults.remove(item);
                            adapter_results.notifyDataSetChanged();
                            Functions.setListViewHeightBasedOnChildren(lvResults);
                        } else
                            Toast.makeText(MainActivity.this, getString(R.string.Error), Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Version lookup whose completion composes and shows the incompatibility notice for one
     * device.
     */
    class GetLatestVersion extends CheckVersions {

        GetLatestVersion(CJOudieDevice device) {
            super(device);
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);

            String latest = "";
            // A successful lookup caches the newest version in settings; a failed one falls back
            // to the cached value, which may be empty.
            if (status != CHECK_FAILED && (newVersion != null)) {
                latest = newVersion;
                SettingsActivity.writeSettingString(
                        MainActivity.this, "ol_latest_oudie_version", newVersion);
            } else
                latest = SettingsActivity.readSettingString(
                        MainActivity.this, "ol_latest_oudie_version");

            // Built as HTML with a line break, since showIncompDialog renders it through
            // Html.fromHtml; with a known latest version it names it and links to more info,
            // otherwise it links to the generic updater page.
            String msg = device.getName() + " "  + getString(R.string.NeedsToBeUpdated) + " " + getString(R.string.app_name_oudielive) + ".<br/>";
            if (latest != null && latest.length() > 0)
                msg += getString(R.string.LatestVersionIs)  + " " + latest + ". " + getOudieUpdaterLink(getString(R.string.ClickHereForMoreInfo), device.getType()) + ".";
            else
                msg += getString(R.string.Check) + " " + getOudieUpdaterLink("www.updates.example", device.getType()) + " " + getString(R.string.RunOudieUpdater) + ".";
            showIncompDialog(msg);
        }
    }
}
