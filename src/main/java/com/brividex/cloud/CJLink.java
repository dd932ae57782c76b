/*
 * Read-only wrapper over a native link with two string fields, Rel and Link, reached through
 * cloudJNI. It owns its object when built by the public constructor and can also come from
 * CJLinks.GetRel.
 */
package com.brividex.cloud;

public class CJLink extends CNRef {
  private long ptr;

  protected CJLink(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJLink_SWIGUpcast(cPtr), cMemoryOwn);
    ptr = cPtr;
  }

  protected static long getCPtr(CJLink obj) {
    return (obj == null) ? 0 : obj.ptr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (ptr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJLink(ptr);
      }
      ptr = 0;
    }
    super.delete();
  }

  public String getRel() {
    return cloudJNI.CJLink_Rel_get(ptr, this);
  }

  public String getLink() {
    return cloudJNI.CJLink_Link_get(ptr, this);
  }

  public CJLink() {
    this(cloudJNI.new_CJLink(), true);
  }

}
