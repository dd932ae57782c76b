/*
 * Holds a label's text, color, type enum and demo flag in a cloudJNI object derived from
 * CJsonBase, with each accessor forwarding swigCPtr to cloudJNI.
 */
package com.brividex.cloud;

public class CJLabel extends CJsonBase {
  private long swigCPtr;

  protected CJLabel(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJLabel_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJLabel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so concurrent delete calls cannot both see a nonzero pointer with ownership set
   * and free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJLabel(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setLabel(String value) {
    cloudJNI.CJLabel_Label_set(swigCPtr, this, value);
  }

  public String getLabel() {
    return cloudJNI.CJLabel_Label_get(swigCPtr, this);
  }

  /**
   * Color is passed as a Java long, a signed 64-bit value.
   */
  public void setColor(long value) {
    cloudJNI.CJLabel_Color_set(swigCPtr, this, value);
  }

  public long getColor() {
    return cloudJNI.CJLabel_Color_get(swigCPtr, this);
  }

  public void setLabelType(eLabelType value) {
    // The enum is sent as its swigValue() int and read back through eLabelType.swigToEnum; a null
    // value throws NullPointerException.
    cloudJNI.CJLabel_LabelType_set(swigCPtr, this, value.swigValue());
  }

  public eLabelType getLabelType() {
    return eLabelType.swigToEnum(cloudJNI.CJLabel_LabelType_get(swigCPtr, this));
  }

  public void setIsDemo(boolean value) {
    cloudJNI.CJLabel_IsDemo_set(swigCPtr, this, value);
  }

  public boolean getIsDemo() {
    return cloudJNI.CJLabel_IsDemo_get(swigCPtr, this);
  }

  public CJLabel() {
    this(cloudJNI.new_CJLabel(), true);
  }

}
