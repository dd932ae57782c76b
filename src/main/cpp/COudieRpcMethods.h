// COudieRpcMethods: the table of RPC methods that ComputeRpc dispatches a decoded CALL to, by method name.
// Each group of methods (date/time, web requests, contests, credentials, flight uploads) lives in a
// .cpp file of its own and registers its handlers from a static initialiser with RPC_METHOD().
#pragma once
#include <string>

class CHashList;
class CStreamBase;
class CJOudieDevice;

struct CRpcCallContext {
  const CHashList &params;          // the CALL's parameters, RPC_PARAMETER_NAME_* -> value
  const CJOudieDevice &device;      // the caller, from its SERN record
  int allowedConnections;           // CONNECTIONTYPE_* mask the user allows (ComputeRpc's jarg5)
  const std::string &link;          // the CALL's Link (e.g. the URL of an HTTP request), may be ""
  const std::string &headers;       // the CALL's Headers (e.g. "Name: value" lines), may be ""
};

struct CRpcResult {
  int outputType = 0;               // RPC_COMPUTE_OUTPUT_TYPE_* (RESPONSE when left 0 and no error)
  int errorCode = 0;                // 0 or RPC_ERROR_CODE__*; non-zero makes ComputeRpc write an EROR record
  std::string errorText;            // why, for the EROR record and ComputeRpc's jarg7
};

// A handler writes its reply record (RSPN, DATETIME...) to `reply`, or sets result.errorCode and
// result.errorText and writes nothing (ComputeRpc then writes the EROR record).
typedef void (*RpcMethodHandler)(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result);

bool RegisterRpcMethod(const std::string &name, RpcMethodHandler handler);
RpcMethodHandler FindRpcMethod(const std::string &name);

// Usage in a .cpp: RPC_METHOD(RPC_METHOD_NAME_GETDATETIME, RpcGetDateTime);
#define RPC_METHOD_CONCAT2(a, b) a##b
#define RPC_METHOD_CONCAT(a, b) RPC_METHOD_CONCAT2(a, b)
#define RPC_METHOD(name, handler) \
  static const bool RPC_METHOD_CONCAT(rpc_method_registered_, __LINE__) = RegisterRpcMethod(name, handler)
