// CWebRequest: libcurl (one easy handle per Perform, curl_global_init once), redirects followed by hand so each hop goes through OUDIELIVE_WEB, and the curl log of CWebState::SetLogFile.
#include "CWebRequest.h"

#include <curl/curl.h>

#include <atomic>
#include <cctype>
#include <chrono>
#include <cstdio>
#include <cstdlib>
#include <ctime>
#include <memory>
#include <mutex>

#include "CWebState.h"

namespace {

std::string Lower(std::string s) {
  for (char &c : s) c = char(std::tolower(static_cast<unsigned char>(c)));
  return s;
}

std::string Upper(std::string s) {
  for (char &c : s) c = char(std::toupper(static_cast<unsigned char>(c)));
  return s;
}

std::string Trim(const std::string &s) {
  size_t b = s.find_first_not_of(" \t\r\n");
  if (b == std::string::npos) return std::string();
  size_t e = s.find_last_not_of(" \t\r\n");
  return s.substr(b, e - b + 1);
}

bool HasControl(const std::string &s) {
  for (unsigned char c : s)
    if (c < 0x20 || c == 0x7f) return true;
  return false;
}

// An HTTP method is a token: letters, digits and a few marks, no spaces or line breaks.
bool IsToken(const std::string &s) {
  if (s.empty()) return false;
  for (unsigned char c : s)
    if (!(std::isalnum(c) || std::string("!#$%&'*+-.^_`|~").find(char(c)) != std::string::npos)) return false;
  return true;
}

// scheme://[userinfo@]authority[path][?query][#fragment]; pathQuery always starts with '/' and has no fragment.
struct UrlParts {
  std::string scheme, userinfo, authority, pathQuery;
};

bool SplitUrl(const std::string &url, UrlParts &p) {
  size_t s = url.find("://");
  if (s == std::string::npos || s == 0 || HasControl(url) || url.find(' ') != std::string::npos) return false;
  p.scheme = Lower(url.substr(0, s));
  for (char c : p.scheme)
    if (!std::isalnum(static_cast<unsigned char>(c)) && c != '+' && c != '-' && c != '.') return false;
  size_t start = s + 3;
  size_t end = url.find_first_of("/?#", start);
  std::string auth = url.substr(start, end == std::string::npos ? std::string::npos : end - start);
  size_t at = auth.rfind('@');
  p.userinfo.clear();
  if (at != std::string::npos) {
    p.userinfo = auth.substr(0, at);
    auth = auth.substr(at + 1);
  }
  if (auth.empty()) return false;
  p.authority = auth;
  std::string rest = end == std::string::npos ? std::string() : url.substr(end);
  size_t hash = rest.find('#');
  if (hash != std::string::npos) rest.resize(hash);
  if (rest.empty() || rest[0] != '/') rest = "/" + rest;
  p.pathQuery = rest;
  return true;
}

// A Location value resolved against the URL it came from.
bool ResolveUrl(const std::string &base, const std::string &location, std::string &out) {
  CURLU *u = curl_url();
  if (!u) return false;
  bool ok = curl_url_set(u, CURLUPART_URL, base.c_str(), 0) == CURLUE_OK &&
            curl_url_set(u, CURLUPART_URL, location.c_str(), 0) == CURLUE_OK;
  char *s = nullptr;
  if (ok && curl_url_get(u, CURLUPART_URL, &s, 0) == CURLUE_OK && s) out = s;
  else ok = false;
  if (s) curl_free(s);
  curl_url_cleanup(u);
  return ok;
}

void GlobalInit() {
  static std::once_flag once;
  std::call_once(once, [] { curl_global_init(CURL_GLOBAL_DEFAULT); });
}

// ---- curl log: appended to CWebState::GetLogFile() when set; one mutex for every request's lines.

std::mutex &LogLock() {
  static std::mutex *m = new std::mutex();
  return *m;
}

std::string Now() {
  auto now = std::chrono::system_clock::now();
  std::time_t t = std::chrono::system_clock::to_time_t(now);
  int ms = int(std::chrono::duration_cast<std::chrono::milliseconds>(now.time_since_epoch()).count() % 1000);
  std::tm tm{};
  localtime_r(&t, &tm);
  char buf[96];
  std::snprintf(buf, sizeof buf, "%04d-%02d-%02d %02d:%02d:%02d.%03d", tm.tm_year + 1900, tm.tm_mon + 1, tm.tm_mday,
                tm.tm_hour, tm.tm_min, tm.tm_sec, ms);
  return buf;
}

struct CurlLog {
  FILE *file = nullptr;
  unsigned id = 0;

