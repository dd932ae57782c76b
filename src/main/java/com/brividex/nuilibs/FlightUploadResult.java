/*
 * Holds one flight's upload outcome as built by FlightUploadQueue: the flight name and path, the
 * full result array read from its .ur file, whether the entry reports successes or failures, and
 * the queue record. The static helpers filter that array by type and turn it into a user-facing
 * message listing destinations after a localized heading.
 */
package com.brividex.nuilibs;

import android.content.Context;

import com.brividex.cloud.CJRpcArray;
import com.brividex.cloud.CJRpcUploadQueueData;
import com.brividex.cloud.CJRpcUploadResult;
import com.brividex.cloud.eRpcUploadDestination;

public class FlightUploadResult {
	/**
	 * Only these two values are checked against type; any other value makes getResults and
	 * getMessage select nothing.
	 */
	public static int TYPE_FAILED = 0;
	public static int TYPE_SUCCESS = 1;
	
	public String fileName;
	public String filePath;
	public CJRpcArray uploadResults;
	public int type;
	public String message;
	public CJRpcUploadQueueData uqd;
	
	public FlightUploadResult(){
		fileName = null;
		filePath = null;
		uploadResults = null;
		type = TYPE_FAILED;
		message = "";
		uqd = null;
	}

	public FlightUploadResult(String fileName, String filePath, CJRpcArray uploadResults, int type, CJRpcUploadQueueData uqd) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.uploadResults = uploadResults;
		this.type = type;
		this.message = "";
		this.uqd = uqd;
	}
	
	/**
	 * Destinations without a fixed label, such as erud_UNKNOWN, fall back to the enum's toString.
	 */
	public static String getErudNiceName(Context context, eRpcUploadDestination erud){
		if(erud == eRpcUploadDestination.erud_SEEYOUCLOUD)
			return context.getString(R.string.SeeYouCloud);
		else if(erud == eRpcUploadDestination.erud_OLC)
			return "OLC";
        else if(erud == eRpcUploadDestination.erud_SOARINGSPOT)
            return "Soaringspot";
        else
			return erud.toString();
	}
	
	/**
	 * Returns a new array holding only the results that match type, in their original order; an
	 * empty input gives an empty array.
	 */
	public static CJRpcArray getResults(CJRpcArray uploadResults, int type){
		CJRpcArray results = new CJRpcArray();
		CJRpcUploadResult uploadResult;
		for(int idx = 0; idx < uploadResults.GetSize(); idx++){
			uploadResult = uploadResults.GetUploadResult(idx);
			if((type == TYPE_FAILED) && (uploadResult.getResult() == false))
				results.AddUploadResult(uploadResult);
			else if((type == TYPE_SUCCESS) && (uploadResult.getResult() != false))
				results.AddUploadResult(uploadResult);
		}
		return results;
	}
	
	/**
	 * Joins labels of matching results with ", " and puts the localized heading in front; for
	 * example, failures for erud_OLC and erud_SOARINGSPOT give FailedUploadTo + " OLC,
	 * Soaringspot". count rises only for matches, so no separator comes first, and with no matches
	 * the result is an empty string.
	 */
	public static String getMessage(CJRpcArray uploadResults, Context context, int type){
		String message = "";
		int count = 0;
		CJRpcUploadResult uploadResult;
		for(int idx = 0; idx < uploadResults.GetSize(); idx++){
			uploadResult = uploadResults.GetUploadResult(idx);
			if((type == TYPE_FAILED) && (uploadResult.getResult() == false)){
				if(count > 0)
					message += ", ";
				message += getErudNiceName(context, uploadResult.getDestination());
			}
			else if((type == TYPE_SUCCESS) && (uploadResult.getResult() != false)){
				if(count > 0)
					message += ", ";
				// A successful erud_SOARINGSPOT result shows its contest name instead of the
				// destination label when that name is non-empty.
				if (uploadResult.getDestination()== eRpcUploadDestination.erud_SOARINGSPOT && uploadResult.getContestName().length()>0){
					message += uploadResult.getContestName();
				}else {
					message += getErudNiceName(context, uploadResult.getDestination());
				}
			}
			else
				continue;
			count++;
		}
		
		if(count > 0){
			if(type == TYPE_SUCCESS)
				message = context.getString(R.string.UploadedTo) + " " + message;
			else if(type == TYPE_FAILED)
				message = context.getString(R.string.FailedUploadTo) + " " + message;
		}
		return message;
	}

    public String toDebugString(){
        return "FlightUploadResult {fileName:" + this.fileName + " filePath:" + this.filePath + " uploadResults:[...] " + "type:" + this.type + " message:" + this.message;
    }
}
