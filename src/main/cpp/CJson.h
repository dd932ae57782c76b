// CJsonBase and the flight cloud's records (CJAccount, CJAsset, CJFileDetail, CJShareConfig) with the arrays that hold them
// (CJsonArray, CJsonConfigArray). Each record reads and writes its JSON form (the cloud API's, see CCloud.h).
#pragma once
#include <memory>
#include <string>
#include <vector>

#include "CHashList.h"
#include "CNBase.h"

// A point in time as the records keep it: milliseconds since 1970-01-01T00:00:00Z; valid false = unset.
struct CJsonTime {
  long long millis = 0;
  bool valid = false;
};

class CJsonBase : public CNRef {
 public:
  CJsonBase() = default;
  CJsonBase(const CJsonBase &o) : CNRef(), Id(o.Id) {}
  ~CJsonBase() override = default;

  long long Id = 0;  // the server's id, 0 while unknown

  // JSON text of the record / fill from JSON text (fields absent keep their value); false for text that is no JSON object.
  virtual std::string ToJson() const;
  virtual bool FromJson(const std::string &json);
};

class CJAccount : public CJsonBase {
 public:
  std::string AccountId;
  std::string Email;
  std::string FirstName;
  std::string LastName;
  std::string Password;

  std::string ToJson() const override;
  bool FromJson(const std::string &json) override;
};

class CJAsset : public CJsonBase {
 public:
  std::string Name;
  std::string AssetType;  // MIME type, e.g. application/vnd.flight+igc
  std::string Tags;       // ','-separated
  long long Owner = 0;    // the owning account's id

  std::string ToJson() const override;
  bool FromJson(const std::string &json) override;
};

class CJFileDetail : public CJsonBase {
 public:
  long long AssetId = 0;
  std::string Uri;
  std::string Format;
  std::string Hash;  // lower-case hex SHA-256 of the file
  long long Size = 0;
  CJsonTime Time;    // the file's time

  std::string ToJson() const override;
  bool FromJson(const std::string &json) override;
};

// A platform the account shares flights to, with the credentials and form values it remembers.
class CJShareConfig : public CJsonBase {
 public:
  CJShareConfig() = default;
  CJShareConfig(const CJShareConfig &) = default;
  std::string Plugin;    // platform id (cloud.getID_*)
  std::string Name;      // display name
  std::string Username;
  std::string Password;
  std::string Config;    // the platform's own settings (JSON text), as the cloud gives them
  long long Version = 0;
  long long VersionApi = 0;
  CHashList hlData;      // remembered form values, key -> value

  std::string ToJson() const override;
  bool FromJson(const std::string &json) override;
};

class CJsonArray : public CNBase {
 public:
  CJsonArray() = default;
  ~CJsonArray() override = default;

  int GetSize() const { return int(m_items.size()); }
  // A new copy of element i that the caller owns; null when out of range or of another type.
  CJShareConfig *GetShareConfig(int index) const;

  // C++: takes ownership.
  void Add(CJsonBase *item) { m_items.emplace_back(item); }
  CJsonBase *At(int index) const { return index >= 0 && index < GetSize() ? m_items[index].get() : nullptr; }

 private:
  struct Releaser {
    void operator()(CJsonBase *p) const { if (p) p->Release(); }
  };
  std::vector<std::unique_ptr<CJsonBase, Releaser>> m_items;
};

class CJsonConfigArray : public CJsonArray {
 public:
  CJsonConfigArray() = default;
  ~CJsonConfigArray() override = default;
};
