package com.brividex.nuilibs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The purpose of this class is to have possibility to use upload notification
 * 
 */
public class FlightUploadNotification
{
	/**
	 * The two IDs differ so that the progress and result notifications can be shown together.
	 * Notifying with the same ID replaces the earlier notification.
	 */
	public static final int UPLOAD_NOTIFICATION_ID = 4445;
	public static final int FINISH_NOTIFICATION_ID = 4446;
	/**
	 * Progress is given in percent, 0 to 100.
	 */
	public static final int MAX_PROGRESS = 100;

	// either a FlightUploadNotificationHandler4x or a FlightUploadNotificationHandler2x, depending on the SDK version
	Object handler;

	/**
	 * @return true if the device runs API 14 or higher
	 */
	private boolean is_4_0_plus()
	{
		final int sdk = Build.VERSION.SDK_INT;
		if (sdk >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			return true;
		return false;
	}
	
	/**
	 * Constructor with context
	 * @param ctx - a context object
	 */
	public FlightUploadNotification(Context ctx)
	{
		// The handler type is chosen once here. Every method repeats the same SDK check before
		// casting, and it gives the same answer at runtime.
		if (is_4_0_plus())	
			this.handler = new FlightUploadNotificationHandler4x(ctx);
		else
			this.handler = new FlightUploadNotificationHandler2x(ctx);
	}
	
	/**
	 * Shows an upload notification at the upper bar at upload start
	 * @param flight_path - flight_path - the name of the flight is uploading
	 */
	public void startUploadNotification(String flight_path)
	{		
		if (is_4_0_plus())	
			((FlightUploadNotificationHandler4x)this.handler).startUploadNotif(flight_path);
		else
			((FlightUploadNotificationHandler2x)this.handler).startUploadNotif(flight_path);
	}
	/**
	 * Updates the current upload notification at upper bar to be changed by the current upload percentage
	 * @param percentage - the progress of the upload - use % as units
	 */
	public void updateUploadNotification(int percentage)
	{
		if (is_4_0_plus())	
			((FlightUploadNotificationHandler4x)this.handler).updateUploadNotif(percentage);
		else
			((FlightUploadNotificationHandler2x)this.handler).updateUploadNotif(percentage);
	}
	/**
	 * Removes the upload notification from the user bar
	 */
	public void cancelUploadNotification()
	{
		if (is_4_0_plus())	
			((FlightUploadNotificationHandler4x)this.handler).cancelUploadNotif();
		else
			((FlightUploadNotificationHandler2x)this.handler).cancelUploadNotif();
	}
	/**
	 * Replaces the upload notification at the upper bar with result message
	 * @param is_success - if the result is succes or not
	 * @param flight_path - the filename of the currently uploaded flight
	 * @param open_intent - there is ability to add intent to the notification
	 */
	public void startFinishNotification(boolean is_success, String flight_path, Intent open_intent)
	{
		if (is_4_0_plus())	
			((FlightUploadNotificationHandler4x)this.handler).startFinishNotif(is_success, flight_path, open_intent);
		else
			((FlightUploadNotificationHandler2x)this.handler).startFinishNotif(is_success, flight_path, open_intent);
	}
	/**
	 * Removes the result notification from the user bar
	 */
	public void cancelFinishNotification()
	{
		if (is_4_0_plus())	
			((FlightUploadNotificationHandler4x)this.handler).cancelFinishNotif();
		else
			((FlightUploadNotificationHandler2x)this.handler).cancelFinishNotif();
	}
}
