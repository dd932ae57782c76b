// CStreamBase: abstract byte stream with a position (the Java-facing *Bytes calls are built on five virtuals).
#pragma once
#include <cstddef>
#include <cstdint>
#include <string>

#include "CNBase.h"
#include "CloudTypes.h"

class CStreamBase : public CNBase {
 public:
  virtual bool IsOpen() const = 0;

  // Java calls. Results are NSTRM_*: ReadBytes gives NSTRM_OK whenever at least one byte was read
  // (a short last block included) and NSTRM_EOF when nothing is left. count is clamped to the array.
  int ReadBytes(CByteSpan buffer, int count, int &read);
  int WriteBytes(CByteSpan buffer, int count, int &written);
  // origin NFILE_BEGIN / NFILE_CURRENT / NFILE_END; newPos receives the position.
  int SeekBytes(int offset, short origin, int &newPos);
  // Truncates or zero-extends; the position is kept, but never past the new end.
  int SetSizeBytes(int size);

  // C++ primitives. Read/Write return the byte count, or -1 on error.
  virtual int64_t Read(void *dst, size_t n) = 0;
  virtual int64_t Write(const void *src, size_t n) = 0;
  virtual int64_t GetPos() const = 0;
  virtual bool SetPos(int64_t pos) = 0;  // pos >= 0; past the end is allowed (a write fills the gap with zeros)
  virtual int64_t GetSize() const = 0;   // -1 when not open
  virtual bool SetSize(int64_t size) = 0;

  // Helpers: everything from the position to the end, appended to out; write a whole string.
  bool ReadAll(std::string &out);
  bool WriteAll(const std::string &data);

 protected:
  CStreamBase() = default;
  ~CStreamBase() override = default;
};
