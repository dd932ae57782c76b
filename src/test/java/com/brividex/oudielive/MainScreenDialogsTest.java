/*
 * Tests what the main screen shows and does around its dialogs and system requests. It covers the
 * news shown once per version, the four-step first-run tutorial and its return from the help menu,
 * the request to be discoverable, storage permissions, the battery optimisation exemption, the
 * Back key, and the reactions to battery and Bluetooth broadcasts. Helpers read whether the proxy
 * service runs, the status text, and the activities the app asked Android to start. started drains
 * that queue of started intents, so a later call sees only intents started after it.
 */
package com.brividex.oudielive;

import static com.brividex.oudielive.Screens.dialog;
import static com.brividex.oudielive.Screens.message;
import static com.brividex.oudielive.Screens.press;
import static com.brividex.oudielive.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brividex.hosts.BluetoothHost;
import com.brividex.nuilibs.Functions;
import com.espian.showcaseview.ShowcaseView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenDialogsTest {

	@After
	public void endApp() {
		Screens.endApp();
	}

	static boolean running(Context context) {
		// Running means the proxy service is alive, which the tests use to see whether the server
		// was stopped.
		return Functions.isServiceRunning(context, BTProxyService.class);
	}

	static String status(MainActivity main) {
		return ((TextView) main.findViewById(R.id.tvMainStatus)).getText().toString();
	}

	/** Everything the app asked Android to start, in order, that has this action. */
	static Intent started(MainActivity main, String action) {
		// Every queued intent is consumed, and the last one with a matching action wins; null
		// means none matched.
		Intent found = null;
		for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity())
			if (action.equals(i.getAction()))
				found = i;
		return found;
	}

	@Test
	public void theNewsAreShownOncePerVersion() {
		ActivityController<MainActivity> first = Phone.openMainScreen();
		MainActivity main = first.get();
		AlertDialog news = dialog();
		assertEquals(main.getString(R.string.News_OudieLive116), message(news));
		press(news, AlertDialog.BUTTON_POSITIVE);
		assertFalse(news.isShowing());
		// Destroying the first screen means the second opening starts from scratch, with only
		// saved state carried over.
		first.pause().stop().destroy();

		int shown = ShadowDialog.getShownDialogs().size();
		Phone.openMainScreen();
		// An unchanged count of shown dialogs proves the news was not shown again for the same
		// version.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void theFirstRunTutorialTakesFourStepsAndIsNotShownAgain() {
		ActivityController<MainActivity> first = Phone.openMainScreen();
		MainActivity main = first.get();
		ShowcaseView tutorial = main.showcaseView;
		Button next = Screens.button(tutorial);
		assertEquals(View.VISIBLE, tutorial.getVisibility());
		// Each text of the tutorial ends with a newline in the joined string.
		assertEquals(main.getString(R.string.Welcome) + "\n" + main.getString(R.string.TutorialText1) + "\n", texts(tutorial));

		next.performClick();
		assertEquals(main.getString(R.string.TutorialText2) + "\n", texts(tutorial));
		// Earlier start requests are cleared so only the ones from the next click are searched.
		shadowOf(main).clearNextStartedActivities();
		next.performClick(); // leaving the visibility step asks to make the phone discoverable
		assertNotNull(started(main, BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE));
		assertEquals(main.getString(R.string.TutorialText3) + "\n", texts(tutorial));
		next.performClick();
		assertEquals(main.getString(R.string.TutorialText4_1) + "\n" + main.getString(R.string.TutorialText4_2) + "\n", texts(tutorial));
		// On the last step, the next button reads ThatsIt.
		assertEquals(main.getString(R.string.ThatsIt), next.getText().toString());
		next.performClick();
		// Running the main looper for one second lets delayed hiding work finish before visibility
		// is checked.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, tutorial.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.tvMainStatus).getVisibility());
		// Finishing the tutorial leaves the proxy service running.
		assertTrue(running(main));
		first.pause().stop().destroy();

		// A later launch creates no tutorial at all, so the field stays null.
		assertNull(Phone.openMainScreen().get().showcaseView);
	}

	@Test
	public void theHelpMenuShowsTheTutorialAgain() {
		MainActivity main = Screens.main();
		ShowcaseView closed = main.showcaseView;
		assertEquals(View.GONE, closed.getVisibility());

		Screens.menu(main, R.id.menu_help);
		// The help menu builds a new tutorial view rather than showing the hidden one again.
		assertNotSame(closed, main.showcaseView);
		assertEquals(View.VISIBLE, main.showcaseView.getVisibility());
		assertTrue(texts(main.showcaseView).startsWith(main.getString(R.string.Welcome)));
	}

	@Test
	public void makeDiscoverableAsksFor300Seconds() {
		Intent ask = Screens.menu(Screens.main(), R.id.menu_visibility);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, ask.getAction());
		// The default of 0 makes a missing duration extra fail the check.
		assertEquals(300, ask.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
	}

	@Test
	public void storageIsAskedForAndADenialOffersToAskAgainOrToQuit() {
		MainActivity main = Screens.main();
		// Starting the main screen requests both storage permissions with the screen's own request
		// code.
		ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
		assertEquals(MainActivity.MULTIPLE_PERMISSIONS_CODE, asked.requestCode);
		assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), List.of(asked.requestedPermissions));

		// One denial for each of the two requested permissions.
		int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
		main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
		AlertDialog warning = dialog();
		assertEquals(main.getString(R.string.PermissionsDeniedMessage), message(warning));
		press(warning, AlertDialog.BUTTON_POSITIVE); // Enable
		ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
		// Enable issues a fresh permission request rather than reusing the first one.
		assertNotSame(asked, again);

		main.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, denied);
		// Cancel after the second denial stops the service and finishes the screen.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE); // Cancel
		assertFalse(running(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void theBatteryOptimisationExemptionIsAskedForUntilGiven() {
		MainActivity main = Phone.openMainScreen().get();
		Intent ask = started(main, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
		assertNotNull(ask);
		// The exemption request names the app through a "package:" data URI.
		assertEquals("package:" + main.getPackageName(), ask.getDataString());

		PowerManager pm = (PowerManager) main.getSystemService(Context.POWER_SERVICE);
		// Once the exemption is granted, a new main screen no longer asks for it.
		shadowOf(pm).setIgnoringBatteryOptimizations(main.getPackageName(), true);
		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(started(next, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS));
	}

	@Test
	public void backWhileTheServerRunsOnlyShowsHowToStopIt() {
		MainActivity main = Screens.main();
		main.onBackPressed();
		assertFalse(main.isFinishing());
		// Instead of exiting, Back shows a hint on how to stop the server.
		assertEquals(View.VISIBLE, main.scv.getVisibility());
		assertTrue(texts(main.scv).contains(main.getString(R.string.FirstStopOudieLive)));

		// After three seconds, the hint has hidden itself and the server is still running.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.GONE, main.scv.getVisibility());
		assertTrue(running(main));
	}

	@Test
	public void backWhenStoppedExitsTurningBluetoothOffOnlyIfTheAppTurnedItOn() {
		// Bluetooth is off: the service turns it on (auto Bluetooth on/off is on by default)
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling lets the service switch Bluetooth on, since the app starts it with Bluetooth off.
		Phone.idle();
		assertTrue(Phone.bluetooth().isEnabled());
		main.onBackPressed(); // the first-run tutorial
		// Tapping the main icon stops the server, so the next Back may exit.
		main.findViewById(R.id.ivMainIcon).performClick();
		Phone.idle();
		assertFalse(running(main));
		main.onBackPressed();
		assertTrue(main.isFinishing());
		// The app had switched Bluetooth on itself, so exiting switches it off again.
		assertFalse(Phone.bluetooth().isEnabled());

		// Bluetooth the user turned on stays on
		MainActivity again = Screens.main();
		again.findViewById(R.id.ivMainIcon).performClick();
		Phone.idle();
		again.onBackPressed();
		assertTrue(again.isFinishing());
		// This time Bluetooth was not switched on by the app, and it stays on after exit.
		assertTrue(Phone.bluetooth().isEnabled());
	}

	/**
	 * The scale is fixed at 100, so the level reads as a percentage.
	 */
	static Intent battery(int level, int status) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status);
	}

	@Test
	public void aLowBatteryStopsTheServerWhenNotChargingAndSaysWhy() {
		MainActivity main = Screens.main();
		Phone.waitFor(5000, BTProxyService::isServerStarted);
		// Neither 9 while charging nor 10 while discharging stops the server; only 9 while
		// discharging does.
		main.sendStickyBroadcast(battery(9, BatteryManager.BATTERY_STATUS_CHARGING));
		Phone.idle();
		main.sendStickyBroadcast(battery(10, BatteryManager.BATTERY_STATUS_DISCHARGING));
		Phone.idle();
		assertTrue(running(main));

		main.sendStickyBroadcast(battery(9, BatteryManager.BATTERY_STATUS_DISCHARGING));
		Phone.idle();
		assertFalse(running(main));
		assertEquals(main.getString(R.string.BatteryLowServerStopped), message(dialog()));
		// After the low-battery stop, the status text ends with the prompt to start again.
		assertTrue(status(main).endsWith(main.getString(R.string.TapToStart)));
	}

	@Test
	public void aLowBatteryWhileAnotherScreenIsInFrontIsToldOnReturn() {
		ActivityController<MainActivity> controller = Phone.openMainScreen();
		MainActivity main = controller.get();
		Phone.waitFor(5000, BTProxyService::isServerStarted);
		// While paused, the screen shows no dialog, but the server is still stopped at once.
		controller.pause();
		int shown = ShadowDialog.getShownDialogs().size();
		main.sendStickyBroadcast(battery(5, BatteryManager.BATTERY_STATUS_DISCHARGING));
		Phone.idle();
		assertFalse(running(main));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		controller.resume();
		// The warning held back while away is shown as soon as the screen resumes.
		assertEquals(main.getString(R.string.BatteryLowServerStopped), message(dialog()));
	}

	static Intent bluetoothState(int state) {
		return new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state);
	}

	@Test
	public void bluetoothOffStopsTheServerAndOnBringsItBack() {
		MainActivity main = Screens.main();
		// Waiting with null takes the first listening server socket; the later wait passes it so
		// that only a new socket counts.
		BluetoothServerSocket first = BluetoothHost.awaitListener(null, 5000);
		Phone.waitFor(5000, BTProxyService::isServerStarted);

		// The adapter is disabled before the broadcasts, so its state matches what they announce.
		Phone.bluetooth().disable();
		main.sendBroadcast(bluetoothState(BluetoothAdapter.STATE_TURNING_OFF));
		main.sendBroadcast(bluetoothState(BluetoothAdapter.STATE_OFF));
		Phone.idle();
		assertFalse(BTProxyService.isServerStarted());
		assertEquals(main.getString(R.string.BluetoothDisabled), status(main));

		Phone.bluetooth().enable();
		main.sendBroadcast(bluetoothState(BluetoothAdapter.STATE_TURNING_ON));
		main.sendBroadcast(bluetoothState(BluetoothAdapter.STATE_ON));
		Phone.idle();
		assertTrue(BTProxyService.isServerStarted());
		// Turning Bluetooth back on opens a new listening socket, not the one from before.
		assertNotNull(BluetoothHost.awaitListener(first, 5000));
		// When the server runs again, the status text ends with the prompt to stop it.
		assertTrue(status(main).endsWith(main.getString(R.string.TapToStop)));
	}
}
