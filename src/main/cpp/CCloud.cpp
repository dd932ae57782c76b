// CCloud: the flight cloud client (API in CCloud.h) and CreateNewCloudSecrets.
#include "CCloud.h"

#include <zlib.h>

#include <cstdio>
#include <fstream>
#include <nlohmann/json.hpp>
#include <sstream>

#include "CFlightInfo.h"
#include "CHashList.h"
#include "CSha256.h"
#include "CStreamBase.h"
#include "CTrace.h"
#include "CWebRequest.h"
#include "ICloudSecrets.h"

using nlohmann::json;

namespace {

class CAppCloudSecrets : public ICloudSecrets {
 public:
  std::string ClientId() const override { return "oudielive-android"; }
  std::string ClientSecret() const override { return "oudielive-android-client"; }
};

// The "error" of a JSON error answer, else a short text of the status.
std::string ErrorOf(const CWebResponse &r) {
  if (!r.performed) return r.error.empty() ? std::string("no answer") : r.error;
  json j = json::parse(r.body, nullptr, false);
  if (!j.is_discarded() && j.is_object()) {
    auto it = j.find("error");
    if (it != j.end() && it->is_string()) return it->get<std::string>();
  }
  return "HTTP " + std::to_string(r.status);
}

std::string BaseName(const std::string &path) {
  size_t slash = path.find_last_of('/');
  return slash == std::string::npos ? path : path.substr(slash + 1);
}

bool Gzip(const std::string &in, std::string &out) {
  z_stream z{};
  if (deflateInit2(&z, Z_DEFAULT_COMPRESSION, Z_DEFLATED, 15 + 16, 8, Z_DEFAULT_STRATEGY) != Z_OK) return false;
  out.resize(deflateBound(&z, in.size()) + 32);
  z.next_in = (Bytef *)in.data();
  z.avail_in = uInt(in.size());
  z.next_out = (Bytef *)&out[0];
  z.avail_out = uInt(out.size());
  int rc = deflate(&z, Z_FINISH);
  out.resize(z.total_out);
  deflateEnd(&z);
  return rc == Z_STREAM_END;
}

}  // namespace

ICloudSecrets *CreateNewCloudSecrets() { return new CAppCloudSecrets(); }

CCloud::CCloud(const std::string &url, const std::string &prefix, ICloudSecrets *secrets) : m_secrets(secrets) {
  m_base = url;
  while (!m_base.empty() && m_base.back() == '/') m_base.pop_back();
  if (!prefix.empty()) m_base += (prefix[0] == '/' ? "" : "/") + prefix;
  while (!m_base.empty() && m_base.back() == '/') m_base.pop_back();
  if (m_secrets) m_secrets->AddRef();
}

CCloud::~CCloud() {
  if (m_secrets) m_secrets->Release();
}

std::string CCloud::Token() const {
  std::lock_guard<std::mutex> g(m_lock);
  return m_token;
}

bool CCloud::IsLoggedIn() const { return !Token().empty(); }

bool CCloud::Call(const std::string &method, const std::string &path, const std::string &body,
                  const std::string &contentType, const std::string &extraHeaders, CWebResponse &response,
                  int &httpStatus, std::string &message) {
  CWebRequest request;
  std::string token = Token();
  if (!token.empty()) request.AddHeader("Authorization", "Bearer " + token);
  if (!contentType.empty()) request.AddHeader("Content-Type", contentType);
  request.AddHeader("Accept", "application/json");
  request.AddHeaderLines(extraHeaders);
  request.Perform(method, m_base + path, body, response);
  httpStatus = response.performed ? response.status : 0;
  message = response.Ok() ? std::string() : ErrorOf(response);
  if (!response.Ok()) CTrace::Logf("CCloud - %s %s: %d %s", method.c_str(), path.c_str(), httpStatus, message.c_str());
  return response.Ok();
}

bool CCloud::Login(const std::string &login, const std::string &password, int &userId, int &httpStatus,
                   std::string &message) {
  Logout();
  userId = 0;
  std::string form = "grant_type=password&username=" + CWebRequest::UrlEncode(login) + "&password=" + CWebRequest::UrlEncode(password);
  if (m_secrets)
    form += "&client_id=" + CWebRequest::UrlEncode(m_secrets->ClientId()) + "&client_secret=" + CWebRequest::UrlEncode(m_secrets->ClientSecret());
  CWebResponse r;
  if (!Call("POST", "/oauth/token", form, "application/x-www-form-urlencoded", std::string(), r, httpStatus, message))
    return false;
  json j = json::parse(r.body, nullptr, false);
  if (j.is_discarded() || !j.is_object() || !j.contains("access_token") || !j["access_token"].is_string()) {
    message = "bad token answer";
    return false;
  }
  long long id = 0;
  if (j.contains("user_id") && j["user_id"].is_number_integer()) id = j["user_id"].get<long long>();
  {
    std::lock_guard<std::mutex> g(m_lock);
    m_token = j["access_token"].get<std::string>();
    m_userId = id;
  }
  userId = int(id > 0 ? id : 1);
  return true;
}

