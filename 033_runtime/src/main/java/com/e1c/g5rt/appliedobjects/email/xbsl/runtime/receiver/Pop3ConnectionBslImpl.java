/*
 * Exposes a POP3 connection to scripts: the constructor creates and connects it, then registers it
 * with the script process, and close closes it and unregisters it. The methods in between forward
 * to the connection. Script arrays of BigDecimal indexes are converted exactly to Java integers,
 * and the returned lists are wrapped as readable arrays of connection emails or email headers.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ConnectionEmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.G5EmailReceivingParameters;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.dir.G5Pop3Connection;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.email.G5EmailHeadersInConnection;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.email.G5EmailInConnection;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.IPop3ConnectionBslInterface;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public final class Pop3ConnectionBslImpl
	implements IPop3ConnectionBslInterface<G5Pop3Connection, G5EmailInConnection, G5EmailHeadersInConnection> {

	@Override
	public G5Pop3Connection constructor(Object parameters, boolean cleanOnDirectoryClosing, IBslProcess process) {
		// parameters arrives as Object and is cast, so a value of another type throws
		// ClassCastException before any connection is attempted.
		G5Pop3Connection conn = G5Pop3Connection.createAndConnect((G5EmailReceivingParameters) parameters, cleanOnDirectoryClosing);
		// Registration happens only after createAndConnect returns, so a failed connection never
		// becomes a process resource.
		process.registerResource(conn);
		return conn;
	}

	@Override
	public boolean getCleanOnDirectoryClosing(G5Pop3Connection receiver) {
		return receiver.expungeOnClosing();
	}

	@Override
	public boolean connected(G5Pop3Connection receiver) {
		// connected is simply the negation of isClosed, so a connection that close has run on
		// reports false.
		return !receiver.isClosed();
	}

	@Override
	public int emailCount(G5Pop3Connection receiver) {
		return receiver.emailsNumber();
	}

	@Override
	public G5EmailInConnection getEmail(G5Pop3Connection receiver, int index) {
		return receiver.getEmail(index);
	}

	@Override
	public IG5ReadableArray<G5EmailInConnection> getEmails(G5Pop3Connection receiver, int startIndex, int endIndex) {
		return wrapEmails(receiver.getEmails(startIndex, endIndex));
	}

	@Override
	public IG5ReadableArray<G5EmailInConnection> getEmails(G5Pop3Connection receiver, IG5ReadableArray<BigDecimal> indexes) {
		return wrapEmails(receiver.getEmails(toIndexes(indexes)));
	}

	@Override
	public IG5ReadableArray<G5EmailInConnection> getEmails(G5Pop3Connection receiver) {
		return wrapEmails(receiver.getEmails());
	}

	@Override
	public IG5ReadableArray<G5EmailHeadersInConnection> getEmailHeaders(G5Pop3Connection receiver, int startIndex, int endIndex) {
		return wrapHeaders(receiver.getEmailsHeaders(startIndex, endIndex));
	}

	@Override
	public IG5ReadableArray<G5EmailHeadersInConnection> getEmailHeaders(G5Pop3Connection receiver, IG5ReadableArray<BigDecimal> indexes) {
		return wrapHeaders(receiver.getEmailsHeaders(toIndexes(indexes)));
	}

	@Override
	public IG5ReadableArray<G5EmailHeadersInConnection> getEmailHeaders(G5Pop3Connection receiver) {
		return wrapHeaders(receiver.getEmailsHeaders());
	}

	@Override
	public void markForDeletion(G5Pop3Connection receiver, IG5ReadableArray<BigDecimal> indexes, boolean set) {
		receiver.markForDeletion(toIndexes(indexes), set);
	}

	@Override
	public void close(G5Pop3Connection receiver, IBslProcess bslProcess) {
		try {
			receiver.close();
		} finally {
			// Unregistering sits in finally so the process drops the connection even if closing it
			// throws.
			bslProcess.unregisterResource(receiver);
		}
	}

	/**
	 * The wildcard lets a list of any subtype of the email type be wrapped under the same element
	 * type.
	 */
	private G5ReadableArray<G5EmailInConnection> wrapEmails(List<? extends G5EmailInConnection> emails) {
		return G5ReadableArray.wrapItems(ConnectionEmailG5Type.INSTANCE, emails);
	}

	private G5ReadableArray<G5EmailHeadersInConnection> wrapHeaders(List<? extends G5EmailHeadersInConnection> emails) {
		return G5ReadableArray.wrapItems(ConnectionEmailHeadersG5Type.INSTANCE, emails);
	}

	/**
	 * Keeps input order; a fractional index or one outside the int range throws
	 * ArithmeticException before the connection is used.
	 */
	private List<Integer> toIndexes(IG5ReadableArray<BigDecimal> indexes) {
		return StreamSupport.stream(indexes.asCollection())
			.map(BigDecimal::intValueExact)
			.collect(Collectors.toList());
	}

}
