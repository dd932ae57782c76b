/*
 * Shows a settings screen as one list mixing section headers, checkbox settings, tappable settings
 * and the known devices, and keeps every value in one private SharedPreferences file through
 * static read and write helpers that take any Context. Each onResume starts a LoadSettingsAsync,
 * which reads display strings on the UI thread, builds the row list in the background from
 * preferences and COudieRpc.GetAllDevices(), then installs it with a fresh adapter. Taps go
 * through oicl, which flips and saves checkbox rows, opens dialogs or other activities, and after
 * most changes reloads the list by running a new LoadSettingsAsync. onStop writes every checkbox
 * row back to preferences.
 */
package com.brividex.oudielive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brividex.cloud.CJOudieDevice;
import com.brividex.cloud.CJRpcArray;
import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.CTrace;
import com.brividex.nuilibs.BatteryLevelActivity;
import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.OudieRpc;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity
{
	/**
	 * File name passed to getSharedPreferences by every helper here; a different name would read
	 * an empty store and fall back to the defaults below.
	 */
	public static final String SETTINGS_PREFS_NAME = "Oudie_Live_Settings";

	/**
	 * Each key is both the preference key and the row identifier that oicl matches with compareTo,
	 * so a row's key must equal one of these strings for its tap to do anything.
	 */
	public static final String SETTINGS_KEY_OL_BT_ON_OFF  			= "ol_bt_on_off";
	public static final String SETTINGS_KEY_OL_DOWNLOADOVER 		= "ol_download_over";
	public static final String SETTINGS_KEY_OL_LOGS       			= "ol_logs";
	public static final String SETTINGS_KEY_OL_FEEDBACK   			= "ol_feedback";
	public static final String SETTINGS_KEY_OL_ABOUT        		= "ol_about";
	/**
	 * Stored as an int, not a boolean; readSettingInt falls back to 10 when it is absent.
	 */
	public static final String SETTINGS_KEY_OL_BATTERY_LEVEL 		= "ol_battery_level_10";
	public static final String SETTINGS_KEY_OL_PLAY_SOUND   		= "ol_play_sound";
	public static final String SETTINGS_KEY_OL_VIBRATE      		= "ol_vibrate";
	public static final String SETTINGS_KEY_OL_HUAWEI_PROTECTED = "ol_huawei_protected";
	public static final String SETTINGS_KEY_OL_ALTERNATE       	= "ol_alternate";
	/**
	 * LoadSettingsAsync never builds rows for these two keys, so saveSettings never writes them;
	 * they change only through the static helpers.
	 */
	public static final String SETTINGS_KEY_FIRST_RUN       	= "ol_first_run";//Not listed in settings
	public static final String SETTINGS_KEY_LATEST_OUDIE_VERSION = "ol_latest_oudie_version";//Not listed in settings

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The list stays empty here; rows are filled in by the loader started in onResume, so
		// settingsArray is null until that first load finishes.
		setContentView(R.layout.settings);

		lvSettings = (ListView)findViewById(R.id.lvSettings);
		lvSettings.setOnItemClickListener(oicl);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Reloading on every resume picks up values changed by the screens started from here, such
		// as the battery picker or the device details screen.
		LoadSettingsAsync lsAsync = new LoadSettingsAsync();
		lsAsync.execute();
	}

	/**
	 * Rows now shown; each loader's onPostExecute swaps in a whole new list, and the adapter wraps
	 * this same list, so a list position is also an index into it.
	 */
	ArrayList<SettingsItem> settingsArray;

	/**
	 * Opened in the browser when the Feedback row is tapped.
	 */
	public static final String FEEDBACK_LINK = "http://www.brividex.com/oudie-live-for-android-feedback/";

	/**
	 * Dispatches on the tapped row's type: checkbox rows toggle and save, plain setting rows open
	 * a dialog or screen, and device rows open the device details screen.
	 */
	AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> arg0, View v, final int position, long id)
		{
			// Header and no-devices rows are disabled by the adapter's isEnabled, so only setting
			// and device rows reach this lookup.
			SettingsItem sdData = settingsArray.get(position);
			if(sdData.type==SettingsItem.TYPE_SETTING_CHECK)
			{
				// Alternate mode is switched off at once but needs confirmation in a dialog before
				// it is switched on.
				if(sdData.key.compareTo(SETTINGS_KEY_OL_ALTERNATE)==0)
				{
					if(sdData.bCBenabled)
					{
						sdData.bCBenabled = false;
						// The static flag is updated as well, so OudieRpc sees the new mode
						// without reading preferences again.
						OudieRpc.ALTERNATE_MODE_ENABLED = sdData.bCBenabled;
						CTrace.Log("OUdieLive - SettingsActivity - ALTERNATE_MODE changed to: " + OudieRpc.ALTERNATE_MODE_ENABLED);
					}
					else
					{
						// show() returns at once, so the notify and save after this branch run
						// with the row still unchecked; only the Enable button later sets it and
						// saves again.
						AlertDialog.Builder adb = new AlertDialog.Builder(SettingsActivity.this);
						adb.setTitle(getString(R.string.AlternateMode));
						adb.setMessage(getString(R.string.AlternateModeAlertMessage));
						adb.setPositiveButton(R.string.Enable, new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// The row is fetched again by the captured final position, from
								// whatever list the activity holds when the button is pressed.
								settingsArray.get(position).bCBenabled = true;

								OudieRpc.ALTERNATE_MODE_ENABLED = settingsArray.get(position).bCBenabled;
								CTrace.Log("OUdieLive - SettingsActivity - ALTERNATE_MODE changed to: " + OudieRpc.ALTERNATE_MODE_ENABLED);

								adapter.notifyDataSetChanged();
								saveSettings();

							}
						});
						// Opens a page that explains the mode; the setting stays unchanged.
						adb.setNeutralButton(R.string.More, new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								Functions.openLinkInBrowser(SettingsActivity.this, "http://www.brividex.com/oudie-live-alternate-bluetooth-mode/");
							}
						});
						// Cancel leaves the row unchecked and stores nothing.
						adb.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
							}
						});
						adb.create().show();
					}
				}
				else
				{
					// Every other checkbox row simply flips its in-memory state.
					sdData.bCBenabled = !sdData.bCBenabled;
				}
				adapter.notifyDataSetChanged();

				// saveSettings writes every checkbox row, not just this one, and getView re-reads
				// each checkbox from preferences when it binds.
				saveSettings();
			}
			else if(sdData.type==SettingsItem.TYPE_SETTING_NORMAL)
			{
				// Stored as a boolean: false means Wi-Fi only, true means Wi-Fi or a data plan.
				if(sdData.key.compareTo(SETTINGS_KEY_OL_DOWNLOADOVER)==0)
				{
					// Strings to show in the dialog
					final CharSequence[] items = {getString(R.string.WifiOnly), getString(R.string.WifiOrDataplan)};

					// Creating and Building the Dialog
					AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
					builder.setTitle(getString(R.string.InternetConnection));
					builder.setItems(items, new DialogInterface.OnClickListener()
						{
						@Override
						public void onClick(DialogInterface dialog, int ii)
						{
							// Index 0 is the first label, Wi-Fi only, and gives false; index 1
							// gives true.
							boolean result=(ii!=0);

							// Written straight to preferences because plain rows carry no value;
							// the reload then rebuilds the row's detail text from the stored
							// boolean.
							writeSetting(SettingsActivity.this, SETTINGS_KEY_OL_DOWNLOADOVER, result);

							LoadSettingsAsync lsAsync = new LoadSettingsAsync();
							lsAsync.execute();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}
				else if(sdData.key.compareTo(SETTINGS_KEY_OL_FEEDBACK)==0)
				{
					Functions.openLinkInBrowser(SettingsActivity.this, FEEDBACK_LINK);
				}
				else if(sdData.key.compareTo(SETTINGS_KEY_OL_LOGS)==0)
				{
					Intent i = new Intent(SettingsActivity.this, LogsActivity.class);
					startActivity(i);
				}
				else if(sdData.key.compareTo(SETTINGS_KEY_OL_ABOUT)==0)
				{
					Intent i = new Intent(SettingsActivity.this, AboutActivity.class);
					startActivity(i);
				}
				else if(sdData.key.compareTo(SETTINGS_KEY_OL_BATTERY_LEVEL)==0)
				{
					// The current level, or 10 if none is stored, is passed to the picker; the
					// chosen value comes back in onActivityResult.
					int battLevel = readSettingInt(SettingsActivity.this, SETTINGS_KEY_OL_BATTERY_LEVEL);
					Intent i = new Intent(SettingsActivity.this, BatteryLevelActivity.class);
					i.putExtra(BatteryLevelActivity.EXTRA_BATTERY_LEVEL, battLevel);
					startActivityForResult(i, BatteryLevelActivity.REQUEST_BATTERY_LEVEL_ACTIVITY);
				}
				else if(sdData.key.compareTo(SETTINGS_KEY_OL_HUAWEI_PROTECTED)==0)
				{

					// This row is only present when the manufacturer check in the loader matches.
					showHuaweiProtectedDialog();
				}

			}
			else if(sdData.type==SettingsItem.TYPE_DEVICE)
			{
				Intent i = new Intent(SettingsActivity.this, AboutDeviceActivity.class);
				// Device rows carry the serial, which the details screen receives under this extra
				// key.
				i.putExtra("device_serial_key", sdData.serial);
				startActivity(i);
			}
		}
	};

	//settings saving
	public static synchronized String readSettingString(Context con, String key)
	{
		// Static synchronized helpers all lock the class, so these reads and writes never run at
		// the same time as one another.
		SharedPreferences settings = con.getSharedPreferences(SETTINGS_PREFS_NAME, Activity.MODE_PRIVATE);

		// A missing key reads as an empty string.
		return settings.getString(key, "");
	}

	public static synchronized long readSettingLong(Context con, String key)
	{
		SharedPreferences settings = con.getSharedPreferences(SETTINGS_PREFS_NAME, Activity.MODE_PRIVATE);

		// A missing key reads as -1, so callers can tell that no value has been stored.
		return settings.getLong(key, -1);
	}

	/**
	 * Default for boolean keys that are not stored yet: only alternate mode defaults to false, and
	 * every other key, listed or unknown, defaults to true. On a fresh install the connection row
	 * therefore reads true and shows Wi-Fi or data plan.
	 */
	public static boolean getDefaultForCheckSetting(String key)
	{
		if(SettingsActivity.SETTINGS_KEY_OL_BT_ON_OFF.equals(key))
			return true;
		else if(SettingsActivity.SETTINGS_KEY_OL_PLAY_SOUND.equals(key))
			return true;
		else if(SettingsActivity.SETTINGS_KEY_OL_VIBRATE.equals(key))
			return true;
		else if(SettingsActivity.SETTINGS_KEY_FIRST_RUN.equals(key))
			return true;
		else if(SettingsActivity.SETTINGS_KEY_OL_ALTERNATE.equals(key))
			return false;
		else if(SettingsActivity.SETTINGS_KEY_OL_DOWNLOADOVER.equals(key))
			return true;
		return true;
	}

	/**
	 * Every key, including the battery level key, defaults to 10.
	 */
	public static int getDefaultForIntSetting(String key)
	{
		if(SettingsActivity.SETTINGS_KEY_OL_BATTERY_LEVEL.equals(key))
			return 10;
		return 10;
	}

	public static synchronized boolean readSetting(Context con, String key)
	{
		SharedPreferences settings = con.getSharedPreferences(SETTINGS_PREFS_NAME, Activity.MODE_PRIVATE);

		// An absent key takes its default from getDefaultForCheckSetting, so on a fresh install
		// ol_alternate reads false and ol_vibrate reads true.
		return settings.getBoolean(key, getDefaultForCheckSetting(key));
	}

	public static synchronized int readSettingInt(Context con, String key)
	{
		SharedPreferences settings = con.getSharedPreferences(SETTINGS_PREFS_NAME, Activity.MODE_PRIVATE);

		// With nothing stored the battery level reads 10, shown in its row as "... 10%".
		return settings.getInt(key, getDefaultForIntSetting(key));
	}

	public static synchronized void writeSettingString(Context con, String key, String value)
	{
		SharedPreferences settings = con.getSharedPreferences(SETTINGS_PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putString(key, value);
		// commit writes synchronously before returning; its boolean result is not checked, and the
		// other write helpers below do the same.
		edit.commit();
	}

	public static synchronized void writeSettingLong(Context con, String key, long value)
	{
		SharedPreferences settings = con.getSharedPreferences(SETTINGS_PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putLong(key, value);
		edit.commit();
	}

	public static synchronized void writeSetting(Context con, String key, boolean value)
	{
		SharedPreferences settings = con.getSharedPreferences(SETTINGS_PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	public static synchronized void writeSettingInt(Context con, String key, int value)
	{
		SharedPreferences settings = con.getSharedPreferences(SETTINGS_PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	/**
	 * Only checkbox rows are written; plain rows such as the connection type and battery level are
	 * saved by their own handlers. Before the first load, settingsArray is null and an empty edit
	 * is committed.
	 */
	private void saveSettings()
	{
		SharedPreferences.Editor setedit = getSharedPreferences(SETTINGS_PREFS_NAME, MODE_PRIVATE).edit();

		if(settingsArray!=null)
		{
			for(int i=0; i<settingsArray.size();i++)
			{
				SettingsItem sdData = settingsArray.get(i);
				if(sdData.type==SettingsItem.TYPE_SETTING_CHECK)
				{
					setedit.putBoolean(sdData.key, sdData.bCBenabled);
				}
			}
		}

		setedit.commit();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Saving on stop keeps the toggles made while the screen was open when the user leaves it.
		saveSettings();

	}

	private void showHuaweiProtectedDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.HuaweiProtectedName);
		builder.setMessage(R.string.HuaweiProtectedMessage);
		// The only button opens the system screen named by an explicit package and class; closing
		// the dialog does nothing else.
		builder.setPositiveButton(R.string.HuaweiProtectedOpen, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent();
				i.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
				SettingsActivity.this.startActivity(i);
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * One list row. Its type records which setter filled it and which fields mean anything, and
	 * every setter returns this so it can follow the constructor in one expression.
	 */
	class SettingsItem
	{
		public static final int TYPE_SETTING_CHECK 	= 0;
		public static final int TYPE_SETTING_NORMAL 	= 1;
		public static final int TYPE_SEPARATOR 	= 2;
		public static final int TYPE_DEVICE 	= 3;
		public static final int TYPE_NODEVICES 	= 4;

		/**
		 * Set only for setting rows; header and device rows leave it null.
		 */
		String key;
		String name; //TYPE_SETTING_CHECK, TYPE_SETTING_NORMAL (name), TYPE_DEVICE
		/**
		 * For device rows the loader puts the serial here too, and the rename and remove dialogs
		 * read the serial from this field.
		 */
		String detail;//TYPE_SETTING_CHECK, TYPE_SETTING_NORMAL (name description), TYPE_DEVICE, SERIAL NO
		String serial;
		int type;
		/**
		 * Checkbox state, meaningful only for TYPE_SETTING_CHECK rows.
		 */
		boolean bCBenabled;

		public SettingsItem setSeparator(String name)
		{
			this.name=name;
			type = TYPE_SEPARATOR;
			return this;
		}

		public SettingsItem setDevice(String name, String detail, String serial)
		{
			this.name=name;
			type = TYPE_DEVICE;
			this.detail = detail;
			this.serial = serial;
			// With both name and detail null the row becomes the no-devices placeholder, which the
			// adapter shows as disabled.
			if(name==null && detail==null)
			type = TYPE_NODEVICES;
			return this;
		}

		public SettingsItem setSettingCheck(String name, String detail, String key, boolean checkedFromPrefs)
		{
			this.name = name;
			this.detail = detail;
			type = TYPE_SETTING_CHECK;
			this.key = key;
			bCBenabled = checkedFromPrefs;
			return this;
		}

		public SettingsItem setSettingNormal(String name, String detail, String key)
		{
			this.name=name;
			this.detail = detail;
			type = TYPE_SETTING_NORMAL;
			this.key = key;
			return this;
		}
	}

	ListView lvSettings;
	SettingsDevicesAdapter adapter;

	/**
	 * Cached in each row's tag so a recycled row skips findViewById; the one row layout holds a
	 * sub-layout for every row type, and getView shows only one of them.
	 */
	class SettingsDevicesDataHolder
	{
		TextView tvDevice;
		TextView tvSerial;
		ImageView ivTrash;

		TextView tvSeparator;
		LinearLayout llSeparator;

		LinearLayout llDevice;

		TextView tvSetting;
		TextView tvSettingDetail;
		CheckBox cbSetting;
		LinearLayout llSetting;
		LinearLayout llNoDevices;

		LinearLayout llSeparatorVertical;
		LinearLayout llLine;

	}

	class LoadSettingsAsync extends AsyncTask<Void, Void, Void>
	{
		// The list is built here and handed to the activity in onPostExecute.
		ArrayList<SettingsItem> settingsArray;
		/**
		 * Display strings are read in onPreExecute on the UI thread, so doInBackground only reads
		 * these plain fields.
		 */
		String strMyDevices;
		String strNotif;
		String strIcon;
		String strSound;
		String strVibrate;
		String strOther;
		String strAbout;
		String strAlt;
		String strAltMode;
		String strGeneral;
		String strBtOnOff;
		String strFeedback;
		String strLetUsKnow;
		String strDownloadOver;
		String strWifiOnly;
		String strWifiOr3G;
		String strBtrLvlBelow;
		String strStopApp;
		String strLogs;
		String strDebugLogs;
		String strHuaweiProtectedName;
		String strHuaweiProtectedDetail;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			strMyDevices 	= getString(R.string.MyDevices);
			strIcon 		= getString(R.string.ShowIconInStatusBar);
			strSound 		= getString(R.string.PlayNotifSound);
			strVibrate 		= getString(R.string.VibrateOnNotif);
			strNotif 		= getString(R.string.Notifications);
			strOther 		= getString(R.string.Other);
			strAbout 		= getString(R.string.About);
			strGeneral		= getString(R.string.General);
			strBtOnOff		= getString(R.string.AutoBtOnOff);
			strFeedback 	= getString(R.string.Feedback);
			strLetUsKnow	= getString(R.string.LetUsKnow);
			strDownloadOver	= getString(R.string.InternetConnection);
			strWifiOnly		= getString(R.string.WifiOnly);
			strWifiOr3G		= getString(R.string.WifiOrDataplan);
			strBtrLvlBelow	= getString(R.string.BatteryLevelBelow);
			strStopApp		= getString(R.string.StopServerWhen);
			strLogs 	 	= getString(R.string.Logging);
			strDebugLogs 	= getString(R.string.DebugLogs);
			strAlt			= getString(R.string.AlternateMode);
			strAltMode		= getString(R.string.AlternateModeDesc);
			strHuaweiProtectedName	  = getString(R.string.HuaweiProtectedName);
			strHuaweiProtectedDetail = getString(R.string.HuaweiProtectedDetail);
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// The task's own field gets a new list. Clicks made before onPostExecute still index
			// the activity's previous list.
			settingsArray = new ArrayList<SettingsActivity.SettingsItem>();

			// The order of the adds is the order on screen: General, Notifications, My devices,
			// then Other.
			settingsArray.add(new SettingsItem().setSeparator(strGeneral));

			settingsArray.add(new SettingsItem().setSettingCheck(strBtOnOff, null, SETTINGS_KEY_OL_BT_ON_OFF, readSetting(SettingsActivity.this, SETTINGS_KEY_OL_BT_ON_OFF)));

			// The row's detail is the label for the stored boolean: false shows Wi-Fi only, true
			// shows Wi-Fi or data plan.
			boolean setdownload_over = readSetting(SettingsActivity.this, SETTINGS_KEY_OL_DOWNLOADOVER);
			String set = null;
			if(setdownload_over==false)
				set = strWifiOnly;
			else
				set = strWifiOr3G;
			settingsArray.add(new SettingsItem().setSettingNormal(strDownloadOver, set, SETTINGS_KEY_OL_DOWNLOADOVER));

			int battLevel = readSettingInt(SettingsActivity.this, SETTINGS_KEY_OL_BATTERY_LEVEL);
			// A stored level of 15 gives the detail text of the BatteryLevelBelow string, two
			// spaces, then "15%".
			settingsArray.add(new SettingsItem().setSettingNormal(strStopApp, strBtrLvlBelow+"  "+battLevel+"%", SETTINGS_KEY_OL_BATTERY_LEVEL));

			//Notifications
			settingsArray.add(new SettingsItem().setSeparator(strNotif));
			settingsArray.add(new SettingsItem().setSettingCheck(strSound, null, SETTINGS_KEY_OL_PLAY_SOUND, readSetting(SettingsActivity.this, SETTINGS_KEY_OL_PLAY_SOUND)));
			settingsArray.add(new SettingsItem().setSettingCheck(strVibrate, null, SETTINGS_KEY_OL_VIBRATE, readSetting(SettingsActivity.this, SETTINGS_KEY_OL_VIBRATE)));

			settingsArray.add(new SettingsItem().setSeparator(strMyDevices));

			// A null or empty device list produces one no-devices placeholder row in place of
			// device rows.
			CJRpcArray array = COudieRpc.GetAllDevices();
			if(array!=null && array.GetSize()>0)
			{
				for(int i=0; i<array.GetSize();i++)
				{
					CJOudieDevice oudieDevice = array.GetOudieDevice(i);
					String name = oudieDevice.getName();
					String serial = oudieDevice.getSerial();
					// Blank values get a numbered placeholder counted from 1, so a third device
					// with no name is listed as "???(3)".
					if(name==null || name.length()<=0)
						name = "???(" + (i+1) + ")";
					if(serial==null || serial.length()<=0)
						serial = "??????????(" + (i+1) + ")";

					// The serial is passed as both detail and serial, so the row's second line
					// shows the serial.
					settingsArray.add(new SettingsItem().setDevice(name, serial, serial));
				}
			}
			else
			{
				settingsArray.add(new SettingsItem().setDevice(null, null, null));
			}

			//Other
			settingsArray.add(new SettingsItem().setSeparator(strOther));

			//Huawei protected
			if("huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
				// Added only when Build.MANUFACTURER matches, ignoring case, so the positions of
				// the rows after it vary between devices.
				settingsArray.add(new SettingsItem().setSettingNormal(strHuaweiProtectedName, strHuaweiProtectedDetail, SETTINGS_KEY_OL_HUAWEI_PROTECTED));
			}

			//Alternate mode
			settingsArray.add(new SettingsItem().setSettingCheck(strAlt, strAltMode, SETTINGS_KEY_OL_ALTERNATE, readSetting(SettingsActivity.this, SETTINGS_KEY_OL_ALTERNATE)));

			//Logs
			settingsArray.add(new SettingsItem().setSettingNormal(strLogs, strDebugLogs, SETTINGS_KEY_OL_LOGS));

			//Feedback
			settingsArray.add(new SettingsItem().setSettingNormal(strFeedback, strLetUsKnow, SETTINGS_KEY_OL_FEEDBACK));

			// The detail is "v" followed by the app's version name.
			settingsArray.add(new SettingsItem().setSettingNormal(strAbout, "v"+Functions.getAppVersionName(SettingsActivity.this), SETTINGS_KEY_OL_ABOUT));

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			ArrayList<SettingsItem> settingsData = settingsArray;
			// Assigned on the UI thread together with the new adapter, so clicks and getView use
			// the same list from here on.
			SettingsActivity.this.settingsArray = settingsData;
			adapter = new SettingsDevicesAdapter(SettingsActivity.this, R.layout.settings_list_item, settingsData);
			lvSettings.setAdapter(adapter);
		}

	}

	/**
	 * Builds a row view for each SettingsItem by showing the matching sub-layout of one shared
	 * layout.
	 */
	public class SettingsDevicesAdapter extends ArrayAdapter<SettingsItem>
	{
	    Context context;
	    int layoutResourceId;
	    ArrayList<SettingsItem> data = null;

	    public SettingsDevicesAdapter(Context context, int layoutResourceId, ArrayList<SettingsItem> data) {
	        super(context, layoutResourceId, data);
	        this.layoutResourceId = layoutResourceId;
	        this.context = context;
	        this.data = data;
	    }

	    @Override
	    public boolean isEnabled(int position)
	    {
	    	// Only setting and device rows can be clicked; headers, the no-devices row and any
	    	// unknown type are disabled.
	    	SettingsItem sdData = data.get(position);

    		switch(sdData.type)
    		{
	    		case SettingsItem.TYPE_SETTING_CHECK:
	    		case SettingsItem.TYPE_SETTING_NORMAL:
	    		case SettingsItem.TYPE_DEVICE:
	    			return true;
	    		default:
	    		case SettingsItem.TYPE_SEPARATOR:
	    		case SettingsItem.TYPE_NODEVICES:
	    			return false;
    		}
	    }

	    @Override
        public View getView(int position, View convertView, ViewGroup parent)
	    {
	        View row = convertView;
	        SettingsDevicesDataHolder holder = null;

	        if(row == null)
	        {
	            LayoutInflater inflater = LayoutInflater.from(context);
	            // Every row uses the same layout, so any recycled view can show any row type.
	            row = inflater.inflate(R.layout.settings_list_item, null);

	            holder = new SettingsDevicesDataHolder();
	            holder.tvDevice = (TextView)row.findViewById(R.id.tvSettingsDevicesListName);
	            holder.tvSerial = (TextView)row.findViewById(R.id.tvSettingsDevicesListSerial);
	            holder.ivTrash = (ImageView)row.findViewById(R.id.ivSettingsDevicesListImage);
	            holder.llDevice = (LinearLayout)row.findViewById(R.id.llSettingsDevice);
	            holder.tvSetting = (TextView)row.findViewById(R.id.tvSettingsSettingName);
	            holder.tvSettingDetail = (TextView)row.findViewById(R.id.tvSettingsSettingNameDetail);
	            holder.cbSetting = (CheckBox)row.findViewById(R.id.cbSettingsSetting);
	            holder.llSeparatorVertical = (LinearLayout)row.findViewById(R.id.llSettingsDeviceListSeparator);
	            holder.llSetting = (LinearLayout)row.findViewById(R.id.llSettingsSetting);
	            holder.tvSeparator = (TextView)row.findViewById(R.id.tvSettingsSeparator);
	            holder.llSeparator = (LinearLayout)row.findViewById(R.id.llSettingsSeparator);
	            holder.llNoDevices = (LinearLayout)row.findViewById(R.id.llSettingsNoDevices);

	            holder.llLine = (LinearLayout)row.findViewById(R.id.llSettingsLine);

	            row.setTag(holder);
	        }
	        else
	        {
	            holder = (SettingsDevicesDataHolder)row.getTag();
	        }


	        final SettingsItem sdData = data.get(position);

	        // Every variant is hidden first because a recycled view may still show the parts of a
	        // row of another type.
	        holder.llSetting.setVisibility(View.GONE);
	        holder.llSeparator.setVisibility(View.GONE);
	        holder.llDevice.setVisibility(View.GONE);
	        holder.llNoDevices.setVisibility(View.GONE);
	        holder.llSeparatorVertical.setVisibility(View.GONE);

	        switch(sdData.type)
	        {
	        	case SettingsItem.TYPE_SETTING_CHECK:
	        	{
	        		holder.llSetting.setVisibility(View.VISIBLE);
	        		holder.tvSetting.setText(sdData.name);
	        		if(sdData.detail!=null)
	        		{
	        			holder.tvSettingDetail.setVisibility(View.VISIBLE);
	        			holder.tvSettingDetail.setText(sdData.detail);
	        			holder.tvSetting.setPadding(0, 0, 0, 0);
	        		}
	        		else
	        		{
	        			holder.tvSettingDetail.setVisibility(View.GONE);
	        			// Converts 10dp to pixels, rounded to the nearest: density 2.0 gives 20.5,
	        			// truncated to 20; density 1.5 gives 15.5, truncated to 15.
	        			int dp_10 = (int) (10*getResources().getDisplayMetrics().density + 0.5f);
	        			holder.tvSetting.setPadding(0, dp_10, 0, dp_10);
	        		}
	        		// The checkbox is read from preferences on every bind, which replaces the
	        		// row's in-memory value with the stored one.
	        		sdData.bCBenabled = readSetting(SettingsActivity.this, sdData.key);
	        		holder.cbSetting.setChecked(sdData.bCBenabled);
	        	}
	        	break;
	        	case SettingsItem.TYPE_SETTING_NORMAL:
	        	{
	        		// Plain setting rows reuse the device sub-layout without the trash icon, with
	        		// the name as the title and the detail as the second line.
	        		holder.llDevice.setVisibility(View.VISIBLE);
	        		holder.ivTrash.setVisibility(View.GONE);
	        		holder.tvDevice.setText(sdData.name);
	        		holder.tvSerial.setText(sdData.detail);
	        	}
	        	break;
	        	case SettingsItem.TYPE_SEPARATOR:
	        	{
	        		holder.llSeparator.setVisibility(View.VISIBLE);
	        		holder.tvSeparator.setText(sdData.name);
	        	}
	        	break;
	        	case SettingsItem.TYPE_DEVICE:
	        	{
	        		holder.llSeparatorVertical.setVisibility(View.VISIBLE);
	        		holder.llDevice.setVisibility(View.VISIBLE);
	        		holder.ivTrash.setVisibility(View.VISIBLE);
	        		holder.tvDevice.setText(sdData.name);
	        		holder.tvSerial.setText(sdData.detail);

	        		// Set again on every bind so that a recycled view acts on the row it shows
	        		// now, through the captured sdData.
	        		holder.ivTrash.setOnClickListener(new View.OnClickListener()
		        	{
						@Override
						public void onClick(View v)
						{
							CharSequence[] items = { getString(R.string.Rename), getString(R.string.Remove) };

							AlertDialog.Builder bld = new AlertDialog.Builder(context);
							bld.setTitle(sdData.name);
							bld.setItems(items, new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int item)
								{
									// Item 0 renames and item 1 removes, matching the order of the
									// items array above.
									if(item==0)
									{
										SettingsActivity.this.renameDeviceDialog(sdData);
									}
									else if(item==1)
									{
										SettingsActivity.this.removeDeviceDialog(sdData);
									}
								}
							});
							AlertDialog al = bld.create();
							al.show();
						}
						});
	        	}
	        	break;
	        	case SettingsItem.TYPE_NODEVICES:
	        		holder.llNoDevices.setVisibility(View.VISIBLE);
	        		break;
	        }


	        // A divider is shown above every non-header row except the first; at position 1, the
	        // first checkbox under General, it shows, while the header at position 4 hides it.
	        holder.llLine.setVisibility(View.GONE);
	        if(data.size()>1 && position>0)
	        {
	        	SettingsItem sdDataPrev = data.get(position-1);
	        	if(sdData.type != SettingsItem.TYPE_SEPARATOR)
	        		holder.llLine.setVisibility(View.VISIBLE);
	        }

	        return row;
	    }
	}

	private void renameDeviceDialog(final SettingsItem sdData)
	{
		// Given the device's current name and serial; only a successful rename reloads the list.
		RenameDeviceAlertDialog rdad = new RenameDeviceAlertDialog(this, sdData.name, sdData.detail)
		{
			@Override
			public void onRenameFinished(boolean bOK)
			{
				if(bOK)
				{
					LoadSettingsAsync lsAsync = new LoadSettingsAsync();
					lsAsync.execute();
				}
			}
		};
		rdad.show();
	}

	private void removeDeviceDialog(final SettingsItem sdData)
	{
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(getString(R.string.RemoveDevice)+" \""+sdData.name+"\"?");
		bld.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				//remove the thing from OUdieRpc.
				COudieRpc.RemoveDevice(sdData.detail);
				// The device is removed by the serial held in detail, then the device store is
				// saved.
				COudieRpc.Save();

				//if its connected, disconnect it.
				if(BTProxyService.clients!=null && BTProxyService.clients.size()>0)
				{
					// Only the first connected client whose device serial matches is stopped; the
					// loop then ends.
					for(int i=0;i<BTProxyService.clients.size();i++)
					{
						BTProxyService.Client client = BTProxyService.clients.get(i);
						if(client.oudieDevice!=null && sdData.detail.compareTo(client.oudieDevice.getSerial())==0)
						{
							client.stopReadWrite();
							CTrace.Log("OUdieLive - SettingsActivity - Client " + client.getNiceName()+ " Disconected and unpaired");
							break;
						}
					}
				}

				//refresh list
				LoadSettingsAsync lsAsync = new LoadSettingsAsync();
				// The list is rebuilt so the removed device's row disappears, or the placeholder
				// appears if no devices remain.
				lsAsync.execute();

				dialog.dismiss();
			}
		});
		bld.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		AlertDialog al = bld.create();
		al.show();

	}

	@Override
	protected void onStart()
	{
		// Enables the up arrow, which onOptionsItemSelected handles as a back press.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		super.onStart();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (android.R.id.home == item.getItemId())
			onBackPressed();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result from the battery picker is stored; a cancelled pick or a null Intent
		// leaves the setting as it was.
		if(requestCode==BatteryLevelActivity.REQUEST_BATTERY_LEVEL_ACTIVITY && resultCode==Activity.RESULT_OK)
		{
			if(data==null) return;

			// If the extra is missing, 10 is stored, the same value as getDefaultForIntSetting.
			int val = data.getIntExtra(BatteryLevelActivity.EXTRA_BATTERY_LEVEL_SELECTED, 10);
			writeSettingInt(this, SETTINGS_KEY_OL_BATTERY_LEVEL, val);

			LoadSettingsAsync lsAsync = new LoadSettingsAsync();
			lsAsync.execute();
		}
	}

	static
	{
		// Loaded when the class is first initialized, which is before any instance of this
		// activity is created.
		System.loadLibrary("OudieLive");
	}

}
