// CHashList and CExHashList: an ordered key/value list (duplicate keys allowed), the latter with a "selected" flag per entry.
#pragma once
#include <string>
#include <vector>

#include "CNBase.h"

class CHashList : public CNBase {
 public:
  struct Item {
    std::string key;
    std::string value;
    bool selected = false;
  };

  CHashList() = default;
  CHashList(const CHashList &) = default;
  CHashList &operator=(const CHashList &) = default;
  ~CHashList() override = default;

  // Appends; returns the new entry's index.
  int Add(const std::string &key, const std::string &value);
  int GetSize() const { return int(m_items.size()); }
  // "" when index is out of range / key absent (first match wins).
  std::string GetKey(int index) const;
  std::string GetValue(const std::string &key) const;
  std::string GetValue(int index) const;
  void RemoveAll() { m_items.clear(); }

  // C++ helpers.
  int Find(const std::string &key) const;  // index of the first match, -1 if none
  bool Has(const std::string &key) const { return Find(key) >= 0; }
  void Set(const std::string &key, const std::string &value);  // replace the first match or append
  bool RemoveAt(int index);
  const std::vector<Item> &Items() const { return m_items; }

 protected:
  std::vector<Item> m_items;
};

class CExHashList : public CHashList {
 public:
  CExHashList() = default;
  ~CExHashList() override = default;

  bool GetSelected(int index) const;
  void SetSelected(int index, bool selected);
  // The first selected index after `after` (-1: from the start), or -1.
  int GetNextSelectedIndex(int after = -1) const;
};
