/*
 * Declares how an application secret is created: a constructor taking a product XML id and the
 * running process.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

@SuppressWarnings({"unused", "Bsl"})
public interface IApplicationSecretBslInterface<TApplicationSecret> {

	TApplicationSecret constructor(
		String productXmlId,
		IBslProcess process
	);

}
