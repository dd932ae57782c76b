// CHashList and CExHashList: a vector of items, searched linearly (the lists are small).
#include "CHashList.h"

int CHashList::Add(const std::string &key, const std::string &value) {
  m_items.push_back(Item{key, value, false});
  return int(m_items.size()) - 1;
}

std::string CHashList::GetKey(int index) const {
  return index >= 0 && index < GetSize() ? m_items[size_t(index)].key : std::string();
}

std::string CHashList::GetValue(const std::string &key) const {
  int i = Find(key);
  return i >= 0 ? m_items[size_t(i)].value : std::string();
}

std::string CHashList::GetValue(int index) const {
  return index >= 0 && index < GetSize() ? m_items[size_t(index)].value : std::string();
}

int CHashList::Find(const std::string &key) const {
  for (size_t i = 0; i < m_items.size(); ++i)
    if (m_items[i].key == key) return int(i);
  return -1;
}

void CHashList::Set(const std::string &key, const std::string &value) {
  int i = Find(key);
  if (i >= 0) m_items[size_t(i)].value = value;
  else Add(key, value);
}

bool CHashList::RemoveAt(int index) {
  if (index < 0 || index >= GetSize()) return false;
  m_items.erase(m_items.begin() + index);
  return true;
}

bool CExHashList::GetSelected(int index) const {
  return index >= 0 && index < GetSize() && m_items[size_t(index)].selected;
}

void CExHashList::SetSelected(int index, bool selected) {
  if (index >= 0 && index < GetSize()) m_items[size_t(index)].selected = selected;
}

int CExHashList::GetNextSelectedIndex(int after) const {
  for (int i = after < -1 ? 0 : after + 1; i < GetSize(); ++i)
    if (m_items[size_t(i)].selected) return i;
  return -1;
}
