/*
 * Defines seven constants from ecsPending to ecsConfirmed, each holding a name for toString and an
 * int code for exchange as a number; swigToEnum recovers the constant from a code.
 */
package com.brividex.cloud;

public final class eContestantStatus {
  /**
   * Codes run in declaration order: ecsPending 0, ecsPreliminary 1, ecsWaitingForPayment 2,
   * ecsReserve 3, ecsCancelled 4, ecsRejected 5, ecsConfirmed 6.
   */
  public final static eContestantStatus ecsPending = new eContestantStatus("ecsPending");
  public final static eContestantStatus ecsPreliminary = new eContestantStatus("ecsPreliminary");
  public final static eContestantStatus ecsWaitingForPayment = new eContestantStatus("ecsWaitingForPayment");
  public final static eContestantStatus ecsReserve = new eContestantStatus("ecsReserve");
  public final static eContestantStatus ecsCancelled = new eContestantStatus("ecsCancelled");
  public final static eContestantStatus ecsRejected = new eContestantStatus("ecsRejected");
  public final static eContestantStatus ecsConfirmed = new eContestantStatus("ecsConfirmed");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * swigToEnum(4) passes the index check and returns ecsCancelled; swigToEnum(-1) skips it, finds
   * no match in the scan and throws.
   */
  public static eContestantStatus swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + eContestantStatus.class + " with value " + swigValue);
  }

  /**
   * Takes the counter value and then increments it, so each plain constructor call gets one more
   * than the call before.
   */
  private eContestantStatus(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private eContestantStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private eContestantStatus(String swigName, eContestantStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Index i must hold the constant with code i, so keep this list in the same order as the
   * declarations above.
   */
  private static eContestantStatus[] swigValues = { ecsPending, ecsPreliminary, ecsWaitingForPayment, ecsReserve, ecsCancelled, ecsRejected, ecsConfirmed };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
