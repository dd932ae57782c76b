// The instrument's VERIFY_CREDENTIALS: checks a login (EMAIL, PASSWORD) at the server SERVER names,
// RPC_SERVER_SEEYOU_CLOUD (the flight cloud at URL_CLOUDSERVER, CCloud) or RPC_SERVER_LIVETRACK24 (CLiveTrack24).
//   a right login             RSPN with Result "1", Server, UserId (the account's id at that server)
//   a wrong one, or no answer EROR VALIDATING_CREDENTIALS (the server's reason)
//   EMAIL, PASSWORD or SERVER missing, or another SERVER   EROR VALIDATING_CREDENTIALS_PARAMS
//   no connection the user allows                          EROR NO_INTERNET / INTERNET_RESTRICTED
#include "CCloud.h"
#include "CHashList.h"
#include "CJRpc.h"
#include "CLiveTrack24.h"
#include "COudieRpc.h"
#include "COudieRpcMethods.h"
#include "CStreamBase.h"
#include "CTrace.h"
#include "CWebState.h"
#include "CloudConstants.h"
#include "ICloudSecrets.h"

namespace {

// What the instrument's check says of itself to LiveTrack24 (its appVersion).
#define RPC_CREDENTIALS_LT24_CLIENT "OudieLive"

void Fail(int code, const std::string &why, CRpcResult &result) {
  result.errorCode = code;
  result.errorText = RPC_METHOD_NAME_VERIFY_CREDENTIALS ": " + why;
}

void RpcVerifyCredentials(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  std::string email = call.params.GetValue(RPC_PARAMETER_NAME_EMAIL);
  std::string password = call.params.GetValue(RPC_PARAMETER_NAME_PASSWORD);
  std::string server = call.params.GetValue(RPC_PARAMETER_NAME_SERVER);
  if (email.empty() || password.empty() || server.empty())
    return Fail(RPC_ERROR_CODE__VALIDATING_CREDENTIALS_PARAMS,
                "needs " RPC_PARAMETER_NAME_EMAIL ", " RPC_PARAMETER_NAME_PASSWORD " and " RPC_PARAMETER_NAME_SERVER,
                result);
  if (server != RPC_SERVER_SEEYOU_CLOUD && server != RPC_SERVER_LIVETRACK24)
    return Fail(RPC_ERROR_CODE__VALIDATING_CREDENTIALS_PARAMS, "unknown server " + server, result);
  std::string why;
  int net = CWebState::CheckDownload(call.allowedConnections, why);
  if (net != 0) return Fail(net, why, result);

  bool ok;
  long long userId = 0;
  std::string message;
  if (server == RPC_SERVER_SEEYOU_CLOUD) {
    ICloudSecrets *secrets = CreateNewCloudSecrets();
    CCloud cloud(URL_CLOUDSERVER, "", secrets);
    secrets->Release();
    int id = 0, status = 0;
    ok = cloud.Login(email, password, id, status, message);
    userId = id;
    if (!ok && message.empty()) message = "HTTP " + std::to_string(status);
  } else {
    CLiveTrack24 lt24(RPC_CREDENTIALS_LT24_CLIENT, GetNiceNameOudieType(call.device.Type), call.device.Serial);
    int code = 0;
    ok = lt24.Login(email, password, code, message);
    userId = lt24.UserId();
  }
  CTrace::Log(std::string("VERIFY_CREDENTIALS ") + server + " " + email + (ok ? ": valid" : ": refused, " + message));
  if (!ok) return Fail(RPC_ERROR_CODE__VALIDATING_CREDENTIALS, server + " refused " + email + ": " + message, result);

  CHashList values;
  values.Add("Result", "1");
  values.Add("Server", server);
  values.Add("UserId", std::to_string(userId));
  if (!COudieRpc::EncodeRSPN(std::string(), values, reply))
    return Fail(RPC_ERROR_CODE__NO_TAGS_DECODED, "cannot write the reply record", result);
  result.outputType = RPC_COMPUTE_OUTPUT_TYPE_RESPONSE;
}

}  // namespace

RPC_METHOD(RPC_METHOD_NAME_VERIFY_CREDENTIALS, RpcVerifyCredentials);
