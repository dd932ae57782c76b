package com.brividex.nuilibs;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.brividex.cloud.CCloud;
import com.brividex.cloud.CExControl;
import com.brividex.cloud.CExControls;
import com.brividex.cloud.CFlightInfoData;
import com.brividex.cloud.CJAccount;
import com.brividex.cloud.CJAsset;
import com.brividex.cloud.CJFileDetail;
import com.brividex.cloud.CJsonConfigArray;
import com.brividex.cloud.CStreamFile;
import com.brividex.cloud.CStringList;
import com.brividex.cloud.CTrace;
import com.brividex.cloud.CWebState;
import com.brividex.cloud.cloudConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens, the service and the upload queue.
 */
public final class Functions {

	/**
	 * Set by the app before COudieRpc.Init; the folder helpers build their paths from it.
	 */
	public static Context context;

	public static final String FLIGHT_MIME_TYPE = "application/vnd.flight+igc";

	private static final String LOG_FOLDER = "Logs";
	private static final String CURL_LOG_FILE = "curl.log";
	private static final String APP_SETTINGS = "Oudie_Live_Settings";
	private static final String CHANNEL_PREFIX = "one_time_";

	private Functions() {
	}

	//****************************************************************************** FOLDERS AND LOGS

	/**
	 * The app folder inside the external files dir (the files dir when there is no external
	 * storage), created if missing and ending with a separator. "" while context is not set.
	 */
	public static String getSharedFolderPath(String appFolder) {
		Context ctx = context;
		if (ctx == null) {
			Log.e("Functions", "getSharedFolderPath: context is not set");
			return "";
		}
		ctx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		File base = ctx.getExternalFilesDir(null);
		if (base == null)
			base = ctx.getFilesDir();
		File dir = new File(base, appFolder);
		if (!dir.isDirectory())
			dir.mkdirs();
		return dir.getPath() + File.separator;
	}

	/**
	 * The "Logs" folder inside the shared folder, created if missing and ending with a separator.
	 */
	public static String getLogPath(String appFolder) {
		String shared = getSharedFolderPath(appFolder);
		if (shared.length() == 0)
			return "";
		File dir = new File(shared + LOG_FOLDER);
		if (!dir.isDirectory())
			dir.mkdirs();
		return dir.getPath() + File.separator;
	}

	/**
	 * Turns on the native trace log, written into getLogPath.
	 */
	public static void setNLog(String appFolder) {
		String path = getLogPath(appFolder);
		if (path.length() > 0)
			CTrace.SetDir(path);
	}

	/**
	 * Turns on the web (curl) log, the file curl.log in getLogPath.
	 */
	public static void setCurlLog(String appFolder) {
		String path = getLogPath(appFolder);
		if (path.length() > 0)
			CWebState.SetLogFile(path + CURL_LOG_FILE);
	}

	public static void LogF(String tag, String message) {
		CTrace.Log(tag + " - " + message);
	}

	//****************************************************************************** APP AND DEVICE

	public static String getAppVersionName(Context ctx) {
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			return pi.versionName != null ? pi.versionName : "";
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Date (yyyy-MM-dd) the installed package was last written: its lastUpdateTime, else the APK
	 * file time. "" when neither is known.
	 */
	public static String getAppBuildDate(Context ctx) {
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			long time = pi.lastUpdateTime;
			if (time <= 0 && pi.applicationInfo != null && pi.applicationInfo.sourceDir != null)
				time = new File(pi.applicationInfo.sourceDir).lastModified();
			if (time <= 0)
				return "";
			return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Application label and version name, as the live tracking client identifies itself.
	 */
	public static String getLT24AppVersion(Context ctx) {
		String label = "";
		try {
			CharSequence cs = ctx.getApplicationInfo().loadLabel(ctx.getPackageManager());
			if (cs != null)
				label = cs.toString();
		} catch (Exception e) {
			label = "";
		}
		if (label.length() == 0)
			label = ctx.getPackageName();
		return label + " " + getAppVersionName(ctx);
	}

	/**
	 * Manufacturer and model, e.g. "Samsung SM-G991B"; the manufacturer is not repeated when the
	 * model already starts with it.
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
		String model = Build.MODEL != null ? Build.MODEL : "";
		if (model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US)))
			return capitalize(model);
		return (capitalize(manufacturer) + " " + model).trim();
	}

	/**
	 * Settings.Secure.ANDROID_ID; may be null.
	 */
	public static String getDeviceID(Context ctx) {
		try {
			return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			return null;
		}
	}

	private static String capitalize(String s) {
		if (s == null || s.length() == 0)
			return "";
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	//****************************************************************************** NETWORK AND SERVICES

	/**
	 * cloudConstants.CONNECTIONTYPE_WIFI for a connected Wi-Fi or Ethernet network, _GSM for any
	 * other connected network, _NONE when there is none.
	 */
	public static int checkNet(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return cloudConstants.CONNECTIONTYPE_NONE;
		NetworkInfo ni;
		try {
			ni = cm.getActiveNetworkInfo();
		} catch (SecurityException e) {
			return cloudConstants.CONNECTIONTYPE_NONE;
		}
		if (ni == null || !ni.isConnected())
			return cloudConstants.CONNECTIONTYPE_NONE;
		int type = ni.getType();
		if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET)
			return cloudConstants.CONNECTIONTYPE_WIFI;
		return cloudConstants.CONNECTIONTYPE_GSM;
	}

	public static void noInternetToast(Context ctx) {
		Toast.makeText(ctx, R.string.NoInternetConnection, Toast.LENGTH_LONG).show();
	}

	public static boolean isServiceRunning(Context ctx, Class<?> serviceClass) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null)
			return false;
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		if (services == null)
			return false;
		for (ActivityManager.RunningServiceInfo info : services) {
			if (info.service != null && serviceClass.getName().equals(info.service.getClassName()))
				return true;
		}
		return false;
	}

