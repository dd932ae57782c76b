/*
 * Runs a foreground service that owns an RFCOMM Bluetooth server, admits up to three clients, and
 * answers each client's requests through COudieRpc.ComputeRpc. onStartCommand calls startServer,
 * which starts a ListenConnections thread. That thread wraps each accepted socket in a Client
 * whose ClientRead thread reads a request, runs a Pong keepalive while the RPC is computed, and
 * replies through a ClientWrite thread. Shared static state (the clients list, server_started,
 * mainMessenger, upload_queue) links these threads with the message handler and the broadcast
 * receiver. The receiver stops and restarts the server on adapter state changes, starts uploads on
 * network changes and stops the service on low battery.
 */
package com.brividex.oudielive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.brividex.cloud.CJOudieDevice;
import com.brividex.cloud.CJRpcUploadResult;
import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.CStreamMemory;
import com.brividex.cloud.CTrace;
import com.brividex.cloud.CWebState;
import com.brividex.cloud.cloudConstants;
import com.brividex.nuilibs.BTProgressCallBack;
import com.brividex.nuilibs.FlightUploadNotification;
import com.brividex.nuilibs.FlightUploadQueue;
import com.brividex.nuilibs.FlightUploadResult;
import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.OudieRpc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class BTProxyService extends Service {
	
	
	static{
		// Runs once when the class is first initialized; if the library cannot be loaded,
		// System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("OudieLive");
	}
	
	/**
	 * Message "what" codes shared with the activity. IncomingServiceHandler receives
	 * REGISTER_MAIN_ACTIVITY, MESSAGE_PAIR_RESPONSE and MESSAGE_START_UPLOAD_QUEUE_MANUAL; the
	 * other codes are sent out through sendMessageToMainActivity.
	 */
	public final static int REGISTER_MAIN_ACTIVITY = 10;
	public final static int MESSAGE_PAIR_REQUEST = 55;
	public final static int MESSAGE_PAIR_RESPONSE = 56;
	public final static int MESSAGE_UPDATE_CLIENT_CONNECTED = 58;
	public final static int MESSAGE_UPDATE_CLIENT_DISCONNECTED = 59;
	public final static int MESSAGE_UPDATE_CLIENT_UPDATE_DATA = 60;
	public final static int MESSAGE_SERVER_ON_OFF_UPDATE_UI = 61;
	public final static int MESSAGE_FLIGHT_FINISHED_UPLOADING = 62;
	public final static int MESSAGE_START_UPLOAD_QUEUE_MANUAL = 63;
	public final static int MESSAGE_STOP_SERVICE_BATTERY_TO_LOW = 64;
	public final static int MESSAGE_SHOW_BT_READ_PROGRESS = 65;
	
	

	/**
	 * onBind returns this messenger's binder. The handler is built with the no-argument Handler
	 * constructor while the service is constructed, so it uses that thread's looper.
	 */
	final Messenger messenger = new Messenger(new IncomingServiceHandler());

	private static final int NOTIFICATION_ID_SERVICE = 1707;
	private static final int NOTIFICATION_ID_PAIR_REQUEST = 17079;
	
	/**
	 * Clients must connect with this same UUID to find the service record that the listener
	 * registers.
	 */
	public static final UUID btUUID = UUID.fromString("BCCFB27A-9820-4777-9D40-F8C5B0B1410E");
	/**
	 * The accept loop closes any socket that arrives while this many clients are already in the
	 * list.
	 */
	public static final int MAX_NUM_CLIENTS = 3;
	/**
	 * The read thread polls for the user's answer in 1000 ms steps, so it checks at most 15 times
	 * before it gives up.
	 */
	public static final int PAIR_REQUEST_TIMEOUT_MS = 15000;
	
	private ListenConnections listenConnections;
	/**
	 * Set only by REGISTER_MAIN_ACTIVITY. Until then sendMessageToMainActivity catches the
	 * NullPointerException and returns false.
	 */
	private static Messenger mainMessenger;
	/**
	 * True from a startServer call that found the adapter enabled until the next stopServer. The
	 * broadcast receiver and onStartCommand read it to decide whether to start or restart the
	 * server.
	 */
	private static boolean server_started = false;
	/**
	 * True from onCreate until onDestroy; TriggerBTRestart checks it on every pass and cancels
	 * itself once it is false.
	 */
	private static boolean service_started = false;

	public static boolean isServerStarted(){
		return server_started;
	}

	/**
	 * Shared by the accept thread, the read threads, the handler and the receiver; every access
	 * shown synchronizes on the list itself. Only showDeviceDisconnected removes entries, and only
	 * the accept loop adds them.
	 */
	public static final ArrayList<Client> clients = new ArrayList<Client>();
	
	/**
	 * One instance is created lazily in showDeviceDisconnected and then reused. The accept loop
	 * stops it when a new client arrives.
	 */
	private static TriggerBTRestart restart_BT;
	
	/**
	 * Registered in onCreate and unregistered and cleared in onDestroy.
	 */
	public static ExtendedBroadcastReceiver mBroadcastReceiver;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else, so a restart timer started later sees the service as live.
		service_started = true;
		synchronized(this){
			server_started = false;
		}
		CTrace.Log("OudieLive - BTS - onCreate");
		
		// Stored statically so the upload queue task and onDestroy share the same notification
		// helper.
		notification_handler = new FlightUploadNotification(getApplicationContext());
		
		// Display a notification about us starting.  We put an icon in the status bar.
        startForeground(NOTIFICATION_ID_SERVICE, generateServiceNotification());
		
		//Setup broadcast receiver
		mBroadcastReceiver = new ExtendedBroadcastReceiver();
		// Connectivity changes start uploads, adapter state changes stop or restore the server,
		// ACL disconnects close matching client sockets, and battery changes can stop the service.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(Intent.ACTION_POWER_CONNECTED);
		filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		registerReceiver(mBroadcastReceiver, filter);
	}
	
	/**
	 * Only called on API 26 and above, where NotificationChannel exists. The channel uses
	 * IMPORTANCE_NONE, and the method returns the id so the builder can be tied to it.
	 */
	private String createNotificationChannel(String channelId, String channelName){
		NotificationChannel chan = new NotificationChannel(channelId,
				channelName, NotificationManager.IMPORTANCE_NONE);
		chan.setLightColor(Color.BLUE);
		chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(chan);
		return channelId;
	
	}

	
	private Notification generateServiceNotification(){
		int icon = 0; 
		
		// Picks the small icon by platform level; every level from 11 up takes the first branch.
		if (android.os.Build.VERSION.SDK_INT >= 11)
			icon = R.drawable.notification_oudielive_3p;
		else if(android.os.Build.VERSION.SDK_INT >= 9)
			icon = R.drawable.notification_oudielive_2p;
		else
			icon = R.drawable.notification_oudielive_2_2;
		
		// Stays empty below API 26, where no channel is created.
		String channelId = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			channelId =
					createNotificationChannel("my_service", "My Background Service");
		}
        // Use NotificationCompat.Builder to set up our notification.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId);

        //icon appears in device notification bar and right hand corner of notification
        builder.setSmallIcon(icon);

        // This intent is fired when notification is clicked
        Intent intent = new Intent(this, MainActivity.class);
        
        Notification note;
        
        // Tapping the persistent notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

		// Set the intent that will fire when the user taps the notification.
		builder.setContentTitle(getResources().getString(R.string.app_name_oudielive));
		builder.setContentText(getResources().getString(R.string.app_name_oudielive)+" "+getResources().getString(R.string.IsRunning));

		builder.setContentIntent(pendingIntent);

		note = builder.build();
		
		// Assignment replaces every flag the builder set with FLAG_NO_CLEAR alone, so the user
		// cannot swipe the notification away.
		note.flags = Notification.FLAG_NO_CLEAR;

		return note;
	}
	
	/**
	 * Passing null makes setDeviceInfo keep each client's stored device, re-read its name from the
	 * registry and push MESSAGE_UPDATE_CLIENT_UPDATE_DATA. Clients without a device return early
	 * and send nothing.
	 */
	public static void updateAllNames(){
		if(clients!=null) synchronized(clients){
			for(int i=0; i<clients.size(); i++){
				Client c = clients.get(i);
				c.setDeviceInfo(null);
			}
		}
	}
	
	/**
	 * Returns a connection-type bitmask that is passed to ComputeRpc and the upload queue. When
	 * the "ol_download_over" setting is true the result is WIFI | GSM; otherwise it is WIFI alone.
	 */
	public static synchronized int getInternetSetting(Context context){
		boolean download_over_wifi = SettingsActivity.readSetting(context, "ol_download_over");
		int internet_setting  = cloudConstants.CONNECTIONTYPE_WIFI; //ALWAYS JUST WIFI
		if(download_over_wifi) internet_setting = cloudConstants.CONNECTIONTYPE_WIFI | cloudConstants.CONNECTIONTYPE_GSM; //WIFI AND DATA
    	return internet_setting;
	}
	
	/**
	 * Tells the STATE_ON branch whether to start the server again. STATE_OFF copies server_started
	 * into it, the low-battery shutdown sets it false, and each STATE_ON resets it to true.
	 */
	private static boolean _server_restore = true; 
	/**
	 * Starts the BT server thread which accepts client connections.
	 * If Bluetooth is disabled, it is turned on or the user is asked to turn it on.
	 */
	private void startServer(){
		// If the adapter is off, the server is not started here. It starts later, from the
		// STATE_ON broadcast, and only while _server_restore is true.
		BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
		if(btAdapt!=null && btAdapt.isEnabled()){
		
			CTrace.Log("OudieLive - BTS - StartServer -> start the server");
			
			synchronized(this){
				server_started = true;
			}
	        
	        // Closing the earlier thread's socket makes its blocked accept throw, which ends that
	        // thread. The 200 ms pause gives it time to finish before the new thread listens on
	        // the same UUID.
	        if(listenConnections!=null){
	        	listenConnections.closeServerSocket();
	        	SystemClock.sleep(200);
	        }
	        listenConnections = new ListenConnections();
	        listenConnections.setName("ListenConnections");
	        listenConnections.start();
	        // The UI is told the server state changed even though the new thread has not yet
	        // opened its socket.
	        sendMessageToMainActivity(MESSAGE_SERVER_ON_OFF_UPDATE_UI, null, null);
		}
		else{
			CTrace.Log("OudieLive - BTS - StartServer -> Bluetooth disabled-> turn it on");
			
			//Turn on bluetooth
			boolean turn_on_auto = SettingsActivity.readSetting(getApplicationContext(), "ol_bt_on_off");
			// When the auto setting is off, the system enable dialog is shown to the user.
			// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
			// context.
			if(!turn_on_auto){
				Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				enableBT.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(enableBT);
			}else{
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (mBluetoothAdapter != null){
					// The result of enable() is stored in MainActivity.autoEnabledBT so the
					// activity knows the adapter was switched on by this service.
					boolean result = mBluetoothAdapter.enable();
					MainActivity.autoEnabledBT = result;
				}
			}
		}
	}
	
	/**
	 * Stop the server listening threads
	 * It doesn't fire {@link #onDestroy()}
	 */
	public void stopServer(){
		CTrace.Log("OudieLive - BTS - Stop BT Server");
		synchronized(this){
			server_started = false;
		}
		boolean cleared;
		synchronized(clients){
			cleared = (clients == null); 
		}

		if(!cleared){
			int size;
			synchronized(clients){
				size = clients.size();
			}
			
			Client client;
			// Stops the first client again and again. Each stopReadWrite removes that client
			// through showDeviceDisconnected, so the size drops by one per pass and the loop ends
			// when the list is empty.
			while(size>0){
				synchronized(clients){
					client = clients.get(0);
				}
				// Each removal also schedules a TriggerBTRestart run; onDestroy clears
				// service_started afterwards, which makes that run cancel at its next check.
				client.stopReadWrite();
				synchronized(clients){
					size = clients.size();
				}
			}
			
			// Closing the socket makes the listener's accept throw, which ends the listener
			// thread.
			if(listenConnections!=null){
				listenConnections.closeServerSocket();
				listenConnections = null;
			}
		}
		sendMessageToMainActivity(MESSAGE_SERVER_ON_OFF_UPDATE_UI, null, null);
	}
	
	
	/**
	 * Thread that owns the server socket. Each pass closes any old socket, opens a fresh listener,
	 * blocks in accept, then admits or rejects the caller. The loop ends only through an
	 * IOException, including the one thrown when another thread calls closeServerSocket.
	 */
	class ListenConnections extends Thread{
		
		BluetoothServerSocket bss;
		
		@Override
		public void run() {
			
			bss = null;
			try {
				//wait for a bit before restarting the BT server
				SystemClock.sleep(1000);
				//start the server loop
				while(true){
					//Close the socket before every accept
					CTrace.Log("OudieLive - BTS - Close the socket before every accept");
					closeServerSocket();
					
					// The "insecure" variant does not require an authenticated link key. The call
					// also registers a service record under btUUID.
					bss = BluetoothAdapter.getDefaultAdapter().listenUsingInsecureRfcommWithServiceRecord("OudieLive", btUUID);
	
					CTrace.Log("OudieLive - BTS - start listening for clients");
			        // Blocks until one client connects or the socket is closed.
			        BluetoothSocket btClient = bss.accept();
			        CTrace.Log("OudieLive - BTS - CLIENT ACCEPTED name:"+btClient.getRemoteDevice().getName()+" Address:"+btClient.getRemoteDevice().getAddress());
			        
			        // A new connection cancels any pending adapter restart started by an earlier
			        // disconnect.
			        if(restart_BT!=null && restart_BT.isRunning()){
			        	CTrace.Log("OudieLive - BTS - STOP BT RESTART, client accept");
			        	restart_BT.stop();
			        }
			        
			        int size;
			        synchronized(clients){
			        	size = clients.size();
			        }
			        // The size is read and the client added under separate locks. This thread is
			        // the only one that adds clients, so the count can only fall in between and
			        // the limit of 3 still holds.
			        if(size < MAX_NUM_CLIENTS){
				        Client client = new Client(btClient);
				        synchronized(clients){
				        	clients.add(client);
				        }
				        client.startReading();
				        sendMessageToMainActivity(MESSAGE_UPDATE_CLIENT_CONNECTED, client.uid, null);
			        }else {
			        	btClient.close();
			        	CTrace.Log("OudieLive - BTS - server is full");
			        }
				}
			}catch (IOException e) {
				CTrace.Log("OudieLive - BTS - SEVER SOCKET IOException:\n"+e.getMessage());
				e.printStackTrace();
				closeServerSocket();
			}
		}
		
		/**
		 * Synchronized on the thread object, so the accept loop and outside callers never close
		 * the socket at the same time. Setting the field to null makes repeat calls do nothing.
		 */
		public synchronized void closeServerSocket(){
			CTrace.Log("OudieLive - BTS - close server socket");
			try {
				if(bss!=null){
					bss.close();
					bss = null;
				}
			} catch (IOException e) {
				CTrace.Log("OudieLive - BTS - close server socket FAILED with exception:\n"+e.getMessage());
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Scans the whole list and returns the last client whose uid matches, or null when none
	 * matches.
	 */
	public static Client getClient(String uid){
		Client result = null;
		synchronized(clients){
			for(int i=0; i< clients.size();i++){
				Client c = clients.get(i);
				
				if(c.uid.equals(uid)){
					result = c;
				}
			}
		}
		return result;
	}
	
	/**
	 * Removing under the lock makes repeated calls report a client only once. Calls can come from
	 * stopReadWrite, the ACL receiver and stopServer, and only the first one sends
	 * MESSAGE_UPDATE_CLIENT_DISCONNECTED and arms the restart timer.
	 */
	private void showDeviceDisconnected(Client client){
		synchronized(this){
			boolean result;
			synchronized(clients){
				result = clients.remove(client);
			}
			if(result){
				sendMessageToMainActivity(BTProxyService.MESSAGE_UPDATE_CLIENT_DISCONNECTED, client.uid, null);
				//Restart Bluetooth later unless a new client connects before that
				if(restart_BT==null){
					restart_BT = new TriggerBTRestart();
				}
				if(!restart_BT.isRunning()){
					// start() sets the flag before the thread is launched, so a second disconnect
					// arriving right away sees it running and does not start another thread.
					restart_BT.start();
					Thread thread = new Thread(restart_BT);
					thread.setName("Restart_BT_Thread_OudieLive");
					thread.start();
				}
			}
		}
	}
	
	/**
	 * Sleeps in 10 s steps until 130 s have passed since run began, then turns the adapter off,
	 * waits 3 s and turns it on again. The STATE_OFF and STATE_ON broadcasts then stop and restart
	 * the server. For example, a disconnect with no new client gives a toggle after about 130 to
	 * 140 s. stop() or the end of the service cancels the run earlier.
	 */
	public static class TriggerBTRestart implements Runnable{
		
		/**
		 * Despite its name, this is the delay before the adapter restart, not a keepalive period.
		 */
		public static final int PONG_INTERVAL = 130000; //130sec
		
		
		private boolean isRunning = false;
		
		@Override
		public void run() {
			
			isRunning = true;
			
			CTrace.Log("OudieLive - BTS - TriggerBTRestart START");
			
			long lastPongSent = System.currentTimeMillis();
			while(isRunning()){
				if((System.currentTimeMillis() - lastPongSent) < PONG_INTERVAL){
					if(service_started){
						CTrace.Log("OudieLive - BTS - TriggerBTRestart SLEEP");
						SystemClock.sleep(10000);
					} else{
						CTrace.Log("OudieLive - BTS - TriggerBTRestart CANCELED - server not running");
						break;
					}
				} else {
					if(!service_started){
						CTrace.Log("OudieLive - BTS - TriggerBTRestart CANCELED - server not running");
						break;
					}else{
						//restart the bluetooth
						CTrace.Log("OudieLive - BTS - TriggerBTRestart RESTART");
						CTrace.Log("OudieLive - BTS - TriggerBTRestart DISABLE BT");
						BluetoothAdapter.getDefaultAdapter().disable();
						CTrace.Log("OudieLive - BTS - TriggerBTRestart wait 3sec");
						SystemClock.sleep(3000);
						CTrace.Log("OudieLive - BTS - TriggerBTRestart ENABLE BT");
						BluetoothAdapter.getDefaultAdapter().enable();
					}
					// After one restart, or after a cancel, the loop always ends; a new disconnect
					// is needed to arm it again.
					break;
				}
			}
			CTrace.Log("OudieLive - BTS - TriggerBTRestart END");
			// Clearing the flag at the end lets showDeviceDisconnected start a fresh thread next
			// time.
			isRunning = false;
		}
		
		public synchronized void start(){
			CTrace.Log("OudieLive - BTS - TriggerBTRestart doSTART");
			isRunning = true;
		}
		public synchronized void stop(){
			CTrace.Log("OudieLive - BTS - TriggerBTRestart doSTOP");
			isRunning = false;
		}
		public synchronized boolean isRunning(){
			return this.isRunning;
		}
		
	}
	
	/**
	 * Holds one accepted connection: the socket, its streams and its device record. uid is a
	 * random id used to name the client in messages to the activity and in pair responses.
	 */
	public class Client{
		InputStream is;
		OutputStream os;
		BluetoothSocket bts;
		BluetoothDevice btDevice;
		ClientRead readThread;
		ClientWrite writeThread;
		CJOudieDevice oudieDevice;
		
		String uid = UUID.randomUUID().toString();
		
		public Client(BluetoothSocket btClient){
			this.bts = btClient;
			btDevice = bts.getRemoteDevice();
		}
		
		/**
		 * Starts one read thread per client; that thread runs until the socket fails and then
		 * tears the client down.
		 */
		public void startReading(){
			readThread = new ClientRead();
			readThread.Init(this);
			Thread thread = new Thread(readThread);
			thread.setName("Read-"+uid);
			thread.start();
		}
		
		/**
		 * Starts a new ClientWrite for every response, replacing the previous writeThread. If no
		 * socket is left, the client is torn down instead.
		 */
		public void writeBack(String payload){
			writeThread = new ClientWrite();
			if(writeThread.Init(this, payload)){
				Thread thread = new Thread(writeThread);
				thread.setName("Write-"+uid);
				thread.start();
			}else{
				stopReadWrite();
			}
		}
		
		/**
		 * Synchronized on the client. Each resource is closed and set to null, so a repeat call
		 * only reaches showDeviceDisconnected, which does nothing once the client is removed.
		 * Closing the socket also unblocks a read that is waiting on it.
		 */
		public synchronized void stopReadWrite(){
			if(is!=null){
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				is = null;
			}
			if(os!=null){
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				os = null;
			}
			if(bts != null){
				try {
					bts.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				bts = null;
			}
			CTrace.Log("OudieLive - BTS - StopReadWrite for Client:"+getNiceName());
			
			showDeviceDisconnected(this);
		}
		
		/**
		 * Acts only on serials already in the registry: it replaces the stored record with the
		 * newly reported one, keeps the stored name and saves. Unknown serials are left alone and
		 * are added only through pairing.
		 */
		public void updateDeviceInfo(CJOudieDevice oudieDevice){
			CJOudieDevice existing = COudieRpc.GetDevice(oudieDevice.getSerial());
			if(existing!=null){
				String name = existing.getName();
				
				COudieRpc.RemoveDevice(oudieDevice.getSerial());
				
				oudieDevice.setName(name);
				
				COudieRpc.AddDevice(oudieDevice);
				
				COudieRpc.Save();								
			}
		}
		
		/**
		 * A null argument keeps the current device and only refreshes its name. With no device at
		 * all the method returns without notifying the UI.
		 */
		public void setDeviceInfo(CJOudieDevice oudieDevice){
			if(oudieDevice!=null){
				this.oudieDevice = oudieDevice;
			}
			if(this.oudieDevice==null)
				return;
			
			CJOudieDevice oudie_device_temp = COudieRpc.GetDevice(this.oudieDevice.getSerial());
			String name = null;
			if(oudie_device_temp!=null){
				name = oudie_device_temp.getName();
			}
			// A stored name that is null or empty leaves the device's own name in place.
			if(name!=null && name.length()>0){
				this.oudieDevice.setName(name);
			}
			
			sendMessageToMainActivity(MESSAGE_UPDATE_CLIENT_UPDATE_DATA, uid, null);
		}
		
		/**
		 * Falls back from the device record's name to the Bluetooth name and then to "Unknown",
		 * skipping null or empty values at each step.
		 */
		public String getNiceName(){

			if(oudieDevice!=null){
				String name = oudieDevice.getName();
				if(name!=null && name.length()>0)
					return name;
			}
			if(btDevice!=null){
				String name = btDevice.getName();
				if(name!=null && name.length()>0)
					return name;
			}
			return "Unknown";
		}
		
		/**
		 * Same fallback order as getNiceName, but it uses the serial and then the Bluetooth
		 * address.
		 */
		public String getNiceDetail(){

			if(oudieDevice!=null){
				String name = oudieDevice.getSerial();
				if(name!=null && name.length()>0)
					return name;
			}
			if(btDevice!=null){
				String name = btDevice.getAddress();
				if(name!=null && name.length()>0)
					return name;
			}
			return "No serial or BT address";
		}
		
	}
	
	public class ClientWrite implements Runnable{

		Client client;
		String payload;
		
		
		/**
		 * Fetches the output stream into the client. Returns false when the socket has already
		 * been cleared or getOutputStream throws, so that writeBack tears the client down.
		 */
		public boolean Init(Client client, String payload){
			this.client = client;
			this.payload = payload;
			
			try {
				if(client.bts!=null){
					client.os = client.bts.getOutputStream();
					return true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
		
		@Override
		public void run() {
			boolean bWrite = false;
			
			BTExtendedProgressCallBack bt_progress_callback = null;
			// Progress is reported only for payloads longer than 10000 characters; shorter writes
			// pass a null callback.
			if((payload.length()>10000)){
				bt_progress_callback = new BTExtendedProgressCallBack(client.uid, false);
			}
			
			bWrite = OudieRpc.writeToBT(client.os, payload, null, bt_progress_callback);
			
			if(bt_progress_callback!=null){
				// The end marker is sent whether or not the write succeeded.
				bt_progress_callback.TransferProgress(BTExtendedProgressCallBack.END_PROGRESS, BTExtendedProgressCallBack.END_PROGRESS);
			}

			// Logs the first 4 characters, or null for payloads of 4 characters or fewer.
			String first4Bytes = null;
			if(payload.length()>4)
				first4Bytes = payload.substring(0, 4);
			CTrace.Log("OudieLive - BTS - Client("+client.getNiceName()+") WRITE ("+payload.length()+"): "+first4Bytes+" bWrite="+bWrite);
			payload = null;
		}
	}
	
	/**
	 * Loops once per request: fetch streams, block reading one request, start a Pong, compute the
	 * RPC, handle pairing if needed, stop the Pong and write the reply. The loop exits on a stream
	 * exception or a null read, then the client is torn down.
	 */
	public class ClientRead implements Runnable{
		
		/**
		 * These values arrive as msg.arg1 of MESSAGE_PAIR_RESPONSE and are stored through
		 * setPairResponse.
		 */
		public static final int USER_SERIAL_NOACTION = 0;
		public static final int USER_SERIAL_REFUSED = 1;
		public static final int USER_SERIAL_ACCEPTED = 2;
		//PAIR REQUEST CONFIRMATION
		volatile int userConfirmation;
		
		Client client;
		
		public void Init(Client client){
			this.client = client;
		}
		
		@Override
		public void run() {
			
			Pong p = null;
			
			synchronized(this){
				userConfirmation = USER_SERIAL_NOACTION; 
			}
	
	        while(true){
	        	CTrace.Log("OudieLive - BTS - ClientRead -> started reading from BT socket");
	        	try{
	        		// The streams are fetched again on every pass, so a closed socket breaks the
	        		// loop here.
	        		client.is = client.bts.getInputStream();
	        		client.os = client.bts.getOutputStream();
	        		
	        	}catch(Exception ex){
					ex.printStackTrace();
					
					CTrace.Log("OudieLive - BTS - ClientRead getInputStream returned null -> Disconnect");
					break;
				}
	        	
	        	if(client.is == null){
	        		CTrace.Log("OudieLive - BTS - ClientRead -> InputStream is NULL!");
	        	}
	        	
				//READ THE INPUTSTREAM
	        	BTExtendedProgressCallBack bt_progress_callback;
	        	// Marks this transfer as receiving, so the activity can tell reads from writes.
	        	bt_progress_callback = new BTExtendedProgressCallBack(client.uid, true);
				String request = OudieRpc.readFromBt(client.is, -1, bt_progress_callback);
				
				bt_progress_callback.TransferProgress(BTExtendedProgressCallBack.END_PROGRESS, BTExtendedProgressCallBack.END_PROGRESS);
				
				// A null result is treated as a closed or failed connection and ends the loop.
				if(request==null){
	        		CTrace.Log("OudieLive - BTS - readFromBt returned null -> Disconnect");
					break;
				}else {
					String first4Bytes = null;
					if(request.length()>4)
						first4Bytes = request.substring(0, 4);
					CTrace.Log("OudieLive - BTS - Client("+client.getNiceName()+") READ("+request.length()+"): "+first4Bytes);
	        		
		        	// setRunning runs before the thread starts, so isRunning is already true when
		        	// the wait loop below checks it. While the RPC or a pairing wait runs, the
		        	// client gets a PONG every 5 s; a 15 s pairing wait yields about three.
		        	p = new Pong(client.os);
		        	p.setRunning();
			        Thread thread = new Thread(p);
			        thread.setName("Pong-ClientRead");
			        thread.start();
					
					// An empty request only stops the Pong; nothing is written back and the loop
					// reads again.
					if(request.length()>0){
						// One-element arrays act as out parameters that ComputeRpc fills in.
						int[] error_code = new int[1];
				    	String[] error_text = new String[1];
				    	int[] rpcComputeOutputType = new int[1];
				    	CJOudieDevice oudieDevice = new CJOudieDevice();
						//1. Construct a new CStreamMemory from the HttpRequest String
				    	CStreamMemory response = new CStreamMemory();
						CStreamMemory stream = OudieRpc.stringToStream(request);
						//2. Parse the requests in the CStreamMemory
						//3. Write the responses to Response CStreamMemory
						COudieRpc.ComputeRpc(stream, response, oudieDevice, rpcComputeOutputType, getInternetSetting(getApplicationContext()), error_code, error_text);
						
						//ACTIVATE THE UPLOAD QUEUE
						if(rpcComputeOutputType[0] == cloudConstants.RPC_COMPUTE_OUTPUT_TYPE_RESPONSE_CHECK_QUEUE){
							CTrace.Log("OudieLive - BTS - ClientRead 1 -> triggerUploadQueue");
							triggerUploadQueue();
						}
						
						// The registry is updated first, so setDeviceInfo then reads back the
						// stored name for a known serial.
						client.updateDeviceInfo(oudieDevice);
						client.setDeviceInfo(oudieDevice);
	
						//CHECK FOR INVALID SERIAL -> NEEDS PAIRING
						boolean disconnect = false;
						// An invalid serial starts pairing: a one-time notification and a
						// MESSAGE_PAIR_REQUEST are sent, then the thread waits for the user's
						// answer.
						if(error_code[0]==cloudConstants.RPC_ERROR_CODE__INVALID_SERIAL){
							
							CTrace.Log("OudieLive - BTS - Client("+client.getNiceName()+" INVALID SERIAL");
							//GENERATE A NOTIFICATION
							String title = getString(R.string.app_name_oudielive);
							String message = getString(R.string.DeviceConfirmationRequested);
							int icon = 0; 
							
							if (android.os.Build.VERSION.SDK_INT >= 11)
								icon = R.drawable.notification_pair_oudielive_3p;
							else if(android.os.Build.VERSION.SDK_INT >= 9)
								icon = R.drawable.notification_pair_oudielive_2p;
							else
								icon = R.drawable.notification_pair_oudielive_2_2;
							
							Functions.pushOneTimeNotification(BTProxyService.this.getApplicationContext(), title, message, icon, MainActivity.class, NOTIFICATION_ID_PAIR_REQUEST, 2, true, true);
							
							//NOTIFY THE MAIN ACTIVITY THAT USER CONFIRNAMATION IS NEEDED
							sendMessageToMainActivity(MESSAGE_PAIR_REQUEST, client.uid, null);
							
							//WAIT FOR USER CONFIRMATION
							synchronized(this){
								int t = PAIR_REQUEST_TIMEOUT_MS;
								while(t>0 && (userConfirmation == USER_SERIAL_NOACTION)/*continue waiting if no action from the user*/){
									SystemClock.sleep(1000);
									t-=1000;
								}
								
								//IF USER ACCEPTED THE SERIAL NUMBER -> PAIR THE DEVICE
								if(userConfirmation == USER_SERIAL_ACCEPTED){
									CTrace.Log("OudieLive - BTS - Client("+client.getNiceName()+" PAIRED OK");
									
									COudieRpc.AddDevice(oudieDevice);
									
									COudieRpc.Save();
									//2. Parse the requests in the RequestStream, and write the responses to ResponseStream
									int response_seek_result = 0;
									error_code[0] = 0;
									error_text[0] = "";
									int[] seek_result = new int[1];
									stream.SeekBytes(0, (short) cloudConstants.NFILE_BEGIN, seek_result);
									response.SeekBytes(0, (short) cloudConstants.NFILE_BEGIN, seek_result);
									response.SetSizeBytes(response_seek_result);
									COudieRpc.ComputeRpc(stream, response, oudieDevice, rpcComputeOutputType, getInternetSetting(getApplicationContext()), error_code, error_text);
									//ACTIVATE THE UPLOAD QUEUE
									if(rpcComputeOutputType[0] == cloudConstants.RPC_COMPUTE_OUTPUT_TYPE_RESPONSE_CHECK_QUEUE){
										CTrace.Log("OudieLive - BTS - ClientRead 2 -> triggerUploadQueue");
										triggerUploadQueue();
									}
									// A timeout leaves the answer at NOACTION, so neither branch
									// runs, disconnect stays false and the first reply is sent.
									disconnect = false;
								}
								
								if(userConfirmation == USER_SERIAL_REFUSED){
									CTrace.Log("OudieLive - BTS - Client("+client.getNiceName()+" NOT PAIRED -> DISCONNECT");
									
									//DISCONNECT DEVICE
									disconnect = true;
								}
								
								//CLOSE THE DIALOG
								if(MainActivity.dialogPair!=null && MainActivity.dialogPair.isShowing()){
									MainActivity.dialogPair.dismiss();
								}
								
								//CLOSE THE NOTIFICATION
								Functions.dismissOneTimeNotification(getApplicationContext(), NOTIFICATION_ID_PAIR_REQUEST);
								
								//SET ACTION TO NO ACTION
								userConfirmation = USER_SERIAL_NOACTION;
							}
						}

						// The Pong is stopped and waited for, so no PONG is written on the same
						// stream while the response is being written.
						p.stop();
						
						while(p.isRunning()){
					        CTrace.Log("OudieLive - BTS - Wait to finish PONG");
							SystemClock.sleep(100);
						}
						
						//WRITE THE RESPONSE BACK TO CLIENT
				        CTrace.Log("OudieLive - BTS - PONG stopped, write response");
						String return_html = OudieRpc.streamToString(response);
						if(return_html.length()>0){
							CTrace.Log("OudieLive - BTS - Client("+client.getNiceName()+") READ->WriteBack");
							client.writeBack(return_html);
						}
						// The 3 s pause gives the asynchronous write thread time to send the reply
						// before the socket is closed.
						if(disconnect){
							SystemClock.sleep(3000);
							client.stopReadWrite();
						}
						//Clear data from C++ memory 
						stream.delete();
						response.delete();
					}else
						p.stop();
				}
	        }
	        
	        // Stops any Pong still running before the client is torn down.
	        if(p!=null && p.isRunning())
	        	p.stop();
	        
	        client.stopReadWrite();
		}
		
		public void setPairResponse(int userConfirmation){
			this.userConfirmation = userConfirmation;
		}
	}
	
	//a background worker which pushes a Pong if the main worker did not have what to send for a while
	public static class Pong implements Runnable{
		/**
		 * The first PONG goes out 5 s after the thread starts. For example, a 12 s RPC gets PONGs
		 * at about 5 s and 10 s.
		 */
		public final int PONG_INTERVAL = 5000; //5sec
		
		private OutputStream os;
		private volatile boolean isRunning = false;
		
		private volatile boolean run;
		
		public Pong(OutputStream os){
			run = true;
			this.os = os;
		}
		
		@Override
		public void run() {
			CTrace.Log("OudieLive - OudieRpc - PONG START");
			// The loop ends on stop(), a failed write or a null stream; clearing isRunning at the
			// end releases the reader's wait loop.
			isRunning = true;
			long lastPongSent = System.currentTimeMillis();
			while(run){
				if((System.currentTimeMillis() - lastPongSent) >= PONG_INTERVAL){
					CTrace.Log("OudieLive - OudieRpc - PONG PUSH");
					boolean write_result = OudieRpc.writeToBT(os, "PONG", null, null);
					if(write_result)
						lastPongSent = System.currentTimeMillis();
					else {
						CTrace.Log("OudieLive - OudieRpc - PONG WriteToBt failed->BREAK");
						break;
					}
				}else {
					if(os!=null){
						SystemClock.sleep(200);
					}else{
						CTrace.Log("OudieLive - OudieRpc - PONG OutputStream is NULL -> break");
						break;
					}
				}
			}
			isRunning = false;
			CTrace.Log("OudieLive - OudieRpc - PONG END");
		}
		
		public synchronized void setRunning(){
			isRunning = true;
		}
		
		public synchronized void stop(){
			run = false;
		}
		
		public synchronized boolean isRunning(){
			return this.isRunning;
		}
	}
	
	/**
	 * Handle the communication with the clients
	 * Another main thread may register itself to the service and get its results there
	 * The service runs disconnected from the MainActivity 
	 *
	 */
	class IncomingServiceHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// REGISTER_MAIN_ACTIVITY saves the reply messenger and starts an upload. For
			// MESSAGE_PAIR_RESPONSE, only the client whose uid equals msg.obj and has no answer
			// yet takes msg.arg1, so only the first answer counts.
			switch (msg.what) {
				case REGISTER_MAIN_ACTIVITY:
					mainMessenger = msg.replyTo;
					
					CTrace.Log("OudieLive - BTS - RegisterMainActivity -> triggerUploadQueue");
					triggerUploadQueue();
					
					break;
				case MESSAGE_START_UPLOAD_QUEUE_MANUAL:
					CTrace.Log("OudieLive - BTS - START_UPLOAD_QUEUE_MANUAL -> triggerUploadQueue");
					triggerUploadQueue();
					break;
				case MESSAGE_PAIR_RESPONSE:
					synchronized(clients){
						for(int i=0; i<clients.size(); i++){
							Client client = clients.get(i);
							if(client.uid.equals(msg.obj) && client.readThread.userConfirmation==ClientRead.USER_SERIAL_NOACTION){
								client.readThread.setPairResponse(msg.arg1);
							}
						}
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Stays -1 until the first connectivity broadcast, so that first event never starts an upload.
	 */
	int previous_network_state = -1;
	
	public class ExtendedBroadcastReceiver extends BroadcastReceiver {

		private boolean isBTTurningOn = false;
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			//NAME PREPARE
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			String deviceName = "NO device info";
			if(device!=null)
				deviceName = device.getName()+"("+device.getAddress()+")";
			
			//DEBUG
			if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)){
				CTrace.Log("OudieLive - BTS - BroadcastReceiver: BT device CONNECTED: "+deviceName);
			}else if(BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)){
				CTrace.Log("OudieLive - BTS - BroadcastReceiver: BT device DISCONNECTED: "+deviceName);
				//find Client with the proper BT device
				synchronized(clients){
					for(int i=0; i< clients.size(); i++){
						Client client = clients.get(i);
						if(client!=null && client.bts!=null){
							String address_client = (client.bts.getRemoteDevice() != null) ? client.bts.getRemoteDevice().getAddress() : "error";
							String address_provided = (device != null) ? (device.getAddress()) : "";
							if(address_client.equals(address_provided)){
								CTrace.Log("OudieLive - BTS - BroadcastReceiver: BT device DISCONNECTED - manual BT socket close ");
								try {
									client.bts.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
								client.bts = null;
								showDeviceDisconnected(client);
							}
						}
					}
				}
			}else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
				final int state 		= intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
			
				switch(state){
					case BluetoothAdapter.STATE_OFF:
						CTrace.Log("OudieLive - BTS - BroadcastReceiver - Bluetooth -> STATE_OFF");
						isBTTurningOn = false;
						// Records whether the server was running, so STATE_ON restarts it only in
						// that case.
						_server_restore = server_started;
						if(server_started){
							stopServer();
						}
						break;
					case BluetoothAdapter.STATE_TURNING_OFF:
						CTrace.Log("OudieLive - BTS - BroadcastReceiver - Bluetooth -> STATE_TURNING_OFF");
						isBTTurningOn = false;
						break;
				    case BluetoothAdapter.STATE_ON:
						CTrace.Log("OudieLive - BTS - BroadcastReceiver - Bluetooth -> STATE_ON");
						isBTTurningOn = false;
						// Starts the server only when it is stopped and a restore is wanted;
						// otherwise it just refreshes the UI. The flag is then set back to true.
						if(!server_started && _server_restore){
							CTrace.Log("OudieLive - BTS - BroadcastReceiver - Bluetooth -> STATE_ON -> start server");
							startServer();
						}else{
							CTrace.Log("OudieLive - BTS - BroadcastReceiver - Bluetooth -> STATE_ON -> update ui");
							sendMessageToMainActivity(BTProxyService.MESSAGE_SERVER_ON_OFF_UPDATE_UI, null, null);
						}
						_server_restore = true;
			            break;
					case BluetoothAdapter.STATE_TURNING_ON:
						CTrace.Log("OudieLive - BTS - BroadcastReceiver - Bluetooth -> STATE_TURNING_ON");
						isBTTurningOn = true;
						break;
			    	default:
			    		break;
				}
			}else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
				// Stores the current connection type for the cloud layer before comparing it with
				// the previous one.
				int networkType = Functions.checkNet(context);
				CWebState.SetCurrentConnection(networkType);
				CTrace.Log("OudieLive - BTS - SetCurrentConnection to "+networkType+" (0=NONE; 1=DATA; 2=WIFI)");
				// For example, a change from WIFI to DATA starts an upload, while a change to NONE
				// or an unchanged type does not.
				if(previous_network_state!=-1 && previous_network_state!=networkType && networkType!=cloudConstants.CONNECTIONTYPE_NONE){
					//trigger the upload when we have changed the networkType
					CTrace.Log("OudieLive - BTS - SetCurrentConnection -> triggerUploadQueue");
					triggerUploadQueue();
				}
				previous_network_state = networkType;
			}else if(Intent.ACTION_BATTERY_CHANGED.equals(action)){
				// Acts only while the server runs and the device is neither charging nor full. The
				// activity is asked to stop first. If that message cannot be delivered, the
				// service stops the server and itself, with _server_restore false so a later
				// STATE_ON does not restart it.
				final int minBatteryLevel = SettingsActivity.readSettingInt(getApplicationContext(), "ol_battery_level_10");
				int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int isCharging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
				isCharging = ((isCharging == BatteryManager.BATTERY_STATUS_CHARGING) || (isCharging == BatteryManager.BATTERY_STATUS_FULL)) ? 1 : 0;
				if((currentLevel < minBatteryLevel) && (isCharging == 0) && server_started){
					CTrace.Log("OudieLive - BTS - BroadcastReceiver -> Batery is under TEST% ->STOP SERVER");
					boolean result = sendMessageToMainActivity(BTProxyService.MESSAGE_STOP_SERVICE_BATTERY_TO_LOW, null, null);
					if(!result){
						CTrace.Log("OudieLive - BTS - BroadcastReceiver ->STOP SERVER - from SERVICE");
						_server_restore = false;
						stopServer();
						BTProxyService.this.stopSelf();
					}
				}
			}
		}
		
		/**
		 * Reports whether the last state broadcast was STATE_TURNING_ON.
		 */
		public synchronized boolean isBluetoothTurningOn(){
			return this.isBTTurningOn ;
		}
	}
	
	/**
	 * At most one queue task runs at a time. A new task is created only when there is none or the
	 * previous one has finished, so repeated triggers while one is running are only logged.
	 */
	private void triggerUploadQueue() {
		synchronized(this){
			if (upload_queue != null && upload_queue.isRunning()) {
				CTrace.Log("OudieLive - BTS - triggerUploadQueue Already running");
			} else {
				CTrace.Log("OudieLive - BTS - triggerUploadQueue Start");
				upload_queue = new ExtendedFlightUploadQueue(COudieRpc.GetUploadQueuePath());
				upload_queue.execute();
			}
		}
	}

	/**
	 * Static, so the running check in triggerUploadQueue covers every caller.
	 */
	private static ExtendedFlightUploadQueue upload_queue;
	
	/**
	 * Forwards transfer progress to the activity as bundles under the KEY_ constants. startTime
	 * comes from the base class.
	 */
	class BTExtendedProgressCallBack extends BTProgressCallBack{
		
		public static final String KEY_PROGRESS_CLIENTUID = "client_uid";
		public static final String KEY_PROGRESS_SIZE = "progress_size";
		public static final String KEY_PROGRESS_COUNT = "progress_count";
		public static final String KEY_PROGRESS_ISRECEIVING = "progress_direction";
		public static final String KEY_PROGRESS_STARTTIME = "progress_start_time";
		
		/**
		 * Sent by the read and write threads after each transfer; being negative, it always passes
		 * the size filter.
		 */
		public static final int END_PROGRESS = -2;
		
		String client_uid;
		boolean receiving;
		
		public BTExtendedProgressCallBack(String client_uid, boolean direction){
			super();
			this.client_uid = client_uid;
			this.receiving = direction;
		}
			
		private void updateUI(long count, long size, boolean direction){
			Bundle bundle = new Bundle();
			bundle.putString(KEY_PROGRESS_CLIENTUID, client_uid);
			bundle.putLong(KEY_PROGRESS_SIZE, size);
			bundle.putLong(KEY_PROGRESS_COUNT, count);
			bundle.putBoolean(KEY_PROGRESS_ISRECEIVING, direction);
			bundle.putLong(KEY_PROGRESS_STARTTIME, startTime);
			sendMessageToMainActivity(BTProxyService.MESSAGE_SHOW_BT_READ_PROGRESS, null, bundle);
		}
		
		@Override
		public boolean TransferProgress(long count, long size) {
			// Sends an update only while the activity is visible and the size is over 10000 or
			// negative. For example, a 5000-byte read reports only its END_PROGRESS call. The
			// method always returns false.
			if(MainActivity.activityVisible && (size>10000 || size<0)){
				updateUI(count, size, receiving);
			}
			return false;			
		}
	}
	
	//Utility functions to notify the main activity about stuff going on here
	private boolean sendMessageToMainActivity(int what, Object obj, Bundle bundle){
		// Returns false when no activity has registered (the NullPointerException is caught) or
		// when the send fails. The battery branch uses false to stop the service on its own.
		try{
			Message message = Message.obtain(null, what, obj);
			if(bundle!=null){
				message.setData(bundle);
			}
			mainMessenger.send(message);
		} catch (RemoteException ex) {
			CTrace.Log("OudieLive - BTS - sendMessageToMainActivity IOException:\n"+ex.getMessage());
			return false;
		} catch (NullPointerException ex) {
			CTrace.Log("OudieLive - BTS - sendMessageToMainActivity mainMessenger=NULL");
			return false;
		}
		return true;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		CTrace.Log("OudieLive - BTS - onBind");
		// Clients bind to send REGISTER_MAIN_ACTIVITY and the other incoming codes to the handler.
		return messenger.getBinder();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		CTrace.Log("OudieLive - BTS - onUnBind");
		return super.onUnbind(intent);
	}
	
	@Override
    public void onDestroy() {
		CTrace.Log("OudieLive - BTS - onDestroy");
        // Cancel the persistent notifications.
        notification_handler.cancelUploadNotification();
    	super.onDestroy();
    	
    	// stopServer runs before service_started is cleared; clearing it afterwards cancels the
    	// restart timer that stopServer arms.
    	stopServer();

		unregisterReceiver(mBroadcastReceiver);
		mBroadcastReceiver = null;
		service_started = false;
		
		stopForeground(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String intentTxt = "NULL";
		if(intent!=null) intentTxt = "OK";
		CTrace.Log("OudieLive - BTS - OnStartCommand Intent="+intentTxt+" FLAGS="+flags+" startID="+startId);
		// A null intent marks a system restart of the sticky service. Folders and the connection
		// type are restored before the server starts.
		if(intent==null && !server_started){
			//RESTART MAIN VARIABLES AFTER RESTART
			MainActivity.setFolders(getApplicationContext());
			CTrace.Log("OudieLive - BTS - OnStartCommand START SERVER AFTER SERVICE RESUME-------");
			CTrace.Log("FOLDERS SET BTProxyService ----------------------------------------------");
			int netType = Functions.checkNet(getApplicationContext());
			CWebState.SetCurrentConnection(netType);
		}
		// Runs on every start command, so each call replaces the listener thread.
		startServer();
	    // START_STICKY asks the system to recreate the service after it is killed, calling this
	    // method again with a null intent.
	    return Service.START_STICKY;
	}
	
	/**
	 * Set in onCreate and shared by the queue task callbacks and onDestroy.
	 */
	private static FlightUploadNotification notification_handler;
	
	/**
	 * A AsyncTask that uploads all flights
	 */
	private class ExtendedFlightUploadQueue extends FlightUploadQueue{

		ExtendedFlightUploadQueue(String queuePath){
			// The connection bitmask is read once, when the task is built.
			super(BTProxyService.this.getApplicationContext(), queuePath, getInternetSetting(BTProxyService.this.getApplicationContext()));
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) {

			int percentage = progress[0];

			// A negative value starts a new file notification using currentFileName; any other
			// value updates the percentage.
			if (percentage < 0)
				notification_handler.startUploadNotification(currentFileName);
			else 
				notification_handler.updateUploadNotification(percentage);  
			
			CTrace.Log("OudieLive - BTProxyService - ExtendedUploadQueueTask onProgressUpdate " + currentFileName + " " + percentage);
			super.onProgressUpdate(progress);
		}

		@Override
		protected void onPostExecute(ArrayList<FlightUploadResult> result) {
			// If we're still running, clear up progress notifications
			
			super.onPostExecute(result);
			
			notification_handler.cancelUploadNotification();
			
			// Each result gets a finish notification, with success taken from the upload result
			// matching its destination. The whole list is then sent to the activity.
			if(result.size()<=0){
				CTrace.Log("OudieLive - BTProxyService - ExtendedUploadQueueTask RESULT NO FLIGHT UPLOAD RESULTS");
			}
			//DISPLAY A NOTIFICATION FOR EACH RESULT
			for(int i=0; i<result.size(); i++){
				FlightUploadResult item = result.get(i);
				CTrace.Log("OudieLive - BTProxyService - ExtendedUploadQueueTask RESULT "+i+" : "+item.toDebugString());
				
				Intent notifyIntent = new Intent(getApplicationContext(), MainActivity.class);

				CJRpcUploadResult fuResult = FlightUploadQueue.findUploadResult(item.uqd.getDestination(), item.uploadResults);
				// No matching upload result counts as a failure.
				boolean uploadSuccess = (fuResult != null) ? fuResult.getResult() : false;
				
				notification_handler.startFinishNotification(uploadSuccess, item.fileName, notifyIntent);
				
			}
			sendMessageToMainActivity(BTProxyService.MESSAGE_FLIGHT_FINISHED_UPLOADING, result, null);
		}
	}
}
