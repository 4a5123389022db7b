package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.utils.common.ISerializableEnum;
import com.e1c.g5rt.utils.common.LangAlias;

/**
 * Ограничения реализации для типов
 */
public enum ImplementationScope implements ISerializableEnum {

    /**
     * Только в рамках подсистемы
     */
    SUBSYSTEM("SUBSYSTEM"),

    /**
     * В рамках проекта
     */
    PROJECT("PROJECT"),

    /**
     * Отовсюду
     */
    GLOBAL("GLOBAL");

    /**
     * The serialization name is fixed per constant and does not depend on language, unlike the
     * text from inLang.
     */
    private final String m_serializationName;

    ImplementationScope(String serializationName) {
        m_serializationName = serializationName;
    }

    /**
     * Any language other than Russian gets the English word.
     */
    public String inLang(LangAlias lang) {
        switch (this) {
            case SUBSYSTEM: return lang == LangAlias.Russian ? "ВПодсистеме" : "InSubsystem";
            case PROJECT:   return lang == LangAlias.Russian ? "ВПроекте" : "InProject";
            case GLOBAL:    return lang == LangAlias.Russian ? "Глобально" : "Global";
            // Only reachable if a constant is added without a matching case here.
            default: throw new IllegalStateException(name());
        }
    }

    public String getSerializationName() {
        return m_serializationName;
    }

    /**
     * Проверяет, разрешена ли реализация интерфейса для заданного типа, в указанном пространстве имен
     */
    public boolean canImplementInNamespace(Namespace implSourceNamespace, NamespaceTerm type) {
        // Ограничений нет
        if (this == GLOBAL) {
            return true;
        }
        // Проверяем проект
        if (this == PROJECT) {
            // Проверка на английский
            Namespace typeProjectNs = type.en().getProjectNamespace();
            if (implSourceNamespace.isNestedOrEquals(typeProjectNs)) {
                return true;
            }
            // Проверка на русский
            Namespace typeProjectNsRu = type.ru().getProjectNamespace();
            return implSourceNamespace.isNestedOrEquals(typeProjectNsRu);
        }
        // Ограничение на подсистеме
        // Проверка на английский
        Namespace typeSubsNsEn = type.en().getSubsystemNamespace();
        if (implSourceNamespace.isNestedOrEquals(typeSubsNsEn)) {
            return true;
        }
        // Проверка на русский
        Namespace typeSubsNsRu = type.ru().getSubsystemNamespace();
        return implSourceNamespace.isNestedOrEquals(typeSubsNsRu);
    }

    @Override
    public String toString() {
        // toString is always English, so it stays stable whatever language is in use.
        return inLang(LangAlias.English);
    }
}
