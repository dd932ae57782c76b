/*
 * Wraps a native hash list used as a table of constants: Init fills it for one kind of table,
 * chosen through the nested kind type whose integer is sent to native code, and then
 * GetKeyFromValue maps a value's text to an integer key while GetAllKeys lists the keys.
 * Construction and delete() follow the same owned-pointer pattern as the base class.
 */
package com.brividex.cloud;

public class CEHLConsts extends CHashList {
  private long swigCPtr;

  protected CEHLConsts(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CEHLConsts_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CEHLConsts obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CEHLConsts(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void Init(CEHLConsts.kind eKind) {
    cloudJNI.CEHLConsts_Init(swigCPtr, this, eKind.swigValue());
  }

  public int GetKeyFromValue(String sValue, String[] sError) {
    return cloudJNI.CEHLConsts_GetKeyFromValue(swigCPtr, this, sValue, sError);
  }

  public CStringList GetAllKeys() {
    long cPtr = cloudJNI.CEHLConsts_GetAllKeys(swigCPtr, this);
    // Wrapped with the ownership flag false, unlike the constructors here that pass true, so this
    // wrapper is not marked as the owner of the returned native list.
    return (cPtr == 0) ? null : new CStringList(cPtr, false);
  }

  public CEHLConsts() {
    this(cloudJNI.new_CEHLConsts(), true);
  }

  public final static class kind {
    public final static CEHLConsts.kind e_DHVXC_Klasse = new CEHLConsts.kind("e_DHVXC_Klasse");
    public final static CEHLConsts.kind e_DHVXC_GliderCertCategory = new CEHLConsts.kind("e_DHVXC_GliderCertCategory");
    public final static CEHLConsts.kind e_DHVXC_StartType = new CEHLConsts.kind("e_DHVXC_StartType");
    public final static CEHLConsts.kind e_DHVXC_GliderBrandID = new CEHLConsts.kind("e_DHVXC_GliderBrandID");
    public final static CEHLConsts.kind e_XCGLOBE_GliderType = new CEHLConsts.kind("e_XCGLOBE_GliderType");
    public final static CEHLConsts.kind e_OLC_GliderType = new CEHLConsts.kind("e_OLC_GliderType");
    public final static CEHLConsts.kind e_XCONTEST_FaiClass = new CEHLConsts.kind("e_XCONTEST_FaiClass");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static CEHLConsts.kind swigToEnum(int swigValue) {
      // Fast path: when a value equals its array index, as it does for all seven constants (0 to
      // 6), lookup is direct, so swigToEnum(3) returns e_DHVXC_GliderBrandID; 9 fails the bounds
      // test, matches nothing in the scan and throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + CEHLConsts.kind.class + " with value " + swigValue);
    }

    private kind(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private kind(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private kind(String swigName, CEHLConsts.kind swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static CEHLConsts.kind[] swigValues = { e_DHVXC_Klasse, e_DHVXC_GliderCertCategory, e_DHVXC_StartType, e_DHVXC_GliderBrandID, e_XCGLOBE_GliderType, e_OLC_GliderType, e_XCONTEST_FaiClass };
    /**
     * Its initializer runs after the constants above, which were built in textual order counting
     * up from the default 0 and so got 0 through 6; it then sets the counter back to 0.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
