// CExchange: each upload is one multipart/form-data POST through CWebRequest (so OUDIELIVE_WEB applies);
// the platform's answer becomes CExControls. The request fields and the answers are given per platform below.
#include "CExchange.h"

#include <zlib.h>

#include <cstdio>
#include <ctime>
#include <nlohmann/json.hpp>
#include <random>

#include "CStreamBase.h"
#include "CStreamFile.h"
#include "CTrace.h"
#include "CWebRequest.h"
#include "CloudConstants.h"

#include "CJson.h"

const char *const ID_XCGLOBE = "xcglobe";
const char *const ID_XCSOAR = "xcsoar";
const char *const ID_XCONTEST = "xcontest";
const char *const ID_OLC = "olc";
const char *const ID_DHVXC = "dhvxc";
const char *const XCGLOBE_GLIDER_TYPE = "xcglobe_glider_type";
const char *const XCGLOBE_GLIDER = "xcglobe_glider";
const char *const XCONTEST_GLIDER_NAME = "xcontest_glider_name";
const char *const XCONTEST_FAI_CLASS = "xcontest_fai_class";
const char *const OLC_GLIDER_TYPE = "olc_glider_type";
const char *const DHVXC_CLASS = "dhvxc_class";
const char *const DHVXC_CERTIFICATION = "dhvxc_certification";
const char *const DHVXC_START = "dhvxc_start";
const char *const DHVXC_GLIDER = "dhvxc_glider";
const char *const DHVXC_BRAND = "dhvxc_brand";

#define XCGLOBE_UPLOAD_URL "https://xcglobe.com/api/upload"
#define XCONTEST_UPLOAD_URL "https://www.xcontest.org/api/flights"
#define OLC_UPLOAD_URL URL_OLCBASE "secure/flightupload.html"
#define DHVXC_UPLOAD_URL "https://de.dhv-xc.de/api/flights/upload"

CExControl *CExControls::GetControl(int index) const {
  return index >= 0 && index < GetSize() ? new CExControl(*m_items[size_t(index)]) : nullptr;
}

CExControl &CExControls::Add(const CExControl &control) {
  m_items.push_back(new CExControl(control));
  return *m_items.back();
}

void CExControls::RemoveAll() {
  for (CExControl *c : m_items) c->Release();
  m_items.clear();
}

namespace {

using nlohmann::json;

std::string Setting(const CHashList *settings, const char *key) { return settings ? settings->GetValue(key) : std::string(); }

std::string BaseName(const std::string &path) {
  size_t slash = path.find_last_of('/');
  return slash == std::string::npos ? path : path.substr(slash + 1);
}

// The whole stream from its start; "" for a null or closed stream.
std::string ReadStream(CStreamBase *stream) {
  std::string data;
  if (stream && stream->IsOpen() && stream->SetPos(0)) stream->ReadAll(data);
  return data;
}

std::string ReadFile(const std::string &path) {
  CStreamFile file(path, NFF_READ);
  return ReadStream(&file);
}

// The name the flight file has on the phone (a file stream's), else fallback.
std::string StreamName(CStreamBase *stream, const std::string &fallback) {
  CStreamFile *file = dynamic_cast<CStreamFile *>(stream);
  return file && !file->GetFileName().empty() ? BaseName(file->GetFileName()) : fallback;
}

class Multipart {
 public:
  Multipart() {
    std::random_device rd;
    char buf[40];
    std::snprintf(buf, sizeof buf, "----OudieLive%08x%08x", unsigned(rd()), unsigned(rd()));
    m_boundary = buf;
  }
  void Field(const std::string &name, const std::string &value) {
    m_body += "--" + m_boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n" + value + "\r\n";
  }
  void File(const std::string &name, const std::string &fileName, const std::string &type, const std::string &data) {
    m_body += "--" + m_boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName +
              "\"\r\nContent-Type: " + type + "\r\n\r\n" + data + "\r\n";
  }
  std::string ContentType() const { return "multipart/form-data; boundary=" + m_boundary; }
  std::string Body() const { return m_body + "--" + m_boundary + "--\r\n"; }

