// CWebRequest: one HTTP(S) request over libcurl (any method, headers, binary-safe body) with CWebState's timeouts, SSL check and curl log, and the OUDIELIVE_WEB redirection (C++ only).
#pragma once
#include <string>
#include <utility>
#include <vector>

// What came back. performed is true when a server answered with any status; otherwise error says why.
struct CWebResponse {
  bool performed = false;
  int status = 0;             // HTTP status of the final answer (after redirects)
  std::string contentType;    // its Content-Type, "" when none
  std::string body;           // its body, byte for byte
  std::vector<std::pair<std::string, std::string>> headers;  // its headers, in order
  std::string url;            // the URL of the final answer as the caller knows it (never the OUDIELIVE_WEB one)
  std::string error;          // "" when performed

  bool Ok() const { return performed && status >= 200 && status < 300; }
  // The first header of that name (case-insensitive), "" when absent.
  std::string Header(const std::string &name) const;
};

class CWebRequest {
 public:
  // A URL or form value: unreserved characters kept, every other byte as %XX.
  static std::string UrlEncode(const std::string &s);
  CWebRequest();
  ~CWebRequest() = default;

  // Per-request settings; a timeout <= 0 (the default) takes CWebState's, and the SSL check is
  // CWebState's until SetCheckSSL is called.
  void SetTimeout(int seconds) { m_timeout = seconds; }
  void SetConTimeout(int seconds) { m_conTimeout = seconds; }
  void SetCheckSSL(bool check) { m_checkSSL = check ? 1 : 0; }
  void SetUserAgent(const std::string &agent) { m_userAgent = agent; }
  void SetFollowRedirects(bool follow) { m_follow = follow; }

  // Request headers ("Host" is ignored when OUDIELIVE_WEB is set). AddHeaderLines takes
  // "Name: value" lines separated by CR/LF; lines without ':' are skipped.
  void AddHeader(const std::string &name, const std::string &value);
  void AddHeaderLines(const std::string &lines);
  void ClearHeaders() { m_headers.clear(); }

  // Sends `method` (GET, HEAD, POST, PUT, DELETE, PATCH...) to an http:// or https:// URL, with body
  // (sent as it is, when non-empty, and always, possibly empty, for POST/PUT/PATCH). Redirects are
  // followed (at most 10), each through OUDIELIVE_WEB too. True when a server answered.
  bool Perform(const std::string &method, const std::string &url, const std::string &body,
               CWebResponse &response);
  bool Get(const std::string &url, CWebResponse &response) { return Perform("GET", url, std::string(), response); }
  bool Post(const std::string &url, const std::string &contentType, const std::string &body,
            CWebResponse &response);

  // Where a request for url goes. With OUDIELIVE_WEB (read now) set to scheme://host[:port][/prefix],
  // sendUrl is that scheme, host and port with prefix + url's path and query, and hostHeader is
  // url's host[:port]; unset, sendUrl is url and hostHeader "". False (error set) for a URL that is
  // not http/https or a malformed OUDIELIVE_WEB.
  struct Target {
    std::string sendUrl;
    std::string hostHeader;
    std::string originalScheme;
  };
  static bool MapUrl(const std::string &url, Target &target, std::string &error);

 private:
  int m_timeout = 0;
  int m_conTimeout = 0;
  int m_checkSSL = -1;  // -1: CWebState's
  bool m_follow = true;
  std::string m_userAgent;
  std::vector<std::pair<std::string, std::string>> m_headers;
};
