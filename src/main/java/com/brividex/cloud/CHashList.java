/*
 * Wraps a native list of string key-value pairs that can be added to, cleared, sized and read
 * either by key or by index; CExHashList builds on it, and the uploads in CExchange take it as
 * their settings.
 */
package com.brividex.cloud;

public class CHashList extends CNBase {
  private long swigCPtr;

  protected CHashList(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CHashList_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CHashList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CHashList(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int GetSize() {
    return cloudJNI.CHashList_GetSize(swigCPtr, this);
  }

  public int Add(String key, String value) {
    return cloudJNI.CHashList_Add(swigCPtr, this, key, value);
  }

  public void RemoveAll() {
    cloudJNI.CHashList_RemoveAll(swigCPtr, this);
  }

  public String GetValue(String key) {
    return cloudJNI.CHashList_GetValue__SWIG_0(swigCPtr, this, key);
  }

  public String GetKey(int nIndex) {
    return cloudJNI.CHashList_GetKey(swigCPtr, this, nIndex);
  }

  /**
   * Shares its name with the key lookup, but the int argument selects the index form, so a numeric
   * key must be passed as a String to be looked up by key.
   */
  public String GetValue(int nIndex) {
    return cloudJNI.CHashList_GetValue__SWIG_1(swigCPtr, this, nIndex);
  }

  public CHashList() {
    this(cloudJNI.new_CHashList(), true);
  }

}
