/*
 * Models three status values as singleton objects numbered 0, 1 and 2 in declaration order.
 * swigToEnum converts an int back to its constant, and toString gives the constant's name.
 */
package com.brividex.cloud;

public final class ePlatformStatus {
  /**
   * Codes follow textual order, so inserting or reordering constants here changes the ints that
   * callers exchange.
   */
  public final static ePlatformStatus SC_DISABLED = new ePlatformStatus("SC_DISABLED");
  public final static ePlatformStatus SC_NEEDS_UPDATE = new ePlatformStatus("SC_NEEDS_UPDATE");
  public final static ePlatformStatus SC_ENABLED = new ePlatformStatus("SC_ENABLED");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Index lookup first, then a full scan; -1 or 3 fails both and throws IllegalArgumentException.
   */
  public static ePlatformStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + ePlatformStatus.class + " with value " + swigValue);
  }

  private ePlatformStatus(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private ePlatformStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ePlatformStatus(String swigName, ePlatformStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static ePlatformStatus[] swigValues = { SC_DISABLED, SC_NEEDS_UPDATE, SC_ENABLED };
  /**
   * Runs after the constants have already taken 0 through 2 from the field's default value, and
   * resets the counter to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
