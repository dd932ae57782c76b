/*
 * Checks that a paired instrument can have the phone verify its logins at fake cloud and
 * LiveTrack24 servers through the verify-credentials call. Before each test, the shared web host
 * is reset, both server roles are found or added, and one account is seeded at each. An instrument
 * is then paired and connected. Each test sends requests through verify, which builds the
 * parameter map and leaves out any null argument. A right login returns a response whose "Result"
 * is "1", while wrong credentials and missing parameters return two different error codes.
 */
package com.brividex.oudielive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brividex.cloud.CJRpcError;
import com.brividex.cloud.CStreamMemory;
import com.brividex.cloud.cloudConstants;
import com.brividex.hosts.CloudRole;
import com.brividex.hosts.Instrument;
import com.brividex.hosts.LiveTrack24Role;
import com.brividex.hosts.WebHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The instrument checks its accounts at the flight cloud and at LiveTrack24 through the phone. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentCredentialsTest {
	CloudRole cloud;
	LiveTrack24Role lt24;
	Instrument oudie;

	@Before
	public void connectAnInstrument() {
		Phone.openMainScreen().get().onBackPressed(); // the first-run tutorial
		WebHost web = WebHost.get();
		web.reset();
		// A role may still be registered after reset, so it is reused when found and added only
		// otherwise; either way the field holds the role the host serves.
		cloud = web.role(CloudRole.class) != null ? web.role(CloudRole.class) : web.addRole(new CloudRole());
		lt24 = web.role(LiveTrack24Role.class) != null ? web.role(LiveTrack24Role.class) : web.addRole(new LiveTrack24Role());
		cloud.addAccount("pilot@example.org", "thermal42", "Ana", "Novak");
		lt24.addUser("ana.novak", "ridge7");
		// The pairing id passed here is what the LiveTrack24 role later records as the login's
		// deviceId.
		oudie = Screens.paired("K1000001");
		// Every test needs a live link, so setup fails here if the instrument does not connect
		// within 5000.
		assertTrue(oudie.connect(5000));
	}

	/**
	 * A null argument leaves its key out of the map instead of sending a null value, which is how
	 * the tests produce a missing parameter; the call waits up to 15000 for an answer.
	 */
	CStreamMemory verify(String email, String password, String server) throws Exception {
		Map<String, String> params = new java.util.LinkedHashMap<>();
		if (email != null)
			params.put(cloudConstants.RPC_PARAMETER_NAME_EMAIL, email);
		if (password != null)
			params.put(cloudConstants.RPC_PARAMETER_NAME_PASSWORD, password);
		if (server != null)
			params.put(cloudConstants.RPC_PARAMETER_NAME_SERVER, server);
		return oudie.call(cloudConstants.RPC_METHOD_NAME_VERIFY_CREDENTIALS, params, 15000);
	}

	@Test
	public void aRightLoginIsConfirmedAtEitherServer() throws Exception {
		Map<String, String> atCloud = Instrument.response(verify("pilot@example.org", "thermal42", cloudConstants.RPC_SERVER_SEEYOU_CLOUD));
		assertNotNull(atCloud);
		assertEquals("1", atCloud.get("Result"));
		Map<String, String> atLt24 = Instrument.response(verify("ana.novak", "ridge7", cloudConstants.RPC_SERVER_LIVETRACK24));
		assertNotNull(atLt24);
		assertEquals("1", atLt24.get("Result"));
		// The cloud check does not reach the LiveTrack24 role, so its first recorded login is the
		// one above and carries the instrument's pairing id.
		assertEquals("K1000001", lt24.logins().get(0).deviceId);
	}

	@Test
	public void aWrongLoginOrAMissingParameterIsRefused() throws Exception {
		CJRpcError wrongCloud = Instrument.error(verify("pilot@example.org", "downdraft", cloudConstants.RPC_SERVER_SEEYOU_CLOUD));
		assertEquals(cloudConstants.RPC_ERROR_CODE__VALIDATING_CREDENTIALS, wrongCloud.getCode());
		CJRpcError wrongLt24 = Instrument.error(verify("nobody", "ridge7", cloudConstants.RPC_SERVER_LIVETRACK24));
		assertEquals(cloudConstants.RPC_ERROR_CODE__VALIDATING_CREDENTIALS, wrongLt24.getCode());

		// The right credentials are still refused with the parameter error code when the server
		// key is absent.
		CJRpcError noServer = Instrument.error(verify("pilot@example.org", "thermal42", null));
		assertEquals(cloudConstants.RPC_ERROR_CODE__VALIDATING_CREDENTIALS_PARAMS, noServer.getCode());
		CJRpcError noPassword = Instrument.error(verify("ana.novak", null, cloudConstants.RPC_SERVER_LIVETRACK24));
		assertEquals(cloudConstants.RPC_ERROR_CODE__VALIDATING_CREDENTIALS_PARAMS, noPassword.getCode());
		// None of the refused calls, neither the unknown user nor the one without a password, left
		// a login on the LiveTrack24 role.
		assertTrue(lt24.logins().isEmpty());
	}
}
