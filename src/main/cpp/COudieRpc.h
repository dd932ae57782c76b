// COudieRpc: the phone side of the instrument RPC: process-wide setup (app folder, upload queue folder, install UID) and the device registry.
#pragma once
#include <string>

class CJOudieDevice;
class CJRpcArray;

class COudieRpc {
 public:
  COudieRpc() = default;
  ~COudieRpc() = default;

  // Remembers the app's shared folder and creates it and its upload queue sub-folder
  // (RPC_UPLOAD_QUEUE_FOLDER), and loads the device registry saved there. Idempotent; a different
  // path switches to it.
  static void Init(const std::string &prefPath);
  // Stores the per-install UID; false (and nothing stored) when it is empty.
  static bool SetUID(const std::string &uid);
  // The upload queue folder with a trailing '/', "" before Init.
  static std::string GetUploadQueuePath();

  // Device registry (CDeviceRegistry): GetAllDevices is never null; GetDevice points into the
  // registry (null when unknown); AddDevice stores a copy, replacing the same serial; Save persists.
  static CJRpcArray *GetAllDevices();
  static CJOudieDevice *GetDevice(const std::string &serial);
  static void AddDevice(const CJOudieDevice *device);
  static void RemoveDevice(const std::string &serial);
  static void RemoveAllDevices();
  static void Save();
  static bool CheckSerial(const std::string &serial);

  // For the C++ code: the Init folder without trailing '/' ("" before Init), and the UID.
  static std::string GetPrefPath();
  static std::string GetUID();
};
