/*
 * Exposes a native trace log through static calls for the directory and for messages. Instances
 * carry no other methods, so the object form only pairs construction with a single guarded delete.
 */
package com.brividex.cloud;

public class CTrace {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CTrace(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CTrace obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CTrace(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static void SetDir(String dir) {
    cloudJNI.CTrace_SetDir(dir);
  }

  public static void Log(String message) {
    cloudJNI.CTrace_Log(message);
  }

  public CTrace() {
    this(cloudJNI.new_CTrace(), true);
  }

}
