// COudieRpcWeb: handlers of the web RPC methods. Each checks the connection rule (CWebState::CheckDownload),
// makes one request through CWebRequest and answers with an RSPN of the RPC_RESPONSE_KEY_* keys
// (Result "1"/"0", Code, ContentType, Response = the body's bytes; plus "Error" when Result is "0").
#include "COudieRpcWeb.h"

#include "CHashList.h"
#include "CJRpc.h"
#include "COudieRpc.h"
#include "COudieRpcMethods.h"
#include "COudieUpdater.h"
#include "CStreamBase.h"
#include "CTrace.h"
#include "CWebRequest.h"
#include "CWebState.h"
#include "CloudConstants.h"

#define RPC_RESPONSE_KEY_ERROR "Error"  // why no request was made (only when Result is "0")

bool COudieRpcWeb::RpcHttpRequest(const std::string &method, const std::string &url, const std::string &headers,
                                  const std::string &body, CJRpcHttpGetResponse *response, std::string &error) {
  error.clear();
  if (!response) return false;
  CWebRequest request;
  request.AddHeaderLines(headers);
  CWebResponse r;
  bool made = request.Perform(method, url, body, r);
  response->Result = made ? 1 : 0;
  response->Code = made ? r.status : 0;
  response->ContentType = made ? r.contentType : std::string();
  response->Response = made ? r.body : std::string();
  if (!made) error = r.error;
  return made;
}

bool COudieRpcWeb::RpcHttpGet(const std::string &url, CJRpcHttpGetResponse *response) {
  std::string error;
  return RpcHttpRequest("GET", url, std::string(), std::string(), response, error);
}

