// Stand-in for the phone's Bluetooth radio, on the instrument's side: Robolectric 4.18.1's
// ShadowBluetoothAdapter does not keep the RFCOMM server socket it hands the app, so this shadow
// keeps the last one, and an instrument stand-in connects through it.
package com.brividex.hosts;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.UUID;

@Implements(BluetoothAdapter.class)
public class BluetoothHost extends ShadowBluetoothAdapter {
	private static volatile BluetoothServerSocket listener;
	private static volatile UUID listenerUuid;

	@Implementation
	@Override
	protected BluetoothServerSocket listenUsingInsecureRfcommWithServiceRecord(String name, UUID uuid) {
		BluetoothServerSocket socket = super.listenUsingInsecureRfcommWithServiceRecord(name, uuid);
		listenerUuid = uuid;
		listener = socket;
		return socket;
	}

	/** The server socket the app listens on now, or null. */
	public static BluetoothServerSocket listener() {
		return listener;
	}

	public static UUID listenerUuid() {
		return listenerUuid;
	}

	/** Waits, in real time, until the app listens on a new server socket; null when it does not. */
	public static BluetoothServerSocket awaitListener(BluetoothServerSocket other, long timeoutMs) {
		long until = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < until) {
			BluetoothServerSocket s = listener;
			if (s != null && s != other)
				return s;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return null;
			}
		}
		return null;
	}

	@Resetter
	public static void reset() {
		ShadowBluetoothAdapter.reset();
		listener = null;
		listenerUuid = null;
	}
}
