// CStringList: an ordered list of strings; Split/Combine use ',' as the separator.
#pragma once
#include <string>
#include <vector>

#include "CNBase.h"

class CStringList : public CNBase {
 public:
  CStringList() = default;
  ~CStringList() override = default;

  std::string GetAt(int index) const;  // "" out of range
  int GetSize() const { return int(m_items.size()); }
  std::string Combine() const;         // items joined with ','
  int Add(const std::string &s);       // returns the new index
  int Split(const std::string &s);     // appends the ','-separated parts of s ("" adds nothing); returns the size
  void RemoveAll() { m_items.clear(); }

  const std::vector<std::string> &Items() const { return m_items; }

 private:
  std::vector<std::string> m_items;
};