  explicit CurlLog(const std::string &path) {
    static std::atomic<unsigned> next{1};
    id = next++;
    if (!path.empty()) file = std::fopen(path.c_str(), "a");
  }
  ~CurlLog() {
    if (file) std::fclose(file);
  }
  CurlLog(const CurlLog &) = delete;
  CurlLog &operator=(const CurlLog &) = delete;

  // Each line of text with the prefix; Authorization values are not written.
  void Lines(const char *prefix, const std::string &text) {
    if (!file) return;
    std::lock_guard<std::mutex> g(LogLock());
    size_t pos = 0;
    while (pos < text.size()) {
      size_t nl = text.find('\n', pos);
      std::string line = text.substr(pos, nl == std::string::npos ? std::string::npos : nl - pos);
      pos = nl == std::string::npos ? text.size() : nl + 1;
      if (!line.empty() && line.back() == '\r') line.pop_back();
      std::string low = Lower(line);
      if (low.rfind("authorization:", 0) == 0 || low.rfind("proxy-authorization:", 0) == 0)
        line = line.substr(0, line.find(':') + 1) + " (hidden)";
      if (line.empty() && pos >= text.size()) break;
      std::fprintf(file, "%s [%u] %s %s\n", Now().c_str(), id, prefix, line.c_str());
    }
    std::fflush(file);
  }
};

int DebugCallback(CURL *, curl_infotype type, char *data, size_t size, void *userp) {
  auto *log = static_cast<CurlLog *>(userp);
  switch (type) {
    case CURLINFO_TEXT: log->Lines("*", std::string(data, size)); break;
    case CURLINFO_HEADER_OUT: log->Lines(">", std::string(data, size)); break;
    case CURLINFO_HEADER_IN: log->Lines("<", std::string(data, size)); break;
    case CURLINFO_DATA_OUT: log->Lines(">", "[" + std::to_string(size) + " bytes of body sent]"); break;
    case CURLINFO_DATA_IN: log->Lines("<", "[" + std::to_string(size) + " bytes of body received]"); break;
    default: break;  // TLS data
  }
  return 0;
}

// ---- transfer callbacks

size_t WriteCallback(char *data, size_t size, size_t count, void *userp) {
  static_cast<CWebResponse *>(userp)->body.append(data, size * count);
  return size * count;
}

size_t HeaderCallback(char *data, size_t size, size_t count, void *userp) {
  auto *r = static_cast<CWebResponse *>(userp);
  std::string line(data, size * count);
  while (!line.empty() && (line.back() == '\r' || line.back() == '\n')) line.pop_back();
  if (line.rfind("HTTP/", 0) == 0) {
    r->headers.clear();  // a new answer (after 100 Continue or a redirect)
  } else {
    size_t colon = line.find(':');
    if (colon != std::string::npos && colon > 0) r->headers.emplace_back(Trim(line.substr(0, colon)), Trim(line.substr(colon + 1)));
  }
  return size * count;
}

}  // namespace

std::string CWebResponse::Header(const std::string &name) const {
  std::string want = Lower(name);
  for (const auto &h : headers)
    if (Lower(h.first) == want) return h.second;
  return std::string();
}

CWebRequest::CWebRequest() : m_userAgent("OudieLive/1.0 (Android; libcurl)") { GlobalInit(); }

void CWebRequest::AddHeader(const std::string &name, const std::string &value) {
  std::string n = Trim(name), v = Trim(value);
  if (n.empty() || !IsToken(n) || HasControl(v)) return;  // no header injection
  m_headers.emplace_back(n, v);
}

void CWebRequest::AddHeaderLines(const std::string &lines) {
  size_t pos = 0;
  while (pos < lines.size()) {
    size_t nl = lines.find_first_of("\r\n", pos);
    std::string line = lines.substr(pos, nl == std::string::npos ? std::string::npos : nl - pos);
    pos = nl == std::string::npos ? lines.size() : nl + 1;
    size_t colon = line.find(':');
    if (colon != std::string::npos) AddHeader(line.substr(0, colon), line.substr(colon + 1));
  }
}

