/*
 * Adds cloud upload features to the base flight info screen; whether they appear depends on the
 * upload destination passed in the intent and on a background login. onCreate starts with the
 * cloud features disabled and logs out; only when the destination matches erud_SEEYOUCLOUD does it
 * show the upload controls and start LoginCloud, which logs in with the credentials stored in the
 * flight's upload queue data. A successful login sets CloudHandler.loggedIn and enables the
 * controls, and leaving through back or the home button logs out again. Image upload also requires
 * isOnCloud, which LoginCloud sets from the upload queue.
 */
package com.brividex.oudielive;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brividex.cloud.CJRpcUploadQueueData;
import com.brividex.cloud.cloudConstants;
import com.brividex.cloud.eRpcUploadDestination;
import com.brividex.nuilibs.CloudHandler;
import com.brividex.nuilibs.FlightInfoBaseActivity;
import com.brividex.nuilibs.FlightUploadQueue;
import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.Result;

public class FlightInfoActivity extends FlightInfoBaseActivity
{

	TextView tvUser;
	
	/**
	 * The upload-to button follows enable alone; image upload also needs isOnCloud, so it stays
	 * off even after a login for a flight that is not yet on the cloud. INVISIBLE keeps the user
	 * label's space in the layout.
	 */
	void enableCloudFeatures(boolean enable)
	{
		btnUploadTo.setEnabled(enable);
		ibtnUploadImages.setEnabled(enable && isOnCloud);
		enable_disable_ibtnImage (enable && isOnCloud);
		if(enable)
		{
			tvUser.setVisibility(View.VISIBLE);
		}
		else
		{
			tvUser.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		PROJECT = 3;// PROJECT should be assigned before super.onCreate
		super.onCreate(savedInstanceState);
		tvUser = (TextView) findViewById(R.id.tvInfoUser);
		enableCloudFeatures(false);
		// Login state starts out false here and becomes true only if LoginCloud succeeds.
		CloudHandler.logout();
		btnCloud.setVisibility(View.INVISIBLE);
		
		// The extra is required; a missing bundle or value makes the next lines throw. It is
		// matched case-insensitively against the enum's toString.
		String upload_dest = getIntent().getExtras().getString("extra_upload_destination");
		
		if(upload_dest.compareToIgnoreCase(eRpcUploadDestination.erud_SEEYOUCLOUD.toString())==0)
		{
			new LoginCloud().execute();	
			ir.setVisibility(View.VISIBLE);
			ibtnUploadImages.setVisibility(View.VISIBLE);
			btnUploadTo.setVisibility(View.VISIBLE);
		}
		else
		{
			ir.setVisibility(View.INVISIBLE);
			ibtnUploadImages.setVisibility(View.INVISIBLE);
			btnUploadTo.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// Logs out after the base handling, so the session ends whenever the screen is left by
		// back or by the home button, which routes here.
		CloudHandler.logout();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if(item.getItemId()==android.R.id.home)
		{
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		if(v.getId() == R.id.ibtnUploadImages)
		{
			// Images are uploaded only with a connection and with isOnCloud set; when online but
			// not on the cloud, the tap does nothing.
			if(Functions.checkNet(this)!= cloudConstants.CONNECTIONTYPE_NONE)
			{	
					if(isOnCloud)
					{
						showPd();
						new UploadImages(this, ir.imageList, this.flight_full_path, this.flight_name).execute(0);
					}
			}
			else
			{
				Functions.noInternetToast(this);
			}
		}
	}

	/**
	 * Logs in in the background with credentials from the flight's upload queue, behind a progress
	 * dialog, and passes the login Result to onPostExecute, or null when no login was tried.
	 */
	public class LoginCloud extends AsyncTask<String, Void, Result>
	{
		
		String username;
		ProgressDialog pd;
		@Override
		protected void onPreExecute() 
		{
			
			// The dialog cannot be cancelled, so it blocks the screen until onPostExecute
			// dismisses it.
			pd = ProgressDialog.show(FlightInfoActivity.this, "", 
					FlightInfoActivity.this.getString(R.string.LoggingInPleaseWait), false);
			pd.setCancelable(false);
			super.onPreExecute();
			CloudHandler.loggedIn = false;
			username = "";
			tvUser.setText(username);
		}
		
		@Override
		protected Result doInBackground(String... arg) 
		{
			String upload_fb_path = FlightUploadQueue.getFileUploadQueuePath(flight_name);
			CJRpcUploadQueueData data = FlightUploadQueue.readUploadQueueData(upload_fb_path);
			// Only a queue entry for erud_SEEYOUCLOUD counts; any other entry, or a blank username
			// or password, returns null, which onPostExecute reports as a failed login. isOnCloud
			// is written on this background thread before enableCloudFeatures reads it on the UI
			// thread.
			if((data!=null)&&(data.getDestination()== eRpcUploadDestination.erud_SEEYOUCLOUD))
			{		
				isOnCloud = FlightUploadQueue.alreadyUploaded(eRpcUploadDestination.erud_SEEYOUCLOUD, flight_name, data.getUsername());
				
				if((data.getUsername()!=null)&&(data.getUsername().length()>0)&&
					(data.getPassword()!=null)&&(data.getPassword().length()>0))
				{
					username = data.getUsername();
					return CloudHandler.login(data.getUsername(), data.getPassword());
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Result result) 
		{
			if(activityRunning)
			{
				if(pd.isShowing())
					pd.dismiss();
			}
			
			if(result!=null)
			{				
				// Failure requires both an HTTP error and a ValueLong of zero or less; for
				// example, HttpCode 400 with Errors "invalid_grant" shows the localized
				// wrong-credentials text, while a 401 shows the Errors text unchanged.
				if(result.HttpCode>=400 && result.ValueLong<=0)
				{
					String msg = result.Errors;
					if((result.HttpCode==400) && (result.Errors.compareToIgnoreCase("invalid_grant")==0))
						msg = FlightInfoActivity.this.getString(R.string.InvalidUnamePass);
					Functions.showErrorDialog(FlightInfoActivity.this, 
							FlightInfoActivity.this.getString(R.string.LoginToCUCFailed), msg);
				}
				else
				{
					// On success the username is shown, loggedIn is set, and the upload controls
					// are enabled.
					tvUser.setText(username);
					CloudHandler.loggedIn = true;
					enableCloudFeatures(true);
				}
			}
			else
			{
				Toast.makeText(FlightInfoActivity.this, 
						FlightInfoActivity.this.getString(R.string.LoginToCUCFailed), Toast.LENGTH_LONG).show();
			}
			
			super.onPostExecute(result);
		}
	}
}
