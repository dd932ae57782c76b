// The instrument's SoaringSpot methods (GETCURRENTCOMPETITIONS, GETTASKSBYDATE, GETTASKS, DOWNLOADTASK) over CSSpot.
//
// Parameters: CONTESTID and CLASSID are decimal ids, DATE a day as YYYY-MM-DD (a longer ISO-8601
// text counts by its first ten characters). Replies (this library's format): an RSPN with
//   Result  "1" when SoaringSpot answered, "0" when not (or the contest, class or day's task is unknown)
//   Code    the HTTP status of the last request (404 for an unknown contest, class or day's task, 0 when none answered)
//   Error   why, only when Result is "0"
//   Json    only when Result is "1", compact JSON:
//     GETCURRENTCOMPETITIONS  [{"id","name","start","end","country","time_zone","classes":[{"id","name","type"}]}]
//     GETTASKS, GETTASKSBYDATE [task], a task being {"id","number","date","name","type","distance" (m),
//                              "duration" (s),"no_start","info","notes"}
//     DOWNLOADTASK            the day's task with "points":[{"index","name","latitude","longitude","elevation",
//                              "type","oz_type","oz_radius1","oz_radius2","oz_angle1","oz_angle2"}] and
//                              "starts":[{"name","latitude","longitude"}]
// No connection the user allows: EROR NO_INTERNET / INTERNET_RESTRICTED; a missing or malformed
// parameter: EROR NO_TAGS_DECODED.
#include <nlohmann/json.hpp>

#include <ctime>
#include <vector>

#include "CHashList.h"
#include "COudieRpc.h"
#include "COudieRpcMethods.h"
#include "CSSpot.h"
#include "CStreamBase.h"
#include "CWebState.h"
#include "CloudConstants.h"

#define RPC_RESPONSE_KEY_SSPOT_RESULT "Result"
#define RPC_RESPONSE_KEY_SSPOT_CODE "Code"
#define RPC_RESPONSE_KEY_SSPOT_ERROR "Error"
#define RPC_RESPONSE_KEY_SSPOT_JSON "Json"

using nlohmann::json;

