/*
 * Wraps a native value with two double fields, lo and la, read and written through JNI. An
 * instance either owns its native memory, when built by the public constructor, or is a non-owning
 * view into memory held elsewhere, as returned by CLoLaRect.
 */
package com.brividex.cloud;

public class CLoLaPoint {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected CLoLaPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CLoLaPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CLoLaPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLo(double value) {
    cloudJNI.CLoLaPoint_lo_set(swigCPtr, this, value);
  }

  public double getLo() {
    return cloudJNI.CLoLaPoint_lo_get(swigCPtr, this);
  }

  public void setLa(double value) {
    cloudJNI.CLoLaPoint_la_set(swigCPtr, this, value);
  }

  public double getLa() {
    return cloudJNI.CLoLaPoint_la_get(swigCPtr, this);
  }

  public CLoLaPoint() {
    this(cloudJNI.new_CLoLaPoint(), true);
  }

}
