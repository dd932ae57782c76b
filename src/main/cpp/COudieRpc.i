// SWIG view of COudieRpc (COudieRpc.h): the members cloudJNI declares.
class COudieRpc {
 public:
  COudieRpc();
  ~COudieRpc();
  static void Init(const std::string &prefPath);
  static bool SetUID(const std::string &uid);
  static std::string GetUploadQueuePath();
  static CJRpcArray *GetAllDevices();
  static CJOudieDevice *GetDevice(const std::string &serial);
  static void AddDevice(const CJOudieDevice *device);
  static void RemoveDevice(const std::string &serial);
  static void RemoveAllDevices();
  static void Save();
  static bool CheckSerial(const std::string &serial);
};
