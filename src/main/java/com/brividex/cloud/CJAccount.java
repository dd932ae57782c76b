/*
 * Wraps a native account record on top of CJsonBase, with string fields for account id, first and
 * last name, email and password, each read or written through cloudJNI using this object's
 * pointer. The constructor gives CJsonBase the base-type pointer while keeping the full one here,
 * and delete frees this level, when owned, before calling the parent's delete.
 */
package com.brividex.cloud;

public class CJAccount extends CJsonBase {
  private long swigCPtr;

  protected CJAccount(long cPtr, boolean cMemoryOwn) {
    super(cloudJNI.CJAccount_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CJAccount obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CJAccount(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setAccountId(String value) {
    cloudJNI.CJAccount_AccountId_set(swigCPtr, this, value);
  }

  public String getAccountId() {
    return cloudJNI.CJAccount_AccountId_get(swigCPtr, this);
  }

  public void setFirstName(String value) {
    cloudJNI.CJAccount_FirstName_set(swigCPtr, this, value);
  }

  public String getFirstName() {
    return cloudJNI.CJAccount_FirstName_get(swigCPtr, this);
  }

  public void setLastName(String value) {
    cloudJNI.CJAccount_LastName_set(swigCPtr, this, value);
  }

  public String getLastName() {
    return cloudJNI.CJAccount_LastName_get(swigCPtr, this);
  }

  public void setEmail(String value) {
    cloudJNI.CJAccount_Email_set(swigCPtr, this, value);
  }

  public String getEmail() {
    return cloudJNI.CJAccount_Email_get(swigCPtr, this);
  }

  public void setPassword(String value) {
    // The value goes to native code as given; the getter below returns it as a Java String again.
    cloudJNI.CJAccount_Password_set(swigCPtr, this, value);
  }

  public String getPassword() {
    return cloudJNI.CJAccount_Password_get(swigCPtr, this);
  }

  public CJAccount() {
    this(cloudJNI.new_CJAccount(), true);
  }

}
