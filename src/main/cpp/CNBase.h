// CNBase and CNRef: the two reference-counted roots of the library's classes (a new object holds one reference).
#pragma once
#include <atomic>

// Java-owned objects are freed with delete by their delete_X; AddRef/Release serve shared C++ owners.
class CRefCount {
 public:
  int AddRef() { return ++m_refs; }
  // Drops a reference and deletes the object at zero; returns the count left.
  int Release() {
    int left = --m_refs;
    if (left == 0) delete this;
    return left;
  }

 protected:
  CRefCount() = default;
  CRefCount(const CRefCount &) : m_refs(1) {}
  CRefCount &operator=(const CRefCount &) { return *this; }
  virtual ~CRefCount() = default;

 private:
  std::atomic<int> m_refs{1};
};

class CNBase : public CRefCount {
 protected:
  CNBase() = default;
};

class CNRef : public CRefCount {
 protected:
  CNRef() = default;
};
