// Stand-in for DHV-XC (de.dhv-xc.de): the flight upload API the native CExchange.UploadToDHVXC uses, for the pilots its caller loads; it keeps each flight it takes.
package com.brividex.hosts;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /api/flights/upload, multipart: user, pass, klasse, gliderCertCategory, startType, glider,
 * gliderBrandID, comments and the IGC as file "igc". Answers {"success":true,"message":""} when it
 * takes the flight, else {"success":false,"message":text}: wrong login, a missing class,
 * certification, start type or glider, or no IGC.
 */
public final class DhvXcRole implements WebRole {
	public static final String HOST = "de.dhv-xc.de";

	/** A flight it took, with the fields it was given. */
	public static final class Flight {
		public final String pilot, fileName, igc;
		public final Map<String, String> fields;

		Flight(String pilot, String fileName, String igc, Map<String, String> fields) {
			this.pilot = pilot;
			this.fileName = fileName;
			this.igc = igc;
			this.fields = fields;
		}
	}

	private final Map<String, String> pilots = new LinkedHashMap<>();
	private final List<Flight> flights = new ArrayList<>();

	@Override
	public Collection<String> hosts() {
		return List.of(HOST);
	}

	@Override
	public synchronized void reset() {
		pilots.clear();
		flights.clear();
	}

	public synchronized void addPilot(String user, String password) {
		pilots.put(user, password);
	}

	public synchronized List<Flight> flights() {
		return new ArrayList<>(flights);
	}

	@Override
	public synchronized WebHost.Reply handle(WebHost.Request r) {
		if (!r.method.equals("POST") || !r.path.equals("/api/flights/upload"))
			return null;
		FormData f = FormData.of(r);
		String user = f.field("user");
		if (!pilots.containsKey(user) || !pilots.get(user).equals(f.field("pass")))
			return answer(false, "Login failed: wrong user name or password.");
		for (String need : new String[] { "klasse", "gliderCertCategory", "startType", "glider" })
			if (f.field(need).trim().isEmpty())
				return answer(false, "Missing " + need + ".");
		if (!FormData.isIgc(f.file("igc")))
			return answer(false, "The flight is not an IGC file.");
		FormData.Part p = f.files.get("igc");
		flights.add(new Flight(user, p.fileName, p.text(), new LinkedHashMap<>(f.fields)));
		return answer(true, "");
	}

	private static WebHost.Reply answer(boolean success, String message) {
		try {
			return WebHost.Reply.json(success ? 200 : 400, new JSONObject().put("success", success).put("message", message).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
