/*
 * Wraps a native list of update entries, such as the one filled by
 * COudieUpdater.ParseAirspaceList, with size, removal and typed access by index.
 */
package com.brividex.cloud;

public class COudieUpdaterArray extends CNBase {
  private long swigCPtr;

  protected COudieUpdaterArray(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.COudieUpdaterArray_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(COudieUpdaterArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_COudieUpdaterArray(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int GetSize() {
    return cloudJNI.COudieUpdaterArray_GetSize(swigCPtr, this);
  }

  public void RemoveAt(int index) {
    cloudJNI.COudieUpdaterArray_RemoveAt(swigCPtr, this, index);
  }

  public void RemoveAll() {
    cloudJNI.COudieUpdaterArray_RemoveAll(swigCPtr, this);
  }

  /**
   * A zero native result maps to null; otherwise the wrapper is built with its ownership flag set,
   * unlike the non-owning views returned elsewhere in this package.
   */
  public CCurrentVersion GetCurrentVersion(int index) {
    long cPtr = cloudJNI.COudieUpdaterArray_GetCurrentVersion(swigCPtr, this, index);
    return (cPtr == 0) ? null : new CCurrentVersion(cPtr, true);
  }

  /**
   * Same mapping as GetCurrentVersion: zero gives null and any other pointer gives an owning
   * CFileVersion.
   */
  public CFileVersion GetFileVersion(int index) {
    long cPtr = cloudJNI.COudieUpdaterArray_GetFileVersion(swigCPtr, this, index);
    return (cPtr == 0) ? null : new CFileVersion(cPtr, true);
  }

  public COudieUpdaterArray() {
    this(cloudJNI.new_COudieUpdaterArray(), true);
  }

}
