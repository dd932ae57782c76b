// CDeviceRegistry. devices.json (this library's own format):
//   {"version": 1, "devices": [{"serial": "...", "name": "...", "swversion": "...", "type": <eOudieType value>}, ...]}
// Written to a temporary file and renamed over the old one.
#include "CDeviceRegistry.h"

#include <cstdio>
#include <fstream>
#include <mutex>
#include <nlohmann/json.hpp>
#include <vector>

#include "CJRpc.h"
#include "CTrace.h"

namespace {

struct Registry {
  std::mutex lock;  // serialises changes (the array has its own lock for readers)
  CJRpcArray devices;
  std::vector<CJRpcBase *> retired;  // replaced/removed entries, kept so pointers handed out stay valid
  std::string file;
};

Registry &State() {
  static Registry *r = new Registry();  // never destroyed: Java holds pointers into it
  return *r;
}

int IndexOf(Registry &r, const std::string &serial, CJOudieDevice **found) {
  std::vector<CJRpcBase *> items = r.devices.Snapshot();
  int index = -1;
  for (size_t i = 0; i < items.size() && index < 0; ++i) {
    auto *d = dynamic_cast<CJOudieDevice *>(items[i]);
    if (d && d->Serial == serial) {
      index = int(i);
      if (found) *found = d;
    }
  }
  for (CJRpcBase *item : items) item->Release();
  return index;
}

// The app reads a GetDevice result at once, so only the newest kRetiredKept retired entries are kept.
constexpr size_t kRetiredKept = 1024;

void Retire(Registry &r, CJRpcBase *old) {
  if (!old) return;
  r.retired.push_back(old);
  if (r.retired.size() > 2 * kRetiredKept) {
    for (size_t i = 0; i < kRetiredKept; ++i) r.retired[i]->Release();
    r.retired.erase(r.retired.begin(), r.retired.begin() + kRetiredKept);
  }
}

void RetireAt(Registry &r, int index) { Retire(r, r.devices.Detach(index)); }

eOudieType ToType(int v) { return v >= eot_UNKNOWN && v <= eot_LAST ? eOudieType(v) : eot_UNKNOWN; }

}  // namespace

void CDeviceRegistry::Load(const std::string &prefPath) {
  Registry &r = State();
  std::lock_guard<std::mutex> g(r.lock);
  r.file = prefPath.empty() ? std::string() : prefPath + "/devices.json";
  while (r.devices.GetSize() > 0) RetireAt(r, 0);
  if (r.file.empty()) return;
  std::ifstream in(r.file);
  if (!in) return;
  nlohmann::json doc = nlohmann::json::parse(in, nullptr, false);
  if (doc.is_discarded() || !doc.is_object() || !doc["devices"].is_array()) {
    CTrace::Logf("CDeviceRegistry: %s unreadable, starting empty", r.file.c_str());
    return;
  }
  for (const auto &e : doc["devices"]) {
    if (!e.is_object()) continue;
    CJOudieDevice d;
    try {
      d.Serial = e.value("serial", "");
      d.Name = e.value("name", "");
      d.SWVersion = e.value("swversion", "");
      d.Type = ToType(e.value("type", 0));
    } catch (const std::exception &) {
      continue;  // a field of the wrong type
    }
    if (!d.Serial.empty() && IndexOf(r, d.Serial, nullptr) < 0) r.devices.Add(&d);
  }
  CTrace::Logf("CDeviceRegistry: %d device(s) from %s", r.devices.GetSize(), r.file.c_str());
}

bool CDeviceRegistry::Save() {
  Registry &r = State();
  std::lock_guard<std::mutex> g(r.lock);
  if (r.file.empty()) return false;
  nlohmann::json list = nlohmann::json::array();
  std::vector<CJRpcBase *> items = r.devices.Snapshot();
  for (CJRpcBase *item : items) {
    if (auto *d = dynamic_cast<CJOudieDevice *>(item))
      list.push_back({{"serial", d->Serial}, {"name", d->Name}, {"swversion", d->SWVersion}, {"type", int(d->Type)}});
    item->Release();
  }
  nlohmann::json doc = {{"version", 1}, {"devices", list}};
  std::string tmp = r.file + ".tmp";
  {
    std::ofstream out(tmp, std::ios::trunc);
    out << doc.dump(2, ' ', false, nlohmann::json::error_handler_t::replace) << "\n";
    if (!out.flush()) return false;
  }
  if (std::rename(tmp.c_str(), r.file.c_str()) != 0) {
    CTrace::Logf("CDeviceRegistry: cannot write %s", r.file.c_str());
    return false;
  }
  return true;
}

CJRpcArray *CDeviceRegistry::GetAll() { return &State().devices; }

CJOudieDevice *CDeviceRegistry::Get(const std::string &serial) {
  if (serial.empty()) return nullptr;
  Registry &r = State();
  std::lock_guard<std::mutex> g(r.lock);
  CJOudieDevice *found = nullptr;
  IndexOf(r, serial, &found);  // found stays alive: retired entries are never freed
  return found;
}

void CDeviceRegistry::Add(const CJOudieDevice *device) {
  if (!device || device->Serial.empty()) return;
  Registry &r = State();
  std::lock_guard<std::mutex> g(r.lock);
  int index = IndexOf(r, device->Serial, nullptr);
  if (index >= 0) {
    Retire(r, r.devices.Replace(index, device->Clone()));
  } else {
    r.devices.Add(device);
  }
}

void CDeviceRegistry::Remove(const std::string &serial) {
  Registry &r = State();
  std::lock_guard<std::mutex> g(r.lock);
  int index = IndexOf(r, serial, nullptr);
  if (index >= 0) RetireAt(r, index);
}

void CDeviceRegistry::RemoveAll() {
  Registry &r = State();
  std::lock_guard<std::mutex> g(r.lock);
  while (r.devices.GetSize() > 0) RetireAt(r, 0);
}
