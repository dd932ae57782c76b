/*
 * Extends the native key-value list with per-entry selection flags, set and read by position, and
 * a way to step through the selected entries.
 */
package com.brividex.cloud;

public class CExHashList extends CHashList {
  private long swigCPtr;

  protected CExHashList(long cPtr, boolean cMemoryOwn) {
    // CHashList gets the base-type pointer, so inherited GetSize, Add and GetValue act on the same
    // native list.
    super(cloudJNI.CExHashList_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CExHashList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CExHashList(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void SetSelected(int position, boolean select) {
    cloudJNI.CExHashList_SetSelected(swigCPtr, this, position, select);
  }

  public boolean GetSelected(int position) {
    return cloudJNI.CExHashList_GetSelected(swigCPtr, this, position);
  }

  /**
   * Returns an index computed natively from the previous position; the no-argument overload calls
   * a separate native entry with no starting position.
   */
  public int GetNextSelectedIndex(int prevPosition) {
    return cloudJNI.CExHashList_GetNextSelectedIndex__SWIG_0(swigCPtr, this, prevPosition);
  }

  public int GetNextSelectedIndex() {
    return cloudJNI.CExHashList_GetNextSelectedIndex__SWIG_1(swigCPtr, this);
  }

  public CExHashList() {
    this(cloudJNI.new_CExHashList(), true);
  }

}
