package com.brividex.nuilibs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brividex.nuilibs.imageroll.ImageRoll;
import com.brividex.nuilibs.imageroll.ImageRollLoader;
import com.brividex.nuilibs.images.ImageItem;
import com.brividex.nuilibs.images.ImageItemBase;
import com.brividex.nuilibs.images.ImagesUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Flight details screen built from intent extras. The flight state is kept in static fields so the
 * nested loader and uploader classes and ShareChoosePlatformActivity can read it, and every
 * instance shares it.
 */
public class FlightInfoBaseActivity extends AppCompatActivity implements View.OnClickListener
{
	
	static protected String flight_full_path;
	static protected String flight_name;
	static protected boolean isOnCloud = false;
	static public int PROJECT;
	static protected boolean uploadImagesAfterFlight = false;
	static public boolean isInForeground = false;
	static public boolean activityRunning = false;
	static protected boolean takeoff = false;
	
	protected TextView tvFlightName, tvStart, tvEnd, tvDur, tvDate;
	protected Button btnCloud, btnUploadTo;
	protected ImageButton ibtnUploadImages;
	protected ProgressDialog pd;
	protected ImageRoll ir;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_info);
		
		// Static values outlive the activity, so this flag is reset each time the screen is
		// created.
		uploadImagesAfterFlight = false;
		this.tvFlightName = (TextView) findViewById(R.id.textViewFlightName);
		tvStart = (TextView) findViewById(R.id.textView_Log_Start);
		tvEnd = (TextView) findViewById(R.id.TextViewLogEnd);
		tvDur = (TextView) findViewById(R.id.textViewInfo_Duration);
		tvDate = (TextView) findViewById(R.id.TextView_info_date);

		btnUploadTo = (Button) findViewById(R.id.buttonUploadToAnPlatform);
		btnCloud = (Button) findViewById(R.id.buttonUploadToCloud);
		ir = (ImageRoll) findViewById(R.id.irFlightInfo);
		ibtnUploadImages = (ImageButton) findViewById(R.id.ibtnUploadImages);
		
		ir.setOnImageItemClickListener(onImageClick);
		ir.startLoading();
		
		enable_disable_ibtnImage(false);
		btnUploadTo.setText(getString(R.string.UploadTo) + "...");
		
		try
		{
			// getExtras() is null when the intent carries no extras; the resulting
			// NullPointerException closes the screen before the path is used.
			flight_full_path = getIntent().getExtras().getString("extra_filename");
			isOnCloud = getIntent().getExtras().getBoolean("extra_is_on_cloud");
		}
		catch (NullPointerException e1)
		{
			e1.printStackTrace();
			finish();
			return;
		}
		
		flight_name = new File(flight_full_path).getName();

		this.tvFlightName.setText(flight_name);
		
		// A missing time extra reads as 0, which is the epoch.
		Date d_start = new Date(getIntent().getExtras().getLong("extra_start_time"));
		Date d_end = new Date(getIntent().getExtras().getLong("extra_end_time"));
		Date d_first_fix = new Date(getIntent().getExtras().getLong("extra_first_fix"));
		Date d_last_fix = new Date(getIntent().getExtras().getLong("extra_last_fix"));

		// use gmt_string so can display the fix time of the iGC file w/o taking account of the locale of the phone
		String[] temp = d_start.toGMTString().split(" ");
		this.tvStart.setText(temp[3]); // 3 is the position in the array of the part containing hours
		
		temp = d_end.toGMTString().split(" ");
		this.tvEnd.setText(temp[3]);
		this.tvDur.setText(calc_duration(d_start, d_end, true));
		
		// Also sets the static takeoff flag, which gates image upload and is passed on to the
		// platform chooser.
		if (takeoffDetected(d_start, d_end))
		{
			this.tvDate.setText(localeDate(d_start, getApplicationContext()));
			takeoff = true;
		}
		else
		{
			this.tvDate.setText(getString(R.string.NOtakeoffDetected));
			takeoff = false;
		}
		
		// Set before the loader starts so that its onPostExecute applies its results.
		isInForeground = true;
		// The loader receives the first and last fix times, in milliseconds, as its two
		// parameters.
		new LoadImages(this, ir, flight_full_path).execute(d_first_fix.getTime(), d_last_fix.getTime());
				
	}
	

	@Override
	protected void onStart()
	{
		// UploadImages only dismisses the progress dialog while this is true.
		activityRunning = true;
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		activityRunning = false;
		super.onStop();
	}
	

	
	/**
	 * The threshold is 1000*60*60*0 = 0 ms, so any positive span counts as a takeoff. Equal or
	 * reversed times do not.
	 */
	public static boolean takeoffDetected(Date startTime, Date endTime)
	{
		if ((endTime.getTime() - startTime.getTime()) > (1000 * 60 * 60 * 0))
			return true;
		else
			return false;
	}
	
	protected void enable_disable_ibtnImage(boolean yes)
	{
		ibtnUploadImages.setEnabled(yes);
		if (yes)
			ibtnUploadImages.setImageDrawable(getResources().getDrawable(R.drawable.cloud_upload_icon));
		else
			ibtnUploadImages.setImageDrawable(getResources().getDrawable(R.drawable.cloud_upload_icon_disabled));
	}
	
	protected void enable_disable_cloud_button(boolean yes)
	{
		btnCloud.setEnabled(yes);	
	}
	

	
