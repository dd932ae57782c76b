/*
 * Represents six observation-zone kinds as fixed singleton objects, each pairing a display name
 * with an int code. Codes come from a static counter in declaration order, so eoztUnknown is 0 and
 * eoztSymmetric is 5. swigToEnum maps an int back to the matching constant, and toString returns
 * the name.
 */
package com.brividex.cloud;

public final class eObservationZoneType {
  public final static eObservationZoneType eoztUnknown = new eObservationZoneType("eoztUnknown");
  public final static eObservationZoneType eoztStart = new eObservationZoneType("eoztStart");
  public final static eObservationZoneType eoztNext = new eObservationZoneType("eoztNext");
  public final static eObservationZoneType eoztPrevious = new eObservationZoneType("eoztPrevious");
  public final static eObservationZoneType eoztFixed = new eObservationZoneType("eoztFixed");
  public final static eObservationZoneType eoztSymmetric = new eObservationZoneType("eoztSymmetric");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, then scans every constant, and throws
   * IllegalArgumentException for a code with no constant; e.g. 4 hits swigValues[4], eoztFixed,
   * directly.
   */
  public static eObservationZoneType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eObservationZoneType.class + " with value " + swigValue);
  }

  private eObservationZoneType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eObservationZoneType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eObservationZoneType(String swigName, eObservationZoneType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must stay below the constants: static fields initialize in textual order, so if this were
   * placed earlier it would hold nulls.
   */
  private static eObservationZoneType[] swigValues = { eoztUnknown, eoztStart, eoztNext, eoztPrevious, eoztFixed, eoztSymmetric };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
