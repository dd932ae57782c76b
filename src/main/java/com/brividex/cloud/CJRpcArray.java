/*
 * Wraps a native array of RPC parameters, upload results and device entries, each reached by index
 * through cloudJNI. Getters build a fresh wrapper from the returned address. The add methods
 * return the int that the native call reports.
 */
package com.brividex.cloud;

public class CJRpcArray extends CNBase {
  private long swigCPtr;

  protected CJRpcArray(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJRpcArray_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(CJRpcArray obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        cloudJNI.delete_CJRpcArray(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  public int GetSize() {
    return cloudJNI.CJRpcArray_GetSize(this.swigCPtr, this);
  }

  public void RemoveAt(int nIndex)
  {
    cloudJNI.CJRpcArray_RemoveAt(this.swigCPtr, this, nIndex);
  }

  public void RemoveAll()
  {
    cloudJNI.CJRpcArray_RemoveAll(this.swigCPtr, this);
  }

  public CJOudieDevice GetOudieDevice(int nIndex)
  {
    long cPtr = cloudJNI.CJRpcArray_GetOudieDevice(this.swigCPtr, this, nIndex);
    // Unlike the field getters in the other wrappers, element wrappers here are built with
    // ownership flag true, so their delete or finalize calls the native delete for that address. A
    // zero address gives null.
    return cPtr == 0L ? null : new CJOudieDevice(cPtr, true);
  }

  public CJRpcParam GetRpcParam(int nIndex)
  {
    long cPtr = cloudJNI.CJRpcArray_GetRpcParam(this.swigCPtr, this, nIndex);
    return cPtr == 0L ? null : new CJRpcParam(cPtr, true);
  }

  public void SetRpcParam(int nIndex, CJRpcParam rpc)
  {
    // A null rpc is sent as address 0L, and the index is not checked against GetSize on the Java
    // side.
    cloudJNI.CJRpcArray_SetRpcParam(this.swigCPtr, this, nIndex, CJRpcParam.getCPtr(rpc), rpc);
  }

  public int AddRpcParam(CJRpcParam rpc)
  {
    // Returns the int from CJRpcArray_AddRpcParam without changing it.
    return cloudJNI.CJRpcArray_AddRpcParam(this.swigCPtr, this, CJRpcParam.getCPtr(rpc), rpc);
  }

  public void InsertRpcParam(int nIndex, CJRpcParam rpc)
  {
    cloudJNI.CJRpcArray_InsertRpcParam(this.swigCPtr, this, nIndex, CJRpcParam.getCPtr(rpc), rpc);
  }

  public CJRpcUploadResult GetUploadResult(int nIndex)
  {
    long cPtr = cloudJNI.CJRpcArray_GetUploadResult(this.swigCPtr, this, nIndex);
    return cPtr == 0L ? null : new CJRpcUploadResult(cPtr, true);
  }

  public int AddUploadResult(CJRpcUploadResult rpc)
  {
    return cloudJNI.CJRpcArray_AddUploadResult(this.swigCPtr, this, CJRpcUploadResult.getCPtr(rpc), rpc);
  }

  public CJRpcArray() {
    this(cloudJNI.new_CJRpcArray(), true);
  }
}
