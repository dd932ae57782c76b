/*
 * Wraps a native task point that adds no accessors of its own over CJPoint; delete frees the
 * native object only when owned, zeroes the pointer, then chains to CJPoint's delete.
 */
package com.brividex.cloud;

public class CJTaskPoint extends CJPoint {
  private long swigCPtr;

  protected CJTaskPoint(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJTaskPoint_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJTaskPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJTaskPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CJTaskPoint() {
    this(cloudJNI.new_CJTaskPoint(), true);
  }
}
