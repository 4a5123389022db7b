/*
 * Describes the SshConnectionOptions runtime type as a stateless singleton named in the Ssh
 * namespace, with no overridden base types, registered by SshTypesProvider.
 */
package com.e1c.g5rt.appliedobjects.ssh.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class SshConnectionOptionsG5Type extends G5SimpleType {

	public static final SshConnectionOptionsG5Type INSTANCE = new SshConnectionOptionsG5Type();

	/**
	 * The second name is joined from two literals, and as a constant expression it is one fixed
	 * string.
	 */
	public static final QNames TYPE_NAME =
			QNames.create(SshConsoleG5Type.STD_SSH, "SshConnectionOptions", "НастройкиСоединения" + "Ssh");

	private SshConnectionOptionsG5Type() {
		// singleton
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::SshConnectionOptions";
	}

}
