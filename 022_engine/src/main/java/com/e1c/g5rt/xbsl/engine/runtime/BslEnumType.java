/*
 * Enum type for a module, holding its own name, qualified names, visibility scope, unique id,
 * ordered items, default item index and owner name. getDefaultValue resolves the default by
 * position in the items list.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslModuleType;

import java.util.List;

public final class BslEnumType extends G5EnumType implements IBslModuleType {

    /**
     * Every argument is stored as given, without any checks.
     */
    public BslEnumType(Term ownName, QNames name, VisibilityScope scope, String uniqueId, 
                       List<BslEnumItem> items, int defaultIndex, QNames ownerName) {
        this.ownName = ownName;
        this.name = name;
        this.scope = scope;
        this.uniqueId = uniqueId;
        this.items = items;
        this.defaultIndex = defaultIndex;
        this.ownerName = ownerName;
    }

    public Term getOwnName() {
        return ownName;
    }

    public VisibilityScope getVisibilityScope() {
        return scope;
    }

    @Nullable
    @Override
    public BslEnumItem getDefaultValue() {
        // A negative index means there is no default, so null is returned. Otherwise, for example,
        // index 1 with items [A, B] returns B. An index at or beyond the size throws
        // IndexOutOfBoundsException.
        if (defaultIndex < 0) {
            return null;
        } else {
            return items.get(defaultIndex);
        }
    }

    public QNames getQNames() {
        return name;
    }
    
    public String getUniqueId() {
        return uniqueId;
    }
    
    @Override
    public List<? extends BslEnumItem> getItems() {
        return items;
    }

    public QNames getOwnerName() {
        return ownerName;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    private final Term ownName;
    private final QNames name;
    private final String uniqueId;
    private final List<? extends BslEnumItem> items;
    private final int defaultIndex;
    private final QNames ownerName;
    private final VisibilityScope scope;

}
