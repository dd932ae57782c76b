// The flight upload queue on the native side: the RPC methods UPLOAD_FLIGHT_SEEYOU_CLOUD / _OLC /
// _SOARINGSPOT, which store the instrument's flight and its queue record in the upload queue folder,
// and the readers/writers of the queue sidecars (.<file>.uqd and .<file>.ur) that FlightUploadQueue uses.
#include <cstdio>
#include <mutex>

#include <nlohmann/json.hpp>

#include "CHashList.h"
#include "CJRpc.h"
#include "COudieRpc.h"
#include "COudieRpcMethods.h"
#include "CSha256.h"
#include "CStreamBase.h"
#include "CStreamFile.h"
#include "CTrace.h"
#include "CloudConstants.h"

using nlohmann::json;

// The sidecar formats (this library's own), both UTF-8 JSON text filling the whole file:
//   .<file>.uqd  one object: {"Destination": <eRpcUploadDestination value>, "FileName", "Username",
//                "Password", "Hash" (lower-case hex SHA-256 of the flight), "FileDate", "ContestId",
//                "ClassId", "GliderType": strings}. The password is kept as given (the app's private
//                folder), because the queue logs in with it.
//   .<file>.ur   an array of objects, at most one per destination: {"Destination": int, "Result":
//                bool, "Code": int, "Errors", "Username", "ContestName", "UserNiceName", "Link": strings}.
// Absent string members read as "", absent numbers as 0; an entry whose Destination is not an
// eRpcUploadDestination value is skipped.

namespace {

// One lock for every sidecar read-modify-write in the process (queue thread, UI, RPC threads).
std::mutex &SidecarLock() {
  static std::mutex *m = new std::mutex();  // never destroyed
  return *m;
}

bool ValidDestination(long long d) { return d >= erud_SEEYOUCLOUD && d <= erud_UNKNOWN; }

std::string Str(const json &o, const char *key) {
  auto it = o.find(key);
  return it != o.end() && it->is_string() ? it->get<std::string>() : std::string();
}

bool Bool(const json &o, const char *key) {
  auto it = o.find(key);
  return it != o.end() && it->is_boolean() && it->get<bool>();
}

long long Num(const json &o, const char *key) {
  auto it = o.find(key);
  return it != o.end() && it->is_number_integer() ? it->get<long long>() : 0;
}

// The whole stream as text (from its start); false when it cannot be read.
bool ReadWhole(CStreamBase *stream, std::string &text) {
  text.clear();
  if (!stream || !stream->IsOpen() || !stream->SetPos(0)) return false;
  return stream->ReadAll(text);
}

// Replaces the stream's content with text.
bool WriteWhole(CStreamBase *stream, const std::string &text) {
  if (!stream || !stream->IsOpen() || !stream->SetPos(0) || !stream->SetSize(0)) return false;
  return stream->WriteAll(text);
}

std::string Dump(const json &j) { return j.dump(-1, ' ', false, json::error_handler_t::replace); }

json ResultToJson(const CJRpcUploadResult &r) {
  return json{{"Destination", int(r.Destination)}, {"Result", r.Result},           {"Code", r.Code},
              {"Errors", r.Errors},                {"Username", r.Username},       {"ContestName", r.ContestName},
              {"UserNiceName", r.UserNiceName},    {"Link", r.Link}};
}

// The stored results; false (and none) when the content is not a results array. Empty content is an empty list.
bool ParseResults(const std::string &text, std::vector<CJRpcUploadResult> &out) {
  out.clear();
  if (text.find_first_not_of(" \t\r\n") == std::string::npos) return true;
  json j = json::parse(text, nullptr, false);
  if (j.is_discarded() || !j.is_array()) return false;
  for (const json &o : j) {
    if (!o.is_object() || !ValidDestination(Num(o, "Destination"))) continue;
    CJRpcUploadResult r(eRpcUploadDestination(Num(o, "Destination")), Bool(o, "Result"),
                        int(Num(o, "Code")), Str(o, "Errors"), Str(o, "Username"), Str(o, "ContestName"),
                        Str(o, "UserNiceName"), Str(o, "Link"));
    out.push_back(r);
  }
  return true;
}

bool WriteResults(CStreamBase *stream, const std::vector<CJRpcUploadResult> &results) {
  json j = json::array();
  for (const CJRpcUploadResult &r : results) j.push_back(ResultToJson(r));
  return WriteWhole(stream, Dump(j));
}

}  // namespace

