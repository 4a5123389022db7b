/*
 * Defines the three file permissions as runtime enum items, each with English and Russian names
 * and a fixed UUID. G5FilePermissionType serves the cached list as its items, and display text
 * comes from IEnumMessageList.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum G5FilePermission implements IG5PresentableEnumItem {

    READ("Чтение", "Read", FastUUID.parseUUID("9914b044-25ce-4ef5-a051-647a7d707bb9")),
    WRITE("Запись", "Write", FastUUID.parseUUID("fa72d6a7-c4c3-4f20-889f-c58dd54e1e66")),
    EXECUTE("Исполнение", "Execute", FastUUID.parseUUID("9faabe0e-25e8-4448-817a-a3eb7077ad7b")),
    ;

    private static final List<G5FilePermission> VALUES = ImmutableList.copyOf(values());
    
    private final Term name;
    private final UUID id;

    /**
     * Takes the Russian name first, the opposite of FileSystemEventKindG5Enum. Swapping the
     * arguments at a constant would store each name under the wrong language.
     */
    G5FilePermission(String ruName, String enName, UUID id) {
        this.id = id;
        this.name = Term.term(enName, ruName);
    }

    @Override
    public UUID id() {
        return id;
    }

    @Override
    public G5EnumType getG5Type() {
        return G5FilePermissionType.INSTANCE;
    }

    @Override
    public Term getNameTerm() {
        return name;
    }
    
    @Override
    public String presentation() {
        return IEnumMessageList.presentationOf(this);
    }

    /**
     * Returns one immutable list shared by all callers, in the order READ, WRITE, EXECUTE.
     */
    public static List<G5FilePermission> cachedValues() {
        return VALUES;
    }
}
