// CNBase and CNRef: the two reference-counted roots of the library's classes (a new object holds one reference).
#pragma once
#include <atomic>

// Java-owned objects are freed with delete by their delete_X; AddRef/Release serve shared C++ owners.
class CNBase {
 public:
  int AddRef() { return ++m_refs; }
  // Drops a reference and deletes the object at zero; returns the count left.
  int Release() {
    int left = --m_refs;
    if (left == 0) delete this;
    return left;
  }

 protected:
  CNBase() = default;
  CNBase(const CNBase &) : m_refs(1) {}
  CNBase &operator=(const CNBase &) { return *this; }
  virtual ~CNBase() = default;

 private:
  std::atomic<int> m_refs{1};
};

class CNRef {
 public:
  int AddRef() { return ++m_refs; }
  int Release() {
    int left = --m_refs;
    if (left == 0) delete this;
    return left;
  }

 protected:
  CNRef() = default;
  CNRef(const CNRef &) : m_refs(1) {}
  CNRef &operator=(const CNRef &) { return *this; }
  virtual ~CNRef() = default;

 private:
  std::atomic<int> m_refs{1};
};
