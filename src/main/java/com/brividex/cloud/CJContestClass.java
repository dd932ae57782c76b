/*
 * Represents a contest class in a cloudJNI object, with id, name, category, type and a Tasks
 * array. CJClassResult extends it and passes its own upcast pointer into this constructor. Setters
 * and getters forward to cloudJNI with swigCPtr, and delete frees the object only while it owns
 * it.
 */
package com.brividex.cloud;

public class CJContestClass extends CJsonSSpotBase {
  private long swigCPtr;

  protected CJContestClass(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJContestClass_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJContestClass obj) {
    // Returns 0 for a null wrapper, so callers can pass a missing object as a zero pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJContestClass(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setId(long value) {
    cloudJNI.CJContestClass_Id_set(swigCPtr, this, value);
  }

  public long getId() {
    return cloudJNI.CJContestClass_Id_get(swigCPtr, this);
  }

  public void setName(String value) {
    cloudJNI.CJContestClass_Name_set(swigCPtr, this, value);
  }

  public String getName() {
    return cloudJNI.CJContestClass_Name_get(swigCPtr, this);
  }

  public void setCategory(eAircraftCategory value) {
    cloudJNI.CJContestClass_Category_set(swigCPtr, this, value.swigValue());
  }

  public eAircraftCategory getCategory() {
    return eAircraftCategory.swigToEnum(cloudJNI.CJContestClass_Category_get(swigCPtr, this));
  }

  public void setType(eAircraftType value) {
    // As with setCategory, a null enum fails at swigValue() with NullPointerException.
    cloudJNI.CJContestClass_Type_set(swigCPtr, this, value.swigValue());
  }

  public eAircraftType getType() {
    return eAircraftType.swigToEnum(cloudJNI.CJContestClass_Type_get(swigCPtr, this));
  }

  public void setTasks(CJSSpotArray value) {
    cloudJNI.CJContestClass_Tasks_set(swigCPtr, this, CJSSpotArray.getCPtr(value), value);
  }

  public CJSSpotArray getTasks() {
    long cPtr = cloudJNI.CJContestClass_Tasks_get(swigCPtr, this);
    // A returned array is wrapped with the ownership flag false; a zero pointer yields null.
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  public CJContestClass() {
    this(cloudJNI.new_CJContestClass(), true);
  }

}
