/**
 * Declares the compile-time QR code generator module; the transitive requires let readers of this
 * module also see the types, builders and shared enums that its exported signatures use, while the
 * static requires applies at compile time.
 */
module com.e1c.g5rt.appliedobjects.qrcodegenerator.xbsl.compiletime {
	requires transitive com.e1c.annotations;

	requires static transitive auto.service.annotations;
	requires transitive com.e1c.g5rt.types;
	requires com.e1c.g5rt.xbsl.api;
	requires transitive com.e1c.g5rt.xbsl.mogen.annotations;
	requires com.e1c.g5rt.xbsl.mogen.utils;
	requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
	requires transitive com.e1c.g5rt.appliedobjects.email.common;
	requires transitive com.e1c.g5rt.appliedobjects.processingimage.common;
	requires transitive com.e1c.g5rt.appliedobjects.qrcodegenerator.common;

	exports com.e1c.g5rt.appliedobjects.qrcodegenerator.xbsl.compiletime;
	exports com.e1c.g5rt.appliedobjects.qrcodegenerator.xbsl.compiletime.api;
}
