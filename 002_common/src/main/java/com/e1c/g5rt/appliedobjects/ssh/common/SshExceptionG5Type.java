/*
 * Describes the SshException runtime type, a singleton derived from the base exception type. It
 * keeps the inherited isFinal, unlike SftpExceptionG5Type, which overrides it to false.
 */
package com.e1c.g5rt.appliedobjects.ssh.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SshExceptionG5Type extends G5SimpleType {

	public static final SshExceptionG5Type INSTANCE = new SshExceptionG5Type();

	public static final QNames TYPE_NAME =
			QNames.create(SshConsoleG5Type.STD_SSH, "SshException", "Исключение" + "Ssh");

	private SshExceptionG5Type() {
		// singleton
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::SshException";
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		// Uses the same base set as SftpExceptionG5Type, so the two exception types are siblings
		// rather than one deriving from the other.
		return ExceptionG5Type.typeSet();
	}

}
