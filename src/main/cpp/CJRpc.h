// The RPC data objects (CJRpcBase and its records): devices, parameters, calls, errors, HTTP replies, upload queue data and results.
#pragma once
#include <string>

#include "CJRpcArray.h"
#include "CNBase.h"
#include "CloudEnums.h"

// Keys of the RSPN record that answers an HTTP request method (HTTP_GET_REQUEST, HTTP_REQUEST);
// COudieRpc::DecodeHttpGetResponse reads them into a CJRpcHttpGetResponse.
#define RPC_RESPONSE_KEY_RESULT "Result"            // "1" when the request was made, "0" when not
#define RPC_RESPONSE_KEY_CODE "Code"                // HTTP status, decimal text
#define RPC_RESPONSE_KEY_CONTENTTYPE "ContentType"  // the Content-Type header's value
#define RPC_RESPONSE_KEY_RESPONSE "Response"        // the body (any bytes)

// Display name of an instrument model ("Unknown" for values outside eOudieType); never empty.
std::string GetNiceNameOudieType(eOudieType type);

class CJRpcBase : public CNRef {
 public:
  CJRpcBase() = default;
  CJRpcBase(const CJRpcBase &) = default;
  CJRpcBase &operator=(const CJRpcBase &) = default;
  ~CJRpcBase() override = default;
  // A heap copy of the most derived object (CJRpcArray stores and hands out copies).
  virtual CJRpcBase *Clone() const { return new CJRpcBase(*this); }
};

// An instrument: identity sent in its SERN record, plus the name the user gave it.
class CJOudieDevice : public CJRpcBase {
 public:
  CJRpcBase *Clone() const override { return new CJOudieDevice(*this); }
  std::string Serial;
  std::string Name;
  std::string SWVersion;
  eOudieType Type = eot_UNKNOWN;
};

class CJRpcParam : public CJRpcBase {
 public:
  CJRpcBase *Clone() const override { return new CJRpcParam(*this); }
  std::string Name;
  eRpcParameterType Type = erpt_STRING;
  std::string Value;
};

class CJRpcCall : public CJRpcBase {
 public:
  CJRpcBase *Clone() const override { return new CJRpcCall(*this); }
  std::string Method;
  std::string Link;
  std::string Headers;
  CJRpcArray Params;  // of CJRpcParam
};

class CJRpcError : public CJRpcBase {
 public:
  CJRpcBase *Clone() const override { return new CJRpcError(*this); }
  int Code = 0;
  std::string Errors;
};

class CJRpcHttpGetResponse : public CJRpcBase {
 public:
  CJRpcBase *Clone() const override { return new CJRpcHttpGetResponse(*this); }
  int Result = 0;  // 1 when the request was made
  int Code = 0;    // HTTP status
  std::string ContentType;
  std::string Response;
};

// What the instrument asked to upload (one per queued flight, in its .uqd sidecar).
class CJRpcUploadQueueData : public CJRpcBase {
 public:
  CJRpcBase *Clone() const override { return new CJRpcUploadQueueData(*this); }
  eRpcUploadDestination Destination = erud_UNKNOWN;
  std::string FileName;
  std::string Username;
  std::string Password;
  std::string Hash;
  std::string FileDate;
  std::string ContestId;
  std::string ClassId;
  std::string GliderType;
};

// The outcome of one upload (kept per destination in the flight's .ur sidecar).
class CJRpcUploadResult : public CJRpcBase {
 public:
  CJRpcUploadResult() = default;
  CJRpcUploadResult(eRpcUploadDestination destination, bool result, int code, const std::string &errors,
                    const std::string &username, const std::string &contestName, const std::string &userNiceName,
                    const std::string &link)
      : Destination(destination), Result(result), Code(code), Errors(errors), Username(username),
        ContestName(contestName), UserNiceName(userNiceName), Link(link) {}
  CJRpcBase *Clone() const override { return new CJRpcUploadResult(*this); }
  eRpcUploadDestination Destination = erud_UNKNOWN;
  bool Result = false;
  int Code = 0;
  std::string Errors;
  std::string Username;
  std::string ContestName;
  std::string UserNiceName;
  std::string Link;
};
