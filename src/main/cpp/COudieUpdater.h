// COudieUpdater: downloads for the version check and the instrument's updater (versions document, airspace files, updater files).
#pragma once
#include <string>

#include "CCurrentVersion.h"
#include "CNBase.h"

class CStreamBase;
struct CWebResponse;

// Base of the files the instrument's updater downloads by name (RPC UPDATER_DOWNLOAD_FILE); C++ only,
// so it is no cloudConstants getter.
#define OUDIE_UPDATER_DOWNLOAD_URL "https://download.brividex.com/oudie/"

class COudieUpdater : public CNBase {
 public:
  COudieUpdater() = default;
  ~COudieUpdater() override = default;

  // GET url; on a 2xx answer its body is written to stream at the stream's position and the result
  // is true. Otherwise nothing is written (a null stream gives false).
  bool DownloadFile(const std::string &url, CStreamBase *stream);
  // The caller passes the versions document's TEXT and an entry key (CURRENT_VERSION_*), though the
  // SWIG proxy names them (url, json); see CCurrentVersion::FromDocument.
  static bool ParseCurrentVersion(const std::string &json, const std::string &key, CCurrentVersion *result);

  // C++ helpers.
  // One GET through CWebRequest (any status); false when no server answered.
  static bool Fetch(const std::string &url, CWebResponse &response);
  // base + name, each character outside [A-Za-z0-9-._~/] percent-encoded; "" for a name that is
  // empty, absolute, has a ".." segment, a backslash or a control character.
  static std::string FileUrl(const std::string &base, const std::string &name);
};
