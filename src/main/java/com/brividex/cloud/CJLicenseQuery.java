/*
 * Wraps a native license-query object so Java code can fill and read its fields, each accessor
 * forwarding to a cloudJNI call with the stored native address. A wrapper comes either from the
 * public constructor, which allocates and owns a new native object, or from the protected
 * constructor around an existing address. Its lifetime ends through delete, called directly or
 * from finalize. After that ptr is 0, and the accessors still pass that value on.
 */
package com.brividex.cloud;

public class CJLicenseQuery extends CJsonBase {
  /**
   * Native address of this object as its own type; the base class keeps the upcast address
   * separately.
   */
  private long ptr;

  protected CJLicenseQuery(long cPtr, boolean cMemoryOwn) {
    // The address is converted by CJLicenseQuery_SWIGUpcast before it reaches the base, since the
    // base-type address can differ from this one.
    super(cloudJNI.CJLicenseQuery_SWIGUpcast(cPtr), cMemoryOwn);
    ptr = cPtr;
  }

  protected static long getCPtr(CJLicenseQuery obj) {
    // A null wrapper maps to address 0, the value native calls receive for no object.
    return (obj == null) ? 0 : obj.ptr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and guarded by ptr, so a second call, or finalize after an explicit delete, frees
   * nothing here.
   */
  public synchronized void delete() {
    if (ptr != 0) {
      if (swigCMemOwn) {
        // The inherited ownership flag is cleared before the free, so the base class delete that
        // follows reads it as false.
        swigCMemOwn = false;
        cloudJNI.delete_CJLicenseQuery(ptr);
      }
      ptr = 0;
    }
    super.delete();
  }

  public void setUID(String value) {
    cloudJNI.CJLicenseQuery_UID_set(ptr, this, value);
  }

  public String getUID() {
    return cloudJNI.CJLicenseQuery_UID_get(ptr, this);
  }

  public void setApp(String value) {
    cloudJNI.CJLicenseQuery_App_set(ptr, this, value);
  }

  public String getApp() {
    return cloudJNI.CJLicenseQuery_App_get(ptr, this);
  }

  public void setAppVersion(String value) {
    cloudJNI.CJLicenseQuery_AppVersion_set(ptr, this, value);
  }

  public String getAppVersion() {
    return cloudJNI.CJLicenseQuery_AppVersion_get(ptr, this);
  }

  public void setOS(String value) {
    cloudJNI.CJLicenseQuery_OS_set(ptr, this, value);
  }

  public String getOS() {
    return cloudJNI.CJLicenseQuery_OS_get(ptr, this);
  }

  public void setOSVersion(String value) {
    cloudJNI.CJLicenseQuery_OSVersion_set(ptr, this, value);
  }

  public String getOSVersion() {
    return cloudJNI.CJLicenseQuery_OSVersion_get(ptr, this);
  }

  public void setCounters(CLicenseCounters value) {
    cloudJNI.CJLicenseQuery_Counters_set(ptr, this, CLicenseCounters.getCPtr(value), value);
  }

  public CLicenseCounters getCounters() {
    long cPtr = cloudJNI.CJLicenseQuery_Counters_get(ptr, this);
    // Address 0 becomes null; otherwise the wrapper is built with cMemoryOwn false, so it is
    // marked as not owning the counters.
    return (cPtr == 0) ? null : new CLicenseCounters(cPtr, false);
  }

  public void setTopMeteoUser(String value) {
    cloudJNI.CJLicenseQuery_TopMeteoUser_set(ptr, this, value);
  }

  public String getTopMeteoUser() {
    return cloudJNI.CJLicenseQuery_TopMeteoUser_get(ptr, this);
  }

  public void setTopMeteoForceRefresh(boolean value) {
    cloudJNI.CJLicenseQuery_TopMeteoForceRefresh_set(ptr, this, value);
  }

  public boolean getTopMeteoForceRefresh() {
    return cloudJNI.CJLicenseQuery_TopMeteoForceRefresh_get(ptr, this);
  }

  public void setSkySightUser(String value) {
    cloudJNI.CJLicenseQuery_SkySightUser_set(ptr, this, value);
  }

  public String getSkySightUser() {
    return cloudJNI.CJLicenseQuery_SkySightUser_get(ptr, this);
  }

  public void setSkySightForceRefresh(boolean value) {
    cloudJNI.CJLicenseQuery_SkySightForceRefresh_set(ptr, this, value);
  }

  public boolean getSkySightForceRefresh() {
    return cloudJNI.CJLicenseQuery_SkySightForceRefresh_get(ptr, this);
  }

  public CJLicenseQuery() {
    this(cloudJNI.new_CJLicenseQuery(), true);
  }

}
