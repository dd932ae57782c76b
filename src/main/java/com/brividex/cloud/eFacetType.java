/*
 * Defines efRange, efHistogram and efTerm, numbered 0 to 2 by a counter in declaration order, each
 * with a name returned by toString; swigToEnum maps the number back.
 */
package com.brividex.cloud;

public final class eFacetType {
  public final static eFacetType efRange = new eFacetType("efRange");
  public final static eFacetType efHistogram = new eFacetType("efHistogram");
  public final static eFacetType efTerm = new eFacetType("efTerm");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * swigToEnum(2) finds that swigValues[2] carries code 2 and returns efTerm without scanning.
   */
  public static eFacetType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eFacetType.class + " with value " + swigValue);
  }

  private eFacetType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eFacetType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies the code of an existing constant, which would let two names share one code; the lookup
   * would then return the first of them in array order.
   */
  private eFacetType(String swigName, eFacetType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static eFacetType[] swigValues = { efRange, efHistogram, efTerm };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
