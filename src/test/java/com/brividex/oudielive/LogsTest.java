/*
 * Tests the Logging screen reached from Settings: switching debug logging on, listing and sizing
 * the log files, sharing them by mail, and deleting them after confirmation. openLogs keeps the
 * Settings screen in a field, so later calls in the same test reopen Logging from it. loggingOn
 * switches logging on, connects an instrument and makes it send a web request, so that a web log
 * is written next to the trace, then reopens the screen. files reads the log folder straight from
 * disk, so the tests compare the screen with the files that actually exist.
 */
package com.brividex.oudielive;

import static com.brividex.oudielive.Screens.dialog;
import static com.brividex.oudielive.Screens.message;
import static com.brividex.oudielive.Screens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brividex.cloud.cloudConstants;
import com.brividex.hosts.Instrument;
import com.brividex.nuilibs.Functions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LogsTest {
	SettingsActivity settings;

	@After
	public void endApp() {
		Screens.endApp();
	}

	/** Main screen → Settings → Logging. */
	LogsActivity openLogs() {
		// JUnit makes a new instance per test, so the field starts null in every test and Settings
		// is opened once per test.
		if (settings == null)
			settings = Screens.settings(Screens.main());
		LogsActivity logs = Screens.open(Screens.tap(settings, settings.getString(R.string.Logging)), LogsActivity.class);
		// The title starts with "Log files(" once the screen has finished reading the folder.
		Phone.waitFor(3000, () -> text(logs, R.id.tvLogFileTitle).startsWith("Log files("));
		return logs;
	}

	static String text(LogsActivity logs, int id) {
		return ((TextView) logs.findViewById(id)).getText().toString();
	}

	/** Runs an action after which the list of log files shows the text. */
	static void listing(LogsActivity logs, Runnable action, String shows) {
		action.run();
		Phone.waitFor(3000, () -> text(logs, R.id.tvLogs).contains(shows));
		// The listing text doubles as the failure message, so a timeout shows what was listed
		// instead.
		assertTrue(text(logs, R.id.tvLogs), text(logs, R.id.tvLogs).contains(shows));
	}

	static List<String> files() {
		String[] names = new File(Functions.getLogPath("OudieLive")).list();
		// Sorting makes comparisons independent of the order the file system returns names in.
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	/**
	 * Logging switched on, then a web request made for an instrument; the Logging screen opened
	 * again.
	 */
	LogsActivity loggingOn(LogsActivity logs) throws Exception {
		// Ticking the box starts a trace file, and the listing shows it before the test continues.
		listing(logs, () -> ((CheckBox) logs.findViewById(R.id.cbLogs)).performClick(), "trace_");
		// The Bluetooth server must be up before the instrument can be paired and connected.
		Phone.waitFor(5000, BTProxyService::isServerStarted);
		Instrument oudie = Screens.paired("M1000001");
		assertTrue(oudie.connect(5000));
		// Only a non-null reply is required here, since the request exists to make the app write
		// its web log.
		assertNotNull(oudie.call(cloudConstants.RPC_METHOD_NAME_HTTP_GET_REQUEST, Map.of("URL", "http://127.0.0.1:9/"), 15000));
		logs.finish();
		// Reopening the screen rebuilds the listing, which must now include the web log.
		LogsActivity again = openLogs();
		listing(again, () -> { }, "curl.log");
		return again;
	}

	@Test
	public void debugLoggingWritesTheTraceAndTheWebLogIntoTheLogFolder() throws Exception {
		LogsActivity logs = openLogs();
		assertFalse(((CheckBox) logs.findViewById(R.id.cbLogs)).isChecked());
		assertTrue(files().isEmpty());
		assertFalse(logs.findViewById(R.id.btnShareLogs).isEnabled());

		logs = loggingOn(logs);
		assertTrue(((CheckBox) logs.findViewById(R.id.cbLogs)).isChecked());
		assertTrue(LogsActivity.isDebugLoggingEnabled(logs));
		List<String> files = files();
		// Exactly two files exist, and sorted by name the web log comes before the trace file
		// because "c" sorts before "t".
		assertEquals(2, files.size());
		assertEquals("curl.log", files.get(0));
		// The trace file name is "trace_" followed by eight digits and ".log".
		assertTrue(files.get(1), files.get(1).matches("trace_\\d{8}\\.log"));
		// The listed names are sorted before comparing them with the folder, so only the set of
		// names matters, not their order.
		List<String> listed = new ArrayList<>(Arrays.asList(text(logs, R.id.tvLogs).split("\n")));
		listed.sort(null);
		assertEquals(files, listed);
		String title = text(logs, R.id.tvLogFileTitle);
		// The title holds the total size with one or more decimals, such as "Log files(1.25KB)",
		// and the size field must be above zero.
		assertTrue(title, title.matches("Log files\\(\\d+\\.\\d+KB\\)") && logs.fileSize > 0);
		assertTrue(logs.findViewById(R.id.btnShareLogs).isEnabled());
	}

	@Test
	public void theLogFilesAreSharedByEmail() throws Exception {
		LogsActivity logs = loggingOn(openLogs());
		// Clearing earlier started activities makes the next one read the mail started by Share.
		shadowOf(logs).clearNextStartedActivities();
		logs.findViewById(R.id.btnShareLogs).performClick();
		Intent mail = shadowOf(logs).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertEquals("OudieLive log files", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		List<String> names = new ArrayList<>();
		// Attachments are compared by file name only, so every file in the folder must be
		// attached.
		for (Uri uri : attached)
			names.add(new File(uri.getPath()).getName());
		names.sort(null);
		assertEquals(files(), names);
	}

	@Test
	public void deletingTheLogsAsksThenListsWhatWasDeleted() throws Exception {
		LogsActivity logs = loggingOn(openLogs());
		List<String> files = files();
		logs.findViewById(R.id.btnDeleteLogs).performClick();
		// Cancelling the confirmation leaves every file in place.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(files, files());

		logs.findViewById(R.id.btnDeleteLogs).performClick();
		AlertDialog confirm = dialog();
		press(confirm, AlertDialog.BUTTON_POSITIVE);
		// Once the confirmation is replaced by another dialog, that dialog is the deletion report.
		Phone.waitFor(5000, () -> dialog() != confirm); // the files are deleted in the background
		String report = message(dialog());
		for (String name : files)
			assertTrue(report, report.contains("DELETED " + name + "\n"));
	}
}
