/*
 * Defines ctSubscribed, ctFeatured, ctChannel and ctAll, each carrying a name and an int code read
 * from native code at class load; swigValue and swigToEnum convert in both directions.
 */
package com.brividex.cloud;

public final class eChannelType {
  /**
   * Codes are whatever cloudJNI returns, so nothing here assumes they are consecutive or start at
   * 0.
   */
  public final static eChannelType ctSubscribed = new eChannelType("ctSubscribed", cloudJNI.ctSubscribed_get());
  public final static eChannelType ctFeatured = new eChannelType("ctFeatured", cloudJNI.ctFeatured_get());
  public final static eChannelType ctChannel = new eChannelType("ctChannel", cloudJNI.ctChannel_get());
  public final static eChannelType ctAll = new eChannelType("ctAll", cloudJNI.ctAll_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Suppose ctAll's native code were 7: the bound check fails for 7, the loop finds ctAll at index
   * 3, and a code matching no constant throws.
   */
  public static eChannelType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eChannelType.class + " with value " + swigValue);
  }

  private eChannelType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eChannelType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eChannelType(String swigName, eChannelType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static eChannelType[] swigValues = { ctSubscribed, ctFeatured, ctChannel, ctAll };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
