/*
 * Holds a named place for native code: country, name and time-zone strings, plus latitude,
 * longitude and altitude as floats. Each field is read and written through cloudJNI with the
 * stored address. The public constructor allocates and owns the native object, and delete or
 * finalize releases it once.
 */
package com.brividex.cloud;

public class CJLocation extends CNRef {
  private long ptr;

  protected CJLocation(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJLocation_SWIGUpcast(cPtr), cMemoryOwn);
    ptr = cPtr;
  }

  protected static long getCPtr(CJLocation obj) {
    return (obj == null) ? 0 : obj.ptr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * ptr is zeroed whether or not this wrapper owned the object, so later calls never free it a
   * second time.
   */
  public synchronized void delete() {
    if (ptr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJLocation(ptr);
      }
      ptr = 0;
    }
    super.delete();
  }

  public void setCountry(String value) {
    cloudJNI.CJLocation_Country_set(ptr, this, value);
  }

  public String getCountry() {
    return cloudJNI.CJLocation_Country_get(ptr, this);
  }

  public void setName(String value) {
    cloudJNI.CJLocation_Name_set(ptr, this, value);
  }

  public String getName() {
    return cloudJNI.CJLocation_Name_get(ptr, this);
  }

  public void setTimeZone(String value) {
    cloudJNI.CJLocation_TimeZone_set(ptr, this, value);
  }

  public String getTimeZone() {
    return cloudJNI.CJLocation_TimeZone_get(ptr, this);
  }

  /**
   * Coordinates travel as float, so values keep only single precision on both sides.
   */
  public void setLatitude(float value) {
    cloudJNI.CJLocation_Latitude_set(ptr, this, value);
  }

  public float getLatitude() {
    return cloudJNI.CJLocation_Latitude_get(ptr, this);
  }

  public void setLongitude(float value) {
    cloudJNI.CJLocation_Longitude_set(ptr, this, value);
  }

  public float getLongitude() {
    return cloudJNI.CJLocation_Longitude_get(ptr, this);
  }

  public void setAltitude(float value) {
    cloudJNI.CJLocation_Altitude_set(ptr, this, value);
  }

  public float getAltitude() {
    return cloudJNI.CJLocation_Altitude_get(ptr, this);
  }

  public CJLocation() {
    this(cloudJNI.new_CJLocation(), true);
  }

}
