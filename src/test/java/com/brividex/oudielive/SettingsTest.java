/*
 * Exercises the settings screen end to end under Robolectric, reaching it from the main screen
 * through Screens helpers that tap rows, read titles, details and ticks, and press dialog buttons.
 * Each test checks what the list shows and also what the app stored or did: settings read back by
 * key, the service's internet setting, notification flags, paired devices in COudieRpc, started
 * intents and OudieRpc's static alternate-mode flag. Actions that rebuild the list run inside
 * Screens.reloading, which waits until the adapter object is replaced before anything is read.
 * After every test the service is stopped, so its threads and listener end with the test.
 */
package com.brividex.oudielive;

import static com.brividex.oudielive.Screens.detail;
import static com.brividex.oudielive.Screens.dialog;
import static com.brividex.oudielive.Screens.message;
import static com.brividex.oudielive.Screens.press;
import static com.brividex.oudielive.Screens.reloading;
import static com.brividex.oudielive.Screens.row;
import static com.brividex.oudielive.Screens.rowView;
import static com.brividex.oudielive.Screens.tap;
import static com.brividex.oudielive.Screens.ticked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.SeekBar;

import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.cloudConstants;
import com.brividex.hosts.Instrument;
import com.brividex.nuilibs.BatteryLevelActivity;
import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.OudieRpc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * This runs after every test, passed or failed, so the service started when the main screen
	 * opens is always stopped and destroyed on the main looper.
	 */
	@After
	public void endApp() {
		Screens.endApp();
	}

	/**
	 * Reads a boolean by its stored key through the app's own reader, so the tests check what was
	 * saved and not only the tick shown.
	 */
	static boolean setting(Context context, String key) {
		return SettingsActivity.readSetting(context, key);
	}

	@Test
	public void autoBluetoothOffMakesTheServiceAskTheUserToTurnBluetoothOn() {
		MainActivity main = Screens.main();
		SettingsActivity settings = Screens.settings(main);
		String row = settings.getString(R.string.AutoBtOnOff);
		// The row starts ticked, and one tap both unticks it and stores false under ol_bt_on_off.
		assertTrue(ticked(settings, row));
		tap(settings, row);
		assertFalse(ticked(settings, row));
		assertFalse(setting(settings, "ol_bt_on_off"));

		// Bluetooth goes off; the user stops and starts the service from the icon
		Phone.bluetooth().disable();
		// The state change is broadcast by hand so that the app's receivers also see Bluetooth
		// off.
		main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
		Phone.idle();
		main.findViewById(R.id.ivMainIcon).performClick();
		Phone.idle();
		// The first tap has left the service stopped; clearing the queue means that only the
		// second tap's request is read.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.ivMainIcon).performClick();
		Phone.idle();
		Intent asked = shadowOf(main).getNextStartedActivity();
		// With the automatic setting off, starting asks the user through the system enable request
		// instead of switching the adapter on, so it stays disabled.
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.getAction());
		assertFalse(Phone.bluetooth().isEnabled());
	}

	@Test
	public void internetConnectionIsWifiOnlyOrWifiAndData() {
		SettingsActivity settings = Screens.settings(Screens.main());
		String row = settings.getString(R.string.InternetConnection);
		assertEquals(settings.getString(R.string.WifiOrDataplan), detail(settings, row));

		tap(settings, row);
		AlertDialog choice = dialog();
		// Item 0 of the choice dialog is Wi-Fi only, and the click rebuilds the list, so the
		// detail is read from the new adapter.
		reloading(settings, () -> shadowOf(choice).clickOnItem(0));
		assertEquals(settings.getString(R.string.WifiOnly), detail(settings, row));
		assertEquals(cloudConstants.CONNECTIONTYPE_WIFI, BTProxyService.getInternetSetting(settings));

		tap(settings, row);
		AlertDialog again = dialog();
		reloading(settings, () -> shadowOf(again).clickOnItem(1));
		assertEquals(settings.getString(R.string.WifiOrDataplan), detail(settings, row));
		// The combined choice stores both connection bits OR-ed together, not a third separate
		// value.
		assertEquals(cloudConstants.CONNECTIONTYPE_WIFI | cloudConstants.CONNECTIONTYPE_GSM, BTProxyService.getInternetSetting(settings));
	}

	@Test
	public void theBatteryLevelPickedIsSavedAndACancelKeepsIt() {
		SettingsActivity settings = Screens.settings(Screens.main());
		String row = settings.getString(R.string.StopServerWhen);
		// The detail ends with two spaces and the level; the default level is 10.
		assertTrue(detail(settings, row).endsWith("  10%"));

		Intent pick = tap(settings, row);
		// The row starts the picker with the current level as an extra, which is 10 here.
		assertEquals(10, pick.getIntExtra(BatteryLevelActivity.EXTRA_BATTERY_LEVEL, -1));
		BatteryLevelActivity picker = Screens.open(pick, BatteryLevelActivity.class);
		((SeekBar) picker.findViewById(R.id.seekBarBatteryLevel)).setProgress(25);
		picker.findViewById(R.id.button_stop_recording_settings_OK).performClick();
		assertTrue(picker.isFinishing());
		// The picker's result code and intent are passed to the settings screen by hand, and its
		// handling saves the value and reloads the list.
		reloading(settings, () -> shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent()));
		assertEquals(25, SettingsActivity.readSettingInt(settings, "ol_battery_level_10"));
		assertTrue(detail(settings, row).endsWith("  25%"));

		// On the second pass the picker opens at the saved 25. It is moved to 60 and then
		// cancelled.
		Intent again = tap(settings, row);
		BatteryLevelActivity second = Screens.open(again, BatteryLevelActivity.class);
		assertEquals(25, ((SeekBar) second.findViewById(R.id.seekBarBatteryLevel)).getProgress());
		((SeekBar) second.findViewById(R.id.seekBarBatteryLevel)).setProgress(60);
		second.findViewById(R.id.button_stop_recording_settings_CANCEL).performClick();
		// The cancelled result is still delivered, so the unchanged 25 shows that the handler
		// ignores a cancel, not that it never saw one.
		shadowOf(settings).receiveResult(again, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
		Phone.idle();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
		assertEquals(25, SettingsActivity.readSettingInt(settings, "ol_battery_level_10"));
	}

	@Test
	public void soundAndVibrateOffMakeQuietNotifications() {
		SettingsActivity settings = Screens.settings(Screens.main());
		// Each tap toggles its check row, and the assertions that follow show that both end up off
		// and stored as false.
		tap(settings, settings.getString(R.string.PlayNotifSound));
		tap(settings, settings.getString(R.string.VibrateOnNotif));
		assertFalse(ticked(settings, settings.getString(R.string.PlayNotifSound)));
		assertFalse(setting(settings, "ol_play_sound"));
		assertFalse(setting(settings, "ol_vibrate"));

		// Posts notification 17079 through the app's helper with both true flags; the assertions
		// then show that the stored settings win: the notification has no default sound or vibrate
		// bits, and its channel has no sound and no vibration.
		Functions.pushOneTimeNotification(settings, "t", "x", R.drawable.notification_pair_oudielive_3p, MainActivity.class, 17079, 2, true, true);
		NotificationManager nm = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(17079);
		assertEquals(0, n.defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
		assertNull(nm.getNotificationChannel(n.getChannelId()).getSound());
		assertFalse(nm.getNotificationChannel(n.getChannelId()).shouldVibrate());
	}

	@Test
	public void theTrashIconRenamesAPairedDevice() {
		MainActivity main = Screens.main();
		// The pairing is saved before settings opens, so the first load already lists the device,
		// with its name as title and its serial as detail.
		Screens.paired("G1000001");
		SettingsActivity settings = Screens.settings(main);
		int position = row(settings, "Oudie G1000001");
		assertEquals("G1000001", detail(settings, "Oudie G1000001"));

		// The row's image opens an action dialog whose item 0 renames the device and whose item 1
		// removes it.
		rowView(settings, position).findViewById(R.id.ivSettingsDevicesListImage).performClick();
		Phone.idle();
		shadowOf(dialog()).clickOnItem(0); // Rename
		Phone.idle();
		AlertDialog rename = dialog();
		EditText name = rename.findViewById(R.id.etDeviceRenameDialog);
		assertEquals("Oudie G1000001", name.getText().toString());
		name.setText("Club glider");
		// Confirming saves the new name in COudieRpc and reloads the list, where the row is then
		// found by the new name and still shows the same serial.
		reloading(settings, () -> rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		assertEquals("Club glider", COudieRpc.GetDevice("G1000001").getName());
		assertEquals("G1000001", detail(settings, "Club glider"));
	}

	@Test
	public void removingAPairedDeviceAsksFirstThenForgetsAndDisconnectsIt() throws Exception {
		MainActivity main = Screens.main();
		// Waits for up to 5 s of real time for the service's server before the instrument connects
		// to it.
		Phone.waitFor(5000, BTProxyService::isServerStarted);
		Instrument oudie = Screens.paired("H1000001");
		// A connection and a date-time round trip show that the device is live before it is
		// removed.
		assertTrue(oudie.connect(5000));
		assertNotNull(oudie.getDateTime(10000));
		SettingsActivity settings = Screens.settings(main);
		int position = row(settings, "Oudie H1000001");

		rowView(settings, position).findViewById(R.id.ivSettingsDevicesListImage).performClick();
		shadowOf(dialog()).clickOnItem(1); // Remove
		Phone.idle();
		// Removing asks first and quotes the name; the negative button leaves the device stored.
		assertEquals(settings.getString(R.string.RemoveDevice) + " \"Oudie H1000001\"?", message(dialog()));
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNotNull(COudieRpc.GetDevice("H1000001"));

		rowView(settings, position).findViewById(R.id.ivSettingsDevicesListImage).performClick();
		shadowOf(dialog()).clickOnItem(1);
		Phone.idle();
		AlertDialog confirm = dialog();
		// The positive button forgets the device and reloads the list, after which row gives -1
		// for it.
		reloading(settings, () -> confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		assertNull(COudieRpc.GetDevice("H1000001"));
		assertEquals(-1, row(settings, "Oudie H1000001"));
		// The disconnect happens on the app's own threads, so real time is allowed for the phone
		// to close the link.
		Phone.waitFor(5000, oudie::isClosedByPhone);
		assertTrue(oudie.isClosedByPhone());
	}

	@Test
	public void aTapWhileTheListReloadsActsOnTheRowShown() throws Exception {
		MainActivity main = Screens.main();
		Screens.paired("J1000001");
		Screens.paired("J1000002");
		SettingsActivity settings = Screens.settings(main);
		// About's position is taken from the list as first loaded, before the removal shifts the
		// rows.
		int about = row(settings, settings.getString(R.string.About));
		rowView(settings, row(settings, "Oudie J1000001")).findViewById(R.id.ivSettingsDevicesListImage).performClick();
		shadowOf(dialog()).clickOnItem(1); // Remove
		Phone.idle();
		// the reload runs in the background while the user taps the list still shown
		CountDownLatch go = new CountDownLatch(1), built = new CountDownLatch(1);
		// This task blocks the serial executor until go opens, so the reload queued by the confirm
		// below waits behind it.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				go.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.idle();
		// Queued behind the reload, this task counts built down once the reload's background work
		// has run. Its result is posted to the main looper, which is not idled, so the old list
		// stays shown.
		AsyncTask.SERIAL_EXECUTOR.execute(built::countDown);
		go.countDown();
		assertTrue(built.await(5, TimeUnit.SECONDS));
		// The tap uses About's old position, and the started AboutActivity shows that it acts on
		// the row shown, not on the list being built.
		settings.lvSettings.performItemClick(null, about, 0);
		assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void protectedAppsAreOfferedOnlyOnThatMakersPhones() {
		MainActivity main = Screens.main();
		SettingsActivity settings = Screens.settings(main);
		String row = settings.getString(R.string.HuaweiProtectedName);
		// On the default test build the row is absent.
		assertEquals(-1, row(settings, row));

		// Settings is opened anew after the maker changes, so its list is built again and now
		// includes the row.
		ShadowBuild.setManufacturer("HUAWEI");
		settings = Screens.settings(main);
		tap(settings, row);
		AlertDialog dialog = dialog();
		assertEquals(settings.getString(R.string.HuaweiProtectedMessage), message(dialog));
		shadowOf(settings).clearNextStartedActivities();
		// Confirming starts that maker's system screen, named explicitly by package and class.
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent opened = shadowOf(settings).getNextStartedActivity();
		assertEquals("com.huawei.systemmanager", opened.getComponent().getPackageName());
		assertEquals("com.huawei.systemmanager.optimize.process.ProtectActivity", opened.getComponent().getClassName());
	}

	@Test
	public void alternateModeIsEnabledOnlyAfterAConfirmAndDisabledAtOnce() {
		SettingsActivity settings = Screens.settings(Screens.main());
		String row = settings.getString(R.string.AlternateMode);
		assertFalse(ticked(settings, row));

		tap(settings, row);
		shadowOf(settings).clearNextStartedActivities();
		// The neutral button opens the help page in a browser and changes nothing, as the next
		// tap's dialog shows.
		press(dialog(), AlertDialog.BUTTON_NEUTRAL); // More
		Intent more = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("http://www.brividex.com/oudie-live-alternate-bluetooth-mode/", more.getDataString());
		tap(settings, row);
		// The negative button leaves the row unticked and the static OudieRpc flag false.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ticked(settings, row));
		assertFalse(OudieRpc.ALTERNATE_MODE_ENABLED);

		tap(settings, row);
		AlertDialog confirm = dialog();
		assertEquals(settings.getString(R.string.AlternateModeAlertMessage), message(confirm));
		// Only the positive button sets the tick, the stored ol_alternate value and the static
		// flag together.
		press(confirm, AlertDialog.BUTTON_POSITIVE);
		assertTrue(ticked(settings, row));
		assertTrue(setting(settings, "ol_alternate"));
		assertTrue(OudieRpc.ALTERNATE_MODE_ENABLED);

		// Turning the mode off must show no dialog, so the count of shown dialogs is compared
		// before and after the tap.
		int shown = ShadowDialog.getShownDialogs().size();
		tap(settings, row);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertFalse(ticked(settings, row));
		assertFalse(setting(settings, "ol_alternate"));
		assertFalse(OudieRpc.ALTERNATE_MODE_ENABLED);
	}

	@Test
	public void feedbackOpensTheBrowser() {
		SettingsActivity settings = Screens.settings(Screens.main());
		// The feedback row starts a VIEW intent whose data is the screen's own FEEDBACK_LINK
		// constant.
		Intent browser = tap(settings, settings.getString(R.string.Feedback));
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(SettingsActivity.FEEDBACK_LINK, browser.getDataString());
	}
}
