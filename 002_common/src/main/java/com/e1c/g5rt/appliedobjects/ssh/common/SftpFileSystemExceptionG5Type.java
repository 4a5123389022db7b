/*
 * Describes the SftpFileSystemException runtime type, a singleton one level below
 * SftpExceptionG5Type in the exception hierarchy.
 */
package com.e1c.g5rt.appliedobjects.ssh.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SftpFileSystemExceptionG5Type extends G5SimpleType {

	public static final SftpFileSystemExceptionG5Type INSTANCE = new SftpFileSystemExceptionG5Type();

	public static final QNames TYPE_NAME =
			QNames.create(SshConsoleG5Type.STD_SSH, "SftpFileSystemException",
					"ИсключениеФайловойСистемы" + "Sftp");

	private SftpFileSystemExceptionG5Type() {
		// singleton
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::SftpFileSystemException";
	}

	/**
	 * Builds the base set from the SftpException singleton rather than from ExceptionG5Type, so
	 * this type reaches the base exception type only through SftpException.
	 */
	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return SftpExceptionG5Type.INSTANCE.asTypeSet();
	}

}
