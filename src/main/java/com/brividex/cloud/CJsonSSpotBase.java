/*
 * Wraps a native object that exposes only a links accessor. The public constructor creates and
 * owns a new native object, and delete() frees it at most once before handing off to
 * CNRef.delete().
 */
package com.brividex.cloud;

public class CJsonSSpotBase extends CNRef {
  private long swigCPtr;

  protected  CJsonSSpotBase(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJsonSSpotBase_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJsonSSpotBase obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected @SuppressWarnings("deprecation") void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJsonSSpotBase(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CJLinks getLinks() {
    long cPtr = cloudJNI.CJsonSSpotBase_Links_get(swigCPtr, this);
    // Returns null when the native pointer is 0; otherwise returns a fresh wrapper with ownership
    // false.
    return (cPtr == 0) ? null : new CJLinks(cPtr, false);
  }

  public CJsonSSpotBase() {
    this(cloudJNI.new_CJsonSSpotBase(), true);
  }

}
