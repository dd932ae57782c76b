// CLiveTrack24: the LiveTrack24 login over CWebRequest (form POST, JSON answer; see CLiveTrack24.h).
#include "CLiveTrack24.h"

#include <nlohmann/json.hpp>

#include <cstdio>

#include "CTrace.h"
#include "CWebRequest.h"

CLiveTrack24::CLiveTrack24(const std::string &appVersion, const std::string &deviceModel, const std::string &deviceId)
    : m_appVersion(appVersion), m_deviceModel(deviceModel), m_deviceId(deviceId) {}

long long CLiveTrack24::UserId() const {
  std::lock_guard<std::mutex> guard(m_lock);
  return m_userId;
}

bool CLiveTrack24::Login(const std::string &username, const std::string &password, int &code, std::string &message) {
  {
    std::lock_guard<std::mutex> guard(m_lock);
    m_userId = 0;
  }
  code = 0;
  message.clear();
  std::string body = "username=" + CWebRequest::UrlEncode(username) + "&pass=" + CWebRequest::UrlEncode(password) +
                     "&appVersion=" + CWebRequest::UrlEncode(m_appVersion) + "&deviceModel=" + CWebRequest::UrlEncode(m_deviceModel) +
                     "&deviceId=" + CWebRequest::UrlEncode(m_deviceId);
  CWebRequest request;
  CWebResponse response;
  if (!request.Post(LT24_LOGIN_URL, "application/x-www-form-urlencoded", body, response)) {
    message = response.error.empty() ? std::string("no answer from LiveTrack24") : response.error;
    CTrace::Log("CLiveTrack24::Login " + username + ": " + message);
    return false;
  }
  nlohmann::json reply = nlohmann::json::parse(response.body, nullptr, false);
  if (!reply.is_object() || !reply.contains("code") || !reply["code"].is_number_integer()) {
    code = response.status;
    message = "LiveTrack24 answered HTTP " + std::to_string(response.status);
    CTrace::Log("CLiveTrack24::Login " + username + ": " + message);
    return false;
  }
  code = reply["code"].get<int>();
  if (reply.contains("message") && reply["message"].is_string()) message = reply["message"].get<std::string>();
  long long userId = 0;
  if (reply.contains("userID") && reply["userID"].is_number_integer()) userId = reply["userID"].get<long long>();
  bool ok = code == LT24_CODE_OK && userId > 0;
  if (ok) {
    std::lock_guard<std::mutex> guard(m_lock);
    m_userId = userId;
  } else if (message.empty()) {
    message = "LiveTrack24 login refused, code " + std::to_string(code);
  }
  CTrace::Log("CLiveTrack24::Login " + username + ": code " + std::to_string(code) + (ok ? " (logged in)" : " " + message));
  return ok;
}
