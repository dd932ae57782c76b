package com.brividex.nuilibs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * This is class which handle the upload notification on devices with api versions below 14 
 */
public class FlightUploadNotificationHandler2x
{
	/**
	 * These lists are static, so all instances share them, and every constructor clears them. The
	 * counts therefore cover only uploads since the latest handler was created.
	 */
	private  static ArrayList<String> uploadSuccess;
	private  static ArrayList<String> uploadFail;	
	private final String COLOR_SEARCH_RECURSE_TIP   = "SOME_SAMPLE_TEXT";
	private Context context;
	private Integer notification_text_color = null;
	private NotificationManager notificationManager = null;
	private Notification upload_notification = null;
	private Notification finish_notification = null;
	
	/**
	 * Constructor with context
	 * @param ctx - a context object
	 */
	public FlightUploadNotificationHandler2x(Context ctx)
	{
		this.context = ctx;
		uploadSuccess = new ArrayList<String>();
		uploadFail = new ArrayList<String>();
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Must run before the create methods, because setTextColor unboxes notification_text_color
		// and would throw if it were null.
		extractColors();
		createUploadNotif();
		createFinishNotif();
	}
	/**
	 * Prepares the upload notification to be shown and forces the user to wait during upload
	 */
	private void createUploadNotif()
	{
		this.upload_notification = new Notification(android.R.drawable.stat_sys_upload, context.getString(R.string.UploadingToSeeYouCloud), System.currentTimeMillis());
		// An ongoing notification cannot be swiped away; it goes away through cancelUploadNotif.
		this.upload_notification.flags |= Notification.FLAG_ONGOING_EVENT;
		this.upload_notification.contentView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.upload_notif);
		// The time-based request code makes each PendingIntent distinct. The empty Intent gives
		// the tap no target.
		this.upload_notification.contentIntent = PendingIntent.getActivity(this.context, (int) System.currentTimeMillis(), new Intent(), 0);
		this.upload_notification.contentView.setTextColor(R.id.textViewUpload_percentage, this.notification_text_color);
		this.upload_notification.contentView.setTextColor(R.id.textViewUploadingFile_name, this.notification_text_color);
		this.upload_notification.contentView.setTextColor(R.id.textViewUPLF_1, this.notification_text_color);
	}
	
	/**
	 * Shows an upload notification at the upper bar at upload start
	 * @param flight_path - flight_path - the name of the flight is uploading
	 */
	public void startUploadNotif(String flight_path)
	{
		this.upload_notification.contentView.setImageViewResource(R.id.imageViewUpload_status, android.R.drawable.stat_sys_upload);
		this.upload_notification.contentView.setTextViewText(R.id.textViewUpload_percentage, "0%");
		this.upload_notification.contentView.setTextViewText(R.id.textViewUploadingFile_name, flight_path);
		// Starts indeterminate until the first percentage arrives.
		this.upload_notification.contentView.setProgressBar(R.id.progressBar_upload_status, FlightUploadNotification.MAX_PROGRESS, 0, true);
		this.notificationManager.notify(FlightUploadNotification.UPLOAD_NOTIFICATION_ID, this.upload_notification);
	}
	/**
	 * Updates the current upload notification at upper bar to be changed by the current upload percentage
	 * @param percentage - the progress of the upload - use % as units
	 */
	public void updateUploadNotif(int percentage)
	{
		// Switches to a determinate bar out of MAX_PROGRESS.
		this.upload_notification.contentView.setProgressBar(R.id.progressBar_upload_status, FlightUploadNotification.MAX_PROGRESS, percentage, false);
		this.upload_notification.contentView.setTextViewText(R.id.textViewUpload_percentage, percentage+"%");
		this.notificationManager.notify(FlightUploadNotification.UPLOAD_NOTIFICATION_ID, this.upload_notification);
	}
	/**
	 * Removes the upload notification from the user bar
	 */
	public void cancelUploadNotif()
	{
		if (this.notificationManager != null)
			this.notificationManager.cancel(FlightUploadNotification.UPLOAD_NOTIFICATION_ID);
	}

	/**
	 * Prepares the finish notification
	 */
	private void createFinishNotif()
	{
		this.finish_notification = new Notification(android.R.drawable.stat_sys_upload_done, context.getString(R.string.FlightUploaded), System.currentTimeMillis());
		// Removed when the user taps it.
		this.finish_notification.flags |= Notification.FLAG_AUTO_CANCEL;
		this.finish_notification.contentView = new RemoteViews(this.context.getApplicationContext().getPackageName(), R.layout.upload_finish_notif);
		this.finish_notification.contentView.setTextColor(R.id.textViewFail_number, this.notification_text_color);
		this.finish_notification.contentView.setTextColor(R.id.textViewSuccess_number, this.notification_text_color);
		this.finish_notification.contentView.setTextColor(R.id.textViewUPLD_1, this.notification_text_color);
		this.finish_notification.contentView.setTextColor(R.id.textViewUPLD_2, this.notification_text_color);
		this.finish_notification.contentView.setTextColor(R.id.textViewUPLD_3, this.notification_text_color);
		this.finish_notification.contentView.setTextColor(R.id.textViewUPLD_4, this.notification_text_color);
	}

	/**
	 * Replaces the upload notification at the upper bar with result message
	 * @param is_success - if the result is succes or not
	 * @param flight_path - the filename of the currently uploaded flight
	 * @param open_notification_intent - there is ability to add intent to the notification
	 */
	public void startFinishNotif(boolean is_success, String flight_path, Intent open_notification_intent)
	{
		/* search to see if there is a flight existing in succes or failed upload in order not to be display twice */
		boolean existent = false;
		// A path is removed from both lists before it is added again, so each flight counts once,
		// under its latest result. Example: a fail and then a success for a.igc show 1 success and
		// 0 failures.
		int i = 0;
		for (i=0;i<uploadSuccess.size();i++)
			if (uploadSuccess.get(i).compareTo(flight_path) == 0)
			{
				existent = true;
				break;
			}
		if (existent)
		{
			// i holds the index where the loop broke; it is only used when a match was found.
			uploadSuccess.remove(i);
			existent = false;
		}
		
		for (i=0;i<uploadFail.size();i++)
			if (uploadFail.get(i).compareTo(flight_path) == 0)
			{
				existent = true;
				break;
			}
		if (existent)
		{
			uploadFail.remove(i);
			existent = false;
		}
			
		if (is_success)
		{
			this.finish_notification.tickerText = context.getText(R.string.FlightUploaded);
			uploadSuccess.add(flight_path);
		}
		else
		{
			this.finish_notification.tickerText = context.getText(R.string.ErrorUploading);
			uploadFail.add(flight_path);
		}
		this.finish_notification.contentIntent = PendingIntent.getActivity(this.context, (int) System.currentTimeMillis(), open_notification_intent, 0);
		this.finish_notification.contentView.setImageViewResource(R.id.imageViewUpload_image, android.R.drawable.stat_sys_upload_done);
		this.finish_notification.contentView.setTextViewText(R.id.textViewSuccess_number, ""+uploadSuccess.size());
		this.finish_notification.contentView.setTextViewText(R.id.textViewFail_number, ""+uploadFail.size());
		this.notificationManager.notify(FlightUploadNotification.FINISH_NOTIFICATION_ID,this.finish_notification);
	}
	/**
	 * Removes the result notification from the user bar
	 */
	public void cancelFinishNotif()
	{
		if (this.notificationManager != null)
			this.notificationManager.cancel(FlightUploadNotification.FINISH_NOTIFICATION_ID);
	}
	
	/**
	 * Extracts the color of the text inside the given view group
	 * @param group - view group
	 * @return if found the color or not
	 */
	private boolean recurseGroup(ViewGroup group)
	{
		int childCount = group.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			if (group.getChildAt(i) instanceof TextView)
			{
				TextView tv = (TextView) group.getChildAt(i);
				// A TextView whose text equals the marker supplies the notification text color.
				if (COLOR_SEARCH_RECURSE_TIP.equals(tv.getText().toString()))
				{
					this.notification_text_color = tv.getTextColors().getDefaultColor();
					DisplayMetrics metrics = new DisplayMetrics();
					((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
					return true;
				}
			}
			else if (group.getChildAt(i) instanceof ViewGroup)
			{
				return recurseGroup((ViewGroup) group.getChildAt(i));
			}
		}
		return false;
	}
	
	/**
	 * Sets the notification text color, defaulting to gray
	 */
	private void extractColors()
	{
		// We have the notification colors, so skip it
		if (this.notification_text_color != null)
			return;

		// With the field starting as null, this always sets Gray.
		this.notification_text_color = context.getResources().getColor(R.color.Gray);
	}
}
