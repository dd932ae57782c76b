/*
 * Drives the phone's Bluetooth proxy end to end under Robolectric. Simulated instruments from
 * Screens connect to BTProxyService, send RPC requests and read replies, while the assertions
 * watch the main screen's connected-devices list, the pairing dialog and the device registry in
 * COudieRpc. Each test starts from a fresh main screen with its tutorial dismissed and the proxy
 * server running. Replies and screen updates arrive on other threads, so the tests poll with
 * Phone.waitFor instead of checking at once. The last tests call OudieRpc.readFromBt directly on
 * hand-built frames.
 */
package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.cloud.CJOudieDevice;
import com.brividex.cloud.CJRpcError;
import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.CStreamMemory;
import com.brividex.cloud.cloudConstants;
import com.brividex.hosts.Instrument;
import com.brividex.hosts.WebHost;
import com.brividex.hosts.WebRole;
import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.OudieRpc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BluetoothProxyTest {
	ActivityController<MainActivity> screen;
	MainActivity main;

	@Before
	public void openMainScreen() {
		screen = Phone.openMainScreen();
		main = screen.get();
		// Back closes the tutorial so later lookups reach the main screen's own views. The wait
		// then holds each test, for at most 5 s, until the proxy accepts connections.
		main.onBackPressed(); // the first-run tutorial
		Phone.waitFor(5000, BTProxyService::isServerStarted);
	}

	@Test
	public void anInstrumentIsListedWhileConnected() throws Exception {
		// Screens.paired gives a serial the phone already knows, so no pairing dialog interrupts.
		// A completed date-time exchange shows that the link carries requests before the list is
		// checked.
		Instrument oudie = Screens.paired("A1000001");
		assertTrue(oudie.connect(5000));
		assertNotNull(oudie.getDateTime(10000));
		Phone.waitFor(2000, () -> Screens.deviceRows(main).size() == 1);
		assertEquals(List.of("Oudie A1000001|A1000001"), Screens.deviceRows(main));

		// After disconnect the row must leave the list within 5 s, or the second check fails.
		oudie.disconnect();
		Phone.waitFor(5000, () -> Screens.deviceRows(main).isEmpty());
		assertTrue(Screens.deviceRows(main).isEmpty());
	}

	@Test
	public void aLargeReplyShowsSendingWithTheTimeLeft() throws Exception {
		// A fixed seed gives the same incompressible 60000 bytes on every run. That is large
		// enough that the reply stays in flight while the instrument is not reading, so the
		// progress label can be seen.
		byte[] big = new byte[60000];
		new java.util.Random(7).nextBytes(big); // does not compress
		WebHost web = WebHost.get();
		web.reset();
		web.put("https://maps.example.org/tile.bin", "application/octet-stream", big);
		Instrument oudie = Screens.paired("G1000001");
		assertTrue(oudie.connect(5000));
		Phone.waitFor(5000, () -> Screens.deviceRows(main).size() == 1); // the row the progress goes to
		oudie.send(cloudConstants.RPC_METHOD_NAME_HTTP_GET_REQUEST, Map.of("URL", "https://maps.example.org/tile.bin"));
		// the instrument does not read yet, so the phone's write waits half way
		Phone.waitFor(10000, () -> progressText().startsWith(main.getString(R.string.Sending)));
		// The label must be the Sending string followed by "... " and the time left. The assertion
		// message prints the actual text on failure.
		assertTrue(progressText(), progressText().startsWith(main.getString(R.string.Sending) + "... "));
		// Reading the reply lets the phone's write finish, and the progress text must then clear
		// to empty.
		assertNotNull(oudie.receive(10000));
		Phone.waitFor(3000, () -> progressText().isEmpty());
		assertEquals("", progressText());
	}

	/** A server that answers after 8 s. */
	static class SlowServer implements WebRole {
		public java.util.Collection<String> hosts() {
			return java.util.List.of("slow.example.org");
		}

		/**
		 * The 8 s sleep keeps the forwarded request open long enough for the instrument to hear at
		 * least one PONG before "late" arrives.
		 */
		public WebHost.Reply handle(WebHost.Request request) {
			SystemClock.sleep(8000);
			return WebHost.Reply.text(200, "text/plain", "late");
		}
	}

	@Test
	public void whileARequestIsComputedThePhoneSendsPong() throws Exception {
		WebHost web = WebHost.get();
		// WebHost.get() returns a shared host, so the role is added only when it is not already
		// registered.
		if (web.role(SlowServer.class) == null)
			web.addRole(new SlowServer());
		Instrument oudie = Screens.paired("H1000001");
		assertTrue(oudie.connect(5000));
		assertNotNull(oudie.getDateTime(10000));
		// The 20 s timeout covers the 8 s delay. pongs counts the PONG frames the instrument
		// received while it waited, and at least one is required.
		Map<String, String> reply = Instrument.response(oudie.call(cloudConstants.RPC_METHOD_NAME_HTTP_GET_REQUEST,
				Map.of("URL", "https://slow.example.org/answer"), 20000));
		assertEquals("late", reply.get("Response"));
		assertTrue(oudie.pongs >= 1);
	}

	/**
	 * Reads the rows through the adapter. getView with no recycled view builds each row from the
	 * adapter's current data, even if the list was never laid out. The first row whose device
	 * layout is visible gives its progress text; with none visible, the result is empty.
	 */
	String progressText() {
		ListView list = main.findViewById(R.id.lvConnectedDevices);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(R.id.llConnectedDevicesDevice).getVisibility() == View.VISIBLE)
				return ((TextView) row.findViewById(R.id.tvConnectedDevicesListProgress)).getText().toString();
		}
		return "";
	}

	@Test
	public void aFourthInstrumentIsClosed() throws Exception {
		// Fills the proxy with three instruments. After each connect the loop waits until clients
		// reaches that count. connected is a final copy of i because the lambda cannot capture the
		// changing loop variable.
		for (int i = 1; i <= 3; i++) {
			assertTrue(Screens.paired("B100000" + i).connect(5000));
			final int connected = i;
			Phone.waitFor(5000, () -> BTProxyService.clients.size() == connected);
		}
		assertEquals(3, BTProxyService.clients.size());
		Instrument fourth = Screens.paired("B1000004");
		assertTrue(fourth.connect(5000));
		// connect still returns true for the fourth instrument. The limit shows instead as the
		// phone closing that link, while the client count stays at 3.
		Phone.waitFor(3000, fourth::isClosedByPhone);
		assertTrue(fourth.isClosedByPhone());
		assertEquals(3, BTProxyService.clients.size());
	}

	@Test
	public void anUnknownInstrumentIsPairedWhenTheUserSaysYes() throws Exception {
		// Unlike paired, Screens.instrument gives a serial the phone does not know, so its first
		// request raises the dialog held in MainActivity.dialogPair.
		Instrument oudie = Screens.instrument("C1000001");
		assertTrue(oudie.connect(5000));
		oudie.send(cloudConstants.RPC_METHOD_NAME_GETDATETIME, null);
		Phone.waitFor(10000, () -> MainActivity.dialogPair != null && MainActivity.dialogPair.isShowing());
		AlertDialog dialog = MainActivity.dialogPair;
		assertTrue(org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().contains("C1000001"));
		Phone.waitFor(5500, null); // the user takes a while: the instrument hears PONG meanwhile

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		CStreamMemory reply = oudie.receive(10000);
		assertTrue(oudie.pongs >= 1);
		Date[] date = new Date[1];
		// DecodeDATETIME fills the one-element array and returns whether the reply held a date.
		assertTrue(COudieRpc.DecodeDATETIME(reply, date));
		assertNotNull(COudieRpc.GetDevice("C1000001"));

		// the registry lasts across a restart of the app: it is read again from its folder
		String folder = Functions.getSharedFolderPath("OudieLive");
		// Pointing the registry at another folder must lose the device, and pointing it back must
		// find it again with its name. This shows the pairing was written to the folder.
		COudieRpc.Init(folder + "elsewhere");
		assertNull(COudieRpc.GetDevice("C1000001"));
		COudieRpc.Init(folder);
		CJOudieDevice saved = COudieRpc.GetDevice("C1000001");
		assertEquals("Oudie C1000001", saved.getName());
	}

	@Test
	public void theAnswerPairsOnlyTheInstrumentAskedAbout() throws Exception {
		// Both instruments are unknown, and only the first asks before the dialog is answered.
		Instrument first = Screens.instrument("E1000001"), second = Screens.instrument("E1000002");
		assertTrue(first.connect(5000));
		assertTrue(second.connect(5000));
		first.send(cloudConstants.RPC_METHOD_NAME_GETDATETIME, null);
		Phone.waitFor(10000, () -> MainActivity.dialogPair != null && MainActivity.dialogPair.isShowing());
		MainActivity.dialogPair.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertNotNull(first.receive(10000));

		second.send(cloudConstants.RPC_METHOD_NAME_GETDATETIME, null);
		// One Yes pairs only the serial the dialog named. The second request therefore gets no
		// reply within 2 s and no registry entry.
		assertNull(second.receive(2000)); // it waits for the user's own answer
		assertNull(COudieRpc.GetDevice("E1000002"));
	}

	@Test
	public void aPairRequestWhileTheScreenIsAwayIsAskedOnTheScreenMadeAgain() throws Exception {
		Bundle state = new Bundle();
		// Pausing, stopping and saving state put the app in the background. The bundle is handed
		// later to the rebuilt screen.
		screen.pause().stop().saveInstanceState(state);
		Instrument oudie = Screens.instrument("F1000001");
		assertTrue(oudie.connect(5000));
		oudie.send(cloudConstants.RPC_METHOD_NAME_GETDATETIME, null);
		// With no screen in front, the request is deferred and showPairDialogOnResume records it
		// for the next screen that resumes.
		Phone.waitFor(10000, () -> MainActivity.showPairDialogOnResume);
		screen.destroy(); // the system takes the hidden screen away and makes it again
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(state).get();
		Phone.idle();

		assertTrue(MainActivity.dialogPair.isShowing());
		Context owner = MainActivity.dialogPair.getContext();
		// A dialog's context can be a wrapper around its activity, so base contexts are unwrapped
		// until an Activity is reached. It must be the rebuilt screen, not the destroyed one.
		while (!(owner instanceof Activity))
			owner = ((ContextWrapper) owner).getBaseContext();
		assertSame(again, owner);
		MainActivity.dialogPair.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(COudieRpc.DecodeDATETIME(oudie.receive(10000), new Date[1]));
	}

	@Test
	public void anUnknownInstrumentIsDisconnectedWhenTheUserSaysNo() throws Exception {
		Instrument oudie = Screens.instrument("D1000001");
		assertTrue(oudie.connect(5000));
		oudie.send(cloudConstants.RPC_METHOD_NAME_GETDATETIME, null);
		Phone.waitFor(10000, () -> MainActivity.dialogPair != null && MainActivity.dialogPair.isShowing());
		MainActivity.dialogPair.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		// Saying No answers the pending request with an RPC error coded INVALID_SERIAL. The phone
		// then closes the link and registers nothing.
		CJRpcError error = Instrument.error(oudie.receive(10000));
		assertEquals(cloudConstants.RPC_ERROR_CODE__INVALID_SERIAL, error.getCode());
		Phone.waitFor(6000, oudie::isClosedByPhone);
		assertTrue(oudie.isClosedByPhone());
		assertNull(COudieRpc.GetDevice("D1000001"));
	}

	@Test
	public void theDateAndTimeAreThePhones() throws Exception {
		Instrument oudie = Screens.paired("E1000001");
		assertTrue(oudie.connect(5000));
		Date date = oudie.getDateTime(10000);
		// The instrument's date must lie within 5 s of the phone's clock, which allows for the
		// round trip.
		assertTrue(Math.abs(date.getTime() - new Date().getTime()) < 5000);
	}

	/** A stream whose reads return the chunks one by one, then its end. */
	static InputStream chunks(String first, String second) {
		// ISO-8859-1 turns each char into one byte of the same value, so "\0\0\0\5" becomes the
		// bytes 0, 0, 0, 5. SequenceInputStream reads from one stream at a time, so no single read
		// returns bytes from both chunks and the boundary falls exactly at the split.
		return new SequenceInputStream(new ByteArrayInputStream(first.getBytes(StandardCharsets.ISO_8859_1)),
				new ByteArrayInputStream(second.getBytes(StandardCharsets.ISO_8859_1)));
	}

	@Test
	public void aFrameHeaderSplitAcrossReadsIsStillRead() {
		// A frame here is STRT, four length bytes, the payload and ENDD, with the length bytes 0,
		// 0, 0, 5 matching "hello". The first call splits the length field across reads, and the
		// second splits the STRT marker itself.
		assertEquals("hello", OudieRpc.readFromBt(chunks("STRT\0\0", "\0\5helloENDD"), -1, null));
		assertEquals("hello", OudieRpc.readFromBt(chunks("ST", "RT\0\0\0\5helloENDD"), -1, null));
	}

	@Test
	public void aFrameCutShortByTheEndOfTheStreamEndsTheRead() throws Exception {
		// The sentinel is overwritten only if readFromBt returns. A null after the join therefore
		// shows that it returned null instead of still blocking on the truncated payload.
		String[] read = { "not returned" };
		Thread reader = new Thread(() -> read[0] = OudieRpc.readFromBt(chunks("STRT\0\0\0\5", "hel"), -1, null));
		// As a daemon, the thread cannot keep the JVM alive if the read hangs, and join waits for
		// it at most 5 s.
		reader.setDaemon(true);
		reader.start();
		reader.join(5000);
		assertNull(read[0]);
	}

	@Test
	public void aRequestThePhoneCannotServeGetsAnErrorSayingWhy() throws Exception {
		Instrument oudie = Screens.paired("F1000001");
		assertTrue(oudie.connect(5000));
		// The proxy does not know FLY_ME_HOME. The error must carry a non-zero code and name the
		// method, and the assertion message shows the error text on failure.
		CJRpcError error = Instrument.error(oudie.call("FLY_ME_HOME", null, 10000));
		assertNotNull(error);
		assertTrue(error.getCode() != 0);
		assertTrue(error.getErrors(), error.getErrors().contains("FLY_ME_HOME"));
	}
}
