/*
 * Wraps a native upload-result record: each accessor forwards this object's native pointer to a
 * matching cloudJNI call, so field values live only on the native side. The public constructor
 * creates a new native object and owns it. The protected constructor adopts an existing pointer
 * with an ownership flag chosen by the caller. delete, called directly or from finalize, frees the
 * native object at most once and then chains to CJRpcBase.
 */
package com.brividex.cloud;

public class CJRpcUploadResult extends CJRpcBase {
  /**
   * Native address as this type; the base class gets the upcast form of the same pointer. It is
   * zero after delete.
   */
  private long swigCPtr;

  protected CJRpcUploadResult(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJRpcUploadResult_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJRpcUploadResult obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native free, so a second delete or a later finalize skips
      // it.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJRpcUploadResult(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setDestination(eRpcUploadDestination value) {
    // A null value throws NullPointerException here, before any native call.
    cloudJNI.CJRpcUploadResult_Destination_set(swigCPtr, this, value.swigValue());
  }

  public eRpcUploadDestination getDestination() {
    return eRpcUploadDestination.swigToEnum(cloudJNI.CJRpcUploadResult_Destination_get(swigCPtr, this));
  }

  public void setResult(boolean value) {
    cloudJNI.CJRpcUploadResult_Result_set(swigCPtr, this, value);
  }

  public boolean getResult() {
    return cloudJNI.CJRpcUploadResult_Result_get(swigCPtr, this);
  }

  public void setCode(int value) {
    cloudJNI.CJRpcUploadResult_Code_set(swigCPtr, this, value);
  }

  public int getCode() {
    return cloudJNI.CJRpcUploadResult_Code_get(swigCPtr, this);
  }

  public void setErrors(String value) {
    cloudJNI.CJRpcUploadResult_Errors_set(swigCPtr, this, value);
  }

  public String getErrors() {
    return cloudJNI.CJRpcUploadResult_Errors_get(swigCPtr, this);
  }

  public void setUsername(String value) {
    cloudJNI.CJRpcUploadResult_Username_set(swigCPtr, this, value);
  }

  public String getUsername() {
    return cloudJNI.CJRpcUploadResult_Username_get(swigCPtr, this);
  }

  public void setContestName(String value) {
    cloudJNI.CJRpcUploadResult_ContestName_set(swigCPtr, this, value);
  }

  public String getContestName() {
    return cloudJNI.CJRpcUploadResult_ContestName_get(swigCPtr, this);
  }

  public void setUserNiceName(String value) {
    cloudJNI.CJRpcUploadResult_UserNiceName_set(swigCPtr, this, value);
  }

  public String getUserNiceName() {
    return cloudJNI.CJRpcUploadResult_UserNiceName_get(swigCPtr, this);
  }

  public void setLink(String value) {
    cloudJNI.CJRpcUploadResult_Link_set(swigCPtr, this, value);
  }

  public String getLink() {
    return cloudJNI.CJRpcUploadResult_Link_get(swigCPtr, this);
  }

  public CJRpcUploadResult(eRpcUploadDestination _destination, boolean _result, int _code, String _errors, String _username, String _contestName, String _userNiceName, String _link) {
    // Passes the enum's integer value and the other fields to native construction; the true flag
    // makes this wrapper responsible for freeing it.
    this(cloudJNI.new_CJRpcUploadResult(_destination.swigValue(), _result, _code, _errors, _username, _contestName, _userNiceName, _link), true);
  }
}
