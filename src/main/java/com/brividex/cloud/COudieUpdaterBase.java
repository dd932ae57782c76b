/*
 * Minimal wrapper over a native object based on CNRef rather than CNBase; it only creates the
 * instance, hands the upcast pointer to its base and releases the native object once.
 */
package com.brividex.cloud;

public class COudieUpdaterBase extends CNRef {
  private long swigCPtr;

  protected COudieUpdaterBase(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.COudieUpdaterBase_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(COudieUpdaterBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_COudieUpdaterBase(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public COudieUpdaterBase() {
    this(cloudJNI.new_COudieUpdaterBase(), true);
  }

}
