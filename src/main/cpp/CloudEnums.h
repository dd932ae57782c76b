// Enumerations shared by the C++ code and the Java wrapper; every value is explicit, so SWIG gives each one an X_get getter.
#pragma once

// Instrument model, decoded from a SERN record and stored in the device registry.
enum eOudieType {
  eot_UNKNOWN = 0,
  eot_OUDIE_1 = 1,
  eot_OUDIE_2 = 2,
  eot_OUDIE_3 = 3,
  eot_OUDIE_IGC = 4,
  eot_OUDIE_BLADE = 5,
  eot_OUDIE_4_BASIC = 6,
  eot_OUDIE_4_FULL = 7,
  eot_HYPER = 8,
  eot_OUDIE_5_XC = 9,
  eot_OUDIE_5_PRO = 10,
  eot_LAST = 11
};

// Where a queued flight goes; persisted in the queue sidecars, so the numbers must stay as they are.
enum eRpcUploadDestination {
  erud_SEEYOUCLOUD = 0,
  erud_OLC = 1,
  erud_SOARINGSPOT = 2,
  erud_UNKNOWN = 3
};

// Type of an RPC parameter value.
enum eRpcParameterType {
  erpt_STRING = 0,
  erpt_INT = 1,
  erpt_UNKNOWN = 2
};

// Cloud asset listings: kind of asset, scope, channel kind.
enum eAssetFilter {
  afFlights = 0,
  afWaypoints = 1,
  afAirspaces = 2
};

enum eAssetScope {
  atPrivate = 0,
  atPublic = 1
};

enum eChannelType {
  ctSubscribed = 0,
  ctFeatured = 1,
  ctChannel = 2,
  ctAll = 3
};

// Key/value store errors.
enum eSQLiteErrors {
  elNone = 0,
  elExe = 1,
  elNaming = 2,
  elTyping = 3,
  elMissing = 4
};
