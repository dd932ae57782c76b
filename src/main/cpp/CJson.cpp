// The JSON forms of the flight cloud's records (field names in CCloud.h).
#include "CJson.h"

#include <nlohmann/json.hpp>

#include "COudieRpc.h"

using nlohmann::json;

namespace {

bool Parse(const std::string &text, json &j) {
  j = json::parse(text, nullptr, false);
  return !j.is_discarded() && j.is_object();
}

void GetStr(const json &j, const char *key, std::string &out) {
  auto it = j.find(key);
  if (it == j.end() || it->is_null()) return;
  if (it->is_string()) out = it->get<std::string>();
  else out = it->dump();
}

void GetInt(const json &j, const char *key, long long &out) {
  auto it = j.find(key);
  if (it == j.end()) return;
  if (it->is_number_integer() || it->is_number_unsigned()) out = it->get<long long>();
  else if (it->is_number_float()) out = (long long)it->get<double>();
  else if (it->is_string()) {
    try { out = std::stoll(it->get<std::string>()); } catch (...) {}
  }
}

}  // namespace

std::string CJsonBase::ToJson() const { return json{{"id", Id}}.dump(); }

bool CJsonBase::FromJson(const std::string &text) {
  json j;
  if (!Parse(text, j)) return false;
  GetInt(j, "id", Id);
  return true;
}

std::string CJAccount::ToJson() const {
  json j{{"id", Id}, {"account_id", AccountId}, {"email", Email}, {"first_name", FirstName}, {"last_name", LastName}};
  if (!Password.empty()) j["password"] = Password;
  return j.dump();
}

bool CJAccount::FromJson(const std::string &text) {
  json j;
  if (!Parse(text, j)) return false;
  GetInt(j, "id", Id);
  GetStr(j, "account_id", AccountId);
  GetStr(j, "email", Email);
  GetStr(j, "first_name", FirstName);
  GetStr(j, "last_name", LastName);
  return true;
}

std::string CJAsset::ToJson() const {
  return json{{"id", Id}, {"name", Name}, {"type", AssetType}, {"tags", Tags}, {"owner", Owner}}.dump();
}

bool CJAsset::FromJson(const std::string &text) {
  json j;
  if (!Parse(text, j)) return false;
  GetInt(j, "id", Id);
  GetStr(j, "name", Name);
  GetStr(j, "type", AssetType);
  GetStr(j, "tags", Tags);
  GetInt(j, "owner", Owner);
  return true;
}

std::string CJFileDetail::ToJson() const {
  json j{{"id", Id}, {"asset", AssetId}, {"uri", Uri}, {"format", Format}, {"hash", Hash}, {"size", Size}};
  if (Time.valid) j["time"] = COudieRpc::FormatIso8601(Time.millis / 1000);
  return j.dump();
}

bool CJFileDetail::FromJson(const std::string &text) {
  json j;
  if (!Parse(text, j)) return false;
  GetInt(j, "id", Id);
  GetInt(j, "asset", AssetId);
  GetStr(j, "uri", Uri);
  GetStr(j, "format", Format);
  GetStr(j, "hash", Hash);
  GetInt(j, "size", Size);
  std::string time;
  GetStr(j, "time", time);
  int64_t ms = 0;
  if (!time.empty() && COudieRpc::ParseIso8601(time, ms)) {
    Time.millis = ms;
    Time.valid = true;
  }
  return true;
}

std::string CJShareConfig::ToJson() const {
  json data = json::object();
  for (const auto &item : hlData.Items()) data[item.key] = item.value;
  return json{{"id", Id},
              {"plugin", Plugin},
              {"name", Name},
              {"username", Username},
              {"password", Password},
              {"config", Config},
              {"version", Version},
              {"version_api", VersionApi},
              {"data", data}}
      .dump();
}

bool CJShareConfig::FromJson(const std::string &text) {
  json j;
  if (!Parse(text, j)) return false;
  GetInt(j, "id", Id);
  GetStr(j, "plugin", Plugin);
  GetStr(j, "name", Name);
  GetStr(j, "username", Username);
  GetStr(j, "password", Password);
  GetStr(j, "config", Config);
  GetInt(j, "version", Version);
  GetInt(j, "version_api", VersionApi);
  auto it = j.find("data");
  if (it != j.end() && it->is_object()) {
    hlData.RemoveAll();
    for (auto kv = it->begin(); kv != it->end(); ++kv)
      hlData.Add(kv.key(), kv.value().is_string() ? kv.value().get<std::string>() : kv.value().dump());
  }
  return true;
}

CJShareConfig *CJsonArray::GetShareConfig(int index) const {
  auto *config = dynamic_cast<CJShareConfig *>(At(index));
  return config ? new CJShareConfig(*config) : nullptr;
}
