// Process-wide constants of libOudieLive, read by the C++ code and by SWIG (cloud.i), which turns each #define into a cloudConstants getter.
#pragma once

// Stream results (CStreamBase): NSTRM_OK for any transfer of at least one byte.
#define NSTRM_OK 0
#define NSTRM_EOF 1
#define NSTRM_OUTOFMEM 2
#define NSTRM_BADPARAM 3
#define NSTRM_ERR 4

// Seek origins (small: callers cast them to short), then file access/share flags.
#define NFILE_BEGIN 0
#define NFILE_CURRENT 1
#define NFILE_END 2
#define NFILE_READACCESS 0x10
#define NFILE_WRITEACCESS 0x20
#define NFILE_READSHARE 0x40
#define NFILE_WRITESHARE 0x80
#define NFILE_CREATENEW 0x100

// CStreamFile open modes: READ existing read-only; READWRITE creates if missing, never truncates; WRITE creates/truncates.
#define NFF_READ 1
#define NFF_READWRITE 2
#define NFF_WRITE 3

// Link relations of the flight cloud API (HAL-style "_links").
#define REL_NAMESPACE "fc"
#define REL_ASSETS "fc:assets"
#define REL_PUBLICASSETS "fc:public-assets"
#define REL_ASSET "fc:asset"
#define REL_FILES "fc:files"
#define REL_DOWNLOAD "fc:download"
#define REL_UPLOAD "fc:upload"
#define REL_LABELS "fc:labels"
#define REL_LABELSLINK "fc:labels-link"
#define REL_TAGS "fc:tags"
#define REL_CIRCLES "fc:circles"
#define REL_PERMISSIONS "fc:permissions"
#define REL_CHANNELS "fc:channels"
#define REL_SUBSCRIBE "fc:subscribe"
#define REL_DEMOOPEN "fc:demo-open"
#define REL_METADATAEXT "fc:metadata-ext"
#define REL_SEARCHASSETS "fc:search-assets"
#define REL_SHARECONFIG "fc:share-config"
#define REL_SELF "self"

// Weather subscription status codes (WAITMS* are durations in ms).
#define TOPMETEOSTATUS_CUSTOM_NOCREDENTIALS -3
#define TOPMETEOSTATUS_CUSTOM_BAD -2
#define TOPMETEOSTATUS_CUSTOM_VERIFY -1
#define TOPMETEOSTATUS_OK 0
#define TOPMETEOSTATUS_NOSUBSCRIPTION 1
#define TOPMETEOSTATUS_INVALIDURL 2
#define TOPMETEOSTATUS_INVALIDPARAM 3
#define TOPMETEOSTATUS_NOTFOUND 4
#define TOPMETEOSTATUS_IDALREADYLINKED 5
#define TOPMETEOSTATUS_BANNED 6
#define TOPMETEOSTATUS_INTERNALERROR 7
#define TOPMETEOSTATUS_1HOUREXPIRED 8
#define TOPMETEOSTATUS_2HOUR 9
#define TOPMETEOSTATUS_1HOURLESSTHEN3DAYS 10
#define TOPMETEOSTATUS_WAITMSSTEP 1000
#define TOPMETEOSTATUS_WAITMSTOTAL 60000

// Network connection types: bit flags, OR-ed into "allowed" masks (CWebState::CanDownload).
#define CONNECTIONTYPE_NONE 0
#define CONNECTIONTYPE_GSM 1
#define CONNECTIONTYPE_WIFI 2

