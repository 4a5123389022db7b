/*
 * Wraps an executed CallableStatement together with the parameter names in the order they occur in
 * the call text, and reads results by name. A name's position in that list plus one is its JDBC
 * index. Out parameters are read from the statement on every get or asMap call, while in
 * parameters are returned as stored. Because reads go to the live statement, it must stay open
 * until they are done. The closer closes it and converts SQLException into SqlException.
 */
package com.e1c.g5rt.appliedobjects.sql.runtime;

import com.e1c.g5rt.appliedobjects.sql.api.SqlException;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlProcedureCallResultG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SqlProcedureCallResult implements IG5Closeable {

    private final CallableStatement statement;

    private final List<String> paramNames;
    private final Map<String, SqlQueryParameterValue> inParameters;
    private final Map<String, SqlQueryParameterValue> outParameters;

    private final Map<String, G5TypeSet> params;

    private final IG5Closer closer;

    public SqlProcedureCallResult(CallableStatement statement,
                                  List<String> paramNames,
                                  Map<String, SqlQueryParameterValue> inParameters,
                                  Map<String, SqlQueryParameterValue> outParameters) {
        this.statement = statement;
        this.paramNames = paramNames;
        this.inParameters = inParameters;
        this.outParameters = outParameters;
        // Computed once at construction. If a name is in both maps, its out entry wins, and names
        // found in neither map are left out.
        this.params = getParamTypes();
        closer = new IG5Closeable.SimpleG5Closer(e -> e instanceof SQLException ?
                new SqlException(e) : e, statement);
    }

    private Map<String, G5TypeSet> getParamTypes() {
        Map<String, G5TypeSet> result = new HashMap<>();
        for (String paramName : paramNames) {
            if (outParameters.containsKey(paramName)) {
                result.put(paramName, TypeConvertor.getColumnType(outParameters.get(paramName).getDataType()
                        .getDbType()));
            } else if (inParameters.containsKey(paramName)) {
                result.put(paramName, TypeConvertor.getColumnType(inParameters.get(paramName).getDataType()
                        .getDbType()));
            }
        }
        return result;
    }

    public SqlQueryParameterValue get(String name) {
        // indexOf finds the first occurrence. For names [a, b], get("b") gives idx 1 and reads
        // JDBC index 2. An unknown name throws IllegalArgumentException before any map is checked.
        int idx = paramNames.indexOf(name);
        if (idx < 0) {
            throw new IllegalArgumentException(IMessageList.Messages.wrong_parameter_name(name));
        }
        if (outParameters.containsKey(name)) {
            return TypeConvertor.getOutParameter(statement, idx + 1, name, outParameters.get(name).getDataType());
        } else {
            return inParameters.get(name);
        }
    }

    public Map<String, G5TypeSet> getParams() {
        return params;
    }

    public Map<String, Object> asMap() {
        Map<String, Object> result = new HashMap<>();
        // Walks positions rather than names so each out parameter is read at its own index. A
        // repeated in name just rewrites the same key with the same value, and a name with no in
        // value is skipped.
        for (int i = 0; i < paramNames.size(); i++) {
            String paramName = paramNames.get(i);
            if (outParameters.containsKey(paramName)) {
                SqlQueryParameterValue param = TypeConvertor.getOutParameter(statement, i + 1, paramName,
                        outParameters.get(paramName).getDataType());
                result.put(paramName, param.getValue());
            } else {
                SqlQueryParameterValue param = inParameters.get(paramName);
                if (param != null) {
                    result.put(paramName, param.getValue());
                }
            }
        }
        return result;
    }

    @Override
    public IG5Type getG5Type() {
        return SqlProcedureCallResultG5Type.INSTANCE;
    }

    @Override
    public IG5Closer getCloser() {
        return closer;
    }
}
