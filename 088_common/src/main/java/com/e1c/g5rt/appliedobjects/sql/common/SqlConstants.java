/*
 * Defines the shared namespace for SQL runtime types: the standard namespace, then an inner
 * Database namespace, then an inner Sql namespace, each named in English and Russian.
 */
package com.e1c.g5rt.appliedobjects.sql.common;

import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.NamespaceTerm;

public final class SqlConstants {

    public static final NamespaceTerm SQL_NS =
            StdBaseNs.STD.createInner("Database", "БазаДанных")
                    .createInner("Sql", "Sql");

    private SqlConstants() {
    }

}
