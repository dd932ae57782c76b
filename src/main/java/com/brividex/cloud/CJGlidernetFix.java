/*
 * Wraps a cloudJNI record under CJGlidernetBase, with string fields Cln, Clv and Ser, double
 * fields Lat and Lon, and int fields Typ, Ts, Alt, Act, Gsp, Hdg and Flg. Every accessor forwards
 * swigCPtr and this to its own cloudJNI call, so values live only in the wrapped object. Ownership
 * follows the constructor used, and the no-argument form allocates and owns. delete frees an owned
 * object once, zeroes the pointer and then runs the base's delete.
 */
package com.brividex.cloud;

public class CJGlidernetFix extends CJGlidernetBase {
  private long swigCPtr;

  protected CJGlidernetFix(long cPtr, boolean cMemoryOwn) {
    // The constructor chain converts the pointer twice: CJGlidernetFix_SWIGUpcast here, then
    // CJGlidernetBase_SWIGUpcast in the base, before it reaches CNRef.
    super(cloudJNI.CJGlidernetFix_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJGlidernetFix obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // After the free the pointer is zeroed, so accessors called later pass 0 to cloudJNI.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJGlidernetFix(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setCln(String value) {
    cloudJNI.CJGlidernetFix_Cln_set(swigCPtr, this, value);
  }

  public String getCln() {
    return cloudJNI.CJGlidernetFix_Cln_get(swigCPtr, this);
  }

  public void setClv(String value) {
    cloudJNI.CJGlidernetFix_Clv_set(swigCPtr, this, value);
  }

  public String getClv() {
    return cloudJNI.CJGlidernetFix_Clv_get(swigCPtr, this);
  }

  public void setTyp(int value) {
    cloudJNI.CJGlidernetFix_Typ_set(swigCPtr, this, value);
  }

  public int getTyp() {
    return cloudJNI.CJGlidernetFix_Typ_get(swigCPtr, this);
  }

  public void setSer(String value) {
    cloudJNI.CJGlidernetFix_Ser_set(swigCPtr, this, value);
  }

  public String getSer() {
    return cloudJNI.CJGlidernetFix_Ser_get(swigCPtr, this);
  }

  public void setTs(int value) {
    // Ts is an int and holds a signed 32-bit value, so a long must be cast down by the caller
    // before this call.
    cloudJNI.CJGlidernetFix_Ts_set(swigCPtr, this, value);
  }

  public int getTs() {
    return cloudJNI.CJGlidernetFix_Ts_get(swigCPtr, this);
  }

  public void setLat(double value) {
    // Lat and Lon are the only double fields; the remaining numeric fields are ints.
    cloudJNI.CJGlidernetFix_Lat_set(swigCPtr, this, value);
  }

  public double getLat() {
    return cloudJNI.CJGlidernetFix_Lat_get(swigCPtr, this);
  }

  public void setLon(double value) {
    cloudJNI.CJGlidernetFix_Lon_set(swigCPtr, this, value);
  }

  public double getLon() {
    return cloudJNI.CJGlidernetFix_Lon_get(swigCPtr, this);
  }

  public void setAlt(int value) {
    cloudJNI.CJGlidernetFix_Alt_set(swigCPtr, this, value);
  }

  public int getAlt() {
    return cloudJNI.CJGlidernetFix_Alt_get(swigCPtr, this);
  }

  public void setAct(int value) {
    cloudJNI.CJGlidernetFix_Act_set(swigCPtr, this, value);
  }

  public int getAct() {
    return cloudJNI.CJGlidernetFix_Act_get(swigCPtr, this);
  }

  public void setGsp(int value) {
    cloudJNI.CJGlidernetFix_Gsp_set(swigCPtr, this, value);
  }

  public int getGsp() {
    return cloudJNI.CJGlidernetFix_Gsp_get(swigCPtr, this);
  }

  public void setHdg(int value) {
    cloudJNI.CJGlidernetFix_Hdg_set(swigCPtr, this, value);
  }

  public int getHdg() {
    return cloudJNI.CJGlidernetFix_Hdg_get(swigCPtr, this);
  }

  public void setFlg(int value) {
    cloudJNI.CJGlidernetFix_Flg_set(swigCPtr, this, value);
  }

  public int getFlg() {
    return cloudJNI.CJGlidernetFix_Flg_get(swigCPtr, this);
  }

  public CJGlidernetFix() {
    this(cloudJNI.new_CJGlidernetFix(), true);
  }

}
