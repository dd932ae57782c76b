// SWIG view of CWebState (CWebState.h): the members cloudJNI declares.
class CWebState {
 public:
  CWebState();
  ~CWebState();
  static void SetLogFile(const std::string &logfile);
  static bool CanDownload(int con);
  static void AddURL(const std::vector<std::string> &url, const std::vector<std::string> &params);
  static void ClearURLs();
  static int GetCurrentConnection();
  static void SetCurrentConnection(int con);
  static int GetTimeout();
  static void SetTimeout(int timeout);
  static int GetConnectionTimeout();
  static void SetConnectionTimeout(int timeout);
  static void CheckSSL(bool check);
};