// Server addresses. OUDIELIVE_WEB (read by the web layer) can send every request to another address.
#define URL_HOME "https://www.brividex.com/"
#define URL_INFOMAIL "https://www.brividex.com/contact/"
#define URL_HOMESCREENLOGIN "https://cloud.flightcloud.example/login"
#define URL_CLOUDSERVER "https://api.flightcloud.example"
#define URL_CLOUDJSFRONTEND "https://cloud.flightcloud.example/"
#define URL_AIRSPACE "https://download.brividex.com/airspace/"
#define URL_TILES "https://tiles.brividex.com/"
#define URL_SRTMLIST "https://download.brividex.com/srtm/list.txt"
#define URL_CITCACHE "https://download.brividex.com/cit/cache.cit"
#define URL_ZIPPED_CITCACHE "https://download.brividex.com/cit/cache.zip"
#define URL_CIM "https://download.brividex.com/cim/"
#define URL_CURRENT_VERSIONS "https://download.brividex.com/versions/current.json"
#define URL_PILOTFULLNAMEQUERY "https://api.flightcloud.example/pilots?fullname="
#define URL_PILOTIDQUERY "https://api.flightcloud.example/pilots/"
#define URL_SOARINGSPOT_API "https://api.soaringspot.com/v1/"
#define URL_SOARINGSPOT_LOGIN_REDIRECT "https://www.soaringspot.com/login"
#define URL_SOARINGSPOT_NEW_COMPETITION_REDIRECT "https://www.soaringspot.com/competitions/new"
#define URL_SOARINGSPOT_PERMISSIONS_INFO "https://www.soaringspot.com/help/permissions"
#define URL_SOARINGSPOT_EDITCLASS "https://www.soaringspot.com/competitions/edit-class"
#define URL_SOARINGSPOT_OUTDATED_REDIRECT "https://www.soaringspot.com/outdated"
#define URL_TESTSOARINGSPOT_API "https://api.test.soaringspot.com/v1/"
#define URL_TESTSOARINGSPOT_LOGIN_REDIRECT "https://test.soaringspot.com/login"
#define URL_TESTSOARINGSPOT_NEW_COMPETITION_REDIRECT "https://test.soaringspot.com/competitions/new"
#define URL_TESTSOARINGSPOT_PERMISSIONS_INFO "https://test.soaringspot.com/help/permissions"
#define URL_TESTSOARINGSPOT_EDITCLASS "https://test.soaringspot.com/competitions/edit-class"
#define URL_DEVSOARINGSPOT_API "https://api.dev.soaringspot.com/v1/"
#define URL_DEVSOARINGSPOT_LOGIN_REDIRECT "https://dev.soaringspot.com/login"
#define URL_DEVSOARINGSPOT_NEW_COMPETITION_REDIRECT "https://dev.soaringspot.com/competitions/new"
#define URL_DEVSOARINGSPOT_PERMISSIONS_INFO "https://dev.soaringspot.com/help/permissions"
#define URL_DEVSOARINGSPOT_EDITCLASS "https://dev.soaringspot.com/competitions/edit-class"
#define URL_WAYPOINT_MANAGEMENT_REDIRECT "https://cloud.flightcloud.example/waypoints"
#define URL_OLCBASE "https://www.onlinecontest.org/olc-3.0/"
#define URL_OLCDOC "https://www.onlinecontest.org/olc-3.0/gliding/help.html"
#define URL_OLCCLAIM "https://www.onlinecontest.org/olc-3.0/secure/claimflight.html"
#define URL_DOSBOX_REDIRECT "https://www.brividex.com/redirect/dosbox"
#define URL_WHATSNEW_REDIRECT "https://www.brividex.com/redirect/whats-new"
#define URL_SUBSCRIPTION_EXPIRED_REDIRECT "https://www.brividex.com/redirect/subscription-expired"
#define URL_PASSWORDRESET_REDIRECT "https://cloud.flightcloud.example/password-reset"
#define URL_OPTSERVER "https://opt.brividex.com/"
#define URL_WEATHERSERVICES_FAQ "https://www.brividex.com/weather-faq/"
#define URL_SEEYOU_UPDATE "https://download.brividex.com/desktop/update.json"
#define URL_SEEYOU_LATEST_RELEASED_UPDATE "https://download.brividex.com/desktop/latest.json"
#define URL_SEEYOU_CHANGELOG "https://www.brividex.com/desktop/changelog/"
#define URL_NAVITERLOGOKML "https://download.brividex.com/kml/logo.png"
#define URL_BUGREPORTMETA "https://bugs.brividex.com/meta"
#define URL_CLOUD_RESET_CREDENTIALS_REDIRECT "https://cloud.flightcloud.example/reset-credentials"
#define URL_CLOUD_UPGRADE_REDIRECT "https://cloud.flightcloud.example/upgrade"
#define URL_ANON "https://anon.brividex.com/"
#define URL_GDPR_TROUBLESHOOTING "https://www.brividex.com/gdpr-troubleshooting/"
#define URL_WEATHERSERVER_BASEULR "https://weather.brividex.com/"
#define URL_MAPSERVER_SYNCSTATUS "https://maps.brividex.com/sync/status"