bool COudieRpc::WriteUploadQueueData(CStreamBase *stream, const CJRpcUploadQueueData *data) {
  if (!data) return false;
  json j{{"Destination", int(data->Destination)}, {"FileName", data->FileName}, {"Username", data->Username},
         {"Password", data->Password},            {"Hash", data->Hash},         {"FileDate", data->FileDate},
         {"ContestId", data->ContestId},          {"ClassId", data->ClassId},   {"GliderType", data->GliderType}};
  std::lock_guard<std::mutex> g(SidecarLock());
  return WriteWhole(stream, Dump(j));
}

bool COudieRpc::ReadUploadQueueData(CStreamBase *stream, CJRpcUploadQueueData *data) {
  if (!data) return false;
  std::string text;
  {
    std::lock_guard<std::mutex> g(SidecarLock());
    if (!ReadWhole(stream, text)) return false;
  }
  json j = json::parse(text, nullptr, false);
  if (j.is_discarded() || !j.is_object() || !ValidDestination(Num(j, "Destination")) || Str(j, "FileName").empty())
    return false;
  data->Destination = eRpcUploadDestination(Num(j, "Destination"));
  data->FileName = Str(j, "FileName");
  data->Username = Str(j, "Username");
  data->Password = Str(j, "Password");
  data->Hash = Str(j, "Hash");
  data->FileDate = Str(j, "FileDate");
  data->ContestId = Str(j, "ContestId");
  data->ClassId = Str(j, "ClassId");
  data->GliderType = Str(j, "GliderType");
  return true;
}

bool COudieRpc::WriteUploadResult(CStreamBase *stream, const CJRpcUploadResult *result) {
  if (!result || !ValidDestination(result->Destination)) return false;
  std::lock_guard<std::mutex> g(SidecarLock());
  std::string text;
  std::vector<CJRpcUploadResult> results;
  if (!ReadWhole(stream, text)) return false;
  if (!ParseResults(text, results)) CTrace::Log("COudieRpc::WriteUploadResult: damaged results replaced");
  bool replaced = false;
  for (CJRpcUploadResult &r : results)
    if (r.Destination == result->Destination) {
      r = *result;
      replaced = true;
    }
  if (!replaced) results.push_back(*result);
  return WriteResults(stream, results);
}

bool COudieRpc::DeleteUploadResult(CStreamBase *stream, eRpcUploadDestination destination) {
  std::lock_guard<std::mutex> g(SidecarLock());
  std::string text;
  std::vector<CJRpcUploadResult> results, kept;
  if (!ReadWhole(stream, text) || !ParseResults(text, results)) return false;
  for (const CJRpcUploadResult &r : results)
    if (r.Destination != destination) kept.push_back(r);
  return WriteResults(stream, kept);
}

bool COudieRpc::ReadUploadResults(CStreamBase *stream, CJRpcArray *results) {
  if (!results) return false;
  std::vector<CJRpcUploadResult> stored;
  {
    std::lock_guard<std::mutex> g(SidecarLock());
    std::string text;
    if (!ReadWhole(stream, text) || !ParseResults(text, stored)) return false;
  }
  for (const CJRpcUploadResult &r : stored) results->Add(&r);
  return true;
}

