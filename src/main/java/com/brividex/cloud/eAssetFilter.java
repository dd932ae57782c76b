/*
 * Defines three constants whose int codes are fetched from native code through cloudJNI when the
 * class initializes, so the Java side holds no literal codes; swigToEnum maps a native code back
 * to its constant.
 */
package com.brividex.cloud;

public final class eAssetFilter {
  /**
   * Class initialization calls these native getters, so it fails if the native methods cannot be
   * linked at that moment.
   */
  public final static eAssetFilter afFlights = new eAssetFilter("afFlights", cloudJNI.afFlights_get());
  public final static eAssetFilter afWaypoints = new eAssetFilter("afWaypoints", cloudJNI.afWaypoints_get());
  public final static eAssetFilter afAirspaces = new eAssetFilter("afAirspaces", cloudJNI.afAirspaces_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static eAssetFilter swigToEnum(int swigValue) {
    // If the native codes are not 0, 1 and 2 in this order, the index check fails and the loop
    // below finds the match instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eAssetFilter.class + " with value " + swigValue);
  }

  private eAssetFilter(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eAssetFilter(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eAssetFilter(String swigName, eAssetFilter swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static eAssetFilter[] swigValues = { afFlights, afWaypoints, afAirspaces };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
