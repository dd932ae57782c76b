/*
 * Wraps a native object with no accessors of its own. The public constructor creates and owns it,
 * and delete(), which finalize also calls, frees it at most once before passing to CNRef.delete().
 */
package com.brividex.cloud;

public class CLT24Base extends CNRef {
  private long swigCPtr;

  protected  CLT24Base(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CLT24Base_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CLT24Base obj)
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
        cloudJNI.delete_CLT24Base(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CLT24Base() {
    this(cloudJNI.new_CLT24Base(), true);
  }

}
