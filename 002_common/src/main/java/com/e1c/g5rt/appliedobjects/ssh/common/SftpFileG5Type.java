/*
 * Describes the SftpFile runtime type as a singleton in the Ssh namespace. It overrides no base
 * types, so whatever G5SimpleType returns by default applies.
 */
package com.e1c.g5rt.appliedobjects.ssh.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class SftpFileG5Type extends G5SimpleType {

	public static final SftpFileG5Type INSTANCE = new SftpFileG5Type();

	public static final QNames TYPE_NAME = QNames.create(SshConsoleG5Type.STD_SSH, "SftpFile", "Файл" + "Sftp");

	private SftpFileG5Type() {
		// singleton
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::SftpFile";
	}

}
