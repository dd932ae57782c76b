// ICloudSecrets: the app's client credentials for the cloud services (OAuth client id and secret), reference counted and
// shared by CCloud and other clients; CreateNewCloudSecrets makes one holding this build's values.
#pragma once
#include <string>

#include "CNBase.h"

class ICloudSecrets : public CRefCount {
 public:
  virtual std::string ClientId() const = 0;
  virtual std::string ClientSecret() const = 0;

 protected:
  ICloudSecrets() = default;
};

// A new secrets object (one reference, the caller's).
ICloudSecrets *CreateNewCloudSecrets();
