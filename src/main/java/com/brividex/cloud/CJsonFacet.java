/*
 * Wraps a native facet record with a name, a type, from and to strings, a friendly name and a
 * count, all read and written straight through cloudJNI. The only public constructor requires a
 * name and a type and creates an owned native object.
 */
package com.brividex.cloud;

public class CJsonFacet extends CNRef {
  private long swigCPtr;

  protected  CJsonFacet(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJsonFacet_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJsonFacet obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected @SuppressWarnings("deprecation") void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJsonFacet(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setName(String value) {
    cloudJNI.CJsonFacet_Name_set(swigCPtr, this, value);
  }

  public String getName() {
    return cloudJNI.CJsonFacet_Name_get(swigCPtr, this);
  }

  public void setType(eFacetType value) {
    // A null value throws NullPointerException at value.swigValue() before any native call. The
    // enum travels to native code as its int code.
    cloudJNI.CJsonFacet_Type_set(swigCPtr, this, value.swigValue());
  }

  public eFacetType getType() {
    // The stored int is mapped back through eFacetType.swigToEnum, so the Java enum codes and the
    // native codes must stay in step.
    return eFacetType.swigToEnum(cloudJNI.CJsonFacet_Type_get(swigCPtr, this));
  }

  public void setFrom(String value) {
    cloudJNI.CJsonFacet_From_set(swigCPtr, this, value);
  }

  public String getFrom() {
    return cloudJNI.CJsonFacet_From_get(swigCPtr, this);
  }

  public void setTo(String value) {
    cloudJNI.CJsonFacet_To_set(swigCPtr, this, value);
  }

  public String getTo() {
    return cloudJNI.CJsonFacet_To_get(swigCPtr, this);
  }

  public void setFriendlyName(String value) {
    cloudJNI.CJsonFacet_FriendlyName_set(swigCPtr, this, value);
  }

  public String getFriendlyName() {
    return cloudJNI.CJsonFacet_FriendlyName_get(swigCPtr, this);
  }

  public void setCount(long value) {
    cloudJNI.CJsonFacet_Count_set(swigCPtr, this, value);
  }

  public long getCount() {
    return cloudJNI.CJsonFacet_Count_get(swigCPtr, this);
  }

  public CJsonFacet(String Name, eFacetType Type) {
    // Type must be non-null, for the same reason as in setType.
    this(cloudJNI.new_CJsonFacet(Name, Type.swigValue()), true);
  }

}
