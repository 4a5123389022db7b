/*
 * Runtime dispatcher for Range values. Method, property and constructor numbers from
 * RangeCtMetaObject are routed to an IRangeBslInterface implementation. The descriptor lists are
 * built once in the constructor from the compile-time singleton. At the boundary, script Undefined
 * becomes Java null on the way in and null becomes Undefined on the way out. For example,
 * Range(Undefined, 10) reaches the implementation as create(..., null, 10, ...), and a null
 * returned by getFrom is shown to the script as Undefined.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.Range;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class RangeRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;
    private final IRangeBslInterface impl;

    public RangeRtMetaObject(IRangeBslInterface impl) {
        assert MetaUtilsRt.checkBslImplName(IRangeBslInterface.class, impl);
        this.impl = impl;
        methods = createMethodsList(RangeCtMetaObject.INSTANCE.getPermanentMetaMethods());
        properties = createPropertiesList(RangeCtMetaObject.INSTANCE);
        ctors = createConstructorList(RangeCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return RangeCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        final Object thisRef = receiver;
        switch (number) {
            // Cases 0 and 1 are both Contains: 0 casts the argument to a single Comparable value,
            // and 1 casts it to a whole Range, matching the compile-time overload numbers.
            case 0: return impl.contains(thisRef, (Comparable<?>) params[0]);
            case 1: return impl.contains(thisRef, (Range<?>) params[0]);
            case 2: return impl.intersects(thisRef, (Range<?>) params[0]);
            // Only ToString needs the process; the other methods take just the receiver and
            // argument.
            case 3: return impl.toString(thisRef, bslProcess);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        final Object thisRef = receiver;
        switch (number) {
            // nullToUndef turns a null bound into Undefined, which is why the compile-time
            // property types include UndefinedG5Type.
            case 0: return MetaUtilsRt.nullToUndef(impl.getFrom(thisRef));
            case 1: return MetaUtilsRt.nullToUndef(impl.getTo(thisRef));
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

     @Override
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        // Both properties are declared read-only, so every number, including 0 and 1, throws
        // IllegalStateException here.
        switch (number) {
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public Object create(IG5Type metaObject, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            case 0:
                // undefToNull runs before the Comparable casts, so an Undefined argument arrives
                // as null. The metaObject is forwarded, so the implementation receives the
                // constructed type (IG5Type).
                return impl.create(
                    metaObject,
                    (Comparable<?>)MetaUtilsRt.undefToNull(params[0]),
                    (Comparable<?>)MetaUtilsRt.undefToNull(params[1]),
                    bslProcess);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }

    @Override
    public List<Object> getTestObjects() {
        // Sample values come entirely from the implementation.
        return impl.getTestObjects();
    }

}
