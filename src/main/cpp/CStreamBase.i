// SWIG view of the streams (CStreamBase.h, CStreamMemory.h, CStreamFile.h): the members cloudJNI declares.
%nodefaultctor CStreamBase;
class CStreamBase : public CNBase {
 public:
  bool IsOpen() const;
  int ReadBytes(CByteSpan buffer, int nByteCount, int &OUTPUT);
  int WriteBytes(CByteSpan buffer, int nByteCount, int &OUTPUT);
  int SeekBytes(int nOffset, short nSeekType, int &OUTPUT);
  int SetSizeBytes(int nFinalSize);
 protected:
  ~CStreamBase();
};

class CStreamMemory : public CStreamBase {
 public:
  CStreamMemory();
  ~CStreamMemory();
};

class CStreamPtrMemory : public CStreamBase {
 public:
  CStreamPtrMemory();
  ~CStreamPtrMemory();
};

class CStreamFile : public CStreamBase {
 public:
  CStreamFile(const std::string &fileName, unsigned int mode);
  ~CStreamFile();
};
