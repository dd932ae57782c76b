/*
 * Wraps one native web-request object, held by its address, and forwards every setting and
 * transfer to the matching cloudJNI function. The Set methods configure the request, and Get,
 * Post, their progress and retry forms, and SendMail then return the native int result. Each call
 * passes the Java object along with its address, so the wrapper stays reachable while native code
 * runs.
 */
package com.brividex.cloud;

public class CWebRequest {
  /**
   * Address of the native object; zero means none, or already released.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected CWebRequest(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CWebRequest obj)
  {
    // A null wrapper maps to address zero, so null streams or cookie lists reach native code as
    // zero.
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  /**
   * Lets garbage collection free the native object when delete was never called.
   */
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    // Once the address is zero, further calls do nothing. The ownership flag is cleared before the
    // native free, so the free runs at most once, and an unowned wrapper only forgets the address.
    if (swigCPtr != 0L) {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        cloudJNI.delete_CWebRequest(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  public void SetUserAgent(String agent) {
    cloudJNI.CWebRequest_SetUserAgent(this.swigCPtr, this, agent);
  }
  
  public void SetProxyData(String host, String username, int port, String password, String domain) {
    cloudJNI.CWebRequest_SetProxyData(this.swigCPtr, this, host, username, port, password, domain);
  }
  
  public void SetCheckSSL(boolean check) {
    cloudJNI.CWebRequest_SetCheckSSL(this.swigCPtr, this, check);
  }
  
  public void SetTimeout(int timeout) {
    cloudJNI.CWebRequest_SetTimeout(this.swigCPtr, this, timeout);
  }
  
  public void SetConTimeout(int timeout) {
    cloudJNI.CWebRequest_SetConTimeout(this.swigCPtr, this, timeout);
  }
  
  /**
   * cookies_out and buffer are arrays passed by reference, so native code can fill their elements
   * for the caller to read afterwards.
   */
  public int Get(String host, String uri, CStreamBase output, CHashList cookies_in, int[] cookies_out, String[] buffer) {
    return cloudJNI.CWebRequest_Get(this.swigCPtr, this, host, uri, CStreamBase.getCPtr(output), output, CHashList.getCPtr(cookies_in), cookies_in, cookies_out, buffer);
  }
  
  public int Post(String host, String uri, CStreamBase input, CStreamBase output, CHashList cookies_in, int[] cookies_out, String[] buffer) {
    return cloudJNI.CWebRequest_Post(this.swigCPtr, this, host, uri, CStreamBase.getCPtr(input), input, CStreamBase.getCPtr(output), output, CHashList.getCPtr(cookies_in), cookies_in, cookies_out, buffer);
  }
  
  /**
   * use_ssl is sent as its int value; a null use_ssl throws NullPointerException before native
   * code is reached.
   */
  public int SendMail(String host, eMailSSL use_ssl, String username, String password, String from, String to, String subject) {
    return cloudJNI.CWebRequest_SendMail(this.swigCPtr, this, host, use_ssl.swigValue(), username, password, from, to, subject);
  }
  
  public int GetProgress(String host, String uri, CStreamBase output, CHashList cookies_in, int[] cookies_out, String[] buffer, Object callback) {
    return cloudJNI.CWebRequest_GetProgress(this.swigCPtr, this, host, uri, CStreamBase.getCPtr(output), output, CHashList.getCPtr(cookies_in), cookies_in, cookies_out, buffer, callback);
  }
  
  public int GetRetry(String host, String uri, CStreamBase output, CHashList cookies_in, int[] cookies_out, String[] buffer, int retry) {
    return cloudJNI.CWebRequest_GetRetry(this.swigCPtr, this, host, uri, CStreamBase.getCPtr(output), output, CHashList.getCPtr(cookies_in), cookies_in, cookies_out, buffer, retry);
  }
  
  public int PostProgress(String host, String uri, CStreamBase input, CStreamBase output, CHashList cookies_in, int[] cookies_out, String[] buffer, Object callback) {
    return cloudJNI.CWebRequest_PostProgress(this.swigCPtr, this, host, uri, CStreamBase.getCPtr(input), input, CStreamBase.getCPtr(output), output, CHashList.getCPtr(cookies_in), cookies_in, cookies_out, buffer, callback);
  }
  
  /**
   * Creates a fresh native object and owns it, so delete or finalization frees it.
   */
  public CWebRequest() {
    this(cloudJNI.new_CWebRequest(), true);
  }
}
