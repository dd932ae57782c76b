/*
 * Wraps a native link collection whose only query is GetRel, which looks up one link by its rel
 * string.
 */
package com.brividex.cloud;

public class CJLinks extends CNBase {
  private long ptr;

  protected CJLinks(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJLinks_SWIGUpcast(cPtr), cMemoryOwn);
    ptr = cPtr;
  }

  protected static long getCPtr(CJLinks obj) {
    return (obj == null) ? 0 : obj.ptr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (ptr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJLinks(ptr);
      }
      ptr = 0;
    }
    super.delete();
  }

  public CJLink GetRel(String rel) {
    long cPtr = cloudJNI.CJLinks_GetRel(ptr, this, rel);
    // Address 0 gives null; otherwise the CJLink is built with cMemoryOwn true, so its own delete
    // or finalize frees it.
    return (cPtr == 0) ? null : new CJLink(cPtr, true);
  }

  public CJLinks() {
    this(cloudJNI.new_CJLinks(), true);
  }

}
