// The RPC method table (name -> handler, filled by static initialisers) and COudieRpc::ComputeRpc, which dispatches a request to it.
#include "COudieRpcMethods.h"

#include <exception>
#include <map>
#include <mutex>

#include "CHashList.h"
#include "CJRpc.h"
#include "COudieRpc.h"
#include "CStreamMemory.h"
#include "CTrace.h"
#include "CloudConstants.h"

namespace {

struct MethodTable {
  std::mutex lock;
  std::map<std::string, RpcMethodHandler> handlers;
};

// Built on first use, so registrations from other files' static initialisers find it; never destroyed.
MethodTable &Methods() {
  static MethodTable *table = new MethodTable();
  return *table;
}

// Writes an EROR record (the output starts over at `start`) and fills the outputs.
void Fail(CStreamBase *out, int64_t start, int code, const std::string &text, int &outputType, int &errorCode,
          std::string &errorText) {
  errorCode = code;
  errorText = text;
  outputType = 0;
  CJRpcError error;
  error.Code = code;
  error.Errors = text;
  if (out && out->IsOpen()) {
    out->SetPos(start);
    if (COudieRpc::EncodeEROR(&error, out)) outputType = RPC_COMPUTE_OUTPUT_TYPE_ERROR;
  }
  CTrace::Logf("COudieRpc::ComputeRpc: error %d: %s", code, text.c_str());
}

// Splits a CALL header "Method\nLink\nHeaders".
void SplitCallHeader(const std::string &header, std::string &method, std::string &link, std::string &headers) {
  size_t a = header.find('\n');
  method = header.substr(0, a);
  if (a == std::string::npos) return;
  size_t b = header.find('\n', a + 1);
  link = header.substr(a + 1, b == std::string::npos ? std::string::npos : b - a - 1);
  if (b != std::string::npos) headers = header.substr(b + 1);
}

}  // namespace

bool RegisterRpcMethod(const std::string &name, RpcMethodHandler handler) {
  if (name.empty() || !handler) return false;
  MethodTable &t = Methods();
  std::lock_guard<std::mutex> g(t.lock);
  return t.handlers.emplace(name, handler).second;  // the first registration of a name wins
}

RpcMethodHandler FindRpcMethod(const std::string &name) {
  MethodTable &t = Methods();
  std::lock_guard<std::mutex> g(t.lock);
  auto it = t.handlers.find(name);
  return it == t.handlers.end() ? nullptr : it->second;
}

// Outputs: outputType RPC_COMPUTE_OUTPUT_TYPE_* (0: nothing written), errorCode 0 or
// RPC_ERROR_CODE__* with errorText (always set, "" on success). `device` receives the SERN record
// even when its serial is not paired. Cases:
//   no SERN before the CALL, or nothing decodable   NO_TAGS_DECODED, EROR record
//   serial not in the registry                      INVALID_SERIAL, EROR record
//   method without a handler                        PERMISSION_DENIED ("... not supported"), EROR
//   handler sets an errorCode                       that code and text, EROR record
//   handler writes a reply                          its outputType, or RESPONSE
//   an RSPN or EROR record instead of a CALL        that record, uncompressed, PAYLOAD_RSPN /
//                                                   PAYLOAD_EROR; `out` is left at its start
// The return value is true when no error was reported.
bool COudieRpc::ComputeRpc(CStreamBase *in, CStreamBase *out, CJOudieDevice *device, int &outputType,
                           int allowedConnections, int &errorCode, std::string &errorText) {
  outputType = 0;
  errorCode = 0;
  errorText.clear();
  int64_t start = out && out->IsOpen() ? out->GetPos() : 0;
  CJOudieDevice caller;
  bool hasSerial = in && DecodeSERN(in, &caller);
  if (hasSerial && device) {
    device->Serial = caller.Serial;
    device->Name = caller.Name;
    device->SWVersion = caller.SWVersion;
    device->Type = caller.Type;
  }

  // A device's reply instead of a request: hand back its record, uncompressed, for a Decode* call.
  CStreamMemory header;
  CHashList values;
  CJRpcError error;
  if (in && DecodeRSPN(in, &header, &values)) {
    std::string head(header.Data().begin(), header.Data().end());
    if (out && out->IsOpen() && EncodeRSPN(head, values, *out, false)) {
      outputType = RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_RSPN;
      out->SetPos(start);
    }
    return true;
  }
  if (in && DecodeEROR(in, &error)) {
    if (out && out->IsOpen() && EncodeEROR(&error, out)) {
      outputType = RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_EROR;
      out->SetPos(start);
    }
    return true;
  }

  bool zlib = false;
  if (!hasSerial) {
    Fail(out, start, RPC_ERROR_CODE__NO_TAGS_DECODED, "No serial record in the request", outputType, errorCode,
         errorText);
    return false;
  }
  if (!CheckSerial(caller.Serial)) {
    Fail(out, start, RPC_ERROR_CODE__INVALID_SERIAL, "Device " + caller.Serial + " is not paired", outputType,
         errorCode, errorText);
    return false;
  }
  header.SetSize(0);
  header.SetPos(0);
  if (!DecodeCALL(in, &header, &values, zlib)) {
    Fail(out, start, RPC_ERROR_CODE__NO_TAGS_DECODED, "No call record in the request", outputType, errorCode,
         errorText);
    return false;
  }
  std::string method, link, headers;
  SplitCallHeader(std::string(header.Data().begin(), header.Data().end()), method, link, headers);
  RpcMethodHandler handler = FindRpcMethod(method);
  if (!handler) {
    Fail(out, start, RPC_ERROR_CODE__PERMISSION_DENIED, "Method " + method + " is not supported", outputType,
         errorCode, errorText);
    return false;
  }

  CTrace::Logf("COudieRpc::ComputeRpc: %s from %s (%d parameter(s)%s)", method.c_str(), caller.Serial.c_str(),
               values.GetSize(), zlib ? ", zlib" : "");
  CRpcCallContext call{values, caller, allowedConnections, link, headers};
  CRpcResult result;
  CStreamMemory reply;  // the handler's record reaches `out` only when it reports no error
  try {
    handler(call, reply, result);
  } catch (const std::exception &e) {
    result.errorCode = RPC_ERROR_CODE__PERMISSION_DENIED;
    result.errorText = "Method " + method + " failed: " + e.what();
  } catch (...) {
    result.errorCode = RPC_ERROR_CODE__PERMISSION_DENIED;
    result.errorText = "Method " + method + " failed";
  }
  if (result.errorCode != 0) {
    Fail(out, start, result.errorCode, result.errorText, outputType, errorCode, errorText);
    return false;
  }
  if (reply.GetSize() > 0) {
    if (!out || !out->IsOpen() || out->Write(reply.Data().data(), reply.Data().size()) != reply.GetSize()) {
      Fail(out, start, RPC_ERROR_CODE__NO_TAGS_DECODED, "The reply could not be written", outputType, errorCode,
           errorText);
      return false;
    }
    outputType = result.outputType ? result.outputType : RPC_COMPUTE_OUTPUT_TYPE_RESPONSE;
  } else {
    outputType = result.outputType;
  }
  return true;
}
