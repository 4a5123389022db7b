/*
 * Exposes key and value accessors, construction and string conversion for G5KeyAndValue pairs
 * through a single shared instance.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IKeyAndValueBslInterface;

public final class KeyAndValueBslImpl
        implements IKeyAndValueBslInterface<G5KeyAndValue<Object, Object>, Object, Object> {

    public static final IKeyAndValueBslInterface INSTANCE = new KeyAndValueBslImpl();

    private KeyAndValueBslImpl() {
    }

    @Override
    public Object getKey(G5KeyAndValue<Object, Object> receiver) {
        return receiver.getKey();
    }

    @Override
    public Object getValue(G5KeyAndValue<Object, Object> receiver) {
        return receiver.getValue();
    }

    @Override
    public String toString(G5KeyAndValue<Object, Object> receiver, IBslProcess process) {
        // Each side is converted by the process's own toString and the two are joined by an arrow,
        // so key K and value V render as K->V.
        return process.toString(receiver.getKey())
                + "->"
                + process.toString(receiver.getValue());
    }

    @Override
    public G5KeyAndValue<Object, Object> constructor(IG5Type type, Object key, Object value) {
        // The given type must be a G5GenType, as the cast requires; it is passed to the new pair
        // together with the key and value.
        return new G5KeyAndValue<Object, Object>((G5GenType) type, key, value);
    }

}
