/*
 * Wraps a reference-counted native object; Java cannot destroy it, so AddRef and Release govern
 * its lifetime.
 */
package com.brividex.cloud;

public class CNRef {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected CNRef(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CNRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is reset first, so after this exception a repeated delete detaches without
        // throwing.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public int AddRef() {
    return cloudJNI.CNRef_AddRef(swigCPtr, this);
  }

  public int Release() {
    return cloudJNI.CNRef_Release(swigCPtr, this);
  }

}
