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

/**
 * The result codes are CHECK_FAILED (-1), up to date (0) and update available (1). Any path that
 * cannot compare the versions returns CHECK_FAILED.
 */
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
		newVersion = null;
	}
	/**
	 * Adds up character codes, e.g. "12" gives 49 + 50 = 99.
	 */
	private int asciiSum(String string)
    {
    	int response = 0;
    	for(int i=0; i<string.length(); i++)
    		response += string.charAt(i);
    	
    	return response;
    }
	
	/**
	 * Keeps the digits and only the first dot, e.g. "2.1.5" gives "2.15", which is 2.15. An input
	 * with no digits fails to parse and returns -1.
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
			float f = Float.parseFloat(vs);
			return f;
		}
		catch (Exception e)
		{
			CTrace.Log("OudieLive - CheckVersions->VersionToFloat -> Exception");
			return -1.0f;
		}
	}
	
	@Override
	protected Integer doInBackground(Void... args) 
	{
		int retval = CHECK_FAILED;
		
		if(device!=null)
		{
			eOudieType type = device.getType();
			// Selects the entry for this device type in the downloaded versions document.
			String key = cloudConstants.CURRENT_VERSION_OUDIE;
			if(type.equals(eOudieType.eot_OUDIE_3))
				key = cloudConstants.CURRENT_VERSION_OUDIE3;
			else
			if(type.equals(eOudieType.eot_OUDIE_IGC))
				key = cloudConstants.CURRENT_VERSION_OUDIEIGC;
		
			COudieUpdater u = new COudieUpdater();
			
			CStreamMemory mem = new CStreamMemory();
			u.DownloadFile(cloudConstants.CURRENT_VERSIONS_URL, mem);
			
			String jsonCurrent = OudieRpc.streamToString(mem);
			
			CCurrentVersion cv = new CCurrentVersion();
			COudieUpdater.ParseCurrentVersion(jsonCurrent, key, cv);
			newVersion = cv.getCsVersion();
			
			try
			{
				String sw = device.getSWVersion();
				String newSW = cv.getCsVersion();
				// Two 8-character versions are compared by character sum; other versions are
				// compared as floats. If either float is -1, the result stays CHECK_FAILED.
				if((newSW.length()==8)&&(sw.length()==8))
				{
					if(asciiSum(newSW)>asciiSum(sw))
						retval = 1;
					else
						retval = 0;
				}
				else
				{
					float cur = versionToFloat(sw);
					float newSw = versionToFloat(newSW);
					if((cur != -1) && (newSw != -1))
					{
						if(newSw > cur) 
							retval = CHECK_OK_UPDATE_AVAILABLE;
						else 
							retval = CHECK_OK_UP_TO_DATE;
					}
					
				}
			}
			catch (Exception e) 
			{
				// Any exception here, such as a null version, leaves CHECK_FAILED.
				e.printStackTrace();
			}
		}
		return retval;
	}
}
