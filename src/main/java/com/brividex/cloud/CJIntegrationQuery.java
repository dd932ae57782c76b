/*
 * Carries four strings, IntType, Provider, Username and Data, in a cloudJNI object derived from
 * CJsonBase. Each getter fetches the current value from cloudJNI rather than from a Java field,
 * and each setter writes straight through.
 */
package com.brividex.cloud;

public class CJIntegrationQuery extends CJsonBase {
  private long swigCPtr;

  protected CJIntegrationQuery(long cPtr, boolean cMemoryOwn) {
    // Keeps the raw pointer for its accessors while the base stores the one converted by
    // CJIntegrationQuery_SWIGUpcast.
    super(cloudJNI.CJIntegrationQuery_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJIntegrationQuery obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Only an owned object is freed; a wrapper that does not own its object just drops its
    // pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJIntegrationQuery(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setIntType(String value) {
    cloudJNI.CJIntegrationQuery_IntType_set(swigCPtr, this, value);
  }

  public String getIntType() {
    return cloudJNI.CJIntegrationQuery_IntType_get(swigCPtr, this);
  }

  public void setProvider(String value) {
    cloudJNI.CJIntegrationQuery_Provider_set(swigCPtr, this, value);
  }

  public String getProvider() {
    return cloudJNI.CJIntegrationQuery_Provider_get(swigCPtr, this);
  }

  public void setUsername(String value) {
    cloudJNI.CJIntegrationQuery_Username_set(swigCPtr, this, value);
  }

  public String getUsername() {
    return cloudJNI.CJIntegrationQuery_Username_get(swigCPtr, this);
  }

  public void setData(String value) {
    cloudJNI.CJIntegrationQuery_Data_set(swigCPtr, this, value);
  }

  public String getData() {
    return cloudJNI.CJIntegrationQuery_Data_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh object and takes ownership of it.
   */
  public CJIntegrationQuery() {
    this(cloudJNI.new_CJIntegrationQuery(), true);
  }

}
