/*
 * Shows and edits the live-tracking settings, all kept in the private SharedPreferences file
 * LT24_PREFS. onCreate starts LoadLTSettings, which builds the row list in the background and
 * attaches the adapter afterwards. Clicks on enabled rows open one of three dialogs chosen by the
 * row's key. Each dialog writes its preference, changes that row's detail in place and refreshes
 * the adapter. The account dialog stays open while LoginLiveTrack24Test runs, and that task's
 * result stores the valid-account flag and enables or disables the privacy and interval rows. The
 * static read and write helpers are also used by LoginLiveTrack24.
 */
package com.brividex.nuilibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.brividex.cloud.CLiveTrack24;
import com.splunk.mint.Mint;

import java.util.ArrayList;

public class Settings_LiveTrackingActivity extends AppCompatActivity {
	ListView lvLT;
	LTAdapter adapter;
	/**
	 * Built by LoadLTSettings and addressed by list position from the click handler and the
	 * dialogs, so the row order matters: separator, account, privacy, interval, warning separator.
	 */
	ArrayList<LTItem> items;

	/**
	 * Set in onStart and cleared in onStop.
	 */
	boolean activity_running = false;
	
	public static final String LT24_PREFS = "lt24_preferences";
	public static final String KEY_LT24_USERNAME = "key_lt24_username";
	public static final String KEY_LT24_PASSWORD = "key_lt24_password";
	/**
	 * Stored as 1 after a successful login, and as 0 after a failure with one of the credential
	 * error codes; a missing value reads as 0, meaning not valid.
	 */
	private static final String KEY_LT24_VALID_ACCOUNT = "key_lt24_valid_account";
	public static final String KEY_LT24_PRIVACY = "key_lt24_privacy";
	public static final String KEY_LT24_INTERVAL = "key_lt24_interval";
	
