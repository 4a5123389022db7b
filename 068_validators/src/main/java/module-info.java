/** Классы-валидаторы значений атрибутов */
module com.e1c.g5rt.xbsl.mogen.utils {
	requires com.e1c.g5i18n;
	requires com.e1c.g5rt.types;
	requires com.e1c.g5rt.xbsl.api;
	requires com.e1c.g5rt.xbsl.mogen.annotations;

	exports com.e1c.g5rt.xbsl.mogen.utils.validators;

	// Beyond exports, this gives com.e1c.g5i18n reflective access to the package's non-public
	// members too.
	opens com.e1c.g5rt.xbsl.mogen.utils.validators to com.e1c.g5i18n;
}
