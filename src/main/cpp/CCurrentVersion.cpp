// The versions document (CURRENT_VERSIONS_URL), this library's own JSON: one object per product key,
//   {"OUDIE": {"version": "6.30", "date": "2024-03-01", "url": "https://..."}, "OUDIE3": {...}, "OUDIEIGC": {...}}
// "version" is required (a string, or a number taken as written); "date" and "url" are optional strings.
#include "CCurrentVersion.h"

#include <nlohmann/json.hpp>

#include <cctype>
#include <cstdlib>

namespace {

std::string Text(const nlohmann::json &v) {
  if (v.is_string()) return v.get<std::string>();
  if (v.is_number()) return v.dump();
  return std::string();
}

bool SameKey(const std::string &a, const std::string &b) {
  if (a.size() != b.size()) return false;
  for (size_t i = 0; i < a.size(); ++i)
    if (std::toupper(static_cast<unsigned char>(a[i])) != std::toupper(static_cast<unsigned char>(b[i]))) return false;
  return true;
}

}  // namespace

void CCurrentVersion::Clear() {
  csVersion.clear();
  dVersion = 0;
  csDate.clear();
  csUrl.clear();
}

bool CCurrentVersion::FromDocument(const std::string &json, const std::string &key) {
  Clear();
  try {
    nlohmann::json doc = nlohmann::json::parse(json, nullptr, false);
    if (doc.is_discarded() || !doc.is_object() || key.empty()) return false;
    auto entry = doc.find(key);
    if (entry == doc.end())  // keys are upper case; accept another case too
      for (auto it = doc.begin(); it != doc.end(); ++it)
        if (SameKey(it.key(), key)) { entry = it; break; }
    if (entry == doc.end() || !entry->is_object()) return false;
    auto version = entry->find("version");
    if (version == entry->end()) return false;
    std::string text = Text(*version);
    if (text.empty()) return false;
    csVersion = text;
    char *end = nullptr;
    double d = std::strtod(csVersion.c_str(), &end);
    dVersion = (end && end != csVersion.c_str()) ? d : 0;
    auto date = entry->find("date");
    if (date != entry->end()) csDate = Text(*date);
    auto url = entry->find("url");
    if (url != entry->end()) csUrl = Text(*url);
    return true;
  } catch (...) {
    Clear();
    return false;
  }
}
