/*
 * Describes a device through a native object: name, serial and software-version strings, plus a
 * type held natively as an int and shown in Java as eOudieType. Accessors forward to cloudJNI with
 * the stored address. The public constructor allocates an owned object, which delete or finalize
 * releases.
 */
package com.brividex.cloud;

public class CJOudieDevice extends CJRpcBase {
  private long ptr;

  protected CJOudieDevice(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJOudieDevice_SWIGUpcast(cPtr), cMemoryOwn);
    ptr = cPtr;
  }

  protected static long getCPtr(CJOudieDevice obj) {
    return (obj == null) ? 0 : obj.ptr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (ptr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJOudieDevice(ptr);
      }
      ptr = 0;
    }
    super.delete();
  }

  public void setName(String value) {
    cloudJNI.CJOudieDevice_Name_set(ptr, this, value);
  }

  public String getName() {
    return cloudJNI.CJOudieDevice_Name_get(ptr, this);
  }

  public void setSerial(String value) {
    cloudJNI.CJOudieDevice_Serial_set(ptr, this, value);
  }

  public String getSerial() {
    return cloudJNI.CJOudieDevice_Serial_get(ptr, this);
  }

  public void setSWVersion(String value) {
    cloudJNI.CJOudieDevice_SWVersion_set(ptr, this, value);
  }

  public String getSWVersion() {
    return cloudJNI.CJOudieDevice_SWVersion_get(ptr, this);
  }

  public void setType(eOudieType value) {
    // The enum is sent as its swigValue, so a null type throws a NullPointerException before
    // anything reaches native code.
    cloudJNI.CJOudieDevice_Type_set(ptr, this, value.swigValue());
  }

  public eOudieType getType() {
    // The native int is mapped back to an enum constant through eOudieType.swigToEnum.
    return eOudieType.swigToEnum(cloudJNI.CJOudieDevice_Type_get(ptr, this));
  }

  public CJOudieDevice() {
    this(cloudJNI.new_CJOudieDevice(), true);
  }

}
