/*
 * Immutable pair of SSL context parameters and a CryptoPro TLS flag, which HttpClient passes to
 * its executor factory. It does not override equals, so HttpClient.withSslParameters treats two
 * instances as equal only when they are the same object.
 */
package com.e1c.g5rt.appliedobjects.httpclient.internal.impl;

import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClientSslParameters;
import com.e1c.g5rt.appliedobjects.security.runtime.SecureConnectionParams;
import com.e1c.g5rt.appliedobjects.security.runtime.SystemCertificateStore;
import com.e1c.g5rt.utils.crypto.SslContextParameters;

public final class HttpClientSslParameters implements IHttpClientSslParameters
{
	/**
	 * Default for new clients: the system certificate store's key store, with CryptoPro off.
	 */
	public final static HttpClientSslParameters DEFAULT = new HttpClientSslParameters(
			new SslContextParameters(SystemCertificateStore.INSTANCE.getKeyStore(), false, null, null), false);

	private final SslContextParameters sslParameters;
	private final boolean useCryptoProTls;

	public HttpClientSslParameters(SecureConnectionParams secureConnectionParams, boolean useCryptoProTls)
	{
		// The secure connection parameters are converted once, here, at construction.
		this(secureConnectionParams.toSslContextParameters(), useCryptoProTls);
	}

	public HttpClientSslParameters(SslContextParameters sslParameters, boolean useCryptoProTls)
	{
		this.sslParameters = sslParameters;
		this.useCryptoProTls = useCryptoProTls;
	}

	@Override
	public SslContextParameters getSslContextParameters()
	{
		return sslParameters;
	}

	@Override
	public boolean useCryptoProTls()
	{
		return useCryptoProTls;
	}
}
