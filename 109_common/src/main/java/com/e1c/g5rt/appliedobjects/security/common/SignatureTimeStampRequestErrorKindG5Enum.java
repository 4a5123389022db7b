package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

/**
 * Содержит возможные значения enums ВидОшибкиЗапросаШтампаВремениПодписи
 */
public enum SignatureTimeStampRequestErrorKindG5Enum implements IG5PresentableEnumItem {
    /**
     * Ошибка <b>формирования</b> запроса
     */
    REQUEST_ERROR("RequestError", "ОшибкаЗапроса", FastUUID.parseUUID("d1fea9a7-93d3-40dd-a9e4-2df02fe48d5a")),
    /**
     * Запрос не прошел проверку, которую выполняет сам тайм-штамп сервер.
     */
    VALIDATION_ERROR("ValidationError", "ОшибкаВалидации", FastUUID.parseUUID("c3dbb7e9-0c7b-4b43-9712-662ccd63c7db")),
    /**
     * Некоторая ошибка, которая не относиться к формированию запроса и проверке сервером.
     */
    INTERNAL_ERROR("InternalError", "ВнутренняяОшибка", FastUUID.parseUUID("0f598478-ac19-4ac4-a6b6-80f3e5dca2f3")),
    /**
     * Each item's UUID is its stable identity; keep each UUID unique and unchanged, even when an
     * item is renamed or reordered.
     */
    ;

    /**
     * Значения, закешированные в неизменяемом списке. Содержит все значения, которые хранятся в этом enum.
     */
    private static final List<SignatureTimeStampRequestErrorKindG5Enum> VALUES = ImmutableList.copyOf(values());

    /**
     * Хранит пару имен (английское и русское)
     */
    private final Term name;

    /**
     * Хранит ID значения
     */
    private final UUID id;

    /**
     * @return закешированный неизменяемый список значений
     */
    public static List<SignatureTimeStampRequestErrorKindG5Enum> getValues() {
        // Returns one cached immutable list instead of the fresh array that values() creates on
        // every call; the order matches the declaration order.
        return VALUES;
    }

    /**
     * The English and Russian names are stored together as one Term.
     */
    SignatureTimeStampRequestErrorKindG5Enum(
            String enName,
            String ruName,
            UUID id) {
        this.name = Term.term(enName, ruName);
        this.id = id;
    }

    @Override
    public String presentation() {
        // The display text comes from IEnumMessageList, not from the stored names.
        return IEnumMessageList.presentationOf(this);
    }

    @Override
    public UUID id() {
        return id;
    }

    @Override
    public G5EnumType getG5Type() {
        // Links each item back to its type object, which in turn lists these items through
        // getValues.
        return SignatureTimeStampRequestErrorKindG5Type.INSTANCE;
    }

    @Override
    public Term getNameTerm() {
        return this.name;
    }
}
