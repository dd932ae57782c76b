// CFlightInfoWrap: IGC reading (H, B and L records) and the photo records (format in CFlightInfo.h).
#include "CFlightInfo.h"

#include <cmath>
#include <cstdio>
#include <fstream>
#include <sstream>

#include "COudieRpc.h"

namespace {

const char kImgRecord[] = "LLCUIMG";
const double kMoveSpeed = 5.0;   // m/s over the ground
const int kMoveSeconds = 30;     // a run of moving fixes this long is flight

struct Fix {
  long long t;  // seconds since the epoch (UTC)
  double lat, lon;
};

bool ReadLines(const std::string &path, std::vector<std::string> &lines) {
  std::ifstream in(path, std::ios::binary);
  if (!in) return false;
  std::string line;
  while (std::getline(in, line)) {
    if (!line.empty() && line.back() == '\r') line.pop_back();
    lines.push_back(line);
  }
  return true;
}

std::string HeaderValue(const std::string &line) {
  size_t colon = line.find(':');
  std::string v = colon == std::string::npos ? line.substr(5) : line.substr(colon + 1);
  size_t b = v.find_first_not_of(" \t");
  size_t e = v.find_last_not_of(" \t");
  return b == std::string::npos ? std::string() : v.substr(b, e - b + 1);
}

bool Digits(const std::string &s, size_t pos, size_t n, int &out) {
  if (pos + n > s.size()) return false;
  out = 0;
  for (size_t i = pos; i < pos + n; ++i) {
    if (s[i] < '0' || s[i] > '9') return false;
    out = out * 10 + (s[i] - '0');
  }
  return true;
}

// Days since the epoch of a civil date.
long long DaysFromCivil(int y, int m, int d) {
  y -= m <= 2;
  long long era = (y >= 0 ? y : y - 399) / 400;
  unsigned yoe = unsigned(y - era * 400);
  unsigned doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
  unsigned doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
  return era * 146097 + (long long)doe - 719468;
}

double Distance(const Fix &a, const Fix &b) {
  const double r = 6371000.0, k = M_PI / 180.0;
  double dlat = (b.lat - a.lat) * k, dlon = (b.lon - a.lon) * k;
  double h = std::sin(dlat / 2) * std::sin(dlat / 2) +
             std::cos(a.lat * k) * std::cos(b.lat * k) * std::sin(dlon / 2) * std::sin(dlon / 2);
  return 2 * r * std::asin(std::sqrt(std::min(1.0, h)));
}

}  // namespace