/* image managment start */
	ImageItemBase.ImageItemClickListener onImageClick = new ImageItemBase.ImageItemClickListener()
	{
		@Override
		public void onImageItemClicked(View view, ImageItem item, int position)
		{
			toggleUploadImagesButton();
		}
	};
	
	
	/**
	 * position is a row index into all external images, in the provider's default order.
	 */
	public String getPicturePath(int position)
	{
		String[] projection = { MediaStore.Images.Media.DATA };

		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
		cursor.moveToPosition(position);
		String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		cursor.close();
		return filePath;
	}
	
	
	protected class LoadImages extends ImageRollLoader
	{
		public LoadImages(Context context, ImageRoll ir, String filepath)
		{
			super(context, ir, filepath);
		}

		@Override
		protected void onPostExecute(Boolean hasSelected)
		{		
			// Results are dropped while isInForeground is false. This file only ever sets it to
			// true, in onCreate.
			if (isInForeground)
			{
				super.onPostExecute(hasSelected);

				// The upload button is re-evaluated only after a takeoff and when the loader
				// reports a selection.
				if (takeoff)
					if (hasSelected)	
						toggleUploadImagesButton();
				
			}		
		}
	}
	
	
	protected class UploadImages extends ImagesUploader
	{
		public UploadImages(Context context, ArrayList<ImageItem> images, String password, String plugin_name)
		{
			super(context, images, password, plugin_name);
		}

		@Override
		protected void onPostExecute(Integer res)
		{
			if (isInForeground)
			{
				// pd must already have been created by showPd; it is only touched while the
				// activity is started.
				if (activityRunning)
					if (pd.isShowing())
						pd.dismiss();
				
				// Only a result of 0 marks the selected images as uploaded.
				if (res == 0)
					ir.markSelectedImagesAsUploaded();
				
				super.onPostExecute(res);
				// The button is refreshed last so it reflects the selection after marking.
				toggleUploadImagesButton();
			}
		}
	}
	
	public void toggleUploadImagesButton()
	{
		boolean hasSelected = ir.anyImagesChecked();
		
		// project 3 only allows image upload for flights already on the cloud
		if (PROJECT != 3)
			enable_disable_ibtnImage(hasSelected);
		else
			enable_disable_ibtnImage(hasSelected && isOnCloud);	
	}
	
	protected void showPd()
	{
		// Indeterminate and not cancelable; kept in pd so UploadImages can dismiss it.
		this.pd = ProgressDialog.show(this, "", getString(R.string.UploadingToSeeYouCloud), false, false);
	}
	/* image managment end */

	
	/**
	 * @param d - Date to round
	 * @return round time to nearest minute
	 */
	public static Date roundToMinutes(Date d)
	{

		// Mutates and returns the same Date. 12:34:30 becomes 12:35:00 and 12:34:29 becomes
		// 12:34:00. setMinutes(60) rolls over into the next hour.
		if (d.getSeconds() >= 30)
		{
			d.setSeconds(0);
			d.setMinutes(d.getMinutes() + 1);
		}
		else
			d.setSeconds(0);

		return d;
	}
	
	/**
	 * 
	 * @param start_time
	 * @param end_time
	 * @return the duration between start and end time in the format hh:mm:ss when precise, otherwise hh:mm
	 */
	public static String calc_duration(Date start_time, Date end_time, boolean precise)
	{
		if (!precise)
		{
			// Rounding changes the caller's Date objects in place.
			start_time = roundToMinutes(start_time);
			end_time = roundToMinutes(end_time);
		}

		Date d;
		d = new Date(end_time.getTime() - start_time.getTime());
		/*
		 * note that still the .toGMTString method works even that the method is deprecated
		 * subtracting the dates with .getTime method instead of using the deprecated methods
		 * is important because the d.getHours() uses the current default tz. rather then gmt
		 * so not good for duration computation
		 */
		String gmt = d.toGMTString();

		String[] t = gmt.split("[ ]"); // split by spaces
		String hms = t[3]; // the first gmt item to be displayed
		String[] temp = hms.split("[:]");

		// add 24 hours for every full day of the duration
		int d1hours = (int) ((end_time.getTime() - start_time.getTime()) / 86400000L) * 24;
		int d1minutes = Integer.parseInt(temp[1]);
		String hours = String.valueOf(Integer.parseInt(temp[0]) + d1hours);
		String minutes = String.valueOf(d1minutes);
		String seconds = temp[2];
		
		// Pads to two digits; hours of 100 or more keep all their digits.
		if (hours.length() == 1)
			hours = "0" + hours;

		if (minutes.length() == 1)
			minutes = "0" + minutes;

		if (seconds.length() == 1)
			seconds = "0" + seconds;

		if (!precise)
			return hours + ":" + minutes;

		// precise duration includes the seconds as well
		return hours + ":" + minutes + ":" + seconds;
	}
	
	/**
	 * 
	 * @param d - a date to convert to locale string.
	 * @param ctx - a context object
	 * @return the date in local format date 
	 */
	public static String localeDate(Date d, Context ctx)
	{
		// Follows the user's system date format setting.
		java.text.DateFormat df = DateFormat.getDateFormat(ctx);
		return df.format(d);
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.btnOpenWith)
		{
			Functions.openWithSeeYou(this, flight_full_path);
		}
		else if (id == R.id.btnShare)
		{
			Functions.shareFlight(this, flight_full_path);
		}
		else if (id == R.id.buttonUploadToAnPlatform)
		{
			// State is handed over through static fields before the chooser starts; the result
			// comes back under request code 1707.
			ShareChoosePlatformActivity.flight_path = flight_full_path;
			ShareChoosePlatformActivity.PROJECT = PROJECT;
			ShareChoosePlatformActivity.flight_takeoff = takeoff;
			startActivityForResult(new Intent(this, ShareChoosePlatformActivity.class), ShareChoosePlatformActivity.REQUEST_CODE_UPLOAD_TO);
		}

	}

}
