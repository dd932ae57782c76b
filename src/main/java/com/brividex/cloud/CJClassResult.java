/*
 * Wraps a cloudJNI object that extends CJContestClass with its own Tasks array. The raw pointer
 * stays in this class while the upcast pointer goes to the base, and delete releases this level
 * before delegating upward.
 */
package com.brividex.cloud;

public class CJClassResult extends CJContestClass {
  private long swigCPtr;

  protected CJClassResult(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJClassResult_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJClassResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the free, so a repeated call never frees this level twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJClassResult(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setTasks(CJSSpotArray value) {
    cloudJNI.CJClassResult_Tasks_set(swigCPtr, this, CJSSpotArray.getCPtr(value), value);
  }

  public CJSSpotArray getTasks() {
    long cPtr = cloudJNI.CJClassResult_Tasks_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  public CJClassResult() {
    this(cloudJNI.new_CJClassResult(), true);
  }

}
