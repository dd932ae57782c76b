// CCloud: the client of the flight cloud's REST API (login, account, assets and their files, images of a flight, share
// configs) over CWebRequest. One object keeps one session (token); all members are thread-safe.
//
// The API (base = the URL given to the constructor + prefix). Every call but the login sends
// "Authorization: Bearer <token>"; bodies are JSON (records as CJson.cpp writes them) unless said otherwise.
//   POST /oauth/token   form grant_type=password, username, password, client_id, client_secret
//                       -> 200 {"access_token","token_type","user_id"} | 400 {"error":"invalid_grant","error_description"}
//   GET  /me                        -> account {"id","account_id","email","first_name","last_name"}
//   POST /assets                    asset {"name","type","tags"} -> 201 asset {"id","owner",...}
//   GET  /assets/{id}               -> asset | 404
//   POST /assets/{id}/files         file {"format","time","size","hash"} -> 201 file {"id","asset","uri",...}
//   PUT  /files/{id}/content        the file, gzip (Content-Encoding: gzip), X-File-Name -> 200 file
//   PUT  /files/{id}/images/{HHmmss} a JPEG photo taken at that UTC time, X-File-Name -> 201 {"id","time","name"}
//   GET  /shareconfigs              -> [config {"id","plugin","name","username","password","config","version","version_api","data":{}}]
//   PUT  /shareconfigs/{id}         config -> 200 config
// An error answer is {"error","error_description"}; its "error" becomes the message.
#pragma once
#include <functional>
#include <mutex>
#include <string>

#include "CJson.h"
#include "CNBase.h"

class CHashList;
class CStreamBase;
class ICloudSecrets;
struct CWebResponse;

// Progress of a transfer: (bytes done, bytes in all).
typedef std::function<void(long long, long long)> CProgressFn;

class CCloud : public CNBase {
 public:
  // url: the API's base URL (no trailing '/'), prefix: a path put before every API path; secrets: AddRef'd, may be null.
  CCloud(const std::string &url, const std::string &prefix, ICloudSecrets *secrets);
  ~CCloud() override;

  // Password login; keeps the session. userId > 0 and httpStatus 200 on success; on failure userId 0, httpStatus the
  // server's (0 when none answered) and message its "error" (e.g. "invalid_grant") or why no server answered.
  bool Login(const std::string &login, const std::string &password, int &userId, int &httpStatus, std::string &message);
  void Logout();
  bool IsLoggedIn() const;

  // Each: true on a 2xx answer; httpStatus the answer's status (0: none, -2: not logged in), message "" or why.
  bool GetMe(CJAccount *account, int &httpStatus, std::string &message);
  bool CreateAsset(CJAccount *account, CJAsset *asset, int &httpStatus, std::string &message);
  bool GetAsset(CJAsset *asset, int &httpStatus, std::string &message);
  bool CreateFileDetail(CJAsset *asset, CJFileDetail *file, int &httpStatus, std::string &message);
  // Uploads `source` (from its start) as the content of `file`: gzip-compressed into `compressed` (truncated first),
  // then sent; file's Hash and Size are set from source. fileName is sent as X-File-Name.
  bool UploadFileProgress(CJFileDetail *file, const std::string &fileName, CStreamBase *source, CStreamBase *compressed,
                          int &httpStatus, std::string &message, const CProgressFn &progress);
  // A new array (caller owns) of the account's share configs; null on failure.
  CJsonConfigArray *GetShareConfigs(CJAccount *account, int &httpStatus, std::string &message);
  bool UpdateShareConfig(CJShareConfig *config, int &httpStatus, std::string &message);
  // Uploads photos of the flight whose IGC is at igcPath: images = UTC "HHmmss" -> JPEG path. The flight's file detail
  // comes from its cloud metadata (CloudMetadataPath); each photo sent is recorded in the IGC (CFlightInfoWrap::AddImage).
  // code: 0 OK, -1 metadata unreadable, -2 not logged in, -3 no file detail id, -4 no server answered,
  // -5 the IGC could not be updated, else the HTTP status of the failed upload.
  bool UploadImages(CJAccount *account, CHashList *images, const std::string &igcPath, int &code, std::string &message);

  // The cloud metadata of a local flight (owner account id, asset, file detail) as one JSON object
  // {"owner":id,"asset":{asset},"file":{file}} in a stream; MetadataFromCache reads it from the stream's start.
  bool MetadataToCache(long long ownerId, CJAsset *asset, CJFileDetail *file, CStreamBase *stream);
  bool MetadataFromCache(long long &ownerId, CJAsset *asset, CJFileDetail *file, bool desktop, CStreamBase *stream);
  // Where a flight's metadata is kept: ".<file name>.seeyou" in the flight's folder.
  static std::string CloudMetadataPath(const std::string &flightPath);

 private:
  CCloud(const CCloud &) = delete;
  CCloud &operator=(const CCloud &) = delete;
  // One API call: false when no server answered or the status is not 2xx (httpStatus and message set).
  bool Call(const std::string &method, const std::string &path, const std::string &body, const std::string &contentType,
            const std::string &extraHeaders, CWebResponse &response, int &httpStatus, std::string &message);
  std::string Token() const;

  std::string m_base;
  ICloudSecrets *m_secrets = nullptr;
  mutable std::mutex m_lock;
  std::string m_token;
  long long m_userId = 0;
};
