// One role of the web server stand-in (WebHost): the server of one or more hosts (the flight cloud, OLC, XContest...), chosen by the request's Host header.
package com.brividex.hosts;

import java.util.Collection;

public interface WebRole {
	/** The host names this role answers for, lower case, without port. */
	Collection<String> hosts();

	/**
	 * The reply to a request for one of {@link #hosts()}, or null when the role has nothing for it
	 * (WebHost then answers 404). Called on the server's threads: keep state thread-safe.
	 */
	WebHost.Reply handle(WebHost.Request request);

	/** Back to the state of a new role; WebHost.reset() calls it between tests. */
	default void reset() {
	}
}
