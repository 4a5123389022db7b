/**
 * Общий функционал для {@code Старта}.
 */
module com.e1c.g5rt.appliedobjects.common {
	// Only this package is exported to other modules.
	exports com.e1c.g5rt.appliedobjects.common;
}
