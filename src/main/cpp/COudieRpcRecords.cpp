// COudieRpc records: encoders/decoders of SERN, CALL, RSPN, EROR and DTTM (format in COudieRpc.h), key/value text, SHA-256 of a stream.
#include <zlib.h>

#include <cstdio>
#include <cstdlib>
#include <cstring>
#include <ctime>

#include "CHashList.h"
#include "CJRpc.h"
#include "COudieRpc.h"
#include "CSha256.h"
#include "CStreamBase.h"
#include "CloudConstants.h"
#include "CloudTypes.h"

namespace {

constexpr uint32_t kMaxRaw = 256u << 20;  // refuse to inflate a content announced larger than this

void PutU32(std::string &b, uint32_t v) {
  char c[4] = {char(v >> 24), char(v >> 16), char(v >> 8), char(v)};
  b.append(c, 4);
}

void PutStr(std::string &b, const std::string &s) {
  PutU32(b, uint32_t(s.size()));
  b += s;
}

// Reads a record body front to back; every getter fails (and keeps failing) past the end.
struct Reader {
  const std::string &b;
  size_t p = 0;
  bool U32(uint32_t &v) {
    if (b.size() - p < 4) return false;
    const unsigned char *u = reinterpret_cast<const unsigned char *>(b.data()) + p;
    v = uint32_t(u[0]) << 24 | uint32_t(u[1]) << 16 | uint32_t(u[2]) << 8 | u[3];
    p += 4;
    return true;
  }
  bool Str(std::string &s) {
    uint32_t n;
    if (!U32(n) || b.size() - p < n) return false;
    s.assign(b, p, n);
    p += n;
    return true;
  }
  bool Byte(uint8_t &v) {
    if (p >= b.size()) return false;
    v = uint8_t(b[p++]);
    return true;
  }
};

bool WriteRecord(CStreamBase *stream, const char *tag, const std::string &body) {
  if (!stream || !stream->IsOpen() || body.size() > UINT32_MAX) return false;
  std::string rec(tag, RPC_PROTOCOL_TAG_LENGH);
  PutU32(rec, uint32_t(body.size()));
  rec += body;
  return stream->WriteAll(rec);
}

// Reads the record at the position; on failure (or, with `want`, another tag) the position is restored.
bool ReadRecord(CStreamBase *stream, std::string &tag, std::string &body, const char *want = nullptr) {
  if (!stream || !stream->IsOpen()) return false;
  int64_t start = stream->GetPos();
  int64_t left = stream->GetSize() - start;
  unsigned char head[RPC_PROTOCOL_TAG_LENGH + RPC_PROTOCOL_LENGHT_LENGH];
  bool ok = left >= int64_t(sizeof head) && stream->Read(head, sizeof head) == int64_t(sizeof head);
  if (ok) {
    tag.assign(reinterpret_cast<char *>(head), RPC_PROTOCOL_TAG_LENGH);
    uint32_t n = uint32_t(head[4]) << 24 | uint32_t(head[5]) << 16 | uint32_t(head[6]) << 8 | head[7];
    ok = (!want || tag == want) && int64_t(n) <= left - int64_t(sizeof head);
    if (ok) {
      body.resize(n);
      ok = n == 0 || stream->Read(&body[0], n) == int64_t(n);
    }
  }
  if (!ok) stream->SetPos(start);
  return ok;
}

// Puts the position back to where a record started (its header and body were read).
void Unread(CStreamBase *stream, const std::string &body) {
  stream->SetPos(stream->GetPos() - int64_t(body.size()) - RPC_PROTOCOL_TAG_LENGH - RPC_PROTOCOL_LENGHT_LENGH);
}

// Body of a CALL or RSPN: flags, then the content (compressed above the threshold when allowed).
bool EncodeKeyed(const std::string &header, const CHashList &values, bool allowZlib, std::string &body) {
  std::string content;
  PutStr(content, header);
  PutU32(content, uint32_t(values.GetSize()));
  for (const CHashList::Item &item : values.Items()) {
    PutStr(content, item.key);
    PutStr(content, item.value);
  }
  body.clear();
  if (!allowZlib || content.size() <= RPC_ZLIB_THRESHOLD) {
    body += char(0);
    body += content;
    return true;
  }
  uLongf packed = compressBound(uLong(content.size()));
  std::string z(packed, '\0');
  if (compress2(reinterpret_cast<Bytef *>(&z[0]), &packed, reinterpret_cast<const Bytef *>(content.data()),
                uLong(content.size()), Z_DEFAULT_COMPRESSION) != Z_OK)
    return false;
  z.resize(packed);
  body += char(RPC_RECORD_FLAG_ZLIB);
  PutU32(body, uint32_t(content.size()));
  body += z;
  return true;
}

bool DecodeKeyed(const std::string &body, std::string &header, CHashList &values, bool &zlib) {
  Reader r{body};
  uint8_t flags;
  if (!r.Byte(flags)) return false;
  zlib = (flags & RPC_RECORD_FLAG_ZLIB) != 0;
  std::string inflated;
  if (zlib) {
    uint32_t raw;
    if (!r.U32(raw) || raw > kMaxRaw) return false;
    inflated.resize(raw);
    uLongf got = raw;
    if (uncompress(reinterpret_cast<Bytef *>(raw ? &inflated[0] : nullptr), &got,
                   reinterpret_cast<const Bytef *>(body.data() + r.p), uLong(body.size() - r.p)) != Z_OK ||
        got != raw)
      return false;
  } else {
    inflated.assign(body, r.p, std::string::npos);
  }
  Reader c{inflated};
  uint32_t count;
  if (!c.Str(header) || !c.U32(count)) return false;
  CHashList list;
  for (uint32_t i = 0; i < count; ++i) {
    std::string key, value;
    if (!c.Str(key) || !c.Str(value)) return false;
    list.Add(key, value);
  }
  values = list;
  return true;
}

// The whole content of a stream (its position kept), for EncodeRSPN's header.
bool WholeStream(CStreamBase *stream, std::string &out) {
  out.clear();
  if (!stream) return true;
  if (!stream->IsOpen()) return false;
  int64_t pos = stream->GetPos();
  bool ok = stream->SetPos(0) && stream->ReadAll(out);
  stream->SetPos(pos);
  return ok;
}

int64_t DaysFromCivil(int64_t y, unsigned m, unsigned d) {
  y -= m <= 2;
  const int64_t era = (y >= 0 ? y : y - 399) / 400;
  const unsigned yoe = unsigned(y - era * 400);
  const unsigned doy = (153 * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
  const unsigned doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
  return era * 146097 + int64_t(doe) - 719468;
}

// Reads exactly n digits at text[i] into v.
bool Digits(const std::string &text, size_t &i, int n, int &v) {
  v = 0;
  for (int k = 0; k < n; ++k, ++i) {
    if (i >= text.size() || text[i] < '0' || text[i] > '9') return false;
    v = v * 10 + (text[i] - '0');
  }
  return true;
}

std::string Escape(const std::string &s) {
  std::string out;
  for (char c : s) {
    switch (c) {
      case '\\': out += "\\\\"; break;
      case '=': out += "\\="; break;
      case '\n': out += "\\n"; break;
      case '\r': out += "\\r"; break;
      default: out += c;
    }
  }
  return out;
}

}  // namespace

bool COudieRpc::EncodeSERN(const CJOudieDevice *device, CStreamBase *stream) {
  if (!device) return false;
  std::string body;
  PutStr(body, device->Serial);
  PutStr(body, device->Name);
  PutStr(body, device->SWVersion);
  PutU32(body, uint32_t(int32_t(device->Type)));
  return WriteRecord(stream, RPC_TAG_SERN, body);
}

bool COudieRpc::DecodeSERN(CStreamBase *stream, CJOudieDevice *device) {
  std::string tag, body;
  if (!device || !ReadRecord(stream, tag, body, RPC_TAG_SERN)) return false;
  Reader r{body};
  CJOudieDevice d;
  uint32_t type;
  if (!r.Str(d.Serial) || !r.Str(d.Name) || !r.Str(d.SWVersion) || !r.U32(type)) {
    Unread(stream, body);
    return false;
  }
  int t = int(int32_t(type));
  device->Serial = d.Serial;
  device->Name = d.Name;
  device->SWVersion = d.SWVersion;
  device->Type = t >= eot_UNKNOWN && t <= eot_LAST ? eOudieType(t) : eot_UNKNOWN;
  return true;
}

bool COudieRpc::EncodeCALL(const CJRpcCall *call, CStreamBase *stream) {
  if (!call) return false;
  CHashList params;
  for (CJRpcBase *item : call->Params.Snapshot()) {
    if (auto *p = dynamic_cast<CJRpcParam *>(item)) params.Add(p->Name, p->Value);
    item->Release();
  }
  std::string body;
  return EncodeKeyed(call->Method + "\n" + call->Link + "\n" + call->Headers, params, true, body) &&
         WriteRecord(stream, RPC_TAG_CALL, body);
}

bool COudieRpc::DecodeCALL(CStreamBase *stream, CStreamBase *header, CHashList *params, bool &zlib) {
  zlib = false;
  std::string tag, body, head;
  CHashList values;
  if (!params || !ReadRecord(stream, tag, body, RPC_TAG_CALL)) return false;
  if (!DecodeKeyed(body, head, values, zlib)) {
    Unread(stream, body);
    return false;
  }
  *params = values;
  if (header) header->WriteAll(head);
  return true;
}

bool COudieRpc::EncodeRSPN(const std::string &header, const CHashList &values, CStreamBase &stream,
                           bool allowZlib) {
  std::string body;
  return EncodeKeyed(header, values, allowZlib, body) && WriteRecord(&stream, RPC_TAG_RSPN, body);
}

bool COudieRpc::EncodeRSPN(CStreamBase *header, const CHashList *values, CStreamBase *stream) {
  std::string head;
  if (!values || !stream || !WholeStream(header, head)) return false;
  return EncodeRSPN(head, *values, *stream);
}

bool COudieRpc::DecodeRSPN(CStreamBase *stream, CStreamBase *header, CHashList *values) {
  std::string tag, body, head;
  CHashList decoded;
  bool zlib;
  if (!values || !ReadRecord(stream, tag, body, RPC_TAG_RSPN)) return false;
  if (!DecodeKeyed(body, head, decoded, zlib)) {
    Unread(stream, body);
    return false;
  }
  *values = decoded;
  if (header) header->WriteAll(head);
  return true;
}

bool COudieRpc::EncodeEROR(const CJRpcError *error, CStreamBase *stream) {
  if (!error) return false;
  std::string body;
  PutU32(body, uint32_t(int32_t(error->Code)));
  PutStr(body, error->Errors);
  return WriteRecord(stream, RPC_TAG_EROR, body);
}

bool COudieRpc::DecodeEROR(CStreamBase *stream, CJRpcError *error) {
  std::string tag, body, text;
  if (!error || !ReadRecord(stream, tag, body, RPC_TAG_EROR)) return false;
  Reader r{body};
  uint32_t code;
  if (!r.U32(code) || !r.Str(text)) {
    Unread(stream, body);
    return false;
  }
  error->Code = int(int32_t(code));
  error->Errors = text;
  return true;
}

bool COudieRpc::EncodeDATETIME(const std::string &iso8601, CStreamBase *stream) {
  int64_t ms;
  return ParseIso8601(iso8601, ms) && WriteRecord(stream, RPC_TAG_DTTM, iso8601);
}

bool COudieRpc::DecodeDATETIME(CStreamBase *stream, CJavaDate &date) {
  std::string tag, body;
  int64_t ms;
  if (!ReadRecord(stream, tag, body, RPC_TAG_DTTM)) return false;
  if (!ParseIso8601(body, ms)) {
    Unread(stream, body);
    return false;
  }
  date.millis = ms;
  date.valid = true;
  return true;
}

bool COudieRpc::DecodeHttpGetResponse(CStreamBase *stream, CJRpcHttpGetResponse *response) {
  CHashList values;
  if (!response || !DecodeRSPN(stream, nullptr, &values)) return false;
  response->Result = std::atoi(values.GetValue(std::string(RPC_RESPONSE_KEY_RESULT)).c_str());
  response->Code = std::atoi(values.GetValue(std::string(RPC_RESPONSE_KEY_CODE)).c_str());
  response->ContentType = values.GetValue(std::string(RPC_RESPONSE_KEY_CONTENTTYPE));
  response->Response = values.GetValue(std::string(RPC_RESPONSE_KEY_RESPONSE));
  return true;
}

bool COudieRpc::ParseIso8601(const std::string &text, int64_t &millis) {
  size_t i = 0;
  int y, mo, d, h = 0, mi = 0, s = 0, ms = 0;
  if (!Digits(text, i, 4, y) || i >= text.size() || text[i++] != '-' || !Digits(text, i, 2, mo) ||
      i >= text.size() || text[i++] != '-' || !Digits(text, i, 2, d))
    return false;
  static const int kDays[] = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
  if (mo < 1 || mo > 12 || d < 1 || d > kDays[mo - 1]) return false;
  if (i < text.size() && (text[i] == 'T' || text[i] == ' ')) {
    ++i;
    if (!Digits(text, i, 2, h) || i >= text.size() || text[i++] != ':' || !Digits(text, i, 2, mi)) return false;
    if (i < text.size() && text[i] == ':') {
      ++i;
      if (!Digits(text, i, 2, s)) return false;
      if (i < text.size() && (text[i] == '.' || text[i] == ',')) {
        ++i;
        int scale = 100, n = 0;
        for (; i < text.size() && text[i] >= '0' && text[i] <= '9'; ++i, ++n) {
          ms += (text[i] - '0') * scale;
          scale /= 10;
        }
        if (n == 0) return false;
      }
    }
    if (h > 23 || mi > 59 || s > 60) return false;
  }
  int offset = 0;  // minutes east of UTC
  if (i < text.size() && text[i] == 'Z') {
    ++i;
  } else if (i < text.size() && (text[i] == '+' || text[i] == '-')) {
    int sign = text[i++] == '-' ? -1 : 1, oh, om = 0;
    if (!Digits(text, i, 2, oh)) return false;
    if (i < text.size() && text[i] == ':') ++i;
    if (i < text.size() && !Digits(text, i, 2, om)) return false;
    if (oh > 23 || om > 59) return false;
    offset = sign * (oh * 60 + om);
  }
  if (i != text.size()) return false;
  int64_t secs = DaysFromCivil(y, unsigned(mo), unsigned(d)) * 86400 + h * 3600 + mi * 60 + s - offset * 60;
  millis = secs * 1000 + ms;
  return true;
}

std::string COudieRpc::FormatIso8601(int64_t seconds) {
  time_t t = time_t(seconds);
  struct tm tm;
  char buf[40];
  if (!gmtime_r(&t, &tm) || !strftime(buf, sizeof buf, "%Y-%m-%dT%H:%M:%SZ", &tm)) return std::string();
  return buf;
}

std::string COudieRpc::HashListToCString(const CHashList *list) {
  std::string out;
  if (!list) return out;
  for (size_t i = 0; i < list->Items().size(); ++i) {
    const CHashList::Item &item = list->Items()[i];
    if (i > 0) out += '\n';
    out += Escape(item.key) + "=" + Escape(item.value);
  }
  return out;
}

bool COudieRpc::CStringToHashList(const std::string &text, CHashList *list) {
  if (!list) return false;
  list->RemoveAll();
  std::string key, value, *cur = &key;
  auto flush = [&]() {
    if (cur == &value || !key.empty()) list->Add(key, value);  // an empty line adds nothing
    key.clear();
    value.clear();
    cur = &key;
  };
  for (size_t i = 0; i < text.size(); ++i) {
    char c = text[i];
    if (c == '\\' && i + 1 < text.size()) {
      char e = text[++i];
      *cur += e == 'n' ? '\n' : e == 'r' ? '\r' : e;
    } else if (c == '=' && cur == &key) {
      cur = &value;
    } else if (c == '\n') {
      flush();
    } else {
      *cur += c;
    }
  }
  flush();
  return true;
}

bool COudieRpc::GetFlightSHA256(CStreamBase *stream, std::string &sha256) {
  sha256.clear();
  if (!stream || !stream->IsOpen()) return false;
  int64_t pos = stream->GetPos();
  CSha256 hash;
  bool ok = stream->SetPos(0);
  char buf[16384];
  while (ok) {
    int64_t got = stream->Read(buf, sizeof buf);
    if (got < 0) ok = false;
    if (got <= 0) break;
    hash.Update(buf, size_t(got));
  }
  stream->SetPos(pos);
  if (ok) sha256 = hash.Hex();
  return ok;
}
