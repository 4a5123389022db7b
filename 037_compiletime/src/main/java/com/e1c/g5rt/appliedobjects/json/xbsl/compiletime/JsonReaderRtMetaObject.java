/*
 * Routes runtime calls on the JSON reader type to an IJsonReaderBslInterface implementation. The
 * same dispatch numbers that JsonReaderCtMetaObject assigns select the branch in each switch. The
 * method, property and constructor lists are derived from that compile-time singleton in the
 * constructor, so both sides describe identical members. Every switch treats an unknown number as
 * an internal error and throws IllegalStateException.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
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

public final class JsonReaderRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;
    /**
     * Each call forwards the receiver and the unpacked arguments to this implementation, which
     * holds the reader state.
     */
    private final IJsonReaderBslInterface impl;

    public JsonReaderRtMetaObject(IJsonReaderBslInterface impl)
    {
        // The name check runs only when assertions are enabled, and impl is stored either way.
        assert MetaUtilsRt.checkBslImplName(IJsonReaderBslInterface.class, impl);
        this.impl = impl;

        // Building from JsonReaderCtMetaObject.INSTANCE keeps runtime member order and numbering
        // identical to the compile-time declarations.
        methods = createMethodsList(JsonReaderCtMetaObject.INSTANCE.getPermanentMetaMethods());
        properties = createPropertiesList(JsonReaderCtMetaObject.INSTANCE);
        ctors = createConstructorList(JsonReaderCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner()
    {
        return JsonReaderCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        // Case numbers follow the dispatch numbers given to meth in JsonReaderCtMetaObject. For
        // example, number 5, ReadContentAsNumber, reaches readContentAsNumber.
        switch (number)
        {
        case 0:
            return impl.next(thisRef);
        case 1:
            // The G5TypeSet in params[0] comes before the declared Options argument, which arrives
            // uncast in params[1]. Only this case and the map and array readers also receive the
            // process.
            return impl.ReadContent(thisRef, (G5TypeSet) params[0], params[1],
                                    bslProcess);
        case 2:
            return impl.readContentAsMap(thisRef, bslProcess);
        case 3:
            return impl.readContentAsArray(thisRef, bslProcess);
        case 4:
            return impl.readContentAsBoolean(thisRef);
        case 5:
            return impl.readContentAsNumber(thisRef);
        case 6:
            return impl.readContentAsString(thisRef);
        case 7:
            return impl.readContentAsDateTime(thisRef);
        case 8:
            return impl.readContentAsInstant(thisRef);
        case 9:
            // The flag arrives as a Boolean object and is cast before the call. A non-Boolean
            // value here would throw ClassCastException.
            return impl.readContentAsDate(thisRef, (Boolean) params[0]);
        case 10:
            return impl.readContentAsTime(thisRef, (Boolean) params[0]);
        case 11:
            return impl.readContentAsDuration(thisRef);
        case 12:
            return impl.readContentAsBytes(thisRef);
        case 13:
            return impl.readContentAsBytesBase64(thisRef);
        case 14:
            return impl.readContentAsUuid(thisRef);
        default:
            // An unknown number means the switch and the compile-time numbering have diverged.
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number)
        {
        case 0:
            return impl.getValue(thisRef);
        case 1:
            return impl.getNodeKind(thisRef);
        case 2:
            // The implementation's line and column results are converted with asNum so the value
            // matches the Number type declared for these properties.
            return MetaUtilsRt.asNum(impl.getCurrentLine(thisRef));
        case 3:
            return MetaUtilsRt.asNum(impl.getCurrentColumn(thisRef));
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        // Every declared property is read-only, so any number reaching this setter is rejected.
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        switch (number)
        {
        case 0:
            return impl.constructor((String) params[0]);
        case 1:
            // The encoding is passed uncast, because the compile-time declaration accepts either
            // an Encoding value or a String.
            return impl.constructor(params[0], params[1]);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return ctors;
    }
}
