// COudieRpc: the phone side of the instrument RPC: process-wide setup (app folder, upload queue folder, install UID), the device registry, the RPC records and ComputeRpc.
#pragma once
#include <cstdint>
#include <string>

#include "CloudEnums.h"

class CHashList;
class CJOudieDevice;
class CJRpcArray;
class CJRpcCall;
class CJRpcError;
class CJRpcHttpGetResponse;
class CJRpcUploadQueueData;
class CJRpcUploadResult;
class CStreamBase;
struct CJavaDate;

// The RPC records inside a Bluetooth frame's payload (this library's own format). Each record is
//   tag: 4 ASCII bytes (RPC_TAG_*) | N: uint32 big-endian | N body bytes.
// In a body an int is 32 bits big-endian (two's complement) and a str is a uint32 big-endian byte
// count followed by that many bytes (any bytes: UTF-8 text or binary data).
//   SERN  str Serial, str Name, str SWVersion, int Type (eOudieType value)
//   CALL  flags: 1 byte, then the content:
//           str header = Method "\n" Link "\n" Headers (the first two hold no newline),
//           uint32 count, count x (str key, str value)
//   RSPN  the same layout; its header is free bytes (usually empty), its pairs the reply's values
//   (CALL and RSPN flags bit 0, RPC_RECORD_FLAG_ZLIB: the content is stored as uint32 raw size +
//   a zlib stream (RFC 1950) of it; encoders set it when the raw content exceeds RPC_ZLIB_THRESHOLD.)
//   EROR  int Code (RPC_ERROR_CODE__*), str Errors
//   DTTM  ISO-8601 text, UTC, e.g. 2026-12-17T16:55:25Z (the reply to GETDATETIME)
// A request payload is SERN then CALL; a reply payload is one RSPN, EROR or DTTM record.
#define RPC_TAG_DTTM "DTTM"
#define RPC_RECORD_FLAG_ZLIB 0x01
#define RPC_ZLIB_THRESHOLD 1024

class COudieRpc {
 public:
  COudieRpc() = default;
  ~COudieRpc() = default;

  // Remembers the app's shared folder and creates it and its upload queue sub-folder
  // (RPC_UPLOAD_QUEUE_FOLDER), and loads the device registry saved there. Idempotent; a different
  // path switches to it.
  static void Init(const std::string &prefPath);
  // Stores the per-install UID; false (and nothing stored) when it is empty.
  static bool SetUID(const std::string &uid);
  // The upload queue folder with a trailing '/', "" before Init.
  static std::string GetUploadQueuePath();

  // Device registry (CDeviceRegistry): GetAllDevices is never null; GetDevice points into the
  // registry (null when unknown); AddDevice stores a copy, replacing the same serial; Save persists.
  static CJRpcArray *GetAllDevices();
  static CJOudieDevice *GetDevice(const std::string &serial);
  static void AddDevice(const CJOudieDevice *device);
  static void RemoveDevice(const std::string &serial);
  static void RemoveAllDevices();
  static void Save();
  static bool CheckSerial(const std::string &serial);

  // Records (format above). Encoders write one record at the stream's position; decoders read one
  // at the position and, when it is missing, of another tag or damaged, return false and leave the
  // position where it was. Decoders clear the CHashList they fill; a header goes to the header
  // stream at its position (a null header stream: dropped). EncodeRSPN takes the whole header
  // stream (null: empty header). zlib receives whether the CALL was compressed.
  static bool EncodeSERN(const CJOudieDevice *device, CStreamBase *stream);
  static bool DecodeSERN(CStreamBase *stream, CJOudieDevice *device);
  static bool EncodeCALL(const CJRpcCall *call, CStreamBase *stream);
  static bool DecodeCALL(CStreamBase *stream, CStreamBase *header, CHashList *params, bool &zlib);
  static bool EncodeRSPN(CStreamBase *header, const CHashList *values, CStreamBase *stream);
  static bool DecodeRSPN(CStreamBase *stream, CStreamBase *header, CHashList *values);
  static bool EncodeEROR(const CJRpcError *error, CStreamBase *stream);
  static bool DecodeEROR(CStreamBase *stream, CJRpcError *error);
  // EncodeDATETIME refuses text that ParseIso8601 does not accept.
  static bool EncodeDATETIME(const std::string &iso8601, CStreamBase *stream);
  static bool DecodeDATETIME(CStreamBase *stream, CJavaDate &date);
  // An RSPN with the RPC_RESPONSE_KEY_* keys (CJRpc.h); absent keys give 0 / "".
  static bool DecodeHttpGetResponse(CStreamBase *stream, CJRpcHttpGetResponse *response);

  // Key/value list as text: one "key=value" line per entry ('\n' between them), with '\\', '=',
  // newline and carriage return escaped as \\, \=, \n, \r. CStringToHashList replaces the list.
  static std::string HashListToCString(const CHashList *list);
  static bool CStringToHashList(const std::string &text, CHashList *list);

  // Lower-case hex SHA-256 of the whole stream (its position is kept); false for a null/closed stream.
  static bool GetFlightSHA256(CStreamBase *stream, std::string &sha256);

  // Upload queue sidecars (COudieRpcUploadQueue.cpp, formats there): each call takes the whole
  // stream, from its start. WriteUploadQueueData replaces the stream's content with the record;
  // ReadUploadQueueData is false when it holds no valid record. WriteUploadResult stores the
  // result in place of the one of the same Destination, keeping the others; DeleteUploadResult
  // removes the destination's; ReadUploadResults appends copies of all to `results` (an empty
  // stream gives none and true; damaged content, none and false).
  static bool WriteUploadQueueData(CStreamBase *stream, const CJRpcUploadQueueData *data);
  static bool ReadUploadQueueData(CStreamBase *stream, CJRpcUploadQueueData *data);
  static bool WriteUploadResult(CStreamBase *stream, const CJRpcUploadResult *result);
  static bool DeleteUploadResult(CStreamBase *stream, eRpcUploadDestination destination);
  static bool ReadUploadResults(CStreamBase *stream, CJRpcArray *results);

  // Runs one request payload ([SERN][CALL]) read from `in` at its position and writes the reply
  // record to `out` at its position; see the definition for the outputs. Thread-safe.
  static bool ComputeRpc(CStreamBase *in, CStreamBase *out, CJOudieDevice *device, int &outputType,
                         int allowedConnections, int &errorCode, std::string &errorText);

  // C++ helpers: an RSPN from a header string (compressed above RPC_ZLIB_THRESHOLD unless allowZlib
  // is false); ISO-8601 text <-> milliseconds since the epoch (UTC).
  // ParseIso8601 takes YYYY-MM-DD[(T| )hh:mm[:ss[.fff]]][Z|+hh[:]mm|-hh[:]mm] (no zone: UTC).
  static bool EncodeRSPN(const std::string &header, const CHashList &values, CStreamBase &stream,
                         bool allowZlib = true);
  static bool ParseIso8601(const std::string &text, int64_t &millis);
  static std::string FormatIso8601(int64_t seconds);  // YYYY-MM-DDThh:mm:ssZ

  // For the C++ code: the Init folder without trailing '/' ("" before Init), and the UID.
  static std::string GetPrefPath();
  static std::string GetUID();
};