bool CWebRequest::MapUrl(const std::string &url, Target &target, std::string &error) {
  target = Target();
  UrlParts u;
  if (!SplitUrl(url, u) || (u.scheme != "http" && u.scheme != "https")) {
    error = "not an http or https URL: " + url;
    return false;
  }
  target.originalScheme = u.scheme;
  const char *env = std::getenv("OUDIELIVE_WEB");
  if (!env || !*env) {
    target.sendUrl = url;
    return true;
  }
  UrlParts w;
  if (!SplitUrl(env, w) || (w.scheme != "http" && w.scheme != "https") || !w.userinfo.empty() ||
      w.pathQuery.find('?') != std::string::npos) {
    error = std::string("OUDIELIVE_WEB is not an http://host:port address: ") + env;
    return false;
  }
  std::string prefix = w.pathQuery;
  while (!prefix.empty() && prefix.back() == '/') prefix.pop_back();
  target.sendUrl = w.scheme + "://" + (u.userinfo.empty() ? "" : u.userinfo + "@") + w.authority + prefix + u.pathQuery;
  target.hostHeader = u.authority;
  return true;
}

bool CWebRequest::Post(const std::string &url, const std::string &contentType, const std::string &body,
                       CWebResponse &response) {
  CWebRequest copy(*this);
  if (!contentType.empty()) {
    auto &h = copy.m_headers;
    for (size_t i = 0; i < h.size();)
      if (Lower(h[i].first) == "content-type") h.erase(h.begin() + long(i));
      else ++i;
    copy.AddHeader("Content-Type", contentType);
  }
  return copy.Perform("POST", url, body, response);
}

