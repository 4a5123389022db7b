/*
 * Runtime side of the IMAP connection parameters type. Its lists come from
 * ImapConnectionParametersCtMetaObject.INSTANCE. Property 0, SecurityParameters, can be read and
 * written through impl. Constructor 0 turns the script arguments into a call to impl.constructor,
 * with the arguments arriving in params in the order the descriptor declares them: server, port,
 * authentication, security parameters. Any number outside the handled cases throws
 * IllegalStateException naming that number.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

import java.util.List;

public final class ImapConnectionParametersRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;
    
    private final IImapConnectionParametersBslInterface impl;

    public ImapConnectionParametersRtMetaObject(IImapConnectionParametersBslInterface impl)
    {
        // This guard exists only when assertions are enabled; in a normal run a mismatched impl is
        // accepted.
        assert MetaUtilsRt.checkBslImplName(IImapConnectionParametersBslInterface.class, impl);
        this.impl = impl;
        this.properties = createPropertiesList(ImapConnectionParametersCtMetaObject.INSTANCE);
        // The constructor list is derived from the compile-time descriptor, so the parameter order
        // there fixes the indices used in create.
        this.ctors = createConstructorList(ImapConnectionParametersCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return ImapConnectionParametersCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        Object thisRef =  receiver;
        switch (number)
        {
        case 0:
            // The value returned by impl is passed back without conversion.
            return this.impl.getSecurityParameters(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        Object thisRef =  receiver;
        switch (number)
        {
        case 0:
            // The assigned value is handed on unconverted; the property is declared with the
            // SecureConnectionParameters type.
            this.impl.setSecurityParameters(thisRef, value);
            return;
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    public Object create(final IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        switch (number)
        {
        case 0:
            // The port is validated before conversion and before impl.constructor runs, so if
            // validation throws, no parameters object is built.
            NonNegativeValuesValidator.INSTANCE.validate(params[1]);
            // The server argument is cast to String, so a non-string value fails here with
            // ClassCastException. The port is converted with MetaUtilsRt.asInt, and authentication
            // and security parameters are passed as plain objects.
            return this.impl.constructor((String)params[0], MetaUtilsRt.asInt(params[1], 1), params[2], params[3]);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return this.ctors;
    }
}
