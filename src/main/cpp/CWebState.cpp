// CWebState: one mutex-guarded state shared by every thread and every CWebState instance.
#include "CWebState.h"

#include <mutex>

#include "CloudConstants.h"

namespace {

struct WebState {
  std::mutex lock;
  int connection = CONNECTIONTYPE_NONE;
  int timeout = 60;
  int connectionTimeout = 15;
  bool checkSSL = true;
  std::string logFile;
  std::vector<std::pair<std::string, std::string>> urls;
};

WebState &State() {
  static WebState *s = new WebState();  // never destroyed: used by finalizers until exit
  return *s;
}

}  // namespace

void CWebState::SetCurrentConnection(int connection) {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  s.connection = connection;
}

int CWebState::GetCurrentConnection() {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  return s.connection;
}

bool CWebState::CanDownload(int allowedMask) {
  int current = GetCurrentConnection();
  return current != CONNECTIONTYPE_NONE && (current & allowedMask) != 0;
}

int CWebState::CheckDownload(int allowedMask, std::string &why) {
  int current = GetCurrentConnection();
  why.clear();
  if (current == CONNECTIONTYPE_NONE) {
    why = "The phone has no internet connection.";
    return RPC_ERROR_CODE__NO_INTERNET;
  }
  if ((current & allowedMask) == 0) {
    why = "The phone is on " + ConnectionName(current) +
          ", which the settings do not allow for downloads (allowed: " +
          ((allowedMask & CONNECTIONTYPE_WIFI) && (allowedMask & CONNECTIONTYPE_GSM) ? "Wi-Fi and mobile data"
           : (allowedMask & CONNECTIONTYPE_WIFI)                                     ? "Wi-Fi only"
           : (allowedMask & CONNECTIONTYPE_GSM)                                      ? "mobile data only"
                                                                                     : "none") +
          ").";
    return RPC_ERROR_CODE__INTERNET_RESTRICTED;
  }
  return 0;
}

std::string CWebState::ConnectionName(int connection) {
  switch (connection) {
    case CONNECTIONTYPE_NONE: return "none";
    case CONNECTIONTYPE_GSM: return "mobile data";
    case CONNECTIONTYPE_WIFI: return "Wi-Fi";
    default: return "type " + std::to_string(connection);
  }
}

void CWebState::SetTimeout(int seconds) {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  s.timeout = seconds > 0 ? seconds : 60;
}

int CWebState::GetTimeout() {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  return s.timeout;
}

void CWebState::SetConnectionTimeout(int seconds) {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  s.connectionTimeout = seconds > 0 ? seconds : 15;
}

int CWebState::GetConnectionTimeout() {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  return s.connectionTimeout;
}

void CWebState::CheckSSL(bool check) {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  s.checkSSL = check;
}

bool CWebState::GetCheckSSL() {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  return s.checkSSL;
}

void CWebState::SetLogFile(const std::string &path) {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  s.logFile = path;
}

std::string CWebState::GetLogFile() {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  return s.logFile;
}

void CWebState::AddURL(const std::vector<std::string> &urls, const std::vector<std::string> &params) {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  for (size_t i = 0; i < urls.size(); ++i)
    s.urls.emplace_back(urls[i], i < params.size() ? params[i] : std::string());
}

void CWebState::ClearURLs() {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  s.urls.clear();
}

std::vector<std::pair<std::string, std::string>> CWebState::GetURLs() {
  WebState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  return s.urls;
}
