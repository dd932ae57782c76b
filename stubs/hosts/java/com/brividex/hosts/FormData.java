// Part of the web server stand-ins (WebHost): reads the multipart/form-data bodies the XC platforms' stand-ins (XCGlobe, XContest, OLC, DHV-XC) are sent.
package com.brividex.hosts;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The fields (name → text) and files (name → part) of one multipart/form-data request. */
final class FormData {
	static final class Part {
		final String fileName;
		final byte[] data;

		Part(String fileName, byte[] data) {
			this.fileName = fileName;
			this.data = data;
		}

		String text() {
			return new String(data, StandardCharsets.UTF_8);
		}
	}

	final Map<String, String> fields = new LinkedHashMap<>();
	final Map<String, Part> files = new LinkedHashMap<>();

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** Empty when the request is not multipart/form-data. */
	static FormData of(WebHost.Request r) {
		FormData form = new FormData();
		String type = r.header("Content-Type");
		if (type == null || !type.startsWith("multipart/form-data"))
			return form;
		int b = type.indexOf("boundary=");
		if (b < 0)
			return form;
		byte[] delimiter = ("--" + type.substring(b + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
		byte[] body = r.body;
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break;
			start += 2; // CRLF
			int next = indexOf(body, delimiter, start);
			if (next < 0)
				break;
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headerEnd < 0 || headerEnd > next)
				break;
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
			Matcher name = NAME.matcher(headers);
			if (name.find()) {
				Matcher file = FILENAME.matcher(headers);
				if (file.find())
					form.files.put(name.group(1), new Part(file.group(1), data));
				else
					form.fields.putIfAbsent(name.group(1), new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
		return form;
	}

	String field(String name) {
		return fields.getOrDefault(name, "");
	}

	/** A file part's bytes, empty when absent. */
	byte[] file(String name) {
		Part p = files.get(name);
		return p == null ? new byte[0] : p.data;
	}

	/** IGC text starts with its A record (the logger's id). */
	static boolean isIgc(byte[] data) {
		return data.length > 1 && data[0] == 'A' && new String(data, StandardCharsets.ISO_8859_1).contains("\nB");
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i + needle.length <= hay.length; i++) {
			for (int j = 0; j < needle.length; j++)
				if (hay[i + j] != needle[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
