package com.e1c.g5rt.appliedobjects.ssh.runtime;

/**
 * Провайдер разрешений для функционала модуля.
 */
public interface ISshPermissionProvider
{

	/**
	 * Проверка на возможность подключится к серверу.
	 * 
	 * @param server
	 *            - адрес для подключения.
	 * @param port
	 *            - порт для сокет подключения.
	 * @param user
	 *            - подключении с таким пользователем.
	 */
	void checkCanConnect(String server, int port, String user);

}