bool CWebRequest::Perform(const std::string &methodIn, const std::string &url, const std::string &bodyIn,
                          CWebResponse &response) {
  response = CWebResponse();
  response.url = url;
  std::string method = Upper(Trim(methodIn.empty() ? std::string("GET") : methodIn));
  if (!IsToken(method)) {
    response.error = "not an HTTP method: " + methodIn;
    return false;
  }
  std::unique_ptr<CURL, void (*)(CURL *)> handle(curl_easy_init(), curl_easy_cleanup);
  if (!handle) {
    response.error = "curl_easy_init failed";
    return false;
  }
  CURL *h = handle.get();
  CurlLog log(CWebState::GetLogFile());
  const int timeout = m_timeout > 0 ? m_timeout : CWebState::GetTimeout();
  const int conTimeout = m_conTimeout > 0 ? m_conTimeout : CWebState::GetConnectionTimeout();
  const bool checkSSL = m_checkSSL < 0 ? CWebState::GetCheckSSL() : m_checkSSL == 1;

  std::string current = url, body = bodyIn;
  for (int hop = 0;; ++hop) {
    Target target;
    std::string error;
    if (!MapUrl(current, target, error)) {
      response.error = error;
      log.Lines("!", method + " " + current + ": " + error);
      return false;
    }
    log.Lines("=", method + " " + current +
                       (target.hostHeader.empty() ? std::string() : " (OUDIELIVE_WEB: sent to " + target.sendUrl + ")"));

    curl_easy_reset(h);
    response.body.clear();
    response.headers.clear();
    char errbuf[CURL_ERROR_SIZE] = {0};
    curl_easy_setopt(h, CURLOPT_URL, target.sendUrl.c_str());
    curl_easy_setopt(h, CURLOPT_ERRORBUFFER, errbuf);
    curl_easy_setopt(h, CURLOPT_NOSIGNAL, 1L);
#if LIBCURL_VERSION_NUM >= 0x075500
    curl_easy_setopt(h, CURLOPT_PROTOCOLS_STR, "http,https");
#else
    curl_easy_setopt(h, CURLOPT_PROTOCOLS, long(CURLPROTO_HTTP | CURLPROTO_HTTPS));
#endif
    curl_easy_setopt(h, CURLOPT_FOLLOWLOCATION, 0L);
    curl_easy_setopt(h, CURLOPT_TIMEOUT, long(timeout));
    curl_easy_setopt(h, CURLOPT_CONNECTTIMEOUT, long(conTimeout));
    curl_easy_setopt(h, CURLOPT_SSL_VERIFYPEER, checkSSL ? 1L : 0L);
    curl_easy_setopt(h, CURLOPT_SSL_VERIFYHOST, checkSSL ? 2L : 0L);
    curl_easy_setopt(h, CURLOPT_USERAGENT, m_userAgent.c_str());
    curl_easy_setopt(h, CURLOPT_ACCEPT_ENCODING, "");
    curl_easy_setopt(h, CURLOPT_WRITEFUNCTION, WriteCallback);
    curl_easy_setopt(h, CURLOPT_WRITEDATA, &response);
    curl_easy_setopt(h, CURLOPT_HEADERFUNCTION, HeaderCallback);
    curl_easy_setopt(h, CURLOPT_HEADERDATA, &response);
    if (log.file) {
      curl_easy_setopt(h, CURLOPT_DEBUGFUNCTION, DebugCallback);
      curl_easy_setopt(h, CURLOPT_DEBUGDATA, &log);
      curl_easy_setopt(h, CURLOPT_VERBOSE, 1L);
    }
    if (!target.hostHeader.empty()) {
      UrlParts to;
      if (SplitUrl(target.sendUrl, to)) {
        std::string host = to.authority;  // no proxy between the app and its stand-in
        if (!host.empty() && host[0] == '[') host = host.substr(1, host.find(']') - 1);
        else if (host.find(':') != std::string::npos) host = host.substr(0, host.find(':'));
        curl_easy_setopt(h, CURLOPT_NOPROXY, host.c_str());
      }
    }

    // Method and body (the body is sent from `body` itself, which outlives the transfer).
    bool sendBody = !body.empty() || method == "POST" || method == "PUT" || method == "PATCH";
    if (method == "HEAD") {
      curl_easy_setopt(h, CURLOPT_NOBODY, 1L);
    } else if (sendBody) {
      curl_easy_setopt(h, CURLOPT_POST, 1L);
      curl_easy_setopt(h, CURLOPT_POSTFIELDSIZE_LARGE, curl_off_t(body.size()));
      curl_easy_setopt(h, CURLOPT_POSTFIELDS, body.data());
      if (method != "POST") curl_easy_setopt(h, CURLOPT_CUSTOMREQUEST, method.c_str());
    } else if (method == "GET") {
      curl_easy_setopt(h, CURLOPT_HTTPGET, 1L);
    } else {
      curl_easy_setopt(h, CURLOPT_CUSTOMREQUEST, method.c_str());
    }

    struct curl_slist *list = nullptr;
    for (const auto &hd : m_headers) {
      if (!target.hostHeader.empty() && Lower(hd.first) == "host") continue;
      list = curl_slist_append(list, (hd.first + ": " + hd.second).c_str());
    }
    if (!target.hostHeader.empty()) {
      list = curl_slist_append(list, ("Host: " + target.hostHeader).c_str());
      list = curl_slist_append(list, ("X-Original-Scheme: " + target.originalScheme).c_str());
    }
    list = curl_slist_append(list, "Expect:");
    curl_easy_setopt(h, CURLOPT_HTTPHEADER, list);

    CURLcode rc = curl_easy_perform(h);
    curl_slist_free_all(list);
    if (rc != CURLE_OK) {
      response.performed = false;
      response.status = 0;
      response.body.clear();
      response.headers.clear();
      response.error = errbuf[0] ? std::string(errbuf) : std::string(curl_easy_strerror(rc));
      log.Lines("!", "failed: " + response.error);
      return false;
    }
    long status = 0;
    curl_easy_getinfo(h, CURLINFO_RESPONSE_CODE, &status);
    char *ct = nullptr;
    curl_easy_getinfo(h, CURLINFO_CONTENT_TYPE, &ct);
    response.performed = true;
    response.status = int(status);
    response.contentType = ct ? ct : "";
    response.url = current;
    response.error.clear();
    log.Lines("=", "-> " + std::to_string(status) + " " + response.contentType + ", " +
                       std::to_string(response.body.size()) + " bytes");

    bool redirect = status == 301 || status == 302 || status == 303 || status == 307 || status == 308;
    std::string location = response.Header("Location");
    if (!m_follow || !redirect || location.empty()) return true;
    if (hop >= 10) {
      response.error = "too many redirects";
      return true;  // the last answer (a redirect) is what the caller gets
    }
    std::string next;
    if (!ResolveUrl(current, location, next)) return true;
    if (status == 303 || ((status == 301 || status == 302) && method == "POST")) {
      if (method != "HEAD") method = "GET";
      body.clear();
    }
    current = next;
  }
}

std::string CWebRequest::UrlEncode(const std::string &s) {
  static const char hex[] = "0123456789ABCDEF";
  std::string out;
  for (unsigned char c : s) {
    if (std::isalnum(c) || c == '-' || c == '_' || c == '.' || c == '~') {
      out += char(c);
    } else {
      out += '%';
      out += hex[c >> 4];
      out += hex[c & 15];
    }
  }
  return out;
}
