/*
 * Exposes a static native toolkit for a device RPC protocol. It provides a device registry keyed
 * by serial, with Init taking a preference path and a Save call. It also has encoders and decoders
 * that move SERN, CALL, EROR, RSPN and DATETIME messages between native objects and CStreamBase
 * streams, upload-queue and upload-result storage, conversions between CHashList, CStringList and
 * strings, statement generation, and ComputeRpc. All members except the constructor are static,
 * and most return a boolean success flag, with outputs written into caller-supplied objects or
 * one-element arrays.
 */
package com.brividex.cloud;

import java.util.Date;

public class COudieRpc {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected COudieRpc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(COudieRpc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cloudJNI.delete_COudieRpc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Only allocates the native object; every other member is static and works without an instance.
   */
  public COudieRpc() {
    this(cloudJNI.new_COudieRpc(), true);
  }

  public static void Init(String prefPath) {
    cloudJNI.COudieRpc_Init(prefPath);
  }

  public static boolean SetUID(String uid) {
    return cloudJNI.COudieRpc_SetUID(uid);
  }

  public static void AddDevice(CJOudieDevice device) {
    cloudJNI.COudieRpc_AddDevice(CJOudieDevice.getCPtr(device), device);
  }

  public static CJRpcArray GetAllDevices() {
    // Wrapped with ownership false: the array stays owned natively, so deleting this wrapper frees
    // nothing, and a 0 pointer becomes null.
    long cPtr = cloudJNI.COudieRpc_GetAllDevices();
    return (cPtr == 0) ? null : new CJRpcArray(cPtr, false);
  }

  public static void RemoveAllDevices() {
    cloudJNI.COudieRpc_RemoveAllDevices();
  }

  public static void RemoveDevice(String serial) {
    cloudJNI.COudieRpc_RemoveDevice(serial);
  }

  public static CJOudieDevice GetDevice(String serial) {
    // Returns null when the native lookup yields address 0; a found device is a non-owning view.
    long cPtr = cloudJNI.COudieRpc_GetDevice(serial);
    return (cPtr == 0) ? null : new CJOudieDevice(cPtr, false);
  }

  public static boolean CheckSerial(String serial) {
    return cloudJNI.COudieRpc_CheckSerial(serial);
  }

  public static void Save() {
    cloudJNI.COudieRpc_Save();
  }

  /**
   * strSHA256 is a one-element array through which the hash string is returned.
   */
  public static boolean GetFlightSHA256(CStreamBase stream, String[] strSHA256) {
    return cloudJNI.COudieRpc_GetFlightSHA256(CStreamBase.getCPtr(stream), stream, strSHA256);
  }

  public static String GetUploadQueuePath() {
    return cloudJNI.COudieRpc_GetUploadQueuePath();
  }

  public static boolean ReadUploadQueueData(CStreamBase stream, CJRpcUploadQueueData data) {
    return cloudJNI.COudieRpc_ReadUploadQueueData(CStreamBase.getCPtr(stream), stream, CJRpcUploadQueueData.getCPtr(data), data);
  }

  public static boolean WriteUploadQueueData(CStreamBase stream, CJRpcUploadQueueData data) {
    return cloudJNI.COudieRpc_WriteUploadQueueData(CStreamBase.getCPtr(stream), stream, CJRpcUploadQueueData.getCPtr(data), data);
  }

  public static boolean WriteUploadResult(CStreamBase stream, CJRpcUploadResult result) {
    return cloudJNI.COudieRpc_WriteUploadResult(CStreamBase.getCPtr(stream), stream, CJRpcUploadResult.getCPtr(result), result);
  }

  public static boolean DeleteUploadResult(CStreamBase stream, eRpcUploadDestination dest) {
    // The enum crosses JNI as its swigValue() integer, so a null dest throws NullPointerException
    // here before any native code runs.
    return cloudJNI.COudieRpc_DeleteUploadResult(CStreamBase.getCPtr(stream), stream, dest.swigValue());
  }

  public static boolean ReadUploadResults(CStreamBase stream, CJRpcArray items) {
    return cloudJNI.COudieRpc_ReadUploadResults(CStreamBase.getCPtr(stream), stream, CJRpcArray.getCPtr(items), items);
  }

  /**
   * The conversion helpers fill the object given last and return success, except
   * HashListToCString, which returns the string directly.
   */
  public static boolean HashListToStringList(CHashList hl, CStringList sl) {
    return cloudJNI.COudieRpc_HashListToStringList(CHashList.getCPtr(hl), hl, CStringList.getCPtr(sl), sl);
  }

  public static boolean StringListToHashList(CStringList sl, CHashList hl) {
    return cloudJNI.COudieRpc_StringListToHashList(CStringList.getCPtr(sl), sl, CHashList.getCPtr(hl), hl);
  }

  public static String HashListToCString(CHashList hl) {
    return cloudJNI.COudieRpc_HashListToCString(CHashList.getCPtr(hl), hl);
  }

  public static boolean CStringToHashList(String str, CHashList hl) {
    return cloudJNI.COudieRpc_CStringToHashList(str, CHashList.getCPtr(hl), hl);
  }

  /**
   * Encode methods write into the stream given last; Decode methods read the stream given first
   * and fill the objects after it.
   */
  public static boolean EncodeSERN(CJOudieDevice device, CStreamBase stream) {
    return cloudJNI.COudieRpc_EncodeSERN(CJOudieDevice.getCPtr(device), device, CStreamBase.getCPtr(stream), stream);
  }

  public static boolean EncodeCALL(CJRpcCall rc, CStreamBase stream) {
    return cloudJNI.COudieRpc_EncodeCALL(CJRpcCall.getCPtr(rc), rc, CStreamBase.getCPtr(stream), stream);
  }

  public static boolean EncodeEROR(CJRpcError rc, CStreamBase stream) {
    return cloudJNI.COudieRpc_EncodeEROR(CJRpcError.getCPtr(rc), rc, CStreamBase.getCPtr(stream), stream);
  }

  public static boolean EncodeRSPN(CStreamBase hdr, CHashList hl, CStreamBase stream) {
    return cloudJNI.COudieRpc_EncodeRSPN(CStreamBase.getCPtr(hdr), hdr, CHashList.getCPtr(hl), hl, CStreamBase.getCPtr(stream), stream);
  }

  public static boolean EncodeDATETIME(String iso8601, CStreamBase stream) {
    return cloudJNI.COudieRpc_EncodeDATETIME(iso8601, CStreamBase.getCPtr(stream), stream);
  }

  public static boolean DecodeSERN(CStreamBase stream, CJOudieDevice device) {
    return cloudJNI.COudieRpc_DecodeSERN(CStreamBase.getCPtr(stream), stream, CJOudieDevice.getCPtr(device), device);
  }

  /**
   * DecodeCALL and DecodeRSPN both split a message into a header stream and a CHashList;
   * DecodeCALL also returns a flag through the one-element encZlib array.
   */
  public static boolean DecodeCALL(CStreamBase stream, CStreamBase hdr, CHashList hl, boolean[] encZlib) {
    return cloudJNI.COudieRpc_DecodeCALL(CStreamBase.getCPtr(stream), stream, CStreamBase.getCPtr(hdr), hdr, CHashList.getCPtr(hl), hl, encZlib);
  }

  public static boolean DecodeEROR(CStreamBase stream, CJRpcError err) {
    return cloudJNI.COudieRpc_DecodeEROR(CStreamBase.getCPtr(stream), stream, CJRpcError.getCPtr(err), err);
  }

  public static boolean DecodeRSPN(CStreamBase stream, CStreamBase hdr, CHashList hl) {
    return cloudJNI.COudieRpc_DecodeRSPN(CStreamBase.getCPtr(stream), stream, CStreamBase.getCPtr(hdr), hdr, CHashList.getCPtr(hl), hl);
  }

  /**
   * DecodeDATETIME yields a java.util.Date in element 0, while EncodeDATETIME takes an ISO 8601
   * string.
   */
  public static boolean DecodeDATETIME(CStreamBase stream, Date[] iso8601) {
    return cloudJNI.COudieRpc_DecodeDATETIME(CStreamBase.getCPtr(stream), stream, iso8601);
  }

  public static boolean DecodeHttpGetResponse(CStreamBase stream, CJRpcHttpGetResponse response) {
    return cloudJNI.COudieRpc_DecodeHttpGetResponse(CStreamBase.getCPtr(stream), stream, CJRpcHttpGetResponse.getCPtr(response), response);
  }

  public static boolean GenerateStatementStream(CStreamBase serial, String userID, CStreamBase stream) {
    return cloudJNI.COudieRpc_GenerateStatementStream(CStreamBase.getCPtr(serial), serial, userID, CStreamBase.getCPtr(stream), stream);
  }

  public static boolean GenerateWireStatementStream(CStreamBase serial, String userID, CStreamBase stream) {
    return cloudJNI.COudieRpc_GenerateWireStatementStream(CStreamBase.getCPtr(serial), serial, userID, CStreamBase.getCPtr(stream), stream);
  }

  public static boolean GenerateWireStatementString(CStreamBase serial, String userID, String base64) {
    return cloudJNI.COudieRpc_GenerateWireStatementString(CStreamBase.getCPtr(serial), serial, userID, base64);
  }

  public static boolean ComputeRpc(CStreamBase stream, CStreamBase data, CJOudieDevice device, int[] dispIp, int dispPort, int[] status, String[] strError) {
    // status and strError are one-element output arrays, following the pattern of the other
    // methods; dispIp is also passed as an int array, while dispPort is a plain int.
    return cloudJNI.COudieRpc_ComputeRpc(CStreamBase.getCPtr(stream), stream, CStreamBase.getCPtr(data), data, CJOudieDevice.getCPtr(device), device, dispIp, dispPort, status, strError);
  }

}
