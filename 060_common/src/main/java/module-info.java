module com.e1c.g5rt.appliedobjects.datawriter.common {
    requires com.e1c.g5i18n;

	// FAST UUID
	requires fast.uuid;

    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.types; // Basics for types system
    requires transitive com.e1c.g5rt.utils.common; // common utils (e.g. term)
    requires transitive com.e1c.g5rt.bytes;
    
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;
    
    // Only this package is exported, and the transitive requirements make the type system and
    // stream types visible to modules that read this one.
    exports com.e1c.g5rt.appliedobjects.datawriter.common;
}
