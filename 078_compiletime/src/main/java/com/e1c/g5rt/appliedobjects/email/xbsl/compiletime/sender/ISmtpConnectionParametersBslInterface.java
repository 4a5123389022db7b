/*
 * Builds SMTP connection parameters from an address, a port and a security value.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender;

public interface ISmtpConnectionParametersBslInterface<TParameters> {
	TParameters constructor(String address, int port, Object security);
}
