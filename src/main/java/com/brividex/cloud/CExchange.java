/*
 * Offers static calls that upload a stream to one of four platforms, each taking a settings list,
 * the data stream and a set of controls, plus a status check that returns an ePlatformStatus. Each
 * static call passes every argument as its native pointer, zero for null, together with the Java
 * object. An instance holds only its own native pointer and frees it on delete when owned.
 */
package com.brividex.cloud;

public class CExchange {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CExchange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CExchange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CExchange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns the native result as a boolean; the three uploads that follow take the same arguments
   * in the same order.
   */
  public static boolean UploadToXCGlobe(CHashList settings, CStreamBase stream, CExControls controls) {
    return cloudJNI.CExchange_UploadToXCGlobe(CHashList.getCPtr(settings), settings, CStreamBase.getCPtr(stream), stream, CExControls.getCPtr(controls), controls);
  }

  public static boolean UploadToXContest(CHashList settings, CStreamBase stream, CExControls controls) {
    return cloudJNI.CExchange_UploadToXContest(CHashList.getCPtr(settings), settings, CStreamBase.getCPtr(stream), stream, CExControls.getCPtr(controls), controls);
  }

  public static boolean UploadToOLC(CHashList settings, CStreamBase stream, CExControls controls) {
    return cloudJNI.CExchange_UploadToOLC(CHashList.getCPtr(settings), settings, CStreamBase.getCPtr(stream), stream, CExControls.getCPtr(controls), controls);
  }

  public static boolean UploadToDHVXC(CHashList settings, CStreamBase stream, CExControls controls) {
    return cloudJNI.CExchange_UploadToDHVXC(CHashList.getCPtr(settings), settings, CStreamBase.getCPtr(stream), stream, CExControls.getCPtr(controls), controls);
  }

  public static ePlatformStatus CheckPlatformStatus(CJShareConfig jPlatform, int nLoadFromCache) {
    // The integer from native code is mapped to ePlatformStatus; nLoadFromCache is passed through
    // unchanged as an int.
    return ePlatformStatus.swigToEnum(cloudJNI.CExchange_CheckPlatformStatus(CJShareConfig.getCPtr(jPlatform), jPlatform, nLoadFromCache));
  }

  public CExchange() {
    this(cloudJNI.new_CExchange(), true);
  }

}
