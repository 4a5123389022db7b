/*
 * Describes the SshConsole runtime type, a closeable singleton. It also owns STD_SSH, the
 * namespace from which every type in this package builds its TYPE_NAME.
 */
package com.e1c.g5rt.appliedobjects.ssh.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SshConsoleG5Type extends G5SimpleType {

	/**
	 * Created before STD_SSH is set, which is harmless because the constructor reads no fields.
	 */
	public static final SshConsoleG5Type INSTANCE = new SshConsoleG5Type();

	/**
	 * Must stay above TYPE_NAME: static fields initialize in order, and a TYPE_NAME declared first
	 * would read STD_SSH as null.
	 */
	public static final NamespaceTerm STD_SSH = StdBaseNs.STD.createInner("Ssh", "Ssh");

	public static final QNames TYPE_NAME =
			QNames.create(SshConsoleG5Type.STD_SSH, "SshConsole", "Консоль" + "Ssh");

	private SshConsoleG5Type() {
		// singleton
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::SshConsole";
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return CloseableG5Type.typeSet();
	}

}
