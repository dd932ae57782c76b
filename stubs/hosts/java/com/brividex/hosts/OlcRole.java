// Stand-in for OLC (www.onlinecontest.org): the flight upload the native CExchange.UploadToOLC uses and the claim page, for the pilots its caller loads; it keeps each flight it takes until it is claimed.
package com.brividex.hosts;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * POST /olc-3.0/secure/flightupload.html, multipart: login (the pilot's OLC login), type, software
 * and the zip as file "file" (an .igc and index.xml). Answers "OK &lt;claim id&gt;" (200) when it
 * takes the flight, else an HTML page saying why (403 unknown pilot, 400 a zip without an IGC or
 * index.xml). GET /olc-3.0/secure/claimflight.html?pilot=..&amp;flight=&lt;id&gt; is the claim page of
 * a flight it keeps (404 otherwise).
 */
public final class OlcRole implements WebRole {
	public static final String HOST = "www.onlinecontest.org";

	/** A flight it took, waiting to be claimed. */
	public static final class Flight {
		public final String claimId, pilot, type, software, igcName, igc, indexXml;

		Flight(String claimId, String pilot, String type, String software, String igcName, String igc, String indexXml) {
			this.claimId = claimId;
			this.pilot = pilot;
			this.type = type;
			this.software = software;
			this.igcName = igcName;
			this.igc = igc;
			this.indexXml = indexXml;
		}
	}

	private final Set<String> pilots = new LinkedHashSet<>();
	private final Map<String, Flight> flights = new LinkedHashMap<>();

	@Override
	public Collection<String> hosts() {
		return List.of(HOST);
	}

	@Override
	public synchronized void reset() {
		pilots.clear();
		flights.clear();
	}

	/** Loads a pilot's OLC login. */
	public synchronized void addPilot(String login) {
		pilots.add(login);
	}

	public synchronized List<Flight> flights() {
		return new ArrayList<>(flights.values());
	}

	@Override
	public synchronized WebHost.Reply handle(WebHost.Request r) {
		if (r.method.equals("GET") && r.path.equals("/olc-3.0/secure/claimflight.html")) {
			Flight f = flights.get(r.queryParams().getOrDefault("flight", ""));
			if (f == null)
				return WebHost.Reply.notFound();
			return html(200, "Claim flight " + f.claimId, "Flight " + f.igcName + " of " + f.pilot + " is waiting for its claim.");
		}
		if (!r.method.equals("POST") || !r.path.equals("/olc-3.0/secure/flightupload.html"))
			return null;
		FormData form = FormData.of(r);
		String pilot = form.field("login");
		if (!pilots.contains(pilot))
			return html(403, "Upload failed", "There is no OLC pilot with the login \"" + pilot + "\".");
		String igcName = null, igc = null, xml = null;
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(form.file("file")))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
				String text = new String(zip.readAllBytes(), StandardCharsets.ISO_8859_1);
				if (e.getName().equals("index.xml"))
					xml = text;
				else if (e.getName().toLowerCase().endsWith(".igc")) {
					igcName = e.getName();
					igc = text;
				}
			}
		} catch (IOException e) {
			return html(400, "Upload failed", "The upload is no zip file.");
		}
		if (igc == null || xml == null || !FormData.isIgc(igc.getBytes(StandardCharsets.ISO_8859_1)))
			return html(400, "Upload failed", "The zip must hold an IGC file and index.xml.");
		String id = String.valueOf(70001 + flights.size());
		flights.put(id, new Flight(id, pilot, form.field("type"), form.field("software"), igcName, igc, xml));
		return WebHost.Reply.text(200, "text/plain; charset=utf-8", "OK " + id);
	}

	private static WebHost.Reply html(int status, String title, String text) {
		return WebHost.Reply.text(status, "text/html; charset=utf-8",
				"<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>");
	}
}
