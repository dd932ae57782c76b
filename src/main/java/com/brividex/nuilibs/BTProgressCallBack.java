/*
 * Cloud transfer progress callback that records its start time; -1 means not started.
 */
package com.brividex.nuilibs;

public abstract class BTProgressCallBack implements CloudHandler.ProgressCallBackObject {
	final public static int NO_PROGRESS = -1;
	public long startTime = -1;
	public void setStartTimeToNow(){
		startTime = System.currentTimeMillis();
	}
}
