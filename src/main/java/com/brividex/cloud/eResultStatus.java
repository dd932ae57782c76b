package com.brividex.cloud;

/**
 * Holds five result statuses as singleton objects, numbered by a shared static counter in the
 * order declared: ersCancelled is 0 through ersPractice at 4. swigToEnum resolves an int to the
 * one shared instance, so constants can be compared with ==.
 */
public final class eResultStatus {
  public final static eResultStatus ersCancelled = new eResultStatus("ersCancelled");
  public final static eResultStatus ersPreliminary = new eResultStatus("ersPreliminary");
  public final static eResultStatus ersUnofficial = new eResultStatus("ersUnofficial");
  public final static eResultStatus ersOfficial = new eResultStatus("ersOfficial");
  public final static eResultStatus ersPractice = new eResultStatus("ersPractice");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static eResultStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eResultStatus.class + " with value " + swigValue);
  }

  /**
   * Takes the current counter and post-increments it, so each name-only constant gets the code
   * after the one declared above it.
   */
  private eResultStatus(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Fixes an explicit code and sets the counter to that code plus one, so name-only constants
   * declared after it continue from there.
   */
  private eResultStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eResultStatus(String swigName, eResultStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order must match the codes for the index shortcut in swigToEnum to hit.
   */
  private static eResultStatus[] swigValues = { ersCancelled, ersPreliminary, ersUnofficial, ersOfficial, ersPractice };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
