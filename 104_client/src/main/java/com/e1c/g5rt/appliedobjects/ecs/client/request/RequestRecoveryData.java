package com.e1c.g5rt.appliedobjects.ecs.client.request;

import java.util.Date;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * This class represents data object for incoming request data.
 */
public final class RequestRecoveryData {

	private List<String> data;
	private Date expirationTime;
	private String cookie;

	/**
	 * Instant is converted to Date at millisecond precision; a null expirationTime throws
	 * NullPointerException here.
	 */
	public RequestRecoveryData(List<String> data, Instant expirationTime, String cookie) {
		// The list is stored as given, not copied, so later changes by the caller show through
		// getData.
		this.data = data;
		this.cookie = cookie;
		this.expirationTime = new Date(expirationTime.toEpochMilli());
	}

	/**
	 * Stores the list of the recovery data.
	 */
	public List<String> getData() {
		return data;
	}

	/**
	 * Stores the cookie.
	 */
	public String getCookie() {
		return cookie;
	}

	/**
	 * Stores the expiration time.
	 */
	public Date getExpirationTime() {
		return expirationTime;
	}
}
