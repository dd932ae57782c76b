// CStreamMemory: a byte vector and a position.
#include "CStreamMemory.h"

#include <algorithm>
#include <cstring>

int64_t CStreamMemory::Read(void *dst, size_t n) {
  int64_t size = GetSize();
  if (m_pos >= size || n == 0) return 0;
  size_t take = size_t(std::min<int64_t>(int64_t(n), size - m_pos));
  std::memcpy(dst, m_data.data() + m_pos, take);
  m_pos += int64_t(take);
  return int64_t(take);
}

int64_t CStreamMemory::Write(const void *src, size_t n) {
  if (n == 0) return 0;
  size_t end = size_t(m_pos) + n;
  if (end > m_data.size()) m_data.resize(end);  // a gap after SetPos past the end becomes zeros
  std::memcpy(m_data.data() + m_pos, src, n);
  m_pos = int64_t(end);
  return int64_t(n);
}

bool CStreamMemory::SetPos(int64_t pos) {
  if (pos < 0) return false;
  m_pos = pos;
  return true;
}

bool CStreamMemory::SetSize(int64_t size) {
  if (size < 0) return false;
  m_data.resize(size_t(size));
  return true;
}

void CStreamPtrMemory::Attach(const void *data, size_t size) {
  const unsigned char *p = static_cast<const unsigned char *>(data);
  m_data.assign(p, p + size);
  m_pos = 0;
}
