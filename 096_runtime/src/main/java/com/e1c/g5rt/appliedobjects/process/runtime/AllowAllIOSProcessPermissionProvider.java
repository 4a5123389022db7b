package com.e1c.g5rt.appliedobjects.process.runtime;

import java.util.List;

/**
 * The simplest process permission provider that always allow all processes.
 */
public final class AllowAllIOSProcessPermissionProvider implements IOSProcessPermissionProvider {

	/**
	 * An empty body never throws, so every command line is allowed to launch.
	 */
	@Override
	public void checkCanLaunch(List<String> commandWithArguments) {

	}

}
