/*
 * Describes one queued file upload on the native side. It holds a destination enum plus file name,
 * username, password, hash, glider type, file date, contest id and class id. Every field except
 * the destination is a String, and every accessor forwards swigCPtr and this object to the
 * matching cloudJNI function.
 */
package com.brividex.cloud;

public class CJRpcUploadQueueData extends CJRpcBase {
  private long swigCPtr;

  protected CJRpcUploadQueueData(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CJRpcUploadQueueData_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(CJRpcUploadQueueData obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Follows the same release order as the sibling wrappers; afterwards swigCPtr is 0L and the
   * accessors pass 0 to native code.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        cloudJNI.delete_CJRpcUploadQueueData(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }

  public void setDestination(eRpcUploadDestination value)
  {
    // The destination is stored as the enum's integer value, and a null destination throws before
    // the native call.
    cloudJNI.CJRpcUploadQueueData_Destination_set(this.swigCPtr, this, value.swigValue());
  }

  public eRpcUploadDestination getDestination() { return eRpcUploadDestination.swigToEnum(cloudJNI.CJRpcUploadQueueData_Destination_get(this.swigCPtr, this)); }

  public void setFileName(String value)
  {
    cloudJNI.CJRpcUploadQueueData_FileName_set(this.swigCPtr, this, value);
  }

  public String getFileName() { return cloudJNI.CJRpcUploadQueueData_FileName_get(this.swigCPtr, this); }

  public void setUsername(String value)
  {
    cloudJNI.CJRpcUploadQueueData_Username_set(this.swigCPtr, this, value);
  }

  public String getUsername() { return cloudJNI.CJRpcUploadQueueData_Username_get(this.swigCPtr, this); }

  public void setPassword(String value)
  {
    cloudJNI.CJRpcUploadQueueData_Password_set(this.swigCPtr, this, value);
  }

  public String getPassword() { return cloudJNI.CJRpcUploadQueueData_Password_get(this.swigCPtr, this); }

  public void setHash(String value)
  {
    cloudJNI.CJRpcUploadQueueData_Hash_set(this.swigCPtr, this, value);
  }

  public String getHash() { return cloudJNI.CJRpcUploadQueueData_Hash_get(this.swigCPtr, this); }

  public void setGliderType(String value)
  {
    cloudJNI.CJRpcUploadQueueData_GliderType_set(this.swigCPtr, this, value);
  }

  public String getGliderType() { return cloudJNI.CJRpcUploadQueueData_GliderType_get(this.swigCPtr, this); }

  public void setFileDate(String value)
  {
    // The file date is a String here, unlike the Date fields in CJResult, so its format is
    // whatever the caller stores.
    cloudJNI.CJRpcUploadQueueData_FileDate_set(this.swigCPtr, this, value);
  }

  public String getFileDate() { return cloudJNI.CJRpcUploadQueueData_FileDate_get(this.swigCPtr, this); }

  public void setContestId(String value)
  {
    cloudJNI.CJRpcUploadQueueData_ContestId_set(this.swigCPtr, this, value);
  }

  public String getContestId() { return cloudJNI.CJRpcUploadQueueData_ContestId_get(this.swigCPtr, this); }

  public void setClassId(String value)
  {
    cloudJNI.CJRpcUploadQueueData_ClassId_set(this.swigCPtr, this, value);
  }

  public String getClassId() { return cloudJNI.CJRpcUploadQueueData_ClassId_get(this.swigCPtr, this); }

  public CJRpcUploadQueueData() {
    // Allocates a native record that this wrapper owns, so delete will free it.
    this(cloudJNI.new_CJRpcUploadQueueData(), true);
  }
}
