// SWIG view of CCloud and ICloudSecrets (CCloud.h, ICloudSecrets.h): the members cloudJNI declares that the app calls.
// The progress object (Object): its boolean TransferProgress(long done, long total) is called on the uploading thread.
%typemap(jni) const CProgressFn & "jobject"
%typemap(jtype) const CProgressFn & "Object"
%typemap(jstype) const CProgressFn & "Object"
%typemap(javain) const CProgressFn & "$javainput"
%typemap(in) const CProgressFn & (CProgressFn temp) %{
  temp = cloud_jni_progress(jenv, $input);
  $1 = &temp;
%}

%{
// A CProgressFn that calls the Java object's TransferProgress(JJ)Z (nothing for null or a missing method).
static CProgressFn cloud_jni_progress(JNIEnv *jenv, jobject target) {
  if (!target) return CProgressFn();
  jclass cls = jenv->GetObjectClass(target);
  jmethodID m = cls ? jenv->GetMethodID(cls, "TransferProgress", "(JJ)Z") : 0;
  if (cls) jenv->DeleteLocalRef(cls);
  if (!m) {
    jenv->ExceptionClear();
    return CProgressFn();
  }
  return [jenv, target, m](long long done, long long total) {
    jenv->CallBooleanMethod(target, m, (jlong)done, (jlong)total);
    if (jenv->ExceptionCheck()) jenv->ExceptionClear();
  };
}
%}

%nodefaultctor ICloudSecrets;
class ICloudSecrets {
 protected:
  virtual ~ICloudSecrets();
};
ICloudSecrets *CreateNewCloudSecrets();

class CCloud : public CNBase {
 public:
  CCloud(const std::string &sUrl, const std::string &sPrefix, ICloudSecrets *pSecrets);
  ~CCloud();
  bool Login(const std::string &sLogin, const std::string &sPassword, int &OUTPUT, int &OUTPUT, std::string &OUTPUT);
  void Logout();
  bool GetMe(CJAccount *pFullAccount, int &OUTPUT, std::string &OUTPUT);
  bool CreateAsset(CJAccount *pAccount, CJAsset *pAsset, int &OUTPUT, std::string &OUTPUT);
  bool GetAsset(CJAsset *pAsset, int &OUTPUT, std::string &OUTPUT);
  bool CreateFileDetail(CJAsset *pAsset, CJFileDetail *pFile, int &OUTPUT, std::string &OUTPUT);
  bool UploadFileProgress(CJFileDetail *pFile, const std::string &sToken, CStreamBase *pPendingMetadata,
                          CStreamBase *pSourceFile, int &OUTPUT, std::string &OUTPUT, const CProgressFn &onProgress);
  %newobject GetShareConfigs;
  CJsonConfigArray *GetShareConfigs(CJAccount *pAccount, int &OUTPUT, std::string &OUTPUT);
  bool UpdateShareConfig(CJShareConfig *pShareConfig, int &OUTPUT, std::string &OUTPUT);
  bool UploadImages(CJAccount *pAccount, CHashList *pImages, const std::string &sProduct, int &OUTPUT, std::string &OUTPUT);
  bool MetadataToCache(long long lId, CJAsset *pAsset, CJFileDetail *pFile, CStreamBase *pMetadata);
  bool MetadataFromCache(long long &OUTPUT, CJAsset *pAsset, CJFileDetail *pFile, bool bIsDesktop, CStreamBase *pMetadata);
};
