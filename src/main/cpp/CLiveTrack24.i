// SWIG view of CLiveTrack24 (CLiveTrack24.h): the members the live-tracking settings screens call.
class CLiveTrack24 {
 public:
  CLiveTrack24(const std::string &appVersion, const std::string &deviceModel, const std::string &deviceId);
  ~CLiveTrack24();
  bool Login(const std::string &username, const std::string &password, int &OUTPUT, std::string &OUTPUT);
};
