/*
 * Describes the SshCommandResult runtime type as a singleton in the Ssh namespace, with its own
 * name pair and unique id and no overridden base types.
 */
package com.e1c.g5rt.appliedobjects.ssh.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class SshCommandResultG5Type extends G5SimpleType {

	public static final SshCommandResultG5Type INSTANCE = new SshCommandResultG5Type();

	public static final QNames TYPE_NAME = QNames.create(SshConsoleG5Type.STD_SSH, "SshCommandResult",
			"РезультатКоманды" + "Ssh");

	private SshCommandResultG5Type() {
		// singleton
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::SshCommandResult";
	}

}
