/*
 * Names four constants and numbers them 0 to 3 in declaration order, so they can be exchanged as
 * ints; swigToEnum is the inverse of swigValue.
 */
package com.brividex.cloud;

public final class eAircraftCategory {
  /**
   * eacAny takes 0, eacGlider 1, eacHangGlider 2 and eacParaglider 3, so inserting a constant
   * shifts the code of every one after it.
   */
  public final static eAircraftCategory eacAny = new eAircraftCategory("eacAny");
  public final static eAircraftCategory eacGlider = new eAircraftCategory("eacGlider");
  public final static eAircraftCategory eacHangGlider = new eAircraftCategory("eacHangGlider");
  public final static eAircraftCategory eacParaglider = new eAircraftCategory("eacParaglider");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static eAircraftCategory swigToEnum(int swigValue) {
    // The fast path needs each array slot to hold the constant whose code equals its index, which
    // the counter order gives here.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eAircraftCategory.class + " with value " + swigValue);
  }

  private eAircraftCategory(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * This constructor and the next set an explicit code and move the counter past it, so a later
   * plain constructor would continue from there.
   */
  private eAircraftCategory(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eAircraftCategory(String swigName, eAircraftCategory swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static eAircraftCategory[] swigValues = { eacAny, eacGlider, eacHangGlider, eacParaglider };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
