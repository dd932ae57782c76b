// Stand-in for the SoaringSpot competition server's API (api.soaringspot.com/v1/): the contests, classes, tasks with their points and start points that its caller loads, as HAL-style JSON with the REL_SSPOT_* links, and the flights posted to a contest, which it keeps.
package com.brividex.hosts;

import com.brividex.cloud.cloudConstants;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The API as the native CSSpot reads it (see CSSpot.h): the root links ss:contests; a contest links
 * ss:classes and ss:results (POST a flight's bytes with the query parameters username, date and
 * file_name: 201, or 400 without a username or bytes); a class links ss:tasks; a task links
 * ss:points and, when it has any, ss:starts. Unknown paths: 404.
 */
public final class SoaringSpotRole implements WebRole {
	public static final class Contest {
		public final long id;
		public final String name, start, end, country, timeZone;

		Contest(long id, String name, String start, String end, String country, String timeZone) {
			this.id = id;
			this.name = name;
			this.start = start;
			this.end = end;
			this.country = country;
			this.timeZone = timeZone;
		}
	}

	public static final class ContestClass {
		public final long contestId, id;
		public final String name, type;

		ContestClass(long contestId, long id, String name, String type) {
			this.contestId = contestId;
			this.id = id;
			this.name = name;
			this.type = type;
		}
	}

	public static final class Task {
		public final long classId, id;
		public final int number, duration;
		public final String date, name, type;
		public final double distance;

		Task(long classId, long id, int number, String date, String name, String type, double distance, int duration) {
			this.classId = classId;
			this.id = id;
			this.number = number;
			this.date = date;
			this.name = name;
			this.type = type;
			this.distance = distance;
			this.duration = duration;
		}
	}

	public static final class Point {
		public final long taskId;
		public final int index;
		public final String name, type, ozType;
		public final double latitude, longitude, elevation, radius;

		Point(long taskId, int index, String name, double latitude, double longitude, double elevation, String type,
				String ozType, double radius) {
			this.taskId = taskId;
			this.index = index;
			this.name = name;
			this.latitude = latitude;
			this.longitude = longitude;
			this.elevation = elevation;
			this.type = type;
			this.ozType = ozType;
			this.radius = radius;
		}
	}

	public static final class Start {
		public final long taskId;
		public final String name;
		public final double latitude, longitude;

