// CLiveTrack24: a LiveTrack24 client (account login); the live-tracking settings screens and the RPC credentials check use it.
#pragma once
#include <mutex>
#include <string>

// The LiveTrack24 login, as this library speaks it (its own choice of the server's format):
//   POST LT24_LOGIN_URL, application/x-www-form-urlencoded:
//     username, pass, appVersion, deviceModel, deviceId
//   answer: a JSON object {"code": N, "message": "...", "userID": id}; code 0 with userID > 0 is a
//   login, otherwise code tells why: LT24_CODE_MISSING_CREDENTIALS (11), LT24_CODE_UNKNOWN_USER (20),
//   LT24_CODE_WRONG_PASSWORD (22), others as the server sends them.
#define LT24_LOGIN_URL "https://t2.livetrack24.com/api/v2/op/login"
#define LT24_CODE_OK 0
#define LT24_CODE_MISSING_CREDENTIALS 11
#define LT24_CODE_UNKNOWN_USER 20
#define LT24_CODE_WRONG_PASSWORD 22

class CLiveTrack24 {
 public:
  // What the client says of itself at login: app name and version, phone model, device id.
  CLiveTrack24(const std::string &appVersion, const std::string &deviceModel, const std::string &deviceId);
  ~CLiveTrack24() = default;

  // Logs in to LiveTrack24 (blocking, through CWebRequest). True when the account is valid.
  // code: the LiveTrack24 code (0 on success; 11, 20, 22 for a missing, unknown or wrong login), else
  // the HTTP status of an answer that was no LiveTrack24 reply, else 0 when no server answered.
  // message: the server's message, or why it failed. The connection state (CWebState) is the
  // caller's to check.
  bool Login(const std::string &username, const std::string &password, int &code, std::string &message);

  // The user id of the last successful login, 0 when none.
  long long UserId() const;

 private:
  const std::string m_appVersion, m_deviceModel, m_deviceId;
  mutable std::mutex m_lock;
  long long m_userId = 0;
};
