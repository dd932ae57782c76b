// COudieRpcWeb: the instrument's web methods (HTTP_GET_REQUEST, HTTP_REQUEST, GETCURRENTVERSIONS, GETCURRENTAIRSPACES, UPDATER_DOWNLOAD_FILE); the handlers register themselves in COudieRpcWeb.cpp.
#pragma once
#include <string>

class CJRpcHttpGetResponse;

// CALL parameter keys of these methods that have no RPC_PARAMETER_NAME_* constant (C++ only).
// The URL of HTTP_GET_REQUEST / HTTP_REQUEST is the CALL's Link; this parameter is read when the Link is empty.
#define RPC_PARAMETER_NAME_WEB_URL "URL"
// Extra request headers ("Name: value" lines), added to the CALL's Headers.
#define RPC_PARAMETER_NAME_WEB_HEADERS "HEADERS"

class COudieRpcWeb {
 public:
  COudieRpcWeb() = default;
  ~COudieRpcWeb() = default;

  // C++ helpers. One request; response->Result is 1 when a server answered (then Code, ContentType
  // and Response are its status, content type and body), 0 when not (then error says why).
  static bool RpcHttpGet(const std::string &url, CJRpcHttpGetResponse *response);
  static bool RpcHttpRequest(const std::string &method, const std::string &url, const std::string &headers,
                             const std::string &body, CJRpcHttpGetResponse *response, std::string &error);
};
