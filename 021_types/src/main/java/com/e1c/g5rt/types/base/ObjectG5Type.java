package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Collections;
import java.util.Set;

/**
 * Тип данных: Объект. Корень иерархии типов: любой тип, кроме Неопределено, ничто и никогда,
 * может быть присвоен Объекту.
 */
public final class ObjectG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD, "Object", "Объект");

    /**
     * The only instance, since the constructor is private.
     */
    public static final ObjectG5Type INSTANCE = new ObjectG5Type();

    private ObjectG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    /**
     * Abstract, so no value has Object as its own type.
     */
    @Override
    public boolean isAbstract() {
        // Object can still be a declared target type; only values get concrete types.
        return true;
    }

    /**
     * The root has no bases; the default of G5SimpleType would make Object its own base.
     */
    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // The empty set is what ends any walk up the base types at this type.
        return Collections.emptySet();
    }

    @Override
    public String getUniqueId() {
        // The id written in by-id signatures.
        return "Object#";
    }

    @Nonnull
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
}
