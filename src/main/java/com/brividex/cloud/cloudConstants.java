/*
 * Exposes a fixed set of int and String values, each read from a matching static getter on
 * cloudJNI, so Java callers share whatever values that class reports. Every field is initialized
 * by a method call rather than a constant expression, so none is a compile-time constant, and the
 * values are not copied into callers' class files. All the getters run together, in declaration
 * order, the first time any field here is read. cloudJNI must therefore be usable before any field
 * is touched, and an exception from any one getter makes every field unavailable: first an
 * ExceptionInInitializerError, then NoClassDefFoundError on later reads.
 */
package com.brividex.cloud;

/**
 * Interface fields are implicitly public, static and final, so the written modifiers add nothing.
 * A class that implements this interface can use the names unqualified. Because the interface has
 * no default methods, implementing it does not initialize it; that happens only on the first read
 * of one of its fields.
 */
public interface cloudConstants {
  /**
   * None of these ints can serve as a switch case label, because the initializers are method calls
   * and case labels need constant expressions. Compare returned codes with == in an if chain
   * instead, and assume no particular number for any of them, not even for the OK entry.
   */
  public final static int NSTRM_OK = cloudJNI.NSTRM_OK_get();
  public final static int NSTRM_EOF = cloudJNI.NSTRM_EOF_get();
  public final static int NSTRM_OUTOFMEM = cloudJNI.NSTRM_OUTOFMEM_get();
  public final static int NSTRM_BADPARAM = cloudJNI.NSTRM_BADPARAM_get();
  public final static int NSTRM_ERR = cloudJNI.NSTRM_ERR_get();
  /**
   * The numeric values of the NFILE_ and NFF_ fields are decided only by what their getters
   * return. Any arithmetic or bitwise combination of them therefore depends on those results, and
   * nothing here requires the values to be distinct or non-overlapping.
   */
  public final static int NFILE_BEGIN = cloudJNI.NFILE_BEGIN_get();
  public final static int NFILE_CURRENT = cloudJNI.NFILE_CURRENT_get();
  public final static int NFILE_END = cloudJNI.NFILE_END_get();
  public final static int NFILE_READACCESS = cloudJNI.NFILE_READACCESS_get();
  public final static int NFILE_WRITEACCESS = cloudJNI.NFILE_WRITEACCESS_get();
  public final static int NFILE_READSHARE = cloudJNI.NFILE_READSHARE_get();
  public final static int NFILE_WRITESHARE = cloudJNI.NFILE_WRITESHARE_get();
  public final static int NFILE_CREATENEW = cloudJNI.NFILE_CREATENEW_get();
  public final static int NFF_READ = cloudJNI.NFF_READ_get();
  public final static int NFF_READWRITE = cloudJNI.NFF_READWRITE_get();
  public final static int NFF_WRITE = cloudJNI.NFF_WRITE_get();
  /**
   * Each String field keeps the reference its getter returned at initialization. If a getter
   * returned null, the field stays null for as long as the interface is loaded, because a final
   * static field is assigned exactly once. Compare these values with equals rather than ==, since
   * a string returned from a call need not be the same instance as a literal with the same text.
   */
  public final static String REL_NAMESPACE = cloudJNI.REL_NAMESPACE_get();
  public final static String REL_ASSETS = cloudJNI.REL_ASSETS_get();
  public final static String REL_PUBLICASSETS = cloudJNI.REL_PUBLICASSETS_get();
  public final static String REL_ASSET = cloudJNI.REL_ASSET_get();
  public final static String REL_FILES = cloudJNI.REL_FILES_get();
  public final static String REL_DOWNLOAD = cloudJNI.REL_DOWNLOAD_get();
  public final static String REL_UPLOAD = cloudJNI.REL_UPLOAD_get();
  public final static String REL_LABELS = cloudJNI.REL_LABELS_get();
  public final static String REL_LABELSLINK = cloudJNI.REL_LABELSLINK_get();
  public final static String REL_TAGS = cloudJNI.REL_TAGS_get();
  public final static String REL_CIRCLES = cloudJNI.REL_CIRCLES_get();
  public final static String REL_PERMISSIONS = cloudJNI.REL_PERMISSIONS_get();
  public final static String REL_CHANNELS = cloudJNI.REL_CHANNELS_get();
  public final static String REL_SUBSCRIBE = cloudJNI.REL_SUBSCRIBE_get();
  public final static String REL_DEMOOPEN = cloudJNI.REL_DEMOOPEN_get();
  public final static String REL_METADATAEXT = cloudJNI.REL_METADATAEXT_get();
  public final static String REL_SEARCHASSETS = cloudJNI.REL_SEARCHASSETS_get();
  public final static String REL_SHARECONFIG = cloudJNI.REL_SHARECONFIG_get();
  public final static String REL_SELF = cloudJNI.REL_SELF_get();
  /**
   * Declaration order is execution order during initialization: this block's getters run after the
   * REL_ block and before the CONNECTIONTYPE_ block. Because the values come from calls, two
   * status names could hold equal numbers if their getters agree, so a reverse lookup from number
   * to name must decide which match wins.
   */
  public final static int TOPMETEOSTATUS_CUSTOM_NOCREDENTIALS = cloudJNI.TOPMETEOSTATUS_CUSTOM_NOCREDENTIALS_get();
  public final static int TOPMETEOSTATUS_CUSTOM_BAD = cloudJNI.TOPMETEOSTATUS_CUSTOM_BAD_get();
  public final static int TOPMETEOSTATUS_CUSTOM_VERIFY = cloudJNI.TOPMETEOSTATUS_CUSTOM_VERIFY_get();
  public final static int TOPMETEOSTATUS_NOSUBSCRIPTION = cloudJNI.TOPMETEOSTATUS_NOSUBSCRIPTION_get();
  public final static int TOPMETEOSTATUS_OK = cloudJNI.TOPMETEOSTATUS_OK_get();
  public final static int TOPMETEOSTATUS_INVALIDURL = cloudJNI.TOPMETEOSTATUS_INVALIDURL_get();
  public final static int TOPMETEOSTATUS_INVALIDPARAM = cloudJNI.TOPMETEOSTATUS_INVALIDPARAM_get();
  public final static int TOPMETEOSTATUS_NOTFOUND = cloudJNI.TOPMETEOSTATUS_NOTFOUND_get();
  public final static int TOPMETEOSTATUS_IDALREADYLINKED = cloudJNI.TOPMETEOSTATUS_IDALREADYLINKED_get();
  public final static int TOPMETEOSTATUS_BANNED = cloudJNI.TOPMETEOSTATUS_BANNED_get();
  public final static int TOPMETEOSTATUS_INTERNALERROR = cloudJNI.TOPMETEOSTATUS_INTERNALERROR_get();
  public final static int TOPMETEOSTATUS_1HOUREXPIRED = cloudJNI.TOPMETEOSTATUS_1HOUREXPIRED_get();
  public final static int TOPMETEOSTATUS_2HOUR = cloudJNI.TOPMETEOSTATUS_2HOUR_get();
  public final static int TOPMETEOSTATUS_1HOURLESSTHEN3DAYS = cloudJNI.TOPMETEOSTATUS_1HOURLESSTHEN3DAYS_get();
  public final static int TOPMETEOSTATUS_WAITMSSTEP = cloudJNI.TOPMETEOSTATUS_WAITMSSTEP_get();
  public final static int TOPMETEOSTATUS_WAITMSTOTAL = cloudJNI.TOPMETEOSTATUS_WAITMSTOTAL_get();
  /**
   * A connection value obtained at run time can be tested against these three fields only with ==.
   * Code that maps such a value to one of them needs its own branch for a value that equals none
   * of the three.
   */
  public final static int CONNECTIONTYPE_NONE = cloudJNI.CONNECTIONTYPE_NONE_get();
  public final static int CONNECTIONTYPE_GSM = cloudJNI.CONNECTIONTYPE_GSM_get();
  public final static int CONNECTIONTYPE_WIFI = cloudJNI.CONNECTIONTYPE_WIFI_get();
  /**
   * These address strings are fixed once the interface is initialized. If the value a cloudJNI
   * getter would return changes later, these fields do not follow, because each getter runs only
   * once per loaded copy of the interface.
   */
  public final static String URL_HOME = cloudJNI.URL_HOME_get();
  public final static String URL_INFOMAIL = cloudJNI.URL_INFOMAIL_get();
  public final static String URL_HOMESCREENLOGIN = cloudJNI.URL_HOMESCREENLOGIN_get();
  public final static String URL_CLOUDSERVER = cloudJNI.URL_CLOUDSERVER_get();
  public final static String URL_CLOUDJSFRONTEND = cloudJNI.URL_CLOUDJSFRONTEND_get();
  public final static String URL_AIRSPACE = cloudJNI.URL_AIRSPACE_get();
  public final static String URL_TILES = cloudJNI.URL_TILES_get();
  public final static String URL_SRTMLIST = cloudJNI.URL_SRTMLIST_get();
  public final static String URL_CITCACHE = cloudJNI.URL_CITCACHE_get();
  public final static String URL_ZIPPED_CITCACHE = cloudJNI.URL_ZIPPED_CITCACHE_get();
  public final static String URL_CIM = cloudJNI.URL_CIM_get();
  public final static String URL_CURRENT_VERSIONS = cloudJNI.URL_CURRENT_VERSIONS_get();
  public final static String URL_PILOTFULLNAMEQUERY = cloudJNI.URL_PILOTFULLNAMEQUERY_get();
  public final static String URL_PILOTIDQUERY = cloudJNI.URL_PILOTIDQUERY_get();
  public final static String URL_SOARINGSPOT_API = cloudJNI.URL_SOARINGSPOT_API_get();
  public final static String URL_SOARINGSPOT_LOGIN_REDIRECT = cloudJNI.URL_SOARINGSPOT_LOGIN_REDIRECT_get();
  public final static String URL_SOARINGSPOT_NEW_COMPETITION_REDIRECT = cloudJNI.URL_SOARINGSPOT_NEW_COMPETITION_REDIRECT_get();
  public final static String URL_SOARINGSPOT_PERMISSIONS_INFO = cloudJNI.URL_SOARINGSPOT_PERMISSIONS_INFO_get();
  public final static String URL_SOARINGSPOT_EDITCLASS = cloudJNI.URL_SOARINGSPOT_EDITCLASS_get();
  public final static String URL_SOARINGSPOT_OUTDATED_REDIRECT = cloudJNI.URL_SOARINGSPOT_OUTDATED_REDIRECT_get();
  /**
   * This set repeats five suffixes of the set just above it, under a different prefix, and the
   * next set repeats them again. Only the set above has an _OUTDATED_REDIRECT entry, so code that
   * picks one prefixed set at run time must handle that entry separately.
   */
  public final static String URL_TESTSOARINGSPOT_API = cloudJNI.URL_TESTSOARINGSPOT_API_get();
  public final static String URL_TESTSOARINGSPOT_LOGIN_REDIRECT = cloudJNI.URL_TESTSOARINGSPOT_LOGIN_REDIRECT_get();
  public final static String URL_TESTSOARINGSPOT_NEW_COMPETITION_REDIRECT = cloudJNI.URL_TESTSOARINGSPOT_NEW_COMPETITION_REDIRECT_get();
  public final static String URL_TESTSOARINGSPOT_PERMISSIONS_INFO = cloudJNI.URL_TESTSOARINGSPOT_PERMISSIONS_INFO_get();
  public final static String URL_TESTSOARINGSPOT_EDITCLASS = cloudJNI.URL_TESTSOARINGSPOT_EDITCLASS_get();
  /**
   * Third parallel set with the same five suffixes as the two sets before it. Keeping the suffixes
   * aligned lets a caller choose one prefix and build the other four names from it in the same
   * way.
   */
  public final static String URL_DEVSOARINGSPOT_API = cloudJNI.URL_DEVSOARINGSPOT_API_get();
  public final static String URL_DEVSOARINGSPOT_LOGIN_REDIRECT = cloudJNI.URL_DEVSOARINGSPOT_LOGIN_REDIRECT_get();
  public final static String URL_DEVSOARINGSPOT_NEW_COMPETITION_REDIRECT = cloudJNI.URL_DEVSOARINGSPOT_NEW_COMPETITION_REDIRECT_get();
  public final static String URL_DEVSOARINGSPOT_PERMISSIONS_INFO = cloudJNI.URL_DEVSOARINGSPOT_PERMISSIONS_INFO_get();
  public final static String URL_DEVSOARINGSPOT_EDITCLASS = cloudJNI.URL_DEVSOARINGSPOT_EDITCLASS_get();
  public final static String URL_WAYPOINT_MANAGEMENT_REDIRECT = cloudJNI.URL_WAYPOINT_MANAGEMENT_REDIRECT_get();
  public final static String URL_OLCBASE = cloudJNI.URL_OLCBASE_get();
  public final static String URL_OLCDOC = cloudJNI.URL_OLCDOC_get();
  public final static String URL_OLCCLAIM = cloudJNI.URL_OLCCLAIM_get();
  public final static String URL_DOSBOX_REDIRECT = cloudJNI.URL_DOSBOX_REDIRECT_get();
  public final static String URL_WHATSNEW_REDIRECT = cloudJNI.URL_WHATSNEW_REDIRECT_get();
  public final static String URL_SUBSCRIPTION_EXPIRED_REDIRECT = cloudJNI.URL_SUBSCRIPTION_EXPIRED_REDIRECT_get();
  public final static String URL_PASSWORDRESET_REDIRECT = cloudJNI.URL_PASSWORDRESET_REDIRECT_get();
  public final static String URL_OPTSERVER = cloudJNI.URL_OPTSERVER_get();
  public final static String URL_WEATHERSERVICES_FAQ = cloudJNI.URL_WEATHERSERVICES_FAQ_get();
  public final static String URL_SEEYOU_UPDATE = cloudJNI.URL_SEEYOU_UPDATE_get();
  public final static String URL_SEEYOU_LATEST_RELEASED_UPDATE = cloudJNI.URL_SEEYOU_LATEST_RELEASED_UPDATE_get();
  public final static String URL_SEEYOU_CHANGELOG = cloudJNI.URL_SEEYOU_CHANGELOG_get();
  public final static String URL_NAVITERLOGOKML = cloudJNI.URL_NAVITERLOGOKML_get();
  public final static String URL_BUGREPORTMETA = cloudJNI.URL_BUGREPORTMETA_get();
  public final static String URL_CLOUD_RESET_CREDENTIALS_REDIRECT = cloudJNI.URL_CLOUD_RESET_CREDENTIALS_REDIRECT_get();
  public final static String URL_CLOUD_UPGRADE_REDIRECT = cloudJNI.URL_CLOUD_UPGRADE_REDIRECT_get();
  /**
   * As with every String here, an empty or null result from the getter would be stored unchanged.
   * Callers that concatenate paths onto these values get exactly that prefix, with no check or
   * normalization.
   */
  public final static String URL_ANON = cloudJNI.URL_ANON_get();
  public final static String URL_GDPR_TROUBLESHOOTING = cloudJNI.URL_GDPR_TROUBLESHOOTING_get();
  public final static String URL_WEATHERSERVER_BASEULR = cloudJNI.URL_WEATHERSERVER_BASEULR_get();
  public final static String URL_MAPSERVER_SYNCSTATUS = cloudJNI.URL_MAPSERVER_SYNCSTATUS_get();
  /**
   * When used as sizes or counts, these two ints carry no range check here. A caller that sizes a
   * buffer or a read loop from them uses whatever the getters returned, including zero or a
   * negative number.
   */
  public final static int RPC_PROTOCOL_TAG_LENGH = cloudJNI.RPC_PROTOCOL_TAG_LENGH_get();
  public final static int RPC_PROTOCOL_LENGHT_LENGH = cloudJNI.RPC_PROTOCOL_LENGHT_LENGH_get();
  /**
   * The double underscore is part of each name. These error codes come from getters, like every
   * other int here, so match them with == and keep a fallback branch for codes that equal none of
   * them.
   */
  public final static int RPC_ERROR_CODE__INVALID_SERIAL = cloudJNI.RPC_ERROR_CODE__INVALID_SERIAL_get();
  public final static int RPC_ERROR_CODE__PERMISSION_DENIED = cloudJNI.RPC_ERROR_CODE__PERMISSION_DENIED_get();
  public final static int RPC_ERROR_CODE__NO_TAGS_DECODED = cloudJNI.RPC_ERROR_CODE__NO_TAGS_DECODED_get();
  public final static int RPC_ERROR_CODE__NO_INTERNET = cloudJNI.RPC_ERROR_CODE__NO_INTERNET_get();
  public final static int RPC_ERROR_CODE__INTERNET_RESTRICTED = cloudJNI.RPC_ERROR_CODE__INTERNET_RESTRICTED_get();
  public final static int RPC_ERROR_CODE__FLIGHT_ERROR_UPLOADING = cloudJNI.RPC_ERROR_CODE__FLIGHT_ERROR_UPLOADING_get();
  public final static int RPC_ERROR_CODE__VALIDATING_CREDENTIALS = cloudJNI.RPC_ERROR_CODE__VALIDATING_CREDENTIALS_get();
  public final static int RPC_ERROR_CODE__VALIDATING_CREDENTIALS_PARAMS = cloudJNI.RPC_ERROR_CODE__VALIDATING_CREDENTIALS_PARAMS_get();
  /**
   * Five output kinds, each read from its own getter. A dispatcher over a computed output type
   * must compare against these fields at run time and cannot use switch, since none of the fields
   * is a constant expression.
   */
  public final static int RPC_COMPUTE_OUTPUT_TYPE_RESPONSE = cloudJNI.RPC_COMPUTE_OUTPUT_TYPE_RESPONSE_get();
  public final static int RPC_COMPUTE_OUTPUT_TYPE_ERROR = cloudJNI.RPC_COMPUTE_OUTPUT_TYPE_ERROR_get();
  public final static int RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_EROR = cloudJNI.RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_EROR_get();
  public final static int RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_RSPN = cloudJNI.RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_RSPN_get();
  public final static int RPC_COMPUTE_OUTPUT_TYPE_RESPONSE_CHECK_QUEUE = cloudJNI.RPC_COMPUTE_OUTPUT_TYPE_RESPONSE_CHECK_QUEUE_get();
  /**
   * Tag strings for matching against text received or built elsewhere. Equality must use equals,
   * because a tag read from input will not be the same String instance as these fields.
   */
  public final static String RPC_TAG_STRT = cloudJNI.RPC_TAG_STRT_get();
  public final static String RPC_TAG_ENDD = cloudJNI.RPC_TAG_ENDD_get();
  public final static String RPC_TAG_SERN = cloudJNI.RPC_TAG_SERN_get();
  public final static String RPC_TAG_CALL = cloudJNI.RPC_TAG_CALL_get();
  public final static String RPC_TAG_RSPN = cloudJNI.RPC_TAG_RSPN_get();
  public final static String RPC_TAG_EROR = cloudJNI.RPC_TAG_EROR_get();
  public final static String RPC_TAG_PONG = cloudJNI.RPC_TAG_PONG_get();
  /**
   * Parameter key names, fixed at initialization. Code that builds or reads a parameter map with
   * these keys relies on the map's equals-based lookup, so a differently cased key from elsewhere
   * will not match.
   */
  public final static String RPC_PARAMETER_NAME_EMAIL = cloudJNI.RPC_PARAMETER_NAME_EMAIL_get();
  public final static String RPC_PARAMETER_NAME_PASSWORD = cloudJNI.RPC_PARAMETER_NAME_PASSWORD_get();
  public final static String RPC_PARAMETER_NAME_FILENAME = cloudJNI.RPC_PARAMETER_NAME_FILENAME_get();
  public final static String RPC_PARAMETER_NAME_FILECONTENT = cloudJNI.RPC_PARAMETER_NAME_FILECONTENT_get();
  public final static String RPC_PARAMETER_NAME_FILEDATE = cloudJNI.RPC_PARAMETER_NAME_FILEDATE_get();
  public final static String RPC_PARAMETER_NAME_SERVER = cloudJNI.RPC_PARAMETER_NAME_SERVER_get();
  public final static String RPC_PARAMETER_NAME_GLIDER_TYPE = cloudJNI.RPC_PARAMETER_NAME_GLIDER_TYPE_get();
  public final static String RPC_PARAMETER_NAME_DATE = cloudJNI.RPC_PARAMETER_NAME_DATE_get();
  public final static String RPC_PARAMETER_NAME_CONTESTID = cloudJNI.RPC_PARAMETER_NAME_CONTESTID_get();
  public final static String RPC_PARAMETER_NAME_CLASSID = cloudJNI.RPC_PARAMETER_NAME_CLASSID_get();
  public final static String RPC_PARAMETER_NAME_HTTP_METHOD = cloudJNI.RPC_PARAMETER_NAME_HTTP_METHOD_get();
  public final static String RPC_PARAMETER_NAME_HTTP_BODY = cloudJNI.RPC_PARAMETER_NAME_HTTP_BODY_get();
  /**
   * Method name strings are read in the same single initialization pass as everything else. A
   * caller that dispatches on a received name compares it against these fields with equals, one by
   * one.
   */
  public final static String RPC_METHOD_NAME_GETTASKSBYDATE = cloudJNI.RPC_METHOD_NAME_GETTASKSBYDATE_get();
  public final static String RPC_METHOD_NAME_GETCURRENTCOMPETITIONS = cloudJNI.RPC_METHOD_NAME_GETCURRENTCOMPETITIONS_get();
  public final static String RPC_METHOD_NAME_GETTASKS = cloudJNI.RPC_METHOD_NAME_GETTASKS_get();
  public final static String RPC_METHOD_NAME_DOWNLOADTASK = cloudJNI.RPC_METHOD_NAME_DOWNLOADTASK_get();
  public final static String RPC_METHOD_NAME_GETDATETIME = cloudJNI.RPC_METHOD_NAME_GETDATETIME_get();
  public final static String RPC_METHOD_NAME_GETCURRENTVERSIONS = cloudJNI.RPC_METHOD_NAME_GETCURRENTVERSIONS_get();
  public final static String RPC_METHOD_NAME_GETCURRENTAIRSPACES = cloudJNI.RPC_METHOD_NAME_GETCURRENTAIRSPACES_get();
  public final static String RPC_METHOD_NAME_UPDATER_DOWNLOAD_FILE = cloudJNI.RPC_METHOD_NAME_UPDATER_DOWNLOAD_FILE_get();
  public final static String RPC_METHOD_NAME_HTTP_GET_REQUEST = cloudJNI.RPC_METHOD_NAME_HTTP_GET_REQUEST_get();
  public final static String RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD = cloudJNI.RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD_get();
  public final static String RPC_METHOD_NAME_UPLOAD_FLIGHT_OLC = cloudJNI.RPC_METHOD_NAME_UPLOAD_FLIGHT_OLC_get();
  public final static String RPC_METHOD_NAME_VERIFY_CREDENTIALS = cloudJNI.RPC_METHOD_NAME_VERIFY_CREDENTIALS_get();
  public final static String RPC_METHOD_NAME_UPLOAD_FLIGHT_SOARINGSPOT = cloudJNI.RPC_METHOD_NAME_UPLOAD_FLIGHT_SOARINGSPOT_get();
  public final static String RPC_METHOD_NAME_HTTP_REQUEST = cloudJNI.RPC_METHOD_NAME_HTTP_REQUEST_get();
  /**
   * The folder and server identifiers below are plain strings from their getters. Nothing here
   * joins the folder name to a base path or checks that it exists.
   */
  public final static String RPC_UPLOAD_QUEUE_FOLDER = cloudJNI.RPC_UPLOAD_QUEUE_FOLDER_get();
  public final static String RPC_SERVER_SEEYOU_CLOUD = cloudJNI.RPC_SERVER_SEEYOU_CLOUD_get();
  public final static String RPC_SERVER_LIVETRACK24 = cloudJNI.RPC_SERVER_LIVETRACK24_get();
  /**
   * Mirrors the REL_ block above with a separate prefix and its own _SELF entry. The two blocks
   * use different getters, so equal suffixes in the two blocks need not hold equal strings.
   */
  public final static String REL_SSPOT_NAMESPACE = cloudJNI.REL_SSPOT_NAMESPACE_get();
  public final static String REL_SSPOT_CONTESTS = cloudJNI.REL_SSPOT_CONTESTS_get();
  public final static String REL_SSPOT_TASKS = cloudJNI.REL_SSPOT_TASKS_get();
  public final static String REL_SSPOT_TASKDOWNLOAD = cloudJNI.REL_SSPOT_TASKDOWNLOAD_get();
  public final static String REL_SSPOT_CLASSES = cloudJNI.REL_SSPOT_CLASSES_get();
  public final static String REL_SSPOT_WINNERS = cloudJNI.REL_SSPOT_WINNERS_get();
  public final static String REL_SSPOT_CONTESTANT = cloudJNI.REL_SSPOT_CONTESTANT_get();
  public final static String REL_SSPOT_CONTESTANTS = cloudJNI.REL_SSPOT_CONTESTANTS_get();
  public final static String REL_SSPOT_CLASSRESULTS = cloudJNI.REL_SSPOT_CLASSRESULTS_get();
  public final static String REL_SSPOT_PILOT = cloudJNI.REL_SSPOT_PILOT_get();
  public final static String REL_SSPOT_POINTS = cloudJNI.REL_SSPOT_POINTS_get();
  public final static String REL_SSPOT_STARTS = cloudJNI.REL_SSPOT_STARTS_get();
  public final static String REL_SSPOT_RESULTS = cloudJNI.REL_SSPOT_RESULTS_get();
  public final static String REL_SSPOT_IMAGES = cloudJNI.REL_SSPOT_IMAGES_get();
  public final static String REL_SSPOT_CLASS = cloudJNI.REL_SSPOT_CLASS_get();
  public final static String REL_SSPOT_WARNING = cloudJNI.REL_SSPOT_WARNING_get();
  public final static String REL_SSPOT_SELF = cloudJNI.REL_SSPOT_SELF_get();
  /**
   * This address comes from a different getter than the URL_ field with the same words in its
   * name. The two fields can therefore hold different strings, and code should use one of them
   * consistently.
   */
  public final static String CURRENT_VERSIONS_URL = cloudJNI.CURRENT_VERSIONS_URL_get();
  public final static String CURRENT_VERSION_SEEYOU = cloudJNI.CURRENT_VERSION_SEEYOU_get();
  public final static String CURRENT_VERSION_OUDIE = cloudJNI.CURRENT_VERSION_OUDIE_get();
  public final static String CURRENT_VERSION_OUDIE3 = cloudJNI.CURRENT_VERSION_OUDIE3_get();
  public final static String CURRENT_VERSION_OUDIEDROPLET = cloudJNI.CURRENT_VERSION_OUDIEDROPLET_get();
  public final static String CURRENT_VERSION_OUDIEIGC = cloudJNI.CURRENT_VERSION_OUDIEIGC_get();
  public final static String CURRENT_VERSION_SEEYOUMOBILE = cloudJNI.CURRENT_VERSION_SEEYOUMOBILE_get();
  public final static String CURRENT_VERSION_CONNECTME = cloudJNI.CURRENT_VERSION_CONNECTME_get();
  public final static String CURRENT_VERSION_OUDIETRAY = cloudJNI.CURRENT_VERSION_OUDIETRAY_get();
  /**
   * The last two fields declared, so their getters run last during initialization. Like every int
   * here they cannot be switch case labels, and a caller comparing a stored profile id must use ==
   * against these fields.
   */
  public final static int LT24_PROFILE_ID_APP_DEFINED = cloudJNI.LT24_PROFILE_ID_APP_DEFINED_get();
  public final static int LT24_PROFILE_ID_ACCOUNT_DEFAULT = cloudJNI.LT24_PROFILE_ID_ACCOUNT_DEFAULT_get();
}
