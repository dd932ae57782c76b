/*
 * Wraps a native pilot record: first and last name, nationality, and two int identifiers, CivlId
 * and IgcId, each read or written through cloudJNI with the stored address. It extends
 * CJsonSSpotBase, which gets its view of the same object through CJPilot_SWIGUpcast, and it shares
 * that class's swigCMemOwn flag.
 */
package com.brividex.cloud;

public class CJPilot extends CJsonSSpotBase {
  private long ptr;

  protected CJPilot(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJPilot_SWIGUpcast(cPtr), cMemoryOwn);
    ptr = cPtr;
  }

  protected static long getCPtr(CJPilot obj) {
    return (obj == null) ? 0 : obj.ptr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Runs its release only while ptr is nonzero. The flag is cleared before delete_CJPilot, so the
   * base class delete that follows sees no ownership.
   */
  public synchronized void delete() {
    if (ptr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJPilot(ptr);
      }
      ptr = 0;
    }
    super.delete();
  }

  public void setFirstName(String value) {
    cloudJNI.CJPilot_FirstName_set(ptr, this, value);
  }

  public String getFirstName() {
    return cloudJNI.CJPilot_FirstName_get(ptr, this);
  }

  public void setLastName(String value) {
    cloudJNI.CJPilot_LastName_set(ptr, this, value);
  }

  public String getLastName() {
    return cloudJNI.CJPilot_LastName_get(ptr, this);
  }

  public void setNationality(String value) {
    cloudJNI.CJPilot_Nationality_set(ptr, this, value);
  }

  public String getNationality() {
    return cloudJNI.CJPilot_Nationality_get(ptr, this);
  }

  public void setCivlId(int value) {
    cloudJNI.CJPilot_CivlId_set(ptr, this, value);
  }

  public int getCivlId() {
    return cloudJNI.CJPilot_CivlId_get(ptr, this);
  }

  public void setIgcId(int value) {
    cloudJNI.CJPilot_IgcId_set(ptr, this, value);
  }

  public int getIgcId() {
    return cloudJNI.CJPilot_IgcId_get(ptr, this);
  }

  public CJPilot() {
    this(cloudJNI.new_CJPilot(), true);
  }

}
