/*
 * Exercises the flight info screen and the code beneath it. A flight is placed in the upload queue
 * with its record, the main screen runs the queue and lists the result, and a tap on that row
 * opens FlightInfoActivity for the flight. The screen logs into the cloud played by CloudRole,
 * lists the photos whose time falls within the flight and uploads the selected ones. Other tests
 * call CFlightInfoWrap, Functions and CCloud directly. Photos are real JPEG files with EXIF,
 * registered in the Photos provider under MediaStore's authority, and the Thumbnails shadow
 * decodes them from their files.
 */
package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.cloud.CCloud;
import com.brividex.cloud.CFlightInfoData;
import com.brividex.cloud.CFlightInfoWrap;
import com.brividex.cloud.CHashList;
import com.brividex.cloud.CJAccount;
import com.brividex.cloud.CJRpcUploadQueueData;
import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.CStreamFile;
import com.brividex.cloud.cloudConstants;
import com.brividex.cloud.eRpcUploadDestination;
import com.brividex.hosts.CloudRole;
import com.brividex.hosts.WebHost;
import com.brividex.nuilibs.CloudHandler;
import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.imageroll.ImageRollLoader;
import com.brividex.nuilibs.images.ImageItem;
import com.brividex.nuilibs.images.ImageItemBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;

