/*
 * Wraps a native asset record built on CJsonBase, with type, name, tags, a hidden flag and a JSON
 * array of labels, plus accessors for attached metadata and flight metadata. Getters that return
 * objects give views that do not own their native memory, while the no-argument constructor
 * creates and owns a new asset.
 */
package com.brividex.cloud;

public class CJAsset extends CJsonBase {
  private long swigCPtr;

  protected CJAsset(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJAsset_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJAsset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJAsset(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setAssetType(String value) {
    cloudJNI.CJAsset_AssetType_set(swigCPtr, this, value);
  }

  public String getAssetType() {
    return cloudJNI.CJAsset_AssetType_get(swigCPtr, this);
  }

  public void setName(String value) {
    cloudJNI.CJAsset_Name_set(swigCPtr, this, value);
  }

  public String getName() {
    return cloudJNI.CJAsset_Name_get(swigCPtr, this);
  }

  public void setTags(String value) {
    cloudJNI.CJAsset_Tags_set(swigCPtr, this, value);
  }

  public String getTags() {
    return cloudJNI.CJAsset_Tags_get(swigCPtr, this);
  }

  public void setLabels(CJsonArray value) {
    // A null array is passed as pointer zero.
    cloudJNI.CJAsset_Labels_set(swigCPtr, this, CJsonArray.getCPtr(value), value);
  }

  public CJsonArray getLabels() {
    long cPtr = cloudJNI.CJAsset_Labels_get(swigCPtr, this);
    // Zero yields null; otherwise the wrapper is non-owning, so deleting it leaves the native
    // array in place.
    return (cPtr == 0) ? null : new CJsonArray(cPtr, false);
  }

  public void setHidden(boolean value) {
    cloudJNI.CJAsset_Hidden_set(swigCPtr, this, value);
  }

  public boolean getHidden() {
    return cloudJNI.CJAsset_Hidden_get(swigCPtr, this);
  }

  public CJMetadata GetMetadata() {
    long cPtr = cloudJNI.CJAsset_GetMetadata(swigCPtr, this);
    // Follows the same non-owning pattern as getLabels, as GetMetaFlight below does too, and each
    // call makes a new wrapper.
    return (cPtr == 0) ? null : new CJMetadata(cPtr, false);
  }

  public CJMetaFlight GetMetaFlight() {
    long cPtr = cloudJNI.CJAsset_GetMetaFlight(swigCPtr, this);
    return (cPtr == 0) ? null : new CJMetaFlight(cPtr, false);
  }

  public CJAsset() {
    this(cloudJNI.new_CJAsset(), true);
  }

}
