// CSSpot: SoaringSpot requests through CWebRequest, the HAL-style documents read into the records (format in CSSpot.h).
#include "CSSpot.h"

#include <nlohmann/json.hpp>

#include <cctype>

#include "CStreamBase.h"
#include "CTrace.h"
#include "ICloudSecrets.h"
#include "CWebRequest.h"
#include "CloudConstants.h"

using nlohmann::json;

namespace {

std::string Str(const json &o, const char *key) {
  auto it = o.find(key);
  if (it == o.end() || it->is_null()) return std::string();
  if (it->is_string()) return it->get<std::string>();
  return it->dump();
}

double Num(const json &o, const char *key) {
  auto it = o.find(key);
  if (it != o.end() && it->is_number()) return it->get<double>();
  if (it != o.end() && it->is_string()) {
    try {
      return std::stod(it->get<std::string>());
    } catch (...) {
    }
  }
  return 0;
}

long long Id(const json &o, const char *key) { return (long long)Num(o, key); }

void ReadLinks(const json &o, CJsonSSpotBase &base) {
  auto links = o.find("_links");
  if (links == o.end() || !links->is_object()) return;
  for (auto it = links->begin(); it != links->end(); ++it) {
    const json &l = it->is_array() && !it->empty() ? (*it)[0] : *it;
    if (l.is_object()) base.Links[it.key()] = Str(l, "href");
  }
}

// GETs url and parses it; status set (a non-2xx answer or a body that is not JSON is not ok).
CSSpotStatus GetJson(const std::string &url, json &doc) {
  CSSpotStatus st;
  if (url.empty()) {
    st.error = "no link to follow";
    return st;
  }
  CWebRequest request;
  request.AddHeader("Accept", "application/hal+json");
  CWebResponse r;
  request.Get(url, r);
  st.code = r.performed ? r.status : 0;
  if (!r.performed) {
    st.error = "no answer from " + url + ": " + r.error;
  } else if (!r.Ok()) {
    st.error = "HTTP " + std::to_string(r.status) + " from " + url;
  } else {
    doc = json::parse(r.body, nullptr, false);
    if (doc.is_discarded() || !doc.is_object())
      st.error = "not a JSON document: " + url;
    else
      st.ok = true;
  }
  if (!st.ok) CTrace::Log("CSSpot: " + st.error);
  return st;
}

// The objects of a list document (its _embedded[rel]).
std::vector<json> Embedded(const json &doc, const std::string &rel) {
  std::vector<json> out;
  auto e = doc.find("_embedded");
  if (e == doc.end() || !e->is_object()) return out;
  auto l = e->find(rel);
  if (l == e->end()) return out;
  if (l->is_array()) {
    for (const json &o : *l)
      if (o.is_object()) out.push_back(o);
  } else if (l->is_object()) {
    out.push_back(*l);
  }
  return out;
}

void Read(const json &o, CJContest &c) {
  ReadLinks(o, c);
  c.Id = Id(o, "id");
  c.Name = Str(o, "name");
  c.Start = Str(o, "start_date").substr(0, 10);
  c.End = Str(o, "end_date").substr(0, 10);
  c.Country = Str(o, "country");
  c.TimeZone = Str(o, "time_zone");
  c.Featured = o.value("featured", false);
}

void Read(const json &o, CJContestClass &c) {
  ReadLinks(o, c);
  c.Id = Id(o, "id");
  c.Name = Str(o, "name");
  c.Type = Str(o, "type");
}

void Read(const json &o, CJTask &t) {
  ReadLinks(o, t);
  t.Id = Id(o, "id");
  t.DayNumber = int(Num(o, "task_number"));
  t.DayDate = Str(o, "task_date").substr(0, 10);
  t.TaskName = Str(o, "task_name");
  t.TaskType = Str(o, "task_type");
  t.TaskDistance = Num(o, "task_distance");
  t.TaskDuration = int(Num(o, "task_duration"));
  t.NoStart = Str(o, "no_start");
  t.Info = Str(o, "info");
  t.Notes = Str(o, "notes");
}

void Read(const json &o, CJTaskPoint &p) {
  ReadLinks(o, p);
  p.Index = int(Num(o, "point_index"));
  p.Name = Str(o, "name");
  p.Latitude = Num(o, "latitude");
  p.Longitude = Num(o, "longitude");
  p.Elevation = Num(o, "elevation");
  p.Type = Str(o, "type");
  p.OzType = Str(o, "oz_type");
  p.OzRadius1 = Num(o, "oz_radius1");
  p.OzRadius2 = Num(o, "oz_radius2");
  p.OzAngle1 = Num(o, "oz_angle1");
  p.OzAngle2 = Num(o, "oz_angle2");
}

void Read(const json &o, CJStartPoint &p) {
  ReadLinks(o, p);
  p.Name = Str(o, "name");
  p.Latitude = Num(o, "latitude");
  p.Longitude = Num(o, "longitude");
}

// The records of the list behind base's link rel.
template <class T>
CSSpotStatus GetList(const std::string &url, const std::string &rel, std::vector<T> &out) {
  json doc;
  CSSpotStatus st = GetJson(url, doc);
  if (!st.ok) return st;
  for (const json &o : Embedded(doc, rel)) {
    T item;
    Read(o, item);
    out.push_back(item);
  }
  return st;
}

CSSpotStatus NotFound(const std::string &what) {
  CSSpotStatus st;
  st.code = 404;
  st.error = what + " not found";
  return st;
}

}  // namespace

