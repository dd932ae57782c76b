/*
 * Wraps twelve device-type codes as singleton objects whose int values are read from cloudJNI
 * getters while the class initializes, so loading this class runs those calls first. Each constant
 * keeps its name for toString and its code for swigValue. swigToEnum turns a code received from
 * elsewhere back into the shared instance.
 */
package com.brividex.cloud;

public final class eOudieType {
  /**
   * Constants take their codes from cloudJNI rather than from their position, so the values need
   * not match array indexes.
   */
  public final static eOudieType eot_UNKNOWN = new eOudieType("eot_UNKNOWN", cloudJNI.eot_UNKNOWN_get());
  public final static eOudieType eot_OUDIE_1 = new eOudieType("eot_OUDIE_1", cloudJNI.eot_OUDIE_1_get());
  public final static eOudieType eot_OUDIE_2 = new eOudieType("eot_OUDIE_2", cloudJNI.eot_OUDIE_2_get());
  public final static eOudieType eot_OUDIE_3 = new eOudieType("eot_OUDIE_3", cloudJNI.eot_OUDIE_3_get());
  public final static eOudieType eot_OUDIE_IGC = new eOudieType("eot_OUDIE_IGC", cloudJNI.eot_OUDIE_IGC_get());
  public final static eOudieType eot_OUDIE_BLADE = new eOudieType("eot_OUDIE_BLADE", cloudJNI.eot_OUDIE_BLADE_get());
  public final static eOudieType eot_OUDIE_4_BASIC = new eOudieType("eot_OUDIE_4_BASIC", cloudJNI.eot_OUDIE_4_BASIC_get());
  public final static eOudieType eot_OUDIE_4_FULL = new eOudieType("eot_OUDIE_4_FULL", cloudJNI.eot_OUDIE_4_FULL_get());
  public final static eOudieType eot_HYPER = new eOudieType("eot_HYPER", cloudJNI.eot_HYPER_get());
  public final static eOudieType eot_OUDIE_5_XC = new eOudieType("eot_OUDIE_5_XC", cloudJNI.eot_OUDIE_5_XC_get());
  public final static eOudieType eot_OUDIE_5_PRO = new eOudieType("eot_OUDIE_5_PRO", cloudJNI.eot_OUDIE_5_PRO_get());
  public final static eOudieType eot_LAST = new eOudieType("eot_LAST", cloudJNI.eot_LAST_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The fast path works only when a code equals its position in swigValues; otherwise the loop
   * finds it. For example, if eot_HYPER's code were 20, the index check would fail because 20 is
   * beyond the 12 entries, and the scan would return it. Unknown codes throw
   * IllegalArgumentException.
   */
  public static eOudieType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eOudieType.class + " with value " + swigValue);
  }

  private eOudieType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Every constant here uses this constructor; it also moves swigNext to one past the given code,
   * so any later name-only constant would continue from there.
   */
  private eOudieType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eOudieType(String swigName, eOudieType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here decides when the index fast path in swigToEnum hits, and the array must follow
   * the constants or it would hold nulls.
   */
  private static eOudieType[] swigValues = { eot_UNKNOWN, eot_OUDIE_1, eot_OUDIE_2, eot_OUDIE_3, eot_OUDIE_IGC, eot_OUDIE_BLADE, eot_OUDIE_4_BASIC, eot_OUDIE_4_FULL, eot_HYPER, eot_OUDIE_5_XC, eot_OUDIE_5_PRO, eot_LAST };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
