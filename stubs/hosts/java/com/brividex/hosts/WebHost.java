// Stand-in for the web servers the app's native library talks to: one JDK HttpServer on 127.0.0.1 (OUDIELIVE_WEB=http://127.0.0.1:18765 sends every native request here, the real host in Host) that plays each server by the Host header.
package com.brividex.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Every request is recorded (see {@link #requests()}), then answered by, in this order: a file the
 * caller loaded for its URL ({@link #put}), the role registered for its host ({@link #addRole}),
 * else 404. There are no canned answers. Use {@link #get()} (starts it once per JVM) and
 * {@link #reset()} between tests. The native side reaches it only when the JVM runs with the
 * environment variable {@link #ENV} set to {@link #ADDRESS}.
 */
public final class WebHost {
	/** The environment variable the native web layer reads. */
	public static final String ENV = "OUDIELIVE_WEB";
	/** The port: the one OUDIELIVE_WEB names when it is set to a 127.0.0.1/localhost address, else 18765. */
	public static final int PORT = portFromEnv(18765);
	/** The value OUDIELIVE_WEB must have for this server. */
	public static final String ADDRESS = "http://127.0.0.1:" + PORT;

	/** One request as it arrived. */
	public static final class Request {
		public final String method;
		/** The scheme the app used (X-Original-Scheme from the native layer), else "http". */
		public final String scheme;
		/** The Host header as sent (host[:port]). */
		public final String authority;
		/** The Host header's host, lower case, without port. */
		public final String host;
		/** The raw (still percent-encoded) path and query; query "" when none. */
		public final String path;
		public final String query;
		/** Headers by lower-case name. */
		public final Map<String, List<String>> headers;
		public final byte[] body;
		public final long time = System.currentTimeMillis();

		Request(String method, String scheme, String authority, String path, String query,
				Map<String, List<String>> headers, byte[] body) {
			this.method = method;
			this.scheme = scheme;
			this.authority = authority;
			this.host = hostOf(authority);
			this.path = path;
			this.query = query;
			this.headers = Collections.unmodifiableMap(headers);
			this.body = body;
		}

		/** The first value of a header (any case), or null. */
		public String header(String name) {
			List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
			return v == null || v.isEmpty() ? null : v.get(0);
		}

		public String bodyText() {
			return new String(body, StandardCharsets.UTF_8);
		}

		/** The URL the app asked for. */
		public String url() {
			return scheme + "://" + authority + path + (query.isEmpty() ? "" : "?" + query);
		}

		/** The query's parameters, decoded (a repeated name keeps its first value). */
		public Map<String, String> queryParams() {
			return decodeForm(query);
		}

		/** An application/x-www-form-urlencoded body, decoded. */
		public Map<String, String> formParams() {
			return decodeForm(bodyText());
		}

		@Override
		public String toString() {
			return method + " " + url() + " (" + body.length + " bytes)";
		}
	}

	/** One reply. */
	public static final class Reply {
		public final int status;
		public final String contentType;
		public final byte[] body;
		public final Map<String, String> headers = new LinkedHashMap<>();

		public Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body == null ? new byte[0] : body;
		}

		public static Reply of(int status, String contentType, byte[] body) {
			return new Reply(status, contentType, body);
		}

		public static Reply text(int status, String contentType, String body) {
			return new Reply(status, contentType, body.getBytes(StandardCharsets.UTF_8));
		}

		public static Reply json(int status, String json) {
			return text(status, "application/json; charset=utf-8", json);
		}

		public static Reply notFound() {
			return text(404, "text/plain; charset=utf-8", "not found");
		}

		/** Adds a response header; returns this. */
		public Reply header(String name, String value) {
			headers.put(name, value);
			return this;
		}
	}

	private static WebHost instance;

	private final HttpServer server;
	private final ExecutorService executor;
	private final WebFiles files = new WebFiles();
	private final Map<String, WebRole> roles = new ConcurrentHashMap<>();
	private final List<WebRole> roleList = Collections.synchronizedList(new ArrayList<>());
	private final List<Request> requests = new ArrayList<>();

	/** The server, started on first use. */
	public static synchronized WebHost get() {
		if (instance == null)
			instance = new WebHost();
		return instance;
	}

	private WebHost() {
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 50);
		} catch (IOException e) {
			throw new IllegalStateException("WebHost cannot listen on 127.0.0.1:" + PORT + ": " + e, e);
		}
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "WebHost");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::serve);
		server.start();
	}

	/** Forgets loaded files and recorded requests and resets every role (roles stay registered). */
	public void reset() {
		files.clear();
		clearRequests();
		synchronized (roleList) {
			for (WebRole r : roleList)
				r.reset();
		}
	}

	// ---- plain URLs

	/** Serves body with this content type at url (any scheme, host and path; a query makes it more specific). */
	public void put(String url, String contentType, byte[] body) {
		files.put(url, contentType, body);
	}

	public void put(String url, String contentType, String text) {
		put(url, contentType, text.getBytes(StandardCharsets.UTF_8));
	}

	/** Stops serving url; false when nothing was loaded there. */
	public boolean remove(String url) {
		return files.remove(url);
	}

	// ---- roles

	/** Registers a role for its hosts (replacing any role of the same host); returns it. */
	public <T extends WebRole> T addRole(T role) {
		for (String h : role.hosts())
			roles.put(h.toLowerCase(Locale.ROOT), role);
		roleList.add(role);
		return role;
	}

	/** The registered role of this class, or null. */
	public <T extends WebRole> T role(Class<T> type) {
		synchronized (roleList) {
			for (WebRole r : roleList)
				if (type.isInstance(r))
					return type.cast(r);
		}
		return null;
	}

	// ---- recorded requests

	/** Every request since the last reset or clearRequests, oldest first. */
	public List<Request> requests() {
		synchronized (requests) {
			return new ArrayList<>(requests);
		}
	}

	/** The requests for one host (lower case, without port). */
	public List<Request> requests(String host) {
		List<Request> out = new ArrayList<>();
		for (Request r : requests())
			if (r.host.equals(host.toLowerCase(Locale.ROOT)))
				out.add(r);
		return out;
	}

	/** The newest request, or null. */
	public Request lastRequest() {
		synchronized (requests) {
			return requests.isEmpty() ? null : requests.get(requests.size() - 1);
		}
	}

	public void clearRequests() {
		synchronized (requests) {
			requests.clear();
		}
	}

	/** Waits, in real time, for a request that matches; null when none came within timeoutMs. */
	public Request await(Predicate<Request> match, long timeoutMs) {
		long until = System.currentTimeMillis() + timeoutMs;
		synchronized (requests) {
			while (true) {
				for (Request r : requests)
					if (match.test(r))
						return r;
				long left = until - System.currentTimeMillis();
				if (left <= 0)
					return null;
				try {
					requests.wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return null;
				}
			}
		}
	}

	// ---- serving

	private void serve(HttpExchange ex) throws IOException {
		try {
			Request req = read(ex);
			synchronized (requests) {
				requests.add(req);
				requests.notifyAll();
			}
			Reply reply;
			try {
				reply = files.find(req);
				if (reply == null) {
					WebRole role = roles.get(req.host);
					if (role != null)
						reply = role.handle(req);
				}
				if (reply == null)
					reply = Reply.notFound();
			} catch (RuntimeException e) {
				StringWriter w = new StringWriter();
				e.printStackTrace(new PrintWriter(w));
				reply = Reply.text(500, "text/plain; charset=utf-8", w.toString());
			}
			write(ex, req, reply);
		} finally {
			ex.close();
		}
	}

	private static Request read(HttpExchange ex) throws IOException {
		Map<String, List<String>> headers = new LinkedHashMap<>();
		for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
			headers.put(e.getKey().toLowerCase(Locale.ROOT), Collections.unmodifiableList(new ArrayList<>(e.getValue())));
		List<String> hostHeader = headers.get("host");
		String authority = hostHeader == null || hostHeader.isEmpty() ? "127.0.0.1:" + PORT : hostHeader.get(0);
		List<String> schemeHeader = headers.get("x-original-scheme");
		String scheme = schemeHeader == null || schemeHeader.isEmpty() ? "http" : schemeHeader.get(0);
		String path = ex.getRequestURI().getRawPath();
		String query = ex.getRequestURI().getRawQuery();
		byte[] body;
		try (InputStream in = ex.getRequestBody()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			body = out.toByteArray();
		}
		return new Request(ex.getRequestMethod(), scheme, authority, path == null || path.isEmpty() ? "/" : path,
				query == null ? "" : query, headers, body);
	}

	private static void write(HttpExchange ex, Request req, Reply reply) throws IOException {
		if (reply.contentType != null)
			ex.getResponseHeaders().set("Content-Type", reply.contentType);
		for (Map.Entry<String, String> h : reply.headers.entrySet())
			ex.getResponseHeaders().set(h.getKey(), h.getValue());
		boolean noBody = req.method.equals("HEAD") || reply.status == 204 || reply.status == 304;
		if (noBody) {
			ex.sendResponseHeaders(reply.status, -1);
			return;
		}
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		if (reply.body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(reply.body);
			}
		}
	}

	// ---- helpers

	static String hostOf(String authority) {
		String a = authority.toLowerCase(Locale.ROOT);
		if (a.startsWith("[")) {
			int end = a.indexOf(']');
			return end < 0 ? a : a.substring(1, end);
		}
		int colon = a.indexOf(':');
		return colon < 0 ? a : a.substring(0, colon);
	}

	static Map<String, String> decodeForm(String text) {
		Map<String, String> out = new LinkedHashMap<>();
		if (text == null || text.isEmpty())
			return out;
		for (String pair : text.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			out.putIfAbsent(k, v);
		}
		return out;
	}

	private static int portFromEnv(int fallback) {
		String env = System.getenv(ENV);
		if (env == null)
			return fallback;
		String s = env.trim();
		for (String prefix : new String[] { "http://127.0.0.1:", "http://localhost:" }) {
			if (s.startsWith(prefix)) {
				String rest = s.substring(prefix.length());
				int end = 0;
				while (end < rest.length() && Character.isDigit(rest.charAt(end)))
					end++;
				try {
					return Integer.parseInt(rest.substring(0, end));
				} catch (NumberFormatException e) {
					return fallback;
				}
			}
		}
		return fallback;
	}
}