std::string CJsonSSpotBase::Link(const std::string &rel) const {
  auto it = Links.find(rel);
  return it == Links.end() ? std::string() : it->second;
}

void CJavaCallback::TransferProgress(int64_t done, int64_t total) const {
  if (!env || !object) return;
  jclass cls = env->GetObjectClass(object);
  jmethodID m = cls ? env->GetMethodID(cls, "TransferProgress", "(JJ)Z") : nullptr;
  if (!m) {
    env->ExceptionClear();
  } else {
    env->CallBooleanMethod(object, m, jlong(done), jlong(total));
    if (env->ExceptionCheck()) env->ExceptionClear();
  }
  if (cls) env->DeleteLocalRef(cls);
}

CSSpot::CSSpot(ICloudSecrets *secrets) : m_secrets(secrets) {
  if (m_secrets) m_secrets->AddRef();
}

CSSpot::~CSSpot() {
  if (m_secrets) m_secrets->Release();
}

std::string CSSpot::ApiUrl() { return URL_SOARINGSPOT_API; }

CSSpotStatus CSSpot::GetContest(long long contestId, CJContest &contest) {
  json root;
  CSSpotStatus st = GetJson(ApiUrl(), root);
  if (!st.ok) return st;
  CJsonSSpotBase links;
  ReadLinks(root, links);
  std::vector<CJContest> all;
  st = GetList(links.Link(REL_SSPOT_CONTESTS), REL_SSPOT_CONTESTS, all);
  if (!st.ok) return st;
  for (const CJContest &c : all)
    if (c.Id == contestId) {
      contest = c;
      return st;
    }
  return NotFound("contest " + std::to_string(contestId));
}

CSSpotStatus CSSpot::GetCurrentContests(const std::string &today, std::vector<CJContest> &contests) {
  json root;
  CSSpotStatus st = GetJson(ApiUrl(), root);
  if (!st.ok) return st;
  CJsonSSpotBase links;
  ReadLinks(root, links);
  std::vector<CJContest> all;
  st = GetList(links.Link(REL_SSPOT_CONTESTS), REL_SSPOT_CONTESTS, all);
  if (!st.ok) return st;
  for (CJContest &c : all) {
    // YYYY-MM-DD texts compare as the dates do.
    if (c.Start.empty() || c.End.empty() || today < c.Start || today > c.End) continue;
    st = GetList(c.Link(REL_SSPOT_CLASSES), REL_SSPOT_CLASSES, c.Classes);
    if (!st.ok) return st;
    contests.push_back(c);
  }
  return st;
}

