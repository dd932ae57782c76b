/*
 * Checks in the background whether a device's firmware is older than the latest published version.
 * doInBackground picks a version key by device type, downloads the current-versions list, parses
 * the entry for that key, stores its version string in newVersion for subclasses to read in
 * onPostExecute, and compares it with the device's software version. The result is one of the
 * three CHECK_ constants; a null device or any exception while comparing leaves CHECK_FAILED.
 */
package com.brividex.oudielive;

import android.os.AsyncTask;

import com.brividex.cloud.CCurrentVersion;
import com.brividex.cloud.CJOudieDevice;
import com.brividex.cloud.COudieUpdater;
import com.brividex.cloud.CStreamMemory;
import com.brividex.cloud.CTrace;
import com.brividex.cloud.cloudConstants;
import com.brividex.cloud.eOudieType;
import com.brividex.nuilibs.OudieRpc;

public class CheckVersions extends AsyncTask<Void, Void, Integer> 
{
	public static final int CHECK_FAILED = -1;
	public static final int CHECK_OK_UP_TO_DATE = 0;
	public static final int CHECK_OK_UPDATE_AVAILABLE = 1;
	String newVersion;
	CheckVersions(CJOudieDevice device)
	{
		this.device = device;
	}
	
	CJOudieDevice device;
	
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		// Reset before the background work starts; doInBackground fills it from the downloaded
		// list.
		newVersion = null;
	}
	private int asciiSum(String string)
    {
    	int response = 0;
    	for(int i=0; i<string.length(); i++)
    		response += string.charAt(i);
    	
    	return response;
    }
	
	/**
	 * Keeps the digits and only the first dot, dropping every other character, then parses the
	 * result; "1.2.3b" becomes "1.23" and so 1.23. Input with no digits, such as "" or "v.",
	 * leaves an empty or dot-only string that fails to parse and gives -1.
	 */
	public static float versionToFloat(String version)
	{
		String vs = "";
		boolean b = true;
		for(int i=0;i<version.length();i++)
		{
			char c=version.charAt(i);
			if((c>='0')&&(c<='9'))
				vs+=c;
			else
			if(c=='.')
			{
				if(b)
					vs+=c;
				b=false;
			}			
		}
		try
		{
			return Float.parseFloat(vs);
		}
		catch (Exception e)
		{
			CTrace.Log("OudieLive - CheckVersions->VersionToFloat -> Exception");
			return -1.0f;
		}
	}
	
	/**
	 * Compares two versions number by number, e.g. "6.10" is newer than "6.9"; letters are skipped.
	 * Returns a negative number, zero or a positive number as a is older, the same or newer than b.
	 */
	public static int compareVersions(String a, String b)
	{
		// Characters other than digits and dots are stripped before splitting, so "V2.1b" gives
		// ["2","1"]; missing or empty parts count as 0, so "2.1" equals "2.1.0" and ".5" reads as
		// 0 then 5.
		String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
		String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
		for(int i=0;i<Math.max(x.length, y.length);i++)
		{
			long u = (i<x.length && x[i].length()>0) ? Long.parseLong(x[i]) : 0;
			long v = (i<y.length && y[i].length()>0) ? Long.parseLong(y[i]) : 0;
			if(u!=v)
				return u<v ? -1 : 1;
		}
		return 0;
	}
	
	@Override
	protected Integer doInBackground(Void... args) 
	{
		int retval = CHECK_FAILED;
		
		if(device!=null)
		{
			eOudieType type = device.getType();
			// Defaults to CURRENT_VERSION_OUDIE for every type except the two checked next.
			String key = cloudConstants.CURRENT_VERSION_OUDIE;
			if(type.equals(eOudieType.eot_OUDIE_3))
				key = cloudConstants.CURRENT_VERSION_OUDIE3;
			else
			if(type.equals(eOudieType.eot_OUDIE_IGC))
				key = cloudConstants.CURRENT_VERSION_OUDIEIGC;
		
			COudieUpdater u = new COudieUpdater();
			
			CStreamMemory mem = new CStreamMemory();
			// The list is downloaded into memory and turned into a JSON string, from which
			// ParseCurrentVersion fills cv for the chosen key.
			u.DownloadFile(cloudConstants.CURRENT_VERSIONS_URL, mem);
			
			String jsonCurrent = OudieRpc.streamToString(mem);
			
			CCurrentVersion cv = new CCurrentVersion();
			COudieUpdater.ParseCurrentVersion(jsonCurrent, key, cv);
			newVersion = cv.getCsVersion();
			
			try
			{
				String sw = device.getSWVersion();
				String newSW = cv.getCsVersion();
				// Versions are compared number by number. Unless both have 8 characters, a version
				// with no digits (-1 as a float) leaves the result CHECK_FAILED.
				if((newSW.length()==8)&&(sw.length()==8))
				{
					if(compareVersions(newSW, sw)>0)
						retval = CHECK_OK_UPDATE_AVAILABLE;
					else
						retval = CHECK_OK_UP_TO_DATE;
				}
				else
				{
					float cur = versionToFloat(sw);
					float newSw = versionToFloat(newSW);
					// The floats only test whether each version holds a number; the newer-or-not
					// decision still comes from compareVersions.
					if((cur != -1) && (newSw != -1))
					{
						if(compareVersions(newSW, sw) > 0) 
							retval = CHECK_OK_UPDATE_AVAILABLE;
						else 
							retval = CHECK_OK_UP_TO_DATE;
					}
					
				}
			}
			catch (Exception e) 
			{
				// Any exception here, such as a null version string, is printed and the result
				// stays CHECK_FAILED.
				e.printStackTrace();
			}
		}
		return retval;
	}
}
