/*
 * Native-backed base for the RPC wrapper types; it adds only its own address and release step on
 * top of CNRef.
 */
package com.brividex.cloud;

public class CJRpcBase extends CNRef {
  private long swigCPtr;

  protected CJRpcBase(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJRpcBase_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(CJRpcBase obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        // Frees the CJRpcBase native object only when this wrapper owns it, then CNRef releases
        // its part.
        cloudJNI.delete_CJRpcBase(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  public CJRpcBase() {
    this(cloudJNI.new_CJRpcBase(), true);
  }
}
