/*
 * Defines two constants, edcWaypoints with code 0 and edcFixes with code 1; swigValue and
 * swigToEnum convert between constant and code.
 */
package com.brividex.cloud;

public final class eDistanceCalculation {
  /**
   * Codes come from a shared counter, so swapping these two lines swaps their codes.
   */
  public final static eDistanceCalculation edcWaypoints = new eDistanceCalculation("edcWaypoints");
  public final static eDistanceCalculation edcFixes = new eDistanceCalculation("edcFixes");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Any code other than 0 or 1 misses both the index check and the scan and ends in an
   * IllegalArgumentException naming this class and the value.
   */
  public static eDistanceCalculation swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eDistanceCalculation.class + " with value " + swigValue);
  }

  private eDistanceCalculation(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eDistanceCalculation(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eDistanceCalculation(String swigName, eDistanceCalculation swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static eDistanceCalculation[] swigValues = { edcWaypoints, edcFixes };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
