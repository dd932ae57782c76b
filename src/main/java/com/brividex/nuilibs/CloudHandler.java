/*
 * Static front end to the native cloud client. A static initializer builds the CCloud that all
 * methods share: it points at the development server and sets isDev when a marker file exists in
 * external storage, and at production otherwise. Most wrappers pass one-element arrays as output
 * slots for the HTTP code, the error text or counts, and many pack these with the success flag
 * into a Result. Login status, user id, license and offline mode are public static fields; logout
 * clears the first three and the client session, while login does not set them.
 */
package com.brividex.nuilibs;

import android.os.Environment;

import com.brividex.cloud.CCloud;
import com.brividex.cloud.CHashList;
import com.brividex.cloud.CJAccount;
import com.brividex.cloud.CJAsset;
import com.brividex.cloud.CJFileDetail;
import com.brividex.cloud.CJLabel;
import com.brividex.cloud.CJsonArray;
import com.brividex.cloud.CJsonFacetArray;
import com.brividex.cloud.CJsonSearchResult;
import com.brividex.cloud.CStreamFile;
import com.brividex.cloud.CStringList;
import com.brividex.cloud.CTrace;
import com.brividex.cloud.ICloudSecrets;
import com.brividex.cloud.cloudConstants;
import com.brividex.cloud.cloudJNI;
import com.brividex.cloud.eAssetFilter;
import com.brividex.cloud.eAssetScope;
import com.brividex.cloud.eChannelType;

import java.io.File;
import java.util.Date;

public class CloudHandler {

	public static final double NODATA = -16384D;
	/**
	 * Created once in the static initializer and used by every method below.
	 */
	public static CCloud _cloud;
	public static boolean isDev;
	public static long user_ID = -1;
	public static boolean loggedIn = false;
	public static boolean license = false;
	public static boolean offline = false;

	static {
		createCloud();
	}

	private static void createCloud() {
		String url = "https://api.flightcloud.example";

		try{
			File cloudFile = new File(Environment.getExternalStorageDirectory()+"/Android/data/devcloud.init");
			if(cloudFile.exists()){
				url = "https://devapi.flightcloud.example";
				isDev = true;
			}
		}catch (Exception e){
			// Keep the production server on any error
		}

		_cloud = new CCloud(url, "", new ICloudSecrets(cloudJNI.CreateNewCloudSecrets(),true));
	}

	
	public static void logout() {
		loggedIn = false;
		user_ID = -1;
		license = false;
		_cloud.Logout();
	}
	
	public static boolean getAccount(CJAccount cja) {
		int[] code = new int[1];
		String[] errors = new String[1];
		// The code and errors are only logged; callers get just the success flag.
		boolean result = _cloud.GetMe(cja,code,errors);
		CTrace.Log("CloudHandler(cloudapi) - getAcount result:"+result+" code:"+code[0]+" errors:"+errors[0]);
		return result;
	}

	public static Result login(String aLogin, String aPassword) {
		int[] code = new int[1];
		int[] userId = new int[1];
		String[] errors = new String[1];
		// A failed login reports -1 as its user id, the same value logout stores in user_ID.
		boolean bSuccess = _cloud.Login(aLogin, aPassword, userId, code, errors);
		if (!bSuccess) {
			userId[0] = -1;
		}
		Result res = new Result(bSuccess, code[0], errors[0], userId[0]);
		CTrace.Log("CloudHandler(cloudapi) - Login: " + res.toDebugString());
		return res;
	}

	public static Result createAccount(CJAccount cja) {
		int[] code = new int[1];
		String[] errors = new String[1];
		boolean bSuccess = _cloud.CreateAccount(cja, code, errors);
		return new Result(bSuccess, code[0], errors[0], 0);
	}


	public static Result createAsset(CJAccount account, CJAsset asset) {
		int[] code = new int[1];
		String[] errors = new String[1];
		boolean bSuccess = _cloud.CreateAsset(account, asset, code, errors);
		return new Result(bSuccess, code[0], errors[0], 0);
	}

	public static Result createFileDetail(CJAsset asset, CJFileDetail fileDetail) {
		int[] code = new int[1];
		String[] errors = new String[1];
		boolean bSuccess = _cloud.CreateFileDetail(asset, fileDetail, code, errors);
		return new Result(bSuccess, code[0], errors[0], 0);
	}


