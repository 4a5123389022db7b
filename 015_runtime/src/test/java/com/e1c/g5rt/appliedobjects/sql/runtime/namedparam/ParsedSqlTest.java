package com.e1c.g5rt.appliedobjects.sql.runtime.namedparam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5rt.appliedobjects.sql.api.SqlException;

import java.util.List;

import org.junit.jupiter.api.Test;

class ParsedSqlTest {

    @Test
    void namedParametersBecomePositionalInOrderOfUse() {
        ParsedSql parsed = new ParsedSql("select * from t where a = &Код and (b = &Имя_1 or c = &Код)");
        assertEquals("select * from t where a = ? and (b = ? or c = ?)", parsed.getJdbcSql());
        assertEquals(List.of("Код", "Имя_1", "Код"), parsed.getParameterNames());
    }

    @Test
    void quotedTextAndCommentsAreLeftAsIs() {
        String sql = "select 'a&x ?', \"col&y\", 'it''s &z' -- &w ?\n/* &v ? */ from t where d = &p & 1";
        ParsedSql parsed = new ParsedSql(sql);
        assertEquals("select 'a&x ?', \"col&y\", 'it''s &z' -- &w ?\n/* &v ? */ from t where d = ? & 1",
            parsed.getJdbcSql());
        assertEquals(List.of("p"), parsed.getParameterNames());
    }

    @Test
    void unnamedParameterIsRejected() {
        assertThrows(SqlException.class, () -> new ParsedSql("select * from t where a = ?"));
    }
}
