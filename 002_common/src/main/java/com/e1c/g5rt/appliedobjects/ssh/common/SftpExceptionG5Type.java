/*
 * Describes the SftpException runtime type, a singleton derived from the base exception type.
 * Unlike most types here, it reports itself as non-final.
 */
package com.e1c.g5rt.appliedobjects.ssh.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SftpExceptionG5Type extends G5SimpleType {

	public static final SftpExceptionG5Type INSTANCE = new SftpExceptionG5Type();

	public static final QNames TYPE_NAME =
			QNames.create(SshConsoleG5Type.STD_SSH, "SftpException", "Исключение" + "Sftp");

	private SftpExceptionG5Type() {
		// singleton
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::SftpException";
	}

	/**
	 * Returning false fits its role as a base, since SftpFileSystemExceptionG5Type lists this type
	 * in its getBaseTypes.
	 */
	@Override
	public boolean isFinal() {
		return false;
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return ExceptionG5Type.typeSet();
	}

}
