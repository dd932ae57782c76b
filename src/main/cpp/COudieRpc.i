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
  static bool EncodeSERN(const CJOudieDevice *device, CStreamBase *stream);
  static bool DecodeSERN(CStreamBase *stream, CJOudieDevice *device);
  static bool EncodeCALL(const CJRpcCall *rc, CStreamBase *stream);
  static bool DecodeCALL(CStreamBase *stream, CStreamBase *hdr, CHashList *hl, bool &OUTPUT);
  static bool EncodeRSPN(CStreamBase *hdr, const CHashList *hl, CStreamBase *stream);
  static bool DecodeRSPN(CStreamBase *stream, CStreamBase *hdr, CHashList *hl);
  static bool EncodeEROR(const CJRpcError *rc, CStreamBase *stream);
  static bool DecodeEROR(CStreamBase *stream, CJRpcError *err);
  static bool EncodeDATETIME(const std::string &iso8601, CStreamBase *stream);
  static bool DecodeDATETIME(CStreamBase *stream, CJavaDate &OUTPUT);
  static bool DecodeHttpGetResponse(CStreamBase *stream, CJRpcHttpGetResponse *response);
  static std::string HashListToCString(const CHashList *hl);
  static bool CStringToHashList(const std::string &str, CHashList *hl);
  static bool GetFlightSHA256(CStreamBase *stream, std::string &OUTPUT);
  static bool WriteUploadQueueData(CStreamBase *stream, const CJRpcUploadQueueData *data);
  static bool ReadUploadQueueData(CStreamBase *stream, CJRpcUploadQueueData *data);
  static bool WriteUploadResult(CStreamBase *stream, const CJRpcUploadResult *result);
  static bool DeleteUploadResult(CStreamBase *stream, eRpcUploadDestination destination);
  static bool ReadUploadResults(CStreamBase *stream, CJRpcArray *items);
  // jarg4 output type (out), jarg5 allowed connections (in), jarg6 error code (out), jarg7 error text (out).
  static bool ComputeRpc(CStreamBase *stream, CStreamBase *data, CJOudieDevice *device, int &OUTPUT,
                         int allowedConnections, int &OUTPUT, std::string &OUTPUT);
};
