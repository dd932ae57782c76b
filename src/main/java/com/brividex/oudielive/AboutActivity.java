/*
 * Shows a static about screen: the app's version name and build date, each read through Functions
 * and prefixed with a localized label, plus a fixed web address in the link view. All views are
 * filled once in onCreate and never change afterwards.
 */
package com.brividex.oudielive;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brividex.nuilibs.Functions;

public class AboutActivity extends Activity 
{
	TextView tvDate, tvVersion, tvLink;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		tvDate = (TextView) findViewById(R.id.textViewDate);
		tvVersion = (TextView) findViewById(R.id.textViewVersion);
		tvLink = (TextView) findViewById(R.id.textViewAboutLink);
		
		tvVersion.setText(getResources().getString(R.string.Version)+": "+Functions.getAppVersionName(AboutActivity.this));
		String buildDate = Functions.getAppBuildDate(AboutActivity.this);
		tvDate.setText(getResources().getString(R.string.BuildDate)+": "+buildDate);
		
		tvLink.setText("www.brividex.com");
	}
}
