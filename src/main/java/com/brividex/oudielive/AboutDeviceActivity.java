/*
 * Shows the details of one connected device, chosen by the serial passed in DEVICE_SERIAL_KEY, and
 * checks online whether newer firmware exists. onCreate starts LoadInfo, which searches every
 * device returned by COudieRpc, fills the shared fields selectedDevice, specs and adapter off the
 * UI thread, and then either shows the list or closes the screen. After a successful load,
 * ifNetStartVersionCheck runs ExtendedVersionCheck, which writes its result into the list footer;
 * the footer may then be tapped for a retry or to open the updater page. Tapping the rename row
 * opens a rename dialog for selectedDevice.
 */
package com.brividex.oudielive;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brividex.cloud.CJOudieDevice;
import com.brividex.cloud.CJRpcArray;
import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.cloud;
import com.brividex.cloud.cloudConstants;
import com.brividex.cloud.eOudieType;
import com.brividex.nuilibs.Functions;

import java.util.ArrayList;

public class AboutDeviceActivity extends Activity 
{
	/**
	 * Intent extra holding the serial of the device to show; without it onCreate starts no load
	 * and the list stays empty apart from the footer.
	 */
	public static final String DEVICE_SERIAL_KEY = "device_serial_key";
	
	ListView lvAbout;
	TextView tvFooter;
	ArrayList<AboutDeviceItem> specs;
	AboutDeviceAdapter adapter;
	/**
	 * Set by LoadInfo only when a serial matches; renameDevice, the retry tap and the updater tap
	 * all read it afterwards.
	 */
	CJOudieDevice selectedDevice;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_device);

		lvAbout = (ListView) findViewById(R.id.lvAboutDevice);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and added here, before LoadInfo calls setAdapter, because
		// older ListView versions only accept footers added before an adapter is set; it sits
		// below the rows and holds the version-check status.
		tvFooter = (TextView) inflater.inflate(R.layout.about_device_list_footer, null, false);
		lvAbout.addFooterView(tvFooter);

		lvAbout.setOnItemClickListener(oicl);
		
		if(getIntent()!=null)
		{
			String serial = getIntent().getStringExtra(DEVICE_SERIAL_KEY);
			if(serial!=null)
			{
				new LoadInfo().execute(serial);
			}
		}
	}
	
	/**
	 * Reads the localized labels on the UI thread in onPreExecute, builds the rows in
	 * doInBackground, and returns false when no device carries the requested serial.
	 */
	class LoadInfo extends AsyncTask<String, Void, Boolean>
	{
		String strDeviceName, strSerial, strSW, strModel, strAbout;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			
			strDeviceName = getString(R.string.DeviceName); 
			strSerial = getString(R.string.SerialNumber); 
			strSW = getString(R.string.SoftwareVersion);
			strModel = getString(R.string.Model);
			strAbout = getString(R.string.About);
			
			// Both are cleared first, so a failed lookup leaves selectedDevice null and the title
			// unchanged, because onPostExecute sets the title only for a non-empty name.
			selectedDevice=null;
			deviceName  = "";
		}
		
		String deviceName;
		
		@Override
		protected Boolean doInBackground(String... serials) 
		{
			if(serials!=null)
			{
				String serial = serials[0];
				// Linear scan over all devices; the first device whose serial equals the requested
				// one is used, and the method returns at once.
				CJRpcArray devices = COudieRpc.GetAllDevices();
				for(int i =0; i<devices.GetSize(); i++)
				{
					CJOudieDevice device = devices.GetOudieDevice(i);
					if(serial.equals(device.getSerial()))
					{
						selectedDevice = device;
						deviceName = device.getName();
						String sw = device.getSWVersion();
						String model =  cloud.GetNiceNameOudieType(device.getType());
						
						// The rename row is added first, so position 0 is the only row that shows
						// the edit icon and the only one that opens renameDevice.
						specs = new ArrayList<AboutDeviceItem>();
						specs.add(new AboutDeviceItem(AboutDeviceItem.TYPE_RENAME, strDeviceName, this.deviceName));
						specs.add(new AboutDeviceItem(AboutDeviceItem.TYPE_GENERIC, strModel, model));
						specs.add(new AboutDeviceItem(AboutDeviceItem.TYPE_GENERIC, strSerial, serial));
						specs.add(new AboutDeviceItem(AboutDeviceItem.TYPE_GENERIC, strSW, sw));
						adapter = new AboutDeviceAdapter(AboutDeviceActivity.this, 
									R.layout.about_device_list_item, specs);
						
						return true;
					}
				}
			}
			
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) 
		{
			super.onPostExecute(result);
			
			// isActivityRunning is true only between onResume and onPause, so the title is not
			// changed while the screen is paused.
			if(isActivityRunning && deviceName!=null && deviceName.length()>0)
			{
				setTitle(strAbout + " " + deviceName);
			}
			
			// No matching device: the user sees a toast and the screen closes without showing a
			// list or starting a version check.
			if(result==false)
			{
				Toast.makeText(AboutDeviceActivity.this, "Error loading device info", Toast.LENGTH_LONG).show();
				finish();
			}
			else
			{
				lvAbout.setAdapter(adapter);
				if(selectedDevice!=null)
				{
					ifNetStartVersionCheck();
				}
			}
		}
	}
	
	/**
	 * Static, so it is shared by every instance of this activity; onResume sets it and onPause
	 * clears it.
	 */
	static boolean isActivityRunning = false;
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		isActivityRunning = true;
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		isActivityRunning = false;
	}

	/**
	 * One list row: a localized label, its value, and a type that tells getView whether to show
	 * the edit icon and tells the click listener whether to open the rename dialog.
	 */
	class AboutDeviceItem
	{
		public static final int TYPE_GENERIC 	= 0;
		public static final int TYPE_RENAME 	= 1;
		
		int type;
		String name;
		String detail;
		public AboutDeviceItem(int type, String name, String detail)
		{
			this.type = type;
			this.name = name;
			this.detail = detail;
		}
	}
	
	private void renameDevice()
	{
		RenameDeviceAlertDialog rdad = new RenameDeviceAlertDialog(AboutDeviceActivity.this, 
				selectedDevice.getName(), selectedDevice.getSerial())
		{
			@Override
			public void onRenameFinished(boolean success) 
			{
				if(success)
				{
					// On a successful rename the screen finishes 600 ms later through a Handler;
					// on failure it stays open.
					new Handler().postDelayed(new Runnable() 
					{
						@Override
						public void run() 
						{
							finish();
						}
					}, 600);
					
				}
			}
		};
		rdad.show();
	}
	
	AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> adapter, View view,
				int index, long arg3) 
		{
			// The footer shares the ListView's positions and sits at index getCount(), one past
			// the last row; with four rows the footer is position 4, so this check keeps taps on
			// it away from getItem, which would throw.
			if(index<AboutDeviceActivity.this.adapter.getCount())
			{
				AboutDeviceItem adi = AboutDeviceActivity.this.adapter.getItem(index);
				if(adi.type==AboutDeviceItem.TYPE_RENAME)
				{
					renameDevice();
				}
			}
		}
	}; 		

	class AboutDeviceDataHolder
	{
		TextView tvName, tvDetail;
		ImageView ivIcon;
	}
	
	public class AboutDeviceAdapter extends ArrayAdapter<AboutDeviceActivity.AboutDeviceItem>
	{
		Context context; int layoutResourceId; ArrayList<AboutDeviceItem> data = null;
		
		public AboutDeviceAdapter(Context context, int layoutResourceId, ArrayList<AboutDeviceItem> data) 
		{
			super(context, layoutResourceId, data);
			
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = data;
		}
		
		@Override
		public View getView(int position, View row, ViewGroup parent) 
		{
			AboutDeviceDataHolder holder = null;
			
			// A new row is inflated and its views cached in a holder kept as the tag; recycled
			// rows reuse that holder instead of searching their views again.
			if(row == null)
			{
				LayoutInflater inflater = LayoutInflater.from(context);
				row = inflater.inflate(layoutResourceId, null);
				
				holder = new AboutDeviceDataHolder();
				holder.tvName = (TextView)row.findViewById(R.id.tvAboutDeviceListName);
				holder.tvDetail = (TextView)row.findViewById(R.id.tvAboutDeviceListDetail);
				holder.ivIcon = (ImageView)row.findViewById(R.id.ivAboutDeviceItemEdit);
				row.setTag(holder);
			}
			else
			{
				holder = (AboutDeviceDataHolder)row.getTag();
			}
			
			AboutDeviceItem item = data.get(position);
			holder.tvName.setText(item.name);
			holder.tvDetail.setText(item.detail);
			// Hidden first because a recycled row may still show the icon from an earlier rename
			// row.
			holder.ivIcon.setVisibility(View.GONE);
			if(item.type==AboutDeviceItem.TYPE_RENAME)
			{
				holder.ivIcon.setVisibility(View.VISIBLE);
			}
			
			return row;
		}
	}		
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if(android.R.id.home == item.getItemId())
		{
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Chooses the updater page by type: eot_OUDIE_3 gets its own page, and every other type gets
	 * the shared one.
	 */
	public static String getOudieUpdaterInfoLink(eOudieType type)
	{
		if(type==eOudieType.eot_OUDIE_3)
			return "http://www.oudie3.com/products/oudie-updater/";
		else
		{
			return "http://www.brividex.com/install-the-latest-firmware-for-oudie/";
		}
	}
	
	/**
	 * Called after a successful load and from the retry tap; with no connection it only writes the
	 * no-internet text and starts no check.
	 */
	private void ifNetStartVersionCheck()
	{
		if(Functions.checkNet(AboutDeviceActivity.this)!=cloudConstants.CONNECTIONTYPE_NONE)
		{
			new ExtendedVersionCheck(selectedDevice).execute();
		}
		else
		{
			tvFooter.setText(getString(R.string.NoInternetConnection));
		}
	}

	/**
	 * Runs CheckVersions for selectedDevice and turns each of its three results into footer text.
	 */
	class ExtendedVersionCheck extends CheckVersions
	{
		ExtendedVersionCheck(CJOudieDevice device) 
		{
			super(device);
		}
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			tvFooter.setText(R.string.CheckingForUpdates);
		}
		
		@Override
		protected void onPostExecute(Integer result) 
		{
			super.onPostExecute(result);
			
			switch(result)
			{
			// On failure the footer becomes a retry button that starts a fresh check through
			// ifNetStartVersionCheck, since an AsyncTask instance can run only once.
			case CHECK_FAILED:
				tvFooter.setText(R.string.CheckFailedTryAgain);
				tvFooter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(selectedDevice!=null)
						{
							ifNetStartVersionCheck();
						}
					}
				});
				break;
			case CHECK_OK_UP_TO_DATE:
				tvFooter.setText(R.string.UpToDate);
				break;
			case CHECK_OK_UPDATE_AVAILABLE:
				
				String msg = "";
				// newVersion holds the version string that CheckVersions read from the downloaded
				// list; with "2.3" the footer shows the new-version label, then "(2.3), " and the
				// tap hint.
				if(newVersion==null)
					msg = getString(R.string.UpdatesAvailable)+", "+getString(R.string.TapForMoreInfo);
				else
				{
					msg = getString(R.string.NewVersionAvailable)+"("+newVersion+"), "+
							getString(R.string.TapForMoreInfo);
				}
				tvFooter.setText(msg);
				tvFooter.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tap opens, in the browser, the updater page chosen by the device's
						// type.
						String url = getOudieUpdaterInfoLink(selectedDevice.getType());
						Functions.openLinkInBrowser(AboutDeviceActivity.this, url);
					}
				});
				break;
			}
		}
	}

}