	public static Result uploadFile(CJFileDetail fileDetail, String fileName_path, String compressFileName_path, Object progressObject) {
		int[] code = new int[1];
		String[] errors = new String[1];
		// Only the file's name, without its directory, is sent with the upload.
		String fileName = new File(fileName_path).getName();
		CStreamFile inputStream = new CStreamFile(fileName_path, cloudConstants.NFF_READWRITE);
		// Any existing output file is removed before the stream opens it, so the compressed output
		// starts from a fresh file.
		File file = new File(compressFileName_path);
		if (file.exists()) {
			file.delete();
		}
		CStreamFile outputStream = new CStreamFile(compressFileName_path, cloudConstants.NFF_READWRITE);
		boolean bSuccess = _cloud.UploadFileProgress(fileDetail, fileName, inputStream, outputStream, code, errors, progressObject);
		// Both stream wrappers are released right after the transfer, whether it succeeded or not.
		inputStream.delete();
		outputStream.delete();
		return new Result(bSuccess, code[0], errors[0], 0);
	}


	public static Result downloadFile(CJFileDetail fileDetail, String fileName_path, String tempFileName_path, Object progressObject) {
		int[] code = new int[1];
		String[] errors = new String[1];
		CStreamFile inputStream = new CStreamFile(fileName_path, cloudConstants.NFF_READWRITE);
		CStreamFile outputStream = new CStreamFile(tempFileName_path, cloudConstants.NFF_READWRITE);
		boolean bSuccess = _cloud.DownloadFileProgress(fileDetail, inputStream, outputStream, code, errors, progressObject);
		inputStream.delete();
		outputStream.delete();
		return new Result(bSuccess, code[0], errors[0], 0);
	}
	
	public static CJsonArray getAssets(CJAccount cja, eAssetScope scope, int aAssetFilterFlag,
			String aKeys, String aValues, int aPage, int rows, String sortBy, String[] errors) {
	    int[] code= new int[1];
	    int[] pages= new int[1];
	    CStringList keyList = new CStringList();
	    CStringList valueList = new CStringList();
		CHashList ccl = new CHashList();

	    // Each filter bit set in aAssetFilterFlag adds its own "type" entry. For example, a flag
	    // with the flight and airspace bits set adds both "flight" and "airspace".
	    if((eAssetFilter.afFlights.swigValue() & aAssetFilterFlag) == eAssetFilter.afFlights.swigValue())
	    	ccl.Add("type", "flight");
	    if((eAssetFilter.afWaypoints.swigValue() & aAssetFilterFlag) == eAssetFilter.afWaypoints.swigValue())
	    	ccl.Add("type", "waypoint");
	    if((eAssetFilter.afAirspaces.swigValue() & aAssetFilterFlag) == eAssetFilter.afAirspaces.swigValue())
	    	ccl.Add("type", "airspace");

	    keyList.Split(aKeys);
	    valueList.Split(aValues);

	    // Keys and values pair by index up to the shorter list, so 3 keys with 2 values give 2
	    // filters and the third key is dropped.
	    for(int i=0; i<Math.min(keyList.GetSize(), valueList.GetSize());i++)
	    	ccl.Add(keyList.GetAt(i), valueList.GetAt(i));

	    // The page count and HTTP code are discarded; only the errors reach the caller, through
	    // its own array.
	    return _cloud.GetAssets(cja, scope, aPage, rows, false, ccl, sortBy, pages, code, errors);
	}

	public static Result checkLicense(CJAccount cja, boolean bFromServer, String licenseType) {
		String[] licenseCodes = {licenseType};
		String[] errors = new String[1];
		Date[] expiryDate = new Date[1];
		boolean bValidLicense = _cloud.CheckLicenseMobile(cja, bFromServer, licenseCodes, expiryDate, errors);
		// The HTTP code is fixed at 200. The Result reports licenseCodes[0] as it stands after the
		// native call, which starts out as licenseType.
		Result res = new Result(bValidLicense, 200, errors[0], 0 ,licenseCodes[0]);
		
		CTrace.Log("CloudHandler(cloudapi) - License bFromServer:"+bFromServer+" result: "+res.toDebugString());
		
		return res;
	}
	
	public static CJsonArray accountGetFileDetail(CJAccount cja, CStringList stringList){
	    int[] code= new int[1];
	    String[] errors = new String[1];
	    return _cloud.GetFileDetails(cja, stringList, code, errors);
	}
	
