/*
 * Checks the competition RPCs an instrument can call through the phone: current contests, a
 * class's tasks, the tasks of one day, one task with its points and starts, and posting a flight
 * to a contest. Each test connects a known instrument and resets the shared web host. Its
 * SoaringSpotRole is then filled with fixtures dated relative to today in UTC, so the contest
 * counts as running now on any day. Replies come back as string maps whose Json entry is parsed
 * with org.json. Failures come back either as RPC errors or as a Result of 0 with a Code or an
 * Error.
 */
package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brividex.cloud.CJRpcError;
import com.brividex.cloud.cloudConstants;
import com.brividex.hosts.Instrument;
import com.brividex.hosts.SoaringSpotRole;
import com.brividex.hosts.WebHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.ListView;
import android.widget.TextView;

import com.brividex.cloud.COudieRpc;
import com.brividex.nuilibs.FlightUploadQueue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.Map;

/** Competitions and tasks from SoaringSpot for the instrument. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionsTest {
	/**
	 * Computed once when the class loads, so every fixture in a run uses the same today, even if
	 * the run crosses midnight.
	 */
	static final LocalDate TODAY = LocalDate.now(ZoneOffset.UTC);
	WebHost web;
	SoaringSpotRole sspot;
	MainActivity main;
	Instrument oudie;

	@Before
	public void connectAnInstrument() {
		main = Phone.openMainScreen().get();
		main.onBackPressed(); // the first-run tutorial
		web = WebHost.get();
		// The reset comes before the role lookup. The role is added only when the shared host does
		// not already hold one.
		web.reset();
		sspot = web.role(SoaringSpotRole.class);
		if (sspot == null)
			sspot = web.addRole(new SoaringSpotRole());
		oudie = Screens.paired("S1000001");
		assertTrue(oudie.connect(5000));
	}

	static String day(int fromToday) {
		// Gives the ISO yyyy-MM-dd text of today shifted by a number of days; for example, day(-1)
		// is yesterday.
		return TODAY.plusDays(fromToday).toString();
	}

	/** A contest running now, class 31 with a task today (3 points, 2 starts) and yesterday. */
	void loadAContest() {
		// Contest 12 runs from three days ago to four days ahead, so it counts as current. Its
		// class 31 gets task 501 yesterday and task 502 today, with a duration of 10800 s (3 h).
		sspot.contest(12, "Lake Cup", day(-3), day(4), "SI", "Europe/Ljubljana");
		sspot.contestClass(12, 31, "Club", "club");
		sspot.contestClass(12, 32, "Open", "open");
		sspot.task(31, 501, 1, day(-1), "Day 1", "racing", 312500, 0);
		sspot.task(31, 502, 2, day(0), "Day 2", "assigned_area", 250000, 10800);
		// Task 502 has three points in index order 0 to 2: take-off, a start line of 5000 and a
		// finish cylinder of 3000. The 5000 is read back later as oz_radius1.
		sspot.point(502, 0, "Lesce", 46.3575, 14.1739, 504, "takeoff", "", 0);
		sspot.point(502, 1, "Bled", 46.3683, 14.1147, 475, "start", "line", 5000);
		sspot.point(502, 2, "Kobarid", 46.2472, 13.5797, 234, "finish", "cylinder", 3000);
		sspot.start(502, "Start North", 46.40, 14.10);
		sspot.start(502, "Start South", 46.30, 14.12);
	}

	Map<String, String> ask(String method, Map<String, String> params) throws Exception {
		// Instrument.response pulls the reply's fields into a map. The 15 s allows for the request
		// to travel through the proxy to the web host and back.
		return Instrument.response(oudie.call(method, params, 15000));
	}

	@Test
	public void theCompetitionsRunningNowComeWithTheirClasses() throws Exception {
		loadAContest();
		// Contest 10 ended 30 days ago and contest 14 starts in 90 days, so only contest 12 may
		// come back, with its two classes in the order they were added.
		sspot.contest(10, "Autumn Cup", day(-40), day(-30), "DE", "Europe/Berlin");
		sspot.contest(14, "Spring Cup", day(90), day(97), "FR", "Europe/Paris");

		Map<String, String> reply = ask(cloudConstants.RPC_METHOD_NAME_GETCURRENTCOMPETITIONS, null);
		assertEquals("1", reply.get("Result"));
		JSONArray contests = new JSONArray(reply.get("Json"));
		assertEquals(1, contests.length());
		JSONObject cup = contests.getJSONObject(0);
		assertEquals(12, cup.getLong("id"));
		assertEquals("Lake Cup", cup.getString("name"));
		assertEquals(day(-3), cup.getString("start"));
		JSONArray classes = cup.getJSONArray("classes");
		assertEquals(2, classes.length());
		assertEquals("Club", classes.getJSONObject(0).getString("name"));
		assertEquals(32, classes.getJSONObject(1).getLong("id"));
	}

	@Test
	public void aClassesTasksTheDaysTaskAndItsPointsAreFetched() throws Exception {
		loadAContest();
		Map<String, String> ids = Map.of(cloudConstants.RPC_PARAMETER_NAME_CONTESTID, "12",
				cloudConstants.RPC_PARAMETER_NAME_CLASSID, "31");
		// Without a date, all of class 31's tasks are returned, with Day 1 first.
		JSONArray all = new JSONArray(ask(cloudConstants.RPC_METHOD_NAME_GETTASKS, ids).get("Json"));
		assertEquals(2, all.length());
		assertEquals("Day 1", all.getJSONObject(0).getString("name"));

		Map<String, String> today = Map.of(cloudConstants.RPC_PARAMETER_NAME_CONTESTID, "12",
				cloudConstants.RPC_PARAMETER_NAME_CLASSID, "31", cloudConstants.RPC_PARAMETER_NAME_DATE, day(0));
		// Adding today's date narrows the list to task 502, whose duration arrives in seconds.
		JSONArray byDate = new JSONArray(ask(cloudConstants.RPC_METHOD_NAME_GETTASKSBYDATE, today).get("Json"));
		assertEquals(1, byDate.length());
		assertEquals(502, byDate.getJSONObject(0).getLong("id"));
		assertEquals(10800, byDate.getJSONObject(0).getInt("duration"));

		// The same ids and date fetch the whole task: its points in index order and both starts.
		JSONObject task = new JSONObject(ask(cloudConstants.RPC_METHOD_NAME_DOWNLOADTASK, today).get("Json"));
		assertEquals("Day 2", task.getString("name"));
		JSONArray points = task.getJSONArray("points");
		assertEquals(3, points.length());
		assertEquals("Kobarid", points.getJSONObject(2).getString("name"));
		assertEquals(46.2472, points.getJSONObject(2).getDouble("latitude"), 1e-9);
		assertEquals(5000, points.getJSONObject(1).getDouble("oz_radius1"), 1e-9);
		assertEquals(2, task.getJSONArray("starts").length());
	}

	@Test
	public void aTaskRequestNeedsItsIdsAndAKnownClassAndDay() throws Exception {
		loadAContest();
		// Without the contest id, parameter decoding fails with NO_TAGS_DECODED, and the message
		// names the missing parameter.
		CJRpcError noContest = Instrument.error(oudie.call(cloudConstants.RPC_METHOD_NAME_GETTASKS,
				Map.of(cloudConstants.RPC_PARAMETER_NAME_CLASSID, "31"), 15000));
		assertNotNull(noContest);
		assertEquals(cloudConstants.RPC_ERROR_CODE__NO_TAGS_DECODED, noContest.getCode());
		assertTrue(noContest.getErrors(), noContest.getErrors().contains(cloudConstants.RPC_PARAMETER_NAME_CONTESTID));

		// A date that is not in yyyy-MM-dd form fails decoding in the same way.
		CJRpcError badDate = Instrument.error(oudie.call(cloudConstants.RPC_METHOD_NAME_DOWNLOADTASK,
				Map.of(cloudConstants.RPC_PARAMETER_NAME_CONTESTID, "12", cloudConstants.RPC_PARAMETER_NAME_CLASSID, "31",
						cloudConstants.RPC_PARAMETER_NAME_DATE, "tomorrow"), 15000));
		assertEquals(cloudConstants.RPC_ERROR_CODE__NO_TAGS_DECODED, badDate.getCode());

		// A class the server lacks is not an RPC error. The reply carries Result 0 and the
		// server's 404.
		Map<String, String> unknownClass = ask(cloudConstants.RPC_METHOD_NAME_GETTASKS,
				Map.of(cloudConstants.RPC_PARAMETER_NAME_CONTESTID, "12", cloudConstants.RPC_PARAMETER_NAME_CLASSID, "99"));
		assertEquals("0", unknownClass.get("Result"));
		assertEquals("404", unknownClass.get("Code"));

		// Tomorrow has no task, so the reply is Result 0 with an Error text that contains the date
		// asked for.
		Map<String, String> noTask = ask(cloudConstants.RPC_METHOD_NAME_DOWNLOADTASK,
				Map.of(cloudConstants.RPC_PARAMETER_NAME_CONTESTID, "12", cloudConstants.RPC_PARAMETER_NAME_CLASSID, "31",
						cloudConstants.RPC_PARAMETER_NAME_DATE, day(1)));
		assertEquals("0", noTask.get("Result"));
		assertTrue(noTask.get("Error"), noTask.get("Error").contains(day(1)));
	}

	/** The details of the main screen's upload results rows. */
	String resultDetails() {
		// Each row is built fresh through the adapter, and each detail ends in a newline, so
		// contains() can search all rows at once.
		ListView list = main.findViewById(R.id.lvUploadResults);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView detail = list.getAdapter().getView(i, null, list).findViewById(R.id.tvMainUploadResultsDetail);
			b.append(detail.getText()).append('\n');
		}
		return b.toString();
	}

	@Test
	public void aFlightForAContestIsPostedToItAndListedWithItsName() throws Exception {
		loadAContest();
		// Flights left in the queue folder by earlier tests would add result rows of their own, so
		// the folder is emptied first. The test then waits for FlightUploadQueue.first_run to
		// clear before the instrument sends its flight.
		for (File f : new File(COudieRpc.GetUploadQueuePath()).listFiles())
			f.delete();
		Phone.waitFor(5000, () -> !FlightUploadQueue.first_run);
		// A minimal IGC of an A record, a date header and one B record, which is compared byte for
		// byte after posting.
		String igc = "AXXX001\r\nHFDTE171226\r\nB1200004620000N01410000EA0100001000\r\n";
		Map<String, String> flight = new LinkedHashMap<>();
		flight.put(cloudConstants.RPC_PARAMETER_NAME_FILENAME, "lake-day2.igc");
		flight.put(cloudConstants.RPC_PARAMETER_NAME_FILECONTENT, igc);
		flight.put(cloudConstants.RPC_PARAMETER_NAME_FILEDATE, day(0));
		flight.put(cloudConstants.RPC_PARAMETER_NAME_EMAIL, "ana.novak");
		flight.put(cloudConstants.RPC_PARAMETER_NAME_CONTESTID, "12");
		flight.put(cloudConstants.RPC_PARAMETER_NAME_CLASSID, "31");
		assertNotNull(ask(cloudConstants.RPC_METHOD_NAME_UPLOAD_FLIGHT_SOARINGSPOT, flight));

		// Once the queue has posted the flight, the result row names the contest. The role's first
		// recorded flight must carry contest 12, the user name, the file name and the unchanged
		// IGC bytes.
		Phone.waitFor(15000, () -> resultDetails().contains("Uploaded to Lake Cup"));
		assertTrue(resultDetails(), resultDetails().contains("Uploaded to Lake Cup"));
		SoaringSpotRole.Flight posted = sspot.flights().get(0);
		assertEquals(12, posted.contestId);
		assertEquals("ana.novak", posted.username);
		assertEquals("lake-day2.igc", posted.fileName);
		assertEquals(igc, new String(posted.igc, StandardCharsets.UTF_8));
	}
}
