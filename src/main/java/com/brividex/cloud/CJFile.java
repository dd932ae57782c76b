/*
 * Wraps a cloudJNI object that adds a Name string on top of CJsonSSpotBase. The no-argument
 * constructor allocates the object and owns it, and delete frees it only while owned before
 * calling the base's delete.
 */
package com.brividex.cloud;

public class CJFile extends CJsonSSpotBase {
  private long swigCPtr;

  protected CJFile(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJFile_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJFile(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setName(String value) {
    cloudJNI.CJFile_Name_set(swigCPtr, this, value);
  }

  public String getName() {
    return cloudJNI.CJFile_Name_get(swigCPtr, this);
  }

  public CJFile() {
    this(cloudJNI.new_CJFile(), true);
  }

}
