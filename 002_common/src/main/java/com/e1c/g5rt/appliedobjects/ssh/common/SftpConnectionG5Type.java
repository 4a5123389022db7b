/*
 * Describes the SftpConnection runtime type as a stateless singleton in the Ssh namespace. Its
 * only base is the closeable type, and SshTypesProvider registers it.
 */
package com.e1c.g5rt.appliedobjects.ssh.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SftpConnectionG5Type extends G5SimpleType {

	public static final SftpConnectionG5Type INSTANCE = new SftpConnectionG5Type();

	/**
	 * Reading SshConsoleG5Type.STD_SSH here initializes SshConsoleG5Type first, so the namespace
	 * exists before this name is built.
	 */
	public static final QNames TYPE_NAME =
			QNames.create(SshConsoleG5Type.STD_SSH, "SftpConnection", "Соединение" + "Sftp");

	private SftpConnectionG5Type() {
		// singleton
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::SftpConnection";
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return CloseableG5Type.typeSet();
	}

}
