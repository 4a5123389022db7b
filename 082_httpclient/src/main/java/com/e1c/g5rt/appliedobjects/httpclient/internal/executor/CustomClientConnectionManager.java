/*
 * Builds a pooling connection manager whose socket factories ask the permission provider about
 * each remote address before connecting. Plain http sockets come from the default plain factory
 * and https sockets from the given SSL factory, each wrapped in a decorator that forwards every
 * call unchanged except for the check in connectSocket. Only the http and https schemes are
 * registered, so no other scheme has a factory.
 */
package com.e1c.g5rt.appliedobjects.httpclient.internal.executor;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.httpclient.IHttpClientPermissionProvider;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.socket.ConnectionSocketFactory;
import org.apache.hc.client5.http.socket.LayeredConnectionSocketFactory;
import org.apache.hc.client5.http.socket.PlainConnectionSocketFactory;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.http.URIScheme;
import org.apache.hc.core5.http.config.RegistryBuilder;
import org.apache.hc.core5.http.protocol.HttpContext;
import org.apache.hc.core5.util.TimeValue;

final class CustomClientConnectionManager extends PoolingHttpClientConnectionManager
{
	/**
	 * customFactory supplies the TLS setup for https; both decorators share the same
	 * permissionProvider.
	 */
	CustomClientConnectionManager(IHttpClientPermissionProvider permissionProvider, @Nonnull SSLConnectionSocketFactory
		customFactory)
	{
		super(
				RegistryBuilder.<ConnectionSocketFactory>create()
						.register(URIScheme.HTTP.id, new PlainConnectionSocketFactoryDecorator(
								PlainConnectionSocketFactory.getSocketFactory(),
								permissionProvider))
						.register(URIScheme.HTTPS.id, new SSLConnectionSocketFactoryDecorator(
								customFactory,
								permissionProvider))
						.build()
		);
	}

	/**
	 * Decorator for the plain http factory; createSocket passes straight through because an
	 * unconnected socket reaches no address yet.
	 */
	private static class PlainConnectionSocketFactoryDecorator implements ConnectionSocketFactory
	{
		protected final IHttpClientPermissionProvider permissionProvider;
		private final ConnectionSocketFactory factory;

		private PlainConnectionSocketFactoryDecorator(ConnectionSocketFactory connectionSocketFactory,
				IHttpClientPermissionProvider permissionProvider)
		{
			this.permissionProvider = permissionProvider;
			this.factory = connectionSocketFactory;
		}

		@Override
		public Socket createSocket(HttpContext context) throws IOException
		{
			return factory.createSocket(context);
		}

		@Override
		public Socket connectSocket(TimeValue connectTimeout, Socket socket, HttpHost host,
				InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context)
				throws IOException
		{
			// The check runs first, so if it throws, the socket is never connected.
			permissionProvider.checkCanSendRequest(remoteAddress);
			return factory.connectSocket(connectTimeout, socket, host, remoteAddress, localAddress, context);
		}
	}

	private static final class SSLConnectionSocketFactoryDecorator implements LayeredConnectionSocketFactory
	{
		protected final IHttpClientPermissionProvider permissionProvider;
		private final LayeredConnectionSocketFactory factory;

		private SSLConnectionSocketFactoryDecorator(LayeredConnectionSocketFactory connectionSocketFactory,
				IHttpClientPermissionProvider permissionProvider)
		{
			this.permissionProvider = permissionProvider;
			this.factory = connectionSocketFactory;
		}

		/**
		 * No check here: layering wraps a socket that was already connected, and checked, by a
		 * decorated connectSocket call.
		 */
		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
			throws IOException
		{
			return factory.createLayeredSocket(socket, target, port, context);
		}

		@Override
		public Socket createSocket(HttpContext context) throws IOException
		{
			return factory.createSocket(context);
		}

		@Override
		public Socket connectSocket(TimeValue connectTimeout, Socket socket, HttpHost host,
				InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context)
				throws IOException
		{
			// Covers direct https connections; the wrapped factory both connects and starts TLS in
			// this call, so the address is checked before any handshake.
			permissionProvider.checkCanSendRequest(remoteAddress);
			return factory.connectSocket(connectTimeout, socket, host, remoteAddress, localAddress, context);
		}
	}
}
