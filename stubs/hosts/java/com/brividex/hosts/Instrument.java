// Stand-in for the flight instrument on Bluetooth: it connects to the phone's RFCOMM listener and
// sends framed requests ("STRT", 4-byte big-endian length, payload, "ENDD"), the payload being a
// SERN record and a CALL record built with the native library's COudieRpc encoders, as the
// instrument's firmware shares that code. It reads the phone's framed replies, skipping PONGs.
package com.brividex.hosts;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.brividex.cloud.CHashList;
import com.brividex.cloud.CJOudieDevice;
import com.brividex.cloud.CJRpcArray;
import com.brividex.cloud.CJRpcCall;
import com.brividex.cloud.CJRpcError;
import com.brividex.cloud.CJRpcParam;
import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.CStreamMemory;
import com.brividex.cloud.cloudConstants;
import com.brividex.cloud.eOudieType;
import com.brividex.cloud.eRpcParameterType;

import org.robolectric.shadows.ShadowBluetoothServerSocket;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Instrument {
	public final String serial, name, swVersion, address;
	public final eOudieType type;
	/** A listener takes one connection; the phone listens anew for the next. */
	private static volatile BluetoothServerSocket lastUsed;
	private BluetoothSocket socket;
	private OutputStream toPhone;
	private InputStream fromPhone;
	/** PONG frames seen while waiting for the last reply. */
	public int pongs;

	public Instrument(String serial, String name, eOudieType type, String swVersion, String address) {
		this.serial = serial;
		this.name = name;
		this.type = type;
		this.swVersion = swVersion;
		this.address = address;
	}

	/** Connects to the phone's listener (waits for it up to timeoutMs); false when none is there. */
	public boolean connect(long timeoutMs) {
		BluetoothServerSocket listener = BluetoothHost.awaitListener(lastUsed, timeoutMs);
		if (listener == null)
			return false;
		lastUsed = listener;
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		shadowOf(device).setName(name);
		ShadowBluetoothServerSocket server = (ShadowBluetoothServerSocket) org.robolectric.shadow.api.Shadow.extract(listener);
		socket = server.deviceConnected(device);
		toPhone = shadowOf(socket).getInputStreamFeeder();
		fromPhone = shadowOf(socket).getOutputStreamSink();
		return true;
	}

	/** The instrument goes away: the phone's next read fails. */
	public void disconnect() throws IOException {
		toPhone.close();
	}

	/** The phone closed the connection. */
	public boolean isClosedByPhone() {
		return !socket.isConnected();
	}

	public CJOudieDevice identity() {
		CJOudieDevice d = new CJOudieDevice();
		d.setSerial(serial);
		d.setName(name);
		d.setType(type);
		d.setSWVersion(swVersion);
		return d;
	}

	/** Sends one request; params in order, RPC_PARAMETER_NAME_* -> value. */
	public void send(String method, Map<String, String> params) throws IOException {
		CStreamMemory payload = new CStreamMemory();
		COudieRpc.EncodeSERN(identity(), payload);
		CJRpcCall call = new CJRpcCall();
		call.setMethod(method);
		CJRpcArray list = new CJRpcArray();
		if (params != null)
			for (Map.Entry<String, String> e : params.entrySet()) {
				CJRpcParam p = new CJRpcParam();
				p.setName(e.getKey());
				p.setType(eRpcParameterType.erpt_STRING);
				p.setValue(e.getValue());
				list.AddRpcParam(p);
			}
		call.setParams(list);
		COudieRpc.EncodeCALL(call, payload);
		sendFrame(bytes(payload));
	}

	void sendFrame(byte[] payload) throws IOException {
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(cloudConstants.RPC_TAG_STRT.getBytes(StandardCharsets.ISO_8859_1));
		frame.write(ByteBuffer.allocate(4).putInt(payload.length).array());
		frame.write(payload);
		frame.write(cloudConstants.RPC_TAG_ENDD.getBytes(StandardCharsets.ISO_8859_1));
		toPhone.write(frame.toByteArray());
		toPhone.flush();
	}

	/** The next reply payload that is not a PONG; null when none comes within timeoutMs. */
	public CStreamMemory receive(long timeoutMs) throws IOException {
		long until = System.currentTimeMillis() + timeoutMs;
		while (true) {
			byte[] header = readFully(8, until);
			if (header == null)
				return null;
			String tag = new String(header, 0, 4, StandardCharsets.ISO_8859_1);
			if (!tag.equals(cloudConstants.RPC_TAG_STRT))
				throw new IOException("frame does not start with STRT: " + tag);
			int length = ByteBuffer.wrap(header, 4, 4).getInt();
			byte[] payload = readFully(length, until);
			byte[] end = readFully(4, until);
			if (payload == null || end == null)
				return null;
			if (!new String(end, StandardCharsets.ISO_8859_1).equals(cloudConstants.RPC_TAG_ENDD))
				throw new IOException("frame does not end with ENDD");
			if (new String(payload, StandardCharsets.ISO_8859_1).equals(cloudConstants.RPC_TAG_PONG)) {
				pongs++;
				continue;
			}
			CStreamMemory stream = new CStreamMemory();
			int[] n = new int[1];
			if (payload.length > 0)
				stream.WriteBytes(payload, payload.length, n);
			stream.SeekBytes(0, (short) cloudConstants.NFILE_BEGIN, n);
			return stream;
		}
	}

	/** Sends a request and waits for its reply. */
	public CStreamMemory call(String method, Map<String, String> params, long timeoutMs) throws IOException {
		pongs = 0;
		send(method, params);
		return receive(timeoutMs);
	}

	public Date getDateTime(long timeoutMs) throws IOException {
		CStreamMemory reply = call(cloudConstants.RPC_METHOD_NAME_GETDATETIME, null, timeoutMs);
		Date[] date = new Date[1];
		return reply != null && COudieRpc.DecodeDATETIME(reply, date) ? date[0] : null;
	}

	/** The EROR record of a reply, or null when the reply is something else. */
	public static CJRpcError error(CStreamMemory reply) {
		CJRpcError error = new CJRpcError();
		rewind(reply);
		if (reply == null || !COudieRpc.DecodeEROR(reply, error))
			return null;
		return error;
	}

	/** The key/values of an RSPN reply, or null when the reply is something else. */
	public static Map<String, String> response(CStreamMemory reply) {
		CHashList hl = new CHashList();
		rewind(reply);
		if (reply == null || !COudieRpc.DecodeRSPN(reply, new CStreamMemory(), hl))
			return null;
		Map<String, String> map = new LinkedHashMap<>();
		for (int i = 0; i < hl.GetSize(); i++)
			map.put(hl.GetKey(i), hl.GetValue(i));
		return map;
	}

	private static void rewind(CStreamMemory s) {
		if (s != null)
			s.SeekBytes(0, (short) cloudConstants.NFILE_BEGIN, new int[1]);
	}

	static byte[] bytes(CStreamMemory s) {
		rewind(s);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int[] n = new int[1];
		while (s.ReadBytes(buf, buf.length, n) == cloudConstants.NSTRM_OK)
			out.write(buf, 0, n[0]);
		return out.toByteArray();
	}

	/**
	 * Time passes while the instrument waits; on the phone's main thread (where Robolectric runs
	 * the tests) the phone's main loop goes on meanwhile.
	 */
	public static void pause() {
		if (Looper.myLooper() == Looper.getMainLooper())
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private byte[] readFully(int length, long until) throws IOException {
		byte[] buf = new byte[length];
		int got = 0;
		while (got < length) {
			int available = fromPhone.available();
			if (available == 0) {
				if (System.currentTimeMillis() > until)
					return null;
				pause();
				continue;
			}
			got += fromPhone.read(buf, got, Math.min(available, length - got));
			synchronized (fromPhone) {
				fromPhone.notifyAll(); // the phone's write into the full pipe goes on at once
			}
		}
		return buf;
	}
}
