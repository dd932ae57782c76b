// SWIG view of CFlightInfoWrap and CFlightInfoData (CFlightInfo.h): the members cloudJNI declares that the app calls.
class CFlightInfoData {
 public:
  ~CFlightInfoData();
  std::string Glider;
  std::string Cnumber;
  std::string FirstFix;
  std::string LastFix;
  std::string TakeoffLanding;
};

%nodefaultctor CFlightInfoWrap;
%nodefaultdtor CFlightInfoWrap;
class CFlightInfoWrap {
 public:
  %newobject GetFlightInfo;
  static CFlightInfoData *GetFlightInfo(const std::string &fileName);
  static std::string ReadIMGData(const std::string &fileName);
};