void CCloud::Logout() {
  std::lock_guard<std::mutex> g(m_lock);
  m_token.clear();
  m_userId = 0;
}

bool CCloud::GetMe(CJAccount *account, int &httpStatus, std::string &message) {
  if (!IsLoggedIn()) {
    httpStatus = -2;
    message = "not logged in";
    return false;
  }
  CWebResponse r;
  if (!Call("GET", "/me", std::string(), std::string(), std::string(), r, httpStatus, message)) return false;
  if (account && !account->FromJson(r.body)) {
    message = "bad account answer";
    return false;
  }
  return true;
}

bool CCloud::CreateAsset(CJAccount *account, CJAsset *asset, int &httpStatus, std::string &message) {
  if (!asset) {
    httpStatus = 0;
    message = "no asset";
    return false;
  }
  if (account && account->Id > 0) asset->Owner = account->Id;
  CWebResponse r;
  if (!Call("POST", "/assets", asset->ToJson(), "application/json", std::string(), r, httpStatus, message))
    return false;
  asset->FromJson(r.body);
  return true;
}

bool CCloud::GetAsset(CJAsset *asset, int &httpStatus, std::string &message) {
  if (!asset || asset->Id <= 0) {
    httpStatus = 0;
    message = "no asset id";
    return false;
  }
  CWebResponse r;
  if (!Call("GET", "/assets/" + std::to_string(asset->Id), std::string(), std::string(), std::string(), r, httpStatus,
            message))
    return false;
  asset->FromJson(r.body);
  return true;
}

bool CCloud::CreateFileDetail(CJAsset *asset, CJFileDetail *file, int &httpStatus, std::string &message) {
  if (!asset || !file || asset->Id <= 0) {
    httpStatus = 0;
    message = "no asset id";
    return false;
  }
  file->AssetId = asset->Id;
  CWebResponse r;
  if (!Call("POST", "/assets/" + std::to_string(asset->Id) + "/files", file->ToJson(), "application/json",
            std::string(), r, httpStatus, message))
    return false;
  file->FromJson(r.body);
  return true;
}

bool CCloud::UploadFileProgress(CJFileDetail *file, const std::string &fileName, CStreamBase *source,
                                CStreamBase *compressed, int &httpStatus, std::string &message,
                                const CProgressFn &progress) {
  httpStatus = 0;
  if (!file || file->Id <= 0) {
    message = "no file detail id";
    return false;
  }
  std::string data;
  if (!source || !source->IsOpen() || !source->SetPos(0) || !source->ReadAll(data)) {
    message = "cannot read the file";
    return false;
  }
  CSha256 sha;
  sha.Update(data.data(), data.size());
  file->Hash = sha.Hex();
  file->Size = (long long)data.size();

  std::string gz;
  if (!Gzip(data, gz)) {
    message = "cannot compress the file";
    return false;
  }
  if (compressed && compressed->IsOpen()) {
    compressed->SetSize(0);
    compressed->SetPos(0);
    compressed->WriteAll(gz);
  }
  long long total = (long long)gz.size();
  if (progress) progress(0, total);
  std::string headers = "Content-Encoding: gzip\r\nX-File-Name: " + fileName + "\r\nX-Content-SHA256: " + file->Hash;
  std::string type = file->Format.empty() ? std::string("application/octet-stream") : file->Format;
  CWebResponse r;
  if (!Call("PUT", "/files/" + std::to_string(file->Id) + "/content", gz, type, headers, r, httpStatus, message))
    return false;
  file->FromJson(r.body);
  if (progress) progress(total, total);
  return true;
}

CJsonConfigArray *CCloud::GetShareConfigs(CJAccount * /*account*/, int &httpStatus, std::string &message) {
  CWebResponse r;
  if (!Call("GET", "/shareconfigs", std::string(), std::string(), std::string(), r, httpStatus, message)) return nullptr;
  json j = json::parse(r.body, nullptr, false);
  if (j.is_discarded() || !j.is_array()) {
    message = "bad share configs answer";
    return nullptr;
  }
  auto *array = new CJsonConfigArray();
  for (const auto &item : j) {
    auto *config = new CJShareConfig();
    if (config->FromJson(item.dump())) array->Add(config);
    else config->Release();
  }
  return array;
}

