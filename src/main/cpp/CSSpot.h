// CSSpot: the SoaringSpot client (competitions, their classes, tasks with points and start points, flight upload) and its records (CJsonSSpotBase, CJContest, CJContestClass, CJTask, CJTaskPoint, CJStartPoint).
#pragma once
#include <jni.h>

#include <cstdint>
#include <map>
#include <string>
#include <vector>

#include "CNBase.h"

class CStreamBase;
class ICloudSecrets;

// The SoaringSpot API (URL_SOARINGSPOT_API) as this library reads it: HAL-style JSON documents.
// Each object has "_links": {rel: {"href": url}} with the REL_SSPOT_* relations, a list is
// "_embedded": {rel: [objects]}. From the root document one follows
//   ss:contests  -> the contests: id, name, start_date, end_date (YYYY-MM-DD), country, time_zone,
//                   featured; links ss:classes, ss:results (where a flight is posted)
//   ss:classes   -> a contest's classes: id, name, type
//   ss:tasks     -> a class's tasks: id, task_number, task_date (YYYY-MM-DD), task_name, task_type,
//                   task_distance (m), task_duration (s), no_start, info, notes; links ss:points,
//                   ss:starts
//   ss:points    -> a task's points: point_index, name, latitude, longitude, elevation (m), type,
//                   oz_type, oz_radius1, oz_radius2 (m), oz_angle1, oz_angle2 (degrees)
//   ss:starts    -> a task's start points: name, latitude, longitude
// A flight is POSTed, as its bytes, to the contest's ss:results with the query parameters
// username, date and file_name.

// Base of the records: the object's links (rel -> href).
class CJsonSSpotBase : public CNRef {
 public:
  CJsonSSpotBase() = default;
  CJsonSSpotBase(const CJsonSSpotBase &) = default;
  CJsonSSpotBase &operator=(const CJsonSSpotBase &) = default;
  ~CJsonSSpotBase() override = default;
  std::string Link(const std::string &rel) const;  // "" when absent
  std::map<std::string, std::string> Links;
};

class CJStartPoint : public CJsonSSpotBase {
 public:
  std::string Name;
  double Latitude = 0, Longitude = 0;
};

class CJTaskPoint : public CJsonSSpotBase {
 public:
  int Index = 0;
  std::string Name;
  double Latitude = 0, Longitude = 0, Elevation = 0;
  std::string Type, OzType;
  double OzRadius1 = 0, OzRadius2 = 0, OzAngle1 = 0, OzAngle2 = 0;
};

class CJTask : public CJsonSSpotBase {
 public:
  long long Id = 0;
  int DayNumber = 0;
  std::string DayDate;  // YYYY-MM-DD
  std::string TaskName, TaskType, NoStart, Info, Notes;
  double TaskDistance = 0;  // m
  int TaskDuration = 0;     // s
  std::vector<CJTaskPoint> TaskPoints;
  std::vector<CJStartPoint> TaskStartPoints;
};

class CJContestClass : public CJsonSSpotBase {
 public:
  long long Id = 0;
  std::string Name, Type;
  std::vector<CJTask> Tasks;
};

class CJContest : public CJsonSSpotBase {
 public:
  CJContest() = default;
  ~CJContest() override = default;
  long long Id = 0;
  std::string Name, Start, End, Country, TimeZone;  // Start, End: YYYY-MM-DD
  bool Featured = false;
  std::vector<CJContestClass> Classes;
};

// A Java object handed to native code for progress calls (CSSpot.i: an Object argument, with the call's JNIEnv).
struct CJavaCallback {
  JNIEnv *env = nullptr;
  jobject object = nullptr;
  // Calls the object's boolean TransferProgress(long done, long total), if it has one; its result
  // and any exception it throws are ignored.
  void TransferProgress(int64_t done, int64_t total) const;
};

// What one SoaringSpot call came to: ok, or why not (code: the HTTP status, 0 when no server answered).
struct CSSpotStatus {
  bool ok = false;
  int code = 0;
  std::string error;
};

class CSSpot : public CNBase {
 public:
  // The app's secrets (AddRef'd, may be null); the SoaringSpot calls here send none of them.
  explicit CSSpot(ICloudSecrets *secrets = nullptr);
  ~CSSpot() override;

  // Java (FlightUploadQueue): uploads the flight in file to contest->Id (see the API comment) for
  // username; contestName receives the contest's name, httpCode the upload's status, errors why it
  // failed ("" when it did not). Progress goes to callback's TransferProgress(bytes sent, bytes).
  bool UploadFileProgress(CJContest *contest, const std::string &username, const std::string &fileDate,
                          const std::string &fileName, CStreamBase *file, std::string &contestName, int &httpCode,
                          std::string &errors, CJavaCallback callback);

  // C++ (the RPC methods). today/date: YYYY-MM-DD.
  // The contests with Start <= today <= End, each with its classes.
  CSSpotStatus GetCurrentContests(const std::string &today, std::vector<CJContest> &contests);
  // One contest by id (without classes) / one class of a contest (without tasks).
  CSSpotStatus GetContest(long long contestId, CJContest &contest);
  CSSpotStatus GetClass(long long contestId, long long classId, CJContestClass &cls);
  // The class's tasks (date "" = all, else that day's), without points.
  CSSpotStatus GetTasks(long long contestId, long long classId, const std::string &date, std::vector<CJTask> &tasks);
  // Fills task's points and start points from its links.
  CSSpotStatus GetTaskPoints(CJTask &task);

  // The API base (URL_SOARINGSPOT_API).
  static std::string ApiUrl();

 private:
  CSSpot(const CSSpot &) = delete;
  CSSpot &operator=(const CSSpot &) = delete;
  ICloudSecrets *m_secrets;
};
