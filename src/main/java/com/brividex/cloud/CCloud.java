/*
 * Wraps one native object held by address and exposes its operations as Java methods. Each
 * instance method forwards to a matching static function in cloudJNI, passing the stored pointer
 * and the Java object itself. Each wrapper argument is passed twice, as its pointer (0 for null)
 * and then as the object. Methods that return a native list or result give back a new owning Java
 * wrapper, or null when the native call returns pointer 0. The native object is freed by delete(),
 * which finalize() also calls, and after that the base class releases its own part.
 */
package com.brividex.cloud;

import java.util.Date;

public class CCloud extends CNBase {
  /**
   * Address of the native object typed as this class, kept apart from the upcast address the base
   * class stores; delete() sets it to 0 once the native object has been dealt with.
   */
  private long swigCPtr;

  protected CCloud(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address converted by CCloud_SWIGUpcast, while the original goes into
    // swigCPtr; the ownership flag also goes to the base class, which holds the swigCMemOwn field
    // that delete() reads.
    super(cloudJNI.CCloud_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CCloud obj) {
    // Used when this object is an argument to another native call; a null reference maps to
    // pointer 0 here instead of raising NullPointerException.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Calls delete() when the collector reclaims the object, so owned native memory is released
    // even if callers never call delete() themselves; the annotation only silences the warning for
    // overriding the deprecated finalize().
    delete();
  }

  /**
   * synchronized so that the finalizer thread and an explicit call cannot both reach the native
   * free for the same pointer at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The ownership flag is cleared before the native free, so no later call can free the same
        // native object a second time.
        swigCMemOwn = false;
        cloudJNI.delete_CCloud(swigCPtr);
      }
      // Zeroing the pointer makes a repeated delete() skip the native step entirely and go
      // straight to super.delete().
      swigCPtr = 0;
    }
    // Runs on every call, even when swigCPtr was already 0, so the base class always gets the
    // chance to release its part.
    super.delete();
  }

  public CCloud(String sUrl, String sPrefix, ICloudSecrets pSecrets) {
    // Builds a new native object from the URL, prefix and secrets and marks this wrapper as its
    // owner (flag true), so delete() or finalization frees it; passing pSecrets as an object next
    // to its pointer keeps it reachable for the length of the native call.
    this(cloudJNI.new_CCloud(sUrl, sPrefix, ICloudSecrets.getCPtr(pSecrets), pSecrets), true);
  }

  public void SetServerAndAgent(String sUrl, String sAgent) {
    cloudJNI.CCloud_SetServerAndAgent(swigCPtr, this, sUrl, sAgent);
  }

  public void SetProxyData(String sHost, String sUser, int dPort, String sPassword, String sDomain) {
    cloudJNI.CCloud_SetProxyData(swigCPtr, this, sHost, sUser, dPort, sPassword, sDomain);
  }

  public boolean Login(String sLogin, String sPassword, int[] nStatus, int[] nHttp, String[] sRetMessage) {
    // Returns the native boolean directly; nStatus, nHttp and sRetMessage are arrays handed
    // through untouched, so whatever the native side stores in them is what the caller reads
    // afterwards, and the same holds for every status and message array in this class.
    return cloudJNI.CCloud_Login(swigCPtr, this, sLogin, sPassword, nStatus, nHttp, sRetMessage);
  }

  public void Logout() {
    cloudJNI.CCloud_Logout(swigCPtr, this);
  }

  public boolean CreateAccount(CJAccount pFullAccount, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_CreateAccount(swigCPtr, this, CJAccount.getCPtr(pFullAccount), pFullAccount, nStatus, sRetMessage);
  }

  public boolean GetMe(CJAccount pFullAccount, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_GetMe(swigCPtr, this, CJAccount.getCPtr(pFullAccount), pFullAccount, nStatus, sRetMessage);
  }

  public long GetRawToken(String[] sToken) {
    // Returns the native long rather than a boolean like most methods here; sToken is passed as a
    // String array, not a String.
    return cloudJNI.CCloud_GetRawToken(swigCPtr, this, sToken);
  }

  public boolean SetLocale(CJAccount pAccount, String localeJson, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_SetLocale(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, localeJson, nStatus, sRetMessage);
  }

  public boolean EncodeLicense(String[] sCryptKey, String sLicense, long dAccessKey) {
    return cloudJNI.CCloud_EncodeLicense(swigCPtr, this, sCryptKey, sLicense, dAccessKey);
  }

  public boolean DecodeLicenseMobile(String sCryptKey, String sLicense, String[] sDec, Date[] tmStart, Date[] tmEnd) {
    // The Date arrays tmStart and tmEnd are forwarded as they are, with no Java-side conversion of
    // the dates.
    return cloudJNI.CCloud_DecodeLicenseMobile(swigCPtr, this, sCryptKey, sLicense, sDec, tmStart, tmEnd);
  }

  public boolean DecodeLicenseDesktop(String sCryptKey, long dAccessKey, String[] pDongleSN, Date[] pDongleExpiry, Date[] pCloudBaseExpiry, int[] pFlags, Date[] pNonGeoExpiry, CLicenseCounters licenseCounters, CJTopMeteoQuery tmNonGeoData, CJTopMeteoQuery tmNonGeoWeatherMap, String[] pAuxFeatures) {
    // Each wrapper argument adds two native parameters (pointer, then object), so the 11 Java
    // arguments become 16 native ones: 3 wrappers give 14, plus swigCPtr and this.
    return cloudJNI.CCloud_DecodeLicenseDesktop(swigCPtr, this, sCryptKey, dAccessKey, pDongleSN, pDongleExpiry, pCloudBaseExpiry, pFlags, pNonGeoExpiry, CLicenseCounters.getCPtr(licenseCounters), licenseCounters, CJTopMeteoQuery.getCPtr(tmNonGeoData), tmNonGeoData, CJTopMeteoQuery.getCPtr(tmNonGeoWeatherMap), tmNonGeoWeatherMap, pAuxFeatures);
  }

  public boolean DecryptLicenseDesktop(String[] sCryptKey, String[] sEnc, long dAccessKey) {
    return cloudJNI.CCloud_DecryptLicenseDesktop(swigCPtr, this, sCryptKey, sEnc, dAccessKey);
  }

  public boolean DecryptLicenseDesktopAcc(String[] sCryptKey, String[] sLicense, String[] sIntegrations) {
    return cloudJNI.CCloud_DecryptLicenseDesktopAcc(swigCPtr, this, sCryptKey, sLicense, sIntegrations);
  }

  public boolean DecryptIntegrationsDesktopAcc(String[] sCryptKey, String[] sLicense, String[] sIntegrations) {
    return cloudJNI.CCloud_DecryptIntegrationsDesktopAcc(swigCPtr, this, sCryptKey, sLicense, sIntegrations);
  }

  public boolean CheckLicenseMobile(CJAccount pAccount, boolean bPostOnly, String[] sProductId, Date[] tmExpireDate, String[] sRetMessage) {
    return cloudJNI.CCloud_CheckLicenseMobile(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, bPostOnly, sProductId, tmExpireDate, sRetMessage);
  }

  public boolean CheckLicenseDesktop(CJAccount pAccount, CJLicenseQuery license, CJTopMeteoQuery tmNonGeoData, CJTopMeteoQuery tmNonGeoWeatherMap, boolean bPostOnly, String[] sProductId, String[] pAuxFeatures, Date[] tmExpireDate, int[] pFlags, Date[] pNonGeoExpiry, String[] sRetMessage) {
    // Same expansion as DecodeLicenseDesktop: 4 wrapper arguments among 11 give 15 values, plus
    // swigCPtr and this makes 17 native parameters.
    return cloudJNI.CCloud_CheckLicenseDesktop(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, CJLicenseQuery.getCPtr(license), license, CJTopMeteoQuery.getCPtr(tmNonGeoData), tmNonGeoData, CJTopMeteoQuery.getCPtr(tmNonGeoWeatherMap), tmNonGeoWeatherMap, bPostOnly, sProductId, pAuxFeatures, tmExpireDate, pFlags, pNonGeoExpiry, sRetMessage);
  }

  public boolean LinkIntegrations(CJAccount pAccount, CJIntegrationQuery pQuery, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_LinkIntegrations(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, CJIntegrationQuery.getCPtr(pQuery), pQuery, nStatus, sRetMessage);
  }

  public boolean IsDemoAsset(CJAccount pAccount, boolean bIsDemoLogin, CStreamBase pAsset) {
    return cloudJNI.CCloud_IsDemoAsset(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, bIsDemoLogin, CStreamBase.getCPtr(pAsset), pAsset);
  }

  public CJsonArray GetAssets(CJAccount pAccount, eAssetScope eScope, int sort, int desc, boolean bOnlyPublic, CHashList sOthers, String sQuery, int[] nStatus, int[] nHttp, String[] sRetMessage) {
    // The scope is sent as its integer swigValue(), so a null eScope throws NullPointerException
    // before any native call; sort, desc and sQuery pass through without checks.
    long cPtr = cloudJNI.CCloud_GetAssets(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, eScope.swigValue(), sort, desc, bOnlyPublic, CHashList.getCPtr(sOthers), sOthers, sQuery, nStatus, nHttp, sRetMessage);
    // Pointer 0 from the native call means no array and yields null; any other address is wrapped
    // with the ownership flag true, the same flag this class's own public constructor uses.
    return (cPtr == 0) ? null : new CJsonArray(cPtr, true);
  }

  public CJsonSearchResult SearchAssets(CJAccount pAccount, eAssetScope eScope, int nFrom, int nTo, String sQuery, CJsonFacetArray pFacets, String sMapPolygon, int[] nStatus, int[] nHttp, String[] sRetMessage) {
    // nFrom and nTo are forwarded unchanged, with no range or ordering check on the Java side.
    long cPtr = cloudJNI.CCloud_SearchAssets(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, eScope.swigValue(), nFrom, nTo, sQuery, CJsonFacetArray.getCPtr(pFacets), pFacets, sMapPolygon, nStatus, nHttp, sRetMessage);
    // Same null-or-owning rule as GetAssets, but the result is typed as CJsonSearchResult.
    return (cPtr == 0) ? null : new CJsonSearchResult(cPtr, true);
  }

  public boolean CreateAsset(CJAccount pAccount, CJAsset pAsset, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_CreateAsset(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, CJAsset.getCPtr(pAsset), pAsset, nStatus, sRetMessage);
  }

  public boolean UpdateAsset(CJAsset pAsset, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_UpdateAsset(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, nStatus, sRetMessage);
  }

  public boolean DeleteAsset(CJAsset pAsset, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_DeleteAsset(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, nStatus, sRetMessage);
  }

  public boolean GetAsset(CJAsset pAsset, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_GetAsset(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, nStatus, sRetMessage);
  }

  public boolean ReadAsset(CJAsset pAsset, CStreamBase pStream) {
    return cloudJNI.CCloud_ReadAsset(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, CStreamBase.getCPtr(pStream), pStream);
  }

  public CJsonArray GetFileDetails(CJAsset pAsset, int[] nStatus, String[] sRetMessage) {
    // This overload and the next share a Java name but call separate native entry points, __SWIG_0
    // for one asset and __SWIG_1 for an account plus an id list; the argument types pick which one
    // runs.
    long cPtr = cloudJNI.CCloud_GetFileDetails__SWIG_0(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, nStatus, sRetMessage);
    return (cPtr == 0) ? null : new CJsonArray(cPtr, true);
  }

  public CJsonArray GetFileDetails(CJAccount pAccount, CStringList pIds, int[] nStatus, String[] sRetMessage) {
    long cPtr = cloudJNI.CCloud_GetFileDetails__SWIG_1(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, CStringList.getCPtr(pIds), pIds, nStatus, sRetMessage);
    return (cPtr == 0) ? null : new CJsonArray(cPtr, true);
  }

  public boolean CreateFileDetail(CJAsset pAsset, CJFileDetail pFile, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_CreateFileDetail(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, CJFileDetail.getCPtr(pFile), pFile, nStatus, sRetMessage);
  }

  public boolean UpdateFileDetail(CJFileDetail pFile, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_UpdateFileDetail(swigCPtr, this, CJFileDetail.getCPtr(pFile), pFile, nStatus, sRetMessage);
  }

  public boolean DeleteFileDetail(CJFileDetail pFile, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_DeleteFileDetail(swigCPtr, this, CJFileDetail.getCPtr(pFile), pFile, nStatus, sRetMessage);
  }

  public boolean GetFileDetail(CJFileDetail pFile, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_GetFileDetail(swigCPtr, this, CJFileDetail.getCPtr(pFile), pFile, nStatus, sRetMessage);
  }

  public boolean UploadFile(CJFileDetail pFile, String sToken, CStreamBase pPendingMetadata, CStreamBase pSourceFile, int[] nStatus, String[] sRetMessage) {
    // The two streams go as separate pointer and object pairs, first the pending metadata and then
    // the source file, so swapping them at the call site is not caught here.
    return cloudJNI.CCloud_UploadFile(swigCPtr, this, CJFileDetail.getCPtr(pFile), pFile, sToken, CStreamBase.getCPtr(pPendingMetadata), pPendingMetadata, CStreamBase.getCPtr(pSourceFile), pSourceFile, nStatus, sRetMessage);
  }

  public boolean DownloadFile(CJFileDetail pFile, CStreamBase pPendingMetadata, CStreamBase pTargetFile, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_DownloadFile(swigCPtr, this, CJFileDetail.getCPtr(pFile), pFile, CStreamBase.getCPtr(pPendingMetadata), pPendingMetadata, CStreamBase.getCPtr(pTargetFile), pTargetFile, nStatus, sRetMessage);
  }

  public boolean UploadImages(CJAccount pAccount, CHashList pImages, String sProduct, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_UploadImages(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, CHashList.getCPtr(pImages), pImages, sProduct, nStatus, sRetMessage);
  }

  public static boolean GetStreamHash(CStreamBase pStream, String[] sRetMessage) {
    // Static: it passes no swigCPtr, so it needs no CCloud instance and works without any client
    // having been created.
    return cloudJNI.CCloud_GetStreamHash(CStreamBase.getCPtr(pStream), pStream, sRetMessage);
  }

  public static String GetVersionInfo() {
    // Static and takes no arguments; the String comes straight back from the native call.
    return cloudJNI.CCloud_GetVersionInfo();
  }

  public boolean GetMetadataExtended(CJAsset pAsset, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_GetMetadataExtended(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, nStatus, sRetMessage);
  }

  public boolean MetadataToCache(long lId, CJAsset pAsset, CJFileDetail pFile, CStreamBase pMetadata) {
    return cloudJNI.CCloud_MetadataToCache(swigCPtr, this, lId, CJAsset.getCPtr(pAsset), pAsset, CJFileDetail.getCPtr(pFile), pFile, CStreamBase.getCPtr(pMetadata), pMetadata);
  }

  public boolean MetadataFromCache(long[] lId, CJAsset pAsset, CJFileDetail pFile, boolean bIsDesktop, CStreamBase pMetadata) {
    // lId is a long array here, while MetadataToCache takes a plain long; bIsDesktop is forwarded
    // as given.
    return cloudJNI.CCloud_MetadataFromCache(swigCPtr, this, lId, CJAsset.getCPtr(pAsset), pAsset, CJFileDetail.getCPtr(pFile), pFile, bIsDesktop, CStreamBase.getCPtr(pMetadata), pMetadata);
  }

  public CJsonArray GetLabels(CJAccount pAccount, int[] nStatus, String[] sRetMessage) {
    long cPtr = cloudJNI.CCloud_GetLabels(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, nStatus, sRetMessage);
    return (cPtr == 0) ? null : new CJsonArray(cPtr, true);
  }

  public boolean CreateLabel(CJAccount pAccount, CJLabel pLabel, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_CreateLabel(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, CJLabel.getCPtr(pLabel), pLabel, nStatus, sRetMessage);
  }

  public boolean UpdateLabel(CJLabel pLabel, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_UpdateLabel(swigCPtr, this, CJLabel.getCPtr(pLabel), pLabel, nStatus, sRetMessage);
  }

  public boolean DeleteLabel(CJLabel pLabel, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_DeleteLabel(swigCPtr, this, CJLabel.getCPtr(pLabel), pLabel, nStatus, sRetMessage);
  }

  public boolean GetLabel(CJLabel pLabel, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_GetLabel(swigCPtr, this, CJLabel.getCPtr(pLabel), pLabel, nStatus, sRetMessage);
  }

  public CJsonArray GetAssetLabels(CJAsset pAsset, int[] nStatus, String[] sRetMessage) {
    long cPtr = cloudJNI.CCloud_GetAssetLabels(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, nStatus, sRetMessage);
    return (cPtr == 0) ? null : new CJsonArray(cPtr, true);
  }

  public boolean SetAssetLabel(CJAsset pAsset, CJLabel pLabel, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_SetAssetLabel(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, CJLabel.getCPtr(pLabel), pLabel, nStatus, sRetMessage);
  }

  public boolean DeleteAssetLabel(CJAsset pAsset, CJLabel pLabel, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_DeleteAssetLabel(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, CJLabel.getCPtr(pLabel), pLabel, nStatus, sRetMessage);
  }

  public CStringList GetTags(CJAccount pAccount, int[] nStatus, String[] sRetMessage) {
    long cPtr = cloudJNI.CCloud_GetTags(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, nStatus, sRetMessage);
    // Tags come back as a CStringList rather than a CJsonArray, under the same rule: pointer 0
    // gives null, and anything else gets an owning wrapper.
    return (cPtr == 0) ? null : new CStringList(cPtr, true);
  }

  public CJsonArray GetAssetAcls(CJAsset pAsset, int[] nStatus, String[] sRetMessage) {
    long cPtr = cloudJNI.CCloud_GetAssetAcls(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, nStatus, sRetMessage);
    return (cPtr == 0) ? null : new CJsonArray(cPtr, true);
  }

  public boolean CreateAssetAcl(CJAsset pAsset, CJAcl pAcl, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_CreateAssetAcl(swigCPtr, this, CJAsset.getCPtr(pAsset), pAsset, CJAcl.getCPtr(pAcl), pAcl, nStatus, sRetMessage);
  }

  public boolean UpdateAssetAcl(CJAcl pAcl, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_UpdateAssetAcl(swigCPtr, this, CJAcl.getCPtr(pAcl), pAcl, nStatus, sRetMessage);
  }

  public boolean DeleteAssetAcl(CJAcl pAcl, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_DeleteAssetAcl(swigCPtr, this, CJAcl.getCPtr(pAcl), pAcl, nStatus, sRetMessage);
  }

  public CJsonArray GetChannels(CJAccount pAccount, eChannelType eType, int[] nStatus, String[] sRetMessage) {
    // Like GetAssets, the enum is reduced to its swigValue(), so a null eType fails in Java before
    // the native call.
    long cPtr = cloudJNI.CCloud_GetChannels(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, eType.swigValue(), nStatus, sRetMessage);
    return (cPtr == 0) ? null : new CJsonArray(cPtr, true);
  }

  public CJsonArray GetChannelLabels(CJLabel pLabel, int[] nStatus, String[] sRetMessage) {
    long cPtr = cloudJNI.CCloud_GetChannelLabels(swigCPtr, this, CJLabel.getCPtr(pLabel), pLabel, nStatus, sRetMessage);
    return (cPtr == 0) ? null : new CJsonArray(cPtr, true);
  }

  public boolean SubscribeToChannel(CJAccount pAccount, CJLabel pLabel, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_SubscribeToChannel(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, CJLabel.getCPtr(pLabel), pLabel, nStatus, sRetMessage);
  }

  public boolean UnsubscribeFromChannel(CJAccount pAccount, CJLabel pLabel, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_UnsubscribeFromChannel(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, CJLabel.getCPtr(pLabel), pLabel, nStatus, sRetMessage);
  }

  public CJsonArray GetLabelAcls(CJLabel pLabel, int[] nStatus, String[] sRetMessage) {
    long cPtr = cloudJNI.CCloud_GetLabelAcls(swigCPtr, this, CJLabel.getCPtr(pLabel), pLabel, nStatus, sRetMessage);
    return (cPtr == 0) ? null : new CJsonArray(cPtr, true);
  }

  public boolean CreateLabelAcl(CJLabel pLabel, CJAcl pAcl, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_CreateLabelAcl(swigCPtr, this, CJLabel.getCPtr(pLabel), pLabel, CJAcl.getCPtr(pAcl), pAcl, nStatus, sRetMessage);
  }

  public boolean UpdateLabelAcl(CJAcl pAcl, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_UpdateLabelAcl(swigCPtr, this, CJAcl.getCPtr(pAcl), pAcl, nStatus, sRetMessage);
  }

  public boolean DeleteLabelAcl(CJAcl pAcl, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_DeleteLabelAcl(swigCPtr, this, CJAcl.getCPtr(pAcl), pAcl, nStatus, sRetMessage);
  }

  public CJsonConfigArray GetShareConfigs(CJAccount pAccount, int[] nStatus, String[] sRetMessage) {
    long cPtr = cloudJNI.CCloud_GetShareConfigs(swigCPtr, this, CJAccount.getCPtr(pAccount), pAccount, nStatus, sRetMessage);
    // Returns a CJsonConfigArray under the same null-or-owning rule as the other list results.
    return (cPtr == 0) ? null : new CJsonConfigArray(cPtr, true);
  }

  public boolean UpdateShareConfig(CJShareConfig pShareConfig, int[] nStatus, String[] sRetMessage) {
    return cloudJNI.CCloud_UpdateShareConfig(swigCPtr, this, CJShareConfig.getCPtr(pShareConfig), pShareConfig, nStatus, sRetMessage);
  }

  public boolean UploadFileProgress(CJFileDetail pFile, String sToken, CStreamBase pPendingMetadata, CStreamBase pSourceFile, int[] nStatus, String[] sRetMessage, Object onProgress) {
    // Matches UploadFile argument for argument plus onProgress, which is typed Object and
    // forwarded unchanged, so no callback type is enforced on the Java side.
    return cloudJNI.CCloud_UploadFileProgress(swigCPtr, this, CJFileDetail.getCPtr(pFile), pFile, sToken, CStreamBase.getCPtr(pPendingMetadata), pPendingMetadata, CStreamBase.getCPtr(pSourceFile), pSourceFile, nStatus, sRetMessage, onProgress);
  }

  public boolean DownloadFileProgress(CJFileDetail pFile, CStreamBase pPendingMetadata, CStreamBase pTargetFile, int[] nStatus, String[] sRetMessage, Object onProgress) {
    // The download counterpart of UploadFileProgress; it takes no token, and onProgress is again
    // passed through untyped.
    return cloudJNI.CCloud_DownloadFileProgress(swigCPtr, this, CJFileDetail.getCPtr(pFile), pFile, CStreamBase.getCPtr(pPendingMetadata), pPendingMetadata, CStreamBase.getCPtr(pTargetFile), pTargetFile, nStatus, sRetMessage, onProgress);
  }

}
