/*
 * Common base for native byte streams. It reads, writes, seeks and resizes through the native
 * object, and counts and new positions come back in int arrays the native side can write to. Each
 * operation returns an int from the native call. It has no finalize, and its native destructor is
 * not reachable from Java.
 */
package com.brividex.cloud;

public class CStreamBase extends CNBase {
  private long swigCPtr;

  protected CStreamBase(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CStreamBase_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CStreamBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If this wrapper still owns the object, it throws instead of freeing it. The subclasses free
   * the native stream and clear the shared flag before chaining here, so their delete never
   * reaches the throw.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean IsOpen() {
    return cloudJNI.CStreamBase_IsOpen(swigCPtr, this);
  }

  public int ReadBytes(byte[] buffer, int nByteCount, int[] pnBytesRead) {
    return cloudJNI.CStreamBase_ReadBytes(swigCPtr, this, buffer, nByteCount, pnBytesRead);
  }

  public int WriteBytes(byte[] buffer, int nByteCount, int[] pnBytesWritten) {
    return cloudJNI.CStreamBase_WriteBytes(swigCPtr, this, buffer, nByteCount, pnBytesWritten);
  }

  public int SeekBytes(int nOffset, short nSeekType, int[] pnNewPos) {
    return cloudJNI.CStreamBase_SeekBytes(swigCPtr, this, nOffset, nSeekType, pnNewPos);
  }

  public int SetSizeBytes(int nFinalSize) {
    return cloudJNI.CStreamBase_SetSizeBytes(swigCPtr, this, nFinalSize);
  }

}
