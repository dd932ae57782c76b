/*
 * Owning stream over a native memory object created with no arguments. It releases the object and
 * clears ownership before chaining to CStreamBase.delete, so that method's throw is never
 * triggered.
 */
package com.brividex.cloud;

public class CStreamMemory extends CStreamBase {
  private long swigCPtr;

  protected CStreamMemory(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CStreamMemory_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CStreamMemory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CStreamMemory(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CStreamMemory() {
    this(cloudJNI.new_CStreamMemory(), true);
  }

}
