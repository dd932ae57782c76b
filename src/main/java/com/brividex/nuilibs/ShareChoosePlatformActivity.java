/*
 * Lets the user pick where a flight file goes: the cloud, a system share, or one of the sharing
 * platforms listed in the server configs. Callers set the static flight_path, PROJECT and
 * flight_takeoff before starting the activity. onCreate requires a path and a logged-in
 * CloudHandler, then runs LoadPlatforms, which builds ScpData rows off the main thread and hands
 * them to ScpAdapter. Clicking an enabled row returns the path as the activity result, calls
 * Functions.shareFlight, or fills ShareActivity's statics and starts it, finishing this activity
 * in each case.
 */
package com.brividex.nuilibs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brividex.cloud.CExchange;
import com.brividex.cloud.CJShareConfig;
import com.brividex.cloud.CJsonConfigArray;
import com.brividex.cloud.cloud;
import com.brividex.cloud.ePlatformStatus;

import java.io.File;
import java.util.ArrayList;

/**
 * 
 * This activity shows a list of platforms and
 * an option ('Share to . . .') to choose app from which flight will be shared
 * 
 * When a platform from server list is selected, will start ShareActivity
 * with arguments selected_config and flight_path
 *
 */
public class ShareChoosePlatformActivity extends Activity {

	/**
	 * Static and set by the caller before launch; onCreate finishes immediately when it is null.
	 */
	static public String flight_path = null;
	//Enables the option of uploading to cloud
	static public boolean flight_takeoff = false;
	//its a kind of hack we need, to know from what type of file we selected is about
	static public int PROJECT;
	
	public static final String EXTRA_PATH_UPLOAD_CLOUD = "flight_path_to_upload_cloud";
	
	/**
	 * True between onStart and onStop; LoadPlatforms checks it so that a late result does not
	 * touch the views of a stopped activity.
	 */
	public static boolean is_act_running = false;
	
	/**
	 * Android does not allow returning such objects that are not parcelable,
	 * so instead of the selected config we pass back the flight path
	 */
	public static final int REQUEST_CODE_UPLOAD_TO = 1707;
	
	ListView lvPlatforms;
	ProgressBar pb;
	
	/**
	 * Maps a config's plugin id, compared case-insensitively, to the version number passed to
	 * CExchange.CheckPlatformStatus; any plugin not listed maps to 0.
	 */
	static public int getLocalVersion(final CJShareConfig shCnf) {
		String name = shCnf.getPlugin();
		if (name.equalsIgnoreCase(cloud.getID_XCGLOBE())) return 1;
		if (name.equalsIgnoreCase(cloud.getID_XCSOAR())) return 0;
		if (name.equalsIgnoreCase(cloud.getID_XCONTEST())) return 1;
		
		if (name.equalsIgnoreCase(cloud.getID_OLC())) return 2;
		if (name.equalsIgnoreCase(cloud.getID_DHVXC())) return 2;
		return 0;
	}
	
	public ShareChoosePlatformActivity() {
		super();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    // PROJECT is static, so it is written in onSaveInstanceState and read back here when the
	    // activity is recreated from a saved bundle.
	    if (savedInstanceState != null) {
	        //restore previous value if set
	    	PROJECT = savedInstanceState.getInt("project.identifier");
	    }	    
	    setContentView(R.layout.share_choose_platform);
	    
	    lvPlatforms = (ListView) findViewById(R.id.lvShareChoosePlatform);	    
	    lvPlatforms.setOnItemClickListener(oicl);
	    
	    pb = (ProgressBar) findViewById(R.id.pbLoadingPlatforms); 
	    pb.getIndeterminateDrawable().setColorFilter( 0xAAAAAAAA, android.graphics.PorterDuff.Mode.MULTIPLY );        	    
	    pb.setVisibility(View.VISIBLE);
	    
	    // PROJECT 2 turns flight_takeoff on, which enables the cloud row unless the file already
	    // came from the cloud.
	    if (PROJECT == 2) {
	    	flight_takeoff = true;
	    }
	    
	    if (flight_path != null) {
	    	setTitle(getString(R.string.Upload)+" " + new File(flight_path).getName() + " "+getString(R.string.To)+":");
	    	// Platforms load only for a logged-in user; otherwise a toast is shown and the
	    	// activity closes.
	    	if (CloudHandler.loggedIn) new LoadPlatforms().execute(this);
	    	else { Toast.makeText(this, getString(R.string.YoureNotLoggedIn), Toast.LENGTH_LONG).show(); finish(); }
	    }
	    else {
	    	Toast.makeText(this, "Unexpected error, cant get file!", Toast.LENGTH_LONG).show();
	    	finish();
	    }	    

	}
    
    AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ScpData item = (ScpData)parent.getAdapter().getItem(position);
			// Disabled rows, including every error row, ignore clicks.
			if (item.enabled) {
				
				if (item.type == ScpData.TYPE_CLOUD) {
					Intent intent = getIntent();
					// Reuses the launching Intent as the result, adding the path under
					// EXTRA_PATH_UPLOAD_CLOUD. RESULT_OK here is Activity's constant, not
					// LoadPlatforms' value of 2.
					intent.putExtra(EXTRA_PATH_UPLOAD_CLOUD, flight_path);
					setResult(RESULT_OK, intent);
					finish();
				}
				else if (item.type == ScpData.TYPE_SHARE) {
					Functions.shareFlight(ShareChoosePlatformActivity.this, flight_path);
					finish();
				}
				else if (item.type == ScpData.TYPE_PLATS) {
					ShareActivity.selected_config = item.conf;
					ShareActivity.flight_path = flight_path;
					startActivity(new Intent(ShareChoosePlatformActivity.this, ShareActivity.class));
					finish();
				}
				
			}
		}
    	
    };
    
    @Override
	protected void onSaveInstanceState(Bundle bundle) {
		bundle.putInt("project.identifier",PROJECT);
		super.onSaveInstanceState(bundle);
	}
    
    @Override
    protected void onStart() {
    	super.onStart();
    	is_act_running = true;
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    	is_act_running = false;
    }
    
    /**
     * Builds the row list in doInBackground and installs it in onPostExecute. Its RESULT_
     * constants shadow Activity.RESULT_OK inside this class, so within it RESULT_OK means 2.
     */
    class LoadPlatforms extends AsyncTask<Context, Void, Integer> {
		
    	static final int RESULT_NET = 0;
    	static final int RESULT_ERROR = 1;
    	static final int RESULT_OK = 2;
    	
    	ArrayList<ScpData> items;
    	boolean needToUpgrade;
    	String cloudString;
    	
		@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		items = new ArrayList<ScpData>();
    		needToUpgrade = false;
    		cloudString = getString(R.string.SeeYouCloud);
    	}
		@Override
		protected Integer doInBackground(Context... params) {
			Context context = params[0];
			int netRes = Functions.checkNet(context);
			// With no network, only an error row is shown; the cloud and share rows are never
			// added.
			if (netRes > 0) {
				// PROJECT 3 leaves out the cloud row entirely.
				if (PROJECT != 3) {
					//A flight that is already in cloud can't be sent to cloud again
					boolean enabled = !Functions.isFileFromCloud(flight_path) ? flight_takeoff : false;
					items.add(new ScpData(cloudString, null, enabled, ScpData.TYPE_CLOUD));
				}				
				items.add(new ScpData(getString(R.string.Share)+" . . .", null, true, ScpData.TYPE_SHARE));
				CJsonConfigArray ary = Functions.getConfigs();
				if (ary != null) {
					for (int i=0;i<ary.GetSize();i++) {
						CJShareConfig shCnf = ary.GetShareConfig(i);
						int SC_VERSION = getLocalVersion(shCnf);
						ePlatformStatus status = CExchange.CheckPlatformStatus(shCnf, SC_VERSION);
						// Only SC_ENABLED platforms can be clicked; SC_NEEDS_UPDATE platforms are
						// listed grayed out and make onPostExecute show the upgrade dialog once.
						boolean enabled = status.equals(ePlatformStatus.SC_ENABLED);
						if (status.equals(ePlatformStatus.SC_NEEDS_UPDATE)) needToUpgrade = true;
						items.add(new ScpData(shCnf.getName(), shCnf, enabled, ScpData.TYPE_PLATS));
					}
					return RESULT_OK;
				}
				else {
					// The cloud and share rows stay in the list; onPostExecute appends an error
					// row after them.
					return RESULT_ERROR;
				}
			}
			return RESULT_NET;
			
		}
    	@Override
    	protected void onPostExecute(Integer result) {
    		super.onPostExecute(result);
    		// If the activity stopped while loading, all UI work is skipped, leaving the list
    		// empty and the progress bar as it was.
    		if (ShareChoosePlatformActivity.is_act_running) {
    			if (needToUpgrade) {
    				Functions.showUpgradeDialog(ShareChoosePlatformActivity.this, PROJECT);
    			}
	    		if (result == RESULT_NET) {
	    			items.add(new ScpData(getString(R.string.NoInternetConnection), null, false, ScpData.TYPE_ERROR));
	    		}
	    		else if (result == RESULT_ERROR) {
	    			items.add(new ScpData("Can't get platforms list. Are you logged in?", null, false, ScpData.TYPE_ERROR));
	    		}
	    		if (items.size() > 0) {
		    		ScpAdapter adapter = new ScpAdapter(ShareChoosePlatformActivity.this, R.layout.share_choose_platform_list_item, items);
		    		lvPlatforms.setAdapter(adapter);
	    		}
	    		pb.setVisibility(View.GONE);
    		}
    	}
    }
    
    /**
     * Draws each row's name in white when enabled and gray when not. convertView is reused through
     * an ScpHolder, so findViewById runs only when a row is first inflated.
     */
    public class ScpAdapter extends ArrayAdapter<ScpData>{
    	Context context;
    	int layoutResourceId;    	
    	ArrayList<ScpData> data = null;
    	
    	public ScpAdapter(Context context, int layoutResourceId, ArrayList<ScpData> data) {
    		super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
    	}
    	
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		View row = convertView;
    		ScpHolder holder = null;
    		if (row == null) {
    			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
    			row = inflater.inflate(layoutResourceId, parent, false);
    			holder = new ScpHolder();
    			holder.tvName = (TextView) row.findViewById(R.id.tvShareChoosePlatformName);
    			row.setTag(holder);
    		}
    		else {
    			holder = (ScpHolder)row.getTag();    			
    		}  
    		ScpData selected = data.get(position);
    		holder.tvName.setText(selected.name);
    		if (selected.enabled) {
    			holder.tvName.setTextColor(Color.WHITE);
    		}
    		else {
    			holder.tvName.setTextColor(Color.GRAY);
    		}
    		return row;
    	}
    	
    	class ScpHolder {
    		TextView tvName;
    	}
    	
    }
    
    /**
     * One list row; conf is set only for TYPE_PLATS rows and is null for all others.
     */
    public class ScpData {
    	public String name;
    	public CJShareConfig conf;
    	public boolean enabled;
    	public int type;
    	
    	public static final int TYPE_CLOUD = 0;
    	public static final int TYPE_SHARE = 1;
    	public static final int TYPE_PLATS = 2;
    	public static final int TYPE_ERROR = 3;
    	
    	public ScpData(String name, CJShareConfig conf, boolean enabled, int type) {
    		this.name = name;
    		this.conf = conf;
    		this.enabled = enabled;
    		this.type = type;
    	}
    	
    }

}
