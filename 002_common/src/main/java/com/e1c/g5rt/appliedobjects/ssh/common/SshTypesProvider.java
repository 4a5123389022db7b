/*
 * Publishes the nine Ssh and Sftp type singletons of this package through one immutable list,
 * which callers obtain via getTypes.
 */
package com.e1c.g5rt.appliedobjects.ssh.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class SshTypesProvider implements ITypesProvider {

	/**
	 * Built once during class initialization, which also initializes each listed type class;
	 * callers cannot change the list.
	 */
	private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
			.add(SshConnectionG5Type.INSTANCE)
			.add(SshConnectionOptionsG5Type.INSTANCE)
			.add(SshCommandResultG5Type.INSTANCE)
			.add(SshConsoleG5Type.INSTANCE)
			.add(SshExceptionG5Type.INSTANCE)
			.add(SftpConnectionG5Type.INSTANCE)
			.add(SftpFileG5Type.INSTANCE)
			.add(SftpExceptionG5Type.INSTANCE)
			.add(SftpFileSystemExceptionG5Type.INSTANCE)
			.build();

	public static final SshTypesProvider INSTANCE = new SshTypesProvider();

	private SshTypesProvider() {
		// singleton
	}

	@Override
	public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
		return TYPES;
	}

}
