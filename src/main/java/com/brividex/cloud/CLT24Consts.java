/*
 * Extends the CHashList wrapper with a native lookup table selected by an eKind. The constructor
 * passes the kind's int code to native code. Lookups forward a key or a value and return the
 * matching value or key string. eKind is an int-backed enum class whose constants are numbered 0,
 * 1 and 2 in declaration order.
 */
package com.brividex.cloud;

public class CLT24Consts extends CHashList {
  private long swigCPtr;

  protected  CLT24Consts(long cPtr, boolean cMemoryOwn)
  {
    super(cloudJNI.CLT24Consts_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CLT24Consts obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected @SuppressWarnings("deprecation") void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_CLT24Consts(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CLT24Consts(eKind aKind) {
    this(cloudJNI.new_CLT24Consts(aKind.swigValue()), true);
  }

  public String GetValueForKey(String TheKey) {
    return cloudJNI.CLT24Consts_GetValueForKey(swigCPtr, this, TheKey);
  }

  public String GetKeyForValue(String TheValue) {
    return cloudJNI.CLT24Consts_GetKeyForValue(swigCPtr, this, TheValue);
  }

  public CStringList GetAllKeys() {
    long cPtr = cloudJNI.CLT24Consts_GetAllKeys(swigCPtr, this);
    // The key list is wrapped with ownership false, or returned as null for a 0 pointer.
    return (cPtr == 0) ? null : new CStringList(cPtr, false);
  }

  public final static class eKind {
    public final static eKind elt24TrackCategory = new eKind("elt24TrackCategory");
    public final static eKind elt24Privacy = new eKind("elt24Privacy");
    public final static eKind elt24ProblemId = new eKind("elt24ProblemId");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static eKind swigToEnum(int swigValue) {
      // Fast path: a code equal to its array index, as for all three constants, is returned
      // directly. For example, swigToEnum(1) gives elt24Privacy without the loop.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      // Reached only when no constant has the code, for example 3 or -1.
      throw new IllegalArgumentException("No enum " + eKind.class + " with value " + swigValue);
    }

    private eKind(String swigName) {
      this.swigName = swigName;
      // Each constant takes the current counter and then bumps it. Static fields start at their
      // default 0, so the constants get 0, 1 and 2.
      this.swigValue = swigNext++;
    }

    private eKind(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private eKind(String swigName, eKind swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static eKind[] swigValues = { elt24TrackCategory, elt24Privacy, elt24ProblemId };
    /**
     * This initializer runs after the three constants are built, because static initializers run
     * in textual order. Resetting the counter to 0 therefore leaves their codes unchanged.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
