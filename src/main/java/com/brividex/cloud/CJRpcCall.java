/*
 * Describes one RPC request on the native side: a method, a link, header text and a parameter
 * array, each read or written through cloudJNI using this object's address.
 */
package com.brividex.cloud;

public class CJRpcCall extends CJRpcBase {
  private long swigCPtr;

  protected CJRpcCall(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJRpcCall_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(CJRpcCall obj)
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
        cloudJNI.delete_CJRpcCall(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  public void setMethod(String value)
  {
    cloudJNI.CJRpcCall_Method_set(this.swigCPtr, this, value);
  }

  public String getMethod() { return cloudJNI.CJRpcCall_Method_get(this.swigCPtr, this); }

  public void setLink(String value)
  {
    cloudJNI.CJRpcCall_Link_set(this.swigCPtr, this, value);
  }

  public String getLink() { return cloudJNI.CJRpcCall_Link_get(this.swigCPtr, this); }

  public void setParams(CJRpcArray value)
  {
    // The array is passed by the address from CJRpcArray.getCPtr, so null becomes 0L.
    cloudJNI.CJRpcCall_Params_set(this.swigCPtr, this, CJRpcArray.getCPtr(value), value);
  }

  public CJRpcArray getParams() {
    // Builds a new wrapper with ownership flag false on every call, or returns null when the
    // native address is zero.
    long cPtr = cloudJNI.CJRpcCall_Params_get(this.swigCPtr, this);
    return cPtr == 0L ? null : new CJRpcArray(cPtr, false);
  }

  public void setHeaders(String value)
  {
    cloudJNI.CJRpcCall_Headers_set(this.swigCPtr, this, value);
  }

  public String getHeaders() { return cloudJNI.CJRpcCall_Headers_get(this.swigCPtr, this); }

  public CJRpcCall() {
    // Allocates a native call object that this wrapper owns.
    this(cloudJNI.new_CJRpcCall(), true);
  }
}
