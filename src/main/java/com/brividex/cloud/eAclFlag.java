/*
 * Defines four named constants, each with an int code and a name; swigValue turns a constant into
 * its code and swigToEnum turns a code back into the constant.
 */
package com.brividex.cloud;

public final class eAclFlag {
  /**
   * Each constant takes the next counter value in declaration order, so eafCanRead is 0,
   * eafCanWrite 1, eafOwner 2 and eafPublic 3.
   */
  public final static eAclFlag eafCanRead = new eAclFlag("eafCanRead");
  public final static eAclFlag eafCanWrite = new eAclFlag("eafCanWrite");
  public final static eAclFlag eafOwner = new eAclFlag("eafOwner");
  public final static eAclFlag eafPublic = new eAclFlag("eafPublic");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static eAclFlag swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eAclFlag.class + " with value " + swigValue);
  }

  private eAclFlag(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eAclFlag(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eAclFlag(String swigName, eAclFlag swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must stay below the constants, because static fields initialize in text order and an array
   * placed earlier would hold nulls.
   */
  private static eAclFlag[] swigValues = { eafCanRead, eafCanWrite, eafOwner, eafPublic };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
