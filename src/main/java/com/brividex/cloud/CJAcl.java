/*
 * Wraps a native access entry with a type, a reference string and a flag; the type and flag are
 * stored natively as integers and converted through eAclType and eAclFlag.
 */
package com.brividex.cloud;

public class CJAcl extends CJsonBase {
  private long swigCPtr;

  protected CJAcl(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJAcl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJAcl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJAcl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setType(eAclType value) {
    // Passing null throws NullPointerException at value.swigValue() before any native call.
    cloudJNI.CJAcl_Type_set(swigCPtr, this, value.swigValue());
  }

  public eAclType getType() {
    // The stored integer is turned back into an eAclType by its swigToEnum lookup.
    return eAclType.swigToEnum(cloudJNI.CJAcl_Type_get(swigCPtr, this));
  }

  public void setReference(String value) {
    cloudJNI.CJAcl_Reference_set(swigCPtr, this, value);
  }

  public String getReference() {
    return cloudJNI.CJAcl_Reference_get(swigCPtr, this);
  }

  public void setFlag(eAclFlag value) {
    cloudJNI.CJAcl_Flag_set(swigCPtr, this, value.swigValue());
  }

  public eAclFlag getFlag() {
    return eAclFlag.swigToEnum(cloudJNI.CJAcl_Flag_get(swigCPtr, this));
  }

  public CJAcl() {
    this(cloudJNI.new_CJAcl(), true);
  }

}
