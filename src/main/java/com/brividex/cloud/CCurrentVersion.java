/*
 * Wraps a native version record whose three fields, a version string, a numeric version and a date
 * string, are read and written through cloudJNI accessors on the stored pointer; the public
 * no-argument constructor creates the record and marks it owned, and delete() frees it before the
 * base class releases its part.
 */
package com.brividex.cloud;

public class CCurrentVersion extends COudieUpdaterBase {
  private long swigCPtr;

  protected CCurrentVersion(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CCurrentVersion_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCurrentVersion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CCurrentVersion(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setCsVersion(String value) {
    // Each setter writes straight into the native field and nothing is cached on the Java side, so
    // each getter reads the native value anew.
    cloudJNI.CCurrentVersion_csVersion_set(swigCPtr, this, value);
  }

  public String getCsVersion() {
    return cloudJNI.CCurrentVersion_csVersion_get(swigCPtr, this);
  }

  public void setDVersion(double value) {
    cloudJNI.CCurrentVersion_dVersion_set(swigCPtr, this, value);
  }

  public double getDVersion() {
    return cloudJNI.CCurrentVersion_dVersion_get(swigCPtr, this);
  }

  public void setCsDate(String value) {
    cloudJNI.CCurrentVersion_csDate_set(swigCPtr, this, value);
  }

  public String getCsDate() {
    return cloudJNI.CCurrentVersion_csDate_get(swigCPtr, this);
  }

  public CCurrentVersion() {
    this(cloudJNI.new_CCurrentVersion(), true);
  }

}
