/*
 * Reads flight data from a file named by the caller: GetFlightInfo returns a CFlightInfoData and
 * ReadIMGData returns a string, both through static native calls.
 */
package com.brividex.cloud;

public class CFlightInfoWrap {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CFlightInfoWrap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CFlightInfoWrap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CFlightInfoWrap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static CFlightInfoData GetFlightInfo(String filename) {
    // The result is always wrapped with ownership and is never null, so the caller deletes it when
    // done or leaves it to finalization.
    return new CFlightInfoData(cloudJNI.CFlightInfoWrap_GetFlightInfo(filename), true);
  }

  public static String ReadIMGData(String filename) {
    return cloudJNI.CFlightInfoWrap_ReadIMGData(filename);
  }

  public CFlightInfoWrap() {
    this(cloudJNI.new_CFlightInfoWrap(), true);
  }

}