namespace {

// The reply record of every method here.
void WriteReply(const CJRpcHttpGetResponse &r, const std::string &error, CStreamBase &reply, CRpcResult &result) {
  CHashList values;
  values.Add(RPC_RESPONSE_KEY_RESULT, r.Result ? "1" : "0");
  values.Add(RPC_RESPONSE_KEY_CODE, std::to_string(r.Code));
  values.Add(RPC_RESPONSE_KEY_CONTENTTYPE, r.ContentType);
  values.Add(RPC_RESPONSE_KEY_RESPONSE, r.Response);
  if (!r.Result) values.Add(RPC_RESPONSE_KEY_ERROR, error);
  if (!COudieRpc::EncodeRSPN(std::string(), values, reply)) {
    result.errorCode = RPC_ERROR_CODE__NO_TAGS_DECODED;
    result.errorText = "cannot write the reply record";
    return;
  }
  result.outputType = RPC_COMPUTE_OUTPUT_TYPE_RESPONSE;
}

// The connection rule: false (result set) when this call may not use the web now.
bool MayUseWeb(const char *method, const CRpcCallContext &call, CRpcResult &result) {
  std::string why;
  int code = CWebState::CheckDownload(call.allowedConnections, why);
  if (code == 0) return true;
  result.errorCode = code;
  result.errorText = std::string(method) + ": " + why;
  return false;
}

void BadCall(const char *method, const std::string &what, CRpcResult &result) {
  result.errorCode = RPC_ERROR_CODE__NO_TAGS_DECODED;
  result.errorText = std::string(method) + ": " + what;
}

// One request and its reply; a URL that is not http/https is a bad call, a failed request an RSPN with Result "0".
void Fetch(const char *name, const std::string &method, const std::string &url, const std::string &headers,
           const std::string &body, CStreamBase &reply, CRpcResult &result) {
  CWebRequest::Target target;
  std::string error;
  if (!CWebRequest::MapUrl(url, target, error)) {
    BadCall(name, error, result);
    return;
  }
  CJRpcHttpGetResponse r;
  COudieRpcWeb::RpcHttpRequest(method, url, headers, body, &r, error);
  CTrace::Log(std::string("COudieRpcWeb ") + name + " " + method + " " + url + " -> " +
              (r.Result ? "HTTP " + std::to_string(r.Code) + ", " + std::to_string(r.Response.size()) + " bytes"
                        : "failed: " + error));
  WriteReply(r, error, reply, result);
}

std::string CallUrl(const CRpcCallContext &call) {
  return call.link.empty() ? call.params.GetValue(RPC_PARAMETER_NAME_WEB_URL) : call.link;
}

std::string CallHeaders(const CRpcCallContext &call) {
  std::string extra = call.params.GetValue(RPC_PARAMETER_NAME_WEB_HEADERS);
  if (extra.empty()) return call.headers;
  return call.headers.empty() ? extra : call.headers + "\n" + extra;
}

void RpcHttpGetRequest(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  const char *name = RPC_METHOD_NAME_HTTP_GET_REQUEST;
  if (!MayUseWeb(name, call, result)) return;
  std::string url = CallUrl(call);
  if (url.empty()) return BadCall(name, "no URL (the CALL's Link or its parameter " RPC_PARAMETER_NAME_WEB_URL ")", result);
  Fetch(name, "GET", url, CallHeaders(call), std::string(), reply, result);
}

void RpcHttpRequest(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  const char *name = RPC_METHOD_NAME_HTTP_REQUEST;
  if (!MayUseWeb(name, call, result)) return;
  std::string url = CallUrl(call);
  if (url.empty()) return BadCall(name, "no URL (the CALL's Link or its parameter " RPC_PARAMETER_NAME_WEB_URL ")", result);
  std::string method = call.params.GetValue(RPC_PARAMETER_NAME_HTTP_METHOD);
  if (method.empty()) method = "GET";
  Fetch(name, method, url, CallHeaders(call), call.params.GetValue(RPC_PARAMETER_NAME_HTTP_BODY), reply, result);
}

void RpcGetCurrentVersions(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  const char *name = RPC_METHOD_NAME_GETCURRENTVERSIONS;
  if (!MayUseWeb(name, call, result)) return;
  Fetch(name, "GET", CURRENT_VERSIONS_URL, std::string(), std::string(), reply, result);
}

// Without FILENAME: the list at URL_AIRSPACE itself; with it: that file under URL_AIRSPACE.
void RpcGetCurrentAirspaces(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  const char *name = RPC_METHOD_NAME_GETCURRENTAIRSPACES;
  if (!MayUseWeb(name, call, result)) return;
  std::string file = call.params.GetValue(RPC_PARAMETER_NAME_FILENAME);
  std::string url = file.empty() ? std::string(URL_AIRSPACE) : COudieUpdater::FileUrl(URL_AIRSPACE, file);
  if (url.empty()) return BadCall(name, "not a file name: " + file, result);
  Fetch(name, "GET", url, std::string(), std::string(), reply, result);
}

void RpcUpdaterDownloadFile(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  const char *name = RPC_METHOD_NAME_UPDATER_DOWNLOAD_FILE;
  if (!MayUseWeb(name, call, result)) return;
  std::string file = call.params.GetValue(RPC_PARAMETER_NAME_FILENAME);
  if (file.empty()) return BadCall(name, "no parameter " RPC_PARAMETER_NAME_FILENAME, result);
  std::string url = COudieUpdater::FileUrl(OUDIE_UPDATER_DOWNLOAD_URL, file);
  if (url.empty()) return BadCall(name, "not a file name: " + file, result);
  Fetch(name, "GET", url, std::string(), std::string(), reply, result);
}

}  // namespace

RPC_METHOD(RPC_METHOD_NAME_HTTP_GET_REQUEST, RpcHttpGetRequest);
RPC_METHOD(RPC_METHOD_NAME_HTTP_REQUEST, RpcHttpRequest);
RPC_METHOD(RPC_METHOD_NAME_GETCURRENTVERSIONS, RpcGetCurrentVersions);
RPC_METHOD(RPC_METHOD_NAME_GETCURRENTAIRSPACES, RpcGetCurrentAirspaces);
RPC_METHOD(RPC_METHOD_NAME_UPDATER_DOWNLOAD_FILE, RpcUpdaterDownloadFile);
