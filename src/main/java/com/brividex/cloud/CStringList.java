/*
 * Wraps a native list of strings. It is filled by Add or by Split on a text, read back by size and
 * index, joined into one string by Combine, and emptied by RemoveAll.
 */
package com.brividex.cloud;

public class CStringList extends CNBase {
  private long swigCPtr;

  protected CStringList(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CStringList_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CStringList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The pointer is zeroed after the native delete, so repeated calls, including one from finalize,
   * do nothing before chaining to CNBase.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CStringList(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int GetSize() {
    return cloudJNI.CStringList_GetSize(swigCPtr, this);
  }

  public void RemoveAll() {
    cloudJNI.CStringList_RemoveAll(swigCPtr, this);
  }

  /**
   * Split and Add return an int from the native call; its meaning is decided on the native side.
   */
  public int Split(String text) {
    return cloudJNI.CStringList_Split(swigCPtr, this, text);
  }

  public String Combine() {
    return cloudJNI.CStringList_Combine(swigCPtr, this);
  }

  public int Add(String value) {
    return cloudJNI.CStringList_Add(swigCPtr, this, value);
  }

  public String GetAt(int nIndex) {
    return cloudJNI.CStringList_GetAt(swigCPtr, this, nIndex);
  }

  public CStringList() {
    this(cloudJNI.new_CStringList(), true);
  }

}
