// SWIG view of CEHLConsts (CEHLConsts.h): the members the Java calls.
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
  CEHLConsts();
  ~CEHLConsts();
  void Init(kind eKind);
  int GetKeyFromValue(const std::string &sValue, std::string &OUTPUT) const;
  CStringList *GetAllKeys();
};
