// SWIG view of CSSpot and its records (CSSpot.h): the members the Java calls.
// ICloudSecrets: see CCloud.i.
class ICloudSecrets;

%nodefaultctor CJsonSSpotBase;
%nodefaultdtor CJsonSSpotBase;
class CJsonSSpotBase : public CNRef {
};

class CJContest : public CJsonSSpotBase {
 public:
  CJContest();
  ~CJContest();
  long long Id;
};

// An Object argument reaches C++ with the call's JNIEnv, for calls back into it.
%typemap(jni) CJavaCallback "jobject"
%typemap(jtype) CJavaCallback "Object"
%typemap(jstype) CJavaCallback "Object"
%typemap(javain) CJavaCallback "$javainput"
%typemap(in) CJavaCallback %{ $1.env = jenv; $1.object = $input; %}

class CSSpot : public CNBase {
 public:
  CSSpot(ICloudSecrets *clouds);
  ~CSSpot();
  bool UploadFileProgress(CJContest *contest, const std::string &file_name, const std::string &file_id,
                          const std::string &additional_data, CStreamBase *file_data, std::string &OUTPUT,
                          int &OUTPUT, std::string &OUTPUT, CJavaCallback callback);
};
