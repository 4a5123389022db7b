/*
 * Describes one variable: its name, its allowed types, an int of modifier bits and the position of
 * its initial constant. The readonly, system and resource flags and the visibility scope are all
 * decoded from the modifier bits on demand.
 */
package com.e1c.g5rt.xbsl.engine.image;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.Term;

import java.io.Serializable;
import java.util.Collection;

public final class VariableImage implements Serializable {

    public VariableImage(Term name, Collection<IG5Type> types, int modifiers, int initConstPos) {
        // The name must not be null; the types collection is turned into a G5TypeSet once, at
        // construction.
        this.name = G5Preconditions.checkArgumentNotNull(name);
        this.types = G5TypeSet.typeSet(types);
        this.modifiers = modifiers;
        this.initConstPos = initConstPos;
    }

    public VariableImage(Term name, Collection<IG5Type> types, int modifiers) {
        // When no position is given, -1 is stored as the init constant position.
        this(name, types, modifiers, -1);
    }

    public Term getName() {
        return name;
    }

    public G5TypeSet getTypes() {
        return types;
    }

    public int getModifiers() {
        return modifiers;
    }

    public boolean isReadonly() {
        return (modifiers & READONLY) != 0;
    }

    public boolean isResource() {
        return (modifiers & RESOURCE) != 0;
    }

    public boolean isSystem() {
        return (modifiers & SYSTEM) != 0;
    }

    public int getInitContPos() {
        return initConstPos;
    }

    public VisibilityScope getVisibilityScope() {
        // Bits 8 to 11 hold an index into VisibilityScope.values(). For example, modifiers 0x0201
        // gives (0x0201 & 0x0F00) >> 8 = 2, so the result is values()[2], and READONLY is also
        // set. An index at or beyond the number of scope values throws
        // ArrayIndexOutOfBoundsException.
        int index = (modifiers & VISIBILITY_SCOPE_MASK) >> VISIBILITY_SCOPE_POS;
        return VisibilityScope.values()[index];
    }

    @Override
    public String toString() {
        // Prints "VAR" directly followed by the name, with no separator.
        return "VAR" + name;
    }

    /**
     * Flags take bits 0 to 2, and VISIBILITY_SCOPE_MASK takes bits 8 to 11, so the two parts of
     * modifiers never overlap.
     */
    public static final int READONLY = 0x00_00_00_01;
    public static final int SYSTEM = 0x00_00_00_02;
    public static final int RESOURCE = 0x00_00_00_04;

    public static final int VISIBILITY_SCOPE_MASK = 0x00_00_0F_00;
    public static final int VISIBILITY_SCOPE_POS = 8;

    private final static long serialVersionUID = 1L;

    private final Term name;
    private final int modifiers;
    private final int initConstPos;
    private final G5TypeSet types;

}
