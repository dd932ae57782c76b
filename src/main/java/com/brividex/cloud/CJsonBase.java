/*
 * Wraps a native object carrying an id, created and updated timestamps, and a links object. Only
 * the id can be written from Java; the two Date values and the links are read-only here.
 */
package com.brividex.cloud;

import java.util.Date;

public class CJsonBase extends CNRef {
  private long swigCPtr;

  protected  CJsonBase(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJsonBase_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJsonBase obj)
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
        cloudJNI.delete_CJsonBase(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setId(long value) {
    cloudJNI.CJsonBase_Id_set(swigCPtr, this, value);
  }

  public long getId() {
    return cloudJNI.CJsonBase_Id_get(swigCPtr, this);
  }

  public Date getUpdated() {
    // The Date comes straight from the native call; no conversion happens in Java.
    return cloudJNI.CJsonBase_Updated_get(swigCPtr, this);
  }

  public Date getCreated() {
    return cloudJNI.CJsonBase_Created_get(swigCPtr, this);
  }

  public CJLinks getLinks() {
    long cPtr = cloudJNI.CJsonBase_Links_get(swigCPtr, this);
    // Each call builds a new non-owning wrapper, or returns null when the native pointer is 0.
    return (cPtr == 0) ? null : new CJLinks(cPtr, false);
  }

  public CJsonBase() {
    this(cloudJNI.new_CJsonBase(), true);
  }

}