 private:
  std::string m_boundary;
  std::string m_body;
};

bool Post(const char *what, const std::string &url, const Multipart &form, CWebResponse &response) {
  CWebRequest request;
  bool made = request.Post(url, form.ContentType(), form.Body(), response);
  CTrace::Logf("CExchange - %s upload: %s", what,
               made ? ("HTTP " + std::to_string(response.status)).c_str() : response.error.c_str());
  return made;
}

std::string Unreachable(const std::string &url, const CWebResponse &r) {
  return "Cannot reach " + url + ": " + (r.error.empty() ? std::string("no answer") : r.error);
}

json ParseJson(const CWebResponse &r) { return json::parse(r.body, nullptr, false); }

std::string JsonText(const json &j, const char *key) {
  if (!j.is_object() || !j.contains(key)) return std::string();
  const json &v = j[key];
  if (v.is_string()) return v.get<std::string>();
  if (v.is_null()) return std::string();
  return v.dump();
}

// A plain error as control 0.
void AddError(CExControls *controls, int code, const std::string &errors) {
  if (!controls) return;
  CExControl c;
  c.Code = code;
  c.Errors = errors;
  controls->Add(c);
}

// ---- Zip (stored entries) for OLC.

void Put16(std::string &s, unsigned v) {
  s += char(v & 0xff);
  s += char((v >> 8) & 0xff);
}
void Put32(std::string &s, unsigned long v) {
  Put16(s, unsigned(v & 0xffff));
  Put16(s, unsigned((v >> 16) & 0xffff));
}

std::string Zip(const std::vector<std::pair<std::string, std::string>> &files) {
  std::time_t now = std::time(nullptr);
  std::tm tm{};
  gmtime_r(&now, &tm);
  unsigned dosTime = unsigned((tm.tm_hour << 11) | (tm.tm_min << 5) | (tm.tm_sec / 2));
  unsigned dosDate = unsigned(((tm.tm_year - 80) << 9) | ((tm.tm_mon + 1) << 5) | tm.tm_mday);
  std::string out, central;
  for (const auto &f : files) {
    unsigned long crc = crc32(0L, reinterpret_cast<const Bytef *>(f.second.data()), uInt(f.second.size()));
    unsigned long offset = out.size();
    std::string common;
    Put16(common, 20);  // version needed
    Put16(common, 0);   // flags
    Put16(common, 0);   // stored
    Put16(common, dosTime);
    Put16(common, dosDate);
    Put32(common, crc);
    Put32(common, f.second.size());
    Put32(common, f.second.size());
    Put16(common, unsigned(f.first.size()));
    Put16(common, 0);  // extra
    Put32(out, 0x04034b50);
    out += common + f.first + f.second;
    Put32(central, 0x02014b50);
    Put16(central, 20);  // made by
    central += common;
    Put16(central, 0);  // comment
    Put16(central, 0);  // disk
    Put16(central, 0);  // internal attributes
    Put32(central, 0);  // external attributes
    Put32(central, offset);
    central += f.first;
  }
  unsigned long centralOffset = out.size();
  out += central;
  Put32(out, 0x06054b50);
  Put16(out, 0);
  Put16(out, 0);
  Put16(out, unsigned(files.size()));
  Put16(out, unsigned(files.size()));
  Put32(out, central.size());
  Put32(out, centralOffset);
  Put16(out, 0);
  return out;
}

bool WriteFile(const std::string &path, const std::string &data) {
  CStreamFile file(path, NFF_WRITE);
  return file.IsOpen() && file.WriteAll(data);
}

std::string XmlEscape(const std::string &s) {
  std::string out;
  for (char c : s) {
    switch (c) {
      case '&': out += "&amp;"; break;
      case '<': out += "&lt;"; break;
      case '>': out += "&gt;"; break;
      case '"': out += "&quot;"; break;
      default: out += c;
    }
  }
  return out;
}

CExControl::cType TypeOf(const std::string &t) {
  if (t == "text") return CExControl::TYPE_TEXT;
  if (t == "logical") return CExControl::TYPE_LOGICAL;
  if (t == "one") return CExControl::TYPE_CHOOSE_ONE;
  if (t == "more") return CExControl::TYPE_CHOOSE_MORE;
  if (t == "text_one") return CExControl::TYPE_TEXT_CHOOSE_ONE;
  if (t == "file") return CExControl::TYPE_FILE;
  return CExControl::TYPE_UNKNOWN;
}

}  // namespace