	//****************************************************************************** NOTIFICATIONS

	/**
	 * Posts a notification that opens the given activity and goes away when tapped.
	 * priority is a NotificationCompat.PRIORITY_* value (2 = PRIORITY_MAX); from API 26 it picks
	 * the importance of the channel. sound and vibrate are also subject to the user's
	 * "ol_play_sound" and "ol_vibrate" settings.
	 */
	public static void pushOneTimeNotification(Context ctx, String title, String text, int icon, Class<?> activity,
			int notificationId, int priority, boolean sound, boolean vibrate) {
		SharedPreferences sp = ctx.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
		sound = sound && sp.getBoolean("ol_play_sound", true);
		vibrate = vibrate && sp.getBoolean("ol_vibrate", true)
				&& ctx.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED;

		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm == null)
			return;

		String channelId = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = priorityToImportance(priority);
			channelId = CHANNEL_PREFIX + importance + (sound ? "_s" : "") + (vibrate ? "_v" : "");
			if (nm.getNotificationChannel(channelId) == null) {
				NotificationChannel chan = new NotificationChannel(channelId, "Alerts", importance);
				if (!sound)
					chan.setSound(null, null);
				chan.enableVibration(vibrate);
				nm.createNotificationChannel(chan);
			}
		}

		Intent intent = new Intent(ctx, activity);
		PendingIntent pendingIntent = PendingIntent.getActivity(ctx, notificationId, intent, 0);

		int defaults = 0;
		if (sound)
			defaults |= Notification.DEFAULT_SOUND;
		if (vibrate)
			defaults |= Notification.DEFAULT_VIBRATE;

		NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, channelId);
		builder.setSmallIcon(icon);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);
		builder.setPriority(priority);
		builder.setDefaults(defaults);

		nm.notify(notificationId, builder.build());
	}

	public static void dismissOneTimeNotification(Context ctx, int notificationId) {
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null)
			nm.cancel(notificationId);
	}

	private static int priorityToImportance(int priority) {
		if (priority >= NotificationCompat.PRIORITY_HIGH)
			return NotificationManager.IMPORTANCE_HIGH;
		if (priority == NotificationCompat.PRIORITY_DEFAULT)
			return NotificationManager.IMPORTANCE_DEFAULT;
		if (priority == NotificationCompat.PRIORITY_LOW)
			return NotificationManager.IMPORTANCE_LOW;
		return NotificationManager.IMPORTANCE_MIN;
	}

	//****************************************************************************** TIME

	/**
	 * Remaining milliseconds of a transfer of size units of which count are done, started at
	 * startTime (System.currentTimeMillis). -1 when it cannot be estimated yet.
	 */
	public static long getEstimatedTime(long count, long size, long startTime) {
		if (startTime <= 0 || count <= 0 || size <= 0)
			return -1;
		if (count >= size)
			return 0;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed <= 0)
			return -1;
		return elapsed * (size - count) / count;
	}

	/**
	 * "M:SS", or "H:MM:SS" from one hour on; seconds are rounded up. "" for a negative value.
	 */
	public static String getDurationString(long millis) {
		if (millis < 0)
			return "";
		long secs = (millis + 999) / 1000;
		long h = secs / 3600;
		long m = (secs % 3600) / 60;
		long s = secs % 60;
		if (h > 0)
			return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
		return String.format(Locale.US, "%d:%02d", m, s);
	}

	/**
	 * Parses a UTC time as the flight info gives it, "yyyy-MM-dd'T'HH:mm:ss'Z'" (a space instead
	 * of the T and no Z are accepted too), into epoch milliseconds. 0 when it cannot be parsed.
	 */
	public static long stringToMillis(String text) {
		if (text == null)
			return 0;
		String s = text.trim();
		if (s.endsWith("Z") || s.endsWith("z"))
			s = s.substring(0, s.length() - 1);
		s = s.replace('T', ' ');
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		sdf.setLenient(false);
		try {
			return sdf.parse(s).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * Takeoff and landing from CFlightInfoData.TakeoffLanding, two stringToMillis times separated
	 * by ';'. When there is no takeoff both are the first fix, so start == end means "no takeoff".
	 */
	public static void getStartEndFromFlightInfo(CFlightInfoData info, long[] start, long[] end) {
		start[0] = 0;
		end[0] = 0;
		if (info == null)
			return;
		long takeoff = 0, landing = 0;
		String tl = info.getTakeoffLanding();
		if (tl != null) {
			String[] parts = tl.split(";");
			if (parts.length >= 2) {
				takeoff = stringToMillis(parts[0]);
				landing = stringToMillis(parts[1]);
			}
		}
		if (takeoff <= 0 || landing <= 0) {
			takeoff = stringToMillis(info.getFirstFix());
			landing = takeoff;
		}
		start[0] = takeoff;
		end[0] = landing;
	}

	//****************************************************************************** UI

	/**
	 * Sets the list height to the sum of its rows and dividers, for a list inside a ScrollView.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null)
			return;
		int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
		int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int height = 0;
		View row = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			row = adapter.getView(i, null, listView);
			if (row.getLayoutParams() == null)
				row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += row.getMeasuredHeight();
		}
		if (adapter.getCount() > 1)
			height += listView.getDividerHeight() * (adapter.getCount() - 1);
		height += listView.getPaddingTop() + listView.getPaddingBottom();
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (params == null)
			return;
		params.height = height;
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	public static void showErrorDialog(Context ctx, String message) {
		showErrorDialog(ctx, null, message);
	}

	/**
	 * A message dialog with an OK button; also used for success and information text.
	 */
	public static void showErrorDialog(Context ctx, String title, String message) {
		if (ctx instanceof Activity && ((Activity) ctx).isFinishing())
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		if (title != null && title.length() > 0)
			builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.create().show();
	}

	/**
	 * Shown when a platform needs a newer app version; "Update" opens the app's store page.
	 */
	public static void showUpgradeDialog(final Context ctx, int project) {
		if (ctx instanceof Activity && ((Activity) ctx).isFinishing())
			return;
		CTrace.Log("NUILibs - Functions - showUpgradeDialog project " + project);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("Update needed");
		builder.setMessage("Some platforms need a newer version of this app. Please update the app to upload to them.");
		builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openLinkInBrowser(ctx, "market://details?id=" + ctx.getPackageName());
			}
		});
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.create().show();
	}

	/**
	 * Shows HTML text (e.g. a server message) in WebDialogActivity.
	 */
	public static void showWebAlertView(Context ctx, String html) {
		Intent intent = new Intent(ctx, WebDialogActivity.class);
		intent.putExtra(WebDialogActivity.EXTRA_HTML_STRING, html != null ? html : "");
		startActivity(ctx, intent);
	}

	public static void openLinkInBrowser(Context ctx, String url) {
		startActivity(ctx, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Opens the flight file in an app that views flights (ACTION_VIEW).
	 */
	public static void openWithSeeYou(Context ctx, String flightPath) {
		File file = new File(flightPath);
		if (!file.exists()) {
			Toast.makeText(ctx, "File not found: " + file.getName(), Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(fileUri(ctx, file), FLIGHT_MIME_TYPE);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(ctx, intent);
	}

	/**
	 * Offers the flight file to other apps (ACTION_SEND through the chooser).
	 */
	public static void shareFlight(Context ctx, String flightPath) {
		File file = new File(flightPath);
		if (!file.exists()) {
			Toast.makeText(ctx, "File not found: " + file.getName(), Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/octet-stream");
		intent.putExtra(Intent.EXTRA_SUBJECT, file.getName());
		intent.putExtra(Intent.EXTRA_STREAM, fileUri(ctx, file));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(ctx, Intent.createChooser(intent, "Share " + file.getName()));
	}

	/**
	 * A content Uri from the FileProvider "<package>.fileprovider" when the app declares one,
	 * else a file Uri.
	 */
	private static Uri fileUri(Context ctx, File file) {
		try {
			return FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file);
		} catch (Exception e) {
			return Uri.fromFile(file);
		}
	}

	private static void startActivity(Context ctx, Intent intent) {
		if (!(ctx instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(ctx, "No application found to open this", Toast.LENGTH_LONG).show();
		} catch (RuntimeException e) {
			// e.g. a file Uri refused by the system when no FileProvider is declared
			Log.e("Functions", "startActivity failed", e);
			Toast.makeText(ctx, "Cannot open this", Toast.LENGTH_LONG).show();
		}
	}

	//****************************************************************************** FILES

	/**
	 * Deletes a flight file. With deleteSidecars its hidden queue files ".<file>.uqd", ".<file>.ur"
	 * and ".<file>.seeyou" go too, so the upload queue forgets the flight. True when the flight
	 * (and, with deleteSidecars, its ".uqd") no longer exists.
	 */
	public static boolean deleteFlight(String flightPath, boolean deleteSidecars) {
		if (flightPath == null)
			return false;
		File flight = new File(flightPath);
		if (flight.exists())
			flight.delete();
		boolean ok = !flight.exists();
		if (deleteSidecars) {
			String prefix = sidecarPrefix(flight);
			File uqd = new File(prefix + ".uqd");
			if (uqd.exists())
				uqd.delete();
			new File(prefix + ".ur").delete();
			new File(prefix + ".seeyou").delete();
			ok = ok && !uqd.exists();
		}
		CTrace.Log("NUILibs - Functions - deleteFlight " + flightPath + " sidecars:" + deleteSidecars + " result:" + ok);
		return ok;
	}

	private static String sidecarPrefix(File file) {
		String parent = file.getParent();
		return (parent != null ? parent + File.separator : "") + "." + file.getName();
	}

	public static boolean copyFile(File src, File dst) {
		File parent = dst.getParentFile();
		if (parent != null && !parent.isDirectory())
			parent.mkdirs();
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return true;
		} catch (Exception e) {
			Log.e("Functions", "copyFile " + src + " -> " + dst + " failed", e);
			return false;
		}
	}

	//****************************************************************************** CLOUD

	public static String[] cStringListToStringArray(CStringList list) {
		if (list == null)
			return new String[0];
		int size = list.GetSize();
		String[] array = new String[size < 0 ? 0 : size];
		for (int i = 0; i < array.length; i++) {
			String s = list.GetAt(i);
			array[i] = s != null ? s : "";
		}
		return array;
	}

	/**
	 * The share platform configs of the logged-in account; null when they cannot be read.
	 */
	public static CJsonConfigArray getConfigs() {
		CJAccount account = new CJAccount();
		if (!CloudHandler.getAccount(account)) {
			CTrace.Log("NUILibs - Functions - getConfigs GETME failed");
			return null;
		}
		int[] status = new int[1];
		String[] errors = new String[1];
		CJsonConfigArray configs = CloudHandler._cloud.GetShareConfigs(account, status, errors);
		CTrace.Log("NUILibs - Functions - getConfigs status:" + status[0] + " errors:" + errors[0] + " result:" + (configs != null));
		if (configs == null || status[0] >= 400)
			return null;
		return configs;
	}

	/**
	 * The claim page for a flight uploaded to OLC. A control whose label is a full http(s) link is
	 * that link; otherwise cloudConstants.URL_OLCCLAIM with the pilot, the flight type and each
	 * control's NameId=Label as query parameters.
	 */
	public static String getOlcClaimLink(CExControls controls, String pilot, String flightType) {
		StringBuilder params = new StringBuilder();
		params.append("pilot=").append(urlEncode(pilot));
		params.append("&type=").append(urlEncode(flightType));
		if (controls != null) {
			for (int i = 0; i < controls.GetSize(); i++) {
				CExControl control = controls.GetControl(i);
				if (control == null)
					continue;
				String label = control.getLabel() != null ? control.getLabel() : "";
				if (label.startsWith("http://") || label.startsWith("https://"))
					return label;
				String nameId = control.getNameId();
				if (nameId != null && nameId.length() > 0)
					params.append('&').append(urlEncode(nameId)).append('=').append(urlEncode(label));
			}
		}
		String base = cloudConstants.URL_OLCCLAIM;
		return base + (base.indexOf('?') >= 0 ? "&" : "?") + params;
	}

	private static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s != null ? s : "", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * Path of the cloud metadata kept next to a flight: ".<file>.seeyou" in its folder.
	 */
	public static String getCloudFilePath(File file) {
		return sidecarPrefix(file) + ".seeyou";
	}

	/**
	 * A flight that came from (or went to) the cloud has its cloud metadata file next to it.
	 */
	public static boolean isFileFromCloud(String flightPath) {
		if (flightPath == null)
			return false;
		return new File(getCloudFilePath(new File(flightPath))).exists();
	}

	/**
	 * A new file detail for an asset: the file time and the asset's type as format.
	 */
	public static CJFileDetail makeNewFileDetail(CJAsset asset, long lastModified) {
		CJFileDetail fd = new CJFileDetail();
		fd.setTime(new Date(lastModified));
		fd.setFormat(asset.getAssetType());
		return fd;
	}

	/**
	 * The cloud asset id (> 0) when the flight is already on the cloud, else 0. It is there when
	 * its metadata file (written by uploadToCUC) belongs to this account, matches the hash and the
	 * asset still exists on the server.
	 */
	public static long isAssetOnCloud(CCloud cloud, CJAccount account, String fileName, String hash, String profilePath) {
		if (cloud == null || profilePath == null || !new File(profilePath).exists())
			return 0;
		CJAsset asset = new CJAsset();
		CJFileDetail fd = new CJFileDetail();
		long[] owner = new long[1];
		CStreamFile cache = new CStreamFile(profilePath, cloudConstants.NFF_READ);
		boolean read = cloud.MetadataFromCache(owner, asset, fd, false, cache);
		cache.delete();
		if (!read) {
			CTrace.Log("NUILibs - Functions - isAssetOnCloud " + fileName + " unreadable metadata");
			return 0;
		}
		if (account != null && account.getId() > 0 && owner[0] != account.getId())
			return 0;
		String cachedHash = fd.getHash();
		if (hash != null && hash.length() > 0 && cachedHash != null && cachedHash.length() > 0
				&& !hash.equalsIgnoreCase(cachedHash))
			return 0;
		int[] status = new int[1];
		String[] errors = new String[1];
		boolean found = cloud.GetAsset(asset, status, errors);
		CTrace.Log("NUILibs - Functions - isAssetOnCloud " + fileName + " GetAsset:" + found + " status:" + status[0]);
		if (!found || status[0] >= 400)
			return 0;
		return asset.getId() > 0 ? asset.getId() : 1;
	}

	/**
	 * Uploads a flight to the cloud for the logged-in account: creates the asset and its file
	 * detail, uploads the file (progress through callback) and on success writes the metadata to
	 * profilePath. Result.ValueLong is the asset id.
	 */
	public static Result uploadToCUC(String filePath, String profilePath, CloudHandler.ProgressCallBackObject callback) {
		File file = new File(filePath);
		if (!file.exists())
			return new Result(false, 0, "File not found: " + file.getName(), 0);

		CJAccount account = new CJAccount();
		int[] status = new int[1];
		String[] errors = new String[1];
		if (!CloudHandler._cloud.GetMe(account, status, errors))
			return new Result(false, status[0], errors[0] != null ? errors[0] : "", 0);

		CJAsset asset = new CJAsset();
		asset.setName(file.getName());
		asset.setAssetType(FLIGHT_MIME_TYPE);
		asset.setTags("");
		Result res = CloudHandler.createAsset(account, asset);
		if (!res.Result)
			return res;

		CJFileDetail fd = makeNewFileDetail(asset, file.lastModified());
		res = CloudHandler.createFileDetail(asset, fd);
		if (!res.Result)
			return res;

		File tmp = new File(tempDir(file), "." + file.getName() + ".upload");
		res = CloudHandler.uploadFile(fd, filePath, tmp.getPath(), callback);
		tmp.delete();

		if (res.Result && res.HttpCode < 400) {
			if (profilePath != null)
				CloudHandler.metadataToCache(account.getId(), asset, fd, profilePath);
			res.ValueLong = asset.getId();
		}
		return res;
	}

	private static File tempDir(File file) {
		Context ctx = context;
		if (ctx != null && ctx.getCacheDir() != null)
			return ctx.getCacheDir();
		return file.getParentFile();
	}
}
