// The plain-URL role of the web server stand-in (WebHost): files its caller loads by URL (any host), such as the versions document, airspace and updater files; nothing else.
package com.brividex.hosts;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class WebFiles {
	private static final class File {
		final String contentType;
		final byte[] body;

		File(String contentType, byte[] body) {
			this.contentType = contentType;
			this.body = body;
		}
	}

	private final Map<String, File> files = new ConcurrentHashMap<>();

	void put(String url, String contentType, byte[] body) {
		files.put(key(url), new File(contentType == null ? "application/octet-stream" : contentType, body.clone()));
	}

	boolean remove(String url) {
		return files.remove(key(url)) != null;
	}

	void clear() {
		files.clear();
	}

	/** The file loaded for this URL (with its query, else without), or null. */
	WebHost.Reply find(WebHost.Request request) {
		String base = key(request.authority + request.path);
		File f = null;
		if (!request.query.isEmpty())
			f = files.get(base + "?" + request.query);
		if (f == null)
			f = files.get(base);
		if (f == null)
			return null;
		return WebHost.Reply.of(200, f.contentType, f.body);
	}

	/**
	 * host[:port]/path[?query] of a URL: scheme and fragment dropped, host lower case, a default
	 * port (80, 443) dropped, an empty path made "/".
	 */
	static String key(String url) {
		String s = url;
		int scheme = s.indexOf("://");
		if (scheme >= 0)
			s = s.substring(scheme + 3);
		int hash = s.indexOf('#');
		if (hash >= 0)
			s = s.substring(0, hash);
		int slash = indexOfAny(s, "/?");
		String authority = slash < 0 ? s : s.substring(0, slash);
		String rest = slash < 0 ? "" : s.substring(slash);
		if (!rest.startsWith("/"))
			rest = "/" + rest;
		int at = authority.lastIndexOf('@');
		if (at >= 0)
			authority = authority.substring(at + 1);
		authority = authority.toLowerCase(Locale.ROOT);
		if (authority.endsWith(":80"))
			authority = authority.substring(0, authority.length() - 3);
		else if (authority.endsWith(":443"))
			authority = authority.substring(0, authority.length() - 4);
		return authority + rest;
	}

	private static int indexOfAny(String s, String chars) {
		for (int i = 0; i < s.length(); i++)
			if (chars.indexOf(s.charAt(i)) >= 0)
				return i;
		return -1;
	}
}
