// CJRpcArray: a thread-safe list of RPC data objects; it stores copies and hands out copies.
#pragma once
#include <mutex>
#include <vector>

#include "CNBase.h"

class CJRpcBase;
class CJOudieDevice;
class CJRpcParam;
class CJRpcUploadResult;

class CJRpcArray : public CNBase {
 public:
  CJRpcArray() = default;
  CJRpcArray(const CJRpcArray &other);
  CJRpcArray &operator=(const CJRpcArray &other);
  ~CJRpcArray() override;

  int GetSize() const;
  void RemoveAll();
  void RemoveAt(int index);

  // Java calls: Add/Insert/Set store a copy (null is ignored); Get* return a new copy the caller
  // owns, or null when index is out of range or the element has another type.
  int AddRpcParam(const CJRpcParam *param);
  void InsertRpcParam(int index, const CJRpcParam *param);
  void SetRpcParam(int index, const CJRpcParam *param);
  CJRpcParam *GetRpcParam(int index) const;
  int AddUploadResult(const CJRpcUploadResult *result);
  CJRpcUploadResult *GetUploadResult(int index) const;
  CJOudieDevice *GetOudieDevice(int index) const;

  // C++: any element type. Add returns the new index (-1 for null).
  int Add(const CJRpcBase *item);
  // Copy of the list with one reference taken on each element (Release each when done).
  std::vector<CJRpcBase *> Snapshot() const;
  // Removes element index without freeing it and returns it (the caller owns that reference).
  CJRpcBase *Detach(int index);
  // Replaces element index by item (which this array now owns); the old one is returned, not freed.
  CJRpcBase *Replace(int index, CJRpcBase *item);

 private:
  template <class T> T *CopyAt(int index) const;
  mutable std::mutex m_lock;
  std::vector<CJRpcBase *> m_items;  // one reference each
};
