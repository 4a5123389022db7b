package com.e1c.g5rt.appliedobjects.email.runtime.common;

import com.e1c.g5rt.appliedobjects.email.common.PasswordEmailAuthenticationG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * Класс используемый для хранения логина и пароля (способ аутентификации на почтовом сервере).
 */
public class PasswordEmailAuthentication extends EmailAuthentication {

	private final String userName;
	private final String userPassword;

	/**
	 * Конструктор создания пары с логином и паролем.
	 *
	 * @param user имя пользователя
	 * @param password пароль
	 */
	public PasswordEmailAuthentication(String user, String password) {
		// Both the user and the password must be non-null and non-empty; a blank but non-empty
		// value still passes.
		G5Preconditions.checkIsNotNullOrEmpty(user);
		G5Preconditions.checkIsNotNullOrEmpty(password);
		this.userName = user;
		this.userPassword = password;
	}

	/**
	 * Получает имя пользователя.
	 *
	 * @return имя пользователя
	 */
	public String getUser() {
		return userName;
	}

	/**
	 * Получает пароль.
	 *
	 * @return пароль
	 */
	public String getPassword() {
		return userPassword;
	}

	@Override
	public IG5Type getG5Type() {
		return PasswordEmailAuthenticationG5Type.INSTANCE;
	}
}
