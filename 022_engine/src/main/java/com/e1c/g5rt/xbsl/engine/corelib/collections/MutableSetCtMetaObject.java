package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.collections.MutableSetG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;

/**
 * Обертка для вызова встроенных методов коллекции в программном коде.
 */
public final class MutableSetCtMetaObject extends CompileMetaObjectBase {

    /**
     * Тип, для которого вызываются методы.
     */
    public static final G5TypeSpec OWNER = MutableSetG5Type.INSTANCE;

    /**
     * @return объект метамодели во время компиляции
     */
    public static final MutableSetCtMetaObject INSTANCE = new MutableSetCtMetaObject();

    /**
     * No methods are declared here; only the owner type is provided.
     */
    private MutableSetCtMetaObject() {
    }

    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }
}
