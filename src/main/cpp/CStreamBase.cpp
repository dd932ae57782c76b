// CStreamBase: the NSTRM_* Java calls over the C++ stream primitives.
#include "CStreamBase.h"

#include <algorithm>

#include "CloudConstants.h"

int CStreamBase::ReadBytes(CByteSpan buffer, int count, int &read) {
  read = 0;
  if (!IsOpen()) return NSTRM_ERR;
  if (!buffer.data || count <= 0) return NSTRM_BADPARAM;
  count = std::min(count, buffer.size);
  int64_t got = Read(buffer.data, size_t(count));
  if (got < 0) return NSTRM_ERR;
  read = int(got);
  return got > 0 ? NSTRM_OK : NSTRM_EOF;
}

int CStreamBase::WriteBytes(CByteSpan buffer, int count, int &written) {
  written = 0;
  if (!IsOpen()) return NSTRM_ERR;
  if (count < 0 || (count > 0 && !buffer.data)) return NSTRM_BADPARAM;
  count = std::min(count, buffer.size);
  if (count == 0) return NSTRM_OK;
  int64_t put = Write(buffer.data, size_t(count));
  if (put < 0) return NSTRM_ERR;
  written = int(put);
  return put == count ? NSTRM_OK : NSTRM_ERR;
}

int CStreamBase::SeekBytes(int offset, short origin, int &newPos) {
  newPos = IsOpen() ? int(GetPos()) : 0;
  if (!IsOpen()) return NSTRM_ERR;
  int64_t base;
  switch (origin) {
    case NFILE_BEGIN: base = 0; break;
    case NFILE_CURRENT: base = GetPos(); break;
    case NFILE_END: base = GetSize(); break;
    default: return NSTRM_BADPARAM;
  }
  int64_t pos = base + offset;
  if (pos < 0 || pos > INT32_MAX) return NSTRM_BADPARAM;
  if (!SetPos(pos)) return NSTRM_ERR;
  newPos = int(pos);
  return NSTRM_OK;
}

int CStreamBase::SetSizeBytes(int size) {
  if (!IsOpen()) return NSTRM_ERR;
  if (size < 0) return NSTRM_BADPARAM;
  if (!SetSize(size)) return NSTRM_ERR;
  if (GetPos() > size) SetPos(size);
  return NSTRM_OK;
}

bool CStreamBase::ReadAll(std::string &out) {
  if (!IsOpen()) return false;
  char buf[16384];
  for (;;) {
    int64_t got = Read(buf, sizeof buf);
    if (got < 0) return false;
    if (got == 0) return true;
    out.append(buf, size_t(got));
  }
}

bool CStreamBase::WriteAll(const std::string &data) {
  if (!IsOpen()) return false;
  return data.empty() || Write(data.data(), data.size()) == int64_t(data.size());
}
