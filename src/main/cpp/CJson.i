// SWIG view of the cloud records (CJson.h): the members cloudJNI declares that the app calls.
// CJsonTime (a record's time, by value) <-> java.util.Date (null <-> unset).
%typemap(jni) CJsonTime "jobject"
%typemap(jtype) CJsonTime "Date"
%typemap(jstype) CJsonTime "Date"
%typemap(javain) CJsonTime "$javainput"
%typemap(javaout) CJsonTime { return $jnicall; }
%typemap(in) CJsonTime {
  if ($input) {
    jclass cls = jenv->GetObjectClass($input);
    jmethodID getTime = jenv->GetMethodID(cls, "getTime", "()J");
    if (getTime) {
      $1.millis = (long long)jenv->CallLongMethod($input, getTime);
      $1.valid = !jenv->ExceptionCheck();
    }
    jenv->DeleteLocalRef(cls);
  }
}
%typemap(out) CJsonTime {
  $result = 0;
  if ($1.valid) {
    jclass cls = jenv->FindClass("java/util/Date");
    jmethodID ctor = cls ? jenv->GetMethodID(cls, "<init>", "(J)V") : 0;
    if (ctor) $result = jenv->NewObject(cls, ctor, (jlong)$1.millis);
    if (cls) jenv->DeleteLocalRef(cls);
  }
}

class CJsonBase : public CNRef {
 public:
  long long Id;
 protected:
  ~CJsonBase();
};

class CJAccount : public CJsonBase {
 public:
  CJAccount();
  ~CJAccount();
  std::string Email;
  std::string FirstName;
  std::string LastName;
};

class CJAsset : public CJsonBase {
 public:
  CJAsset();
  ~CJAsset();
  std::string Name;
  std::string AssetType;
  std::string Tags;
};

class CJFileDetail : public CJsonBase {
 public:
  CJFileDetail();
  ~CJFileDetail();
  std::string Format;
  std::string Hash;
  CJsonTime Time;
};

%nodefaultctor CJShareConfig;
class CJShareConfig : public CJsonBase {
 public:
  ~CJShareConfig();
  std::string Plugin;
  std::string Name;
  std::string Username;
  std::string Password;
  long long Version;
  long long VersionApi;
  CHashList hlData;
};

%nodefaultctor CJsonArray;
class CJsonArray : public CNBase {
 public:
  ~CJsonArray();
  int GetSize() const;
  %newobject GetShareConfig;
  CJShareConfig *GetShareConfig(int index) const;
};

%nodefaultctor CJsonConfigArray;
class CJsonConfigArray : public CJsonArray {
 public:
  ~CJsonConfigArray();
};
