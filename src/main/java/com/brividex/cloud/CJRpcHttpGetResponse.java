/*
 * Stores the outcome of an HTTP GET as native fields: a result value, a code, the content type and
 * the response body as a String. Each get or set crosses into native code through cloudJNI.
 */
package com.brividex.cloud;

public class CJRpcHttpGetResponse extends CJRpcBase {
  private long swigCPtr;

  protected CJRpcHttpGetResponse(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJRpcHttpGetResponse_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(CJRpcHttpGetResponse obj)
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
        cloudJNI.delete_CJRpcHttpGetResponse(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  /**
   * Result and code are separate int fields with their own native accessors, and nothing here
   * enforces any relation between them.
   */
  public void setResult(int value)
  {
    cloudJNI.CJRpcHttpGetResponse_Result_set(this.swigCPtr, this, value);
  }

  public int getResult() { return cloudJNI.CJRpcHttpGetResponse_Result_get(this.swigCPtr, this); }

  public void setCode(int value)
  {
    cloudJNI.CJRpcHttpGetResponse_Code_set(this.swigCPtr, this, value);
  }

  public int getCode() { return cloudJNI.CJRpcHttpGetResponse_Code_get(this.swigCPtr, this); }

  public void setContentType(String value)
  {
    cloudJNI.CJRpcHttpGetResponse_ContentType_set(this.swigCPtr, this, value);
  }

  public String getContentType() { return cloudJNI.CJRpcHttpGetResponse_ContentType_get(this.swigCPtr, this); }

  public void setResponse(String value)
  {
    cloudJNI.CJRpcHttpGetResponse_Response_set(this.swigCPtr, this, value);
  }

  /**
   * Each call fetches the whole response text from the native side again, so a caller that reads
   * it repeatedly should keep the returned String.
   */
  public String getResponse() { return cloudJNI.CJRpcHttpGetResponse_Response_get(this.swigCPtr, this); }

  public CJRpcHttpGetResponse() {
    this(cloudJNI.new_CJRpcHttpGetResponse(), true);
  }
}
