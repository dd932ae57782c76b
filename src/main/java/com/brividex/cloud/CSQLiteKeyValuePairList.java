/*
 * Collects native key/value entries for CSQLiteDatabase.Insert. Each Add method passes one typed
 * value under a key, dates and date-times travel as strings, and AddNull passes only a key. GetAt
 * wraps an entry with its ownership flag false and returns null for a zero pointer.
 */
package com.brividex.cloud;

public class CSQLiteKeyValuePairList {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CSQLiteKeyValuePairList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CSQLiteKeyValuePairList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared first and the pointer zeroed last, so after one real release any further
   * call, such as one from finalize, is a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CSQLiteKeyValuePairList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CSQLiteKeyValuePairList() {
    this(cloudJNI.new_CSQLiteKeyValuePairList(), true);
  }

  public void AddBool(String key, boolean value) {
    cloudJNI.CSQLiteKeyValuePairList_AddBool(swigCPtr, this, key, value);
  }

  public void AddInt16(String key, short value) {
    cloudJNI.CSQLiteKeyValuePairList_AddInt16(swigCPtr, this, key, value);
  }

  public void AddInt32(String key, int value) {
    cloudJNI.CSQLiteKeyValuePairList_AddInt32(swigCPtr, this, key, value);
  }

  public void AddInt64(String key, long value) {
    cloudJNI.CSQLiteKeyValuePairList_AddInt64(swigCPtr, this, key, value);
  }

  public void AddDouble(String key, double value) {
    cloudJNI.CSQLiteKeyValuePairList_AddDouble(swigCPtr, this, key, value);
  }

  public void AddString(String key, String value) {
    cloudJNI.CSQLiteKeyValuePairList_AddString(swigCPtr, this, key, value);
  }

  public void AddDate(String key, String value) {
    cloudJNI.CSQLiteKeyValuePairList_AddDate(swigCPtr, this, key, value);
  }

  public void AddDateTime(String key, String value) {
    cloudJNI.CSQLiteKeyValuePairList_AddDateTime(swigCPtr, this, key, value);
  }

  public void AddNull(String key) {
    cloudJNI.CSQLiteKeyValuePairList_AddNull(swigCPtr, this, key);
  }

  /**
   * The index goes to the native side unchecked here; only a zero pointer is turned into null.
   */
  public CSQLiteKeyValuePairItem GetAt(int index) {
    long cPtr = cloudJNI.CSQLiteKeyValuePairList_GetAt(swigCPtr, this, index);
    return (cPtr == 0) ? null : new CSQLiteKeyValuePairItem(cPtr, false);
  }

  public int GetSize() {
    return cloudJNI.CSQLiteKeyValuePairList_GetSize(swigCPtr, this);
  }

  public void Clear() {
    cloudJNI.CSQLiteKeyValuePairList_Clear(swigCPtr, this);
  }

}
