/*
 * Owning CStreamBase subclass built with no arguments. It keeps its own raw pointer alongside the
 * upcast one held by CStreamBase and releases the native object before chaining to the base
 * delete.
 */
package com.brividex.cloud;

public class CStreamPtrMemory extends CStreamBase {
  private long swigCPtr;

  protected CStreamPtrMemory(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CStreamPtrMemory_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CStreamPtrMemory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CStreamPtrMemory(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CStreamPtrMemory() {
    this(cloudJNI.new_CStreamPtrMemory(), true);
  }

}
