// Stand-in for XContest (www.xcontest.org): the flight upload API the native CExchange.UploadToXContest uses, for the pilots its caller loads; it asks for a field it needs that is missing, takes the answer, and keeps each flight it takes.
package com.brividex.hosts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /api/flights, multipart: login[username], login[password], flight[...] fields and the IGC as
 * file flight[tracklog]. Answers {"ok":true,"link":url}; {"ok":false,"code":-2|-9,"message":text}
 * for a wrong login (-2) or a tracklog that is no IGC (-9); or, when flight[class] (FAI1, FAI3,
 * FAI5) or flight[glider_name] is missing, {"ok":false,"questions":[...]} asking for them (the
 * glider as a choice of the pilot's gliders when it knows some, else as text). The fields of such
 * an upload wait as a draft of that pilot and tracklog; the next upload of both adds its fields to
 * the draft (an answer sends only the fields asked for).
 */
public final class XContestRole implements WebRole {
	public static final String HOST = "www.xcontest.org";
	static final Map<String, String> CLASSES = new LinkedHashMap<>();
	static {
		CLASSES.put("Paraglider (FAI-3)", "FAI3");
		CLASSES.put("Hang glider (FAI-1)", "FAI1");
		CLASSES.put("Rigid wing (FAI-5)", "FAI5");
	}

	/** A flight it took, with the fields it was given. */
	public static final class Flight {
		public final long id;
		public final String pilot, fileName, igc;
		public final Map<String, String> fields;

		Flight(long id, String pilot, String fileName, String igc, Map<String, String> fields) {
			this.id = id;
			this.pilot = pilot;
			this.fileName = fileName;
			this.igc = igc;
			this.fields = fields;
		}
	}

	private static final class Pilot {
		final String password;
		final List<String> gliders;

		Pilot(String password, List<String> gliders) {
			this.password = password;
			this.gliders = gliders;
		}
	}

	private final Map<String, Pilot> pilots = new LinkedHashMap<>();
	private final Map<String, Map<String, String>> drafts = new LinkedHashMap<>();
	private final List<Flight> flights = new ArrayList<>();
	private final List<JSONArray> asked = new ArrayList<>();

	@Override
	public Collection<String> hosts() {
		return List.of(HOST);
	}

	@Override
	public synchronized void reset() {
		pilots.clear();
		drafts.clear();
		flights.clear();
		asked.clear();
	}

	/** Loads a pilot's account with the gliders registered on it. */
	public synchronized void addPilot(String username, String password, String... gliders) {
		pilots.put(username, new Pilot(password, List.of(gliders)));
	}

	public synchronized List<Flight> flights() {
		return new ArrayList<>(flights);
	}

	/** How many times it asked questions since the last reset. */
	public synchronized int questionsAsked() {
		return asked.size();
	}

	@Override
	public synchronized WebHost.Reply handle(WebHost.Request r) {
		if (!r.method.equals("POST") || !r.path.equals("/api/flights"))
			return null;
		try {
			FormData f = FormData.of(r);
			String user = f.field("login[username]");
			Pilot pilot = pilots.get(user);
			if (pilot == null || !pilot.password.equals(f.field("login[password]")))
				return fatal(-2, "Invalid username or password.");
			byte[] track = f.file("flight[tracklog]");
			if (!FormData.isIgc(track))
				return fatal(-9, "The tracklog is not a valid IGC file.");
			String igc = new String(track, StandardCharsets.ISO_8859_1);
			String key = user + "\n" + igc;
			Map<String, String> draft = drafts.computeIfAbsent(key, k -> new LinkedHashMap<>());
			for (Map.Entry<String, String> e : f.fields.entrySet())
				if (e.getKey().startsWith("flight[") && (!e.getValue().isEmpty() || !draft.containsKey(e.getKey())))
					draft.put(e.getKey(), e.getValue());
			JSONArray questions = new JSONArray();
			if (!CLASSES.containsValue(draft.getOrDefault("flight[class]", "")))
				questions.put(question("Class", "FAI class", "flight[class]", "one", "Choose the FAI class.", CLASSES));
			if (draft.getOrDefault("flight[glider_name]", "").trim().isEmpty()) {
				Map<String, String> gliders = new LinkedHashMap<>();
				for (String g : pilot.gliders)
					gliders.put(g, g);
				questions.put(question("Glider", "Glider", "flight[glider_name]", gliders.isEmpty() ? "text" : "one",
						"The glider is missing.", gliders));
			}
			if (questions.length() > 0) {
				asked.add(questions);
				return WebHost.Reply.json(422, new JSONObject().put("ok", false).put("questions", questions).toString());
			}
			drafts.remove(key);
			FormData.Part p = f.files.get("flight[tracklog]");
			Flight flight = new Flight(flights.size() + 1, user, p.fileName, igc, draft);
			flights.add(flight);
			return WebHost.Reply.json(200, new JSONObject().put("ok", true)
					.put("link", "https://" + HOST + "/world/en/flights/detail:" + flight.id).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject question(String name, String label, String nameId, String type, String error,
			Map<String, String> options) throws JSONException {
		JSONArray opts = new JSONArray();
		for (Map.Entry<String, String> o : options.entrySet())
			opts.put(new JSONObject().put("key", o.getKey()).put("value", o.getValue()).put("selected", false));
		return new JSONObject().put("name", name).put("label", label).put("nameId", nameId).put("type", type)
				.put("error", error).put("options", opts);
	}

	private static WebHost.Reply fatal(int code, String message) throws JSONException {
		return WebHost.Reply.json(400, new JSONObject().put("ok", false).put("code", code).put("message", message).toString());
	}
}
