/*
 * Wraps a native query record holding a username, status code, region list, last-update time, a
 * CHashList of passwords, a root URI and last error text. Each field is read and written through
 * cloudJNI with this object's native pointer. List fields come back as CStringList and CHashList
 * wrappers that are not owned. The public constructor creates and owns the native record, which
 * delete frees at most once before chaining to CJsonBase.
 */
package com.brividex.cloud;

public class CJTopMeteoQuery extends CJsonBase {
  private long swigCPtr;

  protected CJTopMeteoQuery(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJTopMeteoQuery_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJTopMeteoQuery obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native free, so a later finalize does not free it again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJTopMeteoQuery(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setUsername(String value) {
    cloudJNI.CJTopMeteoQuery_Username_set(swigCPtr, this, value);
  }

  public String getUsername() {
    return cloudJNI.CJTopMeteoQuery_Username_get(swigCPtr, this);
  }

  public void setStatus(int value) {
    cloudJNI.CJTopMeteoQuery_Status_set(swigCPtr, this, value);
  }

  public int getStatus() {
    return cloudJNI.CJTopMeteoQuery_Status_get(swigCPtr, this);
  }

  public void setUserRegions(CStringList value) {
    // Null becomes pointer 0 through CStringList.getCPtr.
    cloudJNI.CJTopMeteoQuery_UserRegions_set(swigCPtr, this, CStringList.getCPtr(value), value);
  }

  public CStringList getUserRegions() {
    long cPtr = cloudJNI.CJTopMeteoQuery_UserRegions_get(swigCPtr, this);
    // This wrapper is not owned, so its delete leaves the native list alone; each call builds a
    // new wrapper.
    return (cPtr == 0) ? null : new CStringList(cPtr, false);
  }

  public void setLastUpdated(java.util.Date value) {
    // The Date goes straight to the JNI call; Java does no conversion.
    cloudJNI.CJTopMeteoQuery_LastUpdated_set(swigCPtr, this, value);
  }

  public java.util.Date getLastUpdated() {
    return cloudJNI.CJTopMeteoQuery_LastUpdated_get(swigCPtr, this);
  }

  public void setPasswords(CHashList value) {
    cloudJNI.CJTopMeteoQuery_Passwords_set(swigCPtr, this, CHashList.getCPtr(value), value);
  }

  public CHashList getPasswords() {
    long cPtr = cloudJNI.CJTopMeteoQuery_Passwords_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CHashList(cPtr, false);
  }

  public void setRootUri(String value) {
    cloudJNI.CJTopMeteoQuery_RootUri_set(swigCPtr, this, value);
  }

  public String getRootUri() {
    return cloudJNI.CJTopMeteoQuery_RootUri_get(swigCPtr, this);
  }

  public void setLastError(String value) {
    cloudJNI.CJTopMeteoQuery_LastError_set(swigCPtr, this, value);
  }

  public String getLastError() {
    return cloudJNI.CJTopMeteoQuery_LastError_get(swigCPtr, this);
  }

  public CJTopMeteoQuery() {
    // With true, the new native record is owned and freed by delete.
    this(cloudJNI.new_CJTopMeteoQuery(), true);
  }
}
