/*
 * Wraps a native secrets object by address and forwards AddRef and Release to cloudJNI, each
 * returning the native int.
 */
package com.brividex.cloud;

public class ICloudSecrets {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ICloudSecrets(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ICloudSecrets obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        // An owned wrapper cannot be freed from Java. The flag is cleared first, so a second call
        // skips the throw and zeroes the address.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      this.swigCPtr = 0L;
    }
  }
  
  public int AddRef() {
    return cloudJNI.ICloudSecrets_AddRef(this.swigCPtr, this);
  }
  
  public int Release() {
    return cloudJNI.ICloudSecrets_Release(this.swigCPtr, this);
  }
}
