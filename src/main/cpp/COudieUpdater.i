// SWIG view of COudieUpdaterBase, CCurrentVersion (CCurrentVersion.h) and COudieUpdater (COudieUpdater.h): the members the Java calls.
%nodefaultctor COudieUpdaterBase;
%nodefaultdtor COudieUpdaterBase;
class COudieUpdaterBase : public CNRef {
};

class CCurrentVersion : public COudieUpdaterBase {
 public:
  CCurrentVersion();
  ~CCurrentVersion();
  std::string csVersion;
};

class COudieUpdater : public CNBase {
 public:
  COudieUpdater();
  ~COudieUpdater();
  bool DownloadFile(const std::string &url, CStreamBase *stream);
  static bool ParseCurrentVersion(const std::string &json, const std::string &key, CCurrentVersion *result);
};
