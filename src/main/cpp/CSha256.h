// CSha256: SHA-256 (FIPS 180-4) computed incrementally; Hex() gives the lower-case digest text.
#pragma once
#include <cstddef>
#include <cstdint>
#include <string>

class CSha256 {
 public:
  CSha256();
  void Update(const void *data, size_t size);
  // Finishes the hash (call once) and returns 64 lower-case hex digits.
  std::string Hex();

 private:
  void Block(const unsigned char *p);
  uint32_t m_h[8];
  unsigned char m_buf[64];
  size_t m_used = 0;
  uint64_t m_bits = 0;
};
