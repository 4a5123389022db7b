/*
 * Holds one shared SLF4J logger named SQL. The private constructor prevents instantiation.
 */
package com.e1c.g5rt.appliedobjects.sql.runtime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Логгер для SQL.
 */
public final class SqlLogger {
    public static final Logger LOGGER = LoggerFactory.getLogger("SQL");

    private SqlLogger() {

    }
}