	/**
	 * Index into R.array.lt24_privacy_array, used when no privacy choice has been saved.
	 */
	public static int DEFAULT_SETTING_LT24_PRIVACY = 2;
	/**
	 * The interval is stored in milliseconds; 10000 ms is 10 s, which is index 1 of
	 * tracking_interval_items.
	 */
	public static int DEFAULT_SETTING_LT24_INTERVAL = 10000; // 10s		
	/**
	 * Choices offered by the interval seek bar; the seek bar's progress is an index into this
	 * array.
	 */
	final int [] tracking_interval_items = {5,10,20,30,60,2*60,5*60,10*60}; // sec
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_livetracking);
		
		lvLT = (ListView) findViewById(R.id.lvSettingsLiveTracking);
		lvLT.setOnItemClickListener(oicl);
		
		// Rows are built asynchronously, so the ListView has no adapter until
		// LoadLTSettings.onPostExecute runs.
		new LoadLTSettings().execute();		
	}

	@Override
	protected void onStart() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		super.onStart();
		activity_running = true;
	}

	@Override
	protected void onStop() {
		activity_running = false;
		super.onStop();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow acts like back; the super call still runs afterwards.
		if (android.R.id.home == item.getItemId()) {
			// app icon in actionbar clicked; go home
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	class LoadLTSettings extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The list is recreated on the UI thread before the background step fills it.
			items = new ArrayList<LTItem>();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// read LiveTrack24 settings
			boolean lt24ValidAccount = haveValidLT24Account(Settings_LiveTrackingActivity.this);
			String lt24Uname = readSettingString(Settings_LiveTrackingActivity.this, KEY_LT24_USERNAME);					
			// A stored name that is not flagged valid gets the login-failed suffix; a missing or
			// empty name is replaced by the no-account text.
			if(lt24Uname != null && lt24Uname.length() > 0){				
				if(!lt24ValidAccount)
					lt24Uname += " ("+getString(R.string.LoginFailed)+")";			
			} else {
				lt24Uname = getString(R.string.NoAccountSet);				
			} 			
			
			// The saved index is used directly as a position in the privacy string array below.
			int lt24privacyIndex = readSettingInt(Settings_LiveTrackingActivity.this, KEY_LT24_PRIVACY, DEFAULT_SETTING_LT24_PRIVACY);
			String [] lt24privacies = getResources().getStringArray(R.array.lt24_privacy_array);
			
			int lt24interval = readSettingInt(Settings_LiveTrackingActivity.this, KEY_LT24_INTERVAL, DEFAULT_SETTING_LT24_INTERVAL);
			// Milliseconds become seconds for display, e.g. 120000 gives 120 and then "2 min".
			String lt24IntervalString = secsToString(lt24interval/1000);
			
			items.add(new LTItem("LiveTrack24"));
			// The account row is always enabled so a login can be attempted; the privacy and
			// interval rows are enabled only with a valid account.
			items.add(new LTItem(getString(R.string.Account), lt24Uname, true, KEY_LT24_USERNAME));
			items.add(new LTItem(getString(R.string.Privacy), lt24privacies[lt24privacyIndex], lt24ValidAccount, KEY_LT24_PRIVACY));
			items.add(new LTItem(getString(R.string.TrackingInterval), lt24IntervalString, lt24ValidAccount, KEY_LT24_INTERVAL));
			items.add(new LTItem(getString(R.string.Warning).toUpperCase() + ":\n" + getString(R.string.LiveTrackingWarning)));
			
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// The adapter wraps the same items list, so later in-place edits plus
			// notifyDataSetChanged refresh the rows.
			adapter = new LTAdapter(Settings_LiveTrackingActivity.this, R.layout.settings_livetracking_list_item, items);
			lvLT.setAdapter(adapter);
		}
	};
	
	AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position maps straight into items because the adapter shows that same list.
			LTItem item = items.get(position);
			// Separator rows and disabled rows ignore clicks; the type check comes first because
			// separators carry no key.
			if(item.type == LTItem.TYPE_ITEM){
				if(item.enabled == true){
					if(item.key.compareTo(KEY_LT24_USERNAME) == 0 || item.key.compareTo(KEY_LT24_PASSWORD) == 0){
						showLT24AccountDialog(position);
					} else if(item.key.compareTo(KEY_LT24_PRIVACY) == 0){
						showLT24PrivacyDialog(position);
					} else if(item.key.compareTo(KEY_LT24_INTERVAL) == 0){
						showLT24IntervalDialog(position);
					}
				}
			}
		}		
	};

	public static String readSettingString(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(LT24_PREFS, Context.MODE_PRIVATE);
		// Returns an empty string when the key is absent.
		return pref.getString(key, "");
	}

	public static int readSettingInt(Context context, String key, int defaultValue){		
		SharedPreferences pref = context.getSharedPreferences(LT24_PREFS, Context.MODE_PRIVATE);
		return pref.getInt(key, defaultValue);	
	}
	
	public static void writeSetting(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(LT24_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously; each helper opens the file and saves a single key.
		editor.commit();
	}
	
	public static void writeSetting(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(LT24_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();		
	}
	
	public static boolean haveValidLT24Account(Context context){
		int valid = readSettingInt(context, KEY_LT24_VALID_ACCOUNT, 0);
		// Any positive stored value counts as a valid account.
		return (valid > 0 ? true : false);
	}
	
	/**
	 * One list row: either a setting with a title, detail, enabled state and preference key, or a
	 * separator that has only a title.
	 */
	public class LTItem {
		public static final int TYPE_ITEM = 0;
		public static final int TYPE_SEPARATOR = 1; 
		
		String title;
		String detail;
		boolean enabled;
		String key;
		int type;
		
		public LTItem(String title, String detail, boolean enabled, String key){
			this.title = title;
			this.detail = detail;
			this.enabled = enabled;
			this.type = TYPE_ITEM;
			this.key = key;
		}
		
		/**
		 * Separator rows leave detail and key null and enabled false.
		 */
		public LTItem(String separator){
			title = separator;
			type = TYPE_SEPARATOR;
		}
	}
	
	public class LTAdapter extends ArrayAdapter<LTItem> {
		Context context;
		int layoutResourceId;
		ArrayList<LTItem> data = null;

		public LTAdapter(Context context, int layoutResourceId,
				ArrayList<LTItem> data) {
			super(context, layoutResourceId, data);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = data;
		}

		/**
		 * Reuses convertView through the LTHolder kept in its tag, so the lookups happen only when
		 * a row is first inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row = convertView;
			LTHolder holder;

			if (row == null) {
				LayoutInflater inflater = ((Activity) context)
						.getLayoutInflater();
				row = inflater.inflate(layoutResourceId, parent, false);

				holder = new LTHolder();
				holder.rlItem = (RelativeLayout) row
						.findViewById(R.id.rlSettingsLiveTrackItem);
				holder.llSeparator = (LinearLayout) row
						.findViewById(R.id.llSettingsLivetrackSeparator);
				holder.tvTitle = (TextView) row
						.findViewById(R.id.tvSettingsLivetrackTitle);
				holder.tvDetail = (TextView) row
						.findViewById(R.id.tvSettingsLivetrackDetail);
				holder.tvSeparator = (TextView) row
						.findViewById(R.id.tvSettingsLivetrackSeparator);

				row.setTag(holder);
			} else {
				holder = (LTHolder) row.getTag();
			}

			LTItem dat = data.get(position);

			// Both containers are hidden first because a recycled row may have shown the other
			// type; only the one matching the row's type is shown again.
			holder.rlItem.setVisibility(View.GONE);
			holder.llSeparator.setVisibility(View.GONE);

			switch (dat.type) {
			case LTItem.TYPE_ITEM:
				holder.rlItem.setVisibility(View.VISIBLE);
				holder.tvTitle.setText(dat.title);
				holder.tvDetail.setText(dat.detail);
				// Enabled rows use light text, and disabled rows are greyed out.
				if(dat.enabled){
					holder.tvTitle.setTextColor(Color.WHITE);
					holder.tvDetail.setTextColor(getResources().getColor(R.color.DirtyWhite));
				}else{
					holder.tvTitle.setTextColor(Color.GRAY);
					holder.tvDetail.setTextColor(Color.GRAY);
				}
				break;
			case LTItem.TYPE_SEPARATOR:
				holder.llSeparator.setVisibility(View.VISIBLE);
				holder.tvSeparator.setText(dat.title);
				break;

			}
			return row;
		}

		class LTHolder {
			RelativeLayout rlItem;
			LinearLayout llSeparator;
			TextView tvTitle;
			TextView tvDetail;
			TextView tvSeparator;
		}
	}
	// showLT24AccountDialog
	private void showLT24AccountDialog(final int settingIndex){
		// The dialog is pre-filled with the stored credentials.
		LinearLayout llLogin = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_dialog_login, null);
		final EditText etUsername = (EditText) llLogin.findViewById(R.id.etCustomDialogLoginUsername);
		final EditText etPassword = (EditText) llLogin.findViewById(R.id.etCustomDialogLoginPassword);
		String usnm = readSettingString(Settings_LiveTrackingActivity.this, KEY_LT24_USERNAME);
		String pass = readSettingString(Settings_LiveTrackingActivity.this, KEY_LT24_PASSWORD);
						
		etUsername.setText(usnm);
		etPassword.setText(pass);
								
		AlertDialog.Builder builder = new AlertDialog.Builder(this);	
		
		builder.setView(llLogin);		
		builder.setCancelable(true);
		// The listener only makes the builder create the button; the real handler is attached
		// after show().
		builder.setPositiveButton(R.string.Login, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// do loging and later dismiss dialog if login was successfull...				
			}
		});
		builder.setNegativeButton(R.string.Cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {


					}
				});
								
		final AlertDialog dialog = builder.create();		
		dialog.show();
		
		
		// getButton returns the button only after show(); replacing its click listener stops the
		// dialog from closing by itself, so it stays open until a successful login dismisses it.
		Button btnPos = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		
		if(btnPos != null){
			
			btnPos.setOnClickListener(new View.OnClickListener() {							
				@Override
				public void onClick(View v) {
										
					// write setting					
					
					writeSetting(Settings_LiveTrackingActivity.this, KEY_LT24_USERNAME, etUsername.getText().toString());
					writeSetting(Settings_LiveTrackingActivity.this, KEY_LT24_PASSWORD, etPassword.getText().toString());
					
					// The credentials are saved before the task starts because LoginLiveTrack24
					// reads them from preferences in onPreExecute, not from the text fields.
					String APP_VERSION = Functions.getLT24AppVersion(Settings_LiveTrackingActivity.this);
					String DEVICE_MODEL = Functions.getDeviceName();
					String DEVICE_ID = Functions.getDeviceID(Settings_LiveTrackingActivity.this);
						
					CLiveTrack24 lt24local = new CLiveTrack24(APP_VERSION, DEVICE_MODEL, DEVICE_ID);
					
					// settingIndex tells the task which row to update, and the dialog is passed so
					// a successful login can close it.
					LoginLiveTrack24Test loginTest = new LoginLiveTrack24Test(Settings_LiveTrackingActivity.this,  lt24local, settingIndex, dialog);
					loginTest.execute();
				}
			});
		} else {
			// If the positive button can't be found, the dialog is closed, an error is shown and a
			// report is sent through Mint.
			dialog.dismiss();			
			Functions.showErrorDialog(this, "Error showing dialog.");			
			// debug
			Exception e  = new Exception("Error showing LiveTrack24 Login dialog. Code=17241061");
			Mint.logExceptionMessage("No Crash", "Manual pushed report", e);	
		}
	};
	
	// showLT24PrivacyDialog
	private void showLT24PrivacyDialog(final int settingIndex){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.Privacy));		
		builder.setItems(R.array.lt24_privacy_array, new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String [] pa = getResources().getStringArray(R.array.lt24_privacy_array);				
				// The privacy choice is stored as the list index, which is also how LoadLTSettings
				// reads it back.
				writeSetting(Settings_LiveTrackingActivity.this, KEY_LT24_PRIVACY, which);
				LTItem itemTmp = items.get(settingIndex);				
				itemTmp.detail = pa[which];
				adapter.notifyDataSetChanged();									
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();	
	}

	/**
	 * Values under 60 show as seconds; others show as whole minutes by integer division, e.g. 90
	 * gives "1 min" and 300 gives "5 min".
	 */
	private String secsToString(int secs){
		String r = "";
		if(secs < 60)
			r = secs + " s";
		else {
			r = (secs/60) + " min";
		}
		return r;
	}
	
	// showLT24IntervalDialog
	private void showLT24IntervalDialog(final int settingIndex){
		final LinearLayout llSBDialog = (LinearLayout)getLayoutInflater().inflate(R.layout.custom_dialog_seekbar, null);
		final SeekBar sb = (SeekBar)llSBDialog.findViewById(R.id.sbCustomDialogSeekBar);		
		// The maximum is length-1, so every progress value is a valid index into
		// tracking_interval_items.
		sb.setMax(tracking_interval_items.length-1);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				TextView tv = (TextView)llSBDialog.findViewById(R.id.tvCustomDialogSeekBar);
				int p = tracking_interval_items[progress];				
				if(p < 60){
					tv.setText(p + " s");
				} else {
					tv.setText((p/60) + " min");
				}				
			}
		});		
		int interval = readSettingInt(Settings_LiveTrackingActivity.this, KEY_LT24_INTERVAL, DEFAULT_SETTING_LT24_INTERVAL);
		// Integer division turns the stored milliseconds into whole seconds.
		interval /= 1000; // sec
		// If the stored interval matches no choice, index 1 is used; e.g. 15000 ms gives 15, no
		// match, so the bar starts at 10 s.
		int index = 1;
		for(int i=0; i<tracking_interval_items.length; i++){
			if(tracking_interval_items[i] == interval){
				index = i;
				break;
			}
		}
		sb.setProgress(index);		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.TrackingInterval));
		builder.setView(llSBDialog);
		
		builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {				
				int p = tracking_interval_items[sb.getProgress()];
				String detail = secsToString(p);
				// Converts seconds to milliseconds; for values of 60 and more, (p/60)*60 equals p
				// because every such choice is a whole number of minutes, e.g. 120 gives 120000.
				if(p < 60){
					p *= 1000; // to ms
				} else {
					p = (p / 60) *60 * 1000; // to ms					
				}				
				writeSetting(Settings_LiveTrackingActivity.this, KEY_LT24_INTERVAL, p);
				LTItem itemTmp = items.get(settingIndex);
				itemTmp.detail = detail;
				adapter.notifyDataSetChanged();												
			}
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}	
	/**
	 * Adds a progress dialog and the list and dialog updates to the base login task.
	 */
	class LoginLiveTrack24Test extends LoginLiveTrack24 {
		ProgressDialog pd;
		int settingsIndex;
		AlertDialog dialog;

		public LoginLiveTrack24Test(Context context, CLiveTrack24 lt24, int settingsIndex, AlertDialog dialog) {
			super(context, lt24);
			this.settingsIndex = settingsIndex; 
			this.dialog = dialog;
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog is shown before the base connectivity check and can't be
			// cancelled; it stays up until onPostExecute.
			pd = ProgressDialog.show(context, null, getString(R.string.LoggingInPleaseWait), false, false);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean bLogin) {
			// The base class clears the running flag first.
			super.onPostExecute(bLogin);
			// All UI updates, including dismissing the progress dialog, happen unless the activity
			// is already destroyed; a result that arrives while it is stopped is shown on return.
			if(!isDestroyed()){
				// With no connection, only a message is shown; the rows and flag are untouched and
				// the account dialog stays open.
				if(errorCode == ERROR_CODE_NO_INTERNET){
					Toast.makeText(context, getString(R.string.NoInternetConnection), Toast.LENGTH_LONG).show();					
				} else {
					// update values in LV 
					LTItem itemTmp = items.get(settingsIndex);
					boolean enableLT24Settings = false;
					if(bLogin){
						enableLT24Settings = true;
						// have valid LT24 account
						writeSetting(context, KEY_LT24_VALID_ACCOUNT, 1);
						Toast.makeText(context, getString(R.string.LoginSuccess), Toast.LENGTH_SHORT).show();						
						// USERNAME is the inherited field read from preferences in onPreExecute,
						// i.e. the name just saved.
						itemTmp.detail = USERNAME;
						// close dialog
						if(dialog != null && dialog.isShowing())
							dialog.dismiss();
					} else {
						String message = getString(R.string.LoginFailed);
						// Only these codes reset the stored valid-account flag; other failures
						// leave it as it was while still disabling the rows.
						if(errorCode == 20 || errorCode == 22 || errorCode == 11){
							writeSetting(context, KEY_LT24_VALID_ACCOUNT, 0);
							message += "\n" + "False username or password";
							enableLT24Settings = false;
						}
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();					
						// The detail text matches the format LoadLTSettings uses for the same
						// states.
						if(USERNAME != null && USERNAME.length() > 0){
							itemTmp.detail = USERNAME + " (" + getString(R.string.LoginFailed) + ")";						
						} else {
							itemTmp.detail = getString(R.string.NoAccountSet);
							enableLT24Settings = false;
						}
					}
					
					// update all LT24 settings (enable/disable)
					for(int i=0; i<items.size(); i++){
						LTItem itm = items.get(i);
						if(itm.type == LTItem.TYPE_ITEM){
							if(itm.key.compareTo(KEY_LT24_PRIVACY) == 0 || itm.key.compareTo(KEY_LT24_INTERVAL) == 0){
								itm.enabled = enableLT24Settings;
							}
						}						
					}
					adapter.notifyDataSetChanged();
				}
						
				// The progress dialog is dismissed in both branches, after the rows have been
				// updated.
				if(pd != null && pd.isShowing())
					pd.dismiss();
			}			
		}
	}
}
