/*
 * Wraps a native array whose elements are read as typed wrappers: the caller picks the element
 * type by choosing which GetX method to call with an index. getTotalCount reads a native field
 * separate from GetSize, the element count. Each element getter asks native code for a pointer and
 * returns null when it is 0.
 */
package com.brividex.cloud;

public class CJsonArray extends CNBase {
  private long swigCPtr;

  protected  CJsonArray(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJsonArray_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJsonArray obj)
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
        cloudJNI.delete_CJsonArray(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getTotalCount() {
    return cloudJNI.CJsonArray_TotalCount_get(swigCPtr, this);
  }

  public int GetSize() {
    return cloudJNI.CJsonArray_GetSize(swigCPtr, this);
  }

  public CJAccount GetAccount(int Index) {
    long cPtr = cloudJNI.CJsonArray_GetAccount(swigCPtr, this, Index);
    // Element getters pass true as the ownership flag, unlike the field getters of the other
    // wrappers, which pass false.
    return (cPtr == 0) ? null : new CJAccount(cPtr, true);
  }

  public CJAsset GetAsset(int Index) {
    long cPtr = cloudJNI.CJsonArray_GetAsset(swigCPtr, this, Index);
    return (cPtr == 0) ? null : new CJAsset(cPtr, true);
  }

  public CJFileDetail GetFileDetail(int Index) {
    long cPtr = cloudJNI.CJsonArray_GetFileDetail(swigCPtr, this, Index);
    return (cPtr == 0) ? null : new CJFileDetail(cPtr, true);
  }

  public CJLabel GetLabel(int Index) {
    long cPtr = cloudJNI.CJsonArray_GetLabel(swigCPtr, this, Index);
    return (cPtr == 0) ? null : new CJLabel(cPtr, true);
  }

  public CJAcl GetAcl(int Index) {
    long cPtr = cloudJNI.CJsonArray_GetAcl(swigCPtr, this, Index);
    return (cPtr == 0) ? null : new CJAcl(cPtr, true);
  }

  public CJShareConfig GetShareConfig(int Index) {
    long cPtr = cloudJNI.CJsonArray_GetShareConfig(swigCPtr, this, Index);
    return (cPtr == 0) ? null : new CJShareConfig(cPtr, true);
  }

  public CJsonBase GetBase(int Index) {
    // Because ownership is true, the returned CJsonBase runs delete_CJsonBase on its native object
    // when delete() or finalize is called on it.
    long cPtr = cloudJNI.CJsonArray_GetBase(swigCPtr, this, Index);
    return (cPtr == 0) ? null : new CJsonBase(cPtr, true);
  }

  public CJsonArray() {
    this(cloudJNI.new_CJsonArray(), true);
  }

}
