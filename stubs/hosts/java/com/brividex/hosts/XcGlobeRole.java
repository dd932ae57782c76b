// Stand-in for XCGlobe (xcglobe.com): the flight upload API the native CExchange.UploadToXCGlobe uses, for the pilots its caller loads; it keeps each flight it takes.
package com.brividex.hosts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST /api/upload, multipart: username, password, gtype, glider, note, agent and the IGC as file
 * "igc". Answers {"ok":true,"link":url} or {"ok":false,"field":F,"message":text}, F being the
 * first thing wrong of: login (unknown pilot or wrong password), gtype (not a type it knows:
 * PG, HG, RW, SP), glider (no glider name), igc (no IGC file), duplicate (this pilot sent the same
 * flight before).
 */
public final class XcGlobeRole implements WebRole {
	public static final String HOST = "xcglobe.com";
	static final List<String> TYPES = Arrays.asList("PG", "HG", "RW", "SP");

	/** A flight it took. */
	public static final class Flight {
		public final long id;
		public final String pilot, gtype, glider, note, agent, fileName, igc;

		Flight(long id, String pilot, FormData f) {
			this.id = id;
			this.pilot = pilot;
			this.gtype = f.field("gtype");
			this.glider = f.field("glider");
			this.note = f.field("note");
			this.agent = f.field("agent");
			FormData.Part p = f.files.get("igc");
			this.fileName = p == null ? "" : p.fileName;
			this.igc = p == null ? "" : p.text();
		}
	}

	private final Map<String, String> pilots = new ConcurrentHashMap<>();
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

	/** Loads a pilot's account. */
	public void addPilot(String username, String password) {
		pilots.put(username, password);
	}

	/** The flights taken since the last reset, oldest first. */
	public synchronized List<Flight> flights() {
		return new ArrayList<>(flights);
	}

	@Override
	public synchronized WebHost.Reply handle(WebHost.Request r) {
		if (!r.method.equals("POST") || !r.path.equals("/api/upload"))
			return null;
		FormData f = FormData.of(r);
		String user = f.field("username");
		String igc = new String(f.file("igc"), java.nio.charset.StandardCharsets.ISO_8859_1);
		if (!pilots.containsKey(user) || !pilots.get(user).equals(f.field("password")))
			return refuse("login", "Wrong username or password.");
		if (!TYPES.contains(f.field("gtype")))
			return refuse("gtype", "Unknown glider type " + f.field("gtype") + ".");
		if (f.field("glider").trim().isEmpty())
			return refuse("glider", "The glider name is missing.");
		if (!FormData.isIgc(f.file("igc")))
			return refuse("igc", "The flight is not an IGC file.");
		for (Flight old : flights)
			if (old.pilot.equals(user) && old.igc.equals(igc))
				return refuse("duplicate", "This flight was uploaded before.");
		Flight flight = new Flight(flights.size() + 1, user, f);
		flights.add(flight);
		return reply(200, obj().put("ok", true).put("link", "https://" + HOST + "/flight/" + flight.id));
	}

	private static WebHost.Reply refuse(String field, String message) {
		return reply(400, obj().put("ok", false).put("field", field).put("message", message));
	}

	static Json obj() {
		return new Json();
	}

	static WebHost.Reply reply(int status, Json j) {
		return WebHost.Reply.json(status, j.o.toString());
	}

	/** A JSONObject whose put does not throw. */
	static final class Json {
		final JSONObject o = new JSONObject();

		Json put(String k, Object v) {
			try {
				o.put(k, v);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			return this;
		}
	}
}
