/*
 * Robolectric tests that drive the app's About screens from the settings list and the main
 * screen's connected-device list. Each device test starts the app with Screens.main(), then sets
 * up a paired or unknown instrument through the Screens and Phone helpers before opening a screen.
 * The static helpers turn views into strings: text reads a TextView, tapInstrument clicks a
 * main-screen row and opens the screen it starts, and rows reads the device screen's list as
 * "label|value" once it has loaded. The app is ended after every test.
 */
package com.brividex.oudielive;

import static com.brividex.oudielive.Screens.detail;
import static com.brividex.oudielive.Screens.dialog;
import static com.brividex.oudielive.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.cloud.COudieRpc;
import com.brividex.hosts.Instrument;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * Runs after each test, pass or fail, so each test ends the app it started.
	 */
	@After
	public void endApp() {
		Screens.endApp();
	}

	/**
	 * The id must belong to a TextView; any other view throws a ClassCastException.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Main screen → tap a connected instrument's row → its About screen. */
	static AboutDeviceActivity tapInstrument(MainActivity main, String name) {
		// Matches the row's name text exactly; when no row matches, the AssertionError lists the
		// rows that are shown.
		ListView list = main.findViewById(R.id.lvConnectedDevices);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.tvConnectedDevicesListName)).getText().toString())) {
				// Clears earlier started intents so getNextStartedActivity returns the one started
				// by this click.
				shadowOf(main).clearNextStartedActivities();
				list.performItemClick(row, i, i);
				return Screens.open(shadowOf(main).getNextStartedActivity(), AboutDeviceActivity.class);
			}
		}
		throw new AssertionError(name + " is not listed: " + Screens.deviceRows(main));
	}

	/** The rows of the device screen, "label|value", once loaded. */
	static List<String> rows(AboutDeviceActivity about) {
		// Waits up to 5000 ms for an adapter, or for the screen to finish without one, which is
		// the unknown-instrument case.
		Phone.waitFor(5000, () -> about.lvAbout.getAdapter() != null || about.isFinishing());
		List<String> rows = new ArrayList<>();
		// A screen that finished before loading gives an empty list.
		if (about.adapter == null)
			return rows;
		for (int i = 0; i < about.adapter.getCount(); i++) {
			View row = about.adapter.getView(i, null, about.lvAbout);
			rows.add(((TextView) row.findViewById(R.id.tvAboutDeviceListName)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.tvAboutDeviceListDetail)).getText());
		}
		return rows;
	}

	@Test
	public void aboutShowsTheVersionAndTheBuildDate() throws Exception {
		SettingsActivity settings = Screens.settings(Screens.main());
		String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
		String row = settings.getString(R.string.About);
		// The settings row shows the version name with a "v" prefix, e.g. "v1.2".
		assertEquals("v" + version, detail(settings, row));

		AboutActivity about = Screens.open(tap(settings, row), AboutActivity.class);
		assertEquals(about.getString(R.string.Version) + ": " + version, text(about, R.id.textViewVersion));
		String date = text(about, R.id.textViewDate);
		// Only the yyyy-MM-dd shape is checked, so the test does not depend on the actual date.
		assertTrue(date, date.matches(Pattern.quote(about.getString(R.string.BuildDate)) + ": \\d{4}-\\d{2}-\\d{2}"));
	}

	@Test
	public void aPairedDeviceShowsItsNameModelSerialAndSoftwareVersion() {
		MainActivity main = Screens.main();
		Phone.network(null); // offline: the firmware check (another job) does not run
		Screens.paired("J1000001");
		SettingsActivity settings = Screens.settings(main);
		Intent open = tap(settings, "Oudie J1000001");
		assertEquals("J1000001", open.getStringExtra(AboutDeviceActivity.DEVICE_SERIAL_KEY));
		AboutDeviceActivity about = Screens.open(open, AboutDeviceActivity.class);

		// Rows must come in this order: name, model, serial, software version.
		assertEquals(List.of(
				about.getString(R.string.DeviceName) + "|Oudie J1000001",
				about.getString(R.string.Model) + "|Oudie 4 Full",
				about.getString(R.string.SerialNumber) + "|J1000001",
				about.getString(R.string.SoftwareVersion) + "|6.40"), rows(about));
		assertEquals(about.getString(R.string.About) + " Oudie J1000001", about.getTitle().toString());
	}

	@Test
	public void tappingTheNameRenamesTheInstrumentEverywhereAndCloses() throws Exception {
		MainActivity main = Screens.main();
		Phone.network(null); // offline: the firmware check (another job) does not run
		// The proxy server must be up before the simulated instrument connects.
		Phone.waitFor(5000, BTProxyService::isServerStarted);
		Instrument oudie = Screens.paired("K1000001");
		assertTrue(oudie.connect(5000));
		// A non-null reply shows that the link carries requests before the device list is checked.
		assertNotNull(oudie.getDateTime(10000));
		Phone.waitFor(3000, () -> Screens.deviceRows(main).size() == 1);
		AboutDeviceActivity about = tapInstrument(main, "Oudie K1000001");
		rows(about);

		// Row 0 is the name row; tapping it opens the rename dialog.
		about.lvAbout.performItemClick(about.adapter.getView(0, null, about.lvAbout), 0, 0);
		Phone.idle();
		AlertDialog rename = dialog();
		EditText name = rename.findViewById(R.id.etDeviceRenameDialog);
		assertEquals("Oudie K1000001", name.getText().toString());
		name.setText("Tug pilot");
		Screens.press(rename, AlertDialog.BUTTON_POSITIVE);
		// The new name reaches the COudieRpc device record, while its software version stays
		// unchanged.
		assertEquals("Tug pilot", COudieRpc.GetDevice("K1000001").getName());
		assertEquals("6.40", COudieRpc.GetDevice("K1000001").getSWVersion());

		// Advances the main looper 600 ms before checking that the screen has closed.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertTrue(about.isFinishing());
		// The main list may update later, so the test waits first and then checks that exactly one
		// row remains.
		Phone.waitFor(2000, () -> Screens.deviceRows(main).contains("Tug pilot|K1000001"));
		assertEquals(List.of("Tug pilot|K1000001"), Screens.deviceRows(main));
	}

	@Test
	public void anInstrumentNotYetKnownSaysSoAndCloses() {
		MainActivity main = Screens.main();
		Phone.network(null); // offline: the firmware check (another job) does not run
		Phone.waitFor(5000, BTProxyService::isServerStarted);
		Instrument oudie = Screens.instrument("L1000001");
		assertTrue(oudie.connect(5000));
		Phone.waitFor(3000, () -> Screens.deviceRows(main).size() == 1);
		String row = Screens.deviceRows(main).get(0);
		// A device the app does not know yet is listed by its Bluetooth name and address.
		assertEquals("Oudie L1000001|00:11:22:33:44:01", row); // its Bluetooth name and address
		AboutDeviceActivity about = tapInstrument(main, "Oudie L1000001");

		// With no device info the screen shows no rows, closes, and shows an error toast.
		assertTrue(rows(about).isEmpty());
		assertTrue(about.isFinishing());
		assertEquals("Error loading device info", ShadowToast.getTextOfLatestToast());
	}
}
