/*
 * Wraps a native object whose one operation, RpcHttpGet, takes a server string and fills a
 * CJRpcHttpGetResponse, the same type that COudieRpc.DecodeHttpGetResponse fills from a stream.
 */
package com.brividex.cloud;

public class COudieRpcWeb {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected COudieRpcWeb(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(COudieRpcWeb obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_COudieRpcWeb(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Results go into the caller's response object; the boolean reports success.
   */
  public boolean RpcHttpGet(String server, CJRpcHttpGetResponse response) {
    return cloudJNI.COudieRpcWeb_RpcHttpGet(swigCPtr, this, server, CJRpcHttpGetResponse.getCPtr(response), response);
  }

  public COudieRpcWeb() {
    this(cloudJNI.new_COudieRpcWeb(), true);
  }

}
