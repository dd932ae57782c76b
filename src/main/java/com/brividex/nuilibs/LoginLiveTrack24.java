/*
 * Runs a login attempt with the supplied client off the UI thread, keeping the outcome in
 * errorCode and a boolean result. onPreExecute sets errorCode to ERROR_CODE_NO_INTERNET when
 * Functions.checkNet returns a non-positive value, and otherwise reads the stored username and
 * password from preferences. doInBackground skips the network call when that code is set and
 * returns false. Otherwise it calls Login and copies the returned code into errorCode.
 * onPostExecute clears the running flag.
 */
package com.brividex.nuilibs;

import android.content.Context;
import android.os.AsyncTask;

import com.brividex.cloud.CLiveTrack24;

/**
 * that's the class to test if login was successful or not
 * 
 * 
 */
public class LoginLiveTrack24 extends AsyncTask<Void, Void, Boolean> {
	Context context;
	CLiveTrack24 lt24;
	String USERNAME;
	String PASSWORD;
	public int errorCode;
	private boolean running;
	public final int ERROR_CODE_NO_INTERNET = -909;
	final public int ERROR_CODE_OK = 0;
	

	public LoginLiveTrack24(Context context,
			CLiveTrack24 lt24) {
		super();		
		this.context = context;
		this.lt24 = lt24;		
	}

	@Override
	protected void onPreExecute() {
		running = true;
		super.onPreExecute();
		errorCode = ERROR_CODE_OK;
		// check if have internet connection
		if (Functions.checkNet(context) > 0) {
			USERNAME = Settings_LiveTrackingActivity.readSettingString(context, Settings_LiveTrackingActivity.KEY_LT24_USERNAME);
			PASSWORD = Settings_LiveTrackingActivity.readSettingString(context, Settings_LiveTrackingActivity.KEY_LT24_PASSWORD);
		} else
			errorCode = ERROR_CODE_NO_INTERNET;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean b;
		if (errorCode == ERROR_CODE_OK) {
			
			
			// Single-element arrays act as out-parameters, so Login can hand back a numeric code
			// and error text beside its boolean result.
			int[] code = new int[1];
			String[] errors = new String[1];			
			b = lt24.Login(USERNAME, PASSWORD, code, errors);
			errorCode = code[0];	
			
			Functions.LogF("LT24", "LOGIN result:" + b + " Code:" + code[0] + " Errors:" + errors[0]);
		} else
			b = false;

		return b;
	}

	
	@Override
	protected void onPostExecute(final Boolean b) {
		super.onPostExecute(b);
		running = false;
	}

	public synchronized boolean isRunning() {		
		return running;
	}

}
