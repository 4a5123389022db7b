package com.e1c.g5rt.appliedobjects.sql.runtime;

import com.e1c.g5rt.appliedobjects.sql.common.types.SqlDataTypeG5Enum;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Strings;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import org.threeten.bp.ZoneId;

/**
 * Абстрактный класс для различных видов запросов
 */
public abstract class SqlQuery implements IG5TypeHolder {
    protected final Connection connection;
    protected final ZoneId zoneId;

    /**
     * Входные праметры script запроса
     */
    private final Map<String, SqlQueryParameterValue> inParameters = new HashMap<>();

    /**
     * Текст запроса
     */
    private String text;

    protected SqlQuery(Connection connection, String text, ZoneId zoneId) {
        this.text = text;
        this.connection = connection;
        this.zoneId = zoneId;
    }

    /**
     * Возвращает текст запроса
     *
     * @return Текст запроса
     */
    public String getText() {
        return text;
    }

    /**
     * Устанавливает текст запроса
     *
     * @param text Текст запроса
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Устанавливает значение входного параметра
     *
     * @param name     Имя параметра
     * @param dataType Тип значения
     * @param value    Значение
     */
    public void setParameterValue(String name, Object dataType, Object value) {
        if (G5Strings.isNullOrEmpty(name)) {
            throw new IllegalArgumentException(IMessageList.Messages.empty_parameter_name());
        }
        // Undefined asks for the SQL type to be inferred from the value. Any other non-enum
        // dataType is silently ignored.
        if (dataType == UndefinedG5Type.VALUE_INSTANCE) {
            inParameters.put(name, SqlQueryParameterValue.in(name, TypeConvertor.detectTypeForValue(name, value),
                    value));
        } else if (dataType instanceof SqlDataTypeG5Enum) {
            inParameters.put(name, SqlQueryParameterValue.in(name, (SqlDataTypeG5Enum) dataType, value));
        }
    }

    public Map<String, SqlQueryParameterValue> getInParameters() {
        return inParameters;
    }
}
