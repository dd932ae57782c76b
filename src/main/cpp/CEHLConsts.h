// CEHLConsts: the fixed value lists of the platforms' upload forms (label shown -> code sent), one kind at a time.
#pragma once
#include <string>

#include "CHashList.h"
#include "CStringList.h"

class CEHLConsts : public CHashList {
 public:
  enum kind {
    e_DHVXC_Klasse,
    e_DHVXC_GliderCertCategory,
    e_DHVXC_StartType,
    e_DHVXC_GliderBrandID,
    e_XCGLOBE_GliderType,
    e_OLC_GliderType,
    e_XCONTEST_FaiClass
  };

  CEHLConsts() = default;
  ~CEHLConsts() override = default;

  // Replaces the entries with the list of eKind (an unknown kind leaves it empty).
  void Init(kind eKind);
  // The index of the entry whose value (code) is sValue, its label in key; 0 (the first entry) when none.
  int GetKeyFromValue(const std::string &sValue, std::string &key) const;
  // Every label in list order; the list belongs to this object.
  CStringList *GetAllKeys();

 private:
  CStringList m_keys;
};
