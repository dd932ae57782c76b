/*
 * Wraps a native rectangle whose two corners, lt and rb, are CLoLaPoint values accessed through
 * JNI.
 */
package com.brividex.cloud;

public class CLoLaRect {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected CLoLaRect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CLoLaRect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CLoLaRect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLt(CLoLaPoint value) {
    // Passes the point's native address, or 0 for null, together with the Java object.
    cloudJNI.CLoLaRect_lt_set(swigCPtr, this, CLoLaPoint.getCPtr(value), value);
  }

  public CLoLaPoint getLt() {
    // The returned point is built with ownership false, so it points into this rectangle's memory.
    // Deleting it frees nothing, and it must not be used after this rectangle is deleted.
    long cPtr = cloudJNI.CLoLaRect_lt_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CLoLaPoint(cPtr, false);
  }

  public void setRb(CLoLaPoint value) {
    cloudJNI.CLoLaRect_rb_set(swigCPtr, this, CLoLaPoint.getCPtr(value), value);
  }

  public CLoLaPoint getRb() {
    long cPtr = cloudJNI.CLoLaRect_rb_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CLoLaPoint(cPtr, false);
  }

  public CLoLaRect() {
    this(cloudJNI.new_CLoLaRect(), true);
  }

}
