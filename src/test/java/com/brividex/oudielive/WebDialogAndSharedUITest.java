/*
 * Checks, under Robolectric, that Functions.showWebAlertView starts a WebDialogActivity that loads
 * the given HTML. It also checks that a link tapped in that dialog goes out as an ACTION_VIEW
 * intent, or, when no app handles the link, that a toast is shown instead. The last test checks
 * that the shared UI test screen's button starts ShareChoosePlatformActivity. The helper at the
 * end reads the intent that showWebAlertView started from the application's shadow and builds the
 * activity from it, so every test sees the dialog as that call launched it.
 */
package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.brividex.nuilibs.Functions;
import com.brividex.nuilibs.R;
import com.brividex.nuilibs.ShareChoosePlatformActivity;
import com.brividex.nuilibs.WebDialogActivity;
import com.brividex.nuilibs.test.SharedUITestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web dialog (HTML from Functions.showWebAlertView) and the shared UI test screen. */
@RunWith(RobolectricTestRunner.class)
public class WebDialogAndSharedUITest {
	/**
	 * The same link sits in HTML, in the Uri of the first test and in the string of the second;
	 * the browser registered in the first test matches only that exact intent, so changing one
	 * copy breaks the match.
	 */
	static final String HTML = "<p>Flight claimed. <a href=\"https://www.onlinecontest.org/claim?id=7\">Open</a></p>";

	@Test
	public void webDialogShowsTheHtmlAndALinkOpensTheBrowser() {
		Application app = RuntimeEnvironment.getApplication();
		Uri link = Uri.parse("https://www.onlinecontest.org/claim?id=7");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.browser";
		browser.activityInfo.name = "org.browser.Main";
		// Robolectric's package manager resolves no intent unless told to. This entry is what lets
		// the dialog find a browser, and the second test leaves it out so that the same link has
		// no handler.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), browser);

		WebDialogActivity dialog = showWebAlertView(app, HTML);
		WebView web = dialog.findViewById(R.id.wvWebDialog);
		// Robolectric records getLastLoadData only for loadData, so the dialog must hand the HTML,
		// unchanged, to that method.
		assertEquals(HTML, shadowOf(web).getLastLoadData().data);

		// Robolectric does not follow links, so the test calls the dialog's WebViewClient
		// directly, as a tap on the link would.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.toString());
		Intent opened = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(link, opened.getData());
		assertTrue(dialog.isFinishing());
	}

	/** Without an app for the link the user is told so; OK closes the dialog too. */
	@Test
	public void webDialogLinkWithoutABrowserSaysSoAndOkCloses() {
		Application app = RuntimeEnvironment.getApplication();
		WebDialogActivity dialog = showWebAlertView(app, HTML);
		WebView web = dialog.findViewById(R.id.wvWebDialog);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.onlinecontest.org/claim?id=7");
		assertNull(shadowOf(dialog).getNextStartedActivity());
		// This compares literal English text, so it relies on the default-locale string.
		assertEquals("App not available", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isFinishing());

		// A fresh dialog is needed because the first one is already finishing.
		WebDialogActivity again = showWebAlertView(app, HTML);
		again.findViewById(R.id.btnWebDialogOk).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void sharedUITestButtonOpensThePlatformChooser() {
		Application app = RuntimeEnvironment.getApplication();
		SharedUITestActivity screen = Robolectric
				.buildActivity(SharedUITestActivity.class, new Intent(app, SharedUITestActivity.class)).setup().get();
		screen.findViewById(R.id.btnSharedUITestTryOpen).performClick();
		Phone.idle();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShareChoosePlatformActivity.class.getName(), opened.getComponent().getClassName());
	}

	/** Functions.showWebAlertView, then the screen it asked for, started as Android would. */
	static WebDialogActivity showWebAlertView(Application app, String html) {
		Functions.showWebAlertView(app, html);
		// The call was given the Application, so its intent is read from the application's shadow,
		// not from an activity's.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(WebDialogActivity.class.getName(), intent.getComponent().getClassName());
		// setup() runs the lifecycle through resume, so the views looked up by id in the tests
		// already exist.
		WebDialogActivity dialog = Robolectric.buildActivity(WebDialogActivity.class, intent).setup().get();
		Phone.idle();
		return dialog;
	}
}
