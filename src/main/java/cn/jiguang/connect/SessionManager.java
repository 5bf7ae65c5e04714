package cn.jiguang.connect;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.task.crypto.AesUtils;
import cn.jiguang.awake.ConnectHelper;
import cn.jiguang.awake.RegistrationHelper;
import cn.jiguang.awake.SdkStatusManager;
import cn.jiguang.core.service.ServiceMonitor;
import cn.jiguang.core.utils.TaskExecutor;
import cn.jiguang.data.report.DataReporter;
import cn.jiguang.log.Logger;
import cn.jiguang.service.Protocol;
import cn.jiguang.device.PushDeviceHelper;
import cn.jiguang.device.StringUtils;

import java.lang.ref.WeakReference;

public final class SessionManager {
	private static SessionManager instance;
	private static Object lock = new Object();
	private boolean initialized = false;
	private int loginCode;
	private int registerCode;
	Context context;
	SessionHandler handler;
	ConnectionThread connection;


	private HandlerThread handlerThread;
	static boolean connected = false;
	int reconnectCount = 0;
	int failCount = 0;
	long lastActiveTime;
	private WeakReference<Service> serviceRef;

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new SessionManager();
			}
		}

		return instance;
	}

	final void onConnected(long connectionId) {
		Logger.dd(strings[0], strings[30] + connectionId);
		connected = true;
		this.reconnectCount = 0;
		this.failCount = 0;
		ConnectHelper.setTriggerType(this.context.getApplicationContext(), TriggerType.a);
		this.handler.sendEmptyMessageDelayed(1005, 15000L);
		ManagerHub.getInstance().onConnected();
		this.handler.sendEmptyMessageDelayed(1032, 2000L);
		DataReporter.report(this.context);
		RegistrationHelper.notifyState(this.context, connectionId, 1);
	}

	final void onLoginFailed(long connectionId, int code) {
		Logger.dd(strings[0], strings[47] + connectionId + strings[46] + code);
	}

	final void sendHeartbeat(boolean force) {
		if (force || System.currentTimeMillis() - this.lastActiveTime >= 30000L) {
			Logger.dd(strings[0], strings[40]);
			this.handler.removeMessages(1005);
			if (ConnectionThread.closing.get() || !connected) {
				Logger.v(strings[0], strings[43]);
				return;
			}
			long uid = ConnectControl.getUid();
			int sid = ConnectControl.getSid();
			long rid = ConnectControl.getRequestId();
			short sequence = (short) ConnectControl.nextSequence();
			Logger.d(strings[0], strings[39] + rid + strings[38] + sequence);
			OutputDataUtil util = new OutputDataUtil(20480);
			// the first two bytes hold the packet length, patched in once the body is written
			util.writeU16(0);
			util.writeU8(4);
			util.writeU8(2);
			util.writeU64(rid);
			util.writeU32(sid);
			util.writeU64(uid);
			util.writeU8(sequence);
			util.writeU16At(util.current(), 0);
			byte[] packet = AesUtils.packData(util.toByteArray(), 1);
			if (packet == null) {
				Logger.ww(strings[0], strings[41]);
			} else {
				Protocol.SendData(ConnectionThread.connHandle.get(), packet, 3);
			}
			if (!this.handler.hasMessages(1022)) {
				this.handler.sendEmptyMessageDelayed(1022, 10000L);
			}
			return;
		}
		Logger.v(strings[0], strings[42]);
	}

	public static void postEvent(String event, Object object) {
		ManagerHub.getInstance().dispatchEvent(event, object);
	}

	public static void sendBytes(byte[] bytes, String authCode, int version) {
		ManagerHub.getInstance().sendData(bytes, authCode, version);
	}

	final void onConnectionLost(long connectionId) {
		Logger.dd(strings[0], strings[45] + connectionId);
		connected = false;
		ManagerHub.getInstance().onDisconnected();
		if (ConnectionThread.connHandle.get() == 0L && ConnectControl.isStopped(this.context)) {
			Logger.d(strings[0], strings[44]);
			return;
		}
		RegistrationHelper.notifyState(this.context, connectionId, -1);
		this.failCount = 0;
		ConnectHelper.setTriggerType(this.context.getApplicationContext(), TriggerType.b);
		if (this.connection != null) {
			this.connection.stop();
		}
		if (PushDeviceHelper.isNetworkConnected(this.context.getApplicationContext())) {
			scheduleReconnect();
		}
		this.reconnectCount++;
	}

	final void onHeartbeatTimeout() {
		if (SdkStatusManager.getInstance().hasJMessageOrJPush()) {
			this.failCount++;
			Logger.dd(strings[0], strings[33] + this.failCount);
			Logger.vv(strings[0], strings[35]);
			if (!isReconnecting()) {
				if (!connected || hasExceededFailures()) {
					if (this.connection != null) {
						this.connection.stop();
					}
					scheduleReconnect();
					return;
				}
				Logger.dd(strings[0], strings[34]);
				this.handler.sendEmptyMessageDelayed(1005, 5000L);
				return;
			}
			Logger.dd(strings[0], strings[31]);
			this.handler.sendEmptyMessageDelayed(1005, 10000L);
			return;
		}
		Logger.v(strings[0], strings[32]);
	}

	final void onHeartbeatResponse(long connectionId) {
		Logger.dd(strings[0], strings[37] + connectionId);
		if (connectionId != ConnectionThread.connHandle.get()) {
			Logger.d(strings[0], strings[36]);
			return;
		}
		if (this.handler.hasMessages(1022)) {
			this.handler.removeMessages(1022);
		}
		this.lastActiveTime = System.currentTimeMillis();
		this.failCount = 0;
		RegistrationHelper.notifyState(this.context, connectionId, 19);
	}

	public static boolean isConnected() {
		return connected;
	}

	public static long getConnectionId() {
		return ConnectionThread.connHandle.get();
	}

	final boolean hasExceededFailures() {
		return this.failCount > 1;
	}

	static boolean isReconnecting() {
		return ConnectionThread.connHandle.get() != 0 && !connected;
	}

	final void scheduleReconnect() {
		Logger.dd(strings[0], strings[7] + reconnectCount);
		if ((PushDeviceHelper.isNetworkConnected(context.getApplicationContext())) && (!ConnectHelper.isBackgroundMode())) {
			android.net.NetworkInfo activeNetwork = PushDeviceHelper.getActiveNetworkInfo(context.getApplicationContext());
			int networkType = activeNetwork == null ? -1 : activeNetwork.getType();
			// exponential backoff, capped at half the heartbeat interval
			int delay = (int) ((3.0d * Math.pow(2.0d, reconnectCount)) * 1000.0d);

			int maxRetryDelay = ConnectControl.getHeartbeatInterval();
			if (delay > (maxRetryDelay * 1000) / 2) {
				delay = (maxRetryDelay * 1000) / 2;
			}
			if ((reconnectCount < 5) || (networkType == 1)) {
				if (handler.hasMessages(1011)) {
					Logger.d(strings[0], strings[8]);
				} else {
					Logger.dd(strings[0], strings[5] + delay);
					handler.sendEmptyMessageDelayed(1011, delay);
				}
			} else {
				Logger.d(strings[0], strings[4]);
			}
		} else {
			Logger.dd(strings[0], strings[6]);
		}
	}

	public final void setLoginCode(int loginCode) {
		this.loginCode = loginCode;
	}

	public final void setRegisterCode(int registerCode) {
		this.registerCode = registerCode;
	}

	public final void init(Context context) {
		if (initialized) {
			return;
		}
		if (context != null) {
			Logger.d(strings[0], strings[23]);
			this.context = context.getApplicationContext();
		} else {
			Logger.d(strings[0], strings[21]);
			return;
		}
		if (!ConnectControl.isStopped(context)) {
			PushDeviceHelper.startPushIfReady(this.context);
		}
		try {
			if ((handlerThread == null) || (!handlerThread.isAlive())) {
				handlerThread = new HandlerThread(strings[22]);
				handlerThread.start();
			}
			Looper myLooper = handlerThread.getLooper();
			if (myLooper == null) {
				myLooper = Looper.getMainLooper();
			}
			handler = new SessionHandler(this, myLooper);
		} catch (Exception e) {
			handler = new SessionHandler(this, Looper.getMainLooper());
		}
		ServiceMonitor.getInstance().init(this.context);
		ManagerHub.getInstance().init(this.context, handler);
		initialized = true;
	}

	public final void setService(Service service) {
		if (service == null) {
			return;
		}
		this.serviceRef = new WeakReference<>(service);
		ServiceKeepAlive.setEnabled(service.getApplicationContext(), true);
	}

	public final void handleConnectRequest(Bundle bundle) {
		if (!ConnectControl.isStopped(context)) {
			PushDeviceHelper.acquireWakeLock(context);
			String action = bundle.getString(strings[16]);
			if (!StringUtils.isEmpty(action)) {
				if (action.equals(TriggerType.a.name())) {
					Logger.d(strings[0], strings[17]);

					if (ConnectionThread.connHandle.get() == 0L) {
						tryConnect();
					} else {
						handler.sendEmptyMessage(1006);
					}
				} else if (action.equals(TriggerType.b.name())) {
					Logger.d(strings[0], strings[13]);

				} else {
					Logger.d(strings[0], strings[14]);
				}
			} else {
				Logger.d(strings[0], strings[15]);
			}
			PushDeviceHelper.releaseWakeLock();
		} else {
			Logger.w(strings[0], strings[18]);
		}
	}

	public final void handleResponse(JResponse response, long connHandle) {
		int command = response.getCommand();
		switch (command) {
			case 2:
				Logger.d(strings[0], strings[49]);
				ConnectHelper.sendWithData(Message.obtain(handler, 7303), connHandle);
				break;

			case 10:
				Logger.d(strings[0], strings[48]);

				response.getHead().setRid(Long.valueOf(-1L));
				break;

			default:
				Logger.w(strings[0],
						strings[50] + command);
		}
	}

	public final void handleEvent(String action, Bundle extras) {
		ConnectControl.setStopped(this.context, false);

		RegistrationHelper.dispatch(this.context, action, ConnectionThread.connHandle.get(), extras, this.handler);

		if (ConnectionThread.connHandle.get() == 0L) {
			connect();
			return;
		}
		Logger.d(strings[0], strings[24]);
	}

	public final void handleRemoteEvent(String action, Bundle extras, String processName) {
		RegistrationHelper.dispatch(this.context, action, ConnectionThread.connHandle.get(), extras, this.handler);
		SdkStatusManager.getInstance();
		if (SdkStatusManager.isSdkRegistered()) {
			ServiceKeepAlive.setEnabled(this.context, false);
			try {
				ConnectControl.setStopped(this.context, true);

				Logger.d(strings[0], strings[10] + processName);

				if (StringUtils.isEmpty(processName)) {
					Logger.e(strings[0], String.format(strings[9], processName));

				}

			} catch (Exception ignored) {
				return;
			} finally {

				if ((this.serviceRef != null) && (this.serviceRef.get() != null)) {
					Logger.d(strings[0], strings[12]);
					this.serviceRef.get().stopSelf();
				}
				teardown();
			}

		} else {
			Logger.d(strings[0], strings[11]);
		}
	}

	public final Handler getHandler() {
		return this.handler;
	}

	public final void handleKeepAlive(Bundle extras) {
		if (!ConnectControl.isStopped(this.context)) {
			PushDeviceHelper.acquireWakeLock(this.context);

			if (ConnectionThread.connHandle.get() == 0) {
				tryConnect();
			} else {
				int delay = extras.getInt(strings[20], 0);
				String trigger = extras.getString(strings[19]);
				if (StringUtils.isEmpty(trigger)) {
					this.handler.sendEmptyMessage(1005);
				} else {
					if (delay != 0) {
						this.handler.removeMessages(1005);
						this.handler.removeMessages(1004);
						this.handler.sendEmptyMessageDelayed(1004, delay);
					} else {
						this.handler.removeMessages(1005);
						if (!this.handler.hasMessages(1004)) {
							this.handler.sendEmptyMessage(1005);
						}
					}
				}
			}
			PushDeviceHelper.releaseWakeLock();
		} else {
			Logger.dd(strings[0], strings[18]);
		}
	}

	public final void teardown() {
		Logger.d(strings[0], strings[25]);
		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
		}

		connected = false;

		this.reconnectCount = 0;

		this.failCount = 0;
		ConnectHelper.setTriggerType(this.context, TriggerType.b);
		if (this.connection != null) {
			this.connection.stop();
		}
		TaskExecutor.getInstance().destroy();
	}

	public final void tryConnect() {
		Logger.vv(strings[0], strings[2]);

		if (!isReconnecting()) {
			if ((!connected) || (hasExceededFailures())) {
				this.handler.removeMessages(1011);
				this.handler.removeMessages(1005);

				connect();
			} else {

				Logger.dd(strings[0], strings[3]);
			}
		} else {

			Logger.dd(strings[0], strings[1]);
		}
	}

	public final synchronized void connect() {
		Logger.dd(strings[0], strings[27] + android.os.Process.myPid());
		if (!PushDeviceHelper.isNetworkConnected(this.context.getApplicationContext())) {
			Logger.ii(strings[0], strings[26]);
			return;
		}
		if (!ConnectControl.isStopped(this.context)) {
			if (this.loginCode == 102) {
				Logger.ww(strings[0], strings[29]);
				return;
			}

			if (this.connection != null) {
				Logger.dd(strings[0], strings[28] + this.connection.isRunning());
				if (this.connection.isRunning()) {
					return;
				}
			}

			if (this.connection != null) {
				this.connection.stop();
				this.connection = null;
			}

			this.connection = new ConnectionThread(this.context.getApplicationContext(), this.handler);
			this.connection.start();
			return;
		}
		Logger.dd(strings[0], strings[18]);
	}

	public final void destroy() {
		if ((this.serviceRef != null) && (this.serviceRef.get() != null)) {
			Logger.d(strings[0], strings[12]);
			this.serviceRef.get().stopSelf();
		}
		PushDeviceHelper.unregisterPushReceiver(this.context);
		ServiceMonitor.getInstance();
		ServiceMonitor.release();

		teardown();
	}


	static final String[] strings;

	// decodes the obfuscated string table
	static {
		String[] table = new String[51];
		int slot = 0;
		String encoded = "";
		int state = -1;

		decoding:
		while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int index = 0;
			while (index < length) {
				char key;
				switch (index % 5) {
					case 0:
					case 1:
						key = '\u000e';
						break;
					case 2:
						key = 'v';
						break;
					case 3:
						key = 'P';
						break;
					default:
						key = 'H';
				}

				chars[index] = (char) (chars[index] ^ key);
				index++;
			}
			String decoded = new String(chars).intern();
			switch (state) {
				case 0:
					table[slot] = decoded;
					encoded = "";
					state = 1;
					slot = 2;
					continue;
				case 1:
					table[slot] = decoded;
					encoded = "";
					state = 2;
					slot = 3;
					continue;
				case 2:
					table[slot] = decoded;
					encoded = "";
					state = 3;
					slot = 4;
					continue;
				case 3:
					table[slot] = decoded;
					encoded = "";
					state = 4;
					slot = 5;
					continue;
				case 4:
					table[slot] = decoded;
					encoded = "";
					state = 5;
					slot = 6;
					continue;
				case 5:
					table[slot] = decoded;
					encoded = "";
					state = 6;
					slot = 7;
					continue;
				case 6:
					table[slot] = decoded;
					encoded = "";
					state = 7;
					slot = 8;
					continue;
				case 7:
					table[slot] = decoded;
					encoded = "";
					state = 8;
					slot = 9;
					continue;
				case 8:
					table[slot] = decoded;
					encoded = "";
					state = 9;
					slot = 10;
					continue;
				case 9:
					table[slot] = decoded;
					encoded = "";
					state = 10;
					slot = 11;
					continue;
				case 10:
					table[slot] = decoded;
					encoded = "";
					state = 11;
					slot = 12;
					continue;
				case 11:
					table[slot] = decoded;
					encoded = "";
					state = 12;
					slot = 13;
					continue;
				case 12:
					table[slot] = decoded;
					encoded = "";
					state = 13;
					slot = 14;
					continue;
				case 13:
					table[slot] = decoded;
					encoded = "";
					state = 14;
					slot = 15;
					continue;
				case 14:
					table[slot] = decoded;
					encoded = "";
					state = 15;
					slot = 16;
					continue;
				case 15:
					table[slot] = decoded;
					encoded = "";
					state = 16;
					slot = 17;
					continue;
				case 16:
					table[slot] = decoded;
					encoded = "";
					state = 17;
					slot = 18;
					continue;
				case 17:
					table[slot] = decoded;
					encoded = "";
					state = 18;
					slot = 19;
					continue;
				case 18:
					table[slot] = decoded;
					encoded = "";
					state = 19;
					slot = 20;
					continue;
				case 19:
					table[slot] = decoded;
					encoded = "";
					state = 20;
					slot = 21;
					continue;
				case 20:
					table[slot] = decoded;
					encoded = "";
					state = 21;
					slot = 22;
					continue;
				case 21:
					table[slot] = decoded;
					encoded = "";
					state = 22;
					slot = 23;
					continue;
				case 22:
					table[slot] = decoded;
					encoded = "";
					state = 23;
					slot = 24;
					continue;
				case 23:
					table[slot] = decoded;
					encoded = "";
					state = 24;
					slot = 25;
					continue;
				case 24:
					table[slot] = decoded;
					encoded = "";
					state = 25;
					slot = 26;
					continue;
				case 25:
					table[slot] = decoded;
					encoded = "";
					state = 26;
					slot = 27;
					continue;
				case 26:
					table[slot] = decoded;
					encoded = "";
					state = 27;
					slot = 28;
					continue;
				case 27:
					table[slot] = decoded;
					encoded = "";
					state = 28;
					slot = 29;
					continue;
				case 28:
					table[slot] = decoded;
					encoded = "";
					state = 29;
					slot = 30;
					continue;
				case 29:
					table[slot] = decoded;
					encoded = "";
					state = 30;
					slot = 31;
					continue;
				case 30:
					table[slot] = decoded;
					encoded = "";
					state = 31;
					slot = 32;
					continue;
				case 31:
					table[slot] = decoded;
					encoded = "";
					state = 32;
					slot = 33;
					continue;
				case 32:
					table[slot] = decoded;
					encoded = "";
					state = 33;
					slot = 34;
					continue;
				case 33:
					table[slot] = decoded;
					encoded = "";
					state = 34;
					slot = 35;
					continue;
				case 34:
					table[slot] = decoded;
					encoded = "";
					state = 35;
					slot = 36;
					continue;
				case 35:
					table[slot] = decoded;
					encoded = "";
					state = 36;
					slot = 37;
					continue;
				case 36:
					table[slot] = decoded;
					encoded = "";
					state = 37;
					slot = 38;
					continue;
				case 37:
					table[slot] = decoded;
					encoded = "";
					state = 38;
					slot = 39;
					continue;
				case 38:
					table[slot] = decoded;
					encoded = "";
					state = 39;
					slot = 40;
					continue;
				case 39:
					table[slot] = decoded;
					encoded = "";
					state = 40;
					slot = 41;
					continue;
				case 40:
					table[slot] = decoded;
					encoded = "";
					state = 41;
					slot = 42;
					continue;
				case 41:
					table[slot] = decoded;
					encoded = "";
					state = 42;
					slot = 43;
					continue;
				case 42:
					table[slot] = decoded;
					encoded = "";
					state = 43;
					slot = 44;
					continue;
				case 43:
					table[slot] = decoded;
					encoded = "";
					state = 44;
					slot = 45;
					continue;
				case 44:
					table[slot] = decoded;
					encoded = "";
					state = 45;
					slot = 46;
					continue;
				case 45:
					table[slot] = decoded;
					encoded = "";
					state = 46;
					slot = 47;
					continue;
				case 46:
					table[slot] = decoded;
					encoded = "";
					state = 47;
					slot = 48;
					continue;
				case 47:
					table[slot] = decoded;
					encoded = "";
					state = 48;
					slot = 49;
					continue;
				case 48:
					table[slot] = decoded;
					encoded = "";
					state = 49;
					slot = 50;
					continue;
				case 49:
					table[slot] = decoded;
					break decoding;
				default:
					table[slot] = decoded;
					encoded = "";
					state = 0;
					slot = 1;
					continue;
			}
		}
		strings = table;
	}
}
