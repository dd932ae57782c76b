package com.brividex.cloud;

/**
 * Wraps a native task image that adds no accessors of its own over CJFile; delete frees the native
 * object only when owned, zeroes the pointer, then chains to CJFile's delete.
 */
public class CJTaskImage extends CJFile {
  private long swigCPtr;

  protected CJTaskImage(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJTaskImage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJTaskImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJTaskImage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CJTaskImage() {
    this(cloudJNI.new_CJTaskImage(), true);
  }
}
