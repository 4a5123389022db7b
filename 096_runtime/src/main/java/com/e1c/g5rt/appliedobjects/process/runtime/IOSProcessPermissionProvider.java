package com.e1c.g5rt.appliedobjects.process.runtime;

import java.util.List;

/**
 * Provider for getting permissions for launching processes.
 */
public interface IOSProcessPermissionProvider {

	/**
	 * Permission check for starting the process according to the transferred line.
	 *
	 * @param commandWithArguments command line
	 */
	void checkCanLaunch(List<String> commandWithArguments);

}
