/*
 * Defines atPrivate and atPublic, whose codes come from native getters at class load; swigToEnum
 * turns a code from native code back into one of them.
 */
package com.brividex.cloud;

public final class eAssetScope {
  public final static eAssetScope atPrivate = new eAssetScope("atPrivate", cloudJNI.atPrivate_get());
  public final static eAssetScope atPublic = new eAssetScope("atPublic", cloudJNI.atPublic_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static eAssetScope swigToEnum(int swigValue) {
    // A code equal to its array position returns directly; other codes are compared one by one,
    // and an unknown code throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eAssetScope.class + " with value " + swigValue);
  }

  private eAssetScope(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Takes the code given by cloudJNI as it is and moves the counter to one past it.
   */
  private eAssetScope(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eAssetScope(String swigName, eAssetScope swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static eAssetScope[] swigValues = { atPrivate, atPublic };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
