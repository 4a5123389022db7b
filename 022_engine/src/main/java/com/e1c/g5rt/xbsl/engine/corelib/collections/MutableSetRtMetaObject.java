/*
 * Runtime wrapper for the mutable set type: it stores impl and reports the owner type from
 * MutableSetCtMetaObject, and it has no method list or callMethodN of its own.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

/**
 * Обертка для вызова встроенных методов коллекции в интерпретаторе.
 */
public final class MutableSetRtMetaObject extends MetaObjectBase
		implements  IMetaMethodInvocationDemux,
					IMetaPropertyInvocationDemux, 
					IMetaConstructorInvocationDemux {

    /**
     * Implementation object for the set, stored as given.
     */
    private final IMutableSetBslInterface impl;

    public MutableSetRtMetaObject(IMutableSetBslInterface impl) {
        // Checked only when Java assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IMutableSetBslInterface.class, impl);
        this.impl = impl;
    }

    @Override
    public G5TypeSpec owner() {
        return MutableSetCtMetaObject.OWNER;
    }

}
