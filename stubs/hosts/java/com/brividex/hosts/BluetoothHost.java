// Stand-in for the phone's Bluetooth radio, on the instrument's side: Robolectric 4.18.1's
// ShadowBluetoothAdapter does not keep the RFCOMM server socket it hands the app, so this shadow
// keeps the last one, and an instrument stand-in connects through it.
package com.brividex.hosts;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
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

	/**
	 * A connected RFCOMM socket as Android gives it: a read on a connection the other side closed
	 * throws IOException (Robolectric's pipe would return -1).
	 */
	@Implements(BluetoothSocket.class)
	public static class Socket extends ShadowBluetoothSocket {
		private InputStream in;

		@Implementation
		@Override
		protected synchronized InputStream getInputStream() {
			if (in == null) {
				final InputStream pipe = super.getInputStream();
				in = new FilterInputStream(pipe) {
					@Override
					public int read() throws IOException {
						int b = super.read();
						if (b < 0)
							throw new IOException("bt socket closed, read return: -1");
						return b;
					}

					@Override
					public int read(byte[] b, int off, int len) throws IOException {
						int n = super.read(b, off, len);
						if (n < 0)
							throw new IOException("bt socket closed, read return: " + n);
						return n;
					}
				};
			}
			return in;
		}
	}

	@Resetter
	public static void reset() {
		ShadowBluetoothAdapter.reset();
		forget();
	}

	/** Forgets the listener, as a radio that was switched off and on. */
	public static void forget() {
		listener = null;
		listenerUuid = null;
	}
}
