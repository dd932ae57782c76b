// COudieUpdaterBase and CCurrentVersion: the updater's records; CCurrentVersion is one entry of the versions document (format in CCurrentVersion.cpp).
#pragma once
#include <string>

#include "CNBase.h"

class COudieUpdaterBase : public CNRef {
 public:
  COudieUpdaterBase() = default;
  ~COudieUpdaterBase() override = default;
};

class CCurrentVersion : public COudieUpdaterBase {
 public:
  CCurrentVersion() = default;
  ~CCurrentVersion() override = default;

  // Fills this record from the entry `key` (CURRENT_VERSION_*) of the versions document `json`.
  // False, with every field cleared, when the text is not such a document or has no such entry
  // with a version.
  bool FromDocument(const std::string &json, const std::string &key);
  void Clear();

  std::string csVersion;  // "6.30"
  double dVersion = 0;    // 6.3 (0 when csVersion is not a number)
  std::string csDate;     // release date as written in the document, e.g. "2024-03-01"
  std::string csUrl;      // where the release is described or downloaded (C++ only)
};
