/*
 * Holds file details in a cloudJNI object derived from CJsonBase rather than CJsonSSpotBase: time,
 * URI, format, hash and size. Accessors read and write through swigCPtr on each call. delete,
 * which finalize also calls, frees an owned object once and then defers to the base.
 */
package com.brividex.cloud;

import java.util.Date;

public class CJFileDetail extends CJsonBase {
  private long swigCPtr;

  protected CJFileDetail(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJFileDetail_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJFileDetail obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A pointer already zeroed by an earlier delete skips the free, so a second call frees nothing
    // at this level.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJFileDetail(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setTime(Date value) {
    // The Date goes straight to cloudJNI, with no conversion in Java.
    cloudJNI.CJFileDetail_Time_set(swigCPtr, this, value);
  }

  public Date getTime() {
    return cloudJNI.CJFileDetail_Time_get(swigCPtr, this);
  }

  public void setUri(String value) {
    cloudJNI.CJFileDetail_Uri_set(swigCPtr, this, value);
  }

  public String getUri() {
    return cloudJNI.CJFileDetail_Uri_get(swigCPtr, this);
  }

  public void setFormat(String value) {
    cloudJNI.CJFileDetail_Format_set(swigCPtr, this, value);
  }

  public String getFormat() {
    return cloudJNI.CJFileDetail_Format_get(swigCPtr, this);
  }

  public void setHash(String value) {
    cloudJNI.CJFileDetail_Hash_set(swigCPtr, this, value);
  }

  public String getHash() {
    return cloudJNI.CJFileDetail_Hash_get(swigCPtr, this);
  }

  public void setSize(long value) {
    // Size is a Java long, a signed 64-bit value.
    cloudJNI.CJFileDetail_Size_set(swigCPtr, this, value);
  }

  public long getSize() {
    return cloudJNI.CJFileDetail_Size_get(swigCPtr, this);
  }

  public CJFileDetail() {
    this(cloudJNI.new_CJFileDetail(), true);
  }

}
