// CExchange: uploads of a flight to the XC platforms (XCGlobe, XContest, OLC, DHV-XC) and the share-config
// status check; CExControl/CExControls carry what a platform answered (errors, field codes, questions).
#pragma once
#include <string>
#include <vector>

#include "CHashList.h"
#include "CNBase.h"

class CStreamBase;
class CJShareConfig;

// What the chooser does with a platform of the account: hide-as-disabled, ask for an app update, offer it.
enum ePlatformStatus { SC_DISABLED, SC_NEEDS_UPDATE, SC_ENABLED };

// Plugin ids of the share configs the flight cloud returns (CJShareConfig::Plugin, compared ignoring case).
extern const char *const ID_XCGLOBE;
extern const char *const ID_XCSOAR;
extern const char *const ID_XCONTEST;
extern const char *const ID_OLC;
extern const char *const ID_DHVXC;
// Keys of the choices a share config remembers in its hlData.
extern const char *const XCGLOBE_GLIDER_TYPE;
extern const char *const XCGLOBE_GLIDER;
extern const char *const XCONTEST_GLIDER_NAME;
extern const char *const XCONTEST_FAI_CLASS;
extern const char *const OLC_GLIDER_TYPE;
extern const char *const DHVXC_CLASS;
extern const char *const DHVXC_CERTIFICATION;
extern const char *const DHVXC_START;
extern const char *const DHVXC_GLIDER;
extern const char *const DHVXC_BRAND;

// One thing a platform said about the upload: an error (Errors, Code), a link (Label), or a question
// (Name, Label, NameId = the form field to send back, Type, Options with their selected flags).
class CExControl : public CNRef {
 public:
  enum cType { TYPE_TEXT, TYPE_LOGICAL, TYPE_CHOOSE_ONE, TYPE_CHOOSE_MORE, TYPE_TEXT_CHOOSE_ONE, TYPE_FILE, TYPE_UNKNOWN };

  CExControl() = default;
  CExControl(const CExControl &) = default;
  ~CExControl() override = default;

  std::string Name;
  std::string Label;
  std::string NameId;
  cType Type = TYPE_UNKNOWN;
  std::string Errors;
  CExHashList Options;
  int Code = 0;
};

class CExControls : public CNBase {
 public:
  CExControls() = default;
  ~CExControls() override { RemoveAll(); }

  int GetSize() const { return int(m_items.size()); }
  // A new copy of control i (the caller owns it), or null out of range.
  CExControl *GetControl(int index) const;

  // C++: takes a copy; returns it for filling.
  CExControl &Add(const CExControl &control);
  void RemoveAll();

 private:
  CExControls(const CExControls &) = delete;
  CExControls &operator=(const CExControls &) = delete;
  std::vector<CExControl *> m_items;
};

class CExchange {
 public:
  // settings: the platform's fields (see each .cpp section); stream: the IGC (null for OLC, which
  // reads settings' igc_path); controls receives the platform's answer. True when the flight was taken.
  static bool UploadToXCGlobe(CHashList *settings, CStreamBase *stream, CExControls *controls);
  static bool UploadToXContest(CHashList *settings, CStreamBase *stream, CExControls *controls);
  static bool UploadToOLC(CHashList *settings, CStreamBase *stream, CExControls *controls);
  static bool UploadToDHVXC(CHashList *settings, CStreamBase *stream, CExControls *controls);
  // localVersion: the plugin version this app implements (0: none). Disabled when the app has no
  // plugin for it, needs-update when the config asks a newer plugin (VersionApi), else enabled.
  static ePlatformStatus CheckPlatformStatus(const CJShareConfig *config, int localVersion);
};
