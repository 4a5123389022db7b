/*
 * Builds password authentication from a user name and password for script code. Only the user name
 * can be read back through this binding; no password getter is offered here.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common;

import com.e1c.g5rt.appliedobjects.email.runtime.common.PasswordEmailAuthentication;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common.IPasswordEmailAuthenticationBslInterface;

public final class PasswordEmailAuthenticationBslImpl implements IPasswordEmailAuthenticationBslInterface<PasswordEmailAuthentication> {

	@Override
	public PasswordEmailAuthentication constructorByUserAndPass(String user, String password) {
		return new PasswordEmailAuthentication(user, password);
	}

	@Override
	public String getUser(PasswordEmailAuthentication receiver) {
		return receiver.getUser();
	}

}
