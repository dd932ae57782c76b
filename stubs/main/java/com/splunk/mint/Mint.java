// Stand-in for the Splunk MINT crash-reporting SDK (com.splunk.mint), which Maven Central does not
// serve. Only the member the app calls exists; it writes the report to the Android log.
package com.splunk.mint;

import android.util.Log;

public final class Mint {

	private static final String TAG = "Mint";

	private Mint() {
	}

	public static void logExceptionMessage(String key, String value, Exception exception) {
		Log.w(TAG, key + ": " + value, exception);
	}
}
