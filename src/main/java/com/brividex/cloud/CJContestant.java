/*
 * Stores one contestant's details in a cloudJNI object: name, club, team, aircraft model and
 * registration, contestant number, handicap, two boolean flags, a status enum and a Pilots array.
 * Each getter and setter hands swigCPtr and this to a matching cloudJNI call, and the only Java
 * field is that pointer, so no value is cached here. The wrapper owns the object when built by the
 * no-argument constructor. delete, also run from finalize, frees the object once and zeroes the
 * pointer.
 */
package com.brividex.cloud;

public class CJContestant extends CJsonSSpotBase {
  private long swigCPtr;

  protected CJContestant(long cPtr, boolean cMemoryOwn) {
    // The base gets the pointer after CJContestant_SWIGUpcast. swigCPtr is assigned only here and
    // zeroed in delete, and it keeps the raw value used by every accessor.
    super(cloudJNI.CJContestant_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJContestant obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJContestant(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setName(String value) {
    cloudJNI.CJContestant_Name_set(swigCPtr, this, value);
  }

  public String getName() {
    return cloudJNI.CJContestant_Name_get(swigCPtr, this);
  }

  public void setClub(String value) {
    cloudJNI.CJContestant_Club_set(swigCPtr, this, value);
  }

  public String getClub() {
    return cloudJNI.CJContestant_Club_get(swigCPtr, this);
  }

  public void setTeam(String value) {
    cloudJNI.CJContestant_Team_set(swigCPtr, this, value);
  }

  public String getTeam() {
    return cloudJNI.CJContestant_Team_get(swigCPtr, this);
  }

  public void setAircraftModel(String value) {
    cloudJNI.CJContestant_AircraftModel_set(swigCPtr, this, value);
  }

  public String getAircraftModel() {
    return cloudJNI.CJContestant_AircraftModel_get(swigCPtr, this);
  }

  public void setContestantNumber(String value) {
    cloudJNI.CJContestant_ContestantNumber_set(swigCPtr, this, value);
  }

  public String getContestantNumber() {
    return cloudJNI.CJContestant_ContestantNumber_get(swigCPtr, this);
  }

  public void setAircraftRegistration(String value) {
    cloudJNI.CJContestant_AircraftRegistration_set(swigCPtr, this, value);
  }

  public String getAircraftRegistration() {
    return cloudJNI.CJContestant_AircraftRegistration_get(swigCPtr, this);
  }

  /**
   * Handicap is a 32-bit float, so it carries single precision only.
   */
  public void setHandicap(float value) {
    cloudJNI.CJContestant_Handicap_set(swigCPtr, this, value);
  }

  public float getHandicap() {
    return cloudJNI.CJContestant_Handicap_get(swigCPtr, this);
  }

  public void setPureGlider(boolean value) {
    cloudJNI.CJContestant_PureGlider_set(swigCPtr, this, value);
  }

  public boolean getPureGlider() {
    return cloudJNI.CJContestant_PureGlider_get(swigCPtr, this);
  }

  public void setNotCompeting(boolean value) {
    cloudJNI.CJContestant_NotCompeting_set(swigCPtr, this, value);
  }

  public boolean getNotCompeting() {
    return cloudJNI.CJContestant_NotCompeting_get(swigCPtr, this);
  }

  public void setContestantStatus(eContestantStatus value) {
    // Passes the enum's swigValue() int; a null status throws NullPointerException here.
    cloudJNI.CJContestant_ContestantStatus_set(swigCPtr, this, value.swigValue());
  }

  public eContestantStatus getContestantStatus() {
    return eContestantStatus.swigToEnum(cloudJNI.CJContestant_ContestantStatus_get(swigCPtr, this));
  }

  public void setPilots(CJSSpotArray value) {
    cloudJNI.CJContestant_Pilots_set(swigCPtr, this, CJSSpotArray.getCPtr(value), value);
  }

  public CJSSpotArray getPilots() {
    long cPtr = cloudJNI.CJContestant_Pilots_get(swigCPtr, this);
    // Pilots come back wrapped with the ownership flag false, or as null when cloudJNI returns 0.
    return (cPtr == 0) ? null : new CJSSpotArray(cPtr, false);
  }

  /**
   * Allocates a new object via new_CJContestant and marks it owned, so delete or finalize will
   * free it.
   */
  public CJContestant() {
    this(cloudJNI.new_CJContestant(), true);
  }

}
