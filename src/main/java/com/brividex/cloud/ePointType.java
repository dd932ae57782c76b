/*
 * Gives seven point kinds, from eptNone to eptFinish, as singleton objects with consecutive int
 * codes 0 to 6 assigned in declaration order. swigValue and swigToEnum convert between a constant
 * and its code, and toString returns its name.
 */
package com.brividex.cloud;

public final class ePointType {
  public final static ePointType eptNone = new ePointType("eptNone");
  public final static ePointType eptStart = new ePointType("eptStart");
  public final static ePointType eptTakeoff = new ePointType("eptTakeoff");
  public final static ePointType eptPoint = new ePointType("eptPoint");
  public final static ePointType eptMarker = new ePointType("eptMarker");
  public final static ePointType eptLanding = new ePointType("eptLanding");
  public final static ePointType eptFinish = new ePointType("eptFinish");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Because codes equal positions, the first check succeeds for every code from 0 through 6; e.g.
   * 3 returns eptPoint. Any other code gets no match from the loop, and the method throws.
   */
  public static ePointType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ePointType.class + " with value " + swigValue);
  }

  private ePointType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private ePointType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Makes a constant share another constant's code, and the next counter-numbered constant
   * continues from that code plus one.
   */
  private ePointType(String swigName, ePointType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ePointType[] swigValues = { eptNone, eptStart, eptTakeoff, eptPoint, eptMarker, eptLanding, eptFinish };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
