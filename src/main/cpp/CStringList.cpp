// CStringList: a vector of strings.
#include "CStringList.h"

std::string CStringList::GetAt(int index) const {
  return index >= 0 && index < GetSize() ? m_items[size_t(index)] : std::string();
}

std::string CStringList::Combine() const {
  std::string out;
  for (size_t i = 0; i < m_items.size(); ++i) {
    if (i) out += ',';
    out += m_items[i];
  }
  return out;
}

int CStringList::Add(const std::string &s) {
  m_items.push_back(s);
  return int(m_items.size()) - 1;
}

int CStringList::Split(const std::string &s) {
  if (s.empty()) return GetSize();
  size_t start = 0;
  for (;;) {
    size_t comma = s.find(',', start);
    m_items.push_back(s.substr(start, comma == std::string::npos ? std::string::npos : comma - start));
    if (comma == std::string::npos) break;
    start = comma + 1;
  }
  return GetSize();
}
