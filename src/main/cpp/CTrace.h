// CTrace: the process-wide native trace log (thread-safe; silent until a directory is set).
#pragma once
#include <string>

class CTrace {
 public:
  CTrace() = default;
  ~CTrace() = default;

  // Log into dir (created if missing), one file per day; "" turns file logging off.
  static void SetDir(const std::string &dir);
  // Appends one timestamped line. Before SetDir it goes nowhere, or to stderr when the
  // environment variable OUDIELIVE_TRACE is "stderr".
  static void Log(const std::string &message);
  // printf-style Log for the C++ code.
  static void Logf(const char *format, ...) __attribute__((format(printf, 1, 2)));
  // The current directory ("" when off).
  static std::string GetDir();
};
