/*
 * Runtime counterpart of the Colors type: it takes its property list from
 * ColorsCtMetaObject.INSTANCE and serves each read by forwarding the property number to the
 * matching getter of an IColorsBslInterface implementation. getInstance hands out the receiver
 * object from the implementation, and that receiver arrives as thisRef in getPropertyN. Writes are
 * never accepted.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

@SuppressWarnings("nls")
public final class ColorsRtMetaObject extends MetaObjectBase implements
        IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux,
        IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaProperty> properties;

    private final IColorsBslInterface impl;

    public ColorsRtMetaObject(IColorsBslInterface impl) {
        // Checked only when assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IColorsBslInterface.class, impl);
        this.impl = impl;
        // Taken from the compile-time singleton, so the numbers here line up with those assigned
        // in ColorsCtMetaObject.
        this.properties = createPropertiesList(ColorsCtMetaObject.INSTANCE);
    }

    @Override
    @SuppressWarnings("static-method")
    public G5TypeSpec owner() {
        return ColorsCtMetaObject.OWNER;
    }

    @Override
    @SuppressWarnings("hiding")
    public Object getInstance(IBslProcess bslProcess) {
        // bslProcess is not used; the object comes straight from the implementation.
        return impl.getInstance();
    }

    @SuppressWarnings("hiding")
    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @SuppressWarnings("hiding")
    @Override
    public Object getPropertyN(int number, Object thisRef, IBslProcess bslProcess) {
        // Numbers 0 to 8 follow the order in ColorsCtMetaObject; for example, 4 is LightBlue and
        // calls impl.getLightBlue. Any other number throws with the number as the message.
        switch (number) {
            case 0: {
                return impl.getRed(
                        thisRef);
            }
            case 1: {
                return impl.getOrange(
                        thisRef);
            }
            case 2: {
                return impl.getYellow(
                        thisRef);
            }
            case 3: {
                return impl.getGreen(
                        thisRef);
            }
            case 4: {
                return impl.getLightBlue(
                        thisRef);
            }
            case 5: {
                return impl.getBlue(
                        thisRef);
            }
            case 6: {
                return impl.getViolet(
                        thisRef);
            }
            case 7: {
                return impl.getPurple(
                        thisRef);
            }
            case 8: {
                return impl.getPink(
                        thisRef);
            }
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void setPropertyN(int number, Object thisRef, Object value, IBslProcess bslProcess) {
        // All properties are declared read-only, so every number throws here, including 0 to 8.
        throw new IllegalStateException(Integer.toString(number));
    }

}
