// CStreamFile: a file stream (POSIX descriptor) opened with an NFF_* mode.
#pragma once
#include <string>

#include "CStreamBase.h"

class CStreamFile : public CStreamBase {
 public:
  // NFF_READ: existing file, read-only. NFF_READWRITE: read/write, created if missing, not truncated.
  // NFF_WRITE: created or truncated, read/write. Always constructs; IsOpen tells whether it worked.
  CStreamFile(const std::string &fileName, unsigned int mode);
  ~CStreamFile() override;

  bool IsOpen() const override { return m_fd >= 0; }
  int64_t Read(void *dst, size_t n) override;
  int64_t Write(const void *src, size_t n) override;
  int64_t GetPos() const override { return m_pos; }
  bool SetPos(int64_t pos) override;
  int64_t GetSize() const override;
  bool SetSize(int64_t size) override;

  const std::string &GetFileName() const { return m_name; }

 private:
  CStreamFile(const CStreamFile &) = delete;
  CStreamFile &operator=(const CStreamFile &) = delete;
  std::string m_name;
  int m_fd = -1;
  int64_t m_pos = 0;
};
