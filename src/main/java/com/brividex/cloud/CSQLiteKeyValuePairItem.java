package com.brividex.cloud;

/**
 * One key/value pair of a CSQLiteKeyValuePairList. An item built with the public constructor owns
 * its native object; one handed out by the list does not.
 */
public class CSQLiteKeyValuePairItem {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CSQLiteKeyValuePairItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CSQLiteKeyValuePairItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CSQLiteKeyValuePairItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public CSQLiteKeyValuePairItem() {
    this(cloudJNI.new_CSQLiteKeyValuePairItem(), true);
  }
}
