/*
 * Declares every Java entry point into one native library as a static native method: creating and
 * deleting native objects, reading and writing their fields, calling their members, and looking up
 * named constants. No native object becomes a Java object here. Each one is a raw address carried
 * in a long: a new_ call returns it, member calls take it back as their first argument next to the
 * Java wrapper that holds it, and a delete_ call ends it. Array arguments let a call hand back
 * more than its one return value. The class has no fields, so all state lives on the native side.
 */
package com.brividex.cloud;

import java.util.Date;

/**
 * All members are static native methods, so no Java code stands between a caller and the native
 * library. Calling any of them before that library is loaded throws UnsatisfiedLinkError. Each
 * method binds to its native symbol by name: JNI joins the package, class and method with
 * underscores and escapes each underscore already in a name as "_1". CHashList_Add therefore binds
 * to Java_com_brividex_cloud_cloudJNI_CHashList_1Add. Renaming a method, the class or the package
 * breaks the link, and it fails at the first call, not at compile time.
 */
public class cloudJNI {

  /**
   * Returns a new native object's address as a long. The CWebState_ calls from SetLogFile through
   * CheckSSL below take no such address, so nothing they read or change is tied to the object made
   * here. Within this class the address is used only by delete_CWebState.
   */
  public final static native long new_CWebState();
  /**
   * Ends the native object behind the address. Java keeps no record of which addresses are still
   * live, so a second delete of the same value, or any later call with it, goes straight to native
   * code unchecked.
   */
  public final static native void delete_CWebState(long jarg1);
  public final static native void CWebState_SetLogFile(String jarg1);
  public final static native boolean CWebState_CanDownload(int jarg1);
  /**
   * Takes two separate String arrays. Before the call Java checks neither their lengths against
   * each other nor their elements for null, so any index-by-index pairing between them depends on
   * the caller passing arrays that line up.
   */
  public final static native void CWebState_AddURL(String[] jarg1, String[] jarg2);
  public final static native void CWebState_ClearURLs();
  public final static native int CWebState_GetCurrentConnection();
  public final static native void CWebState_SetCurrentConnection(int jarg1);
  /**
   * CWebRequest further down has its own SetTimeout, SetConTimeout and SetCheckSSL, which do take
   * an instance address. Which setting applies to a given request is decided in native code, so a
   * change to one group should be tested through both request paths.
   */
  public final static native int CWebState_GetTimeout();
  public final static native void CWebState_SetTimeout(int jarg1);
  public final static native int CWebState_GetConnectionTimeout();
  public final static native void CWebState_SetConnectionTimeout(int jarg1);
  public final static native void CWebState_CheckSSL(boolean jarg1);
  /**
   * CHashList is the first type here with instance calls. Its address is made here, passed as the
   * first argument of each CHashList_ call, and ended by delete_CHashList.
   */
  public final static native long new_CHashList();
  public final static native void delete_CHashList(long jarg1);
  /**
   * Instance calls take the object's address first and its Java wrapper right after. Whatever the
   * native side does with the wrapper, a JNI argument stays a live reference for the whole call.
   * The wrapper therefore cannot be collected while native code is still using the object, so any
   * cleanup that runs on collection cannot end the object mid-call.
   */
  public final static native int CHashList_Add(long jarg1, CHashList jarg1_, String jarg2, String jarg3);
  public final static native String CHashList_GetKey(long jarg1, CHashList jarg1_, int jarg2);
  public final static native int CHashList_GetSize(long jarg1, CHashList jarg1_);
  /**
   * GetValue has a String-keyed form and an int-indexed form on the next line. Two natives sharing
   * one Java name would also share one short JNI symbol, which a library can define only once, so
   * each would need the long symbol that adds its argument signature. Distinct suffixes avoid
   * that. With each underscore escaped, this one binds to
   * Java_com_brividex_cloud_cloudJNI_CHashList_1GetValue_1_1SWIG_10.
   */
  public final static native String CHashList_GetValue__SWIG_0(long jarg1, CHashList jarg1_, String jarg2);
  public final static native String CHashList_GetValue__SWIG_1(long jarg1, CHashList jarg1_, int jarg2);
  public final static native void CHashList_RemoveAll(long jarg1, CHashList jarg1_);
  /**
   * Takes one raw address and returns another. Only a long crosses the boundary, so the compiler
   * cannot check that the input is a CHashList address. A value from any other type compiles just
   * as well and goes wrong only at run time. The same holds for every _SWIGUpcast entry below.
   */
  public final static native long CHashList_SWIGUpcast(long jarg1);
  public final static native long new_CStringList();
  public final static native void delete_CStringList(long jarg1);
  public final static native String CStringList_GetAt(long jarg1, CStringList jarg1_, int jarg2);
  public final static native int CStringList_GetSize(long jarg1, CStringList jarg1_);
  /**
   * Combine returns one String built from the list, and Split, two lines down, takes one String
   * and returns an int. How the pieces are delimited is settled in native code, so check a round
   * trip through both before relying on one.
   */
  public final static native String CStringList_Combine(long jarg1, CStringList jarg1_);
  public final static native int CStringList_Add(long jarg1, CStringList jarg1_, String jarg2);
  public final static native int CStringList_Split(long jarg1, CStringList jarg1_, String jarg2);
  public final static native void CStringList_RemoveAll(long jarg1, CStringList jarg1_);
  public final static native long CStringList_SWIGUpcast(long jarg1);
  /**
   * CTrace_SetDir and CTrace_Log take no CTrace address, so logging through them needs no object
   * from new_CTrace. The object made two lines down is ended by delete_CTrace and is passed to
   * nothing else in this class.
   */
  public final static native void CTrace_SetDir(String jarg1);
  public final static native void CTrace_Log(String jarg1);
  public final static native long new_CTrace();
  public final static native void delete_CTrace(long jarg1);
  /**
   * No call from here through COudieRpc_GenerateWireStatementString takes a COudieRpc address, so
   * none depends on an object from new_COudieRpc. Most Encode calls take an object and then a
   * stream, and most Decode calls take a stream and then an object. EncodeRSPN, DecodeRSPN and
   * DecodeCALL take two streams each, and passing those two in swapped order still compiles.
   */
  public final static native boolean COudieRpc_EncodeCALL(long jarg1, CJRpcCall jarg1_, long jarg2, CStreamBase jarg2_);
  /**
   * Java passes a boolean by value, so the trailing boolean[] is the only way this call can hand
   * back a second flag besides its return value. The caller reads the array after the call
   * returns.
   */
  public final static native boolean COudieRpc_DecodeCALL(long jarg1, CStreamBase jarg1_, long jarg2, CStreamBase jarg2_, long jarg3, CHashList jarg3_, boolean[] jarg4);
  public final static native boolean COudieRpc_EncodeRSPN(long jarg1, CStreamBase jarg1_, long jarg2, CHashList jarg2_, long jarg3, CStreamBase jarg3_);
  public final static native boolean COudieRpc_DecodeRSPN(long jarg1, CStreamBase jarg1_, long jarg2, CStreamBase jarg2_, long jarg3, CHashList jarg3_);
  public final static native boolean COudieRpc_EncodeEROR(long jarg1, CJRpcError jarg1_, long jarg2, CStreamBase jarg2_);
  public final static native boolean COudieRpc_DecodeEROR(long jarg1, CStreamBase jarg1_, long jarg2, CJRpcError jarg2_);
  public final static native boolean COudieRpc_EncodeSERN(long jarg1, CJOudieDevice jarg1_, long jarg2, CStreamBase jarg2_);
  public final static native boolean COudieRpc_DecodeSERN(long jarg1, CStreamBase jarg1_, long jarg2, CJOudieDevice jarg2_);
  /**
   * The DATETIME pair differs in type. Encoding takes text as a String, while decoding hands back
   * a java.util.Date through a Date[] argument. Code that writes with one and reads with the other
   * has to convert between text and Date itself.
   */
  public final static native boolean COudieRpc_EncodeDATETIME(String jarg1, long jarg2, CStreamBase jarg2_);
  public final static native boolean COudieRpc_DecodeDATETIME(long jarg1, CStreamBase jarg1_, Date[] jarg2);
  public final static native boolean COudieRpc_SetUID(String jarg1);
  /**
   * The digest comes back through the String[] argument, because the return value is only a
   * boolean. A SHA-256 digest is 32 bytes, so if it is written out as hex the String holds 64
   * characters.
   */
  public final static native boolean COudieRpc_GetFlightSHA256(long jarg1, CStreamBase jarg1_, String[] jarg2);
  /**
   * Takes ten arguments: address-and-wrapper pairs for two streams and a device, then int[], int,
   * int[] and String[]. The plain int is input only, since Java passes it by value. Only the two
   * int[] arrays and the String[] can carry values back. An int[] and an int cannot be swapped by
   * mistake, but the two int[] arrays can, so keep call sites in the declared order.
   */
  public final static native boolean COudieRpc_ComputeRpc(long jarg1, CStreamBase jarg1_, long jarg2, CStreamBase jarg2_, long jarg3, CJOudieDevice jarg3_, int[] jarg4, int jarg5, int[] jarg6, String[] jarg7);
  public final static native boolean COudieRpc_DecodeHttpGetResponse(long jarg1, CStreamBase jarg1_, long jarg2, CJRpcHttpGetResponse jarg2_);
  public final static native boolean COudieRpc_CheckSerial(String jarg1);
  /**
   * The device calls here act on native state that no instance address selects. GetAllDevices and
   * GetDevice return addresses, AddDevice takes a CJOudieDevice address, and RemoveDevice and
   * RemoveAllDevices drop entries by String or all at once. A returned long carries no type, so
   * the caller must know which wrapper class it belongs to, and GetAllDevices does not say so in
   * its signature.
   */
  public final static native long COudieRpc_GetAllDevices();
  public final static native long COudieRpc_GetDevice(String jarg1);
  public final static native void COudieRpc_AddDevice(long jarg1, CJOudieDevice jarg1_);
  public final static native void COudieRpc_RemoveDevice(String jarg1);
  public final static native void COudieRpc_RemoveAllDevices();
  /**
   * Init takes a String and Save takes nothing. Neither takes an instance address, so both act on
   * native state that belongs to no object from new_COudieRpc.
   */
  public final static native void COudieRpc_Init(String jarg1);
  public final static native void COudieRpc_Save();
  public final static native String COudieRpc_GetUploadQueuePath();
  /**
   * WriteUploadQueueData and ReadUploadQueueData take the same two kinds of argument in the same
   * order, a stream and then a CJRpcUploadQueueData. WriteUploadResult has the same shape.
   * DeleteUploadResult takes an int in place of a record, and ReadUploadResults fills a CJRpcArray
   * instead.
   */
  public final static native boolean COudieRpc_WriteUploadQueueData(long jarg1, CStreamBase jarg1_, long jarg2, CJRpcUploadQueueData jarg2_);
  public final static native boolean COudieRpc_ReadUploadQueueData(long jarg1, CStreamBase jarg1_, long jarg2, CJRpcUploadQueueData jarg2_);
  public final static native boolean COudieRpc_WriteUploadResult(long jarg1, CStreamBase jarg1_, long jarg2, CJRpcUploadResult jarg2_);
  public final static native boolean COudieRpc_DeleteUploadResult(long jarg1, CStreamBase jarg1_, int jarg2);
  public final static native boolean COudieRpc_ReadUploadResults(long jarg1, CStreamBase jarg1_, long jarg2, CJRpcArray jarg2_);
  /**
   * The four conversions go in both directions. CStringToHashList takes an existing CHashList and
   * returns a boolean, while HashListToCString returns the String directly. The StringList pair
   * takes both objects already made. In each form that takes a destination, the call works on an
   * object the caller made, rather than returning a new address.
   */
  public final static native boolean COudieRpc_CStringToHashList(String jarg1, long jarg2, CHashList jarg2_);
  public final static native String COudieRpc_HashListToCString(long jarg1, CHashList jarg1_);
  public final static native boolean COudieRpc_HashListToStringList(long jarg1, CHashList jarg1_, long jarg2, CStringList jarg2_);
  public final static native boolean COudieRpc_StringListToHashList(long jarg1, CStringList jarg1_, long jarg2, CHashList jarg2_);
  /**
   * GenerateStatementStream and GenerateWireStatementStream share one signature of stream, String
   * and stream, so calling one in place of the other compiles unnoticed.
   * GenerateWireStatementString takes a second String where the output stream would be.
   */
  public final static native boolean COudieRpc_GenerateStatementStream(long jarg1, CStreamBase jarg1_, String jarg2, long jarg3, CStreamBase jarg3_);
  public final static native boolean COudieRpc_GenerateWireStatementStream(long jarg1, CStreamBase jarg1_, String jarg2, long jarg3, CStreamBase jarg3_);
  public final static native boolean COudieRpc_GenerateWireStatementString(long jarg1, CStreamBase jarg1_, String jarg2, String jarg3);
  /**
   * No COudieRpc_ call above takes the address made here. In this class it is used only by
   * delete_COudieRpc.
   */
  public final static native long new_COudieRpc();
  public final static native void delete_COudieRpc(long jarg1);
  /**
   * CJRpcArray keeps its elements by int index. InsertRpcParam and SetRpcParam take the index
   * before the element, RemoveAt takes only the index, and the Add calls append and return an int.
   * Java checks no index against GetSize, so an out-of-range value goes straight to native code.
   */
  public final static native long new_CJRpcArray();
  public final static native void delete_CJRpcArray(long jarg1);
  public final static native void CJRpcArray_RemoveAll(long jarg1, CJRpcArray jarg1_);
  public final static native int CJRpcArray_GetSize(long jarg1, CJRpcArray jarg1_);
  public final static native void CJRpcArray_InsertRpcParam(long jarg1, CJRpcArray jarg1_, int jarg2, long jarg3, CJRpcParam jarg3_);
  public final static native void CJRpcArray_SetRpcParam(long jarg1, CJRpcArray jarg1_, int jarg2, long jarg3, CJRpcParam jarg3_);
  public final static native void CJRpcArray_RemoveAt(long jarg1, CJRpcArray jarg1_, int jarg2);
  public final static native int CJRpcArray_AddRpcParam(long jarg1, CJRpcArray jarg1_, long jarg2, CJRpcParam jarg2_);
  public final static native int CJRpcArray_AddUploadResult(long jarg1, CJRpcArray jarg1_, long jarg2, CJRpcUploadResult jarg2_);
  /**
   * GetRpcParam, GetUploadResult and GetOudieDevice read the same array by index, and each returns
   * a bare address. Nothing in Java checks that the element at that index has the type the
   * getter's name gives. There is no add call for devices in this class, so device entries can
   * only come from native code.
   */
  public final static native long CJRpcArray_GetRpcParam(long jarg1, CJRpcArray jarg1_, int jarg2);
  public final static native long CJRpcArray_GetUploadResult(long jarg1, CJRpcArray jarg1_, int jarg2);
  public final static native long CJRpcArray_GetOudieDevice(long jarg1, CJRpcArray jarg1_, int jarg2);
  public final static native long CJRpcArray_SWIGUpcast(long jarg1);
  /**
   * Each constant here is read by a native call rather than stored in a Java field, so its value
   * exists only at run time. Switch case labels and annotation values need compile-time constants,
   * so these cannot be used there. Compare with if and == instead, or copy the value once into a
   * static final field after the library has loaded.
   */
  public final static native int RPC_ERROR_CODE__INVALID_SERIAL_get();
  public final static native int RPC_ERROR_CODE__FLIGHT_ERROR_UPLOADING_get();
  public final static native int RPC_ERROR_CODE__VALIDATING_CREDENTIALS_get();
  public final static native int RPC_ERROR_CODE__PERMISSION_DENIED_get();
  public final static native int RPC_ERROR_CODE__INTERNET_RESTRICTED_get();
  public final static native int RPC_ERROR_CODE__NO_INTERNET_get();
  public final static native int RPC_ERROR_CODE__VALIDATING_CREDENTIALS_PARAMS_get();
  public final static native int RPC_ERROR_CODE__NO_TAGS_DECODED_get();
  /**
   * The spelling LENGHT_LENGH is part of the native symbol
   * Java_com_brividex_cloud_cloudJNI_RPC_1PROTOCOL_1LENGHT_1LENGH_1get. Correcting it here without
   * correcting the native side breaks the link at the first call.
   */
  public final static native int RPC_PROTOCOL_LENGHT_LENGH_get();
  public final static native int RPC_PROTOCOL_TAG_LENGH_get();
  /**
   * These String getters fetch text from native code on every call. Nothing here guarantees that
   * two calls return the same String object, so compare results with equals(), not ==.
   */
  public final static native String RPC_TAG_CALL_get();
  public final static native String RPC_TAG_RSPN_get();
  public final static native String RPC_TAG_EROR_get();
  public final static native String RPC_TAG_SERN_get();
  public final static native String RPC_TAG_PONG_get();
  public final static native String RPC_TAG_ENDD_get();
  public final static native String RPC_TAG_STRT_get();
  public final static native String RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD_get();
  public final static native String RPC_METHOD_NAME_UPLOAD_FLIGHT_OLC_get();
  public final static native String RPC_METHOD_NAME_UPLOAD_FLIGHT_SOARINGSPOT_get();
  public final static native String RPC_METHOD_NAME_VERIFY_CREDENTIALS_get();
  public final static native String RPC_METHOD_NAME_GETCURRENTAIRSPACES_get();
  public final static native String RPC_METHOD_NAME_GETCURRENTVERSIONS_get();
  public final static native String RPC_METHOD_NAME_UPDATER_DOWNLOAD_FILE_get();
  public final static native String RPC_METHOD_NAME_GETDATETIME_get();
  public final static native String RPC_METHOD_NAME_GETTASKS_get();
  public final static native String RPC_METHOD_NAME_GETTASKSBYDATE_get();
  public final static native String RPC_METHOD_NAME_DOWNLOADTASK_get();
  public final static native String RPC_METHOD_NAME_GETCURRENTCOMPETITIONS_get();
  public final static native String RPC_METHOD_NAME_HTTP_REQUEST_get();
  public final static native String RPC_METHOD_NAME_HTTP_GET_REQUEST_get();
  public final static native String RPC_PARAMETER_NAME_EMAIL_get();
  public final static native String RPC_PARAMETER_NAME_PASSWORD_get();
  public final static native String RPC_PARAMETER_NAME_FILENAME_get();
  public final static native String RPC_PARAMETER_NAME_FILECONTENT_get();
  public final static native String RPC_PARAMETER_NAME_FILEDATE_get();
  public final static native String RPC_PARAMETER_NAME_GLIDER_TYPE_get();
  public final static native String RPC_PARAMETER_NAME_HTTP_BODY_get();
  public final static native String RPC_PARAMETER_NAME_HTTP_METHOD_get();
  public final static native String RPC_PARAMETER_NAME_CONTESTID_get();
  public final static native String RPC_PARAMETER_NAME_CLASSID_get();
  public final static native String RPC_PARAMETER_NAME_DATE_get();
  public final static native String RPC_PARAMETER_NAME_SERVER_get();
  public final static native String RPC_SERVER_LIVETRACK24_get();
  public final static native String RPC_SERVER_SEEYOU_CLOUD_get();
  /**
   * Like every _get entry, each of these five ints is fetched afresh on each call, so a loop that
   * reads one of them crosses the JNI boundary on every pass.
   */
  public final static native int RPC_COMPUTE_OUTPUT_TYPE_RESPONSE_get();
  public final static native int RPC_COMPUTE_OUTPUT_TYPE_ERROR_get();
  public final static native int RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_RSPN_get();
  public final static native int RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_EROR_get();
  public final static native int RPC_COMPUTE_OUTPUT_TYPE_RESPONSE_CHECK_QUEUE_get();
  public final static native String RPC_UPLOAD_QUEUE_FOLDER_get();
  /**
   * CJRpcUploadQueueData has its delete_ entry before its field accessors and its new_ entry after
   * them. JNI binds by name alone, so the order of declarations in this class has no effect on
   * which native function is called.
   */
  public final static native void delete_CJRpcUploadQueueData(long jarg1);
  /**
   * Each field of this record has its own _set and _get that pass one value per call. Filling all
   * nine fields from Hash through GliderType therefore takes nine native calls. FileDate travels
   * as a String here, not as a Date.
   */
  public final static native void CJRpcUploadQueueData_Hash_set(long jarg1, CJRpcUploadQueueData jarg1_, String jarg2);
  public final static native String CJRpcUploadQueueData_Hash_get(long jarg1, CJRpcUploadQueueData jarg1_);
  public final static native void CJRpcUploadQueueData_ClassId_set(long jarg1, CJRpcUploadQueueData jarg1_, String jarg2);
  public final static native String CJRpcUploadQueueData_ClassId_get(long jarg1, CJRpcUploadQueueData jarg1_);
  public final static native void CJRpcUploadQueueData_ContestId_set(long jarg1, CJRpcUploadQueueData jarg1_, String jarg2);
  public final static native String CJRpcUploadQueueData_ContestId_get(long jarg1, CJRpcUploadQueueData jarg1_);
  public final static native void CJRpcUploadQueueData_FileDate_set(long jarg1, CJRpcUploadQueueData jarg1_, String jarg2);
  public final static native String CJRpcUploadQueueData_FileDate_get(long jarg1, CJRpcUploadQueueData jarg1_);
  public final static native void CJRpcUploadQueueData_FileName_set(long jarg1, CJRpcUploadQueueData jarg1_, String jarg2);
  public final static native String CJRpcUploadQueueData_FileName_get(long jarg1, CJRpcUploadQueueData jarg1_);
  public final static native void CJRpcUploadQueueData_Username_set(long jarg1, CJRpcUploadQueueData jarg1_, String jarg2);
  public final static native String CJRpcUploadQueueData_Username_get(long jarg1, CJRpcUploadQueueData jarg1_);
  public final static native void CJRpcUploadQueueData_Password_set(long jarg1, CJRpcUploadQueueData jarg1_, String jarg2);
  public final static native String CJRpcUploadQueueData_Password_get(long jarg1, CJRpcUploadQueueData jarg1_);
  /**
   * Destination is the only int among these fields. Every other field, including FileDate, is a
   * String.
   */
  public final static native void CJRpcUploadQueueData_Destination_set(long jarg1, CJRpcUploadQueueData jarg1_, int jarg2);
  public final static native int CJRpcUploadQueueData_Destination_get(long jarg1, CJRpcUploadQueueData jarg1_);
  public final static native void CJRpcUploadQueueData_GliderType_set(long jarg1, CJRpcUploadQueueData jarg1_, String jarg2);
  public final static native String CJRpcUploadQueueData_GliderType_get(long jarg1, CJRpcUploadQueueData jarg1_);
  public final static native long new_CJRpcUploadQueueData();
  public final static native long CJRpcUploadQueueData_SWIGUpcast(long jarg1);
  /**
   * CJRpcUploadResult has the same per-field pattern: each _set and _get pair moves one value.
   * Code and Destination are both ints, so setting one in place of the other compiles.
   */
  public final static native void delete_CJRpcUploadResult(long jarg1);
  public final static native void CJRpcUploadResult_Code_set(long jarg1, CJRpcUploadResult jarg1_, int jarg2);
  public final static native int CJRpcUploadResult_Code_get(long jarg1, CJRpcUploadResult jarg1_);
  public final static native void CJRpcUploadResult_Result_set(long jarg1, CJRpcUploadResult jarg1_, boolean jarg2);
  public final static native boolean CJRpcUploadResult_Result_get(long jarg1, CJRpcUploadResult jarg1_);
  public final static native void CJRpcUploadResult_Destination_set(long jarg1, CJRpcUploadResult jarg1_, int jarg2);
  public final static native int CJRpcUploadResult_Destination_get(long jarg1, CJRpcUploadResult jarg1_);
  public final static native void CJRpcUploadResult_Username_set(long jarg1, CJRpcUploadResult jarg1_, String jarg2);
  public final static native String CJRpcUploadResult_Username_get(long jarg1, CJRpcUploadResult jarg1_);
  public final static native void CJRpcUploadResult_ContestName_set(long jarg1, CJRpcUploadResult jarg1_, String jarg2);
  public final static native String CJRpcUploadResult_ContestName_get(long jarg1, CJRpcUploadResult jarg1_);
  public final static native void CJRpcUploadResult_Link_set(long jarg1, CJRpcUploadResult jarg1_, String jarg2);
  public final static native String CJRpcUploadResult_Link_get(long jarg1, CJRpcUploadResult jarg1_);
  public final static native void CJRpcUploadResult_UserNiceName_set(long jarg1, CJRpcUploadResult jarg1_, String jarg2);
  public final static native String CJRpcUploadResult_UserNiceName_get(long jarg1, CJRpcUploadResult jarg1_);
  public final static native void CJRpcUploadResult_Errors_set(long jarg1, CJRpcUploadResult jarg1_, String jarg2);
  public final static native String CJRpcUploadResult_Errors_get(long jarg1, CJRpcUploadResult jarg1_);
  /**
   * Builds the object in one call from eight positional arguments: int, boolean, int, then five
   * Strings. The setters above cover fields of the same types one at a time. Any two of the five
   * adjacent Strings can be swapped and still compile, so keep call sites in the declared order.
   */
  public final static native long new_CJRpcUploadResult(int jarg1, boolean jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8);
  public final static native long CJRpcUploadResult_SWIGUpcast(long jarg1);
  /**
   * CJRpcBase has only a constructor, a delete_ and an upcast here, with no fields or members of
   * its own reachable from Java.
   */
  public final static native long new_CJRpcBase();
  public final static native void delete_CJRpcBase(long jarg1);
  public final static native long CJRpcBase_SWIGUpcast(long jarg1);
  public final static native long new_CJRpcCall();
  public final static native void delete_CJRpcCall(long jarg1);
  public final static native void CJRpcCall_Method_set(long jarg1, CJRpcCall jarg1_, String jarg2);
  public final static native String CJRpcCall_Method_get(long jarg1, CJRpcCall jarg1_);
  public final static native void CJRpcCall_Link_set(long jarg1, CJRpcCall jarg1_, String jarg2);
  public final static native String CJRpcCall_Link_get(long jarg1, CJRpcCall jarg1_);
  public final static native void CJRpcCall_Headers_set(long jarg1, CJRpcCall jarg1_, String jarg2);
  public final static native String CJRpcCall_Headers_get(long jarg1, CJRpcCall jarg1_);
  /**
   * The setter takes both the array's address and its wrapper, while the getter gives back only an
   * address. A wrapper the caller builds around that address with new is a new Java object, so ==
   * against the wrapper passed to the setter is false even if both point at the same native array.
   */
  public final static native void CJRpcCall_Params_set(long jarg1, CJRpcCall jarg1_, long jarg2, CJRpcArray jarg2_);
  public final static native long CJRpcCall_Params_get(long jarg1, CJRpcCall jarg1_);
  public final static native long CJRpcCall_SWIGUpcast(long jarg1);
  /**
   * CJRpcError carries an int Code and a String Errors, each moved by its own setter and getter.
   * COudieRpc_EncodeEROR and DecodeEROR are the calls in this class that take one.
   */
  public final static native long new_CJRpcError();
  public final static native void delete_CJRpcError(long jarg1);
  public final static native void CJRpcError_Code_set(long jarg1, CJRpcError jarg1_, int jarg2);
  public final static native int CJRpcError_Code_get(long jarg1, CJRpcError jarg1_);
  public final static native void CJRpcError_Errors_set(long jarg1, CJRpcError jarg1_, String jarg2);
  public final static native String CJRpcError_Errors_get(long jarg1, CJRpcError jarg1_);
  public final static native long CJRpcError_SWIGUpcast(long jarg1);
  /**
   * This type is passed to two calls in this class: COudieRpc_DecodeHttpGetResponse, together with
   * a stream, and COudieRpcWeb_RpcHttpGet, together with a String. Result and Code are both ints,
   * so a mix-up between their setters compiles.
   */
  public final static native long new_CJRpcHttpGetResponse();
  public final static native void delete_CJRpcHttpGetResponse(long jarg1);
  public final static native void CJRpcHttpGetResponse_Result_set(long jarg1, CJRpcHttpGetResponse jarg1_, int jarg2);
  public final static native int CJRpcHttpGetResponse_Result_get(long jarg1, CJRpcHttpGetResponse jarg1_);
  public final static native void CJRpcHttpGetResponse_Code_set(long jarg1, CJRpcHttpGetResponse jarg1_, int jarg2);
  public final static native int CJRpcHttpGetResponse_Code_get(long jarg1, CJRpcHttpGetResponse jarg1_);
  public final static native void CJRpcHttpGetResponse_ContentType_set(long jarg1, CJRpcHttpGetResponse jarg1_, String jarg2);
  public final static native String CJRpcHttpGetResponse_ContentType_get(long jarg1, CJRpcHttpGetResponse jarg1_);
  public final static native void CJRpcHttpGetResponse_Response_set(long jarg1, CJRpcHttpGetResponse jarg1_, String jarg2);
  public final static native String CJRpcHttpGetResponse_Response_get(long jarg1, CJRpcHttpGetResponse jarg1_);
  public final static native long CJRpcHttpGetResponse_SWIGUpcast(long jarg1);
  public final static native long new_CJRpcParam();
  public final static native void delete_CJRpcParam(long jarg1);
  public final static native void CJRpcParam_Name_set(long jarg1, CJRpcParam jarg1_, String jarg2);
  public final static native String CJRpcParam_Name_get(long jarg1, CJRpcParam jarg1_);
  public final static native void CJRpcParam_Type_set(long jarg1, CJRpcParam jarg1_, int jarg2);
  public final static native int CJRpcParam_Type_get(long jarg1, CJRpcParam jarg1_);
  public final static native void CJRpcParam_Value_set(long jarg1, CJRpcParam jarg1_, String jarg2);
  public final static native String CJRpcParam_Value_get(long jarg1, CJRpcParam jarg1_);
  public final static native long CJRpcParam_SWIGUpcast(long jarg1);
  /**
   * Serial, Name and SWVersion are Strings, and Type is an int. The COudieRpc SERN pair and
   * ComputeRpc take a CJOudieDevice, and AddDevice adds one to the shared device set.
   */
  public final static native long new_CJOudieDevice();
  public final static native void delete_CJOudieDevice(long jarg1);
  public final static native void CJOudieDevice_Serial_set(long jarg1, CJOudieDevice jarg1_, String jarg2);
  public final static native String CJOudieDevice_Serial_get(long jarg1, CJOudieDevice jarg1_);
  public final static native void CJOudieDevice_Name_set(long jarg1, CJOudieDevice jarg1_, String jarg2);
  public final static native String CJOudieDevice_Name_get(long jarg1, CJOudieDevice jarg1_);
  public final static native void CJOudieDevice_SWVersion_set(long jarg1, CJOudieDevice jarg1_, String jarg2);
  public final static native String CJOudieDevice_SWVersion_get(long jarg1, CJOudieDevice jarg1_);
  public final static native void CJOudieDevice_Type_set(long jarg1, CJOudieDevice jarg1_, int jarg2);
  public final static native int CJOudieDevice_Type_get(long jarg1, CJOudieDevice jarg1_);
  public final static native long CJOudieDevice_SWIGUpcast(long jarg1);
  /**
   * Id has both a getter and a setter, but Created and Updated have only getters. From Java those
   * two dates can be read but never written. Links_get returns a bare address that the caller must
   * wrap.
   */
  public final static native long new_CJsonBase();
  public final static native void delete_CJsonBase(long jarg1);
  public final static native long CJsonBase_Id_get(long jarg1, CJsonBase jarg1_);
  public final static native void CJsonBase_Id_set(long jarg1, CJsonBase jarg1_, long jarg2);
  public final static native Date CJsonBase_Created_get(long jarg1, CJsonBase jarg1_);
  public final static native Date CJsonBase_Updated_get(long jarg1, CJsonBase jarg1_);
  public final static native long CJsonBase_Links_get(long jarg1, CJsonBase jarg1_);
  public final static native long CJsonBase_SWIGUpcast(long jarg1);
  public final static native long new_CJsonSSpotBase();
  public final static native void delete_CJsonSSpotBase(long jarg1);
  public final static native long CJsonSSpotBase_Links_get(long jarg1, CJsonSSpotBase jarg1_);
  public final static native long CJsonSSpotBase_SWIGUpcast(long jarg1);
  /**
   * GetRel takes a String and returns a bare address. The caller has to wrap it in the right
   * class, since the long carries no type.
   */
  public final static native long new_CJLinks();
  public final static native void delete_CJLinks(long jarg1);
  public final static native long CJLinks_GetRel(long jarg1, CJLinks jarg1_, String jarg2);
  public final static native long CJLinks_SWIGUpcast(long jarg1);
  /**
   * Thirty-six String getters follow: nineteen plain REL_ names and seventeen REL_SSPOT_ names.
   * Each is a separate native call, so values used on a hot path are better read once and kept.
   */
  public final static native String REL_NAMESPACE_get();
  public final static native String REL_SELF_get();
  public final static native String REL_SUBSCRIBE_get();
  public final static native String REL_ASSETS_get();
  public final static native String REL_PUBLICASSETS_get();
  public final static native String REL_PERMISSIONS_get();
  public final static native String REL_UPLOAD_get();
  public final static native String REL_SEARCHASSETS_get();
  public final static native String REL_TAGS_get();
  public final static native String REL_DEMOOPEN_get();
  public final static native String REL_ASSET_get();
  public final static native String REL_SHARECONFIG_get();
  public final static native String REL_FILES_get();
  public final static native String REL_LABELS_get();
  public final static native String REL_CIRCLES_get();
  public final static native String REL_LABELSLINK_get();
  public final static native String REL_CHANNELS_get();
  public final static native String REL_METADATAEXT_get();
  public final static native String REL_DOWNLOAD_get();
  public final static native String REL_SSPOT_NAMESPACE_get();
  public final static native String REL_SSPOT_CONTESTANT_get();
  public final static native String REL_SSPOT_CONTESTANTS_get();
  public final static native String REL_SSPOT_PILOT_get();
  public final static native String REL_SSPOT_POINTS_get();
  public final static native String REL_SSPOT_TASKS_get();
  public final static native String REL_SSPOT_TASKDOWNLOAD_get();
  public final static native String REL_SSPOT_WARNING_get();
  public final static native String REL_SSPOT_SELF_get();
  public final static native String REL_SSPOT_STARTS_get();
  public final static native String REL_SSPOT_CLASS_get();
  public final static native String REL_SSPOT_CLASSES_get();
  public final static native String REL_SSPOT_CLASSRESULTS_get();
  public final static native String REL_SSPOT_CONTESTS_get();
  public final static native String REL_SSPOT_RESULTS_get();
  public final static native String REL_SSPOT_IMAGES_get();
  public final static native String REL_SSPOT_WINNERS_get();
  /**
   * CJLink has only getters for Rel and Link. From Java its values can be read but not set.
   */
  public final static native long new_CJLink();
  public final static native void delete_CJLink(long jarg1);
  public final static native String CJLink_Rel_get(long jarg1, CJLink jarg1_);
  public final static native String CJLink_Link_get(long jarg1, CJLink jarg1_);
  public final static native long CJLink_SWIGUpcast(long jarg1);
  public final static native void delete_CJsonArray(long jarg1);
  /**
   * CJsonArray has seven typed getters, from GetBase through GetShareConfig, that all read one
   * array by index and return bare addresses. As with CJRpcArray, nothing in Java checks that the
   * element at the index matches the getter's name.
   */
  public final static native long CJsonArray_GetBase(long jarg1, CJsonArray jarg1_, int jarg2);
  public final static native long CJsonArray_GetAccount(long jarg1, CJsonArray jarg1_, int jarg2);
  public final static native long CJsonArray_GetLabel(long jarg1, CJsonArray jarg1_, int jarg2);
  public final static native long CJsonArray_GetAsset(long jarg1, CJsonArray jarg1_, int jarg2);
  public final static native long CJsonArray_GetAcl(long jarg1, CJsonArray jarg1_, int jarg2);
  public final static native long CJsonArray_GetFileDetail(long jarg1, CJsonArray jarg1_, int jarg2);
  public final static native long CJsonArray_GetShareConfig(long jarg1, CJsonArray jarg1_, int jarg2);
  /**
   * TotalCount comes back as a long, while GetSize on the next line returns an int. They are
   * separate values from separate calls, and comparing one with the other widens the int to long
   * first.
   */
  public final static native long CJsonArray_TotalCount_get(long jarg1, CJsonArray jarg1_);
  public final static native int CJsonArray_GetSize(long jarg1, CJsonArray jarg1_);
  public final static native long CJsonArray_SWIGUpcast(long jarg1);
  public final static native long new_CJsonArray();
  /**
   * Each account field is a String with its own setter and getter. The CCloud calls below take a
   * CJAccount address as the first argument after the CCloud pair.
   */
  public final static native long new_CJAccount();
  public final static native void delete_CJAccount(long jarg1);
  public final static native void CJAccount_AccountId_set(long jarg1, CJAccount jarg1_, String jarg2);
  public final static native String CJAccount_AccountId_get(long jarg1, CJAccount jarg1_);
  public final static native void CJAccount_Email_set(long jarg1, CJAccount jarg1_, String jarg2);
  public final static native String CJAccount_Email_get(long jarg1, CJAccount jarg1_);
  public final static native void CJAccount_FirstName_set(long jarg1, CJAccount jarg1_, String jarg2);
  public final static native String CJAccount_FirstName_get(long jarg1, CJAccount jarg1_);
  public final static native void CJAccount_LastName_set(long jarg1, CJAccount jarg1_, String jarg2);
  public final static native String CJAccount_LastName_get(long jarg1, CJAccount jarg1_);
  public final static native void CJAccount_Password_set(long jarg1, CJAccount jarg1_, String jarg2);
  public final static native String CJAccount_Password_get(long jarg1, CJAccount jarg1_);
  public final static native long CJAccount_SWIGUpcast(long jarg1);
  /**
   * Type and Flag are both ints with adjacent setters, so passing a value to the wrong one
   * compiles. Reference is the only String.
   */
  public final static native long new_CJAcl();
  public final static native void delete_CJAcl(long jarg1);
  public final static native void CJAcl_Type_set(long jarg1, CJAcl jarg1_, int jarg2);
  public final static native int CJAcl_Type_get(long jarg1, CJAcl jarg1_);
  public final static native void CJAcl_Flag_set(long jarg1, CJAcl jarg1_, int jarg2);
  public final static native int CJAcl_Flag_get(long jarg1, CJAcl jarg1_);
  public final static native void CJAcl_Reference_set(long jarg1, CJAcl jarg1_, String jarg2);
  public final static native String CJAcl_Reference_get(long jarg1, CJAcl jarg1_);
  public final static native long CJAcl_SWIGUpcast(long jarg1);
  /**
   * Labels is set from a CJsonArray address and read back as a bare long. GetMetadata and
   * GetMetaFlight have no matching setters here, so what they return can only be put in place by
   * native code.
   */
  public final static native long new_CJAsset();
  public final static native void delete_CJAsset(long jarg1);
  public final static native void CJAsset_Name_set(long jarg1, CJAsset jarg1_, String jarg2);
  public final static native String CJAsset_Name_get(long jarg1, CJAsset jarg1_);
  public final static native void CJAsset_AssetType_set(long jarg1, CJAsset jarg1_, String jarg2);
  public final static native String CJAsset_AssetType_get(long jarg1, CJAsset jarg1_);
  public final static native void CJAsset_Tags_set(long jarg1, CJAsset jarg1_, String jarg2);
  public final static native String CJAsset_Tags_get(long jarg1, CJAsset jarg1_);
  public final static native void CJAsset_Hidden_set(long jarg1, CJAsset jarg1_, boolean jarg2);
  public final static native boolean CJAsset_Hidden_get(long jarg1, CJAsset jarg1_);
  public final static native void CJAsset_Labels_set(long jarg1, CJAsset jarg1_, long jarg2, CJsonArray jarg2_);
  public final static native long CJAsset_Labels_get(long jarg1, CJAsset jarg1_);
  public final static native long CJAsset_GetMetadata(long jarg1, CJAsset jarg1_);
  public final static native long CJAsset_GetMetaFlight(long jarg1, CJAsset jarg1_);
  public final static native long CJAsset_SWIGUpcast(long jarg1);
  public final static native long new_CJFile();
  public final static native void delete_CJFile(long jarg1);
  public final static native void CJFile_Name_set(long jarg1, CJFile jarg1_, String jarg2);
  public final static native String CJFile_Name_get(long jarg1, CJFile jarg1_);
  public final static native long CJFile_SWIGUpcast(long jarg1);
  public final static native long new_CJFileDetail();
  public final static native void delete_CJFileDetail(long jarg1);
  public final static native void CJFileDetail_Uri_set(long jarg1, CJFileDetail jarg1_, String jarg2);
  public final static native String CJFileDetail_Uri_get(long jarg1, CJFileDetail jarg1_);
  public final static native void CJFileDetail_Format_set(long jarg1, CJFileDetail jarg1_, String jarg2);
  public final static native String CJFileDetail_Format_get(long jarg1, CJFileDetail jarg1_);
  public final static native void CJFileDetail_Hash_set(long jarg1, CJFileDetail jarg1_, String jarg2);
  public final static native String CJFileDetail_Hash_get(long jarg1, CJFileDetail jarg1_);
  public final static native void CJFileDetail_Size_set(long jarg1, CJFileDetail jarg1_, long jarg2);
  public final static native long CJFileDetail_Size_get(long jarg1, CJFileDetail jarg1_);
  public final static native void CJFileDetail_Time_set(long jarg1, CJFileDetail jarg1_, Date jarg2);
  public final static native Date CJFileDetail_Time_get(long jarg1, CJFileDetail jarg1_);
  public final static native long CJFileDetail_SWIGUpcast(long jarg1);
  public final static native long new_CJLabel();
  public final static native void delete_CJLabel(long jarg1);
  public final static native void CJLabel_Label_set(long jarg1, CJLabel jarg1_, String jarg2);
  public final static native String CJLabel_Label_get(long jarg1, CJLabel jarg1_);
  public final static native void CJLabel_LabelType_set(long jarg1, CJLabel jarg1_, int jarg2);
  public final static native int CJLabel_LabelType_get(long jarg1, CJLabel jarg1_);
  public final static native void CJLabel_Color_set(long jarg1, CJLabel jarg1_, long jarg2);
  public final static native long CJLabel_Color_get(long jarg1, CJLabel jarg1_);
  public final static native void CJLabel_IsDemo_set(long jarg1, CJLabel jarg1_, boolean jarg2);
  public final static native boolean CJLabel_IsDemo_get(long jarg1, CJLabel jarg1_);
  public final static native long CJLabel_SWIGUpcast(long jarg1);
  /**
   * CJMetadata has only UpdatedAt, and, unlike most types in this class, no upcast entry.
   */
  public final static native long new_CJMetadata();
  public final static native void delete_CJMetadata(long jarg1);
  public final static native void CJMetadata_UpdatedAt_set(long jarg1, CJMetadata jarg1_, Date jarg2);
  public final static native Date CJMetadata_UpdatedAt_get(long jarg1, CJMetadata jarg1_);
  /**
   * Unlike most constructors here, this one takes arguments, a String and an int. There is no
   * no-argument form, so every facet is created with both.
   */
  public final static native long new_CJsonFacet(String jarg1, int jarg2);
  public final static native void delete_CJsonFacet(long jarg1);
  public final static native void CJsonFacet_Name_set(long jarg1, CJsonFacet jarg1_, String jarg2);
  public final static native String CJsonFacet_Name_get(long jarg1, CJsonFacet jarg1_);
  public final static native void CJsonFacet_FriendlyName_set(long jarg1, CJsonFacet jarg1_, String jarg2);
  public final static native String CJsonFacet_FriendlyName_get(long jarg1, CJsonFacet jarg1_);
  public final static native void CJsonFacet_Type_set(long jarg1, CJsonFacet jarg1_, int jarg2);
  public final static native int CJsonFacet_Type_get(long jarg1, CJsonFacet jarg1_);
  public final static native void CJsonFacet_From_set(long jarg1, CJsonFacet jarg1_, String jarg2);
  public final static native String CJsonFacet_From_get(long jarg1, CJsonFacet jarg1_);
  public final static native void CJsonFacet_To_set(long jarg1, CJsonFacet jarg1_, String jarg2);
  public final static native String CJsonFacet_To_get(long jarg1, CJsonFacet jarg1_);
  public final static native void CJsonFacet_Count_set(long jarg1, CJsonFacet jarg1_, long jarg2);
  public final static native long CJsonFacet_Count_get(long jarg1, CJsonFacet jarg1_);
  public final static native long CJsonFacet_SWIGUpcast(long jarg1);
  /**
   * CJsonFacetArray follows the CJRpcArray pattern: Insert and Set take an index before the
   * element, RemoveAt takes just the index, and AddFacet appends and returns an int. Java checks
   * no index against GetSize.
   */
  public final static native long new_CJsonFacetArray();
  public final static native void delete_CJsonFacetArray(long jarg1);
  public final static native void CJsonFacetArray_RemoveAll(long jarg1, CJsonFacetArray jarg1_);
  public final static native int CJsonFacetArray_GetSize(long jarg1, CJsonFacetArray jarg1_);
  public final static native void CJsonFacetArray_InsertFacet(long jarg1, CJsonFacetArray jarg1_, int jarg2, long jarg3, CJsonFacet jarg3_);
  public final static native void CJsonFacetArray_SetFacet(long jarg1, CJsonFacetArray jarg1_, int jarg2, long jarg3, CJsonFacet jarg3_);
  public final static native void CJsonFacetArray_RemoveAt(long jarg1, CJsonFacetArray jarg1_, int jarg2);
  public final static native int CJsonFacetArray_AddFacet(long jarg1, CJsonFacetArray jarg1_, long jarg2, CJsonFacet jarg2_);
  public final static native long CJsonFacetArray_GetFacet(long jarg1, CJsonFacetArray jarg1_, int jarg2);
  public final static native long CJsonFacetArray_SWIGUpcast(long jarg1);
  public final static native long new_CJsonSearchResult();
  public final static native void delete_CJsonSearchResult(long jarg1);
  /**
   * Facets and GroupedFacets both take a CJsonFacetArray, so their setters can be swapped without
   * a compile error. Items takes a CJsonArray instead.
   */
  public final static native void CJsonSearchResult_Items_set(long jarg1, CJsonSearchResult jarg1_, long jarg2, CJsonArray jarg2_);
  public final static native long CJsonSearchResult_Items_get(long jarg1, CJsonSearchResult jarg1_);
  public final static native void CJsonSearchResult_Facets_set(long jarg1, CJsonSearchResult jarg1_, long jarg2, CJsonFacetArray jarg2_);
  public final static native long CJsonSearchResult_Facets_get(long jarg1, CJsonSearchResult jarg1_);
  public final static native void CJsonSearchResult_GroupedFacets_set(long jarg1, CJsonSearchResult jarg1_, long jarg2, CJsonFacetArray jarg2_);
  public final static native long CJsonSearchResult_GroupedFacets_get(long jarg1, CJsonSearchResult jarg1_);
  public final static native long CJsonSearchResult_SWIGUpcast(long jarg1);
  /**
   * Needs no CCloud address, so it can be called before any CCloud object exists.
   */
  public final static native String CCloud_GetVersionInfo();
  public final static native int CONNECTIONTYPE_NONE_get();
  public final static native int CONNECTIONTYPE_GSM_get();
  public final static native int CONNECTIONTYPE_WIFI_get();
  public final static native int afWaypoints_get();
  public final static native int afAirspaces_get();
  public final static native int afFlights_get();
  public final static native int ctAll_get();
  public final static native int ctSubscribed_get();
  public final static native int ctFeatured_get();
  public final static native int ctChannel_get();
  public final static native int atPublic_get();
  public final static native int atPrivate_get();
  /**
   * Takes String, String, int, String and String, the same shape as CWebRequest_SetProxyData
   * further down. This one is set per CCloud object through the instance address.
   */
  public final static native void CCloud_SetProxyData(long jarg1, CCloud jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6);
  public final static native void CCloud_SetServerAndAgent(long jarg1, CCloud jarg1_, String jarg2, String jarg3);
  public final static native void CCloud_Logout(long jarg1, CCloud jarg1_);
  /**
   * Two Strings go in, and two ints and a String come back through the arrays. The two input
   * Strings are adjacent, so swapping them compiles. Logout, just above, takes nothing but the
   * instance.
   */
  public final static native boolean CCloud_Login(long jarg1, CCloud jarg1_, String jarg2, String jarg3, int[] jarg4, int[] jarg5, String[] jarg6);
  /**
   * GetAssets and SearchAssets share most of their shape: an account, three ints, one more value,
   * an object, a String, then int[], int[] and String[]. GetAssets takes a boolean and a CHashList
   * where SearchAssets takes a String and a CJsonFacetArray. Three adjacent ints can be passed in
   * the wrong order without a compile error.
   */
  public final static native long CCloud_GetAssets(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, int jarg3, int jarg4, int jarg5, boolean jarg6, long jarg7, CHashList jarg7_, String jarg8, int[] jarg9, int[] jarg10, String[] jarg11);
  public final static native long CCloud_GetAssetLabels(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, int[] jarg3, String[] jarg4);
  public final static native long CCloud_GetAssetAcls(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, int[] jarg3, String[] jarg4);
  /**
   * GetFileDetails takes either an asset alone or an account plus a CStringList. The two forms
   * bind to separate symbols through their suffixes, as with CHashList_GetValue.
   */
  public final static native long CCloud_GetFileDetails__SWIG_0(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, int[] jarg3, String[] jarg4);
  public final static native long CCloud_GetFileDetails__SWIG_1(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, long jarg3, CStringList jarg3_, int[] jarg4, String[] jarg5);
  public final static native long CCloud_SearchAssets(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, int jarg3, int jarg4, int jarg5, String jarg6, long jarg7, CJsonFacetArray jarg7_, String jarg8, int[] jarg9, int[] jarg10, String[] jarg11);
  public final static native long CCloud_GetLabels(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, int[] jarg3, String[] jarg4);
  /**
   * The single-item getters GetLabel, GetAsset, GetFileDetail, GetMetadataExtended and GetMe
   * return a boolean and take an existing object by address. The list getters above return a new
   * address instead. Check the boolean before reading the object passed in.
   */
  public final static native boolean CCloud_GetLabel(long jarg1, CCloud jarg1_, long jarg2, CJLabel jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_GetAsset(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_GetFileDetail(long jarg1, CCloud jarg1_, long jarg2, CJFileDetail jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_GetMetadataExtended(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_GetMe(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, int[] jarg3, String[] jarg4);
  /**
   * LinkIntegrations is the only call in this class that takes a CJIntegrationQuery, whose four
   * String fields are set through the CJIntegrationQuery_ calls further down.
   */
  public final static native boolean CCloud_LinkIntegrations(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, long jarg3, CJIntegrationQuery jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CCloud_IsDemoAsset(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, boolean jarg3, long jarg4, CStreamBase jarg4_);
  /**
   * Returns a boolean and passes back a String, a Date and a String through the three trailing
   * arrays. The two String[] arrays have the same type, so they can be swapped without a compile
   * error.
   */
  public final static native boolean CCloud_CheckLicenseMobile(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, boolean jarg3, String[] jarg4, Date[] jarg5, String[] jarg6);
  /**
   * Seventeen arguments: five address-and-wrapper pairs (this CCloud, an account, a CJLicenseQuery
   * and two CJTopMeteoQuery objects), a boolean, then six arrays. The two CJTopMeteoQuery
   * arguments share a type, so they can be swapped silently. The arrays run String[], String[],
   * Date[], int[], Date[], String[], and the first two can be mixed up unnoticed.
   */
  public final static native boolean CCloud_CheckLicenseDesktop(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, long jarg3, CJLicenseQuery jarg3_, long jarg4, CJTopMeteoQuery jarg4_, long jarg5, CJTopMeteoQuery jarg5_, boolean jarg6, String[] jarg7, String[] jarg8, Date[] jarg9, int[] jarg10, Date[] jarg11, String[] jarg12);
  public final static native boolean CCloud_DecodeLicenseMobile(long jarg1, CCloud jarg1_, String jarg2, String jarg3, String[] jarg4, Date[] jarg5, Date[] jarg6);
  /**
   * DecodeLicenseDesktop takes a CLicenseCounters and the same pair of CJTopMeteoQuery types as
   * CheckLicenseDesktop, along with a String, a lone long and six arrays. Keep both signatures in
   * mind together when changing either one.
   */
  public final static native boolean CCloud_DecodeLicenseDesktop(long jarg1, CCloud jarg1_, String jarg2, long jarg3, String[] jarg4, Date[] jarg5, Date[] jarg6, int[] jarg7, Date[] jarg8, long jarg9, CLicenseCounters jarg9_, long jarg10, CJTopMeteoQuery jarg10_, long jarg11, CJTopMeteoQuery jarg11_, String[] jarg12);
  public final static native boolean CCloud_EncodeLicense(long jarg1, CCloud jarg1_, String[] jarg2, String jarg3, long jarg4);
  public final static native boolean CCloud_DecryptLicenseDesktop(long jarg1, CCloud jarg1_, String[] jarg2, String[] jarg3, long jarg4);
  public final static native boolean CCloud_DecryptLicenseDesktopAcc(long jarg1, CCloud jarg1_, String[] jarg2, String[] jarg3, String[] jarg4);
  public final static native boolean CCloud_DecryptIntegrationsDesktopAcc(long jarg1, CCloud jarg1_, String[] jarg2, String[] jarg3, String[] jarg4);
  /**
   * Creation, update and deletion follow one shape. A Create call takes the parent (an account,
   * asset or label) and then the new object, while Update and Delete take only the object. The
   * same holds for asset and label ACLs, file details and labels. Each also ends with int[] and
   * String[].
   */
  public final static native boolean CCloud_CreateAsset(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, long jarg3, CJAsset jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CCloud_UpdateAsset(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_DeleteAsset(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_CreateAssetAcl(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, long jarg3, CJAcl jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CCloud_UpdateAssetAcl(long jarg1, CCloud jarg1_, long jarg2, CJAcl jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_DeleteAssetAcl(long jarg1, CCloud jarg1_, long jarg2, CJAcl jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_CreateFileDetail(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, long jarg3, CJFileDetail jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CCloud_UpdateFileDetail(long jarg1, CCloud jarg1_, long jarg2, CJFileDetail jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_DeleteFileDetail(long jarg1, CCloud jarg1_, long jarg2, CJFileDetail jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_CreateLabel(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, long jarg3, CJLabel jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CCloud_CreateLabelAcl(long jarg1, CCloud jarg1_, long jarg2, CJLabel jarg2_, long jarg3, CJAcl jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CCloud_DeleteLabelAcl(long jarg1, CCloud jarg1_, long jarg2, CJAcl jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_DeleteLabel(long jarg1, CCloud jarg1_, long jarg2, CJLabel jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_UpdateLabelAcl(long jarg1, CCloud jarg1_, long jarg2, CJAcl jarg2_, int[] jarg3, String[] jarg4);
  /**
   * DeleteAssetLabel and SetAssetLabel, further down, both take an asset and then a label.
   * SubscribeToChannel and UnsubscribeFromChannel both take an account and then a label. Each pair
   * shares one signature, so calling the wrong one of a pair compiles.
   */
  public final static native boolean CCloud_DeleteAssetLabel(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, long jarg3, CJLabel jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CCloud_UpdateLabel(long jarg1, CCloud jarg1_, long jarg2, CJLabel jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_SubscribeToChannel(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, long jarg3, CJLabel jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CCloud_UnsubscribeFromChannel(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, long jarg3, CJLabel jarg3_, int[] jarg4, String[] jarg5);
  /**
   * These list calls return a bare address rather than a boolean. GetChannels alone takes an extra
   * int before the output arrays.
   */
  public final static native long CCloud_GetTags(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, int[] jarg3, String[] jarg4);
  public final static native long CCloud_GetShareConfigs(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, int[] jarg3, String[] jarg4);
  public final static native long CCloud_GetChannels(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, int jarg3, int[] jarg4, String[] jarg5);
  public final static native long CCloud_GetChannelLabels(long jarg1, CCloud jarg1_, long jarg2, CJLabel jarg2_, int[] jarg3, String[] jarg4);
  public final static native long CCloud_GetLabelAcls(long jarg1, CCloud jarg1_, long jarg2, CJLabel jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_UpdateShareConfig(long jarg1, CCloud jarg1_, long jarg2, CJShareConfig jarg2_, int[] jarg3, String[] jarg4);
  public final static native boolean CCloud_SetLocale(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, String jarg3, int[] jarg4, String[] jarg5);
  public final static native boolean CCloud_CreateAccount(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, int[] jarg3, String[] jarg4);
  /**
   * MetadataToCache takes a plain long second, while MetadataFromCache takes a long[] in the same
   * place, so only the from-cache call can hand a long back there. FromCache also takes an extra
   * boolean before its stream.
   */
  public final static native boolean CCloud_MetadataToCache(long jarg1, CCloud jarg1_, long jarg2, long jarg3, CJAsset jarg3_, long jarg4, CJFileDetail jarg4_, long jarg5, CStreamBase jarg5_);
  public final static native boolean CCloud_MetadataFromCache(long jarg1, CCloud jarg1_, long[] jarg2, long jarg3, CJAsset jarg3_, long jarg4, CJFileDetail jarg4_, boolean jarg5, long jarg6, CStreamBase jarg6_);
  /**
   * Unlike its neighbours, GetStreamHash takes no CCloud address, only a stream and a String[]. It
   * can run without any CCloud object.
   */
  public final static native boolean CCloud_GetStreamHash(long jarg1, CStreamBase jarg1_, String[] jarg2);
  /**
   * Returns a long and also hands back a String through the array, so one call yields two results.
   */
  public final static native long CCloud_GetRawToken(long jarg1, CCloud jarg1_, String[] jarg2);
  public final static native boolean CCloud_ReadAsset(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, long jarg3, CStreamBase jarg3_);
  /**
   * Each transfer comes in a plain form and a Progress form that has the same arguments plus a
   * trailing Object. The Object is untyped, so the compiler accepts any reference there. What the
   * native side needs from it is settled only at run time, and a wrong kind of object is not
   * caught at compile time.
   */
  public final static native boolean CCloud_UploadFile(long jarg1, CCloud jarg1_, long jarg2, CJFileDetail jarg2_, String jarg3, long jarg4, CStreamBase jarg4_, long jarg5, CStreamBase jarg5_, int[] jarg6, String[] jarg7);
  public final static native boolean CCloud_UploadFileProgress(long jarg1, CCloud jarg1_, long jarg2, CJFileDetail jarg2_, String jarg3, long jarg4, CStreamBase jarg4_, long jarg5, CStreamBase jarg5_, int[] jarg6, String[] jarg7, Object jarg8);
  public final static native boolean CCloud_DownloadFile(long jarg1, CCloud jarg1_, long jarg2, CJFileDetail jarg2_, long jarg3, CStreamBase jarg3_, long jarg4, CStreamBase jarg4_, int[] jarg5, String[] jarg6);
  public final static native boolean CCloud_DownloadFileProgress(long jarg1, CCloud jarg1_, long jarg2, CJFileDetail jarg2_, long jarg3, CStreamBase jarg3_, long jarg4, CStreamBase jarg4_, int[] jarg5, String[] jarg6, Object jarg7);
  public final static native boolean CCloud_SetAssetLabel(long jarg1, CCloud jarg1_, long jarg2, CJAsset jarg2_, long jarg3, CJLabel jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CCloud_UploadImages(long jarg1, CCloud jarg1_, long jarg2, CJAccount jarg2_, long jarg3, CHashList jarg3_, String jarg4, int[] jarg5, String[] jarg6);
  /**
   * Constructing a CCloud takes two Strings and an ICloudSecrets address with its wrapper.
   * CreateNewCloudSecrets near the end returns such an address as a bare long, and new_CSSpot
   * takes the same kind of argument.
   */
  public final static native long new_CCloud(String jarg1, String jarg2, long jarg3, ICloudSecrets jarg3_);
  public final static native void delete_CCloud(long jarg1);
  public final static native long CCloud_SWIGUpcast(long jarg1);
  /**
   * The CExchange calls take no CExchange address, so none depends on an object from
   * new_CExchange. The four uploads share one signature of CHashList, stream and CExControls, so
   * calling the wrong destination compiles unnoticed.
   */
  public final static native int CExchange_CheckPlatformStatus(long jarg1, CJShareConfig jarg1_, int jarg2);
  public final static native boolean CExchange_UploadToDHVXC(long jarg1, CHashList jarg1_, long jarg2, CStreamBase jarg2_, long jarg3, CExControls jarg3_);
  public final static native boolean CExchange_UploadToXContest(long jarg1, CHashList jarg1_, long jarg2, CStreamBase jarg2_, long jarg3, CExControls jarg3_);
  public final static native boolean CExchange_UploadToXCGlobe(long jarg1, CHashList jarg1_, long jarg2, CStreamBase jarg2_, long jarg3, CExControls jarg3_);
  public final static native boolean CExchange_UploadToOLC(long jarg1, CHashList jarg1_, long jarg2, CStreamBase jarg2_, long jarg3, CExControls jarg3_);
  public final static native long new_CExchange();
  public final static native void delete_CExchange(long jarg1);
  public final static native long new_CExControls();
  public final static native void delete_CExControls(long jarg1);
  /**
   * CExControls offers only GetControl by index and GetSize here, with no add or remove. In this
   * class the only calls that take a CExControls are the four CExchange uploads.
   */
  public final static native long CExControls_GetControl(long jarg1, CExControls jarg1_, int jarg2);
  public final static native int CExControls_GetSize(long jarg1, CExControls jarg1_);
  public final static native long CExControls_SWIGUpcast(long jarg1);
  public final static native long new_CExControl();
  public final static native void delete_CExControl(long jarg1);
  public final static native int CExControl_Type_get(long jarg1, CExControl jarg1_);
  public final static native void CExControl_Type_set(long jarg1, CExControl jarg1_, int jarg2);
  public final static native String CExControl_Name_get(long jarg1, CExControl jarg1_);
  public final static native void CExControl_Name_set(long jarg1, CExControl jarg1_, String jarg2);
  public final static native String CExControl_Label_get(long jarg1, CExControl jarg1_);
  public final static native void CExControl_Label_set(long jarg1, CExControl jarg1_, String jarg2);
  public final static native String CExControl_Errors_get(long jarg1, CExControl jarg1_);
  public final static native void CExControl_Errors_set(long jarg1, CExControl jarg1_, String jarg2);
  public final static native String CExControl_NameId_get(long jarg1, CExControl jarg1_);
  public final static native void CExControl_NameId_set(long jarg1, CExControl jarg1_, String jarg2);
  /**
   * Options is set from a CExHashList address and read back as a bare long, like the other
   * object-valued fields in this class.
   */
  public final static native long CExControl_Options_get(long jarg1, CExControl jarg1_);
  public final static native void CExControl_Options_set(long jarg1, CExControl jarg1_, long jarg2, CExHashList jarg2_);
  public final static native int CExControl_Code_get(long jarg1, CExControl jarg1_);
  public final static native void CExControl_Code_set(long jarg1, CExControl jarg1_, int jarg2);
  public final static native long CExControl_SWIGUpcast(long jarg1);
  public final static native long new_CExHashList();
  public final static native void delete_CExHashList(long jarg1);
  /**
   * GetNextSelectedIndex has a form that takes an int and one that takes nothing, kept on separate
   * symbols by their suffixes. SetSelected takes the index before the boolean.
   */
  public final static native boolean CExHashList_GetSelected(long jarg1, CExHashList jarg1_, int jarg2);
  public final static native int CExHashList_GetNextSelectedIndex__SWIG_0(long jarg1, CExHashList jarg1_, int jarg2);
  public final static native int CExHashList_GetNextSelectedIndex__SWIG_1(long jarg1, CExHashList jarg1_);
  public final static native void CExHashList_SetSelected(long jarg1, CExHashList jarg1_, int jarg2, boolean jarg3);
  public final static native long CExHashList_SWIGUpcast(long jarg1);
  public final static native String DHVXC_START_get();
  public final static native String DHVXC_CLASS_get();
  public final static native String DHVXC_BRAND_get();
  public final static native String DHVXC_GLIDER_get();
  public final static native String DHVXC_CERTIFICATION_get();
  public final static native String XCGLOBE_GLIDER_get();
  public final static native String XCGLOBE_GLIDER_TYPE_get();
  public final static native String OLC_GLIDER_TYPE_get();
  public final static native String OLC_CLAIM_URL_get();
  public final static native String XCONTEST_FAI_CLASS_get();
  public final static native String XCONTEST_GLIDER_NAME_get();
  public final static native String ID_DHVXC_get();
  public final static native String ID_OLC_get();
  public final static native String ID_XCGLOBE_get();
  public final static native String ID_XCONTEST_get();
  public final static native String ID_XCSOAR_get();
  /**
   * Enumeration values arrive as plain ints through these getters, grouped by the prefixes erpt_,
   * erud_ and eot_. An int carries no group, so a value from one group compiles wherever another
   * group's value is expected.
   */
  public final static native int erpt_STRING_get();
  public final static native int erpt_INT_get();
  public final static native int erpt_UNKNOWN_get();
  public final static native int erud_OLC_get();
  public final static native int erud_SOARINGSPOT_get();
  public final static native int erud_SEEYOUCLOUD_get();
  public final static native int erud_UNKNOWN_get();
  public final static native int eot_OUDIE_1_get();
  public final static native int eot_OUDIE_2_get();
  public final static native int eot_OUDIE_3_get();
  public final static native int eot_OUDIE_IGC_get();
  public final static native int eot_OUDIE_4_BASIC_get();
  public final static native int eot_OUDIE_4_FULL_get();
  public final static native int eot_OUDIE_5_PRO_get();
  public final static native int eot_OUDIE_5_XC_get();
  public final static native int eot_OUDIE_BLADE_get();
  public final static native int eot_HYPER_get();
  public final static native int eot_UNKNOWN_get();
  public final static native int eot_LAST_get();
  /**
   * CEHLConsts receives its int through Init after new_CEHLConsts, while CLT24Consts further down
   * takes its int in new_CLT24Consts itself. GetKeyFromValue here returns an int and passes a
   * String back, whereas CLT24Consts_GetKeyForValue returns the String directly.
   */
  public final static native long CEHLConsts_GetAllKeys(long jarg1, CEHLConsts jarg1_);
  public final static native int CEHLConsts_GetKeyFromValue(long jarg1, CEHLConsts jarg1_, String jarg2, String[] jarg3);
  public final static native void CEHLConsts_Init(long jarg1, CEHLConsts jarg1_, int jarg2);
  public final static native long new_CEHLConsts();
  public final static native void delete_CEHLConsts(long jarg1);
  public final static native long CEHLConsts_SWIGUpcast(long jarg1);
  /**
   * Both CFlightInfoWrap calls take a String and need no instance. ReadIMGData returns a String,
   * and GetFlightInfo returns a bare address.
   */
  public final static native String CFlightInfoWrap_ReadIMGData(String jarg1);
  public final static native long CFlightInfoWrap_GetFlightInfo(String jarg1);
  public final static native long new_CFlightInfoWrap();
  public final static native void delete_CFlightInfoWrap(long jarg1);
  public final static native void delete_CFlightInfoData(long jarg1);
  public final static native void CFlightInfoData_Pilot_set(long jarg1, CFlightInfoData jarg1_, String jarg2);
  public final static native String CFlightInfoData_Pilot_get(long jarg1, CFlightInfoData jarg1_);
  public final static native void CFlightInfoData_Glider_set(long jarg1, CFlightInfoData jarg1_, String jarg2);
  public final static native String CFlightInfoData_Glider_get(long jarg1, CFlightInfoData jarg1_);
  public final static native void CFlightInfoData_FirstFix_set(long jarg1, CFlightInfoData jarg1_, String jarg2);
  public final static native String CFlightInfoData_FirstFix_get(long jarg1, CFlightInfoData jarg1_);
  public final static native void CFlightInfoData_LastFix_set(long jarg1, CFlightInfoData jarg1_, String jarg2);
  public final static native String CFlightInfoData_LastFix_get(long jarg1, CFlightInfoData jarg1_);
  public final static native void CFlightInfoData_TakeoffLanding_set(long jarg1, CFlightInfoData jarg1_, String jarg2);
  public final static native String CFlightInfoData_TakeoffLanding_get(long jarg1, CFlightInfoData jarg1_);
  public final static native void CFlightInfoData_Cnumber_set(long jarg1, CFlightInfoData jarg1_, String jarg2);
  public final static native String CFlightInfoData_Cnumber_get(long jarg1, CFlightInfoData jarg1_);
  public final static native void CFlightInfoData_Registration_set(long jarg1, CFlightInfoData jarg1_, String jarg2);
  public final static native String CFlightInfoData_Registration_get(long jarg1, CFlightInfoData jarg1_);
  /**
   * This is a static native that takes an address, not an override of Object.toString. A wrapper's
   * own toString() reaches it only if that method calls it.
   */
  public final static native String CFlightInfoData_toString(long jarg1, CFlightInfoData jarg1_);
  public final static native long new_CFlightInfoData();
  public final static native void delete_CGliderNetTracking(long jarg1);
  /**
   * Push takes a CJGlidernetFix by address and wrapper, and returns nothing, so Java gets no
   * result from it.
   */
  public final static native void CGliderNetTracking_Push(long jarg1, CGliderNetTracking jarg1_, long jarg2, CJGlidernetFix jarg2_);
  public final static native long new_CGliderNetTracking();
  public final static native long new_CJGlidernetBase();
  public final static native void delete_CJGlidernetBase(long jarg1);
  public final static native long CJGlidernetBase_SWIGUpcast(long jarg1);
  public final static native void delete_CJGlidernetFix(long jarg1);
  public final static native void CJGlidernetFix_Ser_set(long jarg1, CJGlidernetFix jarg1_, String jarg2);
  public final static native String CJGlidernetFix_Ser_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native void CJGlidernetFix_Ts_set(long jarg1, CJGlidernetFix jarg1_, int jarg2);
  public final static native int CJGlidernetFix_Ts_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native void CJGlidernetFix_Cln_set(long jarg1, CJGlidernetFix jarg1_, String jarg2);
  public final static native String CJGlidernetFix_Cln_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native void CJGlidernetFix_Clv_set(long jarg1, CJGlidernetFix jarg1_, String jarg2);
  public final static native String CJGlidernetFix_Clv_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native void CJGlidernetFix_Flg_set(long jarg1, CJGlidernetFix jarg1_, int jarg2);
  public final static native int CJGlidernetFix_Flg_get(long jarg1, CJGlidernetFix jarg1_);
  /**
   * Lon and Lat travel as doubles, as do CLT24Fix's Latitude and Longitude. CJPoint and CJLocation
   * below keep their Latitude and Longitude as float.
   */
  public final static native void CJGlidernetFix_Lon_set(long jarg1, CJGlidernetFix jarg1_, double jarg2);
  public final static native double CJGlidernetFix_Lon_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native void CJGlidernetFix_Lat_set(long jarg1, CJGlidernetFix jarg1_, double jarg2);
  public final static native double CJGlidernetFix_Lat_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native void CJGlidernetFix_Hdg_set(long jarg1, CJGlidernetFix jarg1_, int jarg2);
  public final static native int CJGlidernetFix_Hdg_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native void CJGlidernetFix_Alt_set(long jarg1, CJGlidernetFix jarg1_, int jarg2);
  public final static native int CJGlidernetFix_Alt_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native void CJGlidernetFix_Gsp_set(long jarg1, CJGlidernetFix jarg1_, int jarg2);
  public final static native int CJGlidernetFix_Gsp_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native void CJGlidernetFix_Act_set(long jarg1, CJGlidernetFix jarg1_, int jarg2);
  public final static native int CJGlidernetFix_Act_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native void CJGlidernetFix_Typ_set(long jarg1, CJGlidernetFix jarg1_, int jarg2);
  public final static native int CJGlidernetFix_Typ_get(long jarg1, CJGlidernetFix jarg1_);
  public final static native long new_CJGlidernetFix();
  public final static native long CJGlidernetFix_SWIGUpcast(long jarg1);
  public final static native void delete_CJIntegrationQuery(long jarg1);
  public final static native void CJIntegrationQuery_Provider_set(long jarg1, CJIntegrationQuery jarg1_, String jarg2);
  public final static native String CJIntegrationQuery_Provider_get(long jarg1, CJIntegrationQuery jarg1_);
  public final static native void CJIntegrationQuery_Username_set(long jarg1, CJIntegrationQuery jarg1_, String jarg2);
  public final static native String CJIntegrationQuery_Username_get(long jarg1, CJIntegrationQuery jarg1_);
  public final static native void CJIntegrationQuery_IntType_set(long jarg1, CJIntegrationQuery jarg1_, String jarg2);
  public final static native String CJIntegrationQuery_IntType_get(long jarg1, CJIntegrationQuery jarg1_);
  public final static native void CJIntegrationQuery_Data_set(long jarg1, CJIntegrationQuery jarg1_, String jarg2);
  public final static native String CJIntegrationQuery_Data_get(long jarg1, CJIntegrationQuery jarg1_);
  public final static native long new_CJIntegrationQuery();
  public final static native long CJIntegrationQuery_SWIGUpcast(long jarg1);
  /**
   * The CJLicenseQuery fields are six Strings, two booleans and a CLicenseCounters. The two
   * ForceRefresh booleans are adjacent and can be set in each other's place without a compile
   * error.
   */
  public final static native void delete_CJLicenseQuery(long jarg1);
  public final static native void CJLicenseQuery_UID_set(long jarg1, CJLicenseQuery jarg1_, String jarg2);
  public final static native String CJLicenseQuery_UID_get(long jarg1, CJLicenseQuery jarg1_);
  public final static native void CJLicenseQuery_App_set(long jarg1, CJLicenseQuery jarg1_, String jarg2);
  public final static native String CJLicenseQuery_App_get(long jarg1, CJLicenseQuery jarg1_);
  public final static native void CJLicenseQuery_OS_set(long jarg1, CJLicenseQuery jarg1_, String jarg2);
  public final static native String CJLicenseQuery_OS_get(long jarg1, CJLicenseQuery jarg1_);
  public final static native void CJLicenseQuery_OSVersion_set(long jarg1, CJLicenseQuery jarg1_, String jarg2);
  public final static native String CJLicenseQuery_OSVersion_get(long jarg1, CJLicenseQuery jarg1_);
  public final static native void CJLicenseQuery_AppVersion_set(long jarg1, CJLicenseQuery jarg1_, String jarg2);
  public final static native String CJLicenseQuery_AppVersion_get(long jarg1, CJLicenseQuery jarg1_);
  public final static native void CJLicenseQuery_TopMeteoUser_set(long jarg1, CJLicenseQuery jarg1_, String jarg2);
  public final static native String CJLicenseQuery_TopMeteoUser_get(long jarg1, CJLicenseQuery jarg1_);
  public final static native void CJLicenseQuery_SkySightUser_set(long jarg1, CJLicenseQuery jarg1_, String jarg2);
  public final static native String CJLicenseQuery_SkySightUser_get(long jarg1, CJLicenseQuery jarg1_);
  public final static native void CJLicenseQuery_TopMeteoForceRefresh_set(long jarg1, CJLicenseQuery jarg1_, boolean jarg2);
  public final static native boolean CJLicenseQuery_TopMeteoForceRefresh_get(long jarg1, CJLicenseQuery jarg1_);
  public final static native void CJLicenseQuery_SkySightForceRefresh_set(long jarg1, CJLicenseQuery jarg1_, boolean jarg2);
  public final static native boolean CJLicenseQuery_SkySightForceRefresh_get(long jarg1, CJLicenseQuery jarg1_);
  public final static native void CJLicenseQuery_Counters_set(long jarg1, CJLicenseQuery jarg1_, long jarg2, CLicenseCounters jarg2_);
  public final static native long CJLicenseQuery_Counters_get(long jarg1, CJLicenseQuery jarg1_);
  public final static native long new_CJLicenseQuery();
  public final static native long CJLicenseQuery_SWIGUpcast(long jarg1);
  public final static native long new_CLicenseCounters();
  public final static native void delete_CLicenseCounters(long jarg1);
  /**
   * MapBox is a long, the only field CLicenseCounters exposes. CJLicenseQuery carries a
   * CLicenseCounters, and DecodeLicenseDesktop takes one too.
   */
  public final static native void CLicenseCounters_MapBox_set(long jarg1, CLicenseCounters jarg1_, long jarg2);
  public final static native long CLicenseCounters_MapBox_get(long jarg1, CLicenseCounters jarg1_);
  public final static native long CLicenseCounters_SWIGUpcast(long jarg1);
  /**
   * Passwords is a CHashList, UserRegions a CStringList, Status an int, LastUpdated a Date and
   * LastError a String. The object-valued fields are set by address and read back as bare longs.
   */
  public final static native void delete_CJTopMeteoQuery(long jarg1);
  public final static native void CJTopMeteoQuery_RootUri_set(long jarg1, CJTopMeteoQuery jarg1_, String jarg2);
  public final static native String CJTopMeteoQuery_RootUri_get(long jarg1, CJTopMeteoQuery jarg1_);
  public final static native void CJTopMeteoQuery_Username_set(long jarg1, CJTopMeteoQuery jarg1_, String jarg2);
  public final static native String CJTopMeteoQuery_Username_get(long jarg1, CJTopMeteoQuery jarg1_);
  public final static native void CJTopMeteoQuery_Passwords_set(long jarg1, CJTopMeteoQuery jarg1_, long jarg2, CHashList jarg2_);
  public final static native long CJTopMeteoQuery_Passwords_get(long jarg1, CJTopMeteoQuery jarg1_);
  public final static native void CJTopMeteoQuery_Status_set(long jarg1, CJTopMeteoQuery jarg1_, int jarg2);
  public final static native int CJTopMeteoQuery_Status_get(long jarg1, CJTopMeteoQuery jarg1_);
  public final static native void CJTopMeteoQuery_LastUpdated_set(long jarg1, CJTopMeteoQuery jarg1_, Date jarg2);
  public final static native Date CJTopMeteoQuery_LastUpdated_get(long jarg1, CJTopMeteoQuery jarg1_);
  public final static native void CJTopMeteoQuery_LastError_set(long jarg1, CJTopMeteoQuery jarg1_, String jarg2);
  public final static native String CJTopMeteoQuery_LastError_get(long jarg1, CJTopMeteoQuery jarg1_);
  public final static native void CJTopMeteoQuery_UserRegions_set(long jarg1, CJTopMeteoQuery jarg1_, long jarg2, CStringList jarg2_);
  public final static native long CJTopMeteoQuery_UserRegions_get(long jarg1, CJTopMeteoQuery jarg1_);
  public final static native long new_CJTopMeteoQuery();
  public final static native long CJTopMeteoQuery_SWIGUpcast(long jarg1);
  public final static native void delete_COudieRpcWeb(long jarg1);
  /**
   * RpcHttpGet takes a String and a CJRpcHttpGetResponse, and returns a boolean.
   */
  public final static native boolean COudieRpcWeb_RpcHttpGet(long jarg1, COudieRpcWeb jarg1_, String jarg2, long jarg3, CJRpcHttpGetResponse jarg3_);
  public final static native long new_COudieRpcWeb();
  /**
   * Login, PushFix, PushFixes, StartTracking and StopTracking each come in three forms. The first
   * returns a boolean with int[] and String[] outputs. A _GetUrl form takes the same inputs and
   * returns a String. A _Parse form takes an int and a stream instead. Keep all three in step when
   * changing one.
   */
  public final static native void delete_CLiveTrack24(long jarg1);
  public final static native boolean CLiveTrack24_Login(long jarg1, CLiveTrack24 jarg1_, String jarg2, String jarg3, int[] jarg4, String[] jarg5);
  public final static native String CLiveTrack24_Login_GetUrl(long jarg1, CLiveTrack24 jarg1_, String jarg2, String jarg3);
  public final static native boolean CLiveTrack24_Login_Parse(long jarg1, CLiveTrack24 jarg1_, int jarg2, long jarg3, CStreamBase jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CLiveTrack24_PushFix(long jarg1, CLiveTrack24 jarg1_, long jarg2, CLT24Fix jarg2_, int[] jarg3, String[] jarg4);
  public final static native String CLiveTrack24_PushFix_GetUrl(long jarg1, CLiveTrack24 jarg1_, long jarg2, CLT24Fix jarg2_);
  public final static native boolean CLiveTrack24_PushFix_Parse(long jarg1, CLiveTrack24 jarg1_, int jarg2, long jarg3, CStreamBase jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CLiveTrack24_PushFixes(long jarg1, CLiveTrack24 jarg1_, long jarg2, CLT24Array jarg2_, int[] jarg3, String[] jarg4);
  public final static native String CLiveTrack24_PushFixes_GetUrl(long jarg1, CLiveTrack24 jarg1_, long jarg2, CLT24Array jarg2_);
  public final static native boolean CLiveTrack24_PushFixes_Parse(long jarg1, CLiveTrack24 jarg1_, int jarg2, long jarg3, CStreamBase jarg3_, int[] jarg4, String[] jarg5);
  public final static native long new_CLiveTrack24(String jarg1, String jarg2, String jarg3);
  public final static native boolean CLiveTrack24_StartTracking(long jarg1, CLiveTrack24 jarg1_, String jarg2, String jarg3, String jarg4, int jarg5, int[] jarg6, String[] jarg7);
  public final static native String CLiveTrack24_StartTracking_GetUrl(long jarg1, CLiveTrack24 jarg1_, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native boolean CLiveTrack24_StartTracking_Parse(long jarg1, CLiveTrack24 jarg1_, int jarg2, long jarg3, CStreamBase jarg3_, int[] jarg4, String[] jarg5);
  public final static native boolean CLiveTrack24_StopTracking(long jarg1, CLiveTrack24 jarg1_, int jarg2, boolean jarg3, int[] jarg4, String[] jarg5);
  public final static native String CLiveTrack24_StopTracking_GetUrl(long jarg1, CLiveTrack24 jarg1_, int jarg2, boolean jarg3);
  public final static native boolean CLiveTrack24_StopTracking_Parse(long jarg1, CLiveTrack24 jarg1_, int jarg2, long jarg3, CStreamBase jarg3_, int[] jarg4, String[] jarg5);
  /**
   * IsStarted and IsSessionStarted are separate calls that each return a boolean, so they can
   * report different states.
   */
  public final static native boolean CLiveTrack24_IsStarted(long jarg1, CLiveTrack24 jarg1_);
  public final static native boolean CLiveTrack24_IsSessionStarted(long jarg1, CLiveTrack24 jarg1_);
  /**
   * Log and SetLogFile take no CLiveTrack24 address, the same shape as CWebState_SetLogFile and
   * CTrace_Log, so neither needs an object.
   */
  public final static native void CLiveTrack24_Log(String jarg1);
  public final static native void CLiveTrack24_SetLogFile(String jarg1);
  public final static native int LT24_PROFILE_ID_ACCOUNT_DEFAULT_get();
  public final static native int LT24_PROFILE_ID_APP_DEFINED_get();
  public final static native long new_CLT24Base();
  public final static native void delete_CLT24Base(long jarg1);
  public final static native long CLT24Base_SWIGUpcast(long jarg1);
  public final static native long new_CLT24Fix();
  public final static native void delete_CLT24Fix(long jarg1);
  public final static native void CLT24Fix_Latitude_set(long jarg1, CLT24Fix jarg1_, double jarg2);
  public final static native double CLT24Fix_Latitude_get(long jarg1, CLT24Fix jarg1_);
  public final static native void CLT24Fix_Longitude_set(long jarg1, CLT24Fix jarg1_, double jarg2);
  public final static native double CLT24Fix_Longitude_get(long jarg1, CLT24Fix jarg1_);
  /**
   * Altitude, Course and GroundSpeedKmh are ints, so a double such as 54.7 needs explicit rounding
   * first: (int) 54.7 gives 54, while (int) Math.round(54.7) gives 55. TimeStampUnix is a long.
   */
  public final static native void CLT24Fix_Altitude_set(long jarg1, CLT24Fix jarg1_, int jarg2);
  public final static native int CLT24Fix_Altitude_get(long jarg1, CLT24Fix jarg1_);
  public final static native void CLT24Fix_Course_set(long jarg1, CLT24Fix jarg1_, int jarg2);
  public final static native int CLT24Fix_Course_get(long jarg1, CLT24Fix jarg1_);
  public final static native void CLT24Fix_GroundSpeedKmh_set(long jarg1, CLT24Fix jarg1_, int jarg2);
  public final static native int CLT24Fix_GroundSpeedKmh_get(long jarg1, CLT24Fix jarg1_);
  public final static native void CLT24Fix_TimeStampUnix_set(long jarg1, CLT24Fix jarg1_, long jarg2);
  public final static native long CLT24Fix_TimeStampUnix_get(long jarg1, CLT24Fix jarg1_);
  public final static native long CLT24Fix_SWIGUpcast(long jarg1);
  /**
   * CLT24Array has no add call here, only RemoveAll, GetSize and GetFix by index. PushFixes and
   * PushFixes_GetUrl take one.
   */
  public final static native long new_CLT24Array();
  public final static native void delete_CLT24Array(long jarg1);
  public final static native void CLT24Array_RemoveAll(long jarg1, CLT24Array jarg1_);
  public final static native int CLT24Array_GetSize(long jarg1, CLT24Array jarg1_);
  public final static native long CLT24Array_GetFix(long jarg1, CLT24Array jarg1_, int jarg2);
  public final static native long CLT24Array_SWIGUpcast(long jarg1);
  public final static native long new_CLT24Consts(int jarg1);
  public final static native void delete_CLT24Consts(long jarg1);
  public final static native long CLT24Consts_GetAllKeys(long jarg1, CLT24Consts jarg1_);
  public final static native String CLT24Consts_GetKeyForValue(long jarg1, CLT24Consts jarg1_, String jarg2);
  public final static native String CLT24Consts_GetValueForKey(long jarg1, CLT24Consts jarg1_, String jarg2);
  public final static native long CLT24Consts_SWIGUpcast(long jarg1);
  public final static native long new_CJWinner();
  public final static native void delete_CJWinner(long jarg1);
  public final static native void CJWinner_Tasks_set(long jarg1, CJWinner jarg1_, long jarg2, CJSSpotArray jarg2_);
  public final static native long CJWinner_Tasks_get(long jarg1, CJWinner jarg1_);
  public final static native long CJWinner_SWIGUpcast(long jarg1);
  public final static native long new_CJTaskImage();
  public final static native void delete_CJTaskImage(long jarg1);
  public final static native void delete_CJTaskPoint(long jarg1);
  public final static native long CJTaskImage_SWIGUpcast(long jarg1);
  public final static native long CJTaskPoint_SWIGUpcast(long jarg1);
  /**
   * Many fields below, including Tasks, Pilots, Classes, Results, TaskPoints, TaskStartPoints and
   * Images, are all typed CJSSpotArray. The eight typed getters here read any of them, so the
   * getter has to match the field the array came from; Java cannot tell.
   */
  public final static native long new_CJSSpotArray();
  public final static native void delete_CJSSpotArray(long jarg1);
  public final static native long CJSSpotArray_GetContest(long jarg1, CJSSpotArray jarg1_, int jarg2);
  public final static native long CJSSpotArray_GetContestClass(long jarg1, CJSSpotArray jarg1_, int jarg2);
  public final static native long CJSSpotArray_GetPilot(long jarg1, CJSSpotArray jarg1_, int jarg2);
  public final static native long CJSSpotArray_GetStartPoint(long jarg1, CJSSpotArray jarg1_, int jarg2);
  public final static native long CJSSpotArray_GetTaskPoint(long jarg1, CJSSpotArray jarg1_, int jarg2);
  public final static native long CJSSpotArray_GetTaskImage(long jarg1, CJSSpotArray jarg1_, int jarg2);
  public final static native long CJSSpotArray_GetTask(long jarg1, CJSSpotArray jarg1_, int jarg2);
  public final static native long CJSSpotArray_GetResult(long jarg1, CJSSpotArray jarg1_, int jarg2);
  public final static native int CJSSpotArray_GetSize(long jarg1, CJSSpotArray jarg1_);
  public final static native long CJSSpotArray_SWIGUpcast(long jarg1);
  /**
   * CJClassResult has its delete_ here and its new_ further down, after CJStartPoint. Binding is
   * by name, so the split has no effect.
   */
  public final static native void delete_CJClassResult(long jarg1);
  public final static native void CJClassResult_Tasks_set(long jarg1, CJClassResult jarg1_, long jarg2, CJSSpotArray jarg2_);
  public final static native long CJClassResult_Tasks_get(long jarg1, CJClassResult jarg1_);
  public final static native long CJClassResult_SWIGUpcast(long jarg1);
  public final static native void delete_CJResult(long jarg1);
  public final static native void CJResult_Comment_set(long jarg1, CJResult jarg1_, String jarg2);
  public final static native String CJResult_Comment_get(long jarg1, CJResult jarg1_);
  public final static native void CJResult_IgcFile_set(long jarg1, CJResult jarg1_, String jarg2);
  public final static native String CJResult_IgcFile_get(long jarg1, CJResult jarg1_);
  /**
   * Points, PointsTotal and Penalty are floats, which hold about seven significant digits. For
   * example, 1234.567 is stored as the nearest float, which widened to double reads
   * 1234.5670166015625, although Float.toString still prints 1234.567.
   */
  public final static native void CJResult_Points_set(long jarg1, CJResult jarg1_, float jarg2);
  public final static native float CJResult_Points_get(long jarg1, CJResult jarg1_);
  public final static native void CJResult_PointsTotal_set(long jarg1, CJResult jarg1_, float jarg2);
  public final static native float CJResult_PointsTotal_get(long jarg1, CJResult jarg1_);
  public final static native void CJResult_Penalty_set(long jarg1, CJResult jarg1_, float jarg2);
  public final static native float CJResult_Penalty_get(long jarg1, CJResult jarg1_);
  public final static native void CJResult_Rank_set(long jarg1, CJResult jarg1_, int jarg2);
  public final static native int CJResult_Rank_get(long jarg1, CJResult jarg1_);
  public final static native void CJResult_RankTotal_set(long jarg1, CJResult jarg1_, int jarg2);
  public final static native int CJResult_RankTotal_get(long jarg1, CJResult jarg1_);
  /**
   * Contestant is set from a CJContestant address and read back as a bare long.
   */
  public final static native void CJResult_Contestant_set(long jarg1, CJResult jarg1_, long jarg2, CJContestant jarg2_);
  public final static native long CJResult_Contestant_get(long jarg1, CJResult jarg1_);
  public final static native void CJResult_StatusEvaluated_set(long jarg1, CJResult jarg1_, boolean jarg2);
  public final static native boolean CJResult_StatusEvaluated_get(long jarg1, CJResult jarg1_);
  public final static native void CJResult_ScoredStart_set(long jarg1, CJResult jarg1_, Date jarg2);
  public final static native Date CJResult_ScoredStart_get(long jarg1, CJResult jarg1_);
  public final static native void CJResult_ScoredFinish_set(long jarg1, CJResult jarg1_, Date jarg2);
  public final static native Date CJResult_ScoredFinish_get(long jarg1, CJResult jarg1_);
  public final static native void CJResult_ScoredSpeed_set(long jarg1, CJResult jarg1_, float jarg2);
  public final static native float CJResult_ScoredSpeed_get(long jarg1, CJResult jarg1_);
  public final static native void CJResult_ScoredDistance_set(long jarg1, CJResult jarg1_, float jarg2);
  public final static native float CJResult_ScoredDistance_get(long jarg1, CJResult jarg1_);
  public final static native long new_CJResult();
  public final static native long CJResult_SWIGUpcast(long jarg1);
  public final static native void delete_CJContestant(long jarg1);
  public final static native void CJContestant_ContestantNumber_set(long jarg1, CJContestant jarg1_, String jarg2);
  public final static native String CJContestant_ContestantNumber_get(long jarg1, CJContestant jarg1_);
  public final static native void CJContestant_Name_set(long jarg1, CJContestant jarg1_, String jarg2);
  public final static native String CJContestant_Name_get(long jarg1, CJContestant jarg1_);
  /**
   * Handicap is the only float here. PureGlider and NotCompeting are booleans with adjacent
   * setters, so setting one in place of the other compiles.
   */
  public final static native void CJContestant_Handicap_set(long jarg1, CJContestant jarg1_, float jarg2);
  public final static native float CJContestant_Handicap_get(long jarg1, CJContestant jarg1_);
  public final static native void CJContestant_Team_set(long jarg1, CJContestant jarg1_, String jarg2);
  public final static native String CJContestant_Team_get(long jarg1, CJContestant jarg1_);
  public final static native void CJContestant_Club_set(long jarg1, CJContestant jarg1_, String jarg2);
  public final static native String CJContestant_Club_get(long jarg1, CJContestant jarg1_);
  public final static native void CJContestant_AircraftModel_set(long jarg1, CJContestant jarg1_, String jarg2);
  public final static native String CJContestant_AircraftModel_get(long jarg1, CJContestant jarg1_);
  public final static native void CJContestant_AircraftRegistration_set(long jarg1, CJContestant jarg1_, String jarg2);
  public final static native String CJContestant_AircraftRegistration_get(long jarg1, CJContestant jarg1_);
  public final static native void CJContestant_PureGlider_set(long jarg1, CJContestant jarg1_, boolean jarg2);
  public final static native boolean CJContestant_PureGlider_get(long jarg1, CJContestant jarg1_);
  public final static native void CJContestant_ContestantStatus_set(long jarg1, CJContestant jarg1_, int jarg2);
  public final static native int CJContestant_ContestantStatus_get(long jarg1, CJContestant jarg1_);
  public final static native void CJContestant_NotCompeting_set(long jarg1, CJContestant jarg1_, boolean jarg2);
  public final static native boolean CJContestant_NotCompeting_get(long jarg1, CJContestant jarg1_);
  public final static native void CJContestant_Pilots_set(long jarg1, CJContestant jarg1_, long jarg2, CJSSpotArray jarg2_);
  public final static native long CJContestant_Pilots_get(long jarg1, CJContestant jarg1_);
  public final static native long new_CJContestant();
  public final static native long CJContestant_SWIGUpcast(long jarg1);
  public final static native long new_CJPilot();
  public final static native void delete_CJPilot(long jarg1);
  public final static native void CJPilot_FirstName_set(long jarg1, CJPilot jarg1_, String jarg2);
  public final static native String CJPilot_FirstName_get(long jarg1, CJPilot jarg1_);
  public final static native void CJPilot_LastName_set(long jarg1, CJPilot jarg1_, String jarg2);
  public final static native String CJPilot_LastName_get(long jarg1, CJPilot jarg1_);
  public final static native void CJPilot_Nationality_set(long jarg1, CJPilot jarg1_, String jarg2);
  public final static native String CJPilot_Nationality_get(long jarg1, CJPilot jarg1_);
  public final static native void CJPilot_CivlId_set(long jarg1, CJPilot jarg1_, int jarg2);
  public final static native int CJPilot_CivlId_get(long jarg1, CJPilot jarg1_);
  public final static native void CJPilot_IgcId_set(long jarg1, CJPilot jarg1_, int jarg2);
  public final static native int CJPilot_IgcId_get(long jarg1, CJPilot jarg1_);
  public final static native long CJPilot_SWIGUpcast(long jarg1);
  public final static native long new_CJStartPoint();
  public final static native void delete_CJStartPoint(long jarg1);
  public final static native long CJStartPoint_SWIGUpcast(long jarg1);
  public final static native long new_CJClassResult();
  public final static native void delete_CJContestClass(long jarg1);
  /**
   * Id is a long, while Category and Type are ints with adjacent setters that can be confused
   * without a compile error.
   */
  public final static native void CJContestClass_Id_set(long jarg1, CJContestClass jarg1_, long jarg2);
  public final static native long CJContestClass_Id_get(long jarg1, CJContestClass jarg1_);
  public final static native void CJContestClass_Name_set(long jarg1, CJContestClass jarg1_, String jarg2);
  public final static native String CJContestClass_Name_get(long jarg1, CJContestClass jarg1_);
  public final static native void CJContestClass_Category_set(long jarg1, CJContestClass jarg1_, int jarg2);
  public final static native int CJContestClass_Category_get(long jarg1, CJContestClass jarg1_);
  public final static native void CJContestClass_Type_set(long jarg1, CJContestClass jarg1_, int jarg2);
  public final static native int CJContestClass_Type_get(long jarg1, CJContestClass jarg1_);
  public final static native void CJContestClass_Tasks_set(long jarg1, CJContestClass jarg1_, long jarg2, CJSSpotArray jarg2_);
  public final static native long CJContestClass_Tasks_get(long jarg1, CJContestClass jarg1_);
  public final static native long new_CJContestClass();
  public final static native long CJContestClass_SWIGUpcast(long jarg1);
  /**
   * Start and End are Dates, and TimeZone is a String here, as in CJLocation. CJMetaFlight, by
   * contrast, keeps its TimeZone as an int.
   */
  public final static native void delete_CJContest(long jarg1);
  public final static native void CJContest_Id_set(long jarg1, CJContest jarg1_, long jarg2);
  public final static native long CJContest_Id_get(long jarg1, CJContest jarg1_);
  public final static native void CJContest_Name_set(long jarg1, CJContest jarg1_, String jarg2);
  public final static native String CJContest_Name_get(long jarg1, CJContest jarg1_);
  public final static native void CJContest_Start_set(long jarg1, CJContest jarg1_, Date jarg2);
  public final static native Date CJContest_Start_get(long jarg1, CJContest jarg1_);
  public final static native void CJContest_End_set(long jarg1, CJContest jarg1_, Date jarg2);
  public final static native Date CJContest_End_get(long jarg1, CJContest jarg1_);
  public final static native void CJContest_Country_set(long jarg1, CJContest jarg1_, String jarg2);
  public final static native String CJContest_Country_get(long jarg1, CJContest jarg1_);
  public final static native void CJContest_Category_set(long jarg1, CJContest jarg1_, int jarg2);
  public final static native int CJContest_Category_get(long jarg1, CJContest jarg1_);
  public final static native void CJContest_TimeZone_set(long jarg1, CJContest jarg1_, String jarg2);
  public final static native String CJContest_TimeZone_get(long jarg1, CJContest jarg1_);
  public final static native void CJContest_Featured_set(long jarg1, CJContest jarg1_, boolean jarg2);
  public final static native boolean CJContest_Featured_get(long jarg1, CJContest jarg1_);
  public final static native void CJContest_Classes_set(long jarg1, CJContest jarg1_, long jarg2, CJSSpotArray jarg2_);
  public final static native long CJContest_Classes_get(long jarg1, CJContest jarg1_);
  public final static native long new_CJContest();
  public final static native long CJContest_SWIGUpcast(long jarg1);
  /**
   * TaskPoints, Results, TaskStartPoints and Images all take a CJSSpotArray, so assigning one to
   * another compiles. Warning alone takes a CJWarning.
   */
  public final static native void delete_CJTask(long jarg1);
  public final static native void CJTask_TaskPoints_set(long jarg1, CJTask jarg1_, long jarg2, CJSSpotArray jarg2_);
  public final static native long CJTask_TaskPoints_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_TaskName_set(long jarg1, CJTask jarg1_, String jarg2);
  public final static native String CJTask_TaskName_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_DayNumber_set(long jarg1, CJTask jarg1_, int jarg2);
  public final static native int CJTask_DayNumber_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_DayDate_set(long jarg1, CJTask jarg1_, Date jarg2);
  public final static native Date CJTask_DayDate_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_NoStart_set(long jarg1, CJTask jarg1_, Date jarg2);
  public final static native Date CJTask_NoStart_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_TaskDuration_set(long jarg1, CJTask jarg1_, int jarg2);
  public final static native int CJTask_TaskDuration_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_Info_set(long jarg1, CJTask jarg1_, String jarg2);
  public final static native String CJTask_Info_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_Footnote_set(long jarg1, CJTask jarg1_, String jarg2);
  public final static native String CJTask_Footnote_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_Notes_set(long jarg1, CJTask jarg1_, String jarg2);
  public final static native String CJTask_Notes_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_TaskType_set(long jarg1, CJTask jarg1_, int jarg2);
  public final static native int CJTask_TaskType_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_TaskValue_set(long jarg1, CJTask jarg1_, int jarg2);
  public final static native int CJTask_TaskValue_get(long jarg1, CJTask jarg1_);
  /**
   * TaskDistance, TaskDistanceMin and TaskDistanceMax are adjacent floats, so swapped arguments
   * compile. They carry float precision, not double.
   */
  public final static native void CJTask_TaskDistance_set(long jarg1, CJTask jarg1_, float jarg2);
  public final static native float CJTask_TaskDistance_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_TaskDistanceMin_set(long jarg1, CJTask jarg1_, float jarg2);
  public final static native float CJTask_TaskDistanceMin_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_TaskDistanceMax_set(long jarg1, CJTask jarg1_, float jarg2);
  public final static native float CJTask_TaskDistanceMax_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_Qnh_set(long jarg1, CJTask jarg1_, float jarg2);
  public final static native float CJTask_Qnh_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_ResultStatus_set(long jarg1, CJTask jarg1_, int jarg2);
  public final static native int CJTask_ResultStatus_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_StartOnEntry_set(long jarg1, CJTask jarg1_, boolean jarg2);
  public final static native boolean CJTask_StartOnEntry_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_Results_set(long jarg1, CJTask jarg1_, long jarg2, CJSSpotArray jarg2_);
  public final static native long CJTask_Results_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_TaskStartPoints_set(long jarg1, CJTask jarg1_, long jarg2, CJSSpotArray jarg2_);
  public final static native long CJTask_TaskStartPoints_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_Warning_set(long jarg1, CJTask jarg1_, long jarg2, CJWarning jarg2_);
  public final static native long CJTask_Warning_get(long jarg1, CJTask jarg1_);
  public final static native void CJTask_Images_set(long jarg1, CJTask jarg1_, long jarg2, CJSSpotArray jarg2_);
  public final static native long CJTask_Images_get(long jarg1, CJTask jarg1_);
  public final static native long new_CJTask();
  public final static native long CJTask_SWIGUpcast(long jarg1);
  public final static native long new_CJWarning();
  public final static native void delete_CJWarning(long jarg1);
  /**
   * The CJWarning fields mix float and int. AltitudeTimeout and GpsFixRate are ints, so a
   * fractional value has to be cast or rounded before it is set.
   */
  public final static native void CJWarning_MaxAltitude_set(long jarg1, CJWarning jarg1_, float jarg2);
  public final static native float CJWarning_MaxAltitude_get(long jarg1, CJWarning jarg1_);
  public final static native void CJWarning_AltitudeCorrection_set(long jarg1, CJWarning jarg1_, float jarg2);
  public final static native float CJWarning_AltitudeCorrection_get(long jarg1, CJWarning jarg1_);
  public final static native void CJWarning_AltitudeTimeout_set(long jarg1, CJWarning jarg1_, int jarg2);
  public final static native int CJWarning_AltitudeTimeout_get(long jarg1, CJWarning jarg1_);
  public final static native void CJWarning_StartAltitude_set(long jarg1, CJWarning jarg1_, float jarg2);
  public final static native float CJWarning_StartAltitude_get(long jarg1, CJWarning jarg1_);
  public final static native void CJWarning_StartGroundSpeed_set(long jarg1, CJWarning jarg1_, float jarg2);
  public final static native float CJWarning_StartGroundSpeed_get(long jarg1, CJWarning jarg1_);
  public final static native void CJWarning_MinFinishAltitude_set(long jarg1, CJWarning jarg1_, float jarg2);
  public final static native float CJWarning_MinFinishAltitude_get(long jarg1, CJWarning jarg1_);
  public final static native void CJWarning_MaxFinishAltitude_set(long jarg1, CJWarning jarg1_, float jarg2);
  public final static native float CJWarning_MaxFinishAltitude_get(long jarg1, CJWarning jarg1_);
  public final static native void CJWarning_GpsFixRate_set(long jarg1, CJWarning jarg1_, int jarg2);
  public final static native int CJWarning_GpsFixRate_get(long jarg1, CJWarning jarg1_);
  public final static native long CJWarning_SWIGUpcast(long jarg1);
  public final static native long new_CJsonConfigArray();
  public final static native void delete_CJsonConfigArray(long jarg1);
  public final static native void CJsonConfigArray_DoSortByName(long jarg1, CJsonConfigArray jarg1_);
  public final static native long CJsonConfigArray_SWIGUpcast(long jarg1);
  /**
   * CJTaskPoint is created here but deleted further up. It has no field accessors under its own
   * name in this class, only its upcast.
   */
  public final static native long new_CJTaskPoint();
  /**
   * hlData is a CHashList, and VersionApi and Version are longs. CExchange_CheckPlatformStatus and
   * CCloud_UpdateShareConfig both take a CJShareConfig.
   */
  public final static native void delete_CJShareConfig(long jarg1);
  public final static native void CJShareConfig_Plugin_set(long jarg1, CJShareConfig jarg1_, String jarg2);
  public final static native String CJShareConfig_Plugin_get(long jarg1, CJShareConfig jarg1_);
  public final static native void CJShareConfig_Name_set(long jarg1, CJShareConfig jarg1_, String jarg2);
  public final static native String CJShareConfig_Name_get(long jarg1, CJShareConfig jarg1_);
  public final static native void CJShareConfig_Username_set(long jarg1, CJShareConfig jarg1_, String jarg2);
  public final static native String CJShareConfig_Username_get(long jarg1, CJShareConfig jarg1_);
  public final static native void CJShareConfig_Password_set(long jarg1, CJShareConfig jarg1_, String jarg2);
  public final static native String CJShareConfig_Password_get(long jarg1, CJShareConfig jarg1_);
  public final static native void CJShareConfig_Config_set(long jarg1, CJShareConfig jarg1_, String jarg2);
  public final static native String CJShareConfig_Config_get(long jarg1, CJShareConfig jarg1_);
  public final static native void CJShareConfig_hlData_set(long jarg1, CJShareConfig jarg1_, long jarg2, CHashList jarg2_);
  public final static native long CJShareConfig_hlData_get(long jarg1, CJShareConfig jarg1_);
  public final static native void CJShareConfig_VersionApi_set(long jarg1, CJShareConfig jarg1_, long jarg2);
  public final static native long CJShareConfig_VersionApi_get(long jarg1, CJShareConfig jarg1_);
  public final static native void CJShareConfig_Version_set(long jarg1, CJShareConfig jarg1_, long jarg2);
  public final static native long CJShareConfig_Version_get(long jarg1, CJShareConfig jarg1_);
  public final static native long new_CJShareConfig();
  public final static native long CJShareConfig_SWIGUpcast(long jarg1);
  public final static native void delete_CJPoint(long jarg1);
  /**
   * Latitude and Longitude are floats, so a double needs an explicit (float) cast. A float's
   * 24-bit significand gives, for a value near 46, steps of 2^-18, about 0.0000038. For a value in
   * degrees of latitude that is roughly 0.42 m.
   */
  public final static native void CJPoint_Latitude_set(long jarg1, CJPoint jarg1_, float jarg2);
  public final static native float CJPoint_Latitude_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_Longitude_set(long jarg1, CJPoint jarg1_, float jarg2);
  public final static native float CJPoint_Longitude_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_Name_set(long jarg1, CJPoint jarg1_, String jarg2);
  public final static native String CJPoint_Name_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_Elevation_set(long jarg1, CJPoint jarg1_, float jarg2);
  public final static native float CJPoint_Elevation_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_Distance_set(long jarg1, CJPoint jarg1_, float jarg2);
  public final static native float CJPoint_Distance_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_CourseIn_set(long jarg1, CJPoint jarg1_, float jarg2);
  public final static native float CJPoint_CourseIn_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_CourseOut_set(long jarg1, CJPoint jarg1_, float jarg2);
  public final static native float CJPoint_CourseOut_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_OzLine_set(long jarg1, CJPoint jarg1_, boolean jarg2);
  public final static native boolean CJPoint_OzLine_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_OzReduce_set(long jarg1, CJPoint jarg1_, boolean jarg2);
  public final static native boolean CJPoint_OzReduce_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_OzMove_set(long jarg1, CJPoint jarg1_, boolean jarg2);
  public final static native boolean CJPoint_OzMove_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_OzType_set(long jarg1, CJPoint jarg1_, int jarg2);
  public final static native int CJPoint_OzType_get(long jarg1, CJPoint jarg1_);
  /**
   * OzAngle1, OzAngle12 and OzAngle2 are adjacent floats, so swapped setters compile. OzRadius1
   * and OzRadius2 are ints.
   */
  public final static native void CJPoint_OzAngle1_set(long jarg1, CJPoint jarg1_, float jarg2);
  public final static native float CJPoint_OzAngle1_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_OzAngle12_set(long jarg1, CJPoint jarg1_, float jarg2);
  public final static native float CJPoint_OzAngle12_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_OzAngle2_set(long jarg1, CJPoint jarg1_, float jarg2);
  public final static native float CJPoint_OzAngle2_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_OzRadius1_set(long jarg1, CJPoint jarg1_, int jarg2);
  public final static native int CJPoint_OzRadius1_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_OzRadius2_set(long jarg1, CJPoint jarg1_, int jarg2);
  public final static native int CJPoint_OzRadius2_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_OzMaxAltitude_set(long jarg1, CJPoint jarg1_, float jarg2);
  public final static native float CJPoint_OzMaxAltitude_get(long jarg1, CJPoint jarg1_);
  public final static native void CJPoint_Type_set(long jarg1, CJPoint jarg1_, int jarg2);
  public final static native int CJPoint_Type_get(long jarg1, CJPoint jarg1_);
  public final static native long new_CJPoint();
  public final static native long CJPoint_SWIGUpcast(long jarg1);
  public final static native void delete_CJLocation(long jarg1);
  public final static native void CJLocation_Name_set(long jarg1, CJLocation jarg1_, String jarg2);
  public final static native String CJLocation_Name_get(long jarg1, CJLocation jarg1_);
  public final static native void CJLocation_Country_set(long jarg1, CJLocation jarg1_, String jarg2);
  public final static native String CJLocation_Country_get(long jarg1, CJLocation jarg1_);
  public final static native void CJLocation_TimeZone_set(long jarg1, CJLocation jarg1_, String jarg2);
  public final static native String CJLocation_TimeZone_get(long jarg1, CJLocation jarg1_);
  /**
   * CJLocation keeps Latitude, Longitude and Altitude as floats. CLT24Fix holds Altitude as an
   * int.
   */
  public final static native void CJLocation_Latitude_set(long jarg1, CJLocation jarg1_, float jarg2);
  public final static native float CJLocation_Latitude_get(long jarg1, CJLocation jarg1_);
  public final static native void CJLocation_Longitude_set(long jarg1, CJLocation jarg1_, float jarg2);
  public final static native float CJLocation_Longitude_get(long jarg1, CJLocation jarg1_);
  public final static native void CJLocation_Altitude_set(long jarg1, CJLocation jarg1_, float jarg2);
  public final static native float CJLocation_Altitude_get(long jarg1, CJLocation jarg1_);
  public final static native long new_CJLocation();
  public final static native long CJLocation_SWIGUpcast(long jarg1);
  public final static native void delete_CJMetaFlight(long jarg1);
  public final static native void CJMetaFlight_FileSize_set(long jarg1, CJMetaFlight jarg1_, int jarg2);
  public final static native int CJMetaFlight_FileSize_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_Distance_set(long jarg1, CJMetaFlight jarg1_, int jarg2);
  public final static native int CJMetaFlight_Distance_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_Duration_set(long jarg1, CJMetaFlight jarg1_, int jarg2);
  public final static native int CJMetaFlight_Duration_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_FaiTriangle_set(long jarg1, CJMetaFlight jarg1_, int jarg2);
  public final static native int CJMetaFlight_FaiTriangle_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_Pilot_set(long jarg1, CJMetaFlight jarg1_, String jarg2);
  public final static native String CJMetaFlight_Pilot_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_Glider_set(long jarg1, CJMetaFlight jarg1_, String jarg2);
  public final static native String CJMetaFlight_Glider_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_Registration_set(long jarg1, CJMetaFlight jarg1_, String jarg2);
  public final static native String CJMetaFlight_Registration_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_LandingTime_set(long jarg1, CJMetaFlight jarg1_, Date jarg2);
  public final static native Date CJMetaFlight_LandingTime_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_TakeoffTime_set(long jarg1, CJMetaFlight jarg1_, Date jarg2);
  public final static native Date CJMetaFlight_TakeoffTime_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_CompetitionClass_set(long jarg1, CJMetaFlight jarg1_, String jarg2);
  public final static native String CJMetaFlight_CompetitionClass_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_Optimizations_set(long jarg1, CJMetaFlight jarg1_, String jarg2);
  public final static native String CJMetaFlight_Optimizations_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_CompetitionNumber_set(long jarg1, CJMetaFlight jarg1_, String jarg2);
  public final static native String CJMetaFlight_CompetitionNumber_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_TakeoffLocationName_set(long jarg1, CJMetaFlight jarg1_, String jarg2);
  public final static native String CJMetaFlight_TakeoffLocationName_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_LandingLocationName_set(long jarg1, CJMetaFlight jarg1_, String jarg2);
  public final static native String CJMetaFlight_LandingLocationName_get(long jarg1, CJMetaFlight jarg1_);
  /**
   * TakeoffLocation and LandingLocation are set from CLoLaPoint addresses, and BoundingBox from a
   * CLoLaRect address. All three read back as bare longs.
   */
  public final static native void CJMetaFlight_TakeoffLocation_set(long jarg1, CJMetaFlight jarg1_, long jarg2, CLoLaPoint jarg2_);
  public final static native long CJMetaFlight_TakeoffLocation_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_LandingLocation_set(long jarg1, CJMetaFlight jarg1_, long jarg2, CLoLaPoint jarg2_);
  public final static native long CJMetaFlight_LandingLocation_get(long jarg1, CJMetaFlight jarg1_);
  /**
   * TimeZone is an int here, unlike the String TimeZone of CJContest and CJLocation, so values
   * cannot be passed between them without converting.
   */
  public final static native void CJMetaFlight_TimeZone_set(long jarg1, CJMetaFlight jarg1_, int jarg2);
  public final static native int CJMetaFlight_TimeZone_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_Copilot_set(long jarg1, CJMetaFlight jarg1_, String jarg2);
  public final static native String CJMetaFlight_Copilot_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_FlightDate_set(long jarg1, CJMetaFlight jarg1_, Date jarg2);
  public final static native Date CJMetaFlight_FlightDate_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_BoundingBox_set(long jarg1, CJMetaFlight jarg1_, long jarg2, CLoLaRect jarg2_);
  public final static native long CJMetaFlight_BoundingBox_get(long jarg1, CJMetaFlight jarg1_);
  public final static native void CJMetaFlight_AutoComment_set(long jarg1, CJMetaFlight jarg1_, String jarg2);
  public final static native String CJMetaFlight_AutoComment_get(long jarg1, CJMetaFlight jarg1_);
  public final static native long new_CJMetaFlight();
  public final static native long CJMetaFlight_SWIGUpcast(long jarg1);
  /**
   * Both CLoLaRect fields are set from CLoLaPoint addresses and read back as bare longs. Neither
   * CLoLaRect nor CLoLaPoint has an upcast entry.
   */
  public final static native void delete_CLoLaRect(long jarg1);
  public final static native void CLoLaRect_lt_set(long jarg1, CLoLaRect jarg1_, long jarg2, CLoLaPoint jarg2_);
  public final static native long CLoLaRect_lt_get(long jarg1, CLoLaRect jarg1_);
  public final static native void CLoLaRect_rb_set(long jarg1, CLoLaRect jarg1_, long jarg2, CLoLaPoint jarg2_);
  public final static native long CLoLaRect_rb_get(long jarg1, CLoLaRect jarg1_);
  public final static native long new_CLoLaRect();
  public final static native void delete_CLoLaPoint(long jarg1);
  public final static native void CLoLaPoint_lo_set(long jarg1, CLoLaPoint jarg1_, double jarg2);
  public final static native double CLoLaPoint_lo_get(long jarg1, CLoLaPoint jarg1_);
  public final static native void CLoLaPoint_la_set(long jarg1, CLoLaPoint jarg1_, double jarg2);
  public final static native double CLoLaPoint_la_get(long jarg1, CLoLaPoint jarg1_);
  public final static native long new_CLoLaPoint();
  /**
   * Takes a contest, three Strings and a stream, then passes results back through String[], int[]
   * and String[]. The Progress form on the next line adds a trailing untyped Object.
   */
  public final static native boolean CSSpot_UploadFile(long jarg1, CSSpot jarg1_, long jarg2, CJContest jarg2_, String jarg3, String jarg4, String jarg5, long jarg6, CStreamBase jarg6_, String[] jarg7, int[] jarg8, String[] jarg9);
  public final static native boolean CSSpot_UploadFileProgress(long jarg1, CSSpot jarg1_, long jarg2, CJContest jarg2_, String jarg3, String jarg4, String jarg5, long jarg6, CStreamBase jarg6_, String[] jarg7, int[] jarg8, String[] jarg9, Object jarg10);
  /**
   * Both parse calls take only a stream, with no CSSpot address, and return a bare address.
   */
  public final static native long CSSpot_ParseTasksJson(long jarg1, CStreamBase jarg1_);
  public final static native long CSSpot_ParseTasksByDateJson(long jarg1, CStreamBase jarg1_);
  public final static native void delete_CSSpot(long jarg1);
  /**
   * Like new_CCloud, this takes an ICloudSecrets address together with its wrapper.
   */
  public final static native long new_CSSpot(long jarg1, ICloudSecrets jarg1_);
  public final static native long CSSpot_SWIGUpcast(long jarg1);
  /**
   * CStreamBase has no new_ or delete_ of its own. CStreamFile, CStreamMemory and CStreamPtrMemory
   * further down have both, together with upcasts.
   */
  public final static native boolean CStreamBase_IsOpen(long jarg1, CStreamBase jarg1_);
  public final static native int CStreamBase_SetSizeBytes(long jarg1, CStreamBase jarg1_, int jarg2);
  /**
   * SeekBytes takes its third argument as a short. Java does not narrow an int argument on its
   * own, so passing an int, such as one from the getters below, needs an explicit (short) cast.
   * The value survives that cast unchanged only between -32768 and 32767.
   */
  public final static native int CStreamBase_SeekBytes(long jarg1, CStreamBase jarg1_, int jarg2, short jarg3, int[] jarg4);
  /**
   * ReadBytes and WriteBytes take the byte array and a separate int count, with an int[] beside
   * them. Java does not compare the count with the array's length before the call, so keep the
   * count no larger than the array.
   */
  public final static native int CStreamBase_ReadBytes(long jarg1, CStreamBase jarg1_, byte[] jarg2, int jarg3, int[] jarg4);
  public final static native int CStreamBase_WriteBytes(long jarg1, CStreamBase jarg1_, byte[] jarg2, int jarg3, int[] jarg4);
  public final static native long CStreamBase_SWIGUpcast(long jarg1);
  public final static native int NFILE_BEGIN_get();
  public final static native int NFILE_CURRENT_get();
  public final static native int NFILE_END_get();
  public final static native int NFF_READ_get();
  public final static native int NFF_WRITE_get();
  public final static native int NFF_READWRITE_get();
  public final static native int NFILE_READACCESS_get();
  public final static native int NFILE_WRITEACCESS_get();
  public final static native int NFILE_READSHARE_get();
  public final static native int NFILE_WRITESHARE_get();
  public final static native int NFILE_CREATENEW_get();
  public final static native void delete_CStreamFile(long jarg1);
  /**
   * The second argument is a long, so an int passed here widens to long without a cast.
   */
  public final static native long new_CStreamFile(String jarg1, long jarg2);
  public final static native long CStreamFile_SWIGUpcast(long jarg1);
  public final static native long new_CStreamMemory();
  public final static native void delete_CStreamMemory(long jarg1);
  public final static native long CStreamMemory_SWIGUpcast(long jarg1);
  public final static native long new_CStreamPtrMemory();
  public final static native void delete_CStreamPtrMemory(long jarg1);
  public final static native long CStreamPtrMemory_SWIGUpcast(long jarg1);
  public final static native int NSTRM_EOF_get();
  public final static native int NSTRM_OK_get();
  public final static native int NSTRM_BADPARAM_get();
  public final static native int NSTRM_OUTOFMEM_get();
  public final static native int NSTRM_ERR_get();
  /**
   * There are ten GetNiceName calls, each turning an int into a String, and nine Parse calls below
   * turning a String into an int. GetNiceNameOudieType has no Parse counterpart, so that
   * conversion goes one way only.
   */
  public final static native String GetNiceNamePointType(int jarg1);
  public final static native String GetNiceNameContestantStatus(int jarg1);
  public final static native String GetNiceNameResultStatus(int jarg1);
  public final static native String GetNiceNameTaskType(int jarg1);
  public final static native String GetNiceNameDistanceCalculation(int jarg1);
  public final static native String GetNiceNameUncompletedCalculation(int jarg1);
  public final static native String GetNiceNameObservationZoneType(int jarg1);
  public final static native String GetNiceNameAircraftType(int jarg1);
  public final static native String GetNiceNameAircraftCategory(int jarg1);
  public final static native String GetNiceNameOudieType(int jarg1);
  public final static native int ParsePointType(String jarg1);
  public final static native int ParseContestantStatus(String jarg1);
  public final static native int ParseResultStatus(String jarg1);
  public final static native int ParseTaskType(String jarg1);
  public final static native int ParseDistanceCalculation(String jarg1);
  public final static native int ParseUncompletedCalculation(String jarg1);
  public final static native int ParseObservationZoneType(String jarg1);
  public final static native int ParseAircraftType(String jarg1);
  public final static native int ParseAircraftCategory(String jarg1);
  /**
   * Each status is an int fetched at run time, like every _get here, so it cannot be used as a
   * case label. CJTopMeteoQuery_Status is also an int.
   */
  public final static native int TOPMETEOSTATUS_OK_get();
  public final static native int TOPMETEOSTATUS_1HOUREXPIRED_get();
  public final static native int TOPMETEOSTATUS_1HOURLESSTHEN3DAYS_get();
  public final static native int TOPMETEOSTATUS_NOSUBSCRIPTION_get();
  public final static native int TOPMETEOSTATUS_CUSTOM_VERIFY_get();
  public final static native int TOPMETEOSTATUS_CUSTOM_BAD_get();
  public final static native int TOPMETEOSTATUS_CUSTOM_NOCREDENTIALS_get();
  public final static native int TOPMETEOSTATUS_2HOUR_get();
  public final static native int TOPMETEOSTATUS_IDALREADYLINKED_get();
  public final static native int TOPMETEOSTATUS_NOTFOUND_get();
  public final static native int TOPMETEOSTATUS_INVALIDURL_get();
  public final static native int TOPMETEOSTATUS_INTERNALERROR_get();
  public final static native int TOPMETEOSTATUS_INVALIDPARAM_get();
  public final static native int TOPMETEOSTATUS_WAITMSSTEP_get();
  public final static native int TOPMETEOSTATUS_WAITMSTOTAL_get();
  public final static native int TOPMETEOSTATUS_BANNED_get();
  /**
   * The SOARINGSPOT, TESTSOARINGSPOT and DEVSOARINGSPOT groups each have the same five entries:
   * API, EDITCLASS, LOGIN_REDIRECT, NEW_COMPETITION_REDIRECT and PERMISSIONS_INFO. Switching
   * groups means switching all five. URL_SOARINGSPOT_OUTDATED_REDIRECT further down has no test or
   * dev form.
   */
  public final static native String URL_SOARINGSPOT_API_get();
  public final static native String URL_SOARINGSPOT_LOGIN_REDIRECT_get();
  public final static native String URL_SOARINGSPOT_NEW_COMPETITION_REDIRECT_get();
  public final static native String URL_SOARINGSPOT_EDITCLASS_get();
  public final static native String URL_SOARINGSPOT_PERMISSIONS_INFO_get();
  public final static native String URL_TESTSOARINGSPOT_API_get();
  public final static native String URL_TESTSOARINGSPOT_EDITCLASS_get();
  public final static native String URL_TESTSOARINGSPOT_LOGIN_REDIRECT_get();
  public final static native String URL_TESTSOARINGSPOT_NEW_COMPETITION_REDIRECT_get();
  public final static native String URL_TESTSOARINGSPOT_PERMISSIONS_INFO_get();
  public final static native String URL_DEVSOARINGSPOT_API_get();
  public final static native String URL_DEVSOARINGSPOT_EDITCLASS_get();
  public final static native String URL_DEVSOARINGSPOT_LOGIN_REDIRECT_get();
  public final static native String URL_DEVSOARINGSPOT_NEW_COMPETITION_REDIRECT_get();
  public final static native String URL_DEVSOARINGSPOT_PERMISSIONS_INFO_get();
  public final static native String URL_INFOMAIL_get();
  public final static native String URL_HOME_get();
  public final static native String URL_WHATSNEW_REDIRECT_get();
  public final static native String URL_PASSWORDRESET_REDIRECT_get();
  public final static native String URL_HOMESCREENLOGIN_get();
  public final static native String URL_BUGREPORTMETA_get();
  public final static native String URL_ANON_get();
  public final static native String URL_CIM_get();
  public final static native String URL_ZIPPED_CITCACHE_get();
  public final static native String URL_CITCACHE_get();
  public final static native String URL_MAPSERVER_SYNCSTATUS_get();
  public final static native String URL_TILES_get();
  public final static native String URL_SRTMLIST_get();
  public final static native String URL_AIRSPACE_get();
  public final static native String URL_WAYPOINT_MANAGEMENT_REDIRECT_get();
  public final static native String URL_WEATHERSERVICES_FAQ_get();
  /**
   * BASEULR is spelled this way in the native symbol too, so the name stays as it is.
   */
  public final static native String URL_WEATHERSERVER_BASEULR_get();
  public final static native String URL_CLOUDSERVER_get();
  public final static native String URL_CLOUDJSFRONTEND_get();
  public final static native String URL_CLOUD_UPGRADE_REDIRECT_get();
  public final static native String URL_CLOUD_RESET_CREDENTIALS_REDIRECT_get();
  public final static native String URL_SUBSCRIPTION_EXPIRED_REDIRECT_get();
  public final static native String URL_SOARINGSPOT_OUTDATED_REDIRECT_get();
  public final static native String URL_PILOTIDQUERY_get();
  public final static native String URL_PILOTFULLNAMEQUERY_get();
  public final static native String URL_OLCCLAIM_get();
  public final static native String URL_OLCDOC_get();
  public final static native String URL_OLCBASE_get();
  public final static native String URL_CURRENT_VERSIONS_get();
  public final static native String URL_GDPR_TROUBLESHOOTING_get();
  public final static native String URL_SEEYOU_UPDATE_get();
  public final static native String URL_SEEYOU_CHANGELOG_get();
  public final static native String URL_SEEYOU_LATEST_RELEASED_UPDATE_get();
  public final static native String URL_DOSBOX_REDIRECT_get();
  public final static native String URL_OPTSERVER_get();
  public final static native String URL_NAVITERLOGOKML_get();
  /**
   * CURRENT_VERSIONS_URL and URL_CURRENT_VERSIONS are separate getters with separate symbols.
   * Nothing here makes them return the same String.
   */
  public final static native String CURRENT_VERSIONS_URL_get();
  public final static native String CURRENT_VERSION_SEEYOU_get();
  public final static native String CURRENT_VERSION_SEEYOUMOBILE_get();
  public final static native String CURRENT_VERSION_OUDIE_get();
  public final static native String CURRENT_VERSION_OUDIE3_get();
  public final static native String CURRENT_VERSION_OUDIEIGC_get();
  public final static native String CURRENT_VERSION_OUDIEDROPLET_get();
  public final static native String CURRENT_VERSION_OUDIETRAY_get();
  public final static native String CURRENT_VERSION_CONNECTME_get();
  public final static native long new_CCurrentVersion();
  public final static native void delete_CCurrentVersion(long jarg1);
  /**
   * csVersion and csDate are Strings, while dVersion is a double, each set by its own call.
   * COudieUpdater_ParseCurrentVersion takes a CCurrentVersion after two Strings.
   */
  public final static native void CCurrentVersion_csVersion_set(long jarg1, CCurrentVersion jarg1_, String jarg2);
  public final static native String CCurrentVersion_csVersion_get(long jarg1, CCurrentVersion jarg1_);
  public final static native void CCurrentVersion_dVersion_set(long jarg1, CCurrentVersion jarg1_, double jarg2);
  public final static native double CCurrentVersion_dVersion_get(long jarg1, CCurrentVersion jarg1_);
  public final static native void CCurrentVersion_csDate_set(long jarg1, CCurrentVersion jarg1_, String jarg2);
  public final static native String CCurrentVersion_csDate_get(long jarg1, CCurrentVersion jarg1_);
  public final static native long CCurrentVersion_SWIGUpcast(long jarg1);
  public final static native long new_CFileVersion();
  public final static native void delete_CFileVersion(long jarg1);
  public final static native void CFileVersion_csName_set(long jarg1, CFileVersion jarg1_, String jarg2);
  public final static native String CFileVersion_csName_get(long jarg1, CFileVersion jarg1_);
  public final static native void CFileVersion_csFileName_set(long jarg1, CFileVersion jarg1_, String jarg2);
  public final static native String CFileVersion_csFileName_get(long jarg1, CFileVersion jarg1_);
  public final static native void CFileVersion_dtDate_set(long jarg1, CFileVersion jarg1_, Date jarg2);
  public final static native Date CFileVersion_dtDate_get(long jarg1, CFileVersion jarg1_);
  public final static native long CFileVersion_SWIGUpcast(long jarg1);
  public final static native long new_COudieUpdaterBase();
  public final static native void delete_COudieUpdaterBase(long jarg1);
  public final static native long COudieUpdaterBase_SWIGUpcast(long jarg1);
  /**
   * COudieUpdaterArray has two typed getters, GetCurrentVersion and GetFileVersion, that read by
   * index and return bare addresses. Java does not check which kind of element sits at a given
   * index.
   */
  public final static native long new_COudieUpdaterArray();
  public final static native void delete_COudieUpdaterArray(long jarg1);
  public final static native void COudieUpdaterArray_RemoveAll(long jarg1, COudieUpdaterArray jarg1_);
  public final static native int COudieUpdaterArray_GetSize(long jarg1, COudieUpdaterArray jarg1_);
  public final static native void COudieUpdaterArray_RemoveAt(long jarg1, COudieUpdaterArray jarg1_, int jarg2);
  public final static native long COudieUpdaterArray_GetCurrentVersion(long jarg1, COudieUpdaterArray jarg1_, int jarg2);
  public final static native long COudieUpdaterArray_GetFileVersion(long jarg1, COudieUpdaterArray jarg1_, int jarg2);
  public final static native long COudieUpdaterArray_SWIGUpcast(long jarg1);
  public final static native long new_COudieUpdater();
  public final static native void delete_COudieUpdater(long jarg1);
  /**
   * ParseCurrentVersion, ParseAirspaceList and GetAirspaceDownloadUrl take no COudieUpdater
   * address. DownloadFile and DownloadFileProgress do.
   */
  public final static native boolean COudieUpdater_ParseCurrentVersion(String jarg1, String jarg2, long jarg3, CCurrentVersion jarg3_);
  public final static native boolean COudieUpdater_ParseAirspaceList(long jarg1, CStreamBase jarg1_, long jarg2, COudieUpdaterArray jarg2_);
  public final static native String COudieUpdater_GetAirspaceDownloadUrl(String jarg1);
  public final static native boolean COudieUpdater_DownloadFile(long jarg1, COudieUpdater jarg1_, String jarg2, long jarg3, CStreamBase jarg3_);
  public final static native boolean COudieUpdater_DownloadFileProgress(long jarg1, COudieUpdater jarg1_, String jarg2, long jarg3, CStreamBase jarg3_, Object jarg4);
  public final static native long COudieUpdater_SWIGUpcast(long jarg1);
  /**
   * CWebRequest keeps its settings per instance. SetUserAgent, SetTimeout, SetConTimeout,
   * SetCheckSSL and SetProxyData all take the address made here.
   */
  public final static native long new_CWebRequest();
  public final static native void delete_CWebRequest(long jarg1);
  public final static native void CWebRequest_SetUserAgent(long jarg1, CWebRequest jarg1_, String jarg2);
  public final static native void CWebRequest_SetTimeout(long jarg1, CWebRequest jarg1_, int jarg2);
  public final static native void CWebRequest_SetConTimeout(long jarg1, CWebRequest jarg1_, int jarg2);
  public final static native void CWebRequest_SetCheckSSL(long jarg1, CWebRequest jarg1_, boolean jarg2);
  public final static native void CWebRequest_SetProxyData(long jarg1, CWebRequest jarg1_, String jarg2, String jarg3, int jarg4, String jarg5, String jarg6);
  /**
   * Get, GetProgress, GetRetry, Post and PostProgress return an int rather than a boolean. Each
   * takes two Strings, then stream and CHashList pairs, then int[] and String[]. Post has a second
   * stream. GetRetry adds a trailing int where the Progress forms add an Object.
   */
  public final static native int CWebRequest_Get(long jarg1, CWebRequest jarg1_, String jarg2, String jarg3, long jarg4, CStreamBase jarg4_, long jarg5, CHashList jarg5_, int[] jarg6, String[] jarg7);
  public final static native int CWebRequest_GetProgress(long jarg1, CWebRequest jarg1_, String jarg2, String jarg3, long jarg4, CStreamBase jarg4_, long jarg5, CHashList jarg5_, int[] jarg6, String[] jarg7, Object jarg8);
  public final static native int CWebRequest_GetRetry(long jarg1, CWebRequest jarg1_, String jarg2, String jarg3, long jarg4, CStreamBase jarg4_, long jarg5, CHashList jarg5_, int[] jarg6, String[] jarg7, int jarg8);
  public final static native int CWebRequest_Post(long jarg1, CWebRequest jarg1_, String jarg2, String jarg3, long jarg4, CStreamBase jarg4_, long jarg5, CStreamBase jarg5_, long jarg6, CHashList jarg6_, int[] jarg7, String[] jarg8);
  public final static native int CWebRequest_PostProgress(long jarg1, CWebRequest jarg1_, String jarg2, String jarg3, long jarg4, CStreamBase jarg4_, long jarg5, CStreamBase jarg5_, long jarg6, CHashList jarg6_, int[] jarg7, String[] jarg8, Object jarg9);
  /**
   * SendMail takes a String, an int, then five Strings. Any two of the five adjacent Strings can
   * be swapped without a compile error.
   */
  public final static native int CWebRequest_SendMail(long jarg1, CWebRequest jarg1_, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8);
  public final static native long new_CSQLiteDatabase(int jarg1);
  public final static native void delete_CSQLiteDatabase(long jarg1);
  public final static native boolean CSQLiteDatabase_LoadFromFile(long jarg1, CSQLiteDatabase jarg1_, String jarg2);
  public final static native boolean CSQLiteDatabase_LoadToMemoryFromFile(long jarg1, CSQLiteDatabase jarg1_, String jarg2);
  public final static native boolean CSQLiteDatabase_CopyToFile(long jarg1, CSQLiteDatabase jarg1_, String jarg2);
  /**
   * Execute returns a boolean, while Query returns a bare address. Both take the SQL String and a
   * String[].
   */
  public final static native boolean CSQLiteDatabase_Execute(long jarg1, CSQLiteDatabase jarg1_, String jarg2, String[] jarg3);
  public final static native long CSQLiteDatabase_Query(long jarg1, CSQLiteDatabase jarg1_, String jarg2, String[] jarg3);
  /**
   * Insert takes a String, a CSQLiteKeyValuePairList, another String, a long[] and a String[].
   * LastRowID on the next line returns a long separately.
   */
  public final static native boolean CSQLiteDatabase_Insert(long jarg1, CSQLiteDatabase jarg1_, String jarg2, long jarg3, CSQLiteKeyValuePairList jarg3_, String jarg4, long[] jarg5, String[] jarg6);
  public final static native long CSQLiteDatabase_LastRowID(long jarg1, CSQLiteDatabase jarg1_);
  public final static native long new_CSQLiteKeyValuePairItem();
  public final static native void delete_CSQLiteKeyValuePairItem(long jarg1);
  public final static native long new_CSQLiteKeyValuePairList();
  public final static native void delete_CSQLiteKeyValuePairList(long jarg1);
  public final static native void CSQLiteKeyValuePairList_Clear(long jarg1, CSQLiteKeyValuePairList jarg1_);
  public final static native int CSQLiteKeyValuePairList_GetSize(long jarg1, CSQLiteKeyValuePairList jarg1_);
  public final static native long CSQLiteKeyValuePairList_GetAt(long jarg1, CSQLiteKeyValuePairList jarg1_, int jarg2);
  public final static native void CSQLiteKeyValuePairList_AddNull(long jarg1, CSQLiteKeyValuePairList jarg1_, String jarg2);
  public final static native void CSQLiteKeyValuePairList_AddBool(long jarg1, CSQLiteKeyValuePairList jarg1_, String jarg2, boolean jarg3);
  /**
   * AddInt16 takes a short, so even an int literal needs a cast: AddInt16(..., "k", (short) 5)
   * compiles where a plain 5 does not. AddDate and AddDateTime take Strings, not Date objects.
   */
  public final static native void CSQLiteKeyValuePairList_AddInt16(long jarg1, CSQLiteKeyValuePairList jarg1_, String jarg2, short jarg3);
  public final static native void CSQLiteKeyValuePairList_AddInt32(long jarg1, CSQLiteKeyValuePairList jarg1_, String jarg2, int jarg3);
  public final static native void CSQLiteKeyValuePairList_AddInt64(long jarg1, CSQLiteKeyValuePairList jarg1_, String jarg2, long jarg3);
  public final static native void CSQLiteKeyValuePairList_AddDouble(long jarg1, CSQLiteKeyValuePairList jarg1_, String jarg2, double jarg3);
  public final static native void CSQLiteKeyValuePairList_AddString(long jarg1, CSQLiteKeyValuePairList jarg1_, String jarg2, String jarg3);
  public final static native void CSQLiteKeyValuePairList_AddDate(long jarg1, CSQLiteKeyValuePairList jarg1_, String jarg2, String jarg3);
  public final static native void CSQLiteKeyValuePairList_AddDateTime(long jarg1, CSQLiteKeyValuePairList jarg1_, String jarg2, String jarg3);
  public final static native long new_CSQLiteStatement();
  public final static native void delete_CSQLiteStatement(long jarg1);
  /**
   * A statement reads columns in two ways. The ColumnAs calls take an int index, and the FieldAs
   * calls take a field name. GetColumnIndex turns a name into an index. The SetParam calls below
   * also take an int index.
   */
  public final static native boolean CSQLiteStatement_Execute(long jarg1, CSQLiteStatement jarg1_);
  public final static native boolean CSQLiteStatement_Next(long jarg1, CSQLiteStatement jarg1_);
  public final static native boolean CSQLiteStatement_HasData(long jarg1, CSQLiteStatement jarg1_);
  public final static native boolean CSQLiteStatement_HasErrors(long jarg1, CSQLiteStatement jarg1_);
  public final static native String CSQLiteStatement_GetErrors(long jarg1, CSQLiteStatement jarg1_);
  public final static native String CSQLiteStatement_GetStatement(long jarg1, CSQLiteStatement jarg1_);
  public final static native int CSQLiteStatement_GetColumnIndex(long jarg1, CSQLiteStatement jarg1_, String jarg2);
  public final static native String CSQLiteStatement_GetFieldName(long jarg1, CSQLiteStatement jarg1_, int jarg2);
  public final static native boolean CSQLiteStatement_CheckColumnType(long jarg1, CSQLiteStatement jarg1_, int jarg2, String jarg3);
  public final static native long CSQLiteStatement_ColumnAsInt64(long jarg1, CSQLiteStatement jarg1_, int jarg2);
  public final static native double CSQLiteStatement_ColumnAsReal(long jarg1, CSQLiteStatement jarg1_, int jarg2);
  /**
   * ColumnAsBlob writes into a stream given by address and returns an int. SetParamBlob takes its
   * data from a stream the same way.
   */
  public final static native int CSQLiteStatement_ColumnAsBlob(long jarg1, CSQLiteStatement jarg1_, int jarg2, long jarg3, CStreamBase jarg3_);
  public final static native boolean CSQLiteStatement_FieldAsBool(long jarg1, CSQLiteStatement jarg1_, String jarg2);
  /**
   * FieldAsInt16 returns a short. FieldAsDate and FieldAsDateTime return Strings, matching AddDate
   * and AddDateTime, which take Strings.
   */
  public final static native short CSQLiteStatement_FieldAsInt16(long jarg1, CSQLiteStatement jarg1_, String jarg2);
  public final static native int CSQLiteStatement_FieldAsInt32(long jarg1, CSQLiteStatement jarg1_, String jarg2);
  public final static native long CSQLiteStatement_FieldAsInt64(long jarg1, CSQLiteStatement jarg1_, String jarg2);
  public final static native double CSQLiteStatement_FieldAsDouble(long jarg1, CSQLiteStatement jarg1_, String jarg2);
  public final static native String CSQLiteStatement_FieldAsString(long jarg1, CSQLiteStatement jarg1_, String jarg2);
  public final static native String CSQLiteStatement_FieldAsDate(long jarg1, CSQLiteStatement jarg1_, String jarg2);
  public final static native String CSQLiteStatement_FieldAsDateTime(long jarg1, CSQLiteStatement jarg1_, String jarg2);
  public final static native boolean CSQLiteStatement_EndReadingRow(long jarg1, CSQLiteStatement jarg1_, String[] jarg2);
  public final static native boolean CSQLiteStatement_SetParamNull(long jarg1, CSQLiteStatement jarg1_, int jarg2);
  public final static native boolean CSQLiteStatement_SetParamBool(long jarg1, CSQLiteStatement jarg1_, int jarg2, boolean jarg3);
  public final static native boolean CSQLiteStatement_SetParamInt(long jarg1, CSQLiteStatement jarg1_, int jarg2, int jarg3);
  public final static native boolean CSQLiteStatement_SetParamInt64(long jarg1, CSQLiteStatement jarg1_, int jarg2, long jarg3);
  public final static native boolean CSQLiteStatement_SetParamReal(long jarg1, CSQLiteStatement jarg1_, int jarg2, double jarg3);
  public final static native boolean CSQLiteStatement_SetParamString(long jarg1, CSQLiteStatement jarg1_, int jarg2, String jarg3);
  public final static native boolean CSQLiteStatement_SetParamBlob(long jarg1, CSQLiteStatement jarg1_, int jarg2, long jarg3, CStreamBase jarg3_);
  /**
   * CNBase, CNRef and ICloudSecrets have AddRef and Release but no delete_ entry in this class,
   * unlike most types here. Their lifetime is handled only through these calls, which return an
   * int.
   */
  public final static native int CNBase_AddRef(long jarg1, CNBase jarg1_);
  public final static native int CNBase_Release(long jarg1, CNBase jarg1_);
  public final static native int CNRef_AddRef(long jarg1, CNRef jarg1_);
  public final static native int CNRef_Release(long jarg1, CNRef jarg1_);
  public final static native int ICloudSecrets_AddRef(long jarg1, ICloudSecrets jarg1_);
  public final static native int ICloudSecrets_Release(long jarg1, ICloudSecrets jarg1_);
  /**
   * Returns a bare address, of the kind that new_CCloud and new_CSSpot take together with an
   * ICloudSecrets wrapper.
   */
  public final static native long CreateNewCloudSecrets();
  /**
   * Like the other enumeration getters, these five values are plain ints fetched at run time.
   */
  public final static native int elNone_get();
  public final static native int elMissing_get();
  public final static native int elNaming_get();
  public final static native int elTyping_get();
  public final static native int elExe_get();
}
