/*
 * Shows the HTML string passed in EXTRA_HTML_STRING in a zoomable WebView without a title bar,
 * closing when OK is pressed. Any link the page tries to open is handed to an app that resolves
 * ACTION_VIEW for that URL, or a toast is shown if none does, and the dialog finishes either way.
 */
package com.brividex.nuilibs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

/**
 * 
 * Dialog to show web page from string instead of loading it from internet
 *
 */
public class WebDialogActivity extends Activity {
	
	public static final String EXTRA_HTML_STRING = "web_view_html_string";
	
	Button btnOk;
	WebView wv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.web_dialog);
	    btnOk = (Button)findViewById(R.id.btnWebDialogOk);
	    btnOk.setOnClickListener(onOkListener);
	    wv = (WebView)findViewById(R.id.wvWebDialog);
	    WebSettings webSettings = wv.getSettings();
	    webSettings.setBuiltInZoomControls(true);
	    webSettings.setSupportZoom(true);
		wv.setWebViewClient(new MyWebViewClient());
	    String html_string = getIntent().getStringExtra(EXTRA_HTML_STRING);
	    wv.loadData(html_string, "text/html; charset=UTF-8", null);
	    
	}
	
	View.OnClickListener onOkListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	
	@Override
	protected void onDestroy() {
		// Stops any pending load before the activity is torn down.
		wv.stopLoading();
		super.onDestroy();
	}
	
	class MyWebViewClient extends WebViewClient {
		
		/**
		 * Runs for navigations the page starts: the URL is sent to an external app and this dialog
		 * closes. The base WebViewClient's return value decides whether the WebView also handles
		 * it.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));			
	    	if (launchBrowser.resolveActivity(getPackageManager()) != null) {
	    		  startActivity(launchBrowser);
	    	}
	    	else {
	             Toast.makeText(WebDialogActivity.this,"App not available",Toast.LENGTH_LONG).show();
	    	}	    	
	    	finish();
			return super.shouldOverrideUrlLoading(view, url);
		}
		
	}
	

}
