module com.e1c.g5rt.appliedobjects.datawriter.runtime {
	requires org.slf4j;

	// ЗАВИСИМОСТИ, ОТКРЫТЫЕ ЧЕРЕЗ ПУБЛИЧНЫЙ ИНТЕРФЕЙС
	requires transitive com.e1c.g5rt.appliedobjects.datareader.runtime;
	requires transitive com.e1c.g5rt.appliedobjects.datawriter.common;
	requires transitive com.e1c.g5rt.appliedobjects.stdlib.common;
	requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;

	/* ЗАВИСИМОСТИ, НЕ ОТКРЫТЫЕ ЧЕРЕЗ ПУБЛИЧНЫЙ ИНТЕРФЕЙС */
	requires com.e1c.g5i18n;

	// Only this package is exported; the inner stream wrapper and the encoder cache stay private
	// to DataWriter.
	exports com.e1c.g5rt.appliedobjects.datawriter.runtime;

	// Для локализации сообщений (IMessagesList)
	opens com.e1c.g5rt.appliedobjects.datawriter.runtime to com.e1c.g5i18n;
}
