/*
 * Holds one native counter record through JNI, read and written by a single 64-bit getter and
 * setter. Construction allocates it natively, and delete, called directly or by the finalizer,
 * frees it before handing off to CJsonBase's delete.
 */
package com.brividex.cloud;

public class CLicenseCounters extends CJsonBase {
  private long swigCPtr;

  protected CLicenseCounters(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast address of the same native object.
    super(cloudJNI.CLicenseCounters_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CLicenseCounters obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CLicenseCounters(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setMapBox(long value) {
    cloudJNI.CLicenseCounters_MapBox_set(swigCPtr, this, value);
  }

  public long getMapBox() {
    return cloudJNI.CLicenseCounters_MapBox_get(swigCPtr, this);
  }

  public CLicenseCounters() {
    this(cloudJNI.new_CLicenseCounters(), true);
  }

}
