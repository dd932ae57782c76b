// CTrace: appends "YYYY-MM-DD HH:MM:SS.mmm [tid] message" lines to <dir>/trace_YYYYMMDD.log under one mutex.
#include "CTrace.h"

#include <sys/syscall.h>
#include <unistd.h>

#include <chrono>
#include <cstdarg>
#include <cstdio>
#include <cstdlib>
#include <cstring>
#include <ctime>
#include <filesystem>
#include <mutex>

namespace {

struct TraceState {
  std::mutex lock;
  std::string dir;
  std::string openName;  // path of the open file
  FILE *file = nullptr;
  bool toStderr = false;
};

TraceState &State() {
  static TraceState *s = [] {
    auto *t = new TraceState();  // never destroyed: finalizer threads may log during exit
    const char *env = std::getenv("OUDIELIVE_TRACE");
    t->toStderr = env && std::strcmp(env, "stderr") == 0;
    return t;
  }();
  return *s;
}

void CloseLocked(TraceState &s) {
  if (s.file) std::fclose(s.file);
  s.file = nullptr;
  s.openName.clear();
}

}  // namespace

void CTrace::SetDir(const std::string &dir) {
  TraceState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  CloseLocked(s);
  s.dir = dir;
  while (s.dir.size() > 1 && s.dir.back() == '/') s.dir.pop_back();
  if (!s.dir.empty()) {
    std::error_code ec;
    std::filesystem::create_directories(s.dir, ec);
  }
}

std::string CTrace::GetDir() {
  TraceState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  return s.dir;
}

void CTrace::Log(const std::string &message) {
  TraceState &s = State();
  if (!s.toStderr) {
    std::lock_guard<std::mutex> g(s.lock);
    if (s.dir.empty()) return;
  }
  auto now = std::chrono::system_clock::now();
  std::time_t t = std::chrono::system_clock::to_time_t(now);
  int ms = int(std::chrono::duration_cast<std::chrono::milliseconds>(now.time_since_epoch()).count() % 1000);
  std::tm tmv{};
  localtime_r(&t, &tmv);
  char stamp[80];
  std::snprintf(stamp, sizeof stamp, "%04d-%02d-%02d %02d:%02d:%02d.%03d", tmv.tm_year + 1900, tmv.tm_mon + 1,
                tmv.tm_mday, tmv.tm_hour, tmv.tm_min, tmv.tm_sec, ms);
  long tid = long(syscall(SYS_gettid));
  std::string line = std::string(stamp) + " [" + std::to_string(tid) + "] " + message;
  if (line.empty() || line.back() != '\n') line += '\n';

  std::lock_guard<std::mutex> g(s.lock);
  if (s.toStderr) std::fputs(line.c_str(), stderr);
  if (s.dir.empty()) return;
  char day[40];
  std::snprintf(day, sizeof day, "%04d%02d%02d", tmv.tm_year + 1900, tmv.tm_mon + 1, tmv.tm_mday);
  std::string name = s.dir + "/trace_" + day + ".log";
  if (name != s.openName || access(name.c_str(), F_OK) != 0) {  // new day, or the file was deleted
    CloseLocked(s);
    s.file = std::fopen(name.c_str(), "a");
    if (s.file) s.openName = name;
  }
  if (!s.file) return;
  std::fputs(line.c_str(), s.file);
  std::fflush(s.file);
}

void CTrace::Logf(const char *format, ...) {
  char buf[2048];
  va_list ap;
  va_start(ap, format);
  std::vsnprintf(buf, sizeof buf, format, ap);
  va_end(ap);
  Log(buf);
}
