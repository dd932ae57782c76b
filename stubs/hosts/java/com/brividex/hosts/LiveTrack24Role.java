// Stand-in for the LiveTrack24 server (t2.livetrack24.com): the account login of the live-tracking client, for the users its caller loads.
package com.brividex.hosts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers POST /api/v2/op/login (form: username, pass, appVersion, deviceModel, deviceId) with the
 * JSON the native CLiveTrack24 reads: {"code":0,"userID":id,"message":...} for a loaded user and
 * its password, else code 11 (username or password missing), 20 (unknown user) or 22 (wrong
 * password). Each login it granted is kept, with what the client said of itself.
 */
public final class LiveTrack24Role implements WebRole {
	public static final String HOST = "t2.livetrack24.com";

	/** A granted login: the user and the client that logged in. */
	public static final class Login {
		public final String username, appVersion, deviceModel, deviceId;
		public final long userId;

		Login(String username, long userId, Map<String, String> form) {
			this.username = username;
			this.userId = userId;
			this.appVersion = form.getOrDefault("appVersion", "");
			this.deviceModel = form.getOrDefault("deviceModel", "");
			this.deviceId = form.getOrDefault("deviceId", "");
		}
	}

	private static final class User {
		final long id;
		final String password;

		User(long id, String password) {
			this.id = id;
			this.password = password;
		}
	}

	private final Map<String, User> users = new ConcurrentHashMap<>();
	private final List<Login> logins = new ArrayList<>();
	private final AtomicLong nextId = new AtomicLong(1000);

	@Override
	public Collection<String> hosts() {
		return List.of(HOST);
	}

	/** Loads an account (user names are case-insensitive, as on the site); returns its user id. */
	public long addUser(String username, String password) {
		User u = new User(nextId.incrementAndGet(), password);
		users.put(username.toLowerCase(java.util.Locale.ROOT), u);
		return u.id;
	}

	/** The logins granted since the last reset, oldest first. */
	public List<Login> logins() {
		synchronized (logins) {
			return new ArrayList<>(logins);
		}
	}

	@Override
	public void reset() {
		users.clear();
		synchronized (logins) {
			logins.clear();
		}
	}

	@Override
	public WebHost.Reply handle(WebHost.Request request) {
		if (!request.path.equals("/api/v2/op/login"))
			return null;
		if (!request.method.equals("POST"))
			return WebHost.Reply.text(405, "text/plain; charset=utf-8", "POST only");
		Map<String, String> form = request.formParams();
		String name = form.getOrDefault("username", "");
		String pass = form.getOrDefault("pass", "");
		if (name.isEmpty() || pass.isEmpty())
			return error(11, "username and password are required");
		User u = users.get(name.toLowerCase(java.util.Locale.ROOT));
		if (u == null)
			return error(20, "unknown username");
		if (!u.password.equals(pass))
			return error(22, "wrong password");
		synchronized (logins) {
			logins.add(new Login(name, u.id, form));
		}
		return WebHost.Reply.json(200, "{\"code\":0,\"userID\":" + u.id + ",\"message\":\"OK\"}");
	}

	private static WebHost.Reply error(int code, String message) {
		return WebHost.Reply.json(200, "{\"code\":" + code + ",\"message\":\"" + message + "\"}");
	}
}