CFlightInfoData *CFlightInfoWrap::GetFlightInfo(const std::string &fileName) {
  auto *info = new CFlightInfoData();
  std::vector<std::string> lines;
  if (!ReadLines(fileName, lines)) return info;

  long long day = -1;  // days since the epoch of HFDTE
  std::vector<Fix> fixes;
  long long lastSecOfDay = -1, dayOffset = 0;
  for (const std::string &line : lines) {
    if (line.compare(0, 5, "HFDTE") == 0) {
      size_t p = 5;
      while (p < line.size() && (line[p] < '0' || line[p] > '9')) ++p;
      int dd, mm, yy;
      if (Digits(line, p, 2, dd) && Digits(line, p + 2, 2, mm) && Digits(line, p + 4, 2, yy))
        day = DaysFromCivil(yy < 80 ? 2000 + yy : 1900 + yy, mm, dd);
    } else if (line.compare(0, 5, "HFPLT") == 0) {
      info->Pilot = HeaderValue(line);
    } else if (line.compare(0, 5, "HFGTY") == 0) {
      info->Glider = HeaderValue(line);
    } else if (line.compare(0, 5, "HFGID") == 0) {
      info->Registration = HeaderValue(line);
    } else if (line.compare(0, 5, "HFCID") == 0) {
      info->Cnumber = HeaderValue(line);
    } else if (line.size() >= 24 && line[0] == 'B') {
      // B HHMMSS DDMMmmm N DDDMMmmm E ...
      int h, mi, s, latD, latM, lonD, lonM;
      if (!Digits(line, 1, 2, h) || !Digits(line, 3, 2, mi) || !Digits(line, 5, 2, s) || !Digits(line, 7, 2, latD) ||
          !Digits(line, 9, 5, latM) || !Digits(line, 15, 3, lonD) || !Digits(line, 18, 5, lonM))
        continue;
      long long sec = h * 3600 + mi * 60 + s;
      if (lastSecOfDay >= 0 && sec + 12 * 3600 < lastSecOfDay) dayOffset += 86400;  // past midnight
      lastSecOfDay = sec;
      Fix f;
      f.t = sec + dayOffset;
      f.lat = (latD + latM / 60000.0) * (line[14] == 'S' ? -1 : 1);
      f.lon = (lonD + lonM / 60000.0) * (line[23] == 'W' ? -1 : 1);
      fixes.push_back(f);
    }
  }
  if (fixes.empty() || day < 0) return info;
  long long base = day * 86400;
  info->FirstFix = COudieRpc::FormatIso8601(base + fixes.front().t);
  info->LastFix = COudieRpc::FormatIso8601(base + fixes.back().t);

  // Runs of moving segments; the flight spans from the first long run's start to the last one's end.
  long long takeoff = -1, landing = -1;
  size_t runStart = 0;
  bool inRun = false;
  for (size_t i = 0; i + 1 <= fixes.size(); ++i) {
    bool moving = false;
    if (i + 1 < fixes.size()) {
      long long dt = fixes[i + 1].t - fixes[i].t;
      moving = dt > 0 && Distance(fixes[i], fixes[i + 1]) / double(dt) >= kMoveSpeed;
    }
    if (moving && !inRun) {
      inRun = true;
      runStart = i;
    } else if (!moving && inRun) {
      inRun = false;
      if (fixes[i].t - fixes[runStart].t >= kMoveSeconds) {
        if (takeoff < 0) takeoff = fixes[runStart].t;
        landing = fixes[i].t;
      }
    }
  }
  if (takeoff >= 0 && landing > takeoff)
    info->TakeoffLanding = COudieRpc::FormatIso8601(base + takeoff) + ";" + COudieRpc::FormatIso8601(base + landing);
  return info;
}

std::string CFlightInfoWrap::ReadIMGData(const std::string &fileName) {
  std::vector<std::string> lines;
  if (!ReadLines(fileName, lines)) return std::string();
  std::string out;
  const size_t n = sizeof(kImgRecord) - 1;
  for (const std::string &line : lines) {
    if (line.compare(0, n, kImgRecord) != 0 || line.find('=') == std::string::npos) continue;
    if (!out.empty()) out += ',';
    out += line.substr(n);
  }
  return out;
}

bool CFlightInfoWrap::AddImages(const std::string &fileName,
                                const std::vector<std::pair<std::string, std::string>> &images) {
  std::ifstream in(fileName, std::ios::binary);
  if (!in) return false;
  std::stringstream buf;
  buf << in.rdbuf();
  in.close();
  std::string text = buf.str();
  std::string existing = "," + ReadIMGData(fileName) + ",";

  std::string records;
  for (const auto &img : images) {
    std::string entry = img.first + "=" + img.second;
    if (existing.find("," + entry + ",") != std::string::npos) continue;
    existing += entry + ",";
    records += std::string(kImgRecord) + entry + "\r\n";
  }
  if (records.empty()) return true;

  // Before the first G record (a line starting with 'G'), else at the end.
  size_t pos = 0, insert = std::string::npos;
  while (pos < text.size()) {
    if (text[pos] == 'G') {
      insert = pos;
      break;
    }
    size_t nl = text.find('\n', pos);
    if (nl == std::string::npos) break;
    pos = nl + 1;
  }
  if (insert == std::string::npos) {
    if (!text.empty() && text.back() != '\n') text += "\r\n";
    text += records;
  } else {
    text.insert(insert, records);
  }

  std::string tmp = fileName + ".tmp";
  {
    std::ofstream out(tmp, std::ios::binary | std::ios::trunc);
    if (!out) return false;
    out << text;
    if (!out.good()) return false;
  }
  return std::rename(tmp.c_str(), fileName.c_str()) == 0;
}
