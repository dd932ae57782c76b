/*
 * Wraps a native array of spots, exposing its size and typed accessors. Each accessor fetches the
 * element at index i and wraps it in the matching Java class, and a 0 pointer from native becomes
 * null. Only GetContestClass wraps its element without ownership. Every other accessor returns a
 * wrapper that owns the native element it got and frees it on delete.
 */
package com.brividex.cloud;

public class CJSSpotArray extends CNBase {
  private long swigCPtr;

  protected CJSSpotArray(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJSSpotArray_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJSSpotArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJSSpotArray(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Index values given to the Get methods are forwarded unchanged; no bounds check happens on the
   * Java side.
   */
  public int GetSize() {
    return cloudJNI.CJSSpotArray_GetSize(swigCPtr, this);
  }

  public CJContestClass GetContestClass(int i) {
    long cPtr = cloudJNI.CJSSpotArray_GetContestClass(swigCPtr, this, i);
    // With false, deleting or finalizing this CJContestClass frees no native memory.
    return (cPtr == 0) ? null : new CJContestClass(cPtr, false);
  }

  public CJContest GetContest(int i) {
    long cPtr = cloudJNI.CJSSpotArray_GetContest(swigCPtr, this, i);
    // With true, this CJContest frees its native object when deleted or finalized.
    return (cPtr == 0) ? null : new CJContest(cPtr, true);
  }

  public CJPilot GetPilot(int i) {
    long cPtr = cloudJNI.CJSSpotArray_GetPilot(swigCPtr, this, i);
    return (cPtr == 0) ? null : new CJPilot(cPtr, true);
  }

  public CJTaskPoint GetTaskPoint(int i) {
    long cPtr = cloudJNI.CJSSpotArray_GetTaskPoint(swigCPtr, this, i);
    return (cPtr == 0) ? null : new CJTaskPoint(cPtr, true);
  }

  public CJStartPoint GetStartPoint(int i) {
    long cPtr = cloudJNI.CJSSpotArray_GetStartPoint(swigCPtr, this, i);
    return (cPtr == 0) ? null : new CJStartPoint(cPtr, true);
  }

  public CJResult GetResult(int i) {
    long cPtr = cloudJNI.CJSSpotArray_GetResult(swigCPtr, this, i);
    return (cPtr == 0) ? null : new CJResult(cPtr, true);
  }

  public CJTaskImage GetTaskImage(int i) {
    long cPtr = cloudJNI.CJSSpotArray_GetTaskImage(swigCPtr, this, i);
    return (cPtr == 0) ? null : new CJTaskImage(cPtr, true);
  }

  public CJTask GetTask(int i) {
    long cPtr = cloudJNI.CJSSpotArray_GetTask(swigCPtr, this, i);
    return (cPtr == 0) ? null : new CJTask(cPtr, true);
  }

  public CJSSpotArray() {
    this(cloudJNI.new_CJSSpotArray(), true);
  }
}
