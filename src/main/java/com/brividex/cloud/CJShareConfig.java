/*
 * Holds a native share-configuration record whose plugin name, version numbers, config text,
 * username, password, name and hash-list data are read and written through cloudJNI using this
 * object's native pointer. The public constructor creates a new native record and owns it, and
 * delete frees it at most once before chaining to CJsonBase; finalize calls delete.
 */
package com.brividex.cloud;

public class CJShareConfig extends CJsonBase {
  private long swigCPtr;

  protected CJShareConfig(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJShareConfig_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJShareConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing ownership first means a repeated delete does not free the native record again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJShareConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setPlugin(String value) {
    cloudJNI.CJShareConfig_Plugin_set(swigCPtr, this, value);
  }

  public String getPlugin() {
    return cloudJNI.CJShareConfig_Plugin_get(swigCPtr, this);
  }

  public void setVersion(long value) {
    cloudJNI.CJShareConfig_Version_set(swigCPtr, this, value);
  }

  public long getVersion() {
    return cloudJNI.CJShareConfig_Version_get(swigCPtr, this);
  }

  public void setVersionApi(long value) {
    cloudJNI.CJShareConfig_VersionApi_set(swigCPtr, this, value);
  }

  public long getVersionApi() {
    return cloudJNI.CJShareConfig_VersionApi_get(swigCPtr, this);
  }

  public void setConfig(String value) {
    cloudJNI.CJShareConfig_Config_set(swigCPtr, this, value);
  }

  public String getConfig() {
    return cloudJNI.CJShareConfig_Config_get(swigCPtr, this);
  }

  public void setUsername(String value) {
    cloudJNI.CJShareConfig_Username_set(swigCPtr, this, value);
  }

  public String getUsername() {
    return cloudJNI.CJShareConfig_Username_get(swigCPtr, this);
  }

  public void setPassword(String value) {
    cloudJNI.CJShareConfig_Password_set(swigCPtr, this, value);
  }

  public String getPassword() {
    return cloudJNI.CJShareConfig_Password_get(swigCPtr, this);
  }

  public void setName(String value) {
    cloudJNI.CJShareConfig_Name_set(swigCPtr, this, value);
  }

  public String getName() {
    return cloudJNI.CJShareConfig_Name_get(swigCPtr, this);
  }

  public void setHlData(CHashList value) {
    // Passes both the native pointer and the Java wrapper; a null value becomes pointer 0 through
    // getCPtr.
    cloudJNI.CJShareConfig_hlData_set(swigCPtr, this, CHashList.getCPtr(value), value);
  }

  public CHashList getHlData() {
    long cPtr = cloudJNI.CJShareConfig_hlData_get(swigCPtr, this);
    // The returned CHashList is created without ownership, so its delete frees no native memory;
    // each call builds a new wrapper.
    return (cPtr == 0) ? null : new CHashList(cPtr, false);
  }

  public CJShareConfig() {
    // With true, this wrapper owns the new native record.
    this(cloudJNI.new_CJShareConfig(), true);
  }
}