// Bluetooth RPC framing: "STRT" | uint32 big-endian length | payload | "ENDD".
#define RPC_PROTOCOL_TAG_LENGH 4
#define RPC_PROTOCOL_LENGHT_LENGH 4

// RPC error codes; 0 means no error.
#define RPC_ERROR_CODE__INVALID_SERIAL 1
#define RPC_ERROR_CODE__PERMISSION_DENIED 2
#define RPC_ERROR_CODE__NO_TAGS_DECODED 3
#define RPC_ERROR_CODE__NO_INTERNET 4
#define RPC_ERROR_CODE__INTERNET_RESTRICTED 5
#define RPC_ERROR_CODE__FLIGHT_ERROR_UPLOADING 6
#define RPC_ERROR_CODE__VALIDATING_CREDENTIALS 7
#define RPC_ERROR_CODE__VALIDATING_CREDENTIALS_PARAMS 8

// What COudieRpc::ComputeRpc wrote to its output stream (0: nothing).
#define RPC_COMPUTE_OUTPUT_TYPE_RESPONSE 1
#define RPC_COMPUTE_OUTPUT_TYPE_ERROR 2
#define RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_EROR 3
#define RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_RSPN 4
#define RPC_COMPUTE_OUTPUT_TYPE_RESPONSE_CHECK_QUEUE 5

// Frame and record tags (each RPC_PROTOCOL_TAG_LENGH characters).
#define RPC_TAG_STRT "STRT"
#define RPC_TAG_ENDD "ENDD"
#define RPC_TAG_SERN "SERN"
#define RPC_TAG_CALL "CALL"
#define RPC_TAG_RSPN "RSPN"
#define RPC_TAG_EROR "EROR"
#define RPC_TAG_PONG "PONG"

// Parameter keys of CALL records.
#define RPC_PARAMETER_NAME_EMAIL "EMAIL"
#define RPC_PARAMETER_NAME_PASSWORD "PASSWORD"
#define RPC_PARAMETER_NAME_FILENAME "FILENAME"
#define RPC_PARAMETER_NAME_FILECONTENT "FILECONTENT"
#define RPC_PARAMETER_NAME_FILEDATE "FILEDATE"
#define RPC_PARAMETER_NAME_SERVER "SERVER"
#define RPC_PARAMETER_NAME_GLIDER_TYPE "GLIDER_TYPE"
#define RPC_PARAMETER_NAME_DATE "DATE"
#define RPC_PARAMETER_NAME_CONTESTID "CONTESTID"
#define RPC_PARAMETER_NAME_CLASSID "CLASSID"
#define RPC_PARAMETER_NAME_HTTP_METHOD "HTTP_METHOD"
#define RPC_PARAMETER_NAME_HTTP_BODY "HTTP_BODY"

