package com.e1c.g5rt.executor.core.internal.debug;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.debugger.server.spi.IDebugClientAuthenticator;

import java.util.UUID;

public class DebugClientAuthenticator implements IDebugClientAuthenticator {

	/**
	 * Generated once per instance, so each authenticator instance hands out its own id.
	 */
	private final String applicationId = UUID.randomUUID().toString();

	@Override
	public String authenticateAndGetApplicationId(String debugToken) {

		// The token is not checked; every client gets the same application id
		return applicationId;
	}

	@Nullable
	@Override
	public String getApplicationId() {
		// Never null here, despite the annotation.
		return applicationId;
	}
}
