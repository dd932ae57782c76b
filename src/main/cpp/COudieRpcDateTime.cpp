// The GETDATETIME method: replies with a DTTM record holding the phone's current UTC date and time.
#include <ctime>

#include "COudieRpc.h"
#include "COudieRpcMethods.h"
#include "CloudConstants.h"

namespace {

void RpcGetDateTime(const CRpcCallContext &, CStreamBase &reply, CRpcResult &result) {
  std::string now = COudieRpc::FormatIso8601(int64_t(std::time(nullptr)));
  if (!COudieRpc::EncodeDATETIME(now, &reply)) {
    result.errorCode = RPC_ERROR_CODE__PERMISSION_DENIED;
    result.errorText = "The phone's date and time could not be read";
  }
}

}  // namespace

RPC_METHOD(RPC_METHOD_NAME_GETDATETIME, RpcGetDateTime);
