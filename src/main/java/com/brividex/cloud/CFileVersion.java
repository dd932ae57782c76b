/*
 * Wraps a native file-version record with a name, a date and a file name, layered over
 * COudieUpdaterBase through the same pointer split and chained delete as the other wrappers.
 */
package com.brividex.cloud;

import java.util.Date;

public class CFileVersion extends COudieUpdaterBase {
  private long swigCPtr;

  protected CFileVersion(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CFileVersion_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CFileVersion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Frees only this level's native object when owned, then super.delete() releases the
    // base-class view.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CFileVersion(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setCsName(String value) {
    cloudJNI.CFileVersion_csName_set(swigCPtr, this, value);
  }

  public String getCsName() {
    return cloudJNI.CFileVersion_csName_get(swigCPtr, this);
  }

  public void setDtDate(Date value) {
    // The Date object itself is handed to the native setter; no conversion happens on the Java
    // side.
    cloudJNI.CFileVersion_dtDate_set(swigCPtr, this, value);
  }

  public Date getDtDate() {
    return cloudJNI.CFileVersion_dtDate_get(swigCPtr, this);
  }

  public void setCsFileName(String value) {
    cloudJNI.CFileVersion_csFileName_set(swigCPtr, this, value);
  }

  public String getCsFileName() {
    return cloudJNI.CFileVersion_csFileName_get(swigCPtr, this);
  }

  public CFileVersion() {
    this(cloudJNI.new_CFileVersion(), true);
  }

}
