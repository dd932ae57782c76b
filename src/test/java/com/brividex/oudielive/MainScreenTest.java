/*
 * Drives the main screen through Phone with Bluetooth on, as a user would. It checks the empty
 * device list, closes the tutorial with Back, then taps the icon twice: the first tap leaves the
 * listening service stopped, and the second starts it with a new Bluetooth listener and the
 * matching status text.
 */
package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothServerSocket;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.hosts.BluetoothHost;
import com.brividex.nuilibs.Functions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void mainScreenOpensAndTheIconStartsTheListeningService() {
		MainActivity main = Phone.openMainScreen().get();
		TextView status = main.findViewById(R.id.tvMainStatus);
		ListView devices = main.findViewById(R.id.lvConnectedDevices);
		// With nothing connected the list still has one row, and that row's no-devices layout is
		// the one shown.
		assertEquals(1, devices.getAdapter().getCount());
		View row = devices.getAdapter().getView(0, null, devices);
		assertEquals(View.VISIBLE, row.findViewById(R.id.llConnectedDevicesNoDevices).getVisibility());

		main.onBackPressed(); // the first-run tutorial
		Phone.idle();
		View icon = main.findViewById(R.id.ivMainIcon);
		icon.performClick();
		Phone.idle();
		assertFalse(Functions.isServiceRunning(main, BTProxyService.class));
		assertTrue(status.getText().toString().contains(main.getString(R.string.TapToStart)));

		// The current listener is kept so that awaitListener can wait, for up to 5000 ms, for a
		// different one.
		BluetoothServerSocket before = BluetoothHost.listener();
		icon.performClick();
		Phone.idle();
		assertTrue(Functions.isServiceRunning(main, BTProxyService.class));
		assertNotNull(BluetoothHost.awaitListener(before, 5000));
		// The server starts off the main thread, so waitFor idles the looper for up to 500 ms of
		// real time until it reports started.
		Phone.waitFor(500, BTProxyService::isServerStarted);
		assertTrue(status.getText().toString().contains(main.getString(R.string.TapToStop)));
	}
}
