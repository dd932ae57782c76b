/*
 * Logs in to LiveTrack24 in the background with the stored credentials. onPreExecute checks the
 * network on the UI thread and reads the user name and password. With no network it sets -909, so
 * doInBackground skips the login and returns false. running is true from onPreExecute until
 * onPostExecute.
 */
package com.brividex.nuilibs.livetracking;

import android.content.Context;
import android.os.AsyncTask;

import com.brividex.cloud.CLiveTrack24;
import com.brividex.nuilibs.Functions;

public class LoginLiveTrack24 extends AsyncTask<Void, Void, Boolean> {
    private boolean running;

    public final int ERROR_CODE_NO_INTERNET = -909;
    public final int ERROR_CODE_OK = 0;

    public int errorCode;
    Context context;
    CLiveTrack24 lt24;

    String USERNAME, PASSWORD;

    public LoginLiveTrack24(Context context, CLiveTrack24 lt24) {
        this.context = context;
        this.lt24 = lt24;
    }

    @Override
    protected void onPreExecute() {
        running = true;
        super.onPreExecute();

        errorCode = ERROR_CODE_OK;
        if (Functions.checkNet(context) > 0) {
            USERNAME = Settings_LiveTrackingActivity.readSettingString(context, "key_lt24_username");
            PASSWORD = Settings_LiveTrackingActivity.readSettingString(context, "key_lt24_password");
        } else
            errorCode = ERROR_CODE_NO_INTERNET;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean res = false;
        if (errorCode == ERROR_CODE_OK) {
            int[] code = new int[1];
            String[] errorList = new String[1];

            res = lt24.Login(USERNAME, PASSWORD, code, errorList);
            // The login's own code overwrites errorCode, so callers should read it after the task
            // has finished.
            errorCode = code[0];
            Functions.LogF("LT24", "LOGIN result:" + res + " Code:" + code[0] + " Errors:" + errorList[0]);
        }
        return res;
    }


    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        running = false;
    }

    public synchronized boolean isRunning() {
        return running;
    }
}
