/*
 * Defines fifteen constants, each with a name and an int code; swigValue gives the code and
 * swigToEnum turns a code back into the constant, throwing when none matches.
 */
package com.brividex.cloud;

public final class eAircraftType {
  /**
   * Codes follow declaration order from eatUnknown at 0 to eatParagliderTandem at 14, so
   * eatParaglider, the twelfth constant, is 11.
   */
  public final static eAircraftType eatUnknown = new eAircraftType("eatUnknown");
  public final static eAircraftType eatWorld = new eAircraftType("eatWorld");
  public final static eAircraftType eatClub = new eAircraftType("eatClub");
  public final static eAircraftType eatStandard = new eAircraftType("eatStandard");
  public final static eAircraftType eat13_5meter = new eAircraftType("eat13_5meter");
  public final static eAircraftType eat15meter = new eAircraftType("eat15meter");
  public final static eAircraftType eat18meter = new eAircraftType("eat18meter");
  public final static eAircraftType eatDoubleSeater = new eAircraftType("eatDoubleSeater");
  public final static eAircraftType eatOpen = new eAircraftType("eatOpen");
  public final static eAircraftType eatHangGliderFlexible = new eAircraftType("eatHangGliderFlexible");
  public final static eAircraftType eatHangGliderRigid = new eAircraftType("eatHangGliderRigid");
  public final static eAircraftType eatParaglider = new eAircraftType("eatParaglider");
  public final static eAircraftType eatParagliderOpen = new eAircraftType("eatParagliderOpen");
  public final static eAircraftType eatParagliderSport = new eAircraftType("eatParagliderSport");
  public final static eAircraftType eatParagliderTandem = new eAircraftType("eatParagliderTandem");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, swigToEnum(11) checks 11 < 15 and swigValues[11].swigValue == 11 and returns
   * eatParaglider at once; swigToEnum(15) fails the bound, matches nothing in the scan and throws.
   */
  public static eAircraftType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Reached only when the index check fails; it compares every stored code, so constants built
    // with explicit codes are still found.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eAircraftType.class + " with value " + swigValue);
  }

  private eAircraftType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eAircraftType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eAircraftType(String swigName, eAircraftType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Array order has to match declaration order, or the index lookup misses and every call pays for
   * the scan.
   */
  private static eAircraftType[] swigValues = { eatUnknown, eatWorld, eatClub, eatStandard, eat13_5meter, eat15meter, eat18meter, eatDoubleSeater, eatOpen, eatHangGliderFlexible, eatHangGliderRigid, eatParaglider, eatParagliderOpen, eatParagliderSport, eatParagliderTandem };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