namespace {

// The last component of a path the instrument sends ("" for none, "." or "..").
std::string BaseName(const std::string &path) {
  size_t slash = path.find_last_of("/\\");
  std::string name = slash == std::string::npos ? path : path.substr(slash + 1);
  return name == "." || name == ".." ? std::string() : name;
}

bool WriteFile(const std::string &path, const std::string &content) {
  CStreamFile file(path, NFF_WRITE);
  return file.IsOpen() && file.WriteAll(content);
}

// Stores the flight (FILENAME, FILECONTENT) and its .uqd record in the queue folder, replies with an
// RSPN holding the stored FILENAME and asks the app to run the queue (RESPONSE_CHECK_QUEUE). A flight
// of the same name is replaced, with its record: the latest request decides the destination.
void QueueFlight(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result,
                 eRpcUploadDestination destination) {
  const CHashList &p = call.params;
  std::string queue = COudieRpc::GetUploadQueuePath();
  std::string name = BaseName(p.GetValue(RPC_PARAMETER_NAME_FILENAME));
  std::string content = p.GetValue(RPC_PARAMETER_NAME_FILECONTENT);
  result.errorCode = RPC_ERROR_CODE__FLIGHT_ERROR_UPLOADING;
  if (queue.empty()) {
    result.errorText = "The upload queue is not set up";
    return;
  }
  if (name.empty()) {
    result.errorText = "The flight has no file name";
    return;
  }
  if (content.empty()) {
    result.errorText = "The flight " + name + " is empty";
    return;
  }

  CJRpcUploadQueueData data;
  data.Destination = destination;
  data.FileName = name;
  data.Username = p.GetValue(RPC_PARAMETER_NAME_EMAIL);
  data.Password = p.GetValue(RPC_PARAMETER_NAME_PASSWORD);
  data.FileDate = p.GetValue(RPC_PARAMETER_NAME_FILEDATE);
  data.ContestId = p.GetValue(RPC_PARAMETER_NAME_CONTESTID);
  data.ClassId = p.GetValue(RPC_PARAMETER_NAME_CLASSID);
  data.GliderType = p.GetValue(RPC_PARAMETER_NAME_GLIDER_TYPE);
  CSha256 sha;
  sha.Update(content.data(), content.size());
  data.Hash = sha.Hex();

  // The flight first, then its record under a temporary name renamed into place: the queue only
  // looks at complete .uqd files.
  std::string flightPath = queue + name;
  std::string uqdPath = queue + "." + name + ".uqd";
  std::string tmpPath = uqdPath + ".tmp";
  bool ok = WriteFile(flightPath, content);
  if (ok) {
    CStreamFile uqd(tmpPath, NFF_WRITE);
    ok = COudieRpc::WriteUploadQueueData(&uqd, &data);
  }
  if (ok) ok = std::rename(tmpPath.c_str(), uqdPath.c_str()) == 0;
  if (!ok) {
    std::remove(tmpPath.c_str());
    result.errorText = "The flight " + name + " could not be stored on the phone";
    return;
  }

  CHashList values;
  values.Add(RPC_PARAMETER_NAME_FILENAME, name);
  if (!COudieRpc::EncodeRSPN(std::string(), values, reply)) {
    result.errorText = "The reply could not be written";
    return;
  }
  result.errorCode = 0;
  result.outputType = RPC_COMPUTE_OUTPUT_TYPE_RESPONSE_CHECK_QUEUE;
  CTrace::Logf("COudieRpc: flight %s queued for destination %d (%zu bytes)", name.c_str(), int(destination),
               content.size());
}

void RpcUploadSeeYouCloud(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  QueueFlight(call, reply, result, erud_SEEYOUCLOUD);
}

void RpcUploadOlc(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  QueueFlight(call, reply, result, erud_OLC);
}

void RpcUploadSoaringSpot(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  QueueFlight(call, reply, result, erud_SOARINGSPOT);
}

}  // namespace

RPC_METHOD(RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD, RpcUploadSeeYouCloud);
RPC_METHOD(RPC_METHOD_NAME_UPLOAD_FLIGHT_OLC, RpcUploadOlc);
RPC_METHOD(RPC_METHOD_NAME_UPLOAD_FLIGHT_SOARINGSPOT, RpcUploadSoaringSpot);
