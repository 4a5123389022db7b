/*
 * Lets OSProcess extend the command pipeline, launch it and learn whether stderr joins stdout.
 */
package com.e1c.g5rt.appliedobjects.process.runtime;

import com.e1c.annotations.Nullable;

import java.util.List;

public interface IProcessStateChanger {

	void addCommandToPipe(List<String> command);

	Process start(@Nullable String workingDirectory);

	boolean areErrorAndOutputStreamsMerged();
}
