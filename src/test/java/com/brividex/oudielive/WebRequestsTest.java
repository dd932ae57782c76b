package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.cloud.cloudConstants;
import com.brividex.cloud.eOudieType;
import com.brividex.hosts.Instrument;
import com.brividex.hosts.WebHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebRequestsTest {
	/**
	 * OUDIE carries 6.50 and OUDIE3 carries 7.10. Below, eot_OUDIE_4_FULL devices are checked
	 * against 6.50 and eot_OUDIE_3 devices against 7.10.
	 */
	static final String VERSIONS = "{\"OUDIE\": {\"version\": \"6.50\"}, \"OUDIE3\": {\"version\": \"7.10\"}}";
	WebHost web;
	MainActivity main;
	Instrument oudie;

	@Before
	public void connectAnInstrument() {
		web = WebHost.get();
		web.reset();
		main = Phone.openMainScreen().get();
		main.onBackPressed(); // the first-run tutorial
		oudie = Screens.paired("W1000001");
		// Every test calls through this instrument, so the connection must succeed within 5000 ms.
		assertTrue(oudie.connect(5000));
	}

	/**
	 * Waits up to 15000 ms for the call and turns the reply into a map; tests that expect a
	 * refusal read it with Instrument.error instead.
	 */
	Map<String, String> fetch(String method, Map<String, String> params) throws Exception {
		return Instrument.response(oudie.call(method, params, 15000));
	}

	@Test
	public void aGetIsFetchedForTheInstrument() throws Exception {
		web.put("https://weather.example.org/today.txt", "text/plain", "sunny, light winds");
		Map<String, String> reply = fetch(cloudConstants.RPC_METHOD_NAME_HTTP_GET_REQUEST, Map.of("URL", "https://weather.example.org/today.txt"));
		assertEquals("200", reply.get("Code"));
		assertEquals("sunny, light winds", reply.get("Response"));
		// The Host header shows that the request went to the URL's own host.
		assertEquals("weather.example.org", web.lastRequest().header("Host"));
	}

	@Test
	public void aRequestCarriesItsMethodAndBody() throws Exception {
		fetch(cloudConstants.RPC_METHOD_NAME_HTTP_REQUEST, Map.of("URL", "https://logbook.example.org/flights/7",
				cloudConstants.RPC_PARAMETER_NAME_HTTP_METHOD, "PUT", cloudConstants.RPC_PARAMETER_NAME_HTTP_BODY, "{\"km\": 312}"));
		WebHost.Request sent = web.lastRequest();
		assertEquals("PUT", sent.method);
		// The recorded path holds only the path, without scheme or host.
		assertEquals("/flights/7", sent.path);
		assertEquals("{\"km\": 312}", sent.bodyText());
	}

	@Test
	public void versionsAirspacesAndUpdaterFilesAreFetched() throws Exception {
		web.put(cloudConstants.CURRENT_VERSIONS_URL, "application/json", VERSIONS);
		web.put(cloudConstants.URL_AIRSPACE, "text/plain", "france.txt\nslovenia.txt");
		web.put("https://download.brividex.com/oudie/firmware.bin", "application/octet-stream", "FIRMWARE");
		// Null parameters are passed for methods that take none.
		assertEquals(VERSIONS, fetch(cloudConstants.RPC_METHOD_NAME_GETCURRENTVERSIONS, null).get("Response"));
		assertEquals("france.txt\nslovenia.txt", fetch(cloudConstants.RPC_METHOD_NAME_GETCURRENTAIRSPACES, null).get("Response"));
		// Only the file name is sent, so the app must build the download URL itself; the test
		// expects it under download.brividex.com/oudie/.
		assertEquals("FIRMWARE", fetch(cloudConstants.RPC_METHOD_NAME_UPDATER_DOWNLOAD_FILE,
				Map.of(cloudConstants.RPC_PARAMETER_NAME_FILENAME, "firmware.bin")).get("Response"));
	}

	@Test
	public void theConnectionSettingRulesEveryRequest() throws Exception {
		// With Wi-Fi only, mobile data gives INTERNET_RESTRICTED, no network gives NO_INTERNET,
		// and only the Wi-Fi call gets through.
		SettingsActivity.writeSetting(main, "ol_download_over", false); // Wi-Fi only
		Phone.network(ConnectivityManager.TYPE_MOBILE);
		assertEquals(cloudConstants.RPC_ERROR_CODE__INTERNET_RESTRICTED,
				Instrument.error(oudie.call(cloudConstants.RPC_METHOD_NAME_GETCURRENTVERSIONS, null, 15000)).getCode());
		Phone.network(null);
		assertEquals(cloudConstants.RPC_ERROR_CODE__NO_INTERNET,
				Instrument.error(oudie.call(cloudConstants.RPC_METHOD_NAME_GETCURRENTVERSIONS, null, 15000)).getCode());
		Phone.network(ConnectivityManager.TYPE_WIFI);
		web.put(cloudConstants.CURRENT_VERSIONS_URL, "application/json", VERSIONS);
		assertEquals("200", fetch(cloudConstants.RPC_METHOD_NAME_GETCURRENTVERSIONS, null).get("Code"));
		// A count of one shows that both refused calls were stopped before any request reached
		// WebHost.
		assertTrue(web.requests().size() == 1);
	}

	AboutDeviceActivity about;

	/**
	 * Registers the device, sets its version and type on the RPC device record, and opens
	 * AboutDeviceActivity for it. It then waits up to 10000 ms for the last list row to stop
	 * reading CheckingForUpdates and returns that row's text; the about field keeps the screen for
	 * the click check.
	 */
	String footer(String serial, String swVersion, eOudieType type) {
		Screens.paired(serial);
		com.brividex.cloud.CJOudieDevice d = com.brividex.cloud.COudieRpc.GetDevice(serial);
		d.setSWVersion(swVersion);
		d.setType(type);
		about = Robolectric.buildActivity(AboutDeviceActivity.class,
				new Intent(main, AboutDeviceActivity.class).putExtra(AboutDeviceActivity.DEVICE_SERIAL_KEY, serial)).setup().get();
		ListView list = about.findViewById(R.id.lvAboutDevice);
		TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		Phone.waitFor(10000, () -> !footer.getText().toString().equals(about.getString(R.string.CheckingForUpdates)));
		return footer.getText().toString();
	}

	@Test
	public void aboutDeviceChecksForNewerSoftware() {
		web.put(cloudConstants.CURRENT_VERSIONS_URL, "application/json", VERSIONS);
		// 6.50 against 6.50 is not newer, so UpToDate is shown.
		assertEquals(main.getString(R.string.UpToDate), footer("X1000001", "6.50", eOudieType.eot_OUDIE_4_FULL));
		// 7.00 against 7.10 is older, so the footer names the newer version in brackets.
		assertTrue(footer("X1000002", "7.00", eOudieType.eot_OUDIE_3).contains("(7.10)"));
		ListView list = about.findViewById(R.id.lvAboutDevice);
		// Tapping the footer opens the updater info link for the device type.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		assertEquals(AboutDeviceActivity.getOudieUpdaterInfoLink(eOudieType.eot_OUDIE_3),
				shadowOf(about).getNextStartedActivity().getDataString());
		// With the versions document gone, the check fails and CheckFailedTryAgain is shown.
		web.reset();
		assertEquals(main.getString(R.string.CheckFailedTryAgain), footer("X1000003", "6.50", eOudieType.eot_OUDIE_4_FULL));
	}

	@Test
	public void versionsAreComparedNumberByNumber() {
		web.put(cloudConstants.CURRENT_VERSIONS_URL, "application/json",
				"{\"OUDIE\": {\"version\": \"6.50\"}, \"OUDIE3\": {\"version\": \"7.10.100\"}}");
		// Compared part by part, 6.9 against 6.50 is 9 against 50, so 6.50 is newer even though
		// "6.9" sorts after "6.50" as text.
		assertTrue(footer("X1000004", "6.9", eOudieType.eot_OUDIE_4_FULL).contains("(6.50)"));
		// 7.10.010 against 7.10.100 compares 10 with 100 in the last part, so 7.10.100 is offered.
		assertTrue(footer("X1000005", "7.10.010", eOudieType.eot_OUDIE_3).contains("(7.10.100)"));
	}

	@Test
	public void anInstrumentBelow622BringsTheUpdateDialog() throws Exception {
		web.put(cloudConstants.CURRENT_VERSIONS_URL, "application/json", VERSIONS);
		// Version 6.10 is below the 6.22 named in the test, so this instrument should raise the
		// dialog.
		Instrument old = new Instrument("V1000001", "Old Oudie", eOudieType.eot_OUDIE_4_FULL, "6.10", "00:11:22:33:44:99");
		com.brividex.cloud.COudieRpc.AddDevice(old.identity());
		assertTrue(old.connect(5000));
		assertNotNull(old.getDateTime(10000));
		Phone.waitFor(10000, () -> MainActivity.incompDialog != null && MainActivity.incompDialog.isShowing());
		AlertDialog dialog = MainActivity.incompDialog;
		assertEquals(main.getString(R.string.UpdateYourOudie), shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("6.50"));
		// The latest OUDIE version from the versions document is also saved to the setting.
		assertEquals("6.50", SettingsActivity.readSettingString(main, "ol_latest_oudie_version"));
	}
}
