/*
 * Holds a native web-state object but does its work through static methods, which call cloudJNI
 * without any instance address. Connection choice, timeouts, certificate checking, the log file
 * and the URL list are therefore not tied to any CWebState instance.
 */
package com.brividex.cloud;

public class CWebState {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected CWebState(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CWebState obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Frees the native object at most once, and only when owned; later calls find a zero address and
   * do nothing.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        cloudJNI.delete_CWebState(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  public static boolean CanDownload(int con) {
    return cloudJNI.CWebState_CanDownload(con);
  }
  
  public static void SetCurrentConnection(int con) {
    cloudJNI.CWebState_SetCurrentConnection(con);
  }
  
  public static int GetCurrentConnection() {
    return cloudJNI.CWebState_GetCurrentConnection();
  }
  
  public static void SetLogFile(String logfile) {
    cloudJNI.CWebState_SetLogFile(logfile);
  }
  
  public static int GetConnectionTimeout() {
    return cloudJNI.CWebState_GetConnectionTimeout();
  }
  
  public static void SetConnectionTimeout(int timeout) {
    cloudJNI.CWebState_SetConnectionTimeout(timeout);
  }
  
  public static int GetTimeout() {
    return cloudJNI.CWebState_GetTimeout();
  }
  
  public static void SetTimeout(int timeout) {
    cloudJNI.CWebState_SetTimeout(timeout);
  }
  
  public static void CheckSSL(boolean check) {
    cloudJNI.CWebState_CheckSSL(check);
  }
  
  public static void ClearURLs() {
    cloudJNI.CWebState_ClearURLs();
  }
  
  /**
   * Both arrays reach native code by reference, not as copies.
   */
  public static void AddURL(String[] url, String[] params) {
    cloudJNI.CWebState_AddURL(url, params);
  }
  
  public CWebState() {
    this(cloudJNI.new_CWebState(), true);
  }
}
