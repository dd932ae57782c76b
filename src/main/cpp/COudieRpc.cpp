// COudieRpc: process-wide setup state, guarded by one mutex (the app calls Init from several threads).
#include "COudieRpc.h"

#include <filesystem>
#include <mutex>

#include "CDeviceRegistry.h"
#include "CTrace.h"
#include "CloudConstants.h"

namespace {

struct RpcState {
  std::mutex lock;
  std::string prefPath;   // without trailing '/'
  std::string queuePath;  // with trailing '/'
  std::string uid;
};

RpcState &State() {
  static RpcState *s = new RpcState();  // never destroyed
  return *s;
}

}  // namespace

void COudieRpc::Init(const std::string &prefPath) {
  std::string path = prefPath;
  while (path.size() > 1 && path.back() == '/') path.pop_back();
  if (path.empty()) {
    CTrace::Log("COudieRpc::Init: empty path ignored");
    return;
  }
  std::string queue = path + "/" + RPC_UPLOAD_QUEUE_FOLDER + "/";
  RpcState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  std::error_code ec;
  std::filesystem::create_directories(queue, ec);
  if (ec) CTrace::Logf("COudieRpc::Init: cannot create %s: %s", queue.c_str(), ec.message().c_str());
  if (s.prefPath == path) return;
  s.prefPath = path;
  s.queuePath = queue;
  CTrace::Logf("COudieRpc::Init: %s", path.c_str());
  CDeviceRegistry::Load(path);
}

CJRpcArray *COudieRpc::GetAllDevices() { return CDeviceRegistry::GetAll(); }

CJOudieDevice *COudieRpc::GetDevice(const std::string &serial) { return CDeviceRegistry::Get(serial); }

void COudieRpc::AddDevice(const CJOudieDevice *device) { CDeviceRegistry::Add(device); }

void COudieRpc::RemoveDevice(const std::string &serial) { CDeviceRegistry::Remove(serial); }

void COudieRpc::RemoveAllDevices() { CDeviceRegistry::RemoveAll(); }

void COudieRpc::Save() { CDeviceRegistry::Save(); }

bool COudieRpc::CheckSerial(const std::string &serial) { return CDeviceRegistry::Has(serial); }

bool COudieRpc::SetUID(const std::string &uid) {
  if (uid.empty()) return false;
  RpcState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  s.uid = uid;
  return true;
}

std::string COudieRpc::GetUploadQueuePath() {
  RpcState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  return s.queuePath;
}

std::string COudieRpc::GetPrefPath() {
  RpcState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  return s.prefPath;
}

std::string COudieRpc::GetUID() {
  RpcState &s = State();
  std::lock_guard<std::mutex> g(s.lock);
  return s.uid;
}
