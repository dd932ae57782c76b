/*
 * Defines mailNoSSL, mailSSL and mailTLS, coded 0, 1 and 2 in declaration order; swigToEnum
 * recovers a constant from its code.
 */
package com.brividex.cloud;

public final class eMailSSL {
  public final static eMailSSL mailNoSSL = new eMailSSL("mailNoSSL");
  public final static eMailSSL mailSSL = new eMailSSL("mailSSL");
  public final static eMailSSL mailTLS = new eMailSSL("mailTLS");

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the constant's own field name, for example "mailTLS", not its code.
   */
  public String toString() {
    return swigName;
  }

  public static eMailSSL swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Reached for negative or too-large codes; no constant matches them either, so the call ends
    // in the throw below.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eMailSSL.class + " with value " + swigValue);
  }

  private eMailSSL(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eMailSSL(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eMailSSL(String swigName, eMailSSL swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static eMailSSL[] swigValues = { mailNoSSL, mailSSL, mailTLS };
  /**
   * Runs after the constant initializers and sets the counter back to 0; the constants keep the
   * codes they already took.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