		Start(long taskId, String name, double latitude, double longitude) {
			this.taskId = taskId;
			this.name = name;
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	/** A flight posted to a contest. */
	public static final class Flight {
		public final long contestId;
		public final String username, date, fileName;
		public final byte[] igc;

		Flight(long contestId, String username, String date, String fileName, byte[] igc) {
			this.contestId = contestId;
			this.username = username;
			this.date = date;
			this.fileName = fileName;
			this.igc = igc;
		}
	}

	private final List<Contest> contests = new ArrayList<>();
	private final List<ContestClass> classes = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final List<Point> points = new ArrayList<>();
	private final List<Start> starts = new ArrayList<>();
	private final List<Flight> flights = new ArrayList<>();

	@Override
	public Collection<String> hosts() {
		return List.of(URI.create(cloudConstants.URL_SOARINGSPOT_API).getHost());
	}

	@Override
	public synchronized void reset() {
		contests.clear();
		classes.clear();
		tasks.clear();
		points.clear();
		starts.clear();
		flights.clear();
	}

	// ---- what the caller loads (dates YYYY-MM-DD, distances and radii in m, durations in s)

	public synchronized void contest(long id, String name, String start, String end, String country, String timeZone) {
		contests.add(new Contest(id, name, start, end, country, timeZone));
	}

	public synchronized void contestClass(long contestId, long id, String name, String type) {
		classes.add(new ContestClass(contestId, id, name, type));
	}

	public synchronized void task(long classId, long id, int number, String date, String name, String type,
			double distance, int duration) {
		tasks.add(new Task(classId, id, number, date, name, type, distance, duration));
	}

	public synchronized void point(long taskId, int index, String name, double latitude, double longitude,
			double elevation, String type, String ozType, double radius) {
		points.add(new Point(taskId, index, name, latitude, longitude, elevation, type, ozType, radius));
	}

	public synchronized void start(long taskId, String name, double latitude, double longitude) {
		starts.add(new Start(taskId, name, latitude, longitude));
	}

	/** The flights posted so far, oldest first. */
	public synchronized List<Flight> flights() {
		return new ArrayList<>(flights);
	}

	// ---- serving

	@Override
	public synchronized WebHost.Reply handle(WebHost.Request request) {
		// No request header is read in this stub, so a request without the HMAC-signed
		// Authorization header gets the same answer as a signed one, unlike the SoaringSpot API,
		// which turns away calls that lack a valid signature.
		String base = URI.create(cloudConstants.URL_SOARINGSPOT_API).getPath(); // "/v1/"
		if (!request.path.startsWith(base))
			return null;
		String api = request.scheme + "://" + request.authority + base;
		String[] p = request.path.substring(base.length()).split("/");
		String what = p.length > 0 ? p[0] : "";
		long id = p.length > 1 ? parseId(p[1]) : -1;
		String sub = p.length > 2 ? p[2] : "";
		if (p.length > 3 || (p.length > 1 && id < 0))
			return null;

		if (request.method.equals("POST")) {
			if (!what.equals("contests") || !sub.equals("results") || find(contests, c -> c.id == id) == null)
				return null;
			Map<String, String> q = request.queryParams();
			String username = q.getOrDefault("username", "");
			if (username.isEmpty() || request.body.length == 0)
				return WebHost.Reply.json(400, "{\"error\":\"a flight needs its bytes and a username\"}");
			flights.add(new Flight(id, username, q.getOrDefault("date", ""), q.getOrDefault("file_name", ""),
					request.body));
			return WebHost.Reply.json(201, "{\"id\":" + flights.size() + ",\"file_name\":"
					+ str(q.getOrDefault("file_name", "")) + "}");
		}
		if (!request.method.equals("GET"))
			return null;

		String json = null;
		if (what.isEmpty())
			json = "{\"_links\":{" + link("self", api) + "," + link(cloudConstants.REL_SSPOT_CONTESTS, api + "contests") + "}}";
		else if (what.equals("contests") && id < 0)
			json = list(api + "contests", cloudConstants.REL_SSPOT_CONTESTS, contests, c -> contest(api, c));
		else if (what.equals("contests") && find(contests, c -> c.id == id) != null)
			json = sub.isEmpty() ? contest(api, find(contests, c -> c.id == id))
					: sub.equals("classes")
							? list(api + "contests/" + id + "/classes", cloudConstants.REL_SSPOT_CLASSES, filter(classes, k -> k.contestId == id), k -> contestClass(api, k))
							: null;
		else if (what.equals("classes") && find(classes, k -> k.id == id) != null)
			json = sub.isEmpty() ? contestClass(api, find(classes, k -> k.id == id))
					: sub.equals("tasks")
							? list(api + "classes/" + id + "/tasks", cloudConstants.REL_SSPOT_TASKS, filter(tasks, t -> t.classId == id), t -> task(api, t))
							: null;
		else if (what.equals("tasks") && find(tasks, t -> t.id == id) != null)
			json = sub.isEmpty() ? task(api, find(tasks, t -> t.id == id))
					: sub.equals("points")
							? list(api + "tasks/" + id + "/points", cloudConstants.REL_SSPOT_POINTS, filter(points, x -> x.taskId == id), this::point)
							: sub.equals("starts")
									? list(api + "tasks/" + id + "/starts", cloudConstants.REL_SSPOT_STARTS, filter(starts, s -> s.taskId == id), this::start)
									: null;
		return json == null ? null : WebHost.Reply.text(200, "application/hal+json; charset=utf-8", json);
	}

	private String contest(String api, Contest c) {
		String self = api + "contests/" + c.id;
		return "{\"id\":" + c.id + ",\"name\":" + str(c.name) + ",\"start_date\":" + str(c.start) + ",\"end_date\":"
				+ str(c.end) + ",\"country\":" + str(c.country) + ",\"time_zone\":" + str(c.timeZone)
				+ ",\"featured\":false,\"_links\":{" + link("self", self) + "," + link(cloudConstants.REL_SSPOT_CLASSES, self + "/classes")
				+ "," + link(cloudConstants.REL_SSPOT_RESULTS, self + "/results") + "}}";
	}

	private String contestClass(String api, ContestClass k) {
		String self = api + "classes/" + k.id;
		return "{\"id\":" + k.id + ",\"name\":" + str(k.name) + ",\"type\":" + str(k.type) + ",\"_links\":{"
				+ link("self", self) + "," + link(cloudConstants.REL_SSPOT_TASKS, self + "/tasks") + "}}";
	}

	private String task(String api, Task t) {
		String self = api + "tasks/" + t.id;
		boolean hasStarts = find(starts, s -> s.taskId == t.id) != null;
		return "{\"id\":" + t.id + ",\"task_number\":" + t.number + ",\"task_date\":" + str(t.date) + ",\"task_name\":"
				+ str(t.name) + ",\"task_type\":" + str(t.type) + ",\"task_distance\":" + t.distance
				+ ",\"task_duration\":" + t.duration + ",\"_links\":{" + link("self", self) + ","
				+ link(cloudConstants.REL_SSPOT_POINTS, self + "/points") + (hasStarts ? "," + link(cloudConstants.REL_SSPOT_STARTS, self + "/starts") : "")
				+ "}}";
	}

	private String point(Point x) {
		return "{\"point_index\":" + x.index + ",\"name\":" + str(x.name) + ",\"latitude\":" + x.latitude
				+ ",\"longitude\":" + x.longitude + ",\"elevation\":" + x.elevation + ",\"type\":" + str(x.type)
				+ ",\"oz_type\":" + str(x.ozType) + ",\"oz_radius1\":" + x.radius + "}";
	}

	private String start(Start s) {
		return "{\"name\":" + str(s.name) + ",\"latitude\":" + s.latitude + ",\"longitude\":" + s.longitude + "}";
	}

	private static <T> String list(String self, String rel, List<T> items, Function<T, String> json) {
		StringBuilder b = new StringBuilder("{\"_links\":{" + link("self", self) + "},\"_embedded\":{" + str(rel) + ":[");
		for (int i = 0; i < items.size(); i++)
			b.append(i == 0 ? "" : ",").append(json.apply(items.get(i)));
		return b.append("]}}").toString();
	}

	private static String link(String rel, String href) {
		return str(rel) + ":{\"href\":" + str(href) + "}";
	}

	private static <T> T find(List<T> items, Predicate<T> match) {
		for (T t : items)
			if (match.test(t))
				return t;
		return null;
	}

	private static <T> List<T> filter(List<T> items, Predicate<T> match) {
		List<T> out = new ArrayList<>();
		for (T t : items)
			if (match.test(t))
				out.add(t);
		return out;
	}

	private static long parseId(String s) {
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	static String str(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : (s == null ? "" : s).toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < 0x20)
				b.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
			else
				b.append(c);
		}
		return b.append('"').toString();
	}
}
