/*
 * Two hooks: log a handled exception message, or log an event id.
 */
package com.brividex.nuilibs;

public interface CrashlitycsInterface {
	public void logHandledException(String message);
	public void logEvent(String id);	
}
