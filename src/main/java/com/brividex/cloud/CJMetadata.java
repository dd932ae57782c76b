/*
 * Root wrapper for native metadata objects, carrying only an UpdatedAt date. It declares the
 * swigCMemOwn flag that subclasses such as CJMetaFlight read and clear.
 */
package com.brividex.cloud;

import java.util.Date;

public class CJMetadata {
  protected boolean swigCMemOwn;
  private long ptr;

  protected CJMetadata(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    ptr = cPtr;
  }

  protected static long getCPtr(CJMetadata obj) {
    return (obj == null) ? 0 : obj.ptr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * As the root, it calls no super.delete; zeroing ptr keeps repeated calls from freeing twice.
   */
  public synchronized void delete() {
    if (ptr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJMetadata(ptr);
      }
      ptr = 0;
    }
  }

  public void setUpdatedAt(Date value) {
    cloudJNI.CJMetadata_UpdatedAt_set(ptr, this, value);
  }

  public Date getUpdatedAt() {
    return cloudJNI.CJMetadata_UpdatedAt_get(ptr, this);
  }

  public CJMetadata() {
    this(cloudJNI.new_CJMetadata(), true);
  }

}
