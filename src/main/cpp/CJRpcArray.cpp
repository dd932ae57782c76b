// CJRpcArray: a vector of CJRpcBase references under a mutex.
#include "CJRpcArray.h"

#include "CJRpc.h"

CJRpcArray::CJRpcArray(const CJRpcArray &other) : CNBase(other) {
  for (CJRpcBase *item : other.Snapshot()) {
    m_items.push_back(item->Clone());
    item->Release();
  }
}

CJRpcArray &CJRpcArray::operator=(const CJRpcArray &other) {
  if (this == &other) return *this;
  std::vector<CJRpcBase *> copies;
  for (CJRpcBase *item : other.Snapshot()) {
    copies.push_back(item->Clone());
    item->Release();
  }
  std::vector<CJRpcBase *> old;
  {
    std::lock_guard<std::mutex> g(m_lock);
    old.swap(m_items);
    m_items.swap(copies);
  }
  for (CJRpcBase *item : old) item->Release();
  return *this;
}

CJRpcArray::~CJRpcArray() {
  for (CJRpcBase *item : m_items) item->Release();
}

int CJRpcArray::GetSize() const {
  std::lock_guard<std::mutex> g(m_lock);
  return int(m_items.size());
}

void CJRpcArray::RemoveAll() {
  std::vector<CJRpcBase *> old;
  {
    std::lock_guard<std::mutex> g(m_lock);
    old.swap(m_items);
  }
  for (CJRpcBase *item : old) item->Release();
}

void CJRpcArray::RemoveAt(int index) {
  CJRpcBase *item = Detach(index);
  if (item) item->Release();
}

int CJRpcArray::Add(const CJRpcBase *item) {
  if (!item) return -1;
  CJRpcBase *copy = item->Clone();
  std::lock_guard<std::mutex> g(m_lock);
  m_items.push_back(copy);
  return int(m_items.size()) - 1;
}

int CJRpcArray::AddRpcParam(const CJRpcParam *param) { return Add(param); }

int CJRpcArray::AddUploadResult(const CJRpcUploadResult *result) { return Add(result); }

void CJRpcArray::InsertRpcParam(int index, const CJRpcParam *param) {
  if (!param) return;
  CJRpcBase *copy = param->Clone();
  std::lock_guard<std::mutex> g(m_lock);
  if (index < 0) index = 0;
  if (index > int(m_items.size())) index = int(m_items.size());
  m_items.insert(m_items.begin() + index, copy);
}

void CJRpcArray::SetRpcParam(int index, const CJRpcParam *param) {
  if (!param) return;
  CJRpcBase *old = Replace(index, param->Clone());
  if (old) old->Release();
}

template <class T> T *CJRpcArray::CopyAt(int index) const {
  std::lock_guard<std::mutex> g(m_lock);
  if (index < 0 || index >= int(m_items.size())) return nullptr;
  const T *item = dynamic_cast<const T *>(m_items[size_t(index)]);
  return item ? new T(*item) : nullptr;
}

CJRpcParam *CJRpcArray::GetRpcParam(int index) const { return CopyAt<CJRpcParam>(index); }

CJRpcUploadResult *CJRpcArray::GetUploadResult(int index) const { return CopyAt<CJRpcUploadResult>(index); }

CJOudieDevice *CJRpcArray::GetOudieDevice(int index) const { return CopyAt<CJOudieDevice>(index); }

std::vector<CJRpcBase *> CJRpcArray::Snapshot() const {
  std::lock_guard<std::mutex> g(m_lock);
  for (CJRpcBase *item : m_items) item->AddRef();
  return m_items;
}

CJRpcBase *CJRpcArray::Detach(int index) {
  std::lock_guard<std::mutex> g(m_lock);
  if (index < 0 || index >= int(m_items.size())) return nullptr;
  CJRpcBase *item = m_items[size_t(index)];
  m_items.erase(m_items.begin() + index);
  return item;
}

CJRpcBase *CJRpcArray::Replace(int index, CJRpcBase *item) {
  std::lock_guard<std::mutex> g(m_lock);
  if (index < 0 || index >= int(m_items.size())) {
    if (item) item->Release();
    return nullptr;
  }
  CJRpcBase *old = m_items[size_t(index)];
  m_items[size_t(index)] = item;
  return old;
}
