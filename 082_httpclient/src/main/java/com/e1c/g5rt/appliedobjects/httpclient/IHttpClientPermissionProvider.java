package com.e1c.g5rt.appliedobjects.httpclient;

import java.net.InetSocketAddress;

/**
 * Поставщик разрешений для HTTP-клиента.
 *
 */
public interface IHttpClientPermissionProvider {

	/**
	 * Проверка возможности направления запроса по указанному адресу.
	 *
	 * @param serverAddress
	 *            - проверяемый адрес сервиса.
	 */
	void checkCanSendRequest(InetSocketAddress serverAddress);
}
