/*
 * Drives the live-tracking settings screens the way a user would, through static helpers. The
 * helpers open a screen and wait for its list adapter, read a row's detail text or title colour by
 * position, tap rows and dialog buttons, and log in through the account dialog. Before each test,
 * the shared web host is reset, a LiveTrack24 role is ensured, Wi-Fi is set and the main screen is
 * opened; after each test, the app is ended. Results are checked through toasts, row texts, saved
 * settings and the logins the fake server recorded, including failed logins and one answered while
 * the screen is stopped.
 */
package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brividex.hosts.LiveTrack24Role;
import com.brividex.hosts.WebHost;
import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.R;
import com.brividex.nuilibs.livetracking.Settings_Base;
import com.brividex.nuilibs.livetracking.Settings_GlidernetActivity;
import com.brividex.nuilibs.livetracking.Settings_LiveTrackingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The live-tracking settings screens (LiveTrack24 and Glidernet), started by explicit intent as
 * nothing in the app opens them, once the app runs (its main screen loads the native library).
 * Rows: 0 header, 1 account, 2 privacy, 3 interval, 4 warning.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTrackingTest {
	/**
	 * Row positions of the LiveTrack24 screen; the Glidernet screen uses plain numbers because its
	 * rows differ.
	 */
	static final int ACCOUNT = 1, PRIVACY = 2, INTERVAL = 3;

	WebHost web;
	LiveTrack24Role lt24;

	@Before
	public void servers() {
		web = WebHost.get();
		web.reset();
		// The role may survive reset, so it is added only when the host has none.
		lt24 = web.role(LiveTrack24Role.class);
		if (lt24 == null)
			lt24 = web.addRole(new LiveTrack24Role());
		// Wi-Fi must be set before the main screen starts so that logins see a network; tests that
		// need no network switch it off themselves.
		Phone.network(ConnectivityManager.TYPE_WIFI);
		Screens.main();
	}

	@After
	public void endApp() {
		Screens.endApp();
	}

	@Test
	public void liveTrack24LoginUnlocksPrivacyAndIntervalWhichAreSaved() {
		lt24.addUser("pilot", "s3cret");
		Settings_LiveTrackingActivity screen = open(Settings_LiveTrackingActivity.class);
		// With no saved account, the account row shows the no-account text, and the privacy row
		// opens nothing.
		assertEquals(screen.getString(R.string.NoAccountSet), detail(screen, ACCOUNT));
		assertNull("privacy is locked without an account", tap(screen, PRIVACY));

		AlertDialog account = login(screen, "pilot", "s3cret");
		assertEquals(screen.getString(R.string.LoginSuccess), ShadowToast.getTextOfLatestToast());
		assertFalse(account.isShowing());
		assertEquals("pilot", detail(screen, ACCOUNT));
		// The fake server recorded the login request, including the app version and device model
		// the screen sent with it.
		LiveTrack24Role.Login sent = lt24.logins().get(0);
		assertEquals(Functions.getLT24AppVersion(screen), sent.appVersion);
		assertEquals(Functions.getDeviceName(), sent.deviceModel);

		// Picking the first privacy entry and idling lets the choice be applied before the
		// interval row is tapped.
		shadowOf(tap(screen, PRIVACY)).clickOnItem(0);
		Phone.idle();
		AlertDialog interval = tap(screen, INTERVAL);
		// The interval dialog starts from the default of 10 s.
		assertEquals("10 s", ((TextView) interval.findViewById(R.id.tvCustomDialogSeekBar)).getText().toString());
		((SeekBar) interval.findViewById(R.id.sbCustomDialogSeekBar)).setProgress(6);
		// Progress 6 on the seek bar is saved as 300000 and shown as "5 min" on a freshly opened
		// screen.
		press(interval, DialogInterface.BUTTON_POSITIVE);
		// The default of 0 makes a missing key fail this check rather than pass silently.
		assertEquals(300000, Settings_Base.readSettingInt(screen, Settings_LiveTrackingActivity.KEY_LT24_INTERVAL, 0));

		// A new screen instance reads everything back from the saved settings, proving the values
		// outlived the first screen.
		Settings_LiveTrackingActivity again = open(Settings_LiveTrackingActivity.class);
		assertEquals("pilot", detail(again, ACCOUNT));
		assertEquals(screen.getResources().getStringArray(R.array.lt24_privacy_array)[0], detail(again, PRIVACY));
		assertEquals("5 min", detail(again, INTERVAL));
		assertTrue(enabled(again, INTERVAL));
	}

	/**
	 * No network: nothing is sent. An answer that is no LiveTrack24 reply fails the login but keeps
	 * the account's valid mark; a wrong password clears it. The dialog stays open on failure.
	 */
	@Test
	public void failedLoginsSaySoAndOnlyWrongCredentialsForgetTheAccount() {
		lt24.addUser("pilot", "s3cret");
		Settings_LiveTrackingActivity screen = open(Settings_LiveTrackingActivity.class);
		// This first successful login marks the account valid and is the one login the server
		// records.
		login(screen, "pilot", "s3cret");
		Context app = RuntimeEnvironment.getApplication();

		// With no network, the login toast reports no connection and the server's login count
		// stays at 1.
		Phone.network(null);
		AlertDialog account = login(screen, "pilot", "s3cret");
		assertEquals(screen.getString(R.string.NoInternetConnection), ShadowToast.getTextOfLatestToast());
		assertEquals(1, lt24.logins().size());
		// A failed login leaves the dialog open, so it is closed by hand before the next login
		// opens another.
		account.dismiss();

		Phone.network(ConnectivityManager.TYPE_WIFI);
		// The login endpoint now answers with an HTML page instead of a LiveTrack24 reply.
		web.put("https://" + LiveTrack24Role.HOST + "/api/v2/op/login", "text/html", "<html>maintenance</html>");
		login(screen, "pilot", "s3cret").dismiss();
		assertEquals(screen.getString(R.string.LoginFailed), ShadowToast.getTextOfLatestToast());
		assertFalse(enabled(screen, PRIVACY));
		// The HTML answer failed the login without clearing the valid mark set by the first login.
		assertTrue(Settings_LiveTrackingActivity.haveValidLT24Account(app));

		// Reset drops the HTML override together with the seeded user, so the user is added again
		// before the wrong-password attempt.
		web.reset();
		lt24.addUser("pilot", "s3cret");
		account = login(screen, "pilot", "wrong");
		// A rejection by the server adds its message on a second line under the generic failure
		// text.
		assertEquals(screen.getString(R.string.LoginFailed) + "\nFalse username or password",
				ShadowToast.getTextOfLatestToast());
		assertTrue("the dialog stays open to correct the password", account.isShowing());
		assertEquals("pilot (" + screen.getString(R.string.LoginFailed) + ")", detail(screen, ACCOUNT));
		assertFalse(Settings_LiveTrackingActivity.haveValidLT24Account(app));
		// The rejected password is still stored, although the account is no longer marked valid.
		assertEquals("wrong", Settings_Base.readSettingString(app, Settings_LiveTrackingActivity.KEY_LT24_PASSWORD));
	}

	@Test
	public void glidernetIntervalIsChosenAndSaved() {
		Settings_GlidernetActivity screen = open(Settings_GlidernetActivity.class);
		// Glidernet rows are 1 for the interval and 2 for the warning, and the interval starts at
		// 10 s.
		assertEquals("10 s", detail(screen, 1));
		assertNull("the warning is no setting", tap(screen, 2));
		AlertDialog interval = tap(screen, 1);
		((SeekBar) interval.findViewById(R.id.sbCustomDialogSeekBar)).setProgress(5);
		// Progress 5 is saved as 120000 and shown as "2 min".
		press(interval, DialogInterface.BUTTON_POSITIVE);
		assertEquals("2 min", detail(screen, 1));
		assertEquals(120000, Settings_Base.readSettingInt(screen, Settings_GlidernetActivity.KEY_GLIDERNET_INTERVAL, 0));
	}

	/** The older LiveTrack24 screen (nuilibs.Settings_LiveTrackingActivity) logs in the same way. */
	@Test
	public void olderLiveTrack24ScreenLogsInToo() throws Exception {
		lt24.addUser("pilot", "s3cret");
		// The older class shares its simple name with the imported one, so it is loaded by its
		// full name and narrowed to Activity.
		Class<? extends Activity> old = Class.forName("com.brividex.nuilibs.Settings_LiveTrackingActivity")
				.asSubclass(Activity.class);
		Activity screen = open(old);
		assertFalse(enabled(screen, PRIVACY));
		login(screen, "pilot", "s3cret");
		assertEquals(screen.getString(R.string.LoginSuccess), ShadowToast.getTextOfLatestToast());
		assertTrue(enabled(screen, PRIVACY));
		assertTrue(enabled(screen, INTERVAL));
		// The valid mark written by the older screen is read through the newer class's static
		// check, so both screens share it.
		assertTrue(Settings_LiveTrackingActivity.haveValidLT24Account(screen));
	}

	/** The user leaves the screen while the login is checked and comes back: the answer is there. */
	@Test
	public void aLoginAnsweredWhileTheScreenIsAwayShowsOnReturn() {
		loginWhileAway(Settings_LiveTrackingActivity.class);
	}

	@Test
	public void olderScreenShowsALoginAnsweredWhileAwayOnReturn() throws Exception {
		loginWhileAway(Class.forName("com.brividex.nuilibs.Settings_LiveTrackingActivity").asSubclass(Activity.class));
	}

	/**
	 * The controller is built here rather than through open so the screen can be paused, stopped
	 * and resumed while the login is in flight.
	 */
	void loginWhileAway(Class<? extends Activity> cls) {
		lt24.addUser("pilot", "s3cret");
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup();
		Activity screen = controller.get();
		Phone.waitFor(5000, () -> list(screen).getAdapter() != null);
		AlertDialog account = tap(screen, ACCOUNT);
		((EditText) account.findViewById(R.id.etCustomDialogLoginUsername)).setText("pilot");
		((EditText) account.findViewById(R.id.etCustomDialogLoginPassword)).setText("s3cret");
		// The Login button is clicked without idling, so the progress dialog can be caught before
		// the answer arrives.
		account.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// Pausing and stopping the screen while the login is pending simulates the user leaving
		// it.
		controller.pause().stop();
		// The progress dialog must close within 10000 even though the screen is stopped.
		Phone.waitFor(10000, () -> !progress.isShowing());
		// On return, the screen must show the answered login: no progress dialog, account dialog
		// closed, user name shown and privacy unlocked.
		controller.start().resume();
		Phone.idle();
		assertFalse("the screen is not blocked", progress.isShowing());
		assertFalse(account.isShowing());
		assertEquals("pilot", detail(screen, ACCOUNT));
		assertTrue(enabled(screen, PRIVACY));
		assertTrue(Settings_LiveTrackingActivity.haveValidLT24Account(screen));
	}

	// ---- the user's part

	static <T extends Activity> T open(Class<T> cls) {
		// setup runs the full start of the activity, but the list adapter is attached later, hence
		// the wait.
		T screen = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
		// The wait returns after up to 5000 even without an adapter, so the assertion that follows
		// is what fails the test.
		Phone.waitFor(5000, () -> list(screen).getAdapter() != null);
		assertNotNull(list(screen).getAdapter());
		return screen;
	}

	static ListView list(Activity screen) {
		return screen.findViewById(R.id.lvSettingsLiveTracking);
	}

	static View row(Activity screen, int position) {
		ListView list = list(screen);
		// A row is built fresh from the adapter with no recycled view, so it reflects the
		// adapter's current state rather than what is on screen.
		return list.getAdapter().getView(position, null, list);
	}

	static String detail(Activity screen, int position) {
		return ((TextView) row(screen, position).findViewById(R.id.tvSettingsLivetrackDetail)).getText().toString();
	}

	/** A row is shown enabled with a white title (disabled ones are grey). */
	static boolean enabled(Activity screen, int position) {
		// 0xFFFFFFFF is opaque white, and any other colour counts as disabled.
		return ((TextView) row(screen, position).findViewById(R.id.tvSettingsLivetrackTitle)).getCurrentTextColor() == 0xFFFFFFFF;
	}

	/** Taps a row; returns the dialog it opened, or null. */
	static AlertDialog tap(Activity screen, int position) {
		// Only a different latest dialog counts as opened by the tap; an unchanged reference means
		// the row opened nothing.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// The position is passed both as the position and as the item id.
		list(screen).performItemClick(row(screen, position), position, position);
		Phone.idle();
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		return latest == before ? null : latest;
	}

	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		Phone.idle();
	}

	/** Account row → user name and password → Login; waits for the answer's toast. */
	static AlertDialog login(Activity screen, String user, String password) {
		AlertDialog account = tap(screen, ACCOUNT);
		((EditText) account.findViewById(R.id.etCustomDialogLoginUsername)).setText(user);
		((EditText) account.findViewById(R.id.etCustomDialogLoginPassword)).setText(password);
		// The toast count before pressing Login lets the wait notice the answer's toast, whether
		// it reports success or failure.
		int toasts = ShadowToast.shownToastCount();
		press(account, DialogInterface.BUTTON_POSITIVE);
		Phone.waitFor(10000, () -> ShadowToast.shownToastCount() > toasts);
		// This assertion fails if no toast came within 10000 of pressing Login.
		assertTrue("the login was answered", ShadowToast.shownToastCount() > toasts);
		return account;
	}
}
