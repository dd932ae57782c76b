/*
 * Pairs the constants eatAccount and eatCircle with int codes 0 and 1 and their names; swigValue
 * and swigToEnum convert between constant and code.
 */
package com.brividex.cloud;

public final class eAclType {
  public final static eAclType eatAccount = new eAclType("eatAccount");
  public final static eAclType eatCircle = new eAclType("eatCircle");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Codes in range use the array index directly; anything else, such as -1 or 2, falls through the
   * scan and raises IllegalArgumentException.
   */
  public static eAclType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eAclType.class + " with value " + swigValue);
  }

  private eAclType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eAclType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eAclType(String swigName, eAclType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static eAclType[] swigValues = { eatAccount, eatCircle };
  /**
   * The constants are built before this initializer runs, so they count up from the field's
   * default of 0; this line then sets it back to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
