/*
 * Holds a native warning-settings object behind a JNI pointer and exposes its altitude limits,
 * start speed, altitude timeout, GPS rate and altitude correction as getter and setter pairs.
 * Every accessor forwards the stored pointer to cloudJNI, so no value is cached in Java. The
 * public constructor allocates a new native object and owns it. delete(), called directly or from
 * finalize, frees it at most once and then runs CNRef.delete().
 */
package com.brividex.cloud;

public class CJWarning extends CNRef {
  private long swigCPtr;

  protected  CJWarning(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJWarning_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJWarning obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected @SuppressWarnings("deprecation") void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The ownership flag is cleared before the native delete, so a later call, such as finalize
      // after an explicit delete, skips the free. Zeroing the pointer then makes every later call
      // skip this block.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJWarning(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setMaxAltitude(float value) {
    // Passing the wrapper along with its pointer keeps it reachable during the native call, so
    // finalize cannot free the object mid-call.
    cloudJNI.CJWarning_MaxAltitude_set(swigCPtr, this, value);
  }

  public float getMaxAltitude() {
    return cloudJNI.CJWarning_MaxAltitude_get(swigCPtr, this);
  }

  public void setMinFinishAltitude(float value) {
    cloudJNI.CJWarning_MinFinishAltitude_set(swigCPtr, this, value);
  }

  public float getMinFinishAltitude() {
    return cloudJNI.CJWarning_MinFinishAltitude_get(swigCPtr, this);
  }

  public void setMaxFinishAltitude(float value) {
    cloudJNI.CJWarning_MaxFinishAltitude_set(swigCPtr, this, value);
  }

  public float getMaxFinishAltitude() {
    return cloudJNI.CJWarning_MaxFinishAltitude_get(swigCPtr, this);
  }

  public void setAltitudeTimeout(int value) {
    cloudJNI.CJWarning_AltitudeTimeout_set(swigCPtr, this, value);
  }

  public int getAltitudeTimeout() {
    return cloudJNI.CJWarning_AltitudeTimeout_get(swigCPtr, this);
  }

  public void setStartAltitude(float value) {
    cloudJNI.CJWarning_StartAltitude_set(swigCPtr, this, value);
  }

  public float getStartAltitude() {
    return cloudJNI.CJWarning_StartAltitude_get(swigCPtr, this);
  }

  public void setStartGroundSpeed(float value) {
    cloudJNI.CJWarning_StartGroundSpeed_set(swigCPtr, this, value);
  }

  public float getStartGroundSpeed() {
    return cloudJNI.CJWarning_StartGroundSpeed_get(swigCPtr, this);
  }

  public void setGpsFixRate(int value) {
    cloudJNI.CJWarning_GpsFixRate_set(swigCPtr, this, value);
  }

  public int getGpsFixRate() {
    return cloudJNI.CJWarning_GpsFixRate_get(swigCPtr, this);
  }

  public void setAltitudeCorrection(float value) {
    cloudJNI.CJWarning_AltitudeCorrection_set(swigCPtr, this, value);
  }

  public float getAltitudeCorrection() {
    return cloudJNI.CJWarning_AltitudeCorrection_get(swigCPtr, this);
  }

  public CJWarning() {
    this(cloudJNI.new_CJWarning(), true);
  }

}