// XCGlobe. Sent: username, password, gtype, glider, note, agent and the IGC as file "igc".
// Answer (JSON): {"ok":true,"link":url} or {"ok":false,"field":F,"message":text}, F one of login,
// glider, gtype, igc, file, duplicate -> Code 1..6 (the form field to mark). Always one control:
// Errors "" and Label = the flight's link on success.
bool CExchange::UploadToXCGlobe(CHashList *settings, CStreamBase *stream, CExControls *controls) {
  Multipart form;
  for (const char *key : {"username", "password", "gtype", "glider", "note", "agent"}) form.Field(key, Setting(settings, key));
  form.File("igc", StreamName(stream, "flight.igc"), "application/octet-stream", ReadStream(stream));
  CWebResponse r;
  CExControl c;
  bool ok = false;
  if (!Post("XCGlobe", XCGLOBE_UPLOAD_URL, form, r)) {
    c.Errors = Unreachable(XCGLOBE_UPLOAD_URL, r);
  } else {
    json j = ParseJson(r);
    if (j.is_object() && j.value("ok", false)) {
      ok = true;
      c.Label = JsonText(j, "link");
    } else if (j.is_object()) {
      static const char *const fields[] = {"login", "glider", "gtype", "igc", "file", "duplicate"};
      std::string field = JsonText(j, "field");
      for (int i = 0; i < 6; ++i)
        if (field == fields[i]) c.Code = i + 1;
      c.Errors = JsonText(j, "message");
      if (c.Errors.empty()) c.Errors = "XCGlobe refused the flight (HTTP " + std::to_string(r.status) + ")";
    } else {
      c.Errors = "XCGlobe answered HTTP " + std::to_string(r.status);
    }
  }
  if (controls) controls->Add(c);
  return ok;
}

// XContest. Sent: every setting as a field, except flight[tracklog] (the path), whose place the IGC
// takes as a file. Answer (JSON): {"ok":true,"link":url} -> true, no controls;
// {"ok":false,"code":N<0,"message":text} -> one control (Code N, Errors text);
// {"ok":false,"questions":[{"name","label","nameId","type","error","options":[{"key","value","selected"}]}]}
// -> one control per question, Code >= 0 (its position), type text/logical/one/more/text_one/file.
bool CExchange::UploadToXContest(CHashList *settings, CStreamBase *stream, CExControls *controls) {
  Multipart form;
  std::string path = Setting(settings, "flight[tracklog]");
  if (settings) {
    for (const CHashList::Item &item : settings->Items())
      if (item.key != "flight[tracklog]") form.Field(item.key, item.value);
  }
  form.File("flight[tracklog]", StreamName(stream, BaseName(path)), "application/octet-stream", ReadStream(stream));
  CWebResponse r;
  if (!Post("XContest", XCONTEST_UPLOAD_URL, form, r)) {
    AddError(controls, -1, Unreachable(XCONTEST_UPLOAD_URL, r));
    return false;
  }
  json j = ParseJson(r);
  if (!j.is_object()) {
    AddError(controls, -1, "XContest answered HTTP " + std::to_string(r.status));
    return false;
  }
  if (j.value("ok", false)) return true;
  if (j.contains("questions") && j["questions"].is_array() && !j["questions"].empty()) {
    int n = 0;
    for (const json &q : j["questions"]) {
      CExControl c;
      c.Code = n++;
      c.Name = JsonText(q, "name");
      c.Label = JsonText(q, "label");
      c.NameId = JsonText(q, "nameId");
      c.Type = TypeOf(JsonText(q, "type"));
      c.Errors = JsonText(q, "error");
      if (q.contains("options") && q["options"].is_array()) {
        for (const json &o : q["options"]) {
          int i = c.Options.Add(JsonText(o, "key"), JsonText(o, "value"));
          c.Options.SetSelected(i, o.is_object() && o.value("selected", false));
        }
      }
      if (controls) controls->Add(c);
    }
    return false;
  }
  int code = j.contains("code") && j["code"].is_number_integer() ? j["code"].get<int>() : -1;
  AddError(controls, code < 0 ? code : -1, JsonText(j, "message"));
  return false;
}

