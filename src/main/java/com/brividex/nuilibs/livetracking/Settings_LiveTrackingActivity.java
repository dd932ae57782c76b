/*
 * Shows and edits LiveTrack24 live-tracking settings as a list: an asynchronous load builds the
 * rows from stored settings, and tapping an enabled row opens a dialog that writes the chosen
 * value back and refreshes that row's detail text. The row list, list view and adapter are shared
 * state inherited from the base class; the load task replaces the rows and installs a new adapter,
 * so the dialogs that index into the rows rely on it having finished. Confirming the account
 * dialog saves the credentials at once and then runs a login test. The test's outcome sets a
 * stored valid-account flag, updates the account row, and enables or disables the privacy and
 * interval rows. That flag decides whether those two rows are enabled, both here and on the next
 * load.
 */
package com.brividex.nuilibs.livetracking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brividex.cloud.CLiveTrack24;
import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.R;

import java.util.ArrayList;

public class Settings_LiveTrackingActivity extends Settings_Base {

    public static final String KEY_LT24_USERNAME = "key_lt24_username";
    public static final String KEY_LT24_PASSWORD = "key_lt24_password";
    public static final String KEY_LT24_PRIVACY = "key_lt24_privacy";
    public static final String KEY_LT24_INTERVAL = "key_lt24_interval";
    /**
     * Internal flag stored as an int: written as 1 after a successful login test and as 0 when the
     * server reports certain credential errors.
     */
    private static final String KEY_LT24_VALID_ACCOUNT = "key_lt24_valid_account";

    // Default Settings
    public static int DEFAULT_SETTING_LT24_PRIVACY = 2;
    /**
     * Stored in milliseconds; the load step divides by 1000, so this default of 10000 is shown as
     * 10 seconds.
     */
    public static int DEFAULT_SETTING_LT24_INTERVAL = 10000; // ms

    /**
     * An unset flag reads as the default 0, so an account counts as valid only after a login test
     * has written 1.
     */
    public static boolean haveValidLT24Account(Context context) {
        return readSettingInt(context, Settings_LiveTrackingActivity.KEY_LT24_VALID_ACCOUNT, 0) > 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is attached before the adapter exists; clicks can only arrive once the load
        // task has set the adapter.
        lvLT.setOnItemClickListener(onItemClickListener);

        new LoadLTSettings().execute();
    }

