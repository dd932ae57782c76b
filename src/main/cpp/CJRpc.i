// SWIG view of the RPC data objects (CJRpc.h) and CJRpcArray (CJRpcArray.h): the members cloudJNI declares.
class CJRpcArray : public CNBase {
 public:
  CJRpcArray();
  ~CJRpcArray();
  void RemoveAll();
  int GetSize() const;
  void InsertRpcParam(int index, const CJRpcParam *param);
  void SetRpcParam(int index, const CJRpcParam *param);
  void RemoveAt(int index);
  int AddRpcParam(const CJRpcParam *param);
  int AddUploadResult(const CJRpcUploadResult *result);
  %newobject GetRpcParam;
  %newobject GetUploadResult;
  %newobject GetOudieDevice;
  CJRpcParam *GetRpcParam(int index) const;
  CJRpcUploadResult *GetUploadResult(int index) const;
  CJOudieDevice *GetOudieDevice(int index) const;
};

class CJRpcBase : public CNRef {
 public:
  CJRpcBase();
  virtual ~CJRpcBase();
};

class CJOudieDevice : public CJRpcBase {
 public:
  CJOudieDevice();
  ~CJOudieDevice();
  std::string Serial;
  std::string Name;
  std::string SWVersion;
  eOudieType Type;
};

class CJRpcParam : public CJRpcBase {
 public:
  CJRpcParam();
  ~CJRpcParam();
  std::string Name;
  eRpcParameterType Type;
  std::string Value;
};

// Setting a class-valued member to null leaves it unchanged.
%typemap(memberin) CJRpcArray %{ if ($input) $1 = *$input; %}

class CJRpcCall : public CJRpcBase {
 public:
  CJRpcCall();
  ~CJRpcCall();
  std::string Method;
  std::string Link;
  std::string Headers;
  CJRpcArray Params;
};

class CJRpcError : public CJRpcBase {
 public:
  CJRpcError();
  ~CJRpcError();
  int Code;
  std::string Errors;
};

class CJRpcHttpGetResponse : public CJRpcBase {
 public:
  CJRpcHttpGetResponse();
  ~CJRpcHttpGetResponse();
  int Result;
  int Code;
  std::string ContentType;
  std::string Response;
};

class CJRpcUploadQueueData : public CJRpcBase {
 public:
  CJRpcUploadQueueData();
  ~CJRpcUploadQueueData();
  eRpcUploadDestination Destination;
  std::string FileName;
  std::string Username;
  std::string Password;
  std::string Hash;
  std::string FileDate;
  std::string ContestId;
  std::string ClassId;
  std::string GliderType;
};

class CJRpcUploadResult : public CJRpcBase {
 public:
  CJRpcUploadResult(eRpcUploadDestination destination, bool result, int code, const std::string &errors,
                    const std::string &username, const std::string &contestName, const std::string &userNiceName,
                    const std::string &link);
  ~CJRpcUploadResult();
  eRpcUploadDestination Destination;
  bool Result;
  int Code;
  std::string Errors;
  std::string Username;
  std::string ContestName;
  std::string UserNiceName;
  std::string Link;
};

// cloud.GetNiceNameOudieType.
std::string GetNiceNameOudieType(eOudieType type);