/**
 * Flight info screen (issue 4): opened from an upload result of the main screen, it shows the
 * flight, logs into the flight cloud with the queued account, lists the phone's photos taken
 * during the flight and uploads the selected ones; "Open with" and "Share" hand the flight on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { FlightInfoTest.Thumbnails.class })
public class FlightInfoTest {
	// The account each test creates in CloudRole. queueFlight stores whichever password it is
	// given, so passing another one makes the login fail.
	static final String EMAIL = "ana@pilots.example", PASSWORD = "thermal-42";
	/** 17 June 2026 UTC, 10:00:00. */
	static final long DAY = 1781654400000L;
	// DAY is exactly 20621 days of 86400000 ms after the epoch, so it falls on midnight UTC. H10
	// is 10:00 UTC on that day, the time of the first B record igc() writes, and photo times are
	// set from it.
	static final long H10 = DAY + 10 * 3600_000L;

	CloudRole cloud;
	CloudRole.Account ana;

	@Before
	public void setUp() throws Exception {
		// Class.forName initialises MainActivity, running its static initialisers before any test
		// reaches the library calls.
		Class.forName(MainActivity.class.getName()); // the app's process: its library is loaded
		WebHost web = WebHost.get();
		// The account is added after reset, and cloud is fetched from the host, so tests use the
		// registered role with a fresh account.
		if (web.role(CloudRole.class) == null)
			web.addRole(new CloudRole());
		web.reset();
		cloud = web.role(CloudRole.class);
		ana = cloud.addAccount(EMAIL, PASSWORD, "Ana", "Pilot");
		// Photos is registered under MediaStore's authority so the app's image queries reach it,
		// and the phone reports a Wi-Fi network.
		Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
		Phone.network(ConnectivityManager.TYPE_WIFI);
	}

	@Test
	public void resultRowOpensTheFlightWithItsTimesAndLogsIntoTheCloud() throws Exception {
		// The flight moves from just after 10:05:00 until 11:35:00. The screen must therefore show
		// take-off at 10:05:00, landing at 11:35:00 and 01:30:00 in the air.
		File igc = queueFlight("2026-06-17-ana.igc", igc(true), PASSWORD);
		FlightInfoActivity info = openFromMainScreen(igc.getName()).get();

		assertEquals("2026-06-17-ana.igc", text(info, com.brividex.nuilibs.R.id.textViewFlightName));
		assertEquals("10:05:00", text(info, com.brividex.nuilibs.R.id.textView_Log_Start));
		assertEquals("11:35:00", text(info, com.brividex.nuilibs.R.id.TextViewLogEnd));
		assertEquals("01:30:00", text(info, com.brividex.nuilibs.R.id.textViewInfo_Duration));
		// The date is the take-off time, H10 plus 300000 ms, in the platform's locale date format.
		assertEquals(android.text.format.DateFormat.getDateFormat(info).format(new java.util.Date(H10 + 300_000)),
				text(info, com.brividex.nuilibs.R.id.TextView_info_date));

		// The queue uploaded the flight itself (gzip-compressed, checked by its hash).
		assertEquals(1, cloud.files().size());
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(igc.toPath()), cloud.files().get(0).content));

		// Logging in shows a ProgressDialog with the LoggingInPleaseWait message. Once the user
		// field shows the email, that dialog must be closed, the session flag set and the upload
		// button enabled.
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login instanceof ProgressDialog);
		assertEquals(info.getString(R.string.LoggingInPleaseWait), shadowOf((ProgressDialog) login).getMessage().toString());
		Phone.waitFor(5000, () -> EMAIL.equals(text(info, R.id.tvInfoUser)));
		assertEquals(EMAIL, text(info, R.id.tvInfoUser));
		assertFalse(login.isShowing());
		assertTrue(CloudHandler.loggedIn);
		assertTrue(info.findViewById(com.brividex.nuilibs.R.id.buttonUploadToAnPlatform).isEnabled());

		// Leaving the screen logs out, so loggedIn clears and getAccount can no longer fill an
		// account.
		info.onBackPressed();
		assertFalse(CloudHandler.loggedIn);
		assertFalse(CloudHandler.getAccount(new CJAccount())); // the session is gone
	}

	@Test
	public void aWrongPasswordFailsTheLoginAndSaysSo() throws Exception {
		// Queued with a wrong password, the login fails. The test waits until the latest dialog is
		// no longer the progress dialog, then expects the failure alert, no session, a disabled
		// upload button and no file stored in the cloud.
		File igc = queueFlight("wrong.igc", igc(true), "not-it");
		FlightInfoActivity info = openFromMainScreen(igc.getName()).get();
		Phone.waitFor(5000, () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(info.getString(R.string.LoginToCUCFailed), shadowOf(d).getTitle().toString());
		assertEquals(info.getString(R.string.InvalidUnamePass), shadowOf(d).getMessage().toString());
		assertFalse(CloudHandler.loggedIn);
		assertFalse(info.findViewById(com.brividex.nuilibs.R.id.buttonUploadToAnPlatform).isEnabled());
		assertEquals(0, cloud.files().size());
	}

	@Test
	public void photoRollListsThePhotosTakenDuringTheFlight() throws Exception {
		// Photos at 09:00, 10:30 and 12:00 UTC are set against B records from 10:00 to 11:40, so
		// only the middle photo belongs to the flight.
		photo("before.jpg", H10 - 3600_000L, 400, 300);
		photo("during.jpg", H10 + 30 * 60_000L, 400, 300);
		photo("after.jpg", H10 + 2 * 3600_000L, 400, 300);
		File igc = queueFlight("roll.igc", igc(true), PASSWORD);
		FlightInfoActivity info = openFromMainScreen(igc.getName()).get();
		Phone.waitFor(5000, () -> !roll(info).loading);

		List<ImageItem> roll = roll(info).imageList;
		assertEquals(1, roll.size());
		assertEquals("during.jpg", roll.get(0).fileName);
		ImageItem item = roll.get(0);
		// A photo in the roll starts selected, and each tap toggles it between SELECTED and NONE.
		assertEquals(ImageItemBase.ImageState.SELECTED, item.state);
		item.iv.performClick();
		assertEquals(ImageItemBase.ImageState.NONE, item.state);
		item.iv.performClick();
		assertEquals(ImageItemBase.ImageState.SELECTED, item.state);

		item.iv.performLongClick();
		Intent view = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		// the viewer gets a content Uri it may read, which names the photo
		assertEquals(ContentResolver.SCHEME_CONTENT, view.getData().getScheme());
		assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (Cursor c = info.getContentResolver().query(view.getData(), null, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("during.jpg", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
			assertEquals(new File(item.path).length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
		}
		// With activity checking on, Robolectric throws when no installed app can handle a start.
		// The second long press must cope with that without failing the test.
		shadowOf(info.getApplication()).checkActivities(true); // no viewer on the phone: nothing happens
		item.iv.performLongClick();
	}

	/** Loading the roll again shows each photo once. */
	@Test
	public void reloadingTheRollShowsEachPhotoOnce() throws Exception {
		photo("twice.jpg", H10 + 30 * 60_000L, 400, 300);
		File igc = queueFlight("twice.igc", igc(true), PASSWORD);
		FlightInfoActivity info = openFromMainScreen(igc.getName()).get();
		Phone.waitFor(5000, () -> !roll(info).loading);
		// A second loader runs over the same roll for 10:00 to 12:00. The photo's view must still
		// be alone in its parent, so the reload must not add a second copy.
		new ImageRollLoader(info, roll(info), igc.getPath()).execute(H10, H10 + 2 * 3600_000L);
		Phone.waitFor(5000, () -> !roll(info).loading);
		ImageItem again = roll(info).imageList.get(0);
		assertEquals(1, ((ViewGroup) again.iv.getParent()).getChildCount());
	}

	@Test
	public void selectedPhotosAreUploadedSmallerWithTheirExifAndRecordedInTheFlight() throws Exception {
		// big.jpg is 3300 by 600 px, taken at 10:20:05, and small.jpg is 640 by 480 px, taken at
		// 10:40:00. These times come back as the HHmmss keys 102005 and 104000.
		photo("big.jpg", H10 + 20 * 60_000L + 5000, 3300, 600);
		photo("small.jpg", H10 + 40 * 60_000L, 640, 480);
		File igc = queueFlight("photos.igc", igc(true), PASSWORD);
		FlightInfoActivity info = openFromMainScreen(igc.getName()).get();
		// The upload button needs both a finished roll and a session, and the email in the user
		// field shows the session.
		Phone.waitFor(8000, () -> !roll(info).loading && EMAIL.equals(text(info, R.id.tvInfoUser)));
		assertTrue(info.findViewById(R.id.ibtnUploadImages).isEnabled());

		// The click shows a progress dialog. The test then waits up to 15 s for the ImagesUploaded
		// toast and expects the dialog to be closed.
		info.findViewById(R.id.ibtnUploadImages).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Phone.waitFor(15000, () -> info.getString(com.brividex.nuilibs.R.string.ImagesUploaded).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(info.getString(com.brividex.nuilibs.R.string.ImagesUploaded), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		List<CloudRole.Image> sent = cloud.images();
		assertEquals(2, sent.size());
		assertEquals(cloud.files().get(0).id, sent.get(0).fileId);
		// The two uploads can arrive in either order, so big.jpg is picked out by name.
		CloudRole.Image big = sent.get(0).name.equals("big.jpg") ? sent.get(0) : sent.get(1);
		assertEquals("102005", big.time);
		Bitmap b = BitmapFactory.decodeByteArray(big.data, 0, big.data.length);
		// 3300 / 1600 is 2 in whole numbers, so the sent image is 1650 px wide. The EXIF make and
		// both capture times must survive the re-encoding.
		assertEquals(1650, b.getWidth()); // subsampled by the whole ratio to the 1600 px aim
		ExifInterface exif = new ExifInterface(new ByteArrayInputStream(big.data));
		assertEquals("Brividex", exif.getAttribute(ExifInterface.TAG_MAKE));
		assertEquals("2026:06:17 10:20:05", exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL));
		assertEquals("2026:06:17 10:20:05", exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED));

		// ReadIMGData returns the image records written into the IGC as time=name pairs. After a
		// successful upload, every roll item is marked CLOUD.
		String records = CFlightInfoWrap.ReadIMGData(igc.getPath());
		assertTrue(records, records.contains("102005=big.jpg") && records.contains("104000=small.jpg"));
		for (ImageItem item : roll(info).imageList)
			assertEquals(ImageItemBase.ImageState.CLOUD, item.state);
		// The records sit before the security record, and the original photo is untouched.
		String text = new String(Files.readAllBytes(igc.toPath()), StandardCharsets.US_ASCII);
		// The first "\nG" is the G line that igc() appends last. The camera file keeps its full
		// 3300 px width.
		assertTrue(text.indexOf("LLCUIMG102005=big.jpg") < text.indexOf("\nG"));
		assertEquals(3300, BitmapFactory.decodeFile(photoFile("big.jpg").getPath()).getWidth());
	}

	@Test
	public void openWithAndShareHandTheFlightToOtherApps() throws Exception {
		File igc = queueFlight("share.igc", igc(true), PASSWORD);
		FlightInfoActivity info = openFromMainScreen(igc.getName()).get();

		// Open with starts ACTION_VIEW on the flight file's path with the app's flight MIME type.
		info.findViewById(com.brividex.nuilibs.R.id.btnOpenWith).performClick();
		Intent open = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Functions.FLIGHT_MIME_TYPE, open.getType());
		assertEquals(igc.getPath(), open.getData().getPath());

		// Share wraps an ACTION_SEND in a chooser, and its EXTRA_STREAM points at the same file.
		info.findViewById(com.brividex.nuilibs.R.id.btnShare).performClick();
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(igc.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	/** Flight info rules: headers, take-off only from sustained movement, midnight, unreadable files. */
	@Test
	public void flightInfoIsReadFromTheIgc() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		// The headers give the glider type and competition id, and the first and last B records
		// give 10:00:00 and 11:40:00. Take-off and landing come as one string, start;end.
		CFlightInfoData flying = CFlightInfoWrap.GetFlightInfo(write(new File(dir, "f.igc"), igc(true)).getPath());
		assertEquals("Discus 2", flying.getGlider());
		assertEquals("AP", flying.getCnumber());
		assertEquals("2026-06-17T10:00:00Z", flying.getFirstFix());
		assertEquals("2026-06-17T11:40:00Z", flying.getLastFix());
		assertEquals("2026-06-17T10:05:00Z;2026-06-17T11:35:00Z", flying.getTakeoffLanding());

		// On the ground (a 20 s taxi is no take-off): start == end, the screen's "No takeoff detected".
		CFlightInfoData ground = CFlightInfoWrap.GetFlightInfo(write(new File(dir, "g.igc"), igc(false)).getPath());
		assertEquals("", ground.getTakeoffLanding());
		long[] start = new long[1], end = new long[1];
		Functions.getStartEndFromFlightInfo(ground, start, end);
		assertEquals(H10, start[0]);
		assertEquals(start[0], end[0]);

		// Past midnight the fixes belong to the next day.
		String night = "HFDTE:170626\r\n" + b(23 * 3600 + 59 * 60 + 50, 46, 14) + b(10, 46, 14);
		CFlightInfoData late = CFlightInfoWrap.GetFlightInfo(write(new File(dir, "n.igc"), night).getPath());
		assertEquals("2026-06-18T00:00:10Z", late.getLastFix());

		// A missing file gives empty fields and empty image records rather than an exception.
		CFlightInfoData none = CFlightInfoWrap.GetFlightInfo(new File(dir, "missing.igc").getPath());
		assertEquals("", none.getFirstFix());
		assertEquals("", CFlightInfoWrap.ReadIMGData(new File(dir, "missing.igc").getPath()));
	}

	/** Photo upload refuses without a session, without the flight's cloud metadata, or without its file id. */
	@Test
	public void photoUploadNeedsASessionAndTheFlightsCloudFile() throws Exception {
		// Without the screen, Functions.context is set by hand. The JPEG is only three bytes long,
		// because none of these calls may send it.
		Functions.context = RuntimeEnvironment.getApplication();
		File igc = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "up.igc"), igc(true));
		File jpg = photoFile("x.jpg");
		jpg.getParentFile().mkdirs();
		write(jpg, "\u00ff\u00d8\u00ff");
		CHashList images = new CHashList();
		images.Add("103000", jpg.getPath());
		int[] code = new int[1];
		String[] msg = new String[1];
		CCloud c = CloudHandler._cloud;

		// The refusals come in order. No session gives code -2. Logged in but with no sidecar
		// beside the flight gives -1. A sidecar without a usable file id gives -3. None of them
		// writes image records or sends an image.
		CloudHandler.logout();
		assertFalse(c.UploadImages(new CJAccount(), images, igc.getPath(), code, msg));
		assertEquals(-2, code[0]);

		assertTrue(CloudHandler.login(EMAIL, PASSWORD).Result);
		assertFalse(c.UploadImages(new CJAccount(), images, igc.getPath(), code, msg));
		assertEquals(-1, code[0]);

		// The sidecar is a hidden file next to the flight: a dot, the flight's name and a suffix,
		// holding the owner, asset and file entries.
		write(new File(igc.getParent(), ".up.igc.seeyou"), "{\"owner\":1,\"asset\":{\"id\":5},\"file\":{\"uri\":\"\"}}");
		assertFalse(c.UploadImages(new CJAccount(), images, igc.getPath(), code, msg));
		assertEquals(-3, code[0]);
		assertEquals("", CFlightInfoWrap.ReadIMGData(igc.getPath()));
		assertEquals(0, cloud.images().size());
		// Logging out again keeps the static session from carrying into later tests.
		CloudHandler.logout();
	}

	// ---- the app's way in: a queued flight, the main screen's upload result, a tap on its row

	/** The flight and its queue record, as the instrument's cloud upload leaves them in the queue folder. */
	static File queueFlight(String name, String igcText, String password) throws Exception {
		// Init runs on the app's shared folder before GetUploadQueuePath is used, so the flight
		// and its record go into the queue folder the main screen reads.
		Functions.context = RuntimeEnvironment.getApplication();
		COudieRpc.Init(Functions.getSharedFolderPath("OudieLive"));
		File igc = write(new File(COudieRpc.GetUploadQueuePath(), name), igcText);
		CJRpcUploadQueueData d = new CJRpcUploadQueueData();
		d.setDestination(eRpcUploadDestination.erud_SEEYOUCLOUD);
		d.setFileName(name);
		d.setUsername(EMAIL);
		d.setPassword(password);
		// The hash is the lower-case hex SHA-256 of the IGC's ASCII bytes. write stores the same
		// bytes, because ISO-8859-1 and US-ASCII agree on these characters.
		d.setHash(sha256(igcText.getBytes(StandardCharsets.US_ASCII)));
		// The record goes beside the flight as a hidden file made of a dot, the name and .uqd,
		// opened for writing.
		CStreamFile f = new CStreamFile(COudieRpc.GetUploadQueuePath() + "." + name + ".uqd", cloudConstants.NFF_WRITE);
		assertTrue(COudieRpc.WriteUploadQueueData(f, d));
		f.delete();
		return igc;
	}

	/** The main screen runs the queue; its result row for the flight, tapped, opens the flight info screen. */
	static ActivityController<FlightInfoActivity> openFromMainScreen(String name) {
		// Opening the main screen lets the queue run. The wait polls arrResults for up to 10 s
		// until a result for this file name appears.
		MainActivity main = Phone.openMainScreen().get();
		main.onBackPressed(); // the first-run tutorial
		Phone.waitFor(10000, () -> row(main, name) >= 0);
		int pos = row(main, name);
		assertTrue("no upload result for " + name, pos >= 0);
		ListView results = main.findViewById(R.id.lvUploadResults);
		// The click passes the adapter's view for the row, with its position also used as the id.
		// Robolectric only records the started intent, so the intent is replayed into a new
		// FlightInfoActivity and the main looper is drained.
		results.performItemClick(results.getAdapter().getView(pos, null, results), pos, pos);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(FlightInfoActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<FlightInfoActivity> c = Robolectric.buildActivity(FlightInfoActivity.class, intent).setup();
		Phone.idle();
		return c;
	}

	static int row(MainActivity main, String name) {
		// Returns the index of the first result whose upload result has this file name, or -1.
		// Items with no upload result are skipped.
		for (int i = 0; i < main.arrResults.size(); i++) {
			MainActivity.UploadResultItem item = main.arrResults.get(i);
			if (item.uploadResult != null && name.equals(item.uploadResult.fileName))
				return i;
		}
		return -1;
	}

	static com.brividex.nuilibs.imageroll.ImageRoll roll(FlightInfoActivity a) {
		// The info screen's roll view. Tests read its loading flag and its imageList.
		return a.findViewById(com.brividex.nuilibs.R.id.irFlightInfo);
	}

	static String text(FlightInfoActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// ---- flights

	/** 10:00-11:40 UTC fixes every 10 s; flying, it moves north at 20 m/s from 10:05 to 11:35, else it taxis 20 s. */
	static String igc(boolean flies) {
		// The A record and headers come first, including the glider type and competition id read
		// back later. Then come 601 B records, from 10:00:00 to 11:40:00 every 10 s, and finally a
		// G line.
		StringBuilder s = new StringBuilder("AXXXABC\r\nHFDTEDATE:170626,01\r\nHFPLTPILOTINCHARGE:Ana Pilot\r\n"
				+ "HFGTYGLIDERTYPE:Discus 2\r\nHFGIDGLIDERID:D-1234\r\nHFCIDCOMPETITIONID:AP\r\n");
		double lat = 46.0;
		for (int t = 10 * 3600; t <= 11 * 3600 + 40 * 60; t += 10) {
			// When flying, latitude grows at each record after 10:05:00 up to and including
			// 11:35:00. On the ground, only 10:05:10 and 10:05:20 move. 200 / 111195 degrees is
			// about 200 m of latitude, so a step every 10 s means 20 m/s.
			boolean moving = flies ? t > 10 * 3600 + 300 && t <= 11 * 3600 + 35 * 60 : t > 10 * 3600 + 300 && t <= 10 * 3600 + 320;
			if (moving)
				lat += 200 / 111195.0;
			s.append(b(t, lat, 14.0));
		}
		return s.append("GABCDEF0123\r\n").toString();
	}

	static String b(int t, double lat, double lon) {
		// Splits each value into degrees and thousandths of minutes. For example, 46.0034 gives 46
		// and round(0.0034 × 60000) = 204, printed as 4600204N.
		int latD = (int) lat, latM = (int) Math.round((lat - latD) * 60000);
		int lonD = (int) lon, lonM = (int) Math.round((lon - lonD) * 60000);
		// The hour is taken modulo 24, so times past midnight start again at 00.
		return String.format(Locale.US, "B%02d%02d%02d%02d%05dN%03d%05dEA0100001000\r\n", t / 3600 % 24, t / 60 % 60, t % 60,
				latD, latM, lonD, lonM);
	}

	static File write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
		return f;
	}

	static String sha256(byte[] data) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Writes each digest byte as two lower-case hex digits. %02x prints a negative byte as its
		// unsigned value, so the 32 bytes become 64 characters.
		for (byte x : MessageDigest.getInstance("SHA-256").digest(data))
			sb.append(String.format("%02x", x));
		return sb.toString();
	}

	// ---- the phone's photos: JPEG files with EXIF, and their rows in MediaStore

	static File photoFile(String name) {
		return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
	}

	// Writes a solid-colour JPEG of the given size and sets the EXIF make and capture time from
	// taken, in UTC. It then inserts a MediaStore row whose DATE_TAKEN holds the same
	// milliseconds.
	static void photo(String name, long taken, int w, int h) throws Exception {
		File f = photoFile(name);
		f.getParentFile().mkdirs();
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.rgb(40, 120, 200));
		try (FileOutputStream out = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(f.getPath());
		exif.setAttribute(ExifInterface.TAG_MAKE, "Brividex");
		// The anonymous subclass sets UTC in its initialiser so that the single formatting
		// expression writes UTC times. For example, H10 plus 20 min 5 s becomes 10:20:05.
		String when = new java.text.SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US) {
			{
				setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
			}
		}.format(new java.util.Date(taken));
		exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, when);
		exif.setAttribute(ExifInterface.TAG_DATETIME, when);
		exif.saveAttributes();
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DATA, f.getPath());
		v.put(MediaStore.Images.Media.DATE_TAKEN, taken);
		v.put(MediaStore.Images.Media.TITLE, name);
		v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
		v.put(MediaStore.Images.Media.ORIENTATION, 0);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
	}

	/** The phone's media store: the images table, queried as the platform's provider is. */
	public static class Photos extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// create(null) opens an in-memory database that lasts as long as this provider
			// instance. Its columns are the MediaStore column names that photo() inserts.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, datetaken INTEGER, "
					+ "title TEXT, bucket_display_name TEXT, orientation INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// A Uri for a single image has an id segment after external/images/media. That id
			// replaces any selection the caller gave.
			if (uri.getPathSegments().size() > 3) {
				selection = "_id=?";
				args = new String[] { uri.getLastPathSegment() };
			}
			return db.query("images", projection, selection, args, null, null, sort);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The new row id is appended to the Uri the caller inserted into.
			return ContentUris.withAppendedId(uri, db.insert("images", null, values));
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			// Every Uri is reported as JPEG, matching the photos written here.
			return "image/jpeg";
		}
	}

	/** The media store's thumbnails: the photo's file, decoded at about the MINI_KIND size (512 px). */
	@Implements(MediaStore.Images.Thumbnails.class)
	public static class Thumbnails {
		@Implementation
		protected static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options) {
			try (Cursor c = cr.query(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, origId),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
				if (c == null || !c.moveToFirst())
					return null;
				String path = c.getString(0);
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, o);
				o.inJustDecodeBounds = false;
				o.inSampleSize = Math.max(1, Math.max(o.outWidth, o.outHeight) / 512);
				return BitmapFactory.decodeFile(path, o);
			}
		}
	}
}
