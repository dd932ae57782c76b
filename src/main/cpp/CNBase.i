// SWIG view of CNBase and CNRef (CNBase.h): reference counting only; no constructor or destructor reaches Java.
%nodefaultctor CNBase;
class CNBase {
 public:
  int AddRef();
  int Release();
 protected:
  virtual ~CNBase();
};

%nodefaultctor CNRef;
class CNRef {
 public:
  int AddRef();
  int Release();
 protected:
  virtual ~CNRef();
};