CSSpotStatus CSSpot::GetClass(long long contestId, long long classId, CJContestClass &cls) {
  CJContest contest;
  CSSpotStatus st = GetContest(contestId, contest);
  if (!st.ok) return st;
  st = GetList(contest.Link(REL_SSPOT_CLASSES), REL_SSPOT_CLASSES, contest.Classes);
  if (!st.ok) return st;
  for (const CJContestClass &c : contest.Classes)
    if (c.Id == classId) {
      cls = c;
      return st;
    }
  return NotFound("class " + std::to_string(classId) + " of contest " + std::to_string(contestId));
}

CSSpotStatus CSSpot::GetTasks(long long contestId, long long classId, const std::string &date,
                              std::vector<CJTask> &tasks) {
  CJContestClass cls;
  CSSpotStatus st = GetClass(contestId, classId, cls);
  if (!st.ok) return st;
  std::vector<CJTask> all;
  st = GetList(cls.Link(REL_SSPOT_TASKS), REL_SSPOT_TASKS, all);
  if (!st.ok) return st;
  for (const CJTask &t : all)
    if (date.empty() || t.DayDate == date) tasks.push_back(t);
  return st;
}

CSSpotStatus CSSpot::GetTaskPoints(CJTask &task) {
  task.TaskPoints.clear();
  task.TaskStartPoints.clear();
  CSSpotStatus st = GetList(task.Link(REL_SSPOT_POINTS), REL_SSPOT_POINTS, task.TaskPoints);
  if (!st.ok) return st;
  if (!task.Link(REL_SSPOT_STARTS).empty())
    st = GetList(task.Link(REL_SSPOT_STARTS), REL_SSPOT_STARTS, task.TaskStartPoints);
  return st;
}

bool CSSpot::UploadFileProgress(CJContest *contest, const std::string &username, const std::string &fileDate,
                                const std::string &fileName, CStreamBase *file, std::string &contestName,
                                int &httpCode, std::string &errors, CJavaCallback callback) {
  contestName.clear();
  httpCode = 0;
  errors.clear();
  std::string igc;
  if (!contest || !file || !file->IsOpen() || !file->SetPos(0) || !file->ReadAll(igc) || igc.empty()) {
    errors = "the flight file cannot be read";
    return false;
  }
  CJContest found;
  CSSpotStatus st = GetContest(contest->Id, found);
  if (!st.ok) {
    httpCode = st.code;
    errors = st.error;
    return false;
  }
  contestName = found.Name;
  std::string url = found.Link(REL_SSPOT_RESULTS);
  if (url.empty()) {
    errors = "contest " + found.Name + " takes no flights";
    return false;
  }
  url += (url.find('?') == std::string::npos ? "?" : "&");
  url += "username=" + CWebRequest::UrlEncode(username) + "&date=" + CWebRequest::UrlEncode(fileDate) + "&file_name=" + CWebRequest::UrlEncode(fileName);

  callback.TransferProgress(0, int64_t(igc.size()));
  CWebRequest request;
  CWebResponse r;
  request.Post(url, "application/octet-stream", igc, r);
  httpCode = r.performed ? r.status : 0;
  if (!r.Ok()) {
    errors = r.performed ? "HTTP " + std::to_string(r.status) + (r.body.empty() ? "" : ": " + r.body.substr(0, 200))
                         : r.error;
    CTrace::Log("CSSpot upload of " + fileName + " to contest " + std::to_string(contest->Id) + " failed: " + errors);
    return false;
  }
  callback.TransferProgress(int64_t(igc.size()), int64_t(igc.size()));
  CTrace::Log("CSSpot upload of " + fileName + " to " + found.Name + ": HTTP " + std::to_string(r.status));
  return true;
}
