/*
 * Holds one scored result on the native side and exposes its fields through cloudJNI getters and
 * setters keyed by swigCPtr. The start and finish times pass to and from the native layer as
 * java.util.Date objects. The contestant is a nested native object reached through its own
 * address.
 */
package com.brividex.cloud;

import java.util.Date;

public class CJResult extends CJsonSSpotBase {
  private long swigCPtr;

  protected CJResult(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJResult_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(CJResult obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Uses the same release order as the sibling wrappers: clear ownership, free with
   * delete_CJResult, zero the address, then hand off to the base class.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        cloudJNI.delete_CJResult(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  public void setIgcFile(String value)
  {
    cloudJNI.CJResult_IgcFile_set(this.swigCPtr, this, value);
  }

  public String getIgcFile() { return cloudJNI.CJResult_IgcFile_get(this.swigCPtr, this); }

  public void setPoints(float value)
  {
    cloudJNI.CJResult_Points_set(this.swigCPtr, this, value);
  }

  public float getPoints() { return cloudJNI.CJResult_Points_get(this.swigCPtr, this); }

  public void setPointsTotal(float value)
  {
    cloudJNI.CJResult_PointsTotal_set(this.swigCPtr, this, value);
  }

  public float getPointsTotal() { return cloudJNI.CJResult_PointsTotal_get(this.swigCPtr, this); }

  public void setRank(int value)
  {
    cloudJNI.CJResult_Rank_set(this.swigCPtr, this, value);
  }

  public int getRank() { return cloudJNI.CJResult_Rank_get(this.swigCPtr, this); }

  public void setRankTotal(int value)
  {
    cloudJNI.CJResult_RankTotal_set(this.swigCPtr, this, value);
  }

  public int getRankTotal() { return cloudJNI.CJResult_RankTotal_get(this.swigCPtr, this); }

  public void setPenalty(float value)
  {
    cloudJNI.CJResult_Penalty_set(this.swigCPtr, this, value);
  }

  public float getPenalty() { return cloudJNI.CJResult_Penalty_get(this.swigCPtr, this); }

  public void setScoredFinish(Date value)
  {
    cloudJNI.CJResult_ScoredFinish_set(this.swigCPtr, this, value);
  }

  public Date getScoredFinish() { return cloudJNI.CJResult_ScoredFinish_get(this.swigCPtr, this); }

  public void setScoredDistance(float value)
  {
    cloudJNI.CJResult_ScoredDistance_set(this.swigCPtr, this, value);
  }

  public float getScoredDistance() { return cloudJNI.CJResult_ScoredDistance_get(this.swigCPtr, this); }

  public void setScoredSpeed(float value)
  {
    cloudJNI.CJResult_ScoredSpeed_set(this.swigCPtr, this, value);
  }

  public float getScoredSpeed() { return cloudJNI.CJResult_ScoredSpeed_get(this.swigCPtr, this); }

  public void setScoredStart(Date value)
  {
    cloudJNI.CJResult_ScoredStart_set(this.swigCPtr, this, value);
  }

  public Date getScoredStart() { return cloudJNI.CJResult_ScoredStart_get(this.swigCPtr, this); }

  public void setStatusEvaluated(boolean value)
  {
    cloudJNI.CJResult_StatusEvaluated_set(this.swigCPtr, this, value);
  }

  public boolean getStatusEvaluated() { return cloudJNI.CJResult_StatusEvaluated_get(this.swigCPtr, this); }

  public void setComment(String value)
  {
    cloudJNI.CJResult_Comment_set(this.swigCPtr, this, value);
  }

  public String getComment() { return cloudJNI.CJResult_Comment_get(this.swigCPtr, this); }

  public void setContestant(CJContestant value)
  {
    // Passes both the address from CJContestant.getCPtr and the wrapper itself; a null contestant
    // is sent as address 0L.
    cloudJNI.CJResult_Contestant_set(this.swigCPtr, this, CJContestant.getCPtr(value), value);
  }

  public CJContestant getContestant() {
    // A zero address means there is no contestant and yields null. Otherwise a new wrapper is
    // built on every call with ownership flag false, so repeated calls return distinct Java
    // objects over the same address.
    long cPtr = cloudJNI.CJResult_Contestant_get(this.swigCPtr, this);
    return cPtr == 0L ? null : new CJContestant(cPtr, false);
  }

  public CJResult() {
    // Creates an owned native result, which delete or finalize releases.
    this(cloudJNI.new_CJResult(), true);
  }
}