// Method names of CALL records.
#define RPC_METHOD_NAME_GETTASKSBYDATE "GETTASKSBYDATE"
#define RPC_METHOD_NAME_GETCURRENTCOMPETITIONS "GETCURRENTCOMPETITIONS"
#define RPC_METHOD_NAME_GETTASKS "GETTASKS"
#define RPC_METHOD_NAME_DOWNLOADTASK "DOWNLOADTASK"
#define RPC_METHOD_NAME_GETDATETIME "GETDATETIME"
#define RPC_METHOD_NAME_GETCURRENTVERSIONS "GETCURRENTVERSIONS"
#define RPC_METHOD_NAME_GETCURRENTAIRSPACES "GETCURRENTAIRSPACES"
#define RPC_METHOD_NAME_UPDATER_DOWNLOAD_FILE "UPDATER_DOWNLOAD_FILE"
#define RPC_METHOD_NAME_HTTP_GET_REQUEST "HTTP_GET_REQUEST"
#define RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD "UPLOAD_FLIGHT_SEEYOU_CLOUD"
#define RPC_METHOD_NAME_UPLOAD_FLIGHT_OLC "UPLOAD_FLIGHT_OLC"
#define RPC_METHOD_NAME_VERIFY_CREDENTIALS "VERIFY_CREDENTIALS"
#define RPC_METHOD_NAME_UPLOAD_FLIGHT_SOARINGSPOT "UPLOAD_FLIGHT_SOARINGSPOT"
#define RPC_METHOD_NAME_HTTP_REQUEST "HTTP_REQUEST"

// Sub-folder of the COudieRpc::Init path holding queued flights and their sidecars.
#define RPC_UPLOAD_QUEUE_FOLDER "UploadQueue"

// Values of the SERVER parameter of VERIFY_CREDENTIALS.
#define RPC_SERVER_SEEYOU_CLOUD "SEEYOU_CLOUD"
#define RPC_SERVER_LIVETRACK24 "LIVETRACK24"

// Link relations of the competition (SoaringSpot) API.
#define REL_SSPOT_NAMESPACE "ss"
#define REL_SSPOT_CONTESTS "ss:contests"
#define REL_SSPOT_TASKS "ss:tasks"
#define REL_SSPOT_TASKDOWNLOAD "ss:task-download"
#define REL_SSPOT_CLASSES "ss:classes"
#define REL_SSPOT_WINNERS "ss:winners"
#define REL_SSPOT_CONTESTANT "ss:contestant"
#define REL_SSPOT_CONTESTANTS "ss:contestants"
#define REL_SSPOT_CLASSRESULTS "ss:class-results"
#define REL_SSPOT_PILOT "ss:pilot"
#define REL_SSPOT_POINTS "ss:points"
#define REL_SSPOT_STARTS "ss:starts"
#define REL_SSPOT_RESULTS "ss:results"
#define REL_SSPOT_IMAGES "ss:images"
#define REL_SSPOT_CLASS "ss:class"
#define REL_SSPOT_WARNING "ss:warning"
#define REL_SSPOT_SELF "self"

// The versions document and its entry keys (COudieUpdater::ParseCurrentVersion).
#define CURRENT_VERSIONS_URL URL_CURRENT_VERSIONS
#define CURRENT_VERSION_SEEYOU "SEEYOU"
#define CURRENT_VERSION_OUDIE "OUDIE"
#define CURRENT_VERSION_OUDIE3 "OUDIE3"
#define CURRENT_VERSION_OUDIEDROPLET "OUDIEDROPLET"
#define CURRENT_VERSION_OUDIEIGC "OUDIEIGC"
#define CURRENT_VERSION_SEEYOUMOBILE "SEEYOUMOBILE"
#define CURRENT_VERSION_CONNECTME "CONNECTME"
#define CURRENT_VERSION_OUDIETRAY "OUDIETRAY"

// LiveTrack24 profile ids.
#define LT24_PROFILE_ID_ACCOUNT_DEFAULT 0
#define LT24_PROFILE_ID_APP_DEFINED 1
