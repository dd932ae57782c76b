// Stand-in for the flight cloud's REST API (api.flightcloud.example and its dev twin): the accounts and share configs its caller loads, password login with bearer tokens, "me", and the assets, file details, flight files and flight photos the app sends, which it keeps (API as CCloud.h describes it).
package com.brividex.hosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public final class CloudRole implements WebRole {

	public static final class Account {
		public final long id;
		public final String email, password, firstName, lastName;

		Account(long id, String email, String password, String firstName, String lastName) {
			this.id = id;
			this.email = email;
			this.password = password;
			this.firstName = firstName;
			this.lastName = lastName;
		}
	}

	public static final class Asset {
		public final long id, owner;
		public final String name, type, tags;

		Asset(long id, long owner, String name, String type, String tags) {
			this.id = id;
			this.owner = owner;
			this.name = name;
			this.type = type;
			this.tags = tags;
		}
	}

	/** A file detail and, once uploaded, its content (uncompressed). */
	public static final class FileDetail {
		public final long id, asset;
		public final JSONObject json;
		public volatile byte[] content;
		public volatile String fileName;

		FileDetail(long id, long asset, JSONObject json) {
			this.id = id;
			this.asset = asset;
			this.json = json;
		}
	}

	/** A photo sent for a flight's file detail. */
	public static final class Image {
		public final long fileId;
		public final String time, name;
		public final byte[] data;

		Image(long fileId, String time, String name, byte[] data) {
			this.fileId = fileId;
			this.time = time;
			this.name = name;
			this.data = data;
		}
	}

	private long nextId = 1000;
	private final Map<String, Account> accounts = new LinkedHashMap<>();  // by e-mail, lower case
	private final Map<String, Long> tokens = new LinkedHashMap<>();
	private final Map<Long, Asset> assets = new LinkedHashMap<>();
	private final Map<Long, FileDetail> files = new LinkedHashMap<>();
	private final List<Image> images = new ArrayList<>();
	private final Map<Long, JSONObject> shareConfigs = new LinkedHashMap<>();  // by config id
	private final Map<Long, Long> shareConfigOwner = new LinkedHashMap<>();

	@Override
	public Collection<String> hosts() {
		return Arrays.asList("api.flightcloud.example", "devapi.flightcloud.example");
	}

	@Override
	public synchronized void reset() {
		accounts.clear();
		tokens.clear();
		assets.clear();
		files.clear();
		images.clear();
		shareConfigs.clear();
		shareConfigOwner.clear();
	}

	// ---- what the caller loads and reads

	/** Adds an account; returns it (its id is new). */
	public synchronized Account addAccount(String email, String password, String firstName, String lastName) {
		Account a = new Account(++nextId, email, password, firstName, lastName);
		accounts.put(email.toLowerCase(), a);
		return a;
	}

	/**
	 * Adds a share config to an account: plugin id, display name, stored credentials, versions and
	 * remembered form values. Returns its id.
	 */
	public synchronized long addShareConfig(Account owner, String plugin, String name, String username, String password,
			long version, long versionApi, Map<String, String> data) {
		long id = ++nextId;
		JSONObject c = new JSONObject();
		try {
			c.put("id", id).put("plugin", plugin).put("name", name).put("username", username).put("password", password)
					.put("config", "").put("version", version).put("version_api", versionApi)
					.put("data", new JSONObject(data == null ? new LinkedHashMap<String, String>() : data));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		shareConfigs.put(id, c);
		shareConfigOwner.put(id, owner.id);
		return id;
	}

	/** A share config as the cloud keeps it now (a copy), or null. */
	public synchronized JSONObject shareConfig(long id) {
		JSONObject c = shareConfigs.get(id);
		try {
			return c == null ? null : new JSONObject(c.toString());
		} catch (JSONException e) {
			return null;
		}
	}

	public synchronized List<Asset> assets() {
		return new ArrayList<>(assets.values());
	}

	public synchronized List<FileDetail> files() {
		return new ArrayList<>(files.values());
	}

	public synchronized List<Image> images() {
		return new ArrayList<>(images);
	}

	/** Whether a session (token) is open for the account. */
	public synchronized boolean loggedIn(Account a) {
		return tokens.containsValue(a.id);
	}

	// ---- serving

	@Override
	public synchronized WebHost.Reply handle(WebHost.Request r) {
		try {
			String path = r.path;
			if (path.equals("/oauth/token") && r.method.equals("POST"))
				return token(r);
			Account me = authorised(r);
			if (me == null)
				return error(401, "invalid_token", "no valid bearer token");
			String[] p = path.substring(1).split("/");
			if (path.equals("/me") && r.method.equals("GET"))
				return WebHost.Reply.json(200, accountJson(me).toString());
			if (path.equals("/assets") && r.method.equals("POST"))
				return createAsset(me, new JSONObject(r.bodyText()));
			if (p.length == 2 && p[0].equals("assets") && r.method.equals("GET")) {
				Asset a = assets.get(parseId(p[1]));
				return a == null || a.owner != me.id ? error(404, "not_found", "no such asset") : WebHost.Reply.json(200, assetJson(a).toString());
			}
			if (p.length == 3 && p[0].equals("assets") && p[2].equals("files") && r.method.equals("POST"))
				return createFile(me, parseId(p[1]), new JSONObject(r.bodyText()));
			if (p.length == 3 && p[0].equals("files") && p[2].equals("content") && r.method.equals("PUT"))
				return upload(me, parseId(p[1]), r);
			if (p.length == 4 && p[0].equals("files") && p[2].equals("images") && r.method.equals("PUT"))
				return image(me, parseId(p[1]), URLDecoder.decode(p[3], StandardCharsets.UTF_8), r);
			if (path.equals("/shareconfigs") && r.method.equals("GET")) {
				JSONArray out = new JSONArray();
				for (Map.Entry<Long, JSONObject> e : shareConfigs.entrySet())
					if (shareConfigOwner.get(e.getKey()) == me.id)
						out.put(e.getValue());
				return WebHost.Reply.json(200, out.toString());
			}
			if (p.length == 2 && p[0].equals("shareconfigs") && r.method.equals("PUT"))
				return updateShareConfig(me, parseId(p[1]), new JSONObject(r.bodyText()));
			return error(404, "not_found", "no such resource");
		} catch (JSONException e) {
			return error(400, "invalid_request", "body is not JSON: " + e.getMessage());
		}
	}

	private WebHost.Reply token(WebHost.Request r) throws JSONException {
		Map<String, String> form = r.formParams();
		if (!"password".equals(form.get("grant_type")))
			return error(400, "unsupported_grant_type", "only the password grant");
		String client = form.get("client_id");
		if (client == null || client.isEmpty())
			return error(401, "invalid_client", "no client id");
		Account a = accounts.get(String.valueOf(form.get("username")).toLowerCase());
		if (a == null || !a.password.equals(form.get("password")))
			return error(400, "invalid_grant", "wrong e-mail or password");
		String token = UUID.randomUUID().toString();
		tokens.put(token, a.id);
		return WebHost.Reply.json(200, new JSONObject().put("access_token", token).put("token_type", "Bearer")
				.put("user_id", a.id).toString());
	}

	private Account authorised(WebHost.Request r) {
		String auth = r.header("Authorization");
		if (auth == null || !auth.startsWith("Bearer "))
			return null;
		Long id = tokens.get(auth.substring(7).trim());
		if (id == null)
			return null;
		for (Account a : accounts.values())
			if (a.id == id)
				return a;
		return null;
	}

	private WebHost.Reply createAsset(Account me, JSONObject body) throws JSONException {
		String name = body.optString("name", "");
		if (name.isEmpty())
			return error(400, "invalid_request", "an asset needs a name");
		Asset a = new Asset(++nextId, me.id, name, body.optString("type", ""), body.optString("tags", ""));
		assets.put(a.id, a);
		return WebHost.Reply.json(201, assetJson(a).toString());
	}

	private WebHost.Reply createFile(Account me, long assetId, JSONObject body) throws JSONException {
		Asset a = assets.get(assetId);
		if (a == null || a.owner != me.id)
			return error(404, "not_found", "no such asset");
		long id = ++nextId;
		body.put("id", id).put("asset", assetId).put("uri", "/files/" + id + "/content");
		files.put(id, new FileDetail(id, assetId, body));
		return WebHost.Reply.json(201, body.toString());
	}

	private FileDetail ownFile(Account me, long id) {
		FileDetail f = files.get(id);
		if (f == null)
			return null;
		Asset a = assets.get(f.asset);
		return a != null && a.owner == me.id ? f : null;
	}

	private WebHost.Reply upload(Account me, long id, WebHost.Request r) throws JSONException {
		FileDetail f = ownFile(me, id);
		if (f == null)
			return error(404, "not_found", "no such file");
		byte[] data = r.body;
		if ("gzip".equalsIgnoreCase(r.header("Content-Encoding"))) {
			try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
				data = in.readAllBytes();
			} catch (IOException e) {
				return error(400, "invalid_request", "bad gzip body");
			}
		}
		String sha = sha256(data);
		String claimed = r.header("X-Content-SHA256");
		if (claimed != null && !claimed.equalsIgnoreCase(sha))
			return error(400, "invalid_request", "content hash differs");
		f.content = data;
		f.fileName = r.header("X-File-Name");
		f.json.put("hash", sha).put("size", data.length);
		return WebHost.Reply.json(200, f.json.toString());
	}

	private WebHost.Reply image(Account me, long id, String time, WebHost.Request r) throws JSONException {
		FileDetail f = ownFile(me, id);
		if (f == null)
			return error(404, "not_found", "no such file");
		if (!time.matches("\\d{6}") || r.body.length < 3 || (r.body[0] & 0xff) != 0xff || (r.body[1] & 0xff) != 0xd8)
			return error(400, "invalid_request", "a photo is a JPEG with an HHmmss time");
		String name = r.header("X-File-Name");
		images.add(new Image(id, time, name, r.body));
		return WebHost.Reply.json(201, new JSONObject().put("id", ++nextId).put("time", time).put("name", name).toString());
	}

	private WebHost.Reply updateShareConfig(Account me, long id, JSONObject body) throws JSONException {
		JSONObject c = shareConfigs.get(id);
		if (c == null || shareConfigOwner.get(id) != me.id)
			return error(404, "not_found", "no such share config");
		for (String k : new String[] { "username", "password", "config" })
			if (body.has(k))
				c.put(k, body.getString(k));
		if (body.has("data"))
			c.put("data", body.getJSONObject("data"));
		return WebHost.Reply.json(200, c.toString());
	}

	// ---- JSON

	private static JSONObject accountJson(Account a) throws JSONException {
		return new JSONObject().put("id", a.id).put("account_id", String.valueOf(a.id)).put("email", a.email)
				.put("first_name", a.firstName).put("last_name", a.lastName);
	}

	private static JSONObject assetJson(Asset a) throws JSONException {
		return new JSONObject().put("id", a.id).put("owner", a.owner).put("name", a.name).put("type", a.type).put("tags", a.tags);
	}

	private static WebHost.Reply error(int status, String error, String description) {
		try {
			return WebHost.Reply.json(status, new JSONObject().put("error", error).put("error_description", description).toString());
		} catch (JSONException e) {
			return WebHost.Reply.text(status, "text/plain", error);
		}
	}

	private static long parseId(String s) {
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String sha256(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(data))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
