// CStreamFile: pread/pwrite at an own position, so the descriptor's offset is never shared state.
#include "CStreamFile.h"

#include <fcntl.h>
#include <sys/stat.h>
#include <unistd.h>

#include <cerrno>

#include "CloudConstants.h"

CStreamFile::CStreamFile(const std::string &fileName, unsigned int mode) : m_name(fileName) {
  int flags;
  switch (mode) {
    case NFF_READ: flags = O_RDONLY; break;
    case NFF_READWRITE: flags = O_RDWR | O_CREAT; break;
    case NFF_WRITE: flags = O_RDWR | O_CREAT | O_TRUNC; break;
    default:  // NFILE_* access flags
      flags = (mode & NFILE_WRITEACCESS) ? O_RDWR | O_CREAT : O_RDONLY;
      if (mode & NFILE_CREATENEW) flags |= O_CREAT | O_TRUNC;
      break;
  }
  if (!fileName.empty()) m_fd = ::open(fileName.c_str(), flags | O_CLOEXEC, 0644);
}

CStreamFile::~CStreamFile() {
  if (m_fd >= 0) ::close(m_fd);
}

int64_t CStreamFile::Read(void *dst, size_t n) {
  if (m_fd < 0) return -1;
  size_t done = 0;
  while (done < n) {
    ssize_t r = ::pread(m_fd, static_cast<char *>(dst) + done, n - done, off_t(m_pos + int64_t(done)));
    if (r < 0 && errno == EINTR) continue;
    if (r < 0) return done ? int64_t(done) : -1;
    if (r == 0) break;
    done += size_t(r);
  }
  m_pos += int64_t(done);
  return int64_t(done);
}

int64_t CStreamFile::Write(const void *src, size_t n) {
  if (m_fd < 0) return -1;
  size_t done = 0;
  while (done < n) {
    ssize_t w = ::pwrite(m_fd, static_cast<const char *>(src) + done, n - done, off_t(m_pos + int64_t(done)));
    if (w < 0 && errno == EINTR) continue;
    if (w <= 0) break;
    done += size_t(w);
  }
  m_pos += int64_t(done);
  return done == n ? int64_t(done) : (done ? int64_t(done) : -1);
}

bool CStreamFile::SetPos(int64_t pos) {
  if (m_fd < 0 || pos < 0) return false;
  m_pos = pos;
  return true;
}

int64_t CStreamFile::GetSize() const {
  struct stat st;
  if (m_fd < 0 || ::fstat(m_fd, &st) != 0) return -1;
  return int64_t(st.st_size);
}

bool CStreamFile::SetSize(int64_t size) {
  return m_fd >= 0 && size >= 0 && ::ftruncate(m_fd, off_t(size)) == 0;
}