// OLC. Settings zip_path, igc_path, xml_path, flight_type, upload_software_version, form_login_pilot;
// no stream. Written: xml_path = <olcupload><pilot/><type/><software/><igc>file name</igc></olcupload>,
// zip_path = a zip (stored) of the IGC and index.xml. Sent: login, type, software and the zip as
// "file". Answer: HTTP 200 "OK <claim id>" -> true, one control NameId "flight", Label = the id (the
// claim link's parameter); else control 0 carries the server's text (HTML) and Code = the HTTP status
// (-1 when nothing was sent).
bool CExchange::UploadToOLC(CHashList *settings, CStreamBase *, CExControls *controls) {
  std::string igcPath = Setting(settings, "igc_path");
  std::string zipPath = Setting(settings, "zip_path");
  std::string xmlPath = Setting(settings, "xml_path");
  std::string igc = ReadFile(igcPath);
  if (igc.empty()) {
    AddError(controls, -1, "Cannot read the flight " + igcPath);
    return false;
  }
  std::string xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<olcupload><pilot>" +
                    XmlEscape(Setting(settings, "form_login_pilot")) + "</pilot><type>" +
                    XmlEscape(Setting(settings, "flight_type")) + "</type><software>" +
                    XmlEscape(Setting(settings, "upload_software_version")) + "</software><igc>" +
                    XmlEscape(BaseName(igcPath)) + "</igc></olcupload>\n";
  std::string zip = Zip({{BaseName(igcPath), igc}, {"index.xml", xml}});
  if ((!xmlPath.empty() && !WriteFile(xmlPath, xml)) || (!zipPath.empty() && !WriteFile(zipPath, zip))) {
    AddError(controls, -1, "Cannot write the OLC upload files");
    return false;
  }
  Multipart form;
  form.Field("login", Setting(settings, "form_login_pilot"));
  form.Field("type", Setting(settings, "flight_type"));
  form.Field("software", Setting(settings, "upload_software_version"));
  form.File("file", zipPath.empty() ? "flight.zip" : BaseName(zipPath), "application/zip", zip);
  CWebResponse r;
  if (!Post("OLC", OLC_UPLOAD_URL, form, r)) {
    AddError(controls, -1, Unreachable(OLC_UPLOAD_URL, r));
    return false;
  }
  if (r.status == 200 && r.body.compare(0, 3, "OK ") == 0) {
    CExControl c;
    c.NameId = "flight";
    c.Label = r.body.substr(3);
    while (!c.Label.empty() && (c.Label.back() == '\n' || c.Label.back() == '\r' || c.Label.back() == ' '))
      c.Label.pop_back();
    if (controls) controls->Add(c);
    return true;
  }
  AddError(controls, r.status, r.body.empty() ? "OLC answered HTTP " + std::to_string(r.status) : r.body);
  return false;
}

// DHV-XC. Sent: user, pass, klasse, gliderCertCategory, startType, glider, gliderBrandID, comments and
// the IGC as file "igc" (named after file_path). Answer (JSON): {"success":bool,"message":text}; the
// message (HTML allowed, may be "") goes to control 0's Errors either way.
bool CExchange::UploadToDHVXC(CHashList *settings, CStreamBase *stream, CExControls *controls) {
  Multipart form;
  for (const char *key : {"user", "pass", "klasse", "gliderCertCategory", "startType", "glider", "gliderBrandID", "comments"})
    form.Field(key, Setting(settings, key));
  form.File("igc", StreamName(stream, BaseName(Setting(settings, "file_path"))), "application/octet-stream", ReadStream(stream));
  CWebResponse r;
  if (!Post("DHV-XC", DHVXC_UPLOAD_URL, form, r)) {
    AddError(controls, -1, Unreachable(DHVXC_UPLOAD_URL, r));
    return false;
  }
  json j = ParseJson(r);
  if (!j.is_object()) {
    AddError(controls, r.status, "DHV-XC answered HTTP " + std::to_string(r.status));
    return false;
  }
  bool ok = j.value("success", false);
  AddError(controls, ok ? 0 : r.status, JsonText(j, "message"));
  return ok;
}

ePlatformStatus CExchange::CheckPlatformStatus(const CJShareConfig *config, int localVersion) {
  if (!config || localVersion <= 0) return SC_DISABLED;
  if (config->VersionApi > (long long)localVersion) return SC_NEEDS_UPDATE;
  return SC_ENABLED;
}
