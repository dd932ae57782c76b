// ICloudSecrets: the app's client credentials for the cloud services (OAuth client id and secret), reference counted and
// shared by CCloud and other clients; CreateNewCloudSecrets makes one holding this build's values.
#pragma once
#include <atomic>
#include <string>

class ICloudSecrets {
 public:
  int AddRef() { return ++m_refs; }
  int Release() {
    int left = --m_refs;
    if (left == 0) delete this;
    return left;
  }

  virtual std::string ClientId() const = 0;
  virtual std::string ClientSecret() const = 0;

 protected:
  ICloudSecrets() = default;
  virtual ~ICloudSecrets() = default;

 private:
  std::atomic<int> m_refs{1};
};

// A new secrets object (one reference, the caller's).
ICloudSecrets *CreateNewCloudSecrets();
