/*
 * Holds contest data in a cloudJNI object: id, name, start and end dates, a featured flag,
 * country, time zone, category and a Classes array. Each field is read and written through a call
 * that takes the stored pointer. Instances made with the no-argument constructor own their object
 * and free it in delete, which finalize also calls. The pointer constructor passes its ownership
 * flag on to the base.
 */
package com.brividex.cloud;

import java.util.Date;

public class CJContest extends CJsonSSpotBase {
  private long swigCPtr;

  protected CJContest(long cPtr, boolean cMemoryOwn) {
    // The base receives the pointer converted by CJContest_SWIGUpcast, while swigCPtr keeps the
    // unconverted one for this class's own calls.
    super(cloudJNI.CJContest_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJContest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroes swigCPtr even when the object is not owned, so later delete calls skip the free;
   * super.delete() then handles the base's pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJContest(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setId(long value) {
    cloudJNI.CJContest_Id_set(swigCPtr, this, value);
  }

  public long getId() {
    return cloudJNI.CJContest_Id_get(swigCPtr, this);
  }

  public void setName(String value) {
    cloudJNI.CJContest_Name_set(swigCPtr, this, value);
  }

  public String getName() {
    return cloudJNI.CJContest_Name_get(swigCPtr, this);
  }

  public void setStart(Date value) {
    cloudJNI.CJContest_Start_set(swigCPtr, this, value);
  }

  public Date getStart() {
    return cloudJNI.CJContest_Start_get(swigCPtr, this);
  }

  public void setEnd(Date value) {
    cloudJNI.CJContest_End_set(swigCPtr, this, value);
  }

  public Date getEnd() {
    return cloudJNI.CJContest_End_get(swigCPtr, this);
  }

  public void setFeatured(boolean value) {
    cloudJNI.CJContest_Featured_set(swigCPtr, this, value);
  }

  public boolean getFeatured() {
    return cloudJNI.CJContest_Featured_get(swigCPtr, this);
  }

  public void setCountry(String value) {
    cloudJNI.CJContest_Country_set(swigCPtr, this, value);
  }

  public String getCountry() {
    return cloudJNI.CJContest_Country_get(swigCPtr, this);
  }

  public void setTimeZone(String value) {
    cloudJNI.CJContest_TimeZone_set(swigCPtr, this, value);
  }

  public String getTimeZone() {
    return cloudJNI.CJContest_TimeZone_get(swigCPtr, this);
  }

  public void setCategory(eAircraftCategory value) {
    // A null value throws NullPointerException at swigValue() before anything reaches cloudJNI.
    cloudJNI.CJContest_Category_set(swigCPtr, this, value.swigValue());
  }

  public eAircraftCategory getCategory() {
    return eAircraftCategory.swigToEnum(cloudJNI.CJContest_Category_get(swigCPtr, this));
  }

  public void setClasses(CJSSpotArray value) {
    cloudJNI.CJContest_Classes_set(swigCPtr, this, CJSSpotArray.getCPtr(value), value);
  }

  public CJSSpotArray getClasses() {
    long cPtr = cloudJNI.CJContest_Classes_get(swigCPtr, this);
    // A zero pointer maps to null; otherwise the array is wrapped with the ownership flag false.
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  public CJContest() {
    this(cloudJNI.new_CJContest(), true);
  }

}
