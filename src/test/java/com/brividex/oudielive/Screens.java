package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.eOudieType;
import com.brividex.hosts.Instrument;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The user's way through the app's screens, for the tests of settings, about, logs and dialogs. */
final class Screens {
	private Screens() {
	}

	/** The main screen as the launcher opens it, with the first-run tutorial closed by Back. */
	static MainActivity main() {
		MainActivity main = Phone.openMainScreen().get();
		main.onBackPressed();
		Phone.idle();
		return main;
	}

	/**
	 * The app's process ends after each test: its service is stopped as Android would, so its
	 * threads and Bluetooth listener do not outlive the test (Robolectric does not run the @Resetter
	 * of a shadow given in robolectric.properties).
	 */
	static void endApp() {
		Context app = RuntimeEnvironment.getApplication();
		app.stopService(new Intent(app, BTProxyService.class));
		Phone.idle();
	}

	/** A stand-in instrument not yet known to the phone. */
	static Instrument instrument(String serial) {
		return new Instrument(serial, "Oudie " + serial, eOudieType.eot_OUDIE_4_FULL, "6.40",
				"00:11:22:33:44:" + serial.substring(serial.length() - 2));
	}

	/** A stand-in instrument the phone has paired before. */
	static Instrument paired(String serial) {
		Instrument oudie = instrument(serial);
		COudieRpc.AddDevice(oudie.identity());
		COudieRpc.Save();
		return oudie;
	}

	/** The main screen's list of connected instruments: "name|detail" per row. */
	static List<String> deviceRows(MainActivity main) {
		ListView list = main.findViewById(R.id.lvConnectedDevices);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(R.id.llConnectedDevicesDevice).getVisibility() == View.VISIBLE)
				rows.add(((TextView) row.findViewById(R.id.tvConnectedDevicesListName)).getText() + "|"
						+ ((TextView) row.findViewById(R.id.tvConnectedDevicesListDetail)).getText());
		}
		return rows;
	}

	/** Taps a menu item of the main screen; returns what it asked Android to start, or null. */
	static Intent menu(MainActivity main, int item) {
		shadowOf(main).clearNextStartedActivities();
		shadowOf(main).clickMenuItem(item);
		Phone.idle();
		return shadowOf(main).getNextStartedActivity();
	}

	/** The screen the intent names, started as Android would. */
	static <T extends Activity> T open(Intent intent, Class<T> cls) {
		assertNotNull("nothing was started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		Phone.idle();
		return activity;
	}

	/** Main screen → menu → Settings, its list loaded. */
	static SettingsActivity settings(MainActivity main) {
		SettingsActivity settings = open(menu(main, R.id.menu_settings), SettingsActivity.class);
		Phone.waitFor(5000, () -> settings.lvSettings.getAdapter() != null);
		return settings;
	}

	/** The position of the settings row whose title (or device name) is text, or -1. */
	static int row(SettingsActivity settings, String text) {
		ListView list = settings.lvSettings;
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (text.equals(title(settings, i)))
				return i;
		}
		return -1;
	}

	static View rowView(SettingsActivity settings, int position) {
		ListView list = settings.lvSettings;
		return list.getAdapter().getView(position, null, list);
	}

	/** The title shown in a settings row (a check row's, or a plain or device row's). */
	static String title(SettingsActivity settings, int position) {
		View v = rowView(settings, position);
		int id = v.findViewById(R.id.llSettingsSetting).getVisibility() == View.VISIBLE
				? R.id.tvSettingsSettingName : R.id.tvSettingsDevicesListName;
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The second line of a settings row. */
	static String detail(SettingsActivity settings, String title) {
		View v = rowView(settings, row(settings, title));
		int id = v.findViewById(R.id.llSettingsSetting).getVisibility() == View.VISIBLE
				? R.id.tvSettingsSettingNameDetail : R.id.tvSettingsDevicesListSerial;
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Whether a check row shows its box ticked. */
	static boolean ticked(SettingsActivity settings, String title) {
		View v = rowView(settings, row(settings, title));
		return ((android.widget.CheckBox) v.findViewById(R.id.cbSettingsSetting)).isChecked();
	}

	/** Taps a settings row; returns what it asked Android to start, or null. */
	static Intent tap(SettingsActivity settings, String title) {
		int position = row(settings, title);
		assertEquals(title + " is listed", true, position >= 0);
		shadowOf(settings).clearNextStartedActivities();
		ListView list = settings.lvSettings;
		list.performItemClick(rowView(settings, position), position, position);
		Phone.idle();
		return shadowOf(settings).getNextStartedActivity();
	}

	/** Runs an action that reloads the settings list, and waits for the new list. */
	static void reloading(SettingsActivity settings, Runnable action) {
		ListAdapter before = settings.lvSettings.getAdapter();
		action.run();
		Phone.waitFor(5000, () -> settings.lvSettings.getAdapter() != before);
	}

	/** The dialog shown last. */
	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of a dialog (its listener runs from the main looper, as on a phone). */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		Phone.idle();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The first button inside a view, depth first. */
	static Button button(View view) {
		if (view instanceof Button)
			return (Button) view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button b = button(group.getChildAt(i));
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** The texts shown inside a view, one per line, depth first. */
	static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		if (view instanceof TextView && !(view instanceof Button) && view.getVisibility() == View.VISIBLE)
			sb.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				sb.append(texts(group.getChildAt(i)));
		}
		return sb.toString();
	}
}
