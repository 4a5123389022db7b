/*
 * Runtime side of the Encodings type. getInstance is delegated to the implementation. Reading
 * property index 0 returns impl.getBase64 for the receiver, and every write is rejected. The
 * property list is built from the compile-time INSTANCE, so its indices match the getPropertyN
 * switch.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class EncodingsRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaProperty> properties;

    private final IEncodingsBslInterface impl;

    public EncodingsRtMetaObject(final IEncodingsBslInterface impl) {
        assert MetaUtilsRt.checkBslImplName(IEncodingsBslInterface.class, impl);

        this.impl = impl;

        // Receives the whole compile-time meta object rather than a method list as in the Base64
        // dispatcher.
        this.properties = createPropertiesList(EncodingsCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return EncodingsCtMetaObject.OWNER;
    }

    @Override
    public Object getInstance(IBslProcess bslProcess) {
        return impl.getInstance();
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        Object thisRef = receiver;

        switch (number) {
        case 0:
            // Index 0 is the Base64 property. Its result is the object on which the Base64
            // encoding methods are called.
            return impl.getBase64(thisRef);

        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        // The only declared property is read-only, so any write throws, carrying the index as the
        // message.
        throw new IllegalStateException(Integer.toString(number));
    }
}
