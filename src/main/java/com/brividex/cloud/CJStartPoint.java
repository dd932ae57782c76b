/*
 * Wraps a native start point that adds no accessors of its own over CJPoint; delete frees the
 * native object only when owned, zeroes the pointer, then chains to CJPoint's delete.
 */
package com.brividex.cloud;

public class CJStartPoint extends CJPoint {
  private long swigCPtr;

  protected CJStartPoint(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJStartPoint_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJStartPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJStartPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CJStartPoint() {
    this(cloudJNI.new_CJStartPoint(), true);
  }
}
