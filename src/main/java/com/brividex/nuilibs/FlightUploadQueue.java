/*
 * Drains an on-disk upload queue on a background thread. Each hidden ".<name>.uqd" record in
 * queuePath names a flight file, a destination and credentials, and doInBackground sends it to one
 * of three upload routines, unless a stored successful result already exists for that destination
 * and user. Results for each flight live in a ".<name>.ur" file beside it: they are written by
 * saveUploadResult, pruned of failures for other destinations, then re-read to build success and
 * failure FlightUploadResult entries. Progress reaches the UI through TransferProgress and
 * publishProgress, and each upload routine first sends -1 with currentFileName set. queuePath is
 * static and set by the constructor, so the static path helpers need an instance to have been
 * created first.
 */
package com.brividex.nuilibs;

import android.content.Context;
import android.os.AsyncTask;

import com.brividex.cloud.CEHLConsts;
import com.brividex.cloud.CExControls;
import com.brividex.cloud.CExchange;
import com.brividex.cloud.CHashList;
import com.brividex.cloud.CJAccount;
import com.brividex.cloud.CJContest;
import com.brividex.cloud.CJRpcArray;
import com.brividex.cloud.CJRpcUploadQueueData;
import com.brividex.cloud.CJRpcUploadResult;
import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.CSSpot;
import com.brividex.cloud.CStreamFile;
import com.brividex.cloud.CTrace;
import com.brividex.cloud.CWebState;
import com.brividex.cloud.ICloudSecrets;
import com.brividex.cloud.cloudConstants;
import com.brividex.cloud.cloudJNI;
import com.brividex.cloud.eRpcUploadDestination;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class FlightUploadQueue extends AsyncTask<Void, Integer, ArrayList<FlightUploadResult> > implements CloudHandler.ProgressCallBackObject {

	private Context context;
	private boolean isRunning;
	private int internetSetting;
	/**
	 * Static so the static helpers can use it, and each new instance overwrites it; doInBackground
	 * lists it as a directory and names are appended to it with no separator, so it must end with
	 * one.
	 */
	private static String queuePath;
	/**
	 * Name of the flight being uploaded; each upload routine sets it before its first progress
	 * report, and doInBackground resets it to null after each queue record.
	 */
	protected String currentFileName;
    /**
     * Only while this is true are already uploaded flights passed to Functions.deleteFlight;
     * onPostExecute clears it after the first completed run.
     */
    public static boolean first_run = true;
	
	public FlightUploadQueue(Context context, String queuePath, int internetSetting){
		this.context = context;
		this.internetSetting = internetSetting;
		isRunning = true;
		FlightUploadQueue.queuePath = queuePath;
		currentFileName = null;
	}

	/**
	 * Converts transferred bytes into a percentage for publishProgress and always returns true.
	 */
	@Override
	public boolean TransferProgress(long current, long total) {
		int p = 0;

        // A total of 0 or less reports 0; otherwise, for example, 512 of 2048 gives 25, and
        // anything above 100 is clamped to 100.
        if (total > 0)
            p=(int)((current * 100) / total);

		publishProgress(new Integer[] { p <= 100 ? p : 100});
		return true;
	}

	/////////////////////////////////////////////
	// RPC RESULTS
	//
	
	public static String getFileUploadQueuePath(String fileName){
		// With queuePath "/q/" and fileName "a.igc" this gives "/q/.a.igc.uqd", a hidden name that
		// the filter in doInBackground accepts.
		return queuePath + "." + fileName + ".uqd";
	}
	
	/**
	 * Unlike the other helpers this takes a full path; it returns null when the file is missing or
	 * ReadUploadQueueData reports failure.
	 */
	public static CJRpcUploadQueueData readUploadQueueData(String fileName){
		CJRpcUploadQueueData uqdItem = null;

		File f = new File(fileName);
		if(f.exists() != false){
			uqdItem = new CJRpcUploadQueueData();
			CStreamFile sf = new CStreamFile(fileName, cloudConstants.NFF_READ);
			if(COudieRpc.ReadUploadQueueData(sf, uqdItem) != false){
				sf.delete();
				return uqdItem;
			}
			else{
				sf.delete();
				uqdItem = null;
			}
		}
		
		return uqdItem;
	}

	/**
	 * Same naming as the queue record but with ".ur", for example "/q/.a.igc.ur", holding the
	 * stored results for every destination of that flight.
	 */
	public static String getFileUploadResultPath(String fileName){
		return queuePath + "." + fileName + ".ur";
	}
	
	/**
	 * Linear scan that returns the first non-null result whose destination equals erud; null when
	 * none match or ura is empty.
	 */
	public static CJRpcUploadResult findUploadResult(eRpcUploadDestination erud, CJRpcArray ura){
		CJRpcUploadResult uploadResult = null;

		for(int idx = 0; idx < ura.GetSize(); idx++){
			uploadResult = ura.GetUploadResult(idx);
			if(uploadResult != null)
				if(uploadResult.getDestination() == erud)
					return uploadResult;
		}
		return null;
	}
	
	public static CJRpcUploadResult findUploadResultInFile(eRpcUploadDestination erud, String fileName){
		return findUploadResult(erud, readUploadResults(fileName));
	}
	
	/**
	 * True only when a stored result for udd exists and succeeded; with a non-null userName its
	 * stored username must also match ignoring case, so a success recorded for another account
	 * still allows an upload.
	 */
	public static boolean alreadyUploaded(eRpcUploadDestination udd, String fileName, String userName){
		boolean alreadyUploaded = false;
		
		CJRpcUploadResult uploadResult = findUploadResultInFile(udd, fileName);
		if(uploadResult != null){
			if(userName == null){
				if(uploadResult.getResult() != false)
					alreadyUploaded = true;
			}
			else{
				if(uploadResult.getResult() != false)
					if(uploadResult.getUsername().compareToIgnoreCase(userName) == 0)
						alreadyUploaded = true;
			}
		}
		
		return alreadyUploaded;
	}
	
	private void saveUploadResult(String fileName, CJRpcUploadResult uploadResult){
		String path = getFileUploadResultPath(fileName);
		CStreamFile sf = new CStreamFile(path, cloudConstants.NFF_READWRITE);
		COudieRpc.WriteUploadResult(sf, uploadResult);
		sf.delete();
	}
	
	private void deleteUploadResult(String fileName, eRpcUploadDestination erud){
		String path = getFileUploadResultPath(fileName);
		CStreamFile sf = new CStreamFile(path, cloudConstants.NFF_READWRITE);
		COudieRpc.DeleteUploadResult(sf, erud);
		sf.delete();
	}
	
	/**
	 * Always returns an array, empty when no .ur file exists, so callers can loop over it without
	 * a null check.
	 */
	public static CJRpcArray readUploadResults(String fileName){
		CJRpcArray uploadResults = new CJRpcArray();
		String path = getFileUploadResultPath(fileName);
		File f = new File(path);
		if(f.exists() != false){
			CStreamFile sf = new CStreamFile(path, cloudConstants.NFF_READWRITE);
			COudieRpc.ReadUploadResults(sf, uploadResults);
			sf.delete();
		}
		
		return uploadResults;
	}

	private void reportUploadEvent(CJRpcUploadResult uploadResult){
        if(uploadResult == null)
            return;

        if(uploadResult.getResult()) {
            String event = "Upload to " + uploadResult.getDestination().toString() + " success";
        }
        else {
            String event = "Upload to " + uploadResult.getDestination().toString() + " failed";
        }
	}
	
	/**
	 * Removes stored failures for every destination except the current record's, so a failure
	 * recorded just now for this destination stays while stale failures for other destinations
	 * drop out of the report built afterwards.
	 */
	private void deleteFailedResults(String fileName, CJRpcUploadQueueData uqdItem){
		CJRpcArray uploadResults = readUploadResults(fileName);
		CJRpcUploadResult uploadResult;
		for(int idx = 0; idx < uploadResults.GetSize(); idx++){
			uploadResult = uploadResults.GetUploadResult(idx);
			if(uploadResult.getDestination() != uqdItem.getDestination())
				if(uploadResult.getResult() == false)
					deleteUploadResult(fileName, uploadResult.getDestination());
		}
	}
	//
	//
	/////////////////////////////////////////////
	
	@Override
	protected ArrayList<FlightUploadResult> doInBackground(Void... arg0) {
		File file = new File(queuePath);
		FlightUploadResult fur;
		ArrayList<FlightUploadResult> allFur = new ArrayList<FlightUploadResult>();
		
		// Only hidden names ending in ".uqd" are queue records; the flight files themselves are
		// not matched.
		File fqd[] = file.listFiles(new FilenameFilter() {
			public boolean accept(File file, String name) {
				if(name.charAt(0) == '.')
					if(name.endsWith(".uqd"))
					    return true;
				return false;
			}
		});
		
		// listFiles gives null when queuePath cannot be listed as a directory; the task then
		// returns an empty list.
		if(fqd != null){
			for(File fqdFile : fqd){
				CJRpcUploadQueueData uqdItem = readUploadQueueData(fqdFile.getPath());
				if(uqdItem != null){
					String fqdName = uqdItem.getFileName();
					String fqdPath = queuePath + fqdName;
					CJRpcUploadResult uploadResult = null;
					// When a matching success already exists no upload runs, uploadResult stays
					// null and nothing new is saved for this record.
					if(alreadyUploaded(uqdItem.getDestination(), uqdItem.getFileName(), uqdItem.getUsername()) == false){
						// When CanDownload refuses for internetSetting, a failed result is stored
						// instead; its message is UploadAllowedOverWifiOnly if checkNet finds some
						// connection, otherwise NoInternetConnection.
						if(CWebState.CanDownload(internetSetting) != false){
							if(uqdItem.getDestination() == eRpcUploadDestination.erud_SEEYOUCLOUD)
								uploadResult = uploadToSeeYouCloud(uqdItem);
							else if(uqdItem.getDestination() == eRpcUploadDestination.erud_OLC)
								uploadResult = uploadToOLC(uqdItem);
							else if(uqdItem.getDestination() == eRpcUploadDestination.erud_SOARINGSPOT)
								uploadResult = uploadToSSpot(uqdItem);
                            else
                                uploadResult = new CJRpcUploadResult(eRpcUploadDestination.erud_UNKNOWN, false, 0, "Upload target does not exist!", uqdItem.getUsername(), "", "", "");

                            reportUploadEvent(uploadResult);
						}
						else{
                            CTrace.Log("NUILibs - FlightUploadQueue - NO INTERNET ACCESS");
                            String errorsString = context.getString(R.string.NoInternetConnection);

                            if(Functions.checkNet(context) != cloudConstants.CONNECTIONTYPE_NONE)
                                errorsString = context.getString(R.string.UploadAllowedOverWifiOnly);

                            uploadResult = new CJRpcUploadResult(uqdItem.getDestination(), false, 0,errorsString , uqdItem.getUsername(), "", "", "");
						}
					}
					else{
						CTrace.Log("NUILibs - FlightUploadQueue - uploadTo " + uqdItem.getDestination() + " " + fqdName + " ALREADY UPLOADED");
                        // Deletion of uploaded flights happens only on the first run of the
                        // process, while first_run is still true.
                        if(first_run== true) {
                            CTrace.Log("NUILibs - FlightUploadQueue - Do DELETE uploaded flights");
                            Functions.deleteFlight(fqdPath, true);
                        }
					}
					
					if(uploadResult != null)
						saveUploadResult(fqdName, uploadResult);
					else
						CTrace.Log("NUILibs - FlightUploadQueue - doInBackground fur==NULL!");
					
					// Pruning runs after the save, so the new result is already in the file, and
					// the re-read below reflects both steps.
					deleteFailedResults(fqdName, uqdItem);
					
					CJRpcArray ura = readUploadResults(fqdName);
					// is there any successful?
					if(FlightUploadResult.getResults(ura, FlightUploadResult.TYPE_SUCCESS).GetSize() > 0){
						fur = new FlightUploadResult(fqdName, fqdPath, ura, FlightUploadResult.TYPE_SUCCESS, uqdItem);
						allFur.add(fur);
					}
					
					// is there any failed?
					if(FlightUploadResult.getResults(ura, FlightUploadResult.TYPE_FAILED).GetSize() > 0){
						fur = new FlightUploadResult(fqdName, fqdPath, ura, FlightUploadResult.TYPE_FAILED, uqdItem);
						allFur.add(fur);
					}
				}
				else
					CTrace.Log("NUILibs - FlightUploadQueue - doInBackground ReadUploadQueueData returned FALSE!");

                currentFileName = null;
			}
		}
		
		
		return allFur;
	}

    /**
     * Runs on the UI thread after doInBackground; clearing first_run here stops later instances
     * from deleting already uploaded flights.
     */
    protected void onPostExecute(ArrayList<FlightUploadResult> allFur){
        isRunning = false;
        super.onPostExecute(allFur);

        first_run = false;
    }

	public synchronized boolean isRunning(){
		return isRunning;
	}
	
	//****************************************************************************** UPLOAD to SYC *********************************************************************************************
	private CJRpcUploadResult uploadToSeeYouCloud(CJRpcUploadQueueData uqdItem){

        // Logs in with the queued credentials and uses the account's full name as uploader when
        // available. It skips the transfer if the asset is already on the cloud, otherwise uploads
        // with this object as progress callback, and logs out before returning.
        CJRpcUploadResult uploadResult = null;

		String fileName        = uqdItem.getFileName();
		String filePath        = queuePath + fileName;
        String profileFilePath = queuePath + "." + fileName + ".seeyou";
		
		currentFileName = fileName;
		publishProgress(new Integer[] { -1 });

		Result res = CloudHandler.login(uqdItem.getUsername(), uqdItem.getPassword());
		CTrace.Log("NUILibs - FlightUploadQueue - uploadToSeeYouCloud LOGIN results: " + res.toDebugString());

		CJAccount account = new CJAccount();
		String uploadName = uqdItem.getUsername();
		if(CloudHandler.getAccount(account) != false){
			String fullName = account.getFirstName() + ' ' + account.getLastName();
			// fullName always holds the joining space, so a length over 1 means the first or last
			// name added something.
			if(fullName.length() > 1)
				uploadName = fullName;
		}
		else
			CTrace.Log("NUILibs - FlightUploadQueue - uploadToSeeYouCloud GETME failed");
		
		if(res.Result != false){
			if(Functions.isAssetOnCloud(CloudHandler._cloud, account, fileName, uqdItem.getHash(), profileFilePath) > 0){
                CTrace.Log("NUILibs - FlightUploadQueue - " + fileName  + " ALREADY ON CLOUD");
                uploadResult =  new CJRpcUploadResult(eRpcUploadDestination.erud_SEEYOUCLOUD, true, 0, "Fligh already on cloud", account.getEmail(), "", uploadName, "");
            }
			else{
				res = Functions.uploadToCUC(filePath, profileFilePath, this);

                CTrace.Log("NUILibs - FlightUploadQueue - FLIGHT " + fileName + " UPLOADED: " + res.toDebugString());

                // Success needs both res.Result and an HTTP code below 400, so a true result with
                // code 403 is stored as a failure; null errors, email or name become empty
                // strings.
                uploadResult = new CJRpcUploadResult(eRpcUploadDestination.erud_SEEYOUCLOUD, (res.Result && (res.HttpCode < 400)), (int)res.HttpCode, (res.Errors != null ? res.Errors : ""), (account.getEmail() != null ? account.getEmail() : ""), "", (uploadName != null ? uploadName : ""), "");
			}
		}
		else{ // !res.Result
            uploadResult = new CJRpcUploadResult(eRpcUploadDestination.erud_SEEYOUCLOUD, false, (int)res.HttpCode, res.Errors, account.getEmail(), "", uploadName, "");
        }

        // A 400 reply whose error is "invalid_grant" is replaced by the localized invalid username
        // and password message.
        if(uploadResult.getCode() == 400)
		    if(uploadResult.getErrors().compareToIgnoreCase("invalid_grant") == 0)
			    uploadResult.setErrors(context.getString(R.string.InvalidUnamePass));

        CloudHandler.logout();
        return  uploadResult;
    }
	
	//****************************************************************************** UPLOAD to OLC *********************************************************************************************
	private CJRpcUploadResult uploadToOLC(CJRpcUploadQueueData uqdItem){
		
		// Builds the parameters for CExchange.UploadToOLC with temporary zip and xml paths in the
		// app cache directory, and uses the first e_OLC_GliderType value as flight_type.
		String fileName = uqdItem.getFileName();
		String filePath = queuePath + fileName;
		boolean fileUploadResult = false;
		String fileOlcLink = "";
		String errorString = "";
		long code = 0;
		
		currentFileName = fileName;
		publishProgress(new Integer[] { -1 });
		
		String ime = uqdItem.getUsername();
		CEHLConsts eHLConsts = new CEHLConsts();
		eHLConsts.Init(CEHLConsts.kind.e_OLC_GliderType);
		String flight_type = eHLConsts.GetValue(0);

		String out_zip_path = context.getCacheDir().getPath() + "/olc_zip_temp.zip";
		String in_xml_path = context.getCacheDir().getPath() + "/index.xml";
		String usv = Functions.getAppVersionName(context);
		
		CHashList inputParams = new CHashList();
		inputParams.Add("zip_path", out_zip_path);
		inputParams.Add("igc_path", filePath);
		inputParams.Add("xml_path", in_xml_path);
		inputParams.Add("flight_type", flight_type);
		inputParams.Add("upload_software_version", usv);
		inputParams.Add("form_login_pilot", ime);
		CExControls outputParams = new CExControls();
		
		fileUploadResult = CExchange.UploadToOLC(inputParams, null, outputParams);
		
		// The claim link is computed whether or not the upload succeeded; error text and code are
		// read from control 0 only on failure.
		fileOlcLink = Functions.getOlcClaimLink(outputParams, ime, flight_type);
		
		if(!fileUploadResult){
			errorString = outputParams.GetControl(0).getErrors();
			code = outputParams.GetControl(0).getCode();
		}
		
		CTrace.Log("NUILibs - FlightUploadQueue OLC - FLIGHT " + fileName + " UPLOAD RESULT: " + fileUploadResult);
		return new CJRpcUploadResult(eRpcUploadDestination.erud_OLC, fileUploadResult, (int)code, errorString, ime, "", "", fileOlcLink);
	}
	
	//****************************************************************************** UPLOAD to SSPOT *********************************************************************************************
	private CJRpcUploadResult uploadToSSpot(CJRpcUploadQueueData uqdItem){
		
		String fileName = uqdItem.getFileName();
		String filePath = queuePath + fileName;
		boolean fileUploadResult = false;
		String fileOlcLink = "";
		CJContest contest = new CJContest();
		long contestId = 0;
		
		currentFileName = fileName;
		publishProgress(new Integer[] { -1 });
		
		String ime = uqdItem.getUsername();
		// Single-element arrays act as out parameters that UploadFileProgress fills with contest
		// name, errors and HTTP code.
		String contestName[] = new String[1];	
		String errors[] = new String[1];
		int httpCode[] = new int[1];
		
		ICloudSecrets cs = new ICloudSecrets(cloudJNI.CreateNewCloudSecrets(), true);
		CSSpot ss = new CSSpot(cs);
		
		try {
			// A contest id that does not parse as a long is sent as -1.
			contestId = Long.parseLong(uqdItem.getContestId());
			contest.setId(contestId);
		} catch (Exception e) {
			contestId = -1;
			contest.setId(contestId);
		}
		
		CStreamFile file = new CStreamFile(filePath, cloudConstants.NFF_READWRITE);
		fileUploadResult = ss.UploadFileProgress(contest, uqdItem.getUsername(), uqdItem.getFileDate(), fileName, file, contestName, httpCode, errors, this);
		file.delete();
		
		if(!fileUploadResult){
			// On failure the error is wrapped, for example "x" becomes "Error uploading to SSpot
			// (x)".
			errors[0] = "Error uploading to SSpot (" + errors[0] + ")";
		}
		
		CTrace.Log("NUILibs - FlightUploadQueue SSpot - FLIGHT " + fileName + " UPLOAD RESULT: " + fileUploadResult);
		return new CJRpcUploadResult(eRpcUploadDestination.erud_SOARINGSPOT, fileUploadResult, httpCode[0], errors[0], ime, contestName[0], "", fileOlcLink);
	}

}
