// CJRpc: the display names of the instrument models.
#include "CJRpc.h"

std::string GetNiceNameOudieType(eOudieType type) {
  switch (type) {
    case eot_OUDIE_1: return "Oudie 1";
    case eot_OUDIE_2: return "Oudie 2";
    case eot_OUDIE_3: return "Oudie 3";
    case eot_OUDIE_IGC: return "Oudie IGC";
    case eot_OUDIE_BLADE: return "Oudie Blade";
    case eot_OUDIE_4_BASIC: return "Oudie 4 Basic";
    case eot_OUDIE_4_FULL: return "Oudie 4 Full";
    case eot_HYPER: return "Hyper";
    case eot_OUDIE_5_XC: return "Oudie 5 XC";
    case eot_OUDIE_5_PRO: return "Oudie 5 Pro";
    default: return "Unknown";
  }
}