namespace {

json ToJson(const CJContestClass &c) { return {{"id", c.Id}, {"name", c.Name}, {"type", c.Type}}; }

json ToJson(const CJContest &c) {
  json classes = json::array();
  for (const CJContestClass &k : c.Classes) classes.push_back(ToJson(k));
  return {{"id", c.Id},           {"name", c.Name},          {"start", c.Start},     {"end", c.End},
          {"country", c.Country}, {"time_zone", c.TimeZone}, {"classes", classes}};
}

json ToJson(const CJTask &t) {
  return {{"id", t.Id},         {"number", t.DayNumber},       {"date", t.DayDate},        {"name", t.TaskName},
          {"type", t.TaskType}, {"distance", t.TaskDistance}, {"duration", t.TaskDuration}, {"no_start", t.NoStart},
          {"info", t.Info},     {"notes", t.Notes}};
}

json ToJson(const CJTaskPoint &p) {
  return {{"index", p.Index},         {"name", p.Name},           {"latitude", p.Latitude},
          {"longitude", p.Longitude}, {"elevation", p.Elevation}, {"type", p.Type},
          {"oz_type", p.OzType},      {"oz_radius1", p.OzRadius1}, {"oz_radius2", p.OzRadius2},
          {"oz_angle1", p.OzAngle1},  {"oz_angle2", p.OzAngle2}};
}

json ToJson(const CJStartPoint &p) {
  return {{"name", p.Name}, {"latitude", p.Latitude}, {"longitude", p.Longitude}};
}

void Reply(const CSSpotStatus &st, const json &data, CStreamBase &reply, CRpcResult &result) {
  CHashList values;
  values.Add(RPC_RESPONSE_KEY_SSPOT_RESULT, st.ok ? "1" : "0");
  values.Add(RPC_RESPONSE_KEY_SSPOT_CODE, std::to_string(st.code));
  if (st.ok)
    values.Add(RPC_RESPONSE_KEY_SSPOT_JSON, data.dump());
  else
    values.Add(RPC_RESPONSE_KEY_SSPOT_ERROR, st.error);
  if (!COudieRpc::EncodeRSPN(std::string(), values, reply)) {
    result.errorCode = RPC_ERROR_CODE__NO_TAGS_DECODED;
    result.errorText = "cannot write the reply record";
    return;
  }
  result.outputType = RPC_COMPUTE_OUTPUT_TYPE_RESPONSE;
}

bool Fail(const char *method, int code, const std::string &why, CRpcResult &result) {
  result.errorCode = code;
  result.errorText = std::string(method) + ": " + why;
  return false;
}

bool MayUseWeb(const char *method, const CRpcCallContext &call, CRpcResult &result) {
  std::string why;
  int code = CWebState::CheckDownload(call.allowedConnections, why);
  return code == 0 || Fail(method, code, why, result);
}

bool IdParam(const char *method, const CRpcCallContext &call, const char *name, long long &id, CRpcResult &result) {
  std::string text = call.params.GetValue(name);
  size_t used = 0;
  try {
    id = std::stoll(text, &used);
  } catch (...) {
    used = 0;
  }
  if (text.empty() || used != text.size())
    return Fail(method, RPC_ERROR_CODE__NO_TAGS_DECODED,
                text.empty() ? std::string("no parameter ") + name : std::string("not an id: ") + name + "=" + text,
                result);
  return true;
}

bool DateParam(const char *method, const CRpcCallContext &call, std::string &date, CRpcResult &result) {
  std::string text = call.params.GetValue(RPC_PARAMETER_NAME_DATE);
  int64_t ms;
  if (text.empty() || !COudieRpc::ParseIso8601(text, ms))
    return Fail(method, RPC_ERROR_CODE__NO_TAGS_DECODED,
                text.empty() ? "no parameter " RPC_PARAMETER_NAME_DATE : "not a date: " + text, result);
  date = text.substr(0, 10);
  return true;
}

std::string TodayUtc() {
  return COudieRpc::FormatIso8601(int64_t(std::time(nullptr))).substr(0, 10);
}

void RpcGetCurrentCompetitions(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  if (!MayUseWeb(RPC_METHOD_NAME_GETCURRENTCOMPETITIONS, call, result)) return;
  CSSpot sspot;
  std::vector<CJContest> contests;
  CSSpotStatus st = sspot.GetCurrentContests(TodayUtc(), contests);
  json list = json::array();
  for (const CJContest &c : contests) list.push_back(ToJson(c));
  Reply(st, list, reply, result);
}

// GETTASKS (all days) and GETTASKSBYDATE (one day).
void Tasks(const char *method, bool byDate, const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  long long contest, cls;
  std::string date;
  if (!IdParam(method, call, RPC_PARAMETER_NAME_CONTESTID, contest, result) ||
      !IdParam(method, call, RPC_PARAMETER_NAME_CLASSID, cls, result) ||
      (byDate && !DateParam(method, call, date, result)) || !MayUseWeb(method, call, result))
    return;
  CSSpot sspot;
  std::vector<CJTask> tasks;
  CSSpotStatus st = sspot.GetTasks(contest, cls, date, tasks);
  json list = json::array();
  for (const CJTask &t : tasks) list.push_back(ToJson(t));
  Reply(st, list, reply, result);
}

void RpcGetTasks(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  Tasks(RPC_METHOD_NAME_GETTASKS, false, call, reply, result);
}

void RpcGetTasksByDate(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  Tasks(RPC_METHOD_NAME_GETTASKSBYDATE, true, call, reply, result);
}

void RpcDownloadTask(const CRpcCallContext &call, CStreamBase &reply, CRpcResult &result) {
  const char *method = RPC_METHOD_NAME_DOWNLOADTASK;
  long long contest, cls;
  std::string date;
  if (!IdParam(method, call, RPC_PARAMETER_NAME_CONTESTID, contest, result) ||
      !IdParam(method, call, RPC_PARAMETER_NAME_CLASSID, cls, result) || !DateParam(method, call, date, result) ||
      !MayUseWeb(method, call, result))
    return;
  CSSpot sspot;
  std::vector<CJTask> tasks;
  CSSpotStatus st = sspot.GetTasks(contest, cls, date, tasks);
  if (st.ok && tasks.empty()) {
    st.ok = false;
    st.code = 404;
    st.error = "no task on " + date;
  }
  json task;
  if (st.ok) {
    CJTask &t = tasks.front();  // the day's (first) task
    st = sspot.GetTaskPoints(t);
    task = ToJson(t);
    json points = json::array(), starts = json::array();
    for (const CJTaskPoint &p : t.TaskPoints) points.push_back(ToJson(p));
    for (const CJStartPoint &p : t.TaskStartPoints) starts.push_back(ToJson(p));
    task["points"] = points;
    task["starts"] = starts;
  }
  Reply(st, task, reply, result);
}

}  // namespace

RPC_METHOD(RPC_METHOD_NAME_GETCURRENTCOMPETITIONS, RpcGetCurrentCompetitions);
RPC_METHOD(RPC_METHOD_NAME_GETTASKS, RpcGetTasks);
RPC_METHOD(RPC_METHOD_NAME_GETTASKSBYDATE, RpcGetTasksByDate);
RPC_METHOD(RPC_METHOD_NAME_DOWNLOADTASK, RpcDownloadTask);
