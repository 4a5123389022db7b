/*
 * Checks how TypeConvertor moves values between G5 types and JDBC. One test checks that a date
 * bound to a statement keeps its calendar day when the JVM default zone differs from the zone
 * passed in. The other two check that CLOB text read from an out parameter or a result-set column
 * comes back unchanged as a readable stream. Each JDBC interface is faked with a dynamic proxy
 * whose single handler answers every method call.
 */
package com.e1c.g5rt.appliedobjects.sql.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.e1c.g5rt.appliedobjects.sql.common.types.SqlDataTypeG5Enum;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;

import java.io.StringReader;

import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

class TypeConvertorTest {

    @Test
    void dateParameterKeepsItsDayInAnyZone() {
        // The default zone is process-wide, so it is saved here and restored in finally; otherwise
        // later tests in the same JVM would run under New York time.
        TimeZone zone = TimeZone.getDefault();
        Object[] bound = new Object[1];
        // The handler stores the second argument of every call. For a setter such as
        // setDate(index, value), that argument is the bound value the assertion inspects.
        PreparedStatement statement = (PreparedStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PreparedStatement.class}, (proxy, method, args) -> bound[0] = args[1]);
        // The default zone now differs from the UTC zone handed to the convertor, so a day
        // computed through the wrong zone would show up as a different date.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            TypeConvertor.setParameterValue(statement, SqlQueryParameterValue.in("Day", SqlDataTypeG5Enum.DATE,
                    LocalDate.of(2024, 3, 5)), ZoneId.of("UTC"), 1);
            // Date.toString formats in the current default zone, New York here, so "2024-03-05"
            // means the day survived the change of zone.
            assertEquals("2024-03-05", ((Date) bound[0]).toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    void clobOutParameterKeepsItsText() {
        String text = "Привет, é";
        // wasNull answers false and getString returns the text; every other call gets a reader
        // over the same text. This covers reading through getString and reading through a
        // character stream.
        CallableStatement statement = (CallableStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CallableStatement.class}, (proxy, method, args) -> method.getName().equals("wasNull")
                        ? false : method.getName().equals("getString") ? text : new StringReader(text));
        Object value = TypeConvertor.getOutParameter(statement, 1, "Text", SqlDataTypeG5Enum.CLOB).getValue();
        // The text mixes Cyrillic with an accented Latin letter, so any lossy charset step would
        // change it.
        assertEquals(text, ((G5ReadableStream) value).readAsString());
    }

    @Test
    void clobColumnKeepsItsText() {
        String text = "Привет, é";
        // Every metadata question is answered with Types.CLOB, so the column type always reads as
        // CLOB.
        ResultSetMetaData meta = (ResultSetMetaData) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ResultSetMetaData.class}, (proxy, method, args) -> Types.CLOB);
        // getMetaData returns the fake metadata, wasNull returns false, getString returns the
        // text, and every other call returns null.
        ResultSet rs = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ResultSet.class},
                (proxy, method, args) -> method.getName().equals("getMetaData") ? meta
                        : method.getName().equals("wasNull") ? false : method.getName().equals("getString") ? text : null);
        assertEquals(text, ((G5ReadableStream) TypeConvertor.getColumnValue(rs, 1, "")).readAsString());
    }
}
