/*
 * Holds per-flight text fields (glider, Cnumber, pilot, registration, takeoff and landing, first
 * and last fix), each stored in a native object and read or written as strings through cloudJNI.
 * It has no base wrapper, so it keeps its own ownership flag, and delete frees the native object
 * only while that flag is set. CFlightInfoWrap.GetFlightInfo returns instances that own their
 * native data.
 */
package com.brividex.cloud;

public class CFlightInfoData {
  private long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete clears it before the free, so the
   * free happens at most once.
   */
  protected boolean swigCMemOwn;

  protected CFlightInfoData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CFlightInfoData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CFlightInfoData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setGlider(String value) {
    cloudJNI.CFlightInfoData_Glider_set(swigCPtr, this, value);
  }

  public String getGlider() {
    return cloudJNI.CFlightInfoData_Glider_get(swigCPtr, this);
  }

  public void setCnumber(String value) {
    cloudJNI.CFlightInfoData_Cnumber_set(swigCPtr, this, value);
  }

  public String getCnumber() {
    return cloudJNI.CFlightInfoData_Cnumber_get(swigCPtr, this);
  }

  public void setPilot(String value) {
    cloudJNI.CFlightInfoData_Pilot_set(swigCPtr, this, value);
  }

  public String getPilot() {
    return cloudJNI.CFlightInfoData_Pilot_get(swigCPtr, this);
  }

  public void setRegistration(String value) {
    cloudJNI.CFlightInfoData_Registration_set(swigCPtr, this, value);
  }

  public String getRegistration() {
    return cloudJNI.CFlightInfoData_Registration_get(swigCPtr, this);
  }

  public void setTakeoffLanding(String value) {
    cloudJNI.CFlightInfoData_TakeoffLanding_set(swigCPtr, this, value);
  }

  public String getTakeoffLanding() {
    return cloudJNI.CFlightInfoData_TakeoffLanding_get(swigCPtr, this);
  }

  public void setFirstFix(String value) {
    cloudJNI.CFlightInfoData_FirstFix_set(swigCPtr, this, value);
  }

  public String getFirstFix() {
    return cloudJNI.CFlightInfoData_FirstFix_get(swigCPtr, this);
  }

  public void setLastFix(String value) {
    cloudJNI.CFlightInfoData_LastFix_set(swigCPtr, this, value);
  }

  public String getLastFix() {
    return cloudJNI.CFlightInfoData_LastFix_get(swigCPtr, this);
  }

  public String toString() {
    // Returns text produced by native code rather than Java's default class-and-hash form.
    return cloudJNI.CFlightInfoData_toString(swigCPtr, this);
  }

  public CFlightInfoData() {
    this(cloudJNI.new_CFlightInfoData(), true);
  }

}
