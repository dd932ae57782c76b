/*
 * Adds a native sort by name to CJsonArray, which supplies size and element access.
 */
package com.brividex.cloud;

public class CJsonConfigArray extends CJsonArray {
  private long swigCPtr;

  protected  CJsonConfigArray(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJsonConfigArray_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJsonConfigArray obj)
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
        cloudJNI.delete_CJsonConfigArray(swigCPtr);
      }
      swigCPtr = 0;
    }
    // swigCMemOwn is already false by this point, so the CJsonArray.delete() that follows only
    // zeroes its pointer and does not free the object again.
    super.delete();
  }

  public void DoSortByName() {
    cloudJNI.CJsonConfigArray_DoSortByName(swigCPtr, this);
  }

  public CJsonConfigArray() {
    this(cloudJNI.new_CJsonConfigArray(), true);
  }

}