    // Handles clicking of one of the items
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            LTItem item = items.get(position);
            // Header and warning rows, and rows disabled for lack of a valid account, ignore taps.
            if (item.type == LTItem.TYPE_ITEM && item.enabled) {
                // Both credential keys open the same dialog, because username and password are
                // edited together.
                if (item.key.compareTo(Settings_LiveTrackingActivity.KEY_LT24_USERNAME) == 0
                        || item.key.compareTo(Settings_LiveTrackingActivity.KEY_LT24_PASSWORD) == 0)
                    showLT24AccountDialog(position);
                else if (item.key.compareTo(Settings_LiveTrackingActivity.KEY_LT24_PRIVACY) == 0)
                    showLT24PrivacyDialog(position);
                else if (item.key.compareTo(Settings_LiveTrackingActivity.KEY_LT24_INTERVAL) == 0)
                    showLT24IntervalDialog(position, KEY_LT24_INTERVAL,
                            DEFAULT_SETTING_LT24_INTERVAL);
            }
        }
    };

    // Entry:
    // - settingIndex : index of item in 'items[]'. Used to update detail
    private void showLT24AccountDialog(final int settingIndex) {
        // Pre-extract settings
        final LinearLayout layout;
        layout = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_dialog_login, null);

        final EditText etUsername = (EditText) layout
                .findViewById(R.id.etCustomDialogLoginUsername);
        final EditText etPassword = (EditText) layout
                .findViewById(R.id.etCustomDialogLoginPassword);

        // The fields are pre-filled with the last saved values, which may be unverified if an
        // earlier login test failed.
        String username = readSettingString(this, KEY_LT24_USERNAME);
        String password = readSettingString(this, KEY_LT24_PASSWORD);

        etUsername.setText(username);
        etPassword.setText(password);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(layout);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(R.string.Login,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Do nothing here. Do stuff below so that clicking
                        // positive button doesn't dismiss alert dialog
                    }
                });
        alertDialogBuilder.setNegativeButton(R.string.Cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // Show dialog
        final AlertDialog dialog = alertDialogBuilder.create();
        // The dialog must be shown before getButton can return the button, and replacing the
        // button's listener afterwards stops AlertDialog from dismissing itself, so the dialog
        // stays open for a retry after a failed login.
        dialog.show();

        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set as string
                    writeSetting(Settings_LiveTrackingActivity.this, KEY_LT24_USERNAME,
                            etUsername.getText().toString());
                    // Credentials are saved before they are checked, so a rejected pair still
                    // remains in settings and is shown with a failure marker.
                    writeSetting(Settings_LiveTrackingActivity.this, KEY_LT24_PASSWORD,
                            etPassword.getText().toString());

                    // Check the correctness of here entered account/password
                    CLiveTrack24 liveTrack24 = new CLiveTrack24(
                            Functions.getLT24AppVersion(Settings_LiveTrackingActivity.this), Functions.getDeviceName(),
                            Functions.getDeviceID(Settings_LiveTrackingActivity.this));
                    // The dialog is passed along so the task can close it only when the login
                    // succeeds.
                    new LoginLiveTrack24Test(Settings_LiveTrackingActivity.this,
                            liveTrack24, settingIndex, dialog).execute();
                }
            });
        } else {
            // Error showing dialog
            dialog.dismiss();

            Functions.showErrorDialog(this, "Error showing dialog.");
        }
    }

    // Entry:
    // - settingIndex : index of item in 'items[]'. Used to update detail
    private void showLT24PrivacyDialog(final int settingIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Privacy));
        builder.setItems(R.array.lt24_privacy_array,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] privacy = getResources().getStringArray(R.array.lt24_privacy_array);
                        // The chosen position is stored as-is; the load step uses it as an index
                        // into the same string array. For example, picking the third entry stores
                        // 2, which equals the default.
                        writeSetting(Settings_LiveTrackingActivity.this,
                                KEY_LT24_PRIVACY, which);
                        items.get(settingIndex).detail = privacy[which];
                        adapter.notifyDataSetChanged();
                    }
                });

        builder.create().show();
    }

    // ---------------------- LoadLTSettings -----------------------------
    class LoadLTSettings extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread, so the list is replaced before the background step fills it.
            items = new ArrayList<LTItem>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reconfirm that account is valid
            boolean validAccount = haveValidLT24Account(Settings_LiveTrackingActivity.this);

            String username = readSettingString(Settings_LiveTrackingActivity.this,
                    KEY_LT24_USERNAME);
            String usernameDetail;
            if (username != null && username.length() > 0) {
                if (validAccount)
                    usernameDetail = username;
                else
                    usernameDetail = username + " ("
                            + getString(R.string.LoginFailed) + ")";
            } else
                usernameDetail = getString(R.string.NoAccountSet);

            int privacyIndex = readSettingInt(Settings_LiveTrackingActivity.this,
                    KEY_LT24_PRIVACY,
                    DEFAULT_SETTING_LT24_PRIVACY);
            String[] privacyArray = getResources().getStringArray(R.array.lt24_privacy_array);
            // The stored privacy value is used directly as an array index, so it must stay within
            // the length of lt24_privacy_array.
            String privacy = privacyArray[privacyIndex];

            int secs = readSettingInt(Settings_LiveTrackingActivity.this,
                    KEY_LT24_INTERVAL,
                    DEFAULT_SETTING_LT24_INTERVAL) / 1000;
            // Integer division drops fractions; for example, 10500 ms becomes 10 seconds.
            String interval = secsToString(secs);

            // Row order is fixed: header at 0, account at 1, privacy at 2, interval at 3 and the
            // warning at 4. The account dialog receives the tapped position as its index into this
            // list.
            items.add(new LTItem("LiveTrack24"));

            // Next 2 items are enabled only with a valid account
            String warning = getString(R.string.LiveTrackingWarning);
            // The account row is always enabled so credentials can be entered even when no valid
            // account exists yet.
            items.add(new LTItem(getString(R.string.Account),
                    usernameDetail, true, KEY_LT24_USERNAME));
            items.add(new LTItem(getString(R.string.Privacy),
                    privacy, validAccount, KEY_LT24_PRIVACY));
            items.add(new LTItem(getString(R.string.TrackingInterval),
                    interval, validAccount, KEY_LT24_INTERVAL));
            items.add(new LTItem(getString(R.string.Warning).toUpperCase() + ":\n" + warning));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            adapter = new LTAdapter(Settings_LiveTrackingActivity.this,
                    R.layout.settings_livetracking_list_item,
                    items);

            // A new adapter is set on each load because the row list was replaced in onPreExecute.
            lvLT.setAdapter(adapter);
        }
    }

    // ----------------------- LoginLiveTrack24Test ---------------------
    // Inner class that uses members of the host class. Be careful
    // what to call from within the inner class.
    class LoginLiveTrack24Test extends LoginLiveTrack24 {
        /**
         * Position of the account row whose detail text is rewritten with the login result.
         */
        int settingsIndex;
        ProgressDialog pd;

        AlertDialog dialog; // may null

        public LoginLiveTrack24Test(Context _context,
                                    CLiveTrack24 _liveTrack24,
                                    int _settingsIndex, AlertDialog _dialog) {
            super(_context, _liveTrack24);

            settingsIndex = _settingsIndex;
            dialog = _dialog;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog cannot be cancelled, so the user cannot interact with the screen
            // until onPostExecute dismisses it.
            pd = ProgressDialog.show(context, null,
                    getString(R.string.LoggingInPleaseWait), false, false);

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The superclass runs first, and the branches below read errorCode and USERNAME after
            // it.
            super.onPostExecute(result);

            // Prevent crash when the activity is already destroyed; a result that arrives while
            // it is stopped is shown on return.
            if (!isDestroyed()) {
                // With no connection only a toast appears: the flag, the row texts and the enabled
                // states stay unchanged, and the login dialog stays open.
                if (errorCode == ERROR_CODE_NO_INTERNET) {
                    Toast.makeText(context,
                            getString(R.string.NoInternetConnection),
                            Toast.LENGTH_LONG).show();
                } else {
                    LTItem item = items.get(settingsIndex);

                    // string to display
                    String detail = null;
                    boolean accountValid = false;
                    if (result) {
                        accountValid = true;

                        // The flag is persisted so that haveValidLT24Account and the next load see
                        // the account as valid.
                        writeSetting(context, KEY_LT24_VALID_ACCOUNT, 1);

                        Toast.makeText(
                                context,
                                getString(R.string.LoginSuccess),
                                Toast.LENGTH_SHORT).show();

                        detail = USERNAME;

                        // Dismiss dialog
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        String resultText = getString(R.string.LoginFailed);

                        // Wrong account or password?
                        if (errorCode == 20 || errorCode == 22 || errorCode == 11) {
                            writeSetting(context, KEY_LT24_VALID_ACCOUNT, 0);

                            resultText += "\n" + "False username or password";
                        }

                        Toast.makeText(
                                context,
                                resultText,
                                Toast.LENGTH_LONG).show();

                        // Mirrors the load step's text, so the row looks the same whether it was
                        // built at load time or after a login attempt.
                        if (USERNAME != null && USERNAME.length() > 0)
                            detail = USERNAME + " ("
                                    + getString(R.string.LoginFailed) + ")";
                        else
                            detail = getString(R.string.NoAccountSet);
                    }

                    // Update specific item
                    item.detail = detail;

                    // Enable or disable the account dependent items
                    for (int i = 0; i < items.size(); i++) {
                        LTItem member = items.get(i);
                        // The type is checked first so that only item rows have their key
                        // compared.
                        if (member.type == LTItem.TYPE_ITEM) {
                            if (member.key.compareTo(KEY_LT24_PRIVACY) == 0
                                    || member.key.compareTo(KEY_LT24_INTERVAL) == 0)
                                member.enabled = accountValid;
                        }
                    }

                    // The rows were changed in place, so notifying the existing adapter is enough
                    // to redraw them.
                    adapter.notifyDataSetChanged();
                }

                // The progress dialog is dismissed unless the activity is destroyed.
                if (pd != null && pd.isShowing())
                    pd.dismiss();
            }
        }
    }
}
