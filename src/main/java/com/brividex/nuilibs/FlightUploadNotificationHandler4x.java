package com.brividex.nuilibs;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * This is class which handle the upload notification on devices with api versions above or equal 14 
 */
public class FlightUploadNotificationHandler4x
{
	/**
	 * Shared by all instances and cleared by every constructor, so the counts start over with each
	 * new handler.
	 */
	private  static ArrayList<String> uploadSuccess;
	private  static ArrayList<String> uploadFail;	
	private Context context;
	private NotificationManager notificationManager = null;
	private NotificationCompat.Builder unBuilder = null;
	private NotificationCompat.Builder fnBuilder = null;
	
	/**
	 * Constructor with context
	 * @param ctx - a context object
	 */
	public FlightUploadNotificationHandler4x(Context ctx)
	{
		this.context =  ctx;
		uploadSuccess = new ArrayList<String>();
		uploadFail = new ArrayList<String>();
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * Shows an upload notification at the upper bar at upload start
	 * @param flight_path - flight_path - the name of the flight is uploading
	 */
	public void startUploadNotif(String flight_path)
	{
		// A new builder is made for each upload; updateUploadNotif does nothing until this has
		// run.
		unBuilder = new NotificationCompat.Builder(this.context);
		unBuilder.setSmallIcon(android.R.drawable.stat_sys_upload);
		unBuilder.setContentTitle(context.getString(R.string.Uploading)+" "+context.getString(R.string.Flight).toLowerCase());
		unBuilder.setAutoCancel(false);
		unBuilder.setContentIntent(PendingIntent.getActivity(this.context, (int) System.currentTimeMillis(), new Intent(), PendingIntent.FLAG_IMMUTABLE));
		unBuilder.setContentText(flight_path);
		unBuilder.setProgress(FlightUploadNotification.MAX_PROGRESS, 0, false);
		// High priority keeps the progress notification prominent while the upload runs.
		unBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
		this.notificationManager.notify(FlightUploadNotification.UPLOAD_NOTIFICATION_ID, this.unBuilder.build());
	}

	/**
	 * Updates the current upload notification at upper bar to be changed by the current upload percentage
	 * @param percentage - the progress of the upload - use % as units
	 */
	public void updateUploadNotif(int percentage)
	{
		// Guards against an update arriving before startUploadNotif.
		if (unBuilder != null)
		{
			unBuilder.setProgress(FlightUploadNotification.MAX_PROGRESS, percentage, false);
			unBuilder.setContentInfo(percentage + "%");
			this.notificationManager.notify(FlightUploadNotification.UPLOAD_NOTIFICATION_ID, this.unBuilder.build());
		}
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
	 * Replaces the upload notification at the upper bar with result message
	 * @param is_success - if the result is succes or not
	 * @param flight_path - the filename of the currently uploaded flight
	 * @param open_notification_intent - there is ability to add intent to the notification
	 */
	public void startFinishNotif(boolean is_success, String flight_path, Intent open_notification_intent)
	{
		this.fnBuilder = new NotificationCompat.Builder(this.context);
		this.fnBuilder.setSmallIcon(android.R.drawable.stat_sys_upload_done);
		this.fnBuilder.setAutoCancel(true);
		// The time-based request code keeps each result's PendingIntent distinct.
		this.fnBuilder.setContentIntent(PendingIntent.getActivity(this.context, (int) System.currentTimeMillis(), open_notification_intent, PendingIntent.FLAG_IMMUTABLE));
		this.fnBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
		
		// Deduplication as in the 2x handler: each path ends up in exactly one list, the one for
		// its latest result.
		boolean existent = false;
		/* search to see if there is a flight existing in succes or failed upload in order not to be display twice */
		int i = 0;
		for (i=0;i<uploadSuccess.size();i++)
			if (uploadSuccess.get(i).compareTo(flight_path) == 0)
			{
				existent = true;
				break;
			}
		if (existent)
		{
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
		
		if(is_success)
		{
			this.fnBuilder.setContentTitle(this.context.getText(R.string.FlightUploaded));
			uploadSuccess.add(flight_path);
		}
		else
		{
			this.fnBuilder.setContentTitle(this.context.getText(R.string.ErrorUploading));
			uploadFail.add(flight_path);
		}
		// Reads as the success count and the Successful string, then the failure count and the
		// Failed string.
		String contentString = uploadSuccess.size()+" "+this.context.getString(R.string.Successful)+" "
							+uploadFail.size()+" "+this.context.getString(R.string.Failed);
		this.fnBuilder.setContentText(contentString);
		this.notificationManager.notify(FlightUploadNotification.FINISH_NOTIFICATION_ID, this.fnBuilder.build());
	}

	/**
	 * Removes the result notification from the user bar
	 */
	public void cancelFinishNotif()
	{
		if (this.notificationManager != null)
			this.notificationManager.cancel(FlightUploadNotification.FINISH_NOTIFICATION_ID);
	}

}
