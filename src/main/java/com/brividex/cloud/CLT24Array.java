/*
 * Wraps a native list of CLT24Fix records that Java can size, clear and read by index; this class
 * has no method that adds records. GetFix returns null for a 0 pointer, and otherwise returns a
 * new CLT24Fix built with ownership true.
 */
package com.brividex.cloud;

public class CLT24Array extends CNBase {
  private long swigCPtr;

  protected  CLT24Array(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CLT24Array_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CLT24Array obj)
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
        cloudJNI.delete_CLT24Array(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int GetSize() {
    return cloudJNI.CLT24Array_GetSize(swigCPtr, this);
  }

  public void RemoveAll() {
    cloudJNI.CLT24Array_RemoveAll(swigCPtr, this);
  }

  public CLT24Fix GetFix(int Index) {
    long cPtr = cloudJNI.CLT24Array_GetFix(swigCPtr, this, Index);
    return (cPtr == 0) ? null : new CLT24Fix(cPtr, true);
  }

  public CLT24Array() {
    this(cloudJNI.new_CLT24Array(), true);
  }

}
