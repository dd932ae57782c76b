/*
 * Wraps a native point record so Java code can read and write its fields. Each accessor forwards
 * the stored native address and this object to the matching cloudJNI function, so no field value
 * is kept on the Java side. Enum fields cross the boundary as their swigValue integers and come
 * back through swigToEnum. The native record stays alive until delete runs, either when called
 * directly or from finalize.
 */
package com.brividex.cloud;

public class CJPoint extends CJsonSSpotBase {
  /**
   * Native address as seen by this class; it becomes 0L after delete, and the accessors keep
   * passing it unchanged, so calls made after delete send 0 to the native side.
   */
  private long swigCPtr;

  protected CJPoint(long cPtr, boolean cMemoryOwn)
  {
    // The base class gets the address returned by CJPoint_SWIGUpcast while this class keeps the
    // raw cPtr, so each level of the hierarchy holds its own address for the native object.
    super(cloudJNI.CJPoint_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(CJPoint obj)
  {
    // A null wrapper maps to 0L, so native calls that take a CJPoint can be given null.
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable. The ownership flag is cleared before delete_CJPoint runs and the
   * address is zeroed afterwards, so a second call, including the one from finalize, frees
   * nothing. super.delete() then lets the base class release its own address.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        cloudJNI.delete_CJPoint(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  public void setName(String value)
  {
    cloudJNI.CJPoint_Name_set(this.swigCPtr, this, value);
  }

  public String getName() { return cloudJNI.CJPoint_Name_get(this.swigCPtr, this); }

  public void setLatitude(float value)
  {
    cloudJNI.CJPoint_Latitude_set(this.swigCPtr, this, value);
  }

  public float getLatitude() { return cloudJNI.CJPoint_Latitude_get(this.swigCPtr, this); }

  public void setLongitude(float value)
  {
    cloudJNI.CJPoint_Longitude_set(this.swigCPtr, this, value);
  }

  public float getLongitude() { return cloudJNI.CJPoint_Longitude_get(this.swigCPtr, this); }

  public void setType(ePointType value)
  {
    // value.swigValue() is evaluated before the native call, so a null type throws
    // NullPointerException and leaves the field unchanged.
    cloudJNI.CJPoint_Type_set(this.swigCPtr, this, value.swigValue());
  }

  public ePointType getType() { return ePointType.swigToEnum(cloudJNI.CJPoint_Type_get(this.swigCPtr, this)); }

  public void setElevation(float value)
  {
    cloudJNI.CJPoint_Elevation_set(this.swigCPtr, this, value);
  }

  public float getElevation() { return cloudJNI.CJPoint_Elevation_get(this.swigCPtr, this); }

  public void setDistance(float value)
  {
    cloudJNI.CJPoint_Distance_set(this.swigCPtr, this, value);
  }

  public float getDistance() { return cloudJNI.CJPoint_Distance_get(this.swigCPtr, this); }

  public void setCourseIn(float value)
  {
    cloudJNI.CJPoint_CourseIn_set(this.swigCPtr, this, value);
  }

  public float getCourseIn() { return cloudJNI.CJPoint_CourseIn_get(this.swigCPtr, this); }

  public void setCourseOut(float value)
  {
    cloudJNI.CJPoint_CourseOut_set(this.swigCPtr, this, value);
  }

  public float getCourseOut() { return cloudJNI.CJPoint_CourseOut_get(this.swigCPtr, this); }

  public void setOzType(eObservationZoneType value)
  {
    // Uses the same conversion as setType: the enum is stored as its integer value, and getOzType
    // maps it back with swigToEnum.
    cloudJNI.CJPoint_OzType_set(this.swigCPtr, this, value.swigValue());
  }

  public eObservationZoneType getOzType() { return eObservationZoneType.swigToEnum(cloudJNI.CJPoint_OzType_get(this.swigCPtr, this)); }

  public void setOzMaxAltitude(float value)
  {
    cloudJNI.CJPoint_OzMaxAltitude_set(this.swigCPtr, this, value);
  }

  public float getOzMaxAltitude() { return cloudJNI.CJPoint_OzMaxAltitude_get(this.swigCPtr, this); }

  public void setOzRadius1(int value)
  {
    cloudJNI.CJPoint_OzRadius1_set(this.swigCPtr, this, value);
  }

  public int getOzRadius1() { return cloudJNI.CJPoint_OzRadius1_get(this.swigCPtr, this); }

  public void setOzRadius2(int value)
  {
    cloudJNI.CJPoint_OzRadius2_set(this.swigCPtr, this, value);
  }

  public int getOzRadius2() { return cloudJNI.CJPoint_OzRadius2_get(this.swigCPtr, this); }

  public void setOzAngle1(float value)
  {
    cloudJNI.CJPoint_OzAngle1_set(this.swigCPtr, this, value);
  }

  public float getOzAngle1() { return cloudJNI.CJPoint_OzAngle1_get(this.swigCPtr, this); }

  public void setOzAngle2(float value)
  {
    cloudJNI.CJPoint_OzAngle2_set(this.swigCPtr, this, value);
  }

  public float getOzAngle2() { return cloudJNI.CJPoint_OzAngle2_get(this.swigCPtr, this); }

  public void setOzAngle12(float value)
  {
    cloudJNI.CJPoint_OzAngle12_set(this.swigCPtr, this, value);
  }

  public float getOzAngle12() { return cloudJNI.CJPoint_OzAngle12_get(this.swigCPtr, this); }

  public void setOzMove(boolean value)
  {
    cloudJNI.CJPoint_OzMove_set(this.swigCPtr, this, value);
  }

  public boolean getOzMove() { return cloudJNI.CJPoint_OzMove_get(this.swigCPtr, this); }

  public void setOzLine(boolean value)
  {
    cloudJNI.CJPoint_OzLine_set(this.swigCPtr, this, value);
  }

  public boolean getOzLine() { return cloudJNI.CJPoint_OzLine_get(this.swigCPtr, this); }

  public void setOzReduce(boolean value)
  {
    cloudJNI.CJPoint_OzReduce_set(this.swigCPtr, this, value);
  }

  public boolean getOzReduce() { return cloudJNI.CJPoint_OzReduce_get(this.swigCPtr, this); }

  public CJPoint() {
    // Allocates a fresh native point and passes true, so this wrapper owns it and delete will free
    // it.
    this(cloudJNI.new_CJPoint(), true);
  }
}
