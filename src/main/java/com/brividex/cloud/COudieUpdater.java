/*
 * Wraps a native updater object. Instance methods download a URL into a caller-supplied stream,
 * and the progress variant also hands a callback object to the native call. Static helpers parse a
 * version description from JSON text, parse an airspace list from a stream into a
 * COudieUpdaterArray, and build an airspace download URL for a country. The constructor hands the
 * upcast pointer to CNBase and keeps the raw one for its own native calls.
 */
package com.brividex.cloud;

public class COudieUpdater extends CNBase {
  private long swigCPtr;

  protected COudieUpdater(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.COudieUpdater_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(COudieUpdater obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the pointer zeroed afterwards, so a second
   * call, such as one from finalize after an explicit delete, frees nothing twice before chaining
   * to the base delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_COudieUpdater(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public COudieUpdater() {
    this(cloudJNI.new_COudieUpdater(), true);
  }

  public boolean DownloadFile(String url, CStreamBase stream) {
    return cloudJNI.COudieUpdater_DownloadFile(swigCPtr, this, url, CStreamBase.getCPtr(stream), stream);
  }

  public static boolean ParseCurrentVersion(String url, String json, CCurrentVersion result) {
    return cloudJNI.COudieUpdater_ParseCurrentVersion(url, json, CCurrentVersion.getCPtr(result), result);
  }

  /**
   * A null stream or result goes through getCPtr as a zero pointer.
   */
  public static boolean ParseAirspaceList(CStreamBase stream, COudieUpdaterArray result) {
    return cloudJNI.COudieUpdater_ParseAirspaceList(CStreamBase.getCPtr(stream), stream, COudieUpdaterArray.getCPtr(result), result);
  }

  public static String GetAirspaceDownloadUrl(String country) {
    return cloudJNI.COudieUpdater_GetAirspaceDownloadUrl(country);
  }

  public boolean DownloadFileProgress(String url, CStreamBase stream, Object callback) {
    return cloudJNI.COudieUpdater_DownloadFileProgress(swigCPtr, this, url, CStreamBase.getCPtr(stream), stream, callback);
  }

}
