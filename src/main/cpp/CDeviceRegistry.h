// CDeviceRegistry: the paired instruments (process-wide, thread-safe), persisted as <prefPath>/devices.json.
#pragma once
#include <string>

#include "CJRpcArray.h"

class CJOudieDevice;

class CDeviceRegistry {
 public:
  // Replaces the in-memory list by the one saved under prefPath (empty when there is none).
  static void Load(const std::string &prefPath);
  // Writes the list to the folder of the last Load; false when there is none or the write failed.
  static bool Save();

  // The registry's own array: never null, same address for the whole process.
  static CJRpcArray *GetAll();
  // The stored device with that serial, or null. The object stays valid after it is replaced or
  // removed (it is then no longer the stored one), until 1024 later replacements/removals.
  static CJOudieDevice *Get(const std::string &serial);
  // Stores a copy of device, replacing the entry with the same serial. Empty serial: ignored.
  static void Add(const CJOudieDevice *device);
  static void Remove(const std::string &serial);
  static void RemoveAll();
  static bool Has(const std::string &serial) { return Get(serial) != nullptr; }
};
