/*
 * Wraps a native client built from an ICloudSecrets object. The client uploads file data for a
 * CJContest, with or without a progress callback. Static parsers turn a JSON stream into a
 * CJSSpotArray of tasks, and one of them takes a by-date form. Upload outcomes come back as the
 * boolean result plus the errors, status_codes and responses arrays, which go to the native call
 * as they are so it can fill them.
 */
package com.brividex.cloud;

public class CSSpot extends CNBase {
  private long swigCPtr;

  protected CSSpot(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CSSpot_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CSSpot obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is inherited and is cleared before the native delete, so the chained base
   * delete sees the object as no longer owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CSSpot(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CSSpot(ICloudSecrets clouds) {
    this(cloudJNI.new_CSSpot(ICloudSecrets.getCPtr(clouds), clouds), true);
  }

  /**
   * The parsed array is wrapped with the ownership flag false, and a zero result yields null.
   */
  public static CJSSpotArray ParseTasksJson(CStreamBase json_data) {
    long cPtr = cloudJNI.CSSpot_ParseTasksJson(CStreamBase.getCPtr(json_data), json_data);
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  public static CJSSpotArray ParseTasksByDateJson(CStreamBase json_data) {
    long cPtr = cloudJNI.CSSpot_ParseTasksByDateJson(CStreamBase.getCPtr(json_data), json_data);
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  /**
   * contest and file_data are passed both as raw pointers and as Java objects; a null in either
   * becomes a zero pointer.
   */
  public boolean UploadFile(CJContest contest, String file_name, String file_id, String additional_data, CStreamBase file_data, String[] errors, int[] status_codes, String[] responses) {
    return cloudJNI.CSSpot_UploadFile(swigCPtr, this, CJContest.getCPtr(contest), contest, file_name, file_id, additional_data, CStreamBase.getCPtr(file_data), file_data, errors, status_codes, responses);
  }

  public boolean UploadFileProgress(CJContest contest, String file_name, String file_id, String additional_data, CStreamBase file_data, String[] errors, int[] status_codes, String[] responses, Object callback) {
    return cloudJNI.CSSpot_UploadFileProgress(swigCPtr, this, CJContest.getCPtr(contest), contest, file_name, file_id, additional_data, CStreamBase.getCPtr(file_data), file_data, errors, status_codes, responses, callback);
  }

}
