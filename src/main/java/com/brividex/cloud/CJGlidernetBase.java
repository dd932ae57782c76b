/*
 * Adds no fields of its own and wraps a cloudJNI object under CNRef. CJGlidernetFix extends it and
 * passes its upcast pointer here, and delete frees this level only when owned before calling
 * CNRef's delete.
 */
package com.brividex.cloud;

public class CJGlidernetBase extends CNRef {
  private long swigCPtr;

  protected CJGlidernetBase(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJGlidernetBase_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJGlidernetBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJGlidernetBase(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CJGlidernetBase() {
    this(cloudJNI.new_CJGlidernetBase(), true);
  }

}
