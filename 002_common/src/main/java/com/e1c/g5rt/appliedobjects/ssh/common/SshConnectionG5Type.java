/*
 * Describes the SshConnection runtime type as a closeable singleton in the Ssh namespace, and
 * holds the default timeout constant.
 */
package com.e1c.g5rt.appliedobjects.ssh.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SshConnectionG5Type extends G5SimpleType {

	public static final SshConnectionG5Type INSTANCE = new SshConnectionG5Type();

	public static final QNames TYPE_NAME =
			QNames.create(SshConsoleG5Type.STD_SSH, "SshConnection", "Соединение" + "Ssh");

	/**
	 * As a static final int with a constant value, 15 is inlined into any code that reads it, so
	 * changing it means rebuilding those readers.
	 */
	public static final int DEFAULT_TIMEOUT_SECONDS = 15;

	private SshConnectionG5Type() {
		// singleton
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::SshConnection";
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return CloseableG5Type.typeSet();
	}

}
