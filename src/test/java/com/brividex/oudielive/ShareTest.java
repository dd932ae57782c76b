/*
 * Drives the share flow end to end under Robolectric: each test queues a flight, opens its flight
 * info screen, taps the upload button to open the platform chooser, and then checks the chooser or
 * opens one platform's form and uploads to a simulated web host whose roles record what arrived.
 * The helpers chain: loggedInFlightInfo feeds openChooser, whose chooser form clicks to build a
 * ShareActivity from the started intent. upload clears earlier dialogs and started intents, so
 * waitForAlert and questions only see what that upload produced. Results also pass through
 * ShareActivity's static fields selected_config, flight_path and callBackAttributes, and saved
 * choices are read back from the cloud role.
 */
package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brividex.cloud.cloud;
import com.brividex.hosts.CloudRole;
import com.brividex.hosts.DhvXcRole;
import com.brividex.hosts.OlcRole;
import com.brividex.hosts.WebHost;
import com.brividex.hosts.WebRole;
import com.brividex.hosts.XContestRole;
import com.brividex.hosts.XcGlobeRole;
import com.brividex.nuilibs.ShareActivity;
import com.brividex.nuilibs.ShareChoosePlatformActivity;
import com.brividex.nuilibs.WebDialogActivity;
import com.brividex.nuilibs.XcontestErrorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Share a flight to the platforms (issue 5): from the flight info screen of a cloud flight, "Upload
 * to…" lists the account's platforms; each platform's form uploads the flight and the cloud keeps
 * the credentials and choices.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * The cloud role that holds the accounts and their share configs; tests add configs to it and
	 * read the saved copies back through shareConfig.
	 */
	CloudRole flightCloud;
	/**
	 * Created with FlightInfoTest's email and password, the same password loggedInFlightInfo
	 * queues each flight with, so the configs added for this account are the ones the chooser
	 * lists.
	 */
	CloudRole.Account ana;
	/**
	 * Platform roles that take pilots through addPilot and record each flight they receive, so
	 * tests can check the fields that were sent.
	 */
	XcGlobeRole xcglobe;
	XContestRole xcontest;
	OlcRole olc;
	DhvXcRole dhv;

	@Before
	public void setUp() throws Exception {
		// The app's process has its native library from the main screen's class on (the flight is queued before it opens).
		Class.forName(MainActivity.class.getName(), true, getClass().getClassLoader());
		// The host is shared by every test, so each role is looked up first and only registered
		// when it is missing.
		WebHost web = WebHost.get();
		flightCloud = role(web, CloudRole.class, new CloudRole());
		xcglobe = role(web, XcGlobeRole.class, new XcGlobeRole());
		xcontest = role(web, XContestRole.class, new XContestRole());
		olc = role(web, OlcRole.class, new OlcRole());
		dhv = role(web, DhvXcRole.class, new DhvXcRole());
		// reset runs after all five roles are in place and before the account is added.
		web.reset();
		ana = flightCloud.addAccount(FlightInfoTest.EMAIL, FlightInfoTest.PASSWORD, "Ana", "Pilot");
		// A Wi-Fi network lets the chooser list platforms; with no network it shows a single
		// disabled row (see theChooserSaysWhenOfflineOrLoggedOut).
		Phone.network(ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * Returns the role already registered for the type, or registers and returns fresh; the caller
	 * builds fresh either way, and it is dropped when a role exists.
	 */
	static <T extends WebRole> T role(WebHost web, Class<T> type, T fresh) {
		return web.role(type) != null ? web.role(type) : web.addRole(fresh);
	}

	@Test
	public void uploadToListsTheAccountsPlatformsAndOpensTheChosenOnesForm() throws Exception {
		FlightInfoActivity info = loggedInFlightInfo("list.igc");
		flightCloud.addShareConfig(ana, cloud.getID_XCGLOBE(), "XCGlobe", "", "", 1, 1, null);
		flightCloud.addShareConfig(ana, cloud.getID_OLC(), "OLC", "", "", 1, 3, null); // needs a newer app
		flightCloud.addShareConfig(ana, cloud.getID_XCSOAR(), "XCSoar", "", "", 1, 1, null); // no plugin here
		ShareChoosePlatformActivity chooser = openChooser(info);

		// The general share row comes first and the configs follow in the order they were added;
		// OLC needs a newer app and XCSoar has no plugin here, so both are grey.
		assertEquals(List.of("Share . . .|on", "XCGlobe|on", "OLC|off", "XCSoar|off"), rows(chooser));
		// Opening a chooser that lists a config needing a newer app also shows an "Update needed"
		// alert.
		AlertDialog upgrade = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Update needed", shadowOf(upgrade).getTitle().toString());

		// Row 0 starts the system chooser, which wraps an ACTION_SEND intent in its EXTRA_INTENT.
		click(chooser, 0);
		Intent sheet = shadowOf(chooser).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		click(chooser, 2); // disabled: nothing happens
		// click cleared the started intents first, so null means the disabled row started nothing.
		assertEquals(null, shadowOf(chooser).getNextStartedActivity());
		// An enabled platform row starts ShareActivity and hands it the config and the flight's
		// path through static fields, then the chooser finishes itself.
		click(chooser, 1);
		Intent form = shadowOf(chooser).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("XCGlobe", ShareActivity.selected_config.getName());
		assertTrue(ShareActivity.flight_path.endsWith("list.igc"));
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void theChooserSaysWhenOfflineOrLoggedOut() throws Exception {
		FlightInfoActivity info = loggedInFlightInfo("offline.igc");
		flightCloud.addShareConfig(ana, cloud.getID_XCGLOBE(), "XCGlobe", "", "", 1, 1, null);
		// The network is removed before the chooser opens, so the list holds only the grey
		// no-internet row.
		Phone.network(null);
		ShareChoosePlatformActivity chooser = openChooser(info);
		assertEquals(List.of(chooser.getString(R.string.NoInternetConnection) + "|off"), rows(chooser));

		info.onBackPressed(); // logs out of the cloud
		Phone.network(ConnectivityManager.TYPE_WIFI);
		// Built with no intent and no logged-in cloud session, the chooser finishes at once and
		// shows a not-logged-in toast.
		ShareChoosePlatformActivity again = Robolectric.buildActivity(ShareChoosePlatformActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(again.getString(com.brividex.nuilibs.R.string.YoureNotLoggedIn), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void xcglobeMarksTheBadFieldThenUploadsAndSavesTheChoices() throws Exception {
		FlightInfoActivity info = loggedInFlightInfo("xcg.igc");
		// The pilot's real password is "right", while the config stores "wrong", so the first
		// upload has to fail.
		xcglobe.addPilot("ana-xcg", "right");
		// The config's data preselects the glider type "HG", which the form's spinner shows as
		// "Hang glider".
		long id = flightCloud.addShareConfig(ana, cloud.getID_XCGLOBE(), "XCGlobe", "ana-xcg", "wrong", 1, 1,
				Map.of(cloud.getXCGLOBE_GLIDER_TYPE(), "HG", cloud.getXCGLOBE_GLIDER(), "Litespeed"));
		ShareActivity share = form(info, "XCGlobe");
		assertEquals("ana-xcg", text(share, com.brividex.nuilibs.R.id.etShareXCGMail));
		assertEquals("Litespeed", text(share, com.brividex.nuilibs.R.id.etShareXCGGlider));
		assertEquals("Hang glider", spinner(share, com.brividex.nuilibs.R.id.spnShareXCGgliderType).getSelectedItem());

		// A wrong login gives an alert made of ErrorUploading, a newline and the server's text;
		// only the username label turns red and no flight is recorded.
		upload(share);
		AlertDialog error = waitForAlert();
		assertEquals(share.getString(R.string.ErrorUploading) + "\nWrong username or password.", shadowOf(error).getMessage().toString());
		assertEquals(Color.RED, label(share, com.brividex.nuilibs.R.id.tvShareXCGMailUsername));
		assertEquals(Color.WHITE, label(share, com.brividex.nuilibs.R.id.tvShareXCGGliderName));
		assertEquals(0, xcglobe.flights().size());

		((EditText) share.findViewById(com.brividex.nuilibs.R.id.etShareXCGpass)).setText("right");
		upload(share);
		// The upload finishes after performClick returns, so the test waits for the success toast.
		Phone.waitFor(10000, () -> share.getString(R.string.FlightUploaded).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(share.getString(R.string.FlightUploaded), ShadowToast.getTextOfLatestToast());
		// After a successful upload the username label is white again.
		assertEquals(Color.WHITE, label(share, com.brividex.nuilibs.R.id.tvShareXCGMailUsername));
		XcGlobeRole.Flight f = xcglobe.flights().get(0);
		assertEquals("HG", f.gtype);
		assertEquals("Litespeed", f.glider);
		assertEquals("Brividex-Android", f.agent);
		assertEquals("xcg.igc", f.fileName);
		// savedConfig waits until the cloud's copy holds the new password; the same copy must
		// still have the glider type in its data object.
		JSONObject saved = savedConfig(id, "password", "right");
		assertEquals("HG", saved(saved, "data/" + cloud.getXCGLOBE_GLIDER_TYPE()));
	}

	@Test
	public void xcontestAsksForTheMissingGliderAndDoneSendsTheAnswer() throws Exception {
		FlightInfoActivity info = loggedInFlightInfo("xc.igc");
		// The pilot has two known gliders, so the missing-glider question offers them as choices.
		xcontest.addPilot("ana-xc", "pw", "Ozone Rush 6", "Gin Bonanza");
		long id = flightCloud.addShareConfig(ana, cloud.getID_XCONTEST(), "XContest", "ana-xc", "pw", 1, 1, null);
		ShareActivity share = form(info, "XContest");
		// The server asks its questions only after this first upload attempt.
		upload(share); // no glider name

		// The form opens XcontestErrorActivity for a result; questions builds it from that intent.
		XcontestErrorActivity questions = questions(share);
		ListView list = questions.findViewById(com.brividex.nuilibs.R.id.lvXcontestError);
		TextView header = list.getAdapter().getView(0, null, list).findViewById(com.brividex.nuilibs.R.id.tvXcontestErrSeparatorName);
		assertEquals(questions.getString(com.brividex.nuilibs.R.string.PleaseSelect) + " The glider is missing.", header.getText().toString());
		assertEquals(4, list.getAdapter().getCount()); // the question, two gliders, the footer
		// List position 2 is the second glider (after the question row at 0), passed as both the
		// position and the id.
		list.performItemClick(null, 2, 2); // "Gin Bonanza"
		questions.findViewById(com.brividex.nuilibs.R.id.btnXcontestDone).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(questions).getResultCode());
		assertTrue(questions.isFinishing());

		// Robolectric does not deliver the result to the form by itself, so receiveResult hands it
		// over and the form sends the upload again with the chosen answers.
		shadowOf(share).receiveResult(new Intent(share, XcontestErrorActivity.class), Activity.RESULT_OK, null);
		AlertDialog done = waitForAlert();
		assertEquals(share.getString(R.string.FlightUploaded), shadowOf(done).getMessage().toString());
		XContestRole.Flight f = xcontest.flights().get(0);
		assertEquals("Gin Bonanza", f.fields.get("flight[glider_name]"));
		assertEquals("FAI3", f.fields.get("flight[class]")); // kept from the first upload
		// The FAI class the server used must also end up in the config's data object; the returned
		// config is not needed.
		savedConfig(id, "data/" + cloud.getXCONTEST_FAI_CLASS(), "FAI3");
	}

	@Test
	public void xcontestShowsAFatalErrorAndCancelDropsTheAnswers() throws Exception {
		FlightInfoActivity info = loggedInFlightInfo("xc2.igc");
		xcontest.addPilot("ana-xc", "pw", "Ozone Rush 6");
		// "typo" is not the pilot's password, so the server answers with an error instead of
		// questions.
		flightCloud.addShareConfig(ana, cloud.getID_XCONTEST(), "XContest", "ana-xc", "typo", 1, 1, null);
		ShareActivity share = form(info, "XContest");
		upload(share);
		// A login error shows the server's text as a plain alert with no questions screen, and
		// marks the password label red.
		AlertDialog fatal = waitForAlert();
		assertEquals("Invalid username or password.", shadowOf(fatal).getMessage().toString());
		assertEquals(Color.RED, label(share, com.brividex.nuilibs.R.id.tvShareXCGPass));
		fatal.dismiss();

		((EditText) share.findViewById(com.brividex.nuilibs.R.id.etShareXCGpass)).setText("pw");
		upload(share);
		XcontestErrorActivity questions = questions(share);
		((ListView) questions.findViewById(com.brividex.nuilibs.R.id.lvXcontestError)).performItemClick(null, 1, 1);
		questions.findViewById(com.brividex.nuilibs.R.id.btnXcontestCancel).performClick();
		// Cancel finishes with RESULT_CANCELED and leaves callBackAttributes empty, so nothing
		// picked on the screen survives.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(questions).getResultCode());
		assertEquals(0, ShareActivity.callBackAttributes.GetSize());
		// After the cancelled result the form gets a second in which it could upload; the server
		// must have asked once and received no flight.
		shadowOf(share).receiveResult(new Intent(share, XcontestErrorActivity.class), Activity.RESULT_CANCELED, null);
		Phone.waitFor(1000, null);
		assertEquals(1, xcontest.questionsAsked());
		assertEquals(0, xcontest.flights().size());
	}

	/** A glider typed as text goes out even when Done is tapped while its box still has the focus. */
	@Test
	public void xcontestTypedAnswerIsSentWhenDoneIsTappedWhileTyping() throws Exception {
		FlightInfoActivity info = loggedInFlightInfo("xc3.igc");
		xcontest.addPilot("ana-xc", "pw"); // no gliders known: the glider is asked as text
		flightCloud.addShareConfig(ana, cloud.getID_XCONTEST(), "XContest", "ana-xc", "pw", 1, 1, null);
		ShareActivity share = form(info, "XContest");
		upload(share);
		XcontestErrorActivity questions = questions(share);
		// Row 0 is the question's header, so row 1 is the glider's text box.
		EditText glider = textBox(questions, 1);
		// The text is set while the box still has focus, so Done has to read the box itself rather
		// than wait for a focus change.
		assertTrue(glider.requestFocus());
		glider.setText("Ozone Rush 6");
		questions.findViewById(com.brividex.nuilibs.R.id.btnXcontestDone).performClick();
		// Done stores the answer under the question's form field name, which the second upload
		// sends.
		assertEquals("Ozone Rush 6", ShareActivity.callBackAttributes.GetValue("flight[glider_name]"));
		shadowOf(share).receiveResult(new Intent(share, XcontestErrorActivity.class), Activity.RESULT_OK, null);
		waitForAlert();
		assertEquals("Ozone Rush 6", xcontest.flights().get(0).fields.get("flight[glider_name]"));
	}

	/**
	 * Two questions answered as text and a last one without choices: a text row the list recycles
	 * shows its own answer, and Done takes the answers.
	 */
	@Test
	public void xcontestTextRowsShowTheirOwnAnswersAndDoneTakesALastQuestionWithoutChoices() throws Exception {
		FlightInfoActivity info = loggedInFlightInfo("xc4.igc");
		flightCloud.addShareConfig(ana, cloud.getID_XCONTEST(), "XContest", "ana-xc", "pw", 1, 1, null);
		// The canned JSON reply at the XContest flights URL has ok false and three questions: two
		// asked as text and a "one" question with no options. No pilot is added here.
		WebHost.get().put("https://" + XContestRole.HOST + "/api/flights", "application/json", new JSONObject().put("ok", false)
				.put("questions", new JSONArray().put(question("Glider", "flight[glider_name]", "text"))
						.put(question("Site", "flight[site]", "text")).put(question("Class", "flight[class]", "one"))).toString());
		ShareActivity share = form(info, "XContest");
		upload(share);
		XcontestErrorActivity questions = questions(share);
		// Each text question takes a header row and a text row, so the glider's box is row 1 and
		// the site's box is row 3.
		EditText glider = textBox(questions, 1);
		assertTrue(glider.requestFocus());
		glider.setText("Ozone Rush 6");
		// Moving focus to the site's box makes the glider's box lose focus after its text was
		// typed.
		assertTrue(textBox(questions, 3).requestFocus());
		ListView list = questions.findViewById(com.brividex.nuilibs.R.id.lvXcontestError);
		// getChildAt counts only the rows on screen, so the first visible position is subtracted
		// from the list position.
		View gliderRow = list.getChildAt(1 - list.getFirstVisiblePosition());
		// The glider's row view is passed as the recycled view for row 3; its box must show the
		// site's own empty answer, not the glider text it held.
		EditText recycled = list.getAdapter().getView(3, gliderRow, list).findViewById(com.brividex.nuilibs.R.id.etXcontestErrOption);
		assertEquals("", recycled.getText().toString());
		// A freshly built row 1 still shows the glider answer, so answers are kept per row apart
		// from the views.
		EditText again = list.getAdapter().getView(1, null, list).findViewById(com.brividex.nuilibs.R.id.etXcontestErrOption);
		assertEquals("Ozone Rush 6", again.getText().toString());

		// The last question has no options and no answer, yet Done still finishes with RESULT_OK
		// and keeps the typed answer.
		questions.findViewById(com.brividex.nuilibs.R.id.btnXcontestDone).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(questions).getResultCode());
		assertEquals("Ozone Rush 6", ShareActivity.callBackAttributes.GetValue("flight[glider_name]"));
	}

	/**
	 * Builds one question in the shape the questions screen reads. name and label are the same,
	 * nameId is the form field the answer is sent under, the error text is "<name> is missing.",
	 * and options is empty.
	 */
	static JSONObject question(String name, String nameId, String type) throws Exception {
		return new JSONObject().put("name", name).put("label", name).put("nameId", nameId).put("type", type)
				.put("error", name + " is missing.").put("options", new JSONArray());
	}

	/** The text box of a row as the list shows it. */
	static EditText textBox(XcontestErrorActivity questions, int row) {
		ListView list = questions.findViewById(com.brividex.nuilibs.R.id.lvXcontestError);
		return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(com.brividex.nuilibs.R.id.etXcontestErrOption);
	}

	@Test
	public void olcOffersTheClaimLinkAndShowsTheServersText() throws Exception {
		FlightInfoActivity info = loggedInFlightInfo("olc.igc");
		// The pilot is "anapilot" but the config's username is "somebody", so the first upload
		// reaches an unknown pilot.
		olc.addPilot("anapilot");
		// The stored type "paragliding" selects the "Paragliding" item in the type spinner.
		long id = flightCloud.addShareConfig(ana, cloud.getID_OLC(), "OLC", "somebody", "", 1, 2,
				Map.of(cloud.getOLC_GLIDER_TYPE(), "paragliding"));
		ShareActivity share = form(info, "OLC");
		assertEquals("Paragliding", spinner(share, com.brividex.nuilibs.R.id.spnShareXCGgliderType).getSelectedItem());

		upload(share); // an unknown pilot: the server's page
		// The server's answer opens WebDialogActivity through a plain startActivity, with the HTML
		// passed as an extra.
		Phone.waitFor(10000, () -> shadowOf(share).peekNextStartedActivity() != null);
		Intent page = shadowOf(share).getNextStartedActivity();
		assertEquals(WebDialogActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra(WebDialogActivity.EXTRA_HTML_STRING).contains("no OLC pilot with the login \"somebody\""));

		((EditText) share.findViewById(com.brividex.nuilibs.R.id.etShareXCGMail)).setText("anapilot");
		upload(share);
		AlertDialog claim = waitForAlert();
		// A successful OLC upload ends with an alert that offers to open the claim page in a
		// browser.
		assertEquals(share.getString(R.string.OpenBrowserOLC), shadowOf(claim).getMessage().toString());
		OlcRole.Flight f = olc.flights().get(0);
		assertEquals("paragliding", f.type);
		assertEquals("olc.igc", f.igcName);
		assertTrue(f.indexXml.contains("<pilot>anapilot</pilot>"));

		// The expected claim link is built from the claim URL with the pilot, the glider type and
		// the claim id the role gave the flight.
		Uri link = Uri.parse(com.brividex.cloud.cloudConstants.URL_OLCCLAIM + "?pilot=anapilot&type=paragliding&flight=" + f.claimId);
		// A browser activity is registered for VIEW intents on exactly this link, so that the
		// intent the positive button starts resolves.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.browser";
		browser.activityInfo.name = "org.browser.Main";
		shadowOf(share.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), browser);
		claim.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertEquals(link, shadowOf(share).getNextStartedActivity().getData());
		// After the upload the config holds the typed username and still holds the glider type.
		assertEquals("paragliding", saved(savedConfig(id, "username", "anapilot"), "data/" + cloud.getOLC_GLIDER_TYPE()));
	}

	@Test
	public void dhvXcSendsTheChosenClassCertificationStartAndBrand() throws Exception {
		FlightInfoActivity info = loggedInFlightInfo("dhv.igc");
		dhv.addPilot("ana-dhv", "pw");
		// The stored codes select "Sport", "EN B" and "Ozone" in the form's spinners, and the
		// start row is visible.
		long id = flightCloud.addShareConfig(ana, cloud.getID_DHVXC(), "DHV-XC", "ana-dhv", "pw", 1, 2,
				Map.of(cloud.getDHVXC_CLASS(), "2", cloud.getDHVXC_CERTIFICATION(), "B", cloud.getDHVXC_START(), "1",
						cloud.getDHVXC_BRAND(), "4", cloud.getDHVXC_GLIDER(), "Rush 6"));
		ShareActivity share = form(info, "DHV-XC");
		assertEquals("Sport", spinner(share, com.brividex.nuilibs.R.id.spnShareXCGgliderType).getSelectedItem());
		assertEquals("EN B", spinner(share, com.brividex.nuilibs.R.id.spnShareDHVCert).getSelectedItem());
		assertEquals("Ozone", spinner(share, com.brividex.nuilibs.R.id.spnShareDHVBrand).getSelectedItem());
		assertEquals(android.view.View.VISIBLE, share.findViewById(com.brividex.nuilibs.R.id.llShareDHVStart).getVisibility());

		spinner(share, com.brividex.nuilibs.R.id.spnShareDHVCert).setSelection(2); // EN C
		spinner(share, com.brividex.nuilibs.R.id.spnShareDHVStart).setSelection(1); // Winch
		upload(share);
		Phone.waitFor(10000, () -> share.getString(R.string.FlightUploaded).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(share.getString(R.string.FlightUploaded), ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = dhv.flights().get(0).fields;
		// The class and brand go out with their stored codes, while the certification and the
		// start come from the changed spinners: position 2 sends "C" and position 1 sends
		// startType "2".
		assertEquals("2", sent.get("klasse"));
		assertEquals("C", sent.get("gliderCertCategory"));
		assertEquals("2", sent.get("startType"));
		assertEquals("4", sent.get("gliderBrandID"));
		assertEquals("Rush 6", sent.get("glider"));
		// The changed certification is saved to the config, and the glider name is kept there next
		// to it.
		assertEquals("Rush 6", saved(savedConfig(id, "data/" + cloud.getDHVXC_CERTIFICATION(), "C"), "data/" + cloud.getDHVXC_GLIDER()));
	}

	// ---- the user's way: flight info of a cloud flight → Upload to… → a platform's form

	static FlightInfoActivity loggedInFlightInfo(String name) throws Exception {
		// Queues the flight with FlightInfoTest's password, opens it from the main screen, then
		// waits until the flight info enables its upload button.
		File igc = FlightInfoTest.queueFlight(name, FlightInfoTest.igc(true), FlightInfoTest.PASSWORD);
		FlightInfoActivity info = FlightInfoTest.openFromMainScreen(igc.getName()).get();
		Phone.waitFor(10000, () -> info.findViewById(com.brividex.nuilibs.R.id.buttonUploadToAnPlatform).isEnabled());
		return info;
	}

	/**
	 * Clears earlier started intents so the one taken below is the button's. Robolectric starts no
	 * activity by itself, so the chooser is built from that intent, and the test waits for the
	 * list's adapter, which is set later.
	 */
	static ShareChoosePlatformActivity openChooser(FlightInfoActivity info) {
		shadowOf(info).clearNextStartedActivities();
		info.findViewById(com.brividex.nuilibs.R.id.buttonUploadToAnPlatform).performClick();
		ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
		assertNotNull(started);
		assertEquals(ShareChoosePlatformActivity.class.getName(), started.intent.getComponent().getClassName());
		ShareChoosePlatformActivity chooser = Robolectric.buildActivity(ShareChoosePlatformActivity.class, started.intent).setup().get();
		ListView list = chooser.findViewById(com.brividex.nuilibs.R.id.lvShareChoosePlatform);
		Phone.waitFor(10000, () -> list.getAdapter() != null);
		return chooser;
	}

	/**
	 * Finds the platform's enabled row, failing with the listed rows if it is missing, then builds
	 * ShareActivity from the intent the click started and runs the queued main-thread work so the
	 * form is filled.
	 */
	static ShareActivity form(FlightInfoActivity info, String platform) throws Exception {
		ShareChoosePlatformActivity chooser = openChooser(info);
		int row = rows(chooser).indexOf(platform + "|on");
		assertTrue(platform + " not offered: " + rows(chooser), row >= 0);
		click(chooser, row);
		Intent intent = shadowOf(chooser).getNextStartedActivity();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		Phone.idle();
		return share;
	}

	/** The chooser's rows: "name|on" (white, clickable) or "name|off". */
	static List<String> rows(ShareChoosePlatformActivity chooser) {
		ListView list = chooser.findViewById(com.brividex.nuilibs.R.id.lvShareChoosePlatform);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView name = list.getAdapter().getView(i, null, list).findViewById(com.brividex.nuilibs.R.id.tvShareChoosePlatformName);
			out.add(name.getText() + "|" + (name.getCurrentTextColor() == Color.WHITE ? "on" : "off"));
		}
		return out;
	}

	/**
	 * Clears started intents first, so after a disabled row getNextStartedActivity returns null.
	 * The row's position is also passed as its id, and the queued work runs before the caller
	 * checks.
	 */
	static void click(ShareChoosePlatformActivity chooser, int row) {
		shadowOf(chooser).clearNextStartedActivities();
		ListView list = chooser.findViewById(com.brividex.nuilibs.R.id.lvShareChoosePlatform);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Phone.idle();
	}

	/**
	 * Clears started intents and earlier dialogs so the waits that follow only see this upload's.
	 * Every platform's form uses the same upload button id.
	 */
	static void upload(ShareActivity share) {
		shadowOf(share).clearNextStartedActivities();
		ShadowDialog.reset();
		share.findViewById(com.brividex.nuilibs.R.id.btnShareToXCGlobe).performClick();
	}

	/** The alert the upload ends with (its progress dialog gone). */
	static AlertDialog waitForAlert() {
		Phone.waitFor(10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue("no alert: " + d, d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing());
		return (AlertDialog) d;
	}

	/** The questions screen the XContest upload opens. */
	static XcontestErrorActivity questions(ShareActivity share) {
		Phone.waitFor(10000, () -> shadowOf(share).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(share).getNextStartedActivityForResult();
		assertNotNull("no questions", started);
		assertEquals(ShareActivity.ACT_REQ_FIX_XCONTEST_ERRORS, started.requestCode);
		XcontestErrorActivity q = Robolectric.buildActivity(XcontestErrorActivity.class, started.intent).setup().get();
		Phone.idle();
		return q;
	}

	/** The share config as the cloud keeps it, once the form has saved key (a field, or data/key) with this value. */
	JSONObject savedConfig(long id, String key, String value) throws Exception {
		Phone.waitFor(10000, () -> value.equals(saved(flightCloud.shareConfig(id), key)));
		assertEquals(value, saved(flightCloud.shareConfig(id), key));
		return flightCloud.shareConfig(id);
	}

	/**
	 * "data/" is five characters, so substring(5) leaves the inner key; a missing data object or a
	 * missing key gives null.
	 */
	static String saved(JSONObject c, String key) {
		if (!key.startsWith("data/"))
			return c.optString(key, null);
		JSONObject data = c.optJSONObject("data");
		return data == null ? null : data.optString(key.substring(5), null);
	}

	/**
	 * Reads the text of a TextView or EditText by id.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the label's current text colour, which the forms use to mark bad fields red.
	 */
	static int label(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getCurrentTextColor();
	}

	/**
	 * findViewById is generic, so the result is returned as a Spinner without a cast.
	 */
	static Spinner spinner(Activity a, int id) {
		return a.findViewById(id);
	}
}
