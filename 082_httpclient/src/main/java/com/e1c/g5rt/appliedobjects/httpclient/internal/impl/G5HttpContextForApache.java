/*
 * Holds an optional HttpAuthentication for one request execution: HttpClient.createHttpContext
 * makes it empty, setAutentication stores or clears the value and returns the same context for
 * chaining, and getAuthentication reads it back.
 */
package com.e1c.g5rt.appliedobjects.httpclient.internal.impl;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpAuthentication;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpContext;

public final class G5HttpContextForApache implements IHttpContext
{
	private HttpAuthentication authentication = null;

	G5HttpContextForApache()
	{

	}

	@Override
	public IHttpContext setAutentication(@Nullable HttpAuthentication autentication)
	{
		this.authentication = autentication;
		return this;
	}

	@Nullable
	public HttpAuthentication getAuthentication()
	{
		return this.authentication;
	}
}
