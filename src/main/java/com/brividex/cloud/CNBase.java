/*
 * Wraps a reference-counted native object whose destructor Java cannot reach, so its lifetime is
 * managed through AddRef and Release rather than delete.
 */
package com.brividex.cloud;

public class CNBase {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected CNBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CNBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Ownership is cleared before the throw, so a second delete call then just zeroes the
        // pointer.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public int AddRef() {
    return cloudJNI.CNBase_AddRef(swigCPtr, this);
  }

  public int Release() {
    return cloudJNI.CNBase_Release(swigCPtr, this);
  }

}
