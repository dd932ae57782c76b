// SWIG view of CTrace (CTrace.h): the members cloudJNI declares.
class CTrace {
 public:
  CTrace();
  ~CTrace();
  static void SetDir(const std::string &dir);
  static void Log(const std::string &message);
};
