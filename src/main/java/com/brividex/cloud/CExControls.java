/*
 * Wraps a native collection of controls that reports its size and hands out an individual
 * CExControl by position, following the same chained delete through CNBase.
 */
package com.brividex.cloud;

public class CExControls extends CNBase {
  private long swigCPtr;

  protected CExControls(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CExControls_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CExControls obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CExControls(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int GetSize() {
    return cloudJNI.CExControls_GetSize(swigCPtr, this);
  }

  public CExControl GetControl(int position) {
    long cPtr = cloudJNI.CExControls_GetControl(swigCPtr, this, position);
    // Zero gives null; any other pointer is wrapped with ownership, so the returned control frees
    // its native object when deleted or finalized.
    return (cPtr == 0) ? null : new CExControl(cPtr, true);
  }

  public CExControls() {
    this(cloudJNI.new_CExControls(), true);
  }

}
