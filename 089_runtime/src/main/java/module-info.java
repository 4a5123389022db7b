/**
 * Declares the module that adds runtime Bsl support for decoration types. Only the api package is
 * exported. The internal package stays hidden from other modules but is opened to the i18n module
 * so that it can reach IMessageList reflectively.
 */
module com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime
{
	requires transitive com.e1c.annotations;

	// The static modifier makes the AutoService annotations needed at compile time only, and
	// optional at run time.
	requires transitive static auto.service.annotations;

	requires com.e1c.g5i18n;

	requires transitive com.e1c.g5rt.types;
	
	requires transitive com.e1c.g5rt.utils.common;
	requires transitive com.e1c.g5rt.xbsl.utils;
	requires         com.e1c.g5rt.xbsl.mogen.utils;
	
	requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires         com.e1c.g5rt.appliedobjects.decoration.runtime;
	requires         com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;
	
	exports com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.api;

    opens com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.internal to com.e1c.g5i18n;
}