	public static CJLabel[] getLabels(){
		CJAccount cja = new CJAccount();
		// The account is fetched first, and its success is not checked. A null label array gives a
		// null return, unlike getChannels and getChannelLabels, which return an empty array.
		CloudHandler.getAccount(cja);

		int[] code= new int[1];
		String[] errors = new String[1];
		CJsonArray root = _cloud.GetLabels(cja, code, errors);
		if (root == null){
			return null;
		}
		CJLabel[] labels = new CJLabel[root.GetSize()];
		for (int i = 0; i < root.GetSize(); i++) {
			labels[i] = root.GetLabel(i);
		}
		return labels;	
	}

	public static Result getMetadataFromCache(CJAsset cja, boolean bFromServer, File file) {
		String cacheFile = Functions.getCloudFilePath(file);
		// Before the cache is read, the asset gets the file's name, a fixed flight type and empty
		// tags, and the file detail is built from the file's modification time.
		cja.setName(file.getName());
		cja.setAssetType("application/vnd.flight+igc");
		cja.setTags("");
		CJFileDetail fd = Functions.makeNewFileDetail(cja, file.lastModified());
		CStreamFile cache = new CStreamFile(cacheFile, cloudConstants.NFF_READ);
		long[] ownerId = new long[1];
		// The cache stream is read-only. The owner id found there is returned as the Result's long
		// value, with code 0 and empty errors.
		boolean res = _cloud.MetadataFromCache(ownerId, cja, fd, bFromServer, cache);
		cache.delete();
		return new Result(res, 0, "", ownerId[0]);
	} 

	public static Result metadataToCache(long ownerId, CJAsset cja, CJFileDetail fd, String cachePath){
		// Opened for writing, so the cache at cachePath receives the asset and file detail
		// metadata.
		CStreamFile cache = new CStreamFile(cachePath, cloudConstants.NFF_WRITE);
		boolean res = _cloud.MetadataToCache(ownerId, cja, fd, cache);
		cache.delete();
		return new Result(res, 0, "", 0);
	}
	
	public static CJLabel[] getChannels(CJAccount cja, eChannelType channelType){
		int[] code= new int[1];
		String[] errors = new String[1];
		CJsonArray root = _cloud.GetChannels(cja, channelType, code, errors);
		if (root == null){
			return new CJLabel[0];
		}
		CJLabel[] channels = new CJLabel[root.GetSize()];
		for (int i = 0; i < root.GetSize(); i++) {
			channels[i] = root.GetLabel(i);
		}
		return channels;	
	}
	
	public static Result getMetadataExtended(CJAsset cja) {
		int[] code= new int[1];
		String[] errors = new String[1];
		boolean result = _cloud.GetMetadataExtended(cja, code, errors);
		return new Result(result, code[0], errors[0], 0);
	}

	public static CJLabel[] getChannelLabels(CJLabel channel){
		int[] code= new int[1];
		String[] errors = new String[1];
		CJsonArray root = _cloud.GetChannelLabels(channel, code, errors);
		if (root == null){
			return new CJLabel[0];
		}
		CJLabel[] labels = new CJLabel[root.GetSize()];
		for (int i = 0; i < root.GetSize(); i++) {
			labels[i] = root.GetLabel(i);
		}
		return labels;	
	}

	public static CJsonSearchResult searchAssets(CJAccount cja, eAssetScope scope, String query, int aPage, int rows, CJsonFacetArray facets, String sortBy, Result resultObj) {
		int[] code= new int[1];
		int[] pages= new int[1];
		String[] errors = new String[1];
		CJsonSearchResult result = _cloud.SearchAssets(cja, scope, aPage, rows, query, facets, sortBy, pages, code, errors);
		// Outputs go into the caller's resultObj: Result is true when a search result came back,
		// and ValueLong holds the page count.
		resultObj.Result = result != null;
		resultObj.HttpCode = code[0];
		resultObj.Errors = errors[0];
		resultObj.ValueLong = pages[0];
		return result;
	}

	/**
	 * Implemented by BTProgressCallBack, which adds a start-time stamp.
	 */
	public interface ProgressCallBackObject {
		boolean TransferProgress(long progress, long increment);
	}
	
	public interface ProceedOffline{
		void proceed(Result res, boolean manual);
	}

	public static String getSSpotId() {
		// Both ids follow the server chosen in createCloud, so dev and production use different
		// values.
		return isDev ? "69723329610652259" : "4198400";
	}

	public static String getDemosId() {
		return isDev ? "67222390752418382" : "4198401";
	}
}
