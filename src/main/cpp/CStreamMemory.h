// CStreamMemory and CStreamPtrMemory: growable in-memory streams.
#pragma once
#include <vector>

#include "CStreamBase.h"

class CStreamMemory : public CStreamBase {
 public:
  CStreamMemory() = default;
  ~CStreamMemory() override = default;

  bool IsOpen() const override { return true; }
  int64_t Read(void *dst, size_t n) override;
  int64_t Write(const void *src, size_t n) override;
  int64_t GetPos() const override { return m_pos; }
  bool SetPos(int64_t pos) override;
  int64_t GetSize() const override { return int64_t(m_data.size()); }
  bool SetSize(int64_t size) override;

  const std::vector<unsigned char> &Data() const { return m_data; }

 protected:
  std::vector<unsigned char> m_data;
  int64_t m_pos = 0;
};

// A memory stream that can start from a copy of existing bytes (Attach), position 0.
class CStreamPtrMemory : public CStreamMemory {
 public:
  CStreamPtrMemory() = default;
  ~CStreamPtrMemory() override = default;
  void Attach(const void *data, size_t size);
};
