// SWIG view of CHashList and CExHashList (CHashList.h): the members cloudJNI declares.
class CHashList : public CNBase {
 public:
  CHashList();
  ~CHashList();
  int Add(const std::string &key, const std::string &value);
  std::string GetKey(int index) const;
  int GetSize() const;
  std::string GetValue(const std::string &key) const;
  std::string GetValue(int index) const;
  void RemoveAll();
};

class CExHashList : public CHashList {
 public:
  CExHashList();
  ~CExHashList();
  bool GetSelected(int index) const;
  int GetNextSelectedIndex(int after = -1) const;
  void SetSelected(int index, bool selected);
};
