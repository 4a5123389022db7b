/*
 * Holds the localized display names for the two enums of this package. Each abstract method
 * returns one message, with its Russian text given in @RuString. The static presentationOf
 * overloads map an enum constant to its message through the shared Messages instance, and the
 * enums' presentation methods call them.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList
{
    /**
     * Created once by LocalizableFactory from this interface; every static lookup below goes
     * through it.
     */
    public static final IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);

    @RuString("Чтение")
    String G5FilePermission_READ();

    @RuString("Запись")
    String G5FilePermission_WRITE();

    @RuString("Исполнение")
    String G5FilePermission_EXECUTE();

    @RuString("")
    static String presentationOf(G5FilePermission value)
    {
        // A null value makes this switch throw NullPointerException. A constant without a case
        // falls to default and throws IllegalStateException.
        switch (value)
        {
            case READ:
                return Messages.G5FilePermission_READ();
            case WRITE:
                return Messages.G5FilePermission_WRITE();
            case EXECUTE:
                return Messages.G5FilePermission_EXECUTE();
            default:
                throw new IllegalStateException("Value " + value + " cannot be presented");
        }
    }

    @RuString("Создание")
    String FileSystemEventKindG5Enum_CREATE();

    @RuString("Удаление")
    String FileSystemEventKindG5Enum_DELETE();

    @RuString("Изменение")
    String FileSystemEventKindG5Enum_MODIFY();

    @RuString("Потеря событий")
    String FileSystemEventKindG5Enum_EVENTLOSS();

    @RuString("")
    static String presentationOf(FileSystemEventKindG5Enum value)
    {
        // Uses the same mapping for event kinds, so EVENTLOSS yields the
        // FileSystemEventKindG5Enum_EVENTLOSS() message.
        switch (value)
        {
            case CREATE:
                return Messages.FileSystemEventKindG5Enum_CREATE();
            case DELETE:
                return Messages.FileSystemEventKindG5Enum_DELETE();
            case MODIFY:
                return Messages.FileSystemEventKindG5Enum_MODIFY();
            case EVENTLOSS:
                return Messages.FileSystemEventKindG5Enum_EVENTLOSS();
            default:
                throw new IllegalStateException("Value " + value + " cannot be presented");
        }
    }
}
