/*
 * Declares the localized display strings for the enum constants, using Russian defaults from
 * @RuString annotations. presentationOf picks the message that matches a constant and is called
 * from EnvironmentPropertyG5Enum.presentation().
 */
package com.e1c.g5rt.appliedobjects.environment.common;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList {
    /**
     * Localized implementation produced by LocalizableFactory. The message methods must be called
     * on this object.
     */
    IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);

    /**
     * @return Версия jvm
     */
    @RuString("Версия jvm")
    String EnvironmentPropertyG5Enum_JVM_VERSION();

    /**
     * @return Поставщик jvm
     */
    @RuString("Поставщик jvm")
    String EnvironmentPropertyG5Enum_JVM_VENDOR();

    /**
     * @return Имя jvm
     */
    @RuString("Имя jvm")
    String EnvironmentPropertyG5Enum_JVM_NAME();

    /**
     * @return Информация о jvm
     */
    @RuString("Информация о jvm")
    String EnvironmentPropertyG5Enum_JVM_INFO();

    @RuString("")
    public static String presentationOf(EnvironmentPropertyG5Enum value) {
        // A null argument makes the switch throw NullPointerException before any case is checked.
        switch (value) {
            case JVM_VERSION:
                return Messages.EnvironmentPropertyG5Enum_JVM_VERSION();
            case JVM_VENDOR:
                return Messages.EnvironmentPropertyG5Enum_JVM_VENDOR();
            case JVM_NAME:
                return Messages.EnvironmentPropertyG5Enum_JVM_NAME();
            case JVM_INFO:
                return Messages.EnvironmentPropertyG5Enum_JVM_INFO();

            default:
                // Reached only for a constant that has no case above.
                throw new IllegalStateException("Value " + value + " cannot be presented");
        }
    }
}
