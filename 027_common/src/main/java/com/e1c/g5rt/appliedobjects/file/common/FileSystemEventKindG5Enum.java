/*
 * Lists the four kinds of file system event as runtime enum items, each with an English name, a
 * Russian name and a fixed UUID. FileSystemEventKindG5Type serves the cached list as its items.
 * Each item's display text comes from the localized messages in IEnumMessageList.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum FileSystemEventKindG5Enum implements IG5PresentableEnumItem
{
    CREATE("Create", "Создание", FastUUID.parseUUID("dbee6245-ed7e-474c-98f5-0a1d6f66b1a7")),
    DELETE("Delete", "Удаление", FastUUID.parseUUID("5f89370d-700c-4efa-92f3-c244ed89ac3a")),
    MODIFY("Modify", "Изменение", FastUUID.parseUUID("4f2e9edc-a5be-41ed-89b3-a4ba8cc9f866")),
    EVENTLOSS("EventLoss", "ПотеряСобытий", FastUUID.parseUUID("42691d86-0a1f-427c-928d-29e4edc5f977")),
    ;

    /**
     * values() builds a new array on each call, so one immutable copy in declaration order is kept
     * and shared.
     */
    private static final List<FileSystemEventKindG5Enum> VALUES = ImmutableList.copyOf(values());

    public static List<FileSystemEventKindG5Enum> getValues()
    {
        return VALUES;
    }

    private final Term name;
    private final UUID id;

    /**
     * Takes the English name first, the reverse of G5FilePermission's constructor; both end up
     * storing Term.term(en, ru).
     */
    private FileSystemEventKindG5Enum(String enName, String ruName, UUID id)
    {
        this.name = Term.term(enName, ruName);
        this.id = id;
    }

    @Override
    public String toString()
    {
        // Uses the English name, so CREATE prints as "G5FileSystemEventKind.Create".
        return "G5FileSystemEventKind." + name.en();
    }

    @Override
    public UUID id()
    {
        return id;
    }

    @Override
    @Nonnull
    public G5EnumType getG5Type()
    {
        return FileSystemEventKindG5Type.INSTANCE;
    }

    @Override
    public Term getNameTerm()
    {
        return name;
    }
    
    /**
     * A new constant needs its own case in IEnumMessageList.presentationOf, or this call throws
     * IllegalStateException.
     */
    @Override
    public String presentation()
    {
        return IEnumMessageList.presentationOf(this);
    }

}
