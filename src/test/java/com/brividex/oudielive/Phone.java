package com.brividex.oudielive;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brividex.hosts.BluetoothHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The phone's part under Robolectric: starts, binds and stops the app's services as Android
 * would (startService creates the service and runs onStartCommand on the main thread, a bind
 * reaches its binder, stopService destroys it), and lists the running ones for ActivityManager.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class Phone extends ShadowContextImpl {
	private static final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();

	@Implementation
	@Override
	protected ComponentName startService(Intent intent) {
		ComponentName name = super.startService(intent);
		ComponentName cn = intent.getComponent();
		if (cn != null && !services.containsKey(cn)) {
			ServiceController<? extends Service> controller = build(cn, intent);
			services.put(cn, controller);
			shadowOf((Application) RuntimeEnvironment.getApplication())
					.setComponentNameAndServiceForBindService(cn, controller.get().onBind(intent));
			new Handler(Looper.getMainLooper()).post(() -> controller.create().startCommand(0, 1));
		} else if (cn != null) {
			ServiceController<? extends Service> controller = services.get(cn);
			new Handler(Looper.getMainLooper()).post(() -> controller.withIntent(intent).startCommand(0, 2));
		}
		return name;
	}

	@Implementation
	@Override
	protected boolean stopService(Intent intent) {
		super.stopService(intent);
		ServiceController<? extends Service> controller = services.remove(intent.getComponent());
		if (controller == null)
			return false;
		new Handler(Looper.getMainLooper()).post(controller::destroy);
		return true;
	}

	@SuppressWarnings("unchecked")
	private static ServiceController<? extends Service> build(ComponentName cn, Intent intent) {
		try {
			return Robolectric.buildService((Class<? extends Service>) Class.forName(cn.getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** ActivityManager's list of running services, the same for every context. */
	@Implements(ActivityManager.class)
	public static class RunningServices extends ShadowActivityManager {
		@Implementation
		@Override
		protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
			List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
			for (ComponentName cn : services.keySet()) {
				ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
				info.service = cn;
				info.started = true;
				list.add(info);
			}
			return list;
		}
	}

	/**
	 * The app's own threads sleep in real time, as on a phone; the main thread's sleep moves the
	 * scheduler's clock, which the tests' waits also move along with real time.
	 */
	@Implements(SystemClock.class)
	public static class Clock extends ShadowPausedSystemClock {
		@Implementation
		protected static void sleep(long ms) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				ShadowPausedSystemClock.sleep(ms);
				return;
			}
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		@Resetter
		public static void reset() {
			ShadowPausedSystemClock.reset();
		}
	}

	/** A new app process: services of the last test end, the app's statics start afresh. */
	@Resetter
	public static void resetServices() {
		for (ServiceController<? extends Service> controller : services.values()) {
			try {
				controller.destroy();
			} catch (RuntimeException e) {
				// the application is already gone
			}
		}
		services.clear();
		// a listener thread of the last process that had not started listening yet ends too
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("ListenConnections")) {
				t.interrupt();
				try {
					t.join(3000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		BluetoothHost.forget();
		BTProxyService.clients.clear();
		try { // an upload queue task of the last process never finishes
			java.lang.reflect.Field queue = BTProxyService.class.getDeclaredField("upload_queue");
			queue.setAccessible(true);
			queue.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		MainActivity.dialogPair = null;
		MainActivity.autoEnabledBT = false;
		MainActivity.showPairDialogOnResume = false;
		MainActivity.showBatteryMessageOnResume = false;
		MainActivity.incompDialog = null;
	}

	/** The phone's network changes (a ConnectivityManager.TYPE_*, or null for none). */
	public static void network(Integer type) {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
	}

	/** The running instance of a service of the app, or null. */
	public static <T extends Service> T service(Class<T> cls) {
		ServiceController<? extends Service> c = services.get(new ComponentName(RuntimeEnvironment.getApplication(), cls));
		return c == null ? null : cls.cast(c.get());
	}

	/** Bluetooth on, as the user left it, then the launcher opens the main screen. */
	public static ActivityController<MainActivity> openMainScreen() {
		resetServices();
		bluetooth().enable();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	public static BluetoothAdapter bluetooth() {
		return BluetoothAdapter.getDefaultAdapter();
	}

	/** Runs what is due on the main thread, including what became due while it ran. */
	public static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Lets real time pass for the app's own threads, running the main thread meanwhile. */
	public static void waitFor(long ms, java.util.function.BooleanSupplier done) {
		long until = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < until) {
			idle();
			if (done != null && done.getAsBoolean())
				return;
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
