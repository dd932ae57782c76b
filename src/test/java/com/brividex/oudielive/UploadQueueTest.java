/*
 * Exercises the phone's flight upload queue through a simulated instrument that connects in the
 * @Before and calls the upload RPC methods. The app writes the flight and a hidden ".name.uqd"
 * file into the queue directory, uploads it to a simulated host role, and writes a ".name.ur"
 * results file. Tests then check the main screen's results list, the notifications, the queue
 * files and what each role received. The network type and the Wi-Fi-only setting decide whether a
 * flight uploads or is listed as failed. resultRows, row and rowText turn the list into
 * "title|detail" strings, and notification reads Robolectric's shadow NotificationManager.
 */
package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.CJRpcError;
import com.brividex.cloud.CJRpcUploadResult;
import com.brividex.cloud.eRpcUploadDestination;
import com.brividex.cloud.cloudConstants;
import com.brividex.hosts.CloudRole;
import com.brividex.hosts.Instrument;
import com.brividex.hosts.OlcRole;
import com.brividex.hosts.SoaringSpotRole;
import com.brividex.hosts.WebHost;
import com.brividex.nuilibs.FlightUploadNotification;
import com.brividex.nuilibs.FlightUploadQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {
	/** A short flight as the instrument logs it: header records and three fixes. */
	static final String IGC = "AXBX001 Oudie\r\n"
			+ "HFDTE171226\r\n"
			+ "HFPLTPILOTINCHARGE:Jane Pilot\r\n"
			+ "HFGTYGLIDERTYPE:Ventus 3\r\n"
			+ "HFGIDGLIDERID:D-1234\r\n"
			+ "HFCIDCOMPETITIONID:V3\r\n"
			+ "B1200004612345N01412345EA0100001100\r\n"
			+ "B1201004612400N01412400EA0102001120\r\n"
			+ "B1202004612500N01412500EA0104001140\r\n";

	WebHost web;
	CloudRole cloud;
	MainActivity main;
	Instrument oudie;
	/**
	 * The queue directory's path; file names are appended to it directly, with a leading dot for
	 * the .uqd and .ur files that go with each flight.
	 */
	String queue;

	@Before
	public void connectAnInstrument() {
		web = WebHost.get();
		web.reset();
		// Unlike ShareTest, reset runs before the cloud role is looked up or added.
		cloud = web.role(CloudRole.class) != null ? web.role(CloudRole.class) : web.addRole(new CloudRole());
		main = Phone.openMainScreen().get();
		main.onBackPressed(); // the first-run tutorial
		queue = COudieRpc.GetUploadQueuePath();
		// the queue's first run, started when the main screen bound to the service, is over
		Phone.waitFor(5000, () -> !FlightUploadQueue.first_run);
		// The instrument comes from Screens.paired and must connect within five seconds.
		oudie = Screens.paired("Q1000001");
		assertTrue(oudie.connect(5000));
	}

	/**
	 * Builds the RPC parameters in insertion order with the fixed IGC content and date; callers
	 * change the returned map, for example by removing the content or adding a contest id.
	 */
	static Map<String, String> flight(String fileName, String email, String password) {
		Map<String, String> p = new LinkedHashMap<>();
		p.put(cloudConstants.RPC_PARAMETER_NAME_FILENAME, fileName);
		p.put(cloudConstants.RPC_PARAMETER_NAME_FILECONTENT, IGC);
		p.put(cloudConstants.RPC_PARAMETER_NAME_FILEDATE, "2026-12-17");
		p.put(cloudConstants.RPC_PARAMETER_NAME_EMAIL, email);
		p.put(cloudConstants.RPC_PARAMETER_NAME_PASSWORD, password);
		return p;
	}

	/** The rows of the main screen's results list: "title|detail" ("title" for a header). */
	List<String> resultRows() {
		// The list's header rows count too, so one flight gives two rows.
		ListView list = main.findViewById(R.id.lvUploadResults);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(rowText(row(i)));
		return rows;
	}

	/**
	 * Each call builds a fresh row view, so clicks go to the listeners that the adapter's getView
	 * sets up.
	 */
	View row(int i) {
		ListView list = main.findViewById(R.id.lvUploadResults);
		return list.getAdapter().getView(i, null, list);
	}

	static String rowText(View row) {
		TextView detail = row.findViewById(R.id.tvMainUploadResultsDetail);
		String title = ((TextView) row.findViewById(R.id.tvMainUploadResultsTitle)).getText().toString();
		// Header rows hide the detail, so they give the title alone.
		return detail.getVisibility() == View.VISIBLE ? title + "|" + detail.getText() : title;
	}

	static Notification notification(int id) {
		NotificationManager nm = (NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Returns null when nothing with this id is posted; the progress loop relies on that.
		return shadowOf(nm).getNotification(id);
	}

	static String text(Notification n, String key) {
		CharSequence cs = n.extras.getCharSequence(key);
		// A missing extra gives null rather than throwing.
		return cs == null ? null : cs.toString();
	}

	@Test
	public void aFlightIsQueuedAndWithoutInternetListedAsFailed() throws Exception {
		Phone.network(null);
		// Even without a network the instrument gets a reply naming the file, and the flight plus
		// its .uqd file are now in the queue.
		Map<String, String> reply = Instrument.response(oudie.call(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD,
				flight("2026-12-17-BXB-001.igc", "jane@example.org", "secret"), 15000));
		assertEquals("2026-12-17-BXB-001.igc", reply.get(cloudConstants.RPC_PARAMETER_NAME_FILENAME));
		assertTrue(new File(queue + "2026-12-17-BXB-001.igc").isFile());
		assertTrue(new File(queue + ".2026-12-17-BXB-001.igc.uqd").isFile());

		// The failed upload shows as the "Failed uploads" header plus one row.
		Phone.waitFor(10000, () -> resultRows().size() == 2);
		assertEquals(List.of("Failed uploads", "2026-12-17-BXB-001.igc|Failed upload to SeeYou Cloud"), resultRows());
		Notification done = notification(FlightUploadNotification.FINISH_NOTIFICATION_ID);
		assertEquals("Error uploading", text(done, Notification.EXTRA_TITLE));
		assertEquals("0 Successful 1 Failed", text(done, Notification.EXTRA_TEXT));

		row(1).findViewById(R.id.ivMainUploadResultsRight).performClick(); // info
		Phone.idle();
		String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// The info dialog gives the destination, the state and the reason.
		assertTrue(info, info.contains("SeeYou Cloud") && info.contains("Failed") && info.contains("No internet connection"));

		// Wi-Fi comes: the service runs the queue again
		cloud.addAccount("jane@example.org", "secret", "Jane", "Pilot");
		Phone.network(ConnectivityManager.TYPE_WIFI);
		Phone.waitFor(15000, () -> resultRows().get(0).equals("Recent uploads"));
		assertEquals(List.of("Recent uploads", "2026-12-17-BXB-001.igc|Uploaded to SeeYou Cloud"), resultRows());
	}

	/**
	 * Calls the RPC method, waits up to fifteen seconds for the reply, and returns its parameters.
	 */
	Map<String, String> upload(String method, Map<String, String> flight) throws Exception {
		return Instrument.response(oudie.call(method, flight, 15000));
	}

	@Test
	public void aFlightGoesToTheCloudAndOpensFromRecentUploads() throws Exception {
		cloud.addAccount("jane@example.org", "secret", "Jane", "Pilot");
		upload(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD, flight("cloud-1.igc", "jane@example.org", "secret"));
		Phone.waitFor(15000, () -> resultRows().size() == 2);
		assertEquals(List.of("Recent uploads", "cloud-1.igc|Uploaded to SeeYou Cloud"), resultRows());
		assertEquals(1, cloud.files().size());
		// The cloud stores exactly the bytes the instrument sent.
		assertEquals(IGC, new String(cloud.files().get(0).content, java.nio.charset.StandardCharsets.UTF_8));
		Notification done = notification(FlightUploadNotification.FINISH_NOTIFICATION_ID);
		assertEquals("Flight uploaded", text(done, Notification.EXTRA_TITLE));
		assertEquals("1 Successful 0 Failed", text(done, Notification.EXTRA_TEXT));

		// On an uploaded row the left icon opens the flight with another app; on a failed row the
		// same icon deletes it (see failedUploadsAreDeletedOrRetriedFromTheirRows).
		row(1).findViewById(R.id.ivMainUploadResultsLeft).performClick(); // open with
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("application/vnd.flight+igc", open.getType());

		// the next start of the app deletes the flights that are uploaded
		main = Phone.openMainScreen().get();
		Phone.waitFor(10000, () -> !new File(queue + "cloud-1.igc").exists());
		assertFalse(new File(queue + "cloud-1.igc").exists());
		assertFalse(new File(queue + ".cloud-1.igc.uqd").exists());
	}

	@Test
	public void aFlightAlreadyOnTheCloudIsNotSentAgain() throws Exception {
		cloud.addAccount("jane@example.org", "secret", "Jane", "Pilot");
		Map<String, String> flight = flight("cloud-3.igc", "jane@example.org", "secret");
		upload(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD, flight);
		// The .ur file holds the phone's results for this flight.
		File results = new File(queue + ".cloud-3.igc.ur");
		Phone.waitFor(15000, () -> resultRows().size() == 2);
		assertEquals(1, cloud.assets().size());

		// the phone lost the flight's results; the instrument sends it again
		assertTrue(results.delete());
		upload(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD, flight);
		// The results file is written again before the list is checked.
		Phone.waitFor(15000, results::exists);
		Phone.waitFor(5000, () -> resultRows().size() == 2);
		assertEquals(List.of("Recent uploads", "cloud-3.igc|Uploaded to SeeYou Cloud"), resultRows());
		assertEquals(1, cloud.assets().size());
		assertEquals(1, cloud.files().size());
	}

	@Test
	public void failedUploadsAreDeletedOrRetriedFromTheirRows() throws Exception {
		cloud.addAccount("jane@example.org", "secret", "Jane", "Pilot");
		Phone.network(ConnectivityManager.TYPE_MOBILE);
		SettingsActivity.writeSetting(main, "ol_download_over", false); // Wi-Fi only
		upload(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD, flight("a.igc", "jane@example.org", "secret"));
		Phone.waitFor(10000, () -> resultRows().size() == 2);
		upload(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD, flight("b.igc", "jane@example.org", "secret"));
		Phone.waitFor(10000, () -> resultRows().size() == 3);
		// Both flights fail over mobile data and are listed in the order they were sent.
		assertEquals(List.of("Failed uploads", "a.igc|Failed upload to SeeYou Cloud", "b.igc|Failed upload to SeeYou Cloud"), resultRows());
		row(1).findViewById(R.id.ivMainUploadResultsRight).performClick(); // info
		Phone.idle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Upload allowed over Wi-Fi only"));

		// After the "Are you sure?" confirmation, deleting removes the row, the flight and its
		// .uqd file.
		row(1).findViewById(R.id.ivMainUploadResultsLeft).performClick(); // delete
		Phone.idle();
		AlertDialog sure = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure?", shadowOf(sure).getMessage().toString());
		sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertEquals(List.of("Failed uploads", "b.igc|Failed upload to SeeYou Cloud"), resultRows());
		assertFalse(new File(queue + "a.igc").exists());
		assertFalse(new File(queue + ".a.igc.uqd").exists());

		SettingsActivity.writeSetting(main, "ol_download_over", true); // Wi-Fi or mobile data
		// The retry icon sits on the header row; with mobile data now allowed, b.igc uploads.
		row(0).findViewById(R.id.ivMainUploadRetry).performClick();
		Phone.waitFor(15000, () -> resultRows().get(0).equals("Recent uploads"));
		assertEquals(List.of("Recent uploads", "b.igc|Uploaded to SeeYou Cloud"), resultRows());
		assertEquals(1, cloud.assets().size());
	}

	@Test
	public void aFlightGoesToItsSoaringSpotContestShowingProgress() throws Exception {
		SoaringSpotRole sspot = web.role(SoaringSpotRole.class) != null ? web.role(SoaringSpotRole.class) : web.addRole(new SoaringSpotRole());
		// Contest 42's dates span the flight's file date.
		sspot.contest(42, "Nationals 2026", "2026-12-10", "2026-12-20", "SI", "Europe/Ljubljana");
		// For SoaringSpot the email parameter carries the username "jane", with an empty password.
		Map<String, String> flight = flight("ss-1.igc", "jane", "");
		flight.put(cloudConstants.RPC_PARAMETER_NAME_CONTESTID, "42");
		// send does not wait for a reply, unlike upload, which waits through call.
		oudie.send(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_SOARINGSPOT, flight);

		// the upload runs while the main thread waits; then its messages are handled one by one
		File results = new File(queue + ".ss-1.igc.ur");
		// Plain sleeps are used instead of Phone.waitFor, so the main looper's queued messages are
		// left for the loop below to run one at a time.
		for (long until = System.currentTimeMillis() + 15000; !results.exists() && System.currentTimeMillis() < until; )
			Thread.sleep(20);
		// After the results file appears, a further pause gives the last messages time to be
		// posted.
		Thread.sleep(200);
		List<Integer> progress = new ArrayList<>();
		// Runs one main-looper task at a time until the finish notification appears or five
		// seconds pass, sleeping while the looper is idle, and reads the upload notification's
		// progress after each task.
		for (long until = System.currentTimeMillis() + 5000;
				notification(FlightUploadNotification.FINISH_NOTIFICATION_ID) == null && System.currentTimeMillis() < until; ) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(10);
				continue;
			}
			shadowOf(Looper.getMainLooper()).runOneTask();
			Notification n = notification(FlightUploadNotification.UPLOAD_NOTIFICATION_ID);
			if (n != null) {
				assertEquals("Uploading flight", text(n, Notification.EXTRA_TITLE));
				int p = n.extras.getInt(Notification.EXTRA_PROGRESS);
				// Only a change of progress is recorded; for example 0, 0, 50, 100 is kept as 0,
				// 50, 100.
				if (progress.isEmpty() || progress.get(progress.size() - 1) != p)
					progress.add(p);
			}
		}
		assertEquals(Integer.valueOf(0), progress.get(0));
		assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
		// Once the upload finishes, the progress notification is removed and the finish
		// notification counts the flight.
		assertEquals(null, notification(FlightUploadNotification.UPLOAD_NOTIFICATION_ID));
		assertEquals("1 Successful 0 Failed", text(notification(FlightUploadNotification.FINISH_NOTIFICATION_ID), Notification.EXTRA_TEXT));

		Phone.waitFor(5000, () -> resultRows().size() == 2);
		// For a contest upload the detail names the contest's title instead of the platform.
		assertEquals(List.of("Recent uploads", "ss-1.igc|Uploaded to Nationals 2026"), resultRows());
		assertEquals(1, sspot.flights().size());
		assertEquals(42, sspot.flights().get(0).contestId);
		assertEquals(IGC, new String(sspot.flights().get(0).igc, java.nio.charset.StandardCharsets.UTF_8));
	}

	@Test
	public void aWrongPasswordFailsWithTheServersError() throws Exception {
		cloud.addAccount("jane@example.org", "secret", "Jane", "Pilot");
		// "guess" is not the account's password, so the cloud refuses it.
		upload(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD, flight("cloud-2.igc", "jane@example.org", "guess"));
		Phone.waitFor(15000, () -> resultRows().size() == 2);
		assertEquals(List.of("Failed uploads", "cloud-2.igc|Failed upload to SeeYou Cloud"), resultRows());
		row(1).findViewById(R.id.ivMainUploadResultsRight).performClick(); // info
		Phone.idle();
		String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(info, info.contains("Failed") && info.contains("Invalid username or password"));

		// sent on to OLC instead, the flight's failure at the cloud is dropped
		OlcRole olc = web.role(OlcRole.class) != null ? web.role(OlcRole.class) : web.addRole(new OlcRole());
		olc.addPilot("janepilot");
		// The same file name is sent to OLC, and afterwards the list shows only the OLC success.
		upload(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_OLC, flight("cloud-2.igc", "janepilot", ""));
		Phone.waitFor(15000, () -> resultRows().get(0).equals("Recent uploads"));
		assertEquals(List.of("Recent uploads", "cloud-2.igc|Uploaded to OLC"), resultRows());
	}

	@Test
	public void theUploadNotificationsOpenOnlyWhatThePhoneSet() throws Exception {
		FlightUploadNotification notifications = new FlightUploadNotification(main);
		notifications.startUploadNotification("n-1.igc");
		// Both notifications' content intents must be immutable PendingIntents.
		assertTrue(shadowOf(notification(FlightUploadNotification.UPLOAD_NOTIFICATION_ID).contentIntent).isImmutable());
		notifications.startFinishNotification(true, "n-1.igc", new Intent(main, MainActivity.class));
		assertTrue(shadowOf(notification(FlightUploadNotification.FINISH_NOTIFICATION_ID).contentIntent).isImmutable());
	}

	@Test
	public void aFlightWithoutContentIsRefused() throws Exception {
		Map<String, String> flight = flight("empty.igc", "jane@example.org", "secret");
		flight.remove(cloudConstants.RPC_PARAMETER_NAME_FILECONTENT);
		// Without content the call fails with the uploading error code, and the message names the
		// file.
		CJRpcError error = Instrument.error(oudie.call(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_SEEYOU_CLOUD, flight, 15000));
		assertEquals(cloudConstants.RPC_ERROR_CODE__FLIGHT_ERROR_UPLOADING, error.getCode());
		assertTrue(error.getErrors(), error.getErrors().contains("empty.igc"));
		// The queue directory is left empty, so nothing of the refused flight was written.
		assertEquals(0, new File(queue).list().length);
	}

	@Test
	public void aFlightGoesToOlcWithItsClaimLink() throws Exception {
		OlcRole olc = web.role(OlcRole.class) != null ? web.role(OlcRole.class) : web.addRole(new OlcRole());
		olc.addPilot("janepilot");
		upload(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_OLC, flight("olc-1.igc", "janepilot", ""));
		Phone.waitFor(15000, () -> resultRows().size() == 2);
		assertEquals(List.of("Recent uploads", "olc-1.igc|Uploaded to OLC"), resultRows());
		assertEquals(1, olc.flights().size());
		OlcRole.Flight taken = olc.flights().get(0);
		assertEquals("janepilot", taken.pilot);
		assertEquals(IGC, taken.igc);
		// Reads the stored OLC result for this file from the queue's results; its link carries the
		// claim URL, the pilot and the role's claim id.
		CJRpcUploadResult result = FlightUploadQueue.findUploadResultInFile(eRpcUploadDestination.erud_OLC, "olc-1.igc");
		String link = result.getLink();
		assertTrue(link, link.startsWith(cloudConstants.URL_OLCCLAIM) && link.contains("pilot=janepilot") && link.contains("flight=" + taken.claimId));
	}
}
