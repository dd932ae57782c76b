/*
 * Wraps a native control object holding a name, label, identifier, type, error text, option list
 * and integer code, each read and written through cloudJNI using the stored pointer. The
 * constructor hands CNRef the base-type view of the pointer, and delete frees this level before
 * delegating upward. The nested cType maps native integer type codes to fixed Java constants in
 * both directions.
 */
package com.brividex.cloud;

public class CExControl extends CNRef {
  private long swigCPtr;

  protected CExControl(long cPtr, boolean cMemoryOwn) {
    // The parent receives the pointer converted to its own base type, while swigCPtr keeps the
    // unconverted one used by this class's calls.
    super(cloudJNI.CExControl_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CExControl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The ownership flag is cleared before the native free and the pointer is zeroed after it, so
    // a second call (such as finalize after an explicit delete) frees nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CExControl(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setName(String value) {
    cloudJNI.CExControl_Name_set(swigCPtr, this, value);
  }

  public String getName() {
    return cloudJNI.CExControl_Name_get(swigCPtr, this);
  }

  public void setLabel(String value) {
    cloudJNI.CExControl_Label_set(swigCPtr, this, value);
  }

  public String getLabel() {
    return cloudJNI.CExControl_Label_get(swigCPtr, this);
  }

  public void setNameId(String value) {
    cloudJNI.CExControl_NameId_set(swigCPtr, this, value);
  }

  public String getNameId() {
    return cloudJNI.CExControl_NameId_get(swigCPtr, this);
  }

  public void setType(cType value) {
    cloudJNI.CExControl_Type_set(swigCPtr, this, value.swigValue());
  }

  public cType getType() {
    return cType.swigToEnum(cloudJNI.CExControl_Type_get(swigCPtr, this));
  }

  public void setErrors(String value) {
    cloudJNI.CExControl_Errors_set(swigCPtr, this, value);
  }

  public String getErrors() {
    return cloudJNI.CExControl_Errors_get(swigCPtr, this);
  }

  public void setOptions(CExHashList value) {
    cloudJNI.CExControl_Options_set(swigCPtr, this, CExHashList.getCPtr(value), value);
  }

  public CExHashList getOptions() {
    long cPtr = cloudJNI.CExControl_Options_get(swigCPtr, this);
    // A zero pointer yields null; otherwise the wrapper is created without ownership, so deleting
    // it never frees the list.
    return (cPtr == 0) ? null : new CExHashList(cPtr, false);
  }

  public void setCode(int value) {
    cloudJNI.CExControl_Code_set(swigCPtr, this, value);
  }

  public int getCode() {
    return cloudJNI.CExControl_Code_get(swigCPtr, this);
  }

  public CExControl() {
    this(cloudJNI.new_CExControl(), true);
  }

  public final static class cType {
    public final static cType TYPE_TEXT = new cType("TYPE_TEXT");
    public final static cType TYPE_LOGICAL = new cType("TYPE_LOGICAL");
    public final static cType TYPE_CHOOSE_ONE = new cType("TYPE_CHOOSE_ONE");
    public final static cType TYPE_CHOOSE_MORE = new cType("TYPE_CHOOSE_MORE");
    public final static cType TYPE_TEXT_CHOOSE_ONE = new cType("TYPE_TEXT_CHOOSE_ONE");
    public final static cType TYPE_FILE = new cType("TYPE_FILE");
    public final static cType TYPE_UNKNOWN = new cType("TYPE_UNKNOWN");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the value as an array index first, which works because the constants are numbered 0 to
     * 6 in declaration order, so 2 returns TYPE_CHOOSE_ONE at once. Otherwise it scans every
     * entry, and a value found nowhere, such as 9, throws IllegalArgumentException.
     */
    public static cType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + cType.class + " with value " + swigValue);
    }

    private cType(String swigName) {
      this.swigName = swigName;
      // swigNext still holds its default 0 while the constants initialise, because its declaration
      // comes later, so TYPE_TEXT gets 0 and TYPE_UNKNOWN gets 6; after that the later initialiser
      // resets swigNext to 0.
      this.swigValue = swigNext++;
    }

    private cType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private cType(String swigName, cType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static cType[] swigValues = { TYPE_TEXT, TYPE_LOGICAL, TYPE_CHOOSE_ONE, TYPE_CHOOSE_MORE, TYPE_TEXT_CHOOSE_ONE, TYPE_FILE, TYPE_UNKNOWN };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
