/*
 * Wraps a native contest task record whose scalar fields (day, status, QNH, texts, type,
 * distances, duration and start settings) are read and written through cloudJNI with this object's
 * native pointer. Nested data is reached through wrappers that are not owned, so the Java wrappers
 * never free it. That data is a warning plus four spot arrays: task points, start points, results
 * and images. The public constructor creates and owns the native task, and delete frees it at most
 * once before chaining to CJsonSSpotBase.
 */
package com.brividex.cloud;

public class CJTask extends CJsonSSpotBase {
  /**
   * Native address as CJTask; the base class holds the upcast form. It is zero after delete.
   */
  private long swigCPtr;

  protected CJTask(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJTask_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJTask obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Repeated delete calls pass this check only once, since the pointer is zeroed below.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJTask(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setDayDate(java.util.Date value) {
    // The Date is passed straight to the JNI call; Java does no conversion.
    cloudJNI.CJTask_DayDate_set(swigCPtr, this, value);
  }

  public java.util.Date getDayDate() {
    return cloudJNI.CJTask_DayDate_get(swigCPtr, this);
  }

  public void setDayNumber(int value) {
    cloudJNI.CJTask_DayNumber_set(swigCPtr, this, value);
  }

  public int getDayNumber() {
    // A plain int with no range check on the Java side.
    return cloudJNI.CJTask_DayNumber_get(swigCPtr, this);
  }

  public void setResultStatus(eResultStatus value) {
    // Stores the enum's integer value; a null value throws NullPointerException here.
    cloudJNI.CJTask_ResultStatus_set(swigCPtr, this, value.swigValue());
  }

  public eResultStatus getResultStatus() {
    // The native integer is mapped back to an eResultStatus through swigToEnum.
    return eResultStatus.swigToEnum(cloudJNI.CJTask_ResultStatus_get(swigCPtr, this));
  }

  public void setQnh(float value) {
    cloudJNI.CJTask_Qnh_set(swigCPtr, this, value);
  }

  public float getQnh() {
    return cloudJNI.CJTask_Qnh_get(swigCPtr, this);
  }

  public void setNotes(String value) {
    cloudJNI.CJTask_Notes_set(swigCPtr, this, value);
  }

  public String getNotes() {
    return cloudJNI.CJTask_Notes_get(swigCPtr, this);
  }

  public void setInfo(String value) {
    cloudJNI.CJTask_Info_set(swigCPtr, this, value);
  }

  public String getInfo() {
    return cloudJNI.CJTask_Info_get(swigCPtr, this);
  }

  public void setFootnote(String value) {
    cloudJNI.CJTask_Footnote_set(swigCPtr, this, value);
  }

  public String getFootnote() {
    return cloudJNI.CJTask_Footnote_get(swigCPtr, this);
  }

  public void setTaskType(eTaskType value) {
    cloudJNI.CJTask_TaskType_set(swigCPtr, this, value.swigValue());
  }

  public eTaskType getTaskType() {
    return eTaskType.swigToEnum(cloudJNI.CJTask_TaskType_get(swigCPtr, this));
  }

  public void setTaskValue(int value) {
    cloudJNI.CJTask_TaskValue_set(swigCPtr, this, value);
  }

  public int getTaskValue() {
    return cloudJNI.CJTask_TaskValue_get(swigCPtr, this);
  }

  public void setTaskName(String value) {
    cloudJNI.CJTask_TaskName_set(swigCPtr, this, value);
  }

  public String getTaskName() {
    return cloudJNI.CJTask_TaskName_get(swigCPtr, this);
  }

  public void setTaskDistance(float value) {
    // Distances are floats, and min and max have separate fields; no check between them happens on
    // this side.
    cloudJNI.CJTask_TaskDistance_set(swigCPtr, this, value);
  }

  public float getTaskDistance() {
    return cloudJNI.CJTask_TaskDistance_get(swigCPtr, this);
  }

  public void setTaskDistanceMin(float value) {
    cloudJNI.CJTask_TaskDistanceMin_set(swigCPtr, this, value);
  }

  public float getTaskDistanceMin() {
    return cloudJNI.CJTask_TaskDistanceMin_get(swigCPtr, this);
  }

  public void setTaskDistanceMax(float value) {
    cloudJNI.CJTask_TaskDistanceMax_set(swigCPtr, this, value);
  }

  public float getTaskDistanceMax() {
    return cloudJNI.CJTask_TaskDistanceMax_get(swigCPtr, this);
  }

  public void setTaskDuration(int value) {
    cloudJNI.CJTask_TaskDuration_set(swigCPtr, this, value);
  }

  public int getTaskDuration() {
    return cloudJNI.CJTask_TaskDuration_get(swigCPtr, this);
  }

  public void setNoStart(java.util.Date value) {
    cloudJNI.CJTask_NoStart_set(swigCPtr, this, value);
  }

  public java.util.Date getNoStart() {
    return cloudJNI.CJTask_NoStart_get(swigCPtr, this);
  }

  public void setStartOnEntry(boolean value) {
    cloudJNI.CJTask_StartOnEntry_set(swigCPtr, this, value);
  }

  public boolean getStartOnEntry() {
    return cloudJNI.CJTask_StartOnEntry_get(swigCPtr, this);
  }

  public void setWarning(CJWarning value) {
    // A null warning becomes pointer 0 through CJWarning.getCPtr; the Java object is passed as
    // well.
    cloudJNI.CJTask_Warning_set(swigCPtr, this, CJWarning.getCPtr(value), value);
  }

  public CJWarning getWarning() {
    long cPtr = cloudJNI.CJTask_Warning_get(swigCPtr, this);
    // Each call builds a new wrapper without ownership; its delete frees no native memory.
    return (cPtr == 0) ? null : new CJWarning(cPtr, false);
  }

  public void setTaskPoints(CJSSpotArray value) {
    // Passes the array's native pointer; null maps to 0.
    cloudJNI.CJTask_TaskPoints_set(swigCPtr, this, CJSSpotArray.getCPtr(value), value);
  }

  public CJSSpotArray getTaskPoints() {
    long cPtr = cloudJNI.CJTask_TaskPoints_get(swigCPtr, this);
    // Not owned, as with start points, results and images: the returned array's methods act on
    // this pointer, and its delete frees nothing.
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  public void setTaskStartPoints(CJSSpotArray value) {
    cloudJNI.CJTask_TaskStartPoints_set(swigCPtr, this, CJSSpotArray.getCPtr(value), value);
  }

  public CJSSpotArray getTaskStartPoints() {
    long cPtr = cloudJNI.CJTask_TaskStartPoints_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  public void setResults(CJSSpotArray value) {
    cloudJNI.CJTask_Results_set(swigCPtr, this, CJSSpotArray.getCPtr(value), value);
  }

  public CJSSpotArray getResults() {
    long cPtr = cloudJNI.CJTask_Results_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  public void setImages(CJSSpotArray value) {
    cloudJNI.CJTask_Images_set(swigCPtr, this, CJSSpotArray.getCPtr(value), value);
  }

  public CJSSpotArray getImages() {
    long cPtr = cloudJNI.CJTask_Images_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  public CJTask() {
    // With true, this wrapper owns the new native task and frees it in delete.
    this(cloudJNI.new_CJTask(), true);
  }
}
