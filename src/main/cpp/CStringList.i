// SWIG view of CStringList (CStringList.h): the members cloudJNI declares.
class CStringList : public CNBase {
 public:
  CStringList();
  ~CStringList();
  std::string GetAt(int index) const;
  int GetSize() const;
  std::string Combine() const;
  int Add(const std::string &s);
  int Split(const std::string &s);
  void RemoveAll();
};
