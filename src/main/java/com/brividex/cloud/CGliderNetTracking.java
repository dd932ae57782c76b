/*
 * Wraps a native tracker that takes CJGlidernetFix objects one at a time through Push; it keeps
 * its own ownership flag and frees the native object in delete.
 */
package com.brividex.cloud;

public class CGliderNetTracking {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CGliderNetTracking(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CGliderNetTracking obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CGliderNetTracking(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CGliderNetTracking() {
    this(cloudJNI.new_CGliderNetTracking(), true);
  }

  public void Push(CJGlidernetFix fix) {
    // A null fix is sent as pointer zero.
    cloudJNI.CGliderNetTracking_Push(swigCPtr, this, CJGlidernetFix.getCPtr(fix), fix);
  }

}
