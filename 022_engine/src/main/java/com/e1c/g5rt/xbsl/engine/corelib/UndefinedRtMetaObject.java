/*
 * Runtime meta-object for the Undefined type. It forwards numbered method calls and debug-string
 * requests to the IUndefinedBslInterface implementation passed in at construction. It builds its
 * method list once from the permanent methods of UndefinedCtMetaObject.INSTANCE and reports the
 * same owner type as that compile-time object.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class UndefinedRtMetaObject extends MetaObjectBase implements
    IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    // Методы
    private final List<ITypeRtMetaMethod> methods;

    // Интерфейс доступа к реализации
    private final IUndefinedBslInterface impl;

    public UndefinedRtMetaObject(IUndefinedBslInterface impl)
    {
        // Passes the implementation to MetaUtilsRt.checkBslImplName; being an assert, the check
        // runs only when Java assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IUndefinedBslInterface.class, impl);
        this.impl = impl;
        // Built once per instance from the compile-time permanent methods, and then handed out
        // unchanged by getPermanentMetaMethods.
        this.methods = createMethodsList(UndefinedCtMetaObject.INSTANCE.getPermanentMetaMethods());
    }

    @Override
    public G5TypeSpec owner()
    {
        return UndefinedCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    /**
     * Dispatches on the method number and hands the receiver to the implementation; params and
     * bslProcess are not read. For example, number 1 returns impl.toString(receiver). Any number
     * other than 0, 1 or 2 throws IllegalStateException, with the number as its message.
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        final Object thisRef = receiver;
        switch (number)
        {
            case 0: // Тип
                return impl.getType(thisRef);
            case 1: // ВСтроку
                return impl.toString(thisRef);
            case 2: // Представление
                return impl.presentation(thisRef);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void writeDebugString(Object receiver, IDebugStringBuilder builder, IBslProcess process)
    {
        final Object thisRef = receiver;
        impl.debugString(thisRef, builder);
    }

    /**
     * Returning true reports that writeDebugString supplies this type's debug text through
     * impl.debugString.
     */
    @Override
    public boolean hasCustomDebugString()
    {
        return true;
    }

    @Override
    public List<Object> getTestObjects()
    {
        // The test objects come straight from the implementation.
        return impl.getTestObjects();
    }

}
