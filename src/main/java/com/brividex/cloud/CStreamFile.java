/*
 * Owning stream over a native file opened from a name and a numeric mode. Its delete frees the
 * native object and clears the shared ownership flag before calling CStreamBase.delete, which
 * would otherwise throw.
 */
package com.brividex.cloud;

public class CStreamFile extends CStreamBase {
  private long swigCPtr;

  protected CStreamFile(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CStreamFile_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CStreamFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CStreamFile(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CStreamFile(String fileName, long mode) {
    this(cloudJNI.new_CStreamFile(fileName, mode), true);
  }

}
