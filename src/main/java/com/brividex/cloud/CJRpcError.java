/*
 * Holds an RPC error as an integer code plus error text, both stored natively and accessed through
 * cloudJNI with this object's address.
 */
package com.brividex.cloud;

public class CJRpcError extends CJRpcBase {
  private long swigCPtr;

  protected CJRpcError(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJRpcError_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(CJRpcError obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Release order: clear ownership, free with delete_CJRpcError, zero the address, then run
   * CJRpcBase.delete.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        cloudJNI.delete_CJRpcError(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  public void setCode(int value)
  {
    cloudJNI.CJRpcError_Code_set(this.swigCPtr, this, value);
  }

  public int getCode() { return cloudJNI.CJRpcError_Code_get(this.swigCPtr, this); }

  public void setErrors(String value)
  {
    cloudJNI.CJRpcError_Errors_set(this.swigCPtr, this, value);
  }

  public String getErrors() { return cloudJNI.CJRpcError_Errors_get(this.swigCPtr, this); }

  public CJRpcError() {
    this(cloudJNI.new_CJRpcError(), true);
  }
}
