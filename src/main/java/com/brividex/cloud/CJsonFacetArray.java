/*
 * Wraps a native, growable list of facets with size, get, set, add, insert and remove operations.
 * Items are passed to native code as their pointers, with 0 for a null item, and are read back as
 * new CJsonFacet wrappers.
 */
package com.brividex.cloud;

public class CJsonFacetArray extends CNBase {
  private long swigCPtr;

  protected  CJsonFacetArray(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJsonFacetArray_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJsonFacetArray obj)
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
        cloudJNI.delete_CJsonFacetArray(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int GetSize() {
    return cloudJNI.CJsonFacetArray_GetSize(swigCPtr, this);
  }

  public void RemoveAt(int Index) {
    cloudJNI.CJsonFacetArray_RemoveAt(swigCPtr, this, Index);
  }

  public void RemoveAll() {
    cloudJNI.CJsonFacetArray_RemoveAll(swigCPtr, this);
  }

  public CJsonFacet GetFacet(int Index) {
    long cPtr = cloudJNI.CJsonFacetArray_GetFacet(swigCPtr, this, Index);
    // The returned wrapper is built with ownership true, so calling delete() on it, or letting it
    // be finalized, runs delete_CJsonFacet on that element.
    return (cPtr == 0) ? null : new CJsonFacet(cPtr, true);
  }

  public void SetFacet(int Index, CJsonFacet item) {
    // The item wrapper is also passed, so it stays reachable while native code reads its pointer.
    cloudJNI.CJsonFacetArray_SetFacet(swigCPtr, this, Index, CJsonFacet.getCPtr(item), item);
  }

  public int AddFacet(CJsonFacet item) {
    return cloudJNI.CJsonFacetArray_AddFacet(swigCPtr, this, CJsonFacet.getCPtr(item), item);
  }

  public void InsertFacet(int Index, CJsonFacet item) {
    cloudJNI.CJsonFacetArray_InsertFacet(swigCPtr, this, Index, CJsonFacet.getCPtr(item), item);
  }

  public CJsonFacetArray() {
    this(cloudJNI.new_CJsonFacetArray(), true);
  }

}
