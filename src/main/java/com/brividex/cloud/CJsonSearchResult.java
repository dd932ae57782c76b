/*
 * Wraps a native search result with three parts: a facet array, a grouped facet array and an item
 * array. Setters pass each array's pointer, or 0 for null. Getters wrap the returned pointer
 * without taking ownership.
 */
package com.brividex.cloud;

public class CJsonSearchResult extends CNRef {
  private long swigCPtr;

  protected  CJsonSearchResult(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJsonSearchResult_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJsonSearchResult obj)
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
        cloudJNI.delete_CJsonSearchResult(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setFacets(CJsonFacetArray value) {
    cloudJNI.CJsonSearchResult_Facets_set(swigCPtr, this, CJsonFacetArray.getCPtr(value), value);
  }

  public CJsonFacetArray getFacets() {
    long cPtr = cloudJNI.CJsonSearchResult_Facets_get(swigCPtr, this);
    // Because ownership is false, delete() on this CJsonFacetArray only zeroes its pointer and
    // never calls delete_CJsonFacetArray, so the result's own array is left intact.
    return (cPtr == 0) ? null : new CJsonFacetArray(cPtr, false);
  }

  public void setGroupedFacets(CJsonFacetArray value) {
    cloudJNI.CJsonSearchResult_GroupedFacets_set(swigCPtr, this, CJsonFacetArray.getCPtr(value), value);
  }

  public CJsonFacetArray getGroupedFacets() {
    long cPtr = cloudJNI.CJsonSearchResult_GroupedFacets_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CJsonFacetArray(cPtr, false);
  }

  public void setItems(CJsonArray value) {
    cloudJNI.CJsonSearchResult_Items_set(swigCPtr, this, CJsonArray.getCPtr(value), value);
  }

  public CJsonArray getItems() {
    long cPtr = cloudJNI.CJsonSearchResult_Items_get(swigCPtr, this);
    // Items come back as a plain CJsonArray and are read with its typed GetX methods. As with the
    // facets, its delete() frees nothing.
    return (cPtr == 0) ? null : new CJsonArray(cPtr, false);
  }

  public CJsonSearchResult() {
    this(cloudJNI.new_CJsonSearchResult(), true);
  }

}
