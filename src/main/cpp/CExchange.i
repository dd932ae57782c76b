// SWIG view of CExchange.h: the controls, the uploads and the plugin-id / hlData-key getters (cloud.getID_OLC()...), the members the Java calls.
%immutable;
extern const char *const ID_XCGLOBE;
extern const char *const ID_XCSOAR;
extern const char *const ID_XCONTEST;
extern const char *const ID_OLC;
extern const char *const ID_DHVXC;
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

enum ePlatformStatus { SC_DISABLED, SC_NEEDS_UPDATE, SC_ENABLED };

%nodefaultctor CExControl;
class CExControl : public CNRef {
 public:
  enum cType { TYPE_TEXT, TYPE_LOGICAL, TYPE_CHOOSE_ONE, TYPE_CHOOSE_MORE, TYPE_TEXT_CHOOSE_ONE, TYPE_FILE, TYPE_UNKNOWN };
  ~CExControl();
  std::string Name;
  std::string Label;
  std::string NameId;
  cType Type;
  std::string Errors;
  CExHashList Options;
  int Code;
};
%mutable;

class CExControls : public CNBase {
 public:
  CExControls();
  ~CExControls();
  int GetSize() const;
  %newobject GetControl;
  CExControl *GetControl(int index) const;
};

%nodefaultctor CExchange;
%nodefaultdtor CExchange;
class CExchange {
 public:
  static bool UploadToXCGlobe(CHashList *settings, CStreamBase *stream, CExControls *controls);
  static bool UploadToXContest(CHashList *settings, CStreamBase *stream, CExControls *controls);
  static bool UploadToOLC(CHashList *settings, CStreamBase *stream, CExControls *controls);
  static bool UploadToDHVXC(CHashList *settings, CStreamBase *stream, CExControls *controls);
  static ePlatformStatus CheckPlatformStatus(const CJShareConfig *config, int localVersion);
};
