/*
 * Defines eltLabel, eltChannel and eltFeaturedChannel with counter-assigned codes 0, 1 and 2 and
 * their names; swigValue and swigToEnum convert between constant and int.
 */
package com.brividex.cloud;

/**
 * Instances exist only as the static constants below, since every constructor is private and the
 * class is final, so comparing with == is enough.
 */
public final class eLabelType {
  public final static eLabelType eltLabel = new eLabelType("eltLabel");
  public final static eLabelType eltChannel = new eLabelType("eltChannel");
  public final static eLabelType eltFeaturedChannel = new eLabelType("eltFeaturedChannel");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static eLabelType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eLabelType.class + " with value " + swigValue);
  }

  private eLabelType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eLabelType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eLabelType(String swigName, eLabelType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Listing the constants here, after their declarations, means they are already built when the
   * array is filled.
   */
  private static eLabelType[] swigValues = { eltLabel, eltChannel, eltFeaturedChannel };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
