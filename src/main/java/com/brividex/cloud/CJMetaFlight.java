/*
 * Exposes flight metadata held by a native object: dates, pilot and glider details, takeoff and
 * landing points and names, a bounding box, and int figures such as duration, distance and file
 * size. It extends CJMetadata, whose UpdatedAt field is reached through the upcast address, and it
 * shares that class's swigCMemOwn flag. Simple fields are copied through cloudJNI on each call.
 * Point and rectangle fields are handed out as non-owning wrappers. delete runs this class's
 * release and then the base one.
 */
package com.brividex.cloud;

import java.util.Date;

public class CJMetaFlight extends CJMetadata {
  /**
   * Address of the object as CJMetaFlight; CJMetadata stores the upcast address in its own private
   * ptr.
   */
  private long ptr;

  protected CJMetaFlight(long cPtr, boolean cMemoryOwn) {
    // The base receives the CJMetadata view of the same native object, so inherited accessors such
    // as setUpdatedAt work on it.
    super(cloudJNI.CJMetaFlight_SWIGUpcast(cPtr), cMemoryOwn);
    ptr = cPtr;
  }

  protected static long getCPtr(CJMetaFlight obj) {
    return (obj == null) ? 0 : obj.ptr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (ptr != 0) {
      // Clearing the shared flag first makes CJMetadata.delete skip its delete_CJMetadata call and
      // only zero its own address.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJMetaFlight(ptr);
      }
      ptr = 0;
    }
    super.delete();
  }

  public void setFlightDate(Date value) {
    // The Date reference is passed straight to the native call; no conversion happens on the Java
    // side.
    cloudJNI.CJMetaFlight_FlightDate_set(ptr, this, value);
  }

  public Date getFlightDate() {
    return cloudJNI.CJMetaFlight_FlightDate_get(ptr, this);
  }

  public void setPilot(String value) {
    cloudJNI.CJMetaFlight_Pilot_set(ptr, this, value);
  }

  public String getPilot() {
    return cloudJNI.CJMetaFlight_Pilot_get(ptr, this);
  }

  public void setCopilot(String value) {
    cloudJNI.CJMetaFlight_Copilot_set(ptr, this, value);
  }

  public String getCopilot() {
    return cloudJNI.CJMetaFlight_Copilot_get(ptr, this);
  }

  public void setGlider(String value) {
    cloudJNI.CJMetaFlight_Glider_set(ptr, this, value);
  }

  public String getGlider() {
    return cloudJNI.CJMetaFlight_Glider_get(ptr, this);
  }

  public void setRegistration(String value) {
    cloudJNI.CJMetaFlight_Registration_set(ptr, this, value);
  }

  public String getRegistration() {
    return cloudJNI.CJMetaFlight_Registration_get(ptr, this);
  }

  public void setCompetitionNumber(String value) {
    cloudJNI.CJMetaFlight_CompetitionNumber_set(ptr, this, value);
  }

  public String getCompetitionNumber() {
    return cloudJNI.CJMetaFlight_CompetitionNumber_get(ptr, this);
  }

  public void setCompetitionClass(String value) {
    cloudJNI.CJMetaFlight_CompetitionClass_set(ptr, this, value);
  }

  public String getCompetitionClass() {
    return cloudJNI.CJMetaFlight_CompetitionClass_get(ptr, this);
  }

  public void setTakeoffTime(Date value) {
    cloudJNI.CJMetaFlight_TakeoffTime_set(ptr, this, value);
  }

  public Date getTakeoffTime() {
    return cloudJNI.CJMetaFlight_TakeoffTime_get(ptr, this);
  }

  public void setTakeoffLocation(CLoLaPoint value) {
    // A null point is sent as address 0, together with the null reference.
    cloudJNI.CJMetaFlight_TakeoffLocation_set(ptr, this, CLoLaPoint.getCPtr(value), value);
  }

  public CLoLaPoint getTakeoffLocation() {
    long cPtr = cloudJNI.CJMetaFlight_TakeoffLocation_get(ptr, this);
    // A zero address gives null; otherwise the returned point is built with cMemoryOwn false,
    // marking it as not owning its native object.
    return (cPtr == 0) ? null : new CLoLaPoint(cPtr, false);
  }

  public void setTakeoffLocationName(String value) {
    cloudJNI.CJMetaFlight_TakeoffLocationName_set(ptr, this, value);
  }

  public String getTakeoffLocationName() {
    return cloudJNI.CJMetaFlight_TakeoffLocationName_get(ptr, this);
  }

  public void setLandingTime(Date value) {
    cloudJNI.CJMetaFlight_LandingTime_set(ptr, this, value);
  }

  public Date getLandingTime() {
    return cloudJNI.CJMetaFlight_LandingTime_get(ptr, this);
  }

  public void setLandingLocation(CLoLaPoint value) {
    cloudJNI.CJMetaFlight_LandingLocation_set(ptr, this, CLoLaPoint.getCPtr(value), value);
  }

  public CLoLaPoint getLandingLocation() {
    long cPtr = cloudJNI.CJMetaFlight_LandingLocation_get(ptr, this);
    return (cPtr == 0) ? null : new CLoLaPoint(cPtr, false);
  }

  public void setLandingLocationName(String value) {
    cloudJNI.CJMetaFlight_LandingLocationName_set(ptr, this, value);
  }

  public String getLandingLocationName() {
    return cloudJNI.CJMetaFlight_LandingLocationName_get(ptr, this);
  }

  public void setTimeZone(int value) {
    // This time zone is an int, unlike CJLocation's string time zone.
    cloudJNI.CJMetaFlight_TimeZone_set(ptr, this, value);
  }

  public int getTimeZone() {
    return cloudJNI.CJMetaFlight_TimeZone_get(ptr, this);
  }

  public void setBoundingBox(CLoLaRect value) {
    cloudJNI.CJMetaFlight_BoundingBox_set(ptr, this, CLoLaRect.getCPtr(value), value);
  }

  public CLoLaRect getBoundingBox() {
    long cPtr = cloudJNI.CJMetaFlight_BoundingBox_get(ptr, this);
    // Same pattern as the point getters: 0 maps to null, and any other address gets a non-owning
    // wrapper.
    return (cPtr == 0) ? null : new CLoLaRect(cPtr, false);
  }

  public void setDuration(int value) {
    // Duration, file size, distance and FaiTriangle are plain ints copied on each call.
    cloudJNI.CJMetaFlight_Duration_set(ptr, this, value);
  }

  public int getDuration() {
    return cloudJNI.CJMetaFlight_Duration_get(ptr, this);
  }

  public void setFileSize(int value) {
    cloudJNI.CJMetaFlight_FileSize_set(ptr, this, value);
  }

  public int getFileSize() {
    return cloudJNI.CJMetaFlight_FileSize_get(ptr, this);
  }

  public void setAutoComment(String value) {
    cloudJNI.CJMetaFlight_AutoComment_set(ptr, this, value);
  }

  public String getAutoComment() {
    return cloudJNI.CJMetaFlight_AutoComment_get(ptr, this);
  }

  public void setDistance(int value) {
    cloudJNI.CJMetaFlight_Distance_set(ptr, this, value);
  }

  public int getDistance() {
    return cloudJNI.CJMetaFlight_Distance_get(ptr, this);
  }

  public void setFaiTriangle(int value) {
    cloudJNI.CJMetaFlight_FaiTriangle_set(ptr, this, value);
  }

  public int getFaiTriangle() {
    return cloudJNI.CJMetaFlight_FaiTriangle_get(ptr, this);
  }

  public void setOptimizations(String value) {
    cloudJNI.CJMetaFlight_Optimizations_set(ptr, this, value);
  }

  public String getOptimizations() {
    return cloudJNI.CJMetaFlight_Optimizations_get(ptr, this);
  }

  public CJMetaFlight() {
    this(cloudJNI.new_CJMetaFlight(), true);
  }

}
