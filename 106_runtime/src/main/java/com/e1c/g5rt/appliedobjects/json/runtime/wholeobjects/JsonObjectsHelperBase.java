package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.g5rt.appliedobjects.json.runtime.IMessageList;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.serv.TypeResolveException;
import com.e1c.g5rt.utils.common.LangAlias;

/**
 * Базовые функции, общие для сессии чтения и записи данных из/в JSON
 */
abstract class JsonObjectsHelperBase {
    /**
     * системное имя поля, в котором пишутся имена типов в данных JSON
     */
    public static final String TYPE_FIELD_NAME = "@type";
    /**
     * системное имя поля, в котором пишутся значения в данных JSON
     */
    public static final String VALUE_FIELD_NAME = "@value";

    public static final String STD_TYPE = TypeG5Type.TYPE_NAME.getFullNameEn();

    /**
     * вспомогательный объект для получения доступа к методам конкретной
     * имплементации движка
     */
    private final IBslHelper bslHelper;

    /**
     * The helper is stored as given and shared by every read and write step of the session.
     */
    protected JsonObjectsHelperBase(IBslHelper bslProcess) {
        this.bslHelper = bslProcess;
    }

    /**
     * @return вспомогательный интерфейс, предоставляющий доступ к функциям
     *         текущей имплементации движка
     */
    public IBslHelper getBslHelper() {
        return bslHelper;
    }

    /**
     * По строковому представлению типа, прочитанному из JSON текста, получить
     * тип.
     *
     * @param typeString
     *            идентификация типа, как вернул {@link #serializeG5ObjectToTypeString}
     * @return - найденный тип
     *
     * @throws G5JsonObjectsReadException
     *             если тип не возможно найти
     */
    public IG5Type findTypeByString(String typeString) {
        try {
            // Only TypeResolveException is turned into a JSON read error that names the missing
            // type; other failures pass through.
            return bslHelper.findTypeByName(typeString);
        } catch (TypeResolveException e) {
            throw new G5JsonObjectsReadException(IMessageList.MESSAGES.json_read_type_0_not_found(typeString), e);
        }
    }

    /**
     * По типу объекта, получить его строковый идентификатор.
     *
     * @param g5TypeHolder
     *            - объект, тип которого надо представить
     * @return - строковая идентификация типа, затем будет передана в
     *         {@link #findTypeByString}
     */
    protected String serializeG5ObjectToTypeString(Object g5TypeHolder) {
        IG5Type type = bslHelper.getObjectType(g5TypeHolder);
        // Compared by identity, since the type specs are singleton instances.
        if (type.getSpec() == TypeG5Type.INSTANCE) {
            return STD_TYPE;
        } else {
            // The English signature is used so the written name does not depend on the session
            // language.
            return type.getSignature(LangAlias.English);
        }
    }
}
