/*
 * Holds one named RPC parameter: a name, a type enum and a value kept as a String, all stored
 * natively.
 */
package com.brividex.cloud;

public class CJRpcParam extends CJRpcBase {
  private long swigCPtr;

  protected CJRpcParam(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJRpcParam_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(CJRpcParam obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        cloudJNI.delete_CJRpcParam(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  public void setName(String value)
  {
    cloudJNI.CJRpcParam_Name_set(this.swigCPtr, this, value);
  }

  public String getName() { return cloudJNI.CJRpcParam_Name_get(this.swigCPtr, this); }

  public void setType(eRpcParameterType value)
  {
    // The type is sent as its swigValue integer, so a null type throws NullPointerException before
    // any native call; getType converts it back with swigToEnum.
    cloudJNI.CJRpcParam_Type_set(this.swigCPtr, this, value.swigValue());
  }

  public eRpcParameterType getType() { return eRpcParameterType.swigToEnum(cloudJNI.CJRpcParam_Type_get(this.swigCPtr, this)); }

  public void setValue(String value)
  {
    // The value is a String for every type, and nothing here converts it according to the type
    // field.
    cloudJNI.CJRpcParam_Value_set(this.swigCPtr, this, value);
  }

  public String getValue() { return cloudJNI.CJRpcParam_Value_get(this.swigCPtr, this); }

  public CJRpcParam() {
    this(cloudJNI.new_CJRpcParam(), true);
  }
}
