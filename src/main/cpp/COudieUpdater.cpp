// COudieUpdater: HTTP GET through CWebRequest into a stream, and the versions document lookup.
#include "COudieUpdater.h"

#include <cctype>
#include <cstdio>

#include "CStreamBase.h"
#include "CTrace.h"
#include "CWebRequest.h"

bool COudieUpdater::Fetch(const std::string &url, CWebResponse &response) {
  CWebRequest request;
  return request.Get(url, response);
}

bool COudieUpdater::DownloadFile(const std::string &url, CStreamBase *stream) {
  if (!stream || !stream->IsOpen()) {
    CTrace::Log("COudieUpdater::DownloadFile " + url + ": no open stream");
    return false;
  }
  CWebResponse response;
  if (!Fetch(url, response)) {
    CTrace::Log("COudieUpdater::DownloadFile " + url + ": " + response.error);
    return false;
  }
  if (!response.Ok()) {
    CTrace::Log("COudieUpdater::DownloadFile " + url + ": HTTP " + std::to_string(response.status));
    return false;
  }
  if (!stream->WriteAll(response.body)) {
    CTrace::Log("COudieUpdater::DownloadFile " + url + ": cannot write the stream");
    return false;
  }
  return true;
}

bool COudieUpdater::ParseCurrentVersion(const std::string &json, const std::string &key, CCurrentVersion *result) {
  if (!result) return false;
  return result->FromDocument(json, key);
}

std::string COudieUpdater::FileUrl(const std::string &base, const std::string &name) {
  if (name.empty() || name[0] == '/') return std::string();
  std::string out = base;
  size_t segStart = 0;
  for (size_t i = 0; i <= name.size(); ++i) {
    if (i == name.size() || name[i] == '/') {
      if (name.compare(segStart, i - segStart, "..") == 0 && i - segStart == 2) return std::string();
      segStart = i + 1;
    }
  }
  for (unsigned char c : name) {
    if (c < 0x20 || c == 0x7f || c == '\\') return std::string();
    if (std::isalnum(c) || c == '-' || c == '.' || c == '_' || c == '~' || c == '/') {
      out += char(c);
    } else {
      char buf[4];
      std::snprintf(buf, sizeof buf, "%%%02X", c);
      out += buf;
    }
  }
  return out;
}