bool CCloud::UpdateShareConfig(CJShareConfig *config, int &httpStatus, std::string &message) {
  if (!config || config->Id <= 0) {
    httpStatus = 0;
    message = "no share config id";
    return false;
  }
  CWebResponse r;
  if (!Call("PUT", "/shareconfigs/" + std::to_string(config->Id), config->ToJson(), "application/json", std::string(),
            r, httpStatus, message))
    return false;
  config->FromJson(r.body);
  return true;
}

std::string CCloud::CloudMetadataPath(const std::string &flightPath) {
  size_t slash = flightPath.find_last_of('/');
  std::string dir = slash == std::string::npos ? std::string() : flightPath.substr(0, slash + 1);
  return dir + "." + BaseName(flightPath) + ".seeyou";
}

bool CCloud::UploadImages(CJAccount * /*account*/, CHashList *images, const std::string &igcPath, int &code,
                          std::string &message) {
  message.clear();
  if (!IsLoggedIn()) {
    code = -2;
    message = "not logged in";
    return false;
  }
  CJAsset asset;
  CJFileDetail file;
  long long owner = 0;
  {
    std::ifstream in(CloudMetadataPath(igcPath), std::ios::binary);
    std::stringstream buf;
    if (in) buf << in.rdbuf();
    json j = json::parse(buf.str(), nullptr, false);
    if (!in || j.is_discarded() || !j.is_object() || !j.contains("file") || !j["file"].is_object()) {
      code = -1;
      message = "cannot read the flight's cloud metadata";
      return false;
    }
    file.FromJson(j["file"].dump());
    if (j.contains("asset") && j["asset"].is_object()) asset.FromJson(j["asset"].dump());
    if (j.contains("owner") && j["owner"].is_number_integer()) owner = j["owner"].get<long long>();
  }
  (void)owner;
  if (file.Id <= 0) {
    code = -3;
    message = "no file detail id";
    return false;
  }

  std::vector<std::pair<std::string, std::string>> sent;
  for (int i = 0; images && i < images->GetSize(); ++i) {
    std::string time = images->GetKey(i), path = images->GetValue(i);
    std::ifstream in(path, std::ios::binary);
    if (!in) continue;  // a photo that went away is skipped
    std::stringstream buf;
    buf << in.rdbuf();
    CWebResponse r;
    int status = 0;
    std::string why;
    if (!Call("PUT", "/files/" + std::to_string(file.Id) + "/images/" + CWebRequest::UrlEncode(time), buf.str(), "image/jpeg",
              "X-File-Name: " + BaseName(path), r, status, why)) {
      code = status > 0 ? status : -4;
      message = why;
      if (!sent.empty()) CFlightInfoWrap::AddImages(igcPath, sent);
      return false;
    }
    sent.emplace_back(time, BaseName(path));
  }
  if (!sent.empty() && !CFlightInfoWrap::AddImages(igcPath, sent)) {
    code = -5;
    message = "cannot write the photo records into the flight";
    return false;
  }
  code = 0;
  return true;
}

bool CCloud::MetadataToCache(long long ownerId, CJAsset *asset, CJFileDetail *file, CStreamBase *stream) {
  if (!asset || !file || !stream || !stream->IsOpen()) return false;
  json j{{"owner", ownerId}, {"asset", json::parse(asset->ToJson())}, {"file", json::parse(file->ToJson())}};
  stream->SetSize(0);
  stream->SetPos(0);
  return stream->WriteAll(j.dump());
}

bool CCloud::MetadataFromCache(long long &ownerId, CJAsset *asset, CJFileDetail *file, bool /*desktop*/,
                               CStreamBase *stream) {
  ownerId = 0;
  std::string text;
  if (!stream || !stream->IsOpen() || !stream->SetPos(0) || !stream->ReadAll(text)) return false;
  json j = json::parse(text, nullptr, false);
  if (j.is_discarded() || !j.is_object() || !j.contains("asset") || !j.contains("file")) return false;
  if (j.contains("owner") && j["owner"].is_number_integer()) ownerId = j["owner"].get<long long>();
  if (asset && !asset->FromJson(j["asset"].dump())) return false;
  if (file && !file->FromJson(j["file"].dump())) return false;
  return true;
}
