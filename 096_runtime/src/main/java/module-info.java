/**
 * Declares the process runtime module, which exports its one package and requires the common,
 * stream and i18n modules.
 */
module com.e1c.g5rt.appliedobjects.process.runtime {
	requires transitive org.slf4j;
	requires com.e1c.g5i18n;
	requires com.e1c.g5rt.appliedobjects.common;
	requires transitive static auto.service.annotations;
	requires transitive com.e1c.g5rt.appliedobjects.process.common;
	requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;

	exports com.e1c.g5rt.appliedobjects.process.runtime;

	// Grants the i18n module reflective access to this package at run time.
	opens com.e1c.g5rt.appliedobjects.process.runtime to com.e1c.g5i18n;
}
