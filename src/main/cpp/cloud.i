// SWIG interface of libOudieLive: build.sh runs `swig -c++ -java -package com.brividex.cloud` on it; only the JNI C++ it makes is used.
%module cloud

%{
#include <exception>
#include "CloudConstants.h"
#include "CloudEnums.h"
#include "CTrace.h"
#include "CWebState.h"
#include "COudieRpc.h"
#include "CNBase.h"
#include "CStreamBase.h"
#include "CStreamMemory.h"
#include "CStreamFile.h"
#include "CHashList.h"
#include "CStringList.h"
#include "CJRpc.h"
#include "CJRpcArray.h"
#include "COudieUpdater.h"
#include "CJson.h"
#include "ICloudSecrets.h"
#include "CCloud.h"
#include "CFlightInfo.h"
#include "CLiveTrack24.h"
#include "CSSpot.h"
#include "CEHLConsts.h"
#include "CExchange.h"
%}

// Constants and enum values are read from native getters (X_get) when their Java class initialises.
%javaconst(0);
%include "enumtypesafe.swg"
%include "cloud_typemaps.i"

// cloudConstants (every #define) and the enums.
%include "CloudConstants.h"
%include "CloudEnums.h"

// Classes, base classes before derived ones. Each X.i declares what Java calls of X.
%include "CNBase.i"
%include "CStreamBase.i"
%include "CHashList.i"
%include "CStringList.i"
%include "CJRpc.i"
%include "CTrace.i"
%include "CWebState.i"
%include "COudieRpc.i"
%include "COudieUpdater.i"
%include "CJson.i"
%include "CCloud.i"
%include "CFlightInfo.i"
%include "CLiveTrack24.i"
%include "CSSpot.i"
%include "CEHLConsts.i"
%include "CExchange.i"
