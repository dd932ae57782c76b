// CWebState: process-wide network state (current connection, timeouts, SSL check, URL list, curl log file).
#pragma once
#include <string>
#include <utility>
#include <vector>

class CWebState {
 public:
  CWebState() = default;
  ~CWebState() = default;

  // CONNECTIONTYPE_NONE / _GSM / _WIFI as reported by the app.
  static void SetCurrentConnection(int connection);
  static int GetCurrentConnection();
  // True when there is a connection and its CONNECTIONTYPE_* bit is in allowedMask.
  static bool CanDownload(int allowedMask);
  // The RPC rule for a method that uses the web: 0 when CanDownload(allowedMask); else
  // RPC_ERROR_CODE__NO_INTERNET (no connection) or RPC_ERROR_CODE__INTERNET_RESTRICTED (this
  // connection type is not allowed), with why set to a sentence for the error record.
  static int CheckDownload(int allowedMask, std::string &why);
  // "none", "mobile data", "Wi-Fi" (or "type N") for messages.
  static std::string ConnectionName(int connection);

  // Seconds for a whole request / for connecting (values <= 0 keep the defaults, 60 and 15).
  static void SetTimeout(int seconds);
  static int GetTimeout();
  static void SetConnectionTimeout(int seconds);
  static int GetConnectionTimeout();

  static void CheckSSL(bool check);
  static bool GetCheckSSL();

  // File that receives the HTTP (curl) log; "" turns it off.
  static void SetLogFile(const std::string &path);
  static std::string GetLogFile();

  // URL list: urls[i] paired with params[i] ("" where params is shorter).
  static void AddURL(const std::vector<std::string> &urls, const std::vector<std::string> &params);
  static void ClearURLs();
  static std::vector<std::pair<std::string, std::string>> GetURLs();
};
