/*
 * Base for enumeration types whose items are supplied by getItems. Items can be found by bilingual
 * name or by id, and every enum type is final, non-abstract, has no default value unless
 * overridden, and has base types that combine subclass additions with the enum root set.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.EnumG5Type;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * <p>
 * Тип-перечисление
 * </p>
 */
public abstract class G5EnumType extends G5SimpleType {

    public abstract List<? extends IG5EnumItem> getItems();

    @Override
    @Nullable
    public IG5EnumItem getDefaultValue() {
        return null;
    }

    @Override
    public final boolean isAbstract() {
        return false;
    }

    @Override
    public final boolean isFinal() {
        return true;
    }

    /**
     * Linear scan in item order that returns the first match, or null when no name matches.
     */
    @Nullable
    public IG5EnumItem getByName(String name) {
        for (IG5EnumItem item : getItems()) {
            if (item.getNameTerm().hasValue(name)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    public IG5EnumItem getById(UUID id) {
        // Same scan as getByName, but keyed on the item id; it returns null when no id matches.
        for (IG5EnumItem item : getItems()) {
            if (item.id().equals(id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final Set<? extends IG5Type> getBaseTypes() {
        return Sets.union(getBaseTypesInt(), EnumG5Type.typeSet());
    }

    protected Set<? extends IG5Type> getBaseTypesInt() {
        return Collections.emptySet();
    }
}
