/*
 * Wraps a native object whose only accessor here is a tasks array of CJSSpotArray. setTasks passes
 * the array's native pointer, or 0 for null, and getTasks wraps whatever pointer comes back.
 * delete() frees this object only when the wrapper owns it, then defers to
 * CJContestClass.delete().
 */
package com.brividex.cloud;

public class CJWinner extends CJContestClass {
  private long swigCPtr;

  protected  CJWinner(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJWinner_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJWinner obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected @SuppressWarnings("deprecation") void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJWinner(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setTasks(CJSSpotArray value) {
    cloudJNI.CJWinner_Tasks_set(swigCPtr, this, CJSSpotArray.getCPtr(value), value);
  }

  public CJSSpotArray getTasks() {
    long cPtr = cloudJNI.CJWinner_Tasks_get(swigCPtr, this);
    // A zero pointer comes back as null; otherwise each call makes a new wrapper with the
    // ownership flag false.
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  public CJWinner() {
    this(cloudJNI.new_CJWinner(), true);
  }

}
