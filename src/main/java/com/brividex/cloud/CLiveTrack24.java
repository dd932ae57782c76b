/*
 * Drives a tracking session held by a native object created from a user name, key and comment.
 * Login, StartTracking, PushFixes, PushFix and StopTracking each come in three forms: a _GetUrl
 * method that returns a request URL, a _Parse method that takes an HTTP status and a response
 * stream, and a single method that takes the combined inputs. Results come back as the boolean
 * return plus one-element arrays the caller allocates, such as int[1] and String[1]. IsStarted and
 * IsSessionStarted report native state, and logging is static.
 */
package com.brividex.cloud;

public class CLiveTrack24 {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  /**
   * Used for pointers handed over from native code; with cMemoryOwn false, delete only detaches
   * and leaves the native object alive.
   */
  protected CLiveTrack24(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CLiveTrack24 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native session at most once: ownership is cleared before the free, and a zero
   * pointer turns later calls into no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CLiveTrack24(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CLiveTrack24(String userName, String userKey, String userComment) {
    this(cloudJNI.new_CLiveTrack24(userName, userKey, userComment), true);
  }

  public boolean IsStarted() {
    return cloudJNI.CLiveTrack24_IsStarted(swigCPtr, this);
  }

  public boolean IsSessionStarted() {
    return cloudJNI.CLiveTrack24_IsSessionStarted(swigCPtr, this);
  }

  public String Login_GetUrl(String aimingServer, String aimingDispatcher) {
    return cloudJNI.CLiveTrack24_Login_GetUrl(swigCPtr, this, aimingServer, aimingDispatcher);
  }

  /**
   * Each stream is passed both as its native address and as the Java object, which keeps the
   * wrapper reachable while native code reads it; a null stream becomes address 0.
   */
  public boolean Login_Parse(int httpStatus, CStreamBase stream, int[] result, String[] liveId) {
    return cloudJNI.CLiveTrack24_Login_Parse(swigCPtr, this, httpStatus, CStreamBase.getCPtr(stream), stream, result, liveId);
  }

  public boolean Login(String aimingServer, String aimingDispatcher, int[] httpStatus, String[] errorMsg) {
    return cloudJNI.CLiveTrack24_Login(swigCPtr, this, aimingServer, aimingDispatcher, httpStatus, errorMsg);
  }

  public String StartTracking_GetUrl(String vehicleName, String vehicleType, String privacyMode, int distance) {
    return cloudJNI.CLiveTrack24_StartTracking_GetUrl(swigCPtr, this, vehicleName, vehicleType, privacyMode, distance);
  }

  public boolean StartTracking_Parse(int httpStatus, CStreamBase stream, int[] liveTrackId, String[] errorMsg) {
    return cloudJNI.CLiveTrack24_StartTracking_Parse(swigCPtr, this, httpStatus, CStreamBase.getCPtr(stream), stream, liveTrackId, errorMsg);
  }

  public boolean StartTracking(String vehicleName, String vehicleType, String privacyMode, int distance, int[] liveTrackId, String[] errorMsg) {
    return cloudJNI.CLiveTrack24_StartTracking(swigCPtr, this, vehicleName, vehicleType, privacyMode, distance, liveTrackId, errorMsg);
  }

  public String PushFixes_GetUrl(CLT24Array fixes) {
    return cloudJNI.CLiveTrack24_PushFixes_GetUrl(swigCPtr, this, CLT24Array.getCPtr(fixes), fixes);
  }

  public boolean PushFixes_Parse(int httpStatus, CStreamBase stream, int[] result, String[] errorMsg) {
    return cloudJNI.CLiveTrack24_PushFixes_Parse(swigCPtr, this, httpStatus, CStreamBase.getCPtr(stream), stream, result, errorMsg);
  }

  /**
   * PushFixes sends a CLT24Array batch while PushFix takes one CLT24Fix; both report through
   * result[0] and errorMsg[0].
   */
  public boolean PushFixes(CLT24Array fixes, int[] result, String[] errorMsg) {
    return cloudJNI.CLiveTrack24_PushFixes(swigCPtr, this, CLT24Array.getCPtr(fixes), fixes, result, errorMsg);
  }

  public String PushFix_GetUrl(CLT24Fix fix) {
    return cloudJNI.CLiveTrack24_PushFix_GetUrl(swigCPtr, this, CLT24Fix.getCPtr(fix), fix);
  }

  public boolean PushFix_Parse(int httpStatus, CStreamBase stream, int[] result, String[] errorMsg) {
    return cloudJNI.CLiveTrack24_PushFix_Parse(swigCPtr, this, httpStatus, CStreamBase.getCPtr(stream), stream, result, errorMsg);
  }

  public boolean PushFix(CLT24Fix fix, int[] result, String[] errorMsg) {
    return cloudJNI.CLiveTrack24_PushFix(swigCPtr, this, CLT24Fix.getCPtr(fix), fix, result, errorMsg);
  }

  public String StopTracking_GetUrl(int timeout, boolean force) {
    return cloudJNI.CLiveTrack24_StopTracking_GetUrl(swigCPtr, this, timeout, force);
  }

  public boolean StopTracking_Parse(int httpStatus, CStreamBase stream, int[] result, String[] errorMsg) {
    return cloudJNI.CLiveTrack24_StopTracking_Parse(swigCPtr, this, httpStatus, CStreamBase.getCPtr(stream), stream, result, errorMsg);
  }

  public boolean StopTracking(int timeout, boolean force, int[] result, String[] errorMsg) {
    return cloudJNI.CLiveTrack24_StopTracking(swigCPtr, this, timeout, force, result, errorMsg);
  }

  /**
   * Static, so a log file can be set before any session object exists.
   */
  public static void SetLogFile(String fileName) {
    cloudJNI.CLiveTrack24_SetLogFile(fileName);
  }

  public static void Log(String msg) {
    cloudJNI.CLiveTrack24_Log(msg);
  }

}
