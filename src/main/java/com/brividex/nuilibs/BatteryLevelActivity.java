/*
 * Lets the user pick a battery level from 0 to 80 on a seek bar and returns it to the caller. The
 * starting value comes from the launch intent's extra, or 10 when it is absent. OK returns
 * RESULT_OK with the launch intent carrying the chosen level. Cancel returns RESULT_CANCELED with
 * no data.
 */
package com.brividex.nuilibs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class BatteryLevelActivity extends Activity {

	public static final int BATTERY_LEVEL_MAX = 80;
	public static final int BATTERY_LEVEL_DEFAULT = 10;
	public static String EXTRA_BATTERY_LEVEL = "extra_battery_level";
	public static String EXTRA_BATTERY_LEVEL_SELECTED = "extra_battery_level_selected";
	public static int REQUEST_BATTERY_LEVEL_ACTIVITY = 12;
	
	Button btnOk, btnCancel;
	TextView tvBatLevel;
	SeekBar sbLevel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.battery_level);
		
		btnOk = (Button) findViewById(R.id.button_stop_recording_settings_OK);
		btnCancel = (Button) findViewById(R.id.button_stop_recording_settings_CANCEL);
		tvBatLevel = (TextView) findViewById(R.id.textViewBatteryLevel);
		sbLevel = (SeekBar) findViewById(R.id.seekBarBatteryLevel);
		
		btnOk.setOnClickListener(onOk);
		btnCancel.setOnClickListener(onCancel);
		
		sbLevel.setMax(BATTERY_LEVEL_MAX);
		sbLevel.setOnSeekBarChangeListener(osbcl);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so after a pause the bar goes back to the launch value. The text
		// shows the raw extra while the bar clamps to its range: an extra of 95 shows "95", but
		// the bar, and so the returned value, is 80.
		int batLevel = getIntent().getIntExtra(EXTRA_BATTERY_LEVEL, BATTERY_LEVEL_DEFAULT);
		tvBatLevel.setText(""+batLevel);
		sbLevel.setProgress(batLevel);
	}
	
	View.OnClickListener onOk = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int batLevel = sbLevel.getProgress();
			// The launch intent itself is sent back, so its original extras travel with the
			// result.
			Intent data = getIntent();
			data.putExtra(EXTRA_BATTERY_LEVEL_SELECTED, batLevel);
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	};
	
	View.OnClickListener onCancel = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	};
	
	SeekBar.OnSeekBarChangeListener osbcl = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		
		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			tvBatLevel.setText(""+sbLevel.getProgress());
		}
	};	
}
