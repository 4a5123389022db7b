/**
 * Declares the data reader runtime module, exporting its public package and the internal store
 * package used for skipping reads.
 */
module com.e1c.g5rt.appliedobjects.datareader.runtime {

    //--- Requires
    requires transitive com.e1c.g5rt.appliedobjects.datareader.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.stdlib.common;

    requires com.e1c.g5i18n;

    //--- Open and exports
    exports com.e1c.g5rt.appliedobjects.datareader.runtime;
    exports com.e1c.g5rt.appliedobjects.datareader.runtime.internal.store;

    // Grants the i18n module reflective access to this package.
    opens com.e1c.g5rt.appliedobjects.datareader.runtime to com.e1c.g5i18n;

}
