/*
 * Builds and runs a stored-procedure call with named parameters. execute parses the text with
 * ParsedSql into JDBC placeholders and checks that no output name appears more than once. It then
 * binds stored input values by position, registers outputs, runs the call and hands the open
 * statement to SqlProcedureCallResult, which then owns and closes it. Input values live in the
 * inherited map and output types in outParametersTypes. Both must be filled before execute, which
 * reads them on each run.
 */
package com.e1c.g5rt.appliedobjects.sql.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.sql.api.SqlException;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlDataTypeG5Enum;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryProcedureCallG5Type;
import com.e1c.g5rt.appliedobjects.sql.runtime.namedparam.ParsedSql;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.NullG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.utils.common.G5Strings;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.threeten.bp.ZoneId;

public final class SqlQueryProcedureCall extends SqlQuery {

    /**
     * Выходные параметры, заданные для запроса
     * <br>
     * Key - имя параметра
     * <br>
     * Value - запрошенный тип параметра
     */
    private final Map<String, SqlQueryParameterValue> outParametersTypes = new HashMap<>();

    public SqlQueryProcedureCall(java.sql.Connection connection, String text, ZoneId zoneId) {
        super(connection, text, zoneId);
    }

    @Override
    public IG5Type getG5Type() {
        return SqlQueryProcedureCallG5Type.INSTANCE;
    }

    /**
     * Устанавливаем значение выходного параметра
     *
     * @param name Имя параметра
     * @param dataType Тип параметра
     * @param value Значение
     */
    public void setOutParameterValue(String name, @Nonnull Object dataType, @Nonnull Object value) {
        if (G5Strings.isNullOrEmpty(name)) {
            throw new IllegalArgumentException(IMessageList.Messages.empty_parameter_name());
        }
        SqlQueryParameterValue out;
        // Undefined means no type was given, so the type is inferred from the value.
        if (dataType == UndefinedG5Type.VALUE_INSTANCE) {
            out = SqlQueryParameterValue.out(name, TypeConvertor.detectTypeForValue(name, value), value);
        } else if (dataType instanceof SqlDataTypeG5Enum) {
            out = SqlQueryParameterValue.in(name, (SqlDataTypeG5Enum) dataType, value);
        } else {
            // Any other type argument is rejected before either map changes.
            throw new IllegalStateException();
        }
        // The entry goes into both maps. Its value is bound as input in execute, and its name is
        // also registered as an output.
        getInParameters().put(name, out);
        this.outParametersTypes.put(name, out);
    }

    public void setOutParameterType(String name, SqlDataTypeG5Enum dataType) {
        if (G5Strings.isNullOrEmpty(name)) {
            throw new IllegalArgumentException(IMessageList.Messages.empty_parameter_name());
        }
        // A pure output with no input value. execute finds no input entry for it, so it only
        // registers it and never binds it.
        this.outParametersTypes.put(name, SqlQueryParameterValue.out(name, dataType, NullG5Type.VALUE_INSTANCE));
    }

    /**
     * Выполняет запрос и возвращает результат
     *
     * @return Результат запроса
     * @throws SqlException Невозможно выполнить запрос (возможно его связь с БД).
     * Или ошибка при обработке результата.
     */
    public SqlProcedureCallResult execute() {
        try {
            ParsedSql parsedSql = ParsedSql.of(getText(), connection);
            String sql = parsedSql.getJdbcSql();
            CallableStatement statement = connection.prepareCall(sql);
            try {
                // Counts how often each output name occurs. With names [x, y, x] and output x,
                // refCount reaches 2 and the call fails, since registration and reading use a
                // single index per name.
                for (String outParamName : outParametersTypes.keySet()) {
                    int refCount = 0;
                    for (int i = 0; i < parsedSql.getParameterNames().size(); i++) {
                        refCount += outParamName.equals(parsedSql.getParameterNames().get(i)) ? 1 : 0;
                    }
                    if (refCount > 1) {
                        throw new SqlException(IMessageList.Messages.too_many_out_param_usages(outParamName));
                    }
                }
                // Binds by position at j + 1 because JDBC indexes start at 1. An input name used
                // twice is bound at both positions. A name with neither an input value nor an
                // output type fails here.
                for (int j = 0; j < parsedSql.getParameterNames().size(); j++) {
                    String name = parsedSql.getParameterNames().get(j);
                    SqlQueryParameterValue val = getInParameters().get(name);
                    if (val == null && !outParametersTypes.containsKey(name)) {
                        throw new SqlException(IMessageList.Messages.no_value_for_parameter(name));
                    }
                    if (val != null) {
                        TypeConvertor.setParameterValue(statement, val, zoneId, j + 1);
                    }
                }
                // Registers each output at its first position. Output names absent from the text
                // give -1 and are silently skipped.
                for (Map.Entry<String, SqlQueryParameterValue> parameterValue : outParametersTypes.entrySet()) {
                    int outParamIdx = parsedSql.getParameterNames().indexOf(parameterValue.getKey());
                    if (outParamIdx != -1) {
                        statement.registerOutParameter(outParamIdx + 1, parameterValue.getValue().getDataType()
                                .getDbType());
                    }
                }
                SqlLogger.LOGGER.trace("Action=ExecutingProcedure,Script=\n{}", getText());
                statement.execute();
                // The statement is deliberately left open here: the result reads outputs from it
                // and closes it through its closer.
                return new SqlProcedureCallResult(statement, parsedSql.getParameterNames(), getInParameters(), outParametersTypes);
            } catch (SQLException | RuntimeException e) {
                try {
                    statement.close();
                } catch (SQLException closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
        } catch (SQLException e) {
            // SQLException from parsing, preparing or the rethrow above becomes SqlException.
            // Runtime exceptions pass through unchanged.
            throw new SqlException(e);
        }
    }
}
