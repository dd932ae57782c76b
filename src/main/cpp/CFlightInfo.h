// CFlightInfoWrap: what the app shows of an IGC flight file (CFlightInfoData: pilot, glider, competition number,
// first/last fix, take-off/landing) and the photo records this library keeps in it.
//
// Photo records (this library's own) are IGC L records, one per photo sent to the cloud:
//   LLCUIMG<HHmmss>=<image file name>     (HHmmss: UTC time the photo was taken)
// written before the first G (security) record, or at the end when there is none.
#pragma once
#include <string>
#include <utility>
#include <vector>

class CFlightInfoData {
 public:
  CFlightInfoData() = default;
  ~CFlightInfoData() = default;

  std::string Pilot;         // HFPLT
  std::string Glider;        // HFGTY
  std::string Registration;  // HFGID
  std::string Cnumber;       // HFCID
  // UTC date and time of the first / last B record, "YYYY-MM-DDThh:mm:ssZ" ("" without fixes or HFDTE date).
  std::string FirstFix;
  std::string LastFix;
  // "<take-off>;<landing>" in the same form, or "" when no take-off was detected: the flight is the span from the first
  // to the last run of fixes in which the glider moves at 5 m/s or more over the ground for at least 30 s.
  std::string TakeoffLanding;
};

class CFlightInfoWrap {
 public:
  // A new CFlightInfoData (the caller owns it; fields "" for an unreadable file). Never null.
  static CFlightInfoData *GetFlightInfo(const std::string &fileName);
  // The photo records as "HHmmss=name,HHmmss=name" ("" when none or unreadable).
  static std::string ReadIMGData(const std::string &fileName);
  // Adds photo records (time, name) not already there; false when the file cannot be read or written.
  static bool AddImages(const std::string &fileName, const std::vector<std::pair<std::string, std::string>> &images);
};
