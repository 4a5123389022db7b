package com.e1c.g5rt.types.vals;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.utils.common.INamedElement;

import java.io.Serializable;
import java.util.UUID;

/**
 * Интерфейс перечисляемого. Служит интерфейсом к нему в java коде
 */
public interface IG5EnumItem extends IG5TypeHolder, INamedElement, Serializable {

    default int ordinal() {
        // Position in the type's item list, found by a linear search; gives -1 if this item is not
        // in that list.
        return getG5Type().getItems().indexOf(this);
    }

    UUID id();

    @Override
    G5EnumType getG5Type();
}
