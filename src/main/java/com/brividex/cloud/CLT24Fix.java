/*
 * Wraps a native fix record through JNI. The constructor allocates it natively, and each getter
 * and setter reads or writes one native field: Unix time stamp, latitude, longitude, altitude,
 * ground speed or course. delete, called directly or by the finalizer, releases it and then runs
 * CLT24Base's delete.
 */
package com.brividex.cloud;

public class CLT24Fix extends CLT24Base {
  private long swigCPtr;

  protected CLT24Fix(long cPtr, boolean cMemoryOwn) {
    // The base wrapper gets the upcast pointer rather than cPtr because the native base part may
    // sit at a different address; this class keeps the derived pointer for its own calls.
    super(cloudJNI.CLT24Fix_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CLT24Fix obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a second delete, such as the finalizer
        // after an explicit call, only zeroes the pointer instead of freeing twice.
        swigCMemOwn = false;
        cloudJNI.delete_CLT24Fix(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setTimeStampUnix(long value) {
    cloudJNI.CLT24Fix_TimeStampUnix_set(swigCPtr, this, value);
  }

  public long getTimeStampUnix() {
    return cloudJNI.CLT24Fix_TimeStampUnix_get(swigCPtr, this);
  }

  public void setLatitude(double value) {
    cloudJNI.CLT24Fix_Latitude_set(swigCPtr, this, value);
  }

  public double getLatitude() {
    return cloudJNI.CLT24Fix_Latitude_get(swigCPtr, this);
  }

  public void setLongitude(double value) {
    cloudJNI.CLT24Fix_Longitude_set(swigCPtr, this, value);
  }

  public double getLongitude() {
    return cloudJNI.CLT24Fix_Longitude_get(swigCPtr, this);
  }

  public void setAltitude(int value) {
    cloudJNI.CLT24Fix_Altitude_set(swigCPtr, this, value);
  }

  public int getAltitude() {
    return cloudJNI.CLT24Fix_Altitude_get(swigCPtr, this);
  }

  public void setGroundSpeedKmh(int value) {
    cloudJNI.CLT24Fix_GroundSpeedKmh_set(swigCPtr, this, value);
  }

  public int getGroundSpeedKmh() {
    return cloudJNI.CLT24Fix_GroundSpeedKmh_get(swigCPtr, this);
  }

  public void setCourse(int value) {
    cloudJNI.CLT24Fix_Course_set(swigCPtr, this, value);
  }

  public int getCourse() {
    return cloudJNI.CLT24Fix_Course_get(swigCPtr, this);
  }

  public CLT24Fix() {
    this(cloudJNI.new_CLT24Fix(), true);
  }

}
