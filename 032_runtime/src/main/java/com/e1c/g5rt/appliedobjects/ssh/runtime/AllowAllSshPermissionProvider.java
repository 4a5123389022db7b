package com.e1c.g5rt.appliedobjects.ssh.runtime;

/**
 * Провайдер разрешений по умолчанию. Не выполняет никаких проверок.
 */
public final class AllowAllSshPermissionProvider implements ISshPermissionProvider
{

	/**
	 * Returns normally for any arguments, null included, so every connection is allowed.
	 */
	@Override
	public void checkCanConnect(String server, int port, String user)
	{
		// Не выполняет никаких проверок
	}

}
