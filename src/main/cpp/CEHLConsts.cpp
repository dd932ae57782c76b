// CEHLConsts: the lists are tables of {label, code}; the codes are what each platform's upload form takes.
#include "CEHLConsts.h"

namespace {

struct Entry {
  const char *label;
  const char *code;
};

const Entry kDhvClass[] = {{"Standard", "1"}, {"Sport", "2"}, {"Open", "3"}, {"Tandem", "4"}, {"Hang glider", "5"}};
const Entry kDhvCert[] = {{"EN A", "A"}, {"EN B", "B"}, {"EN C", "C"}, {"EN D", "D"}, {"CCC", "CCC"}, {"None", "0"}};
const Entry kDhvStart[] = {{"Foot launch", "1"}, {"Winch", "2"}, {"Aerotow", "3"}};
const Entry kDhvBrand[] = {{"Advance", "1"}, {"Gin", "2"},     {"Nova", "3"}, {"Ozone", "4"},
                           {"Skywalk", "5"}, {"U-Turn", "6"},  {"Other", "0"}};
const Entry kXcgType[] = {{"Paraglider", "PG"}, {"Hang glider", "HG"}, {"Rigid wing", "RW"}, {"Sailplane", "SP"}};
// The first entry is the type the upload queue sends without asking.
const Entry kOlcType[] = {{"Gliding", "gliding"}, {"Paragliding", "paragliding"}, {"Hang gliding", "hanggliding"}};
const Entry kXcClass[] = {{"FAI-3 Paraglider", "FAI3"}, {"FAI-1 Hang glider", "FAI1"}, {"FAI-5 Rigid wing", "FAI5"}};

template <size_t N>
void Fill(CEHLConsts &c, const Entry (&table)[N]) {
  for (const Entry &e : table) c.Add(e.label, e.code);
}

}  // namespace

void CEHLConsts::Init(kind eKind) {
  RemoveAll();
  switch (eKind) {
    case e_DHVXC_Klasse: Fill(*this, kDhvClass); break;
    case e_DHVXC_GliderCertCategory: Fill(*this, kDhvCert); break;
    case e_DHVXC_StartType: Fill(*this, kDhvStart); break;
    case e_DHVXC_GliderBrandID: Fill(*this, kDhvBrand); break;
    case e_XCGLOBE_GliderType: Fill(*this, kXcgType); break;
    case e_OLC_GliderType: Fill(*this, kOlcType); break;
    case e_XCONTEST_FaiClass: Fill(*this, kXcClass); break;
  }
}

int CEHLConsts::GetKeyFromValue(const std::string &sValue, std::string &key) const {
  for (int i = 0; i < GetSize(); ++i) {
    if (m_items[size_t(i)].value == sValue) {
      key = m_items[size_t(i)].key;
      return i;
    }
  }
  key.clear();
  return 0;
}

CStringList *CEHLConsts::GetAllKeys() {
  m_keys.RemoveAll();
  for (const Item &item : m_items) m_keys.Add(item.key);
  return &m_keys;
}
