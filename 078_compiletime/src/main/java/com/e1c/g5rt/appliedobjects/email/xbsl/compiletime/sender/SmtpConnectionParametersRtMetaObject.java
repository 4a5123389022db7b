/*
 * Carries out, at runtime, calls to the SMTP connection parameters constructor by passing checked
 * and converted arguments to an injected implementation. The constructor list is built from the
 * compile-time metaobject's instance, so its parameter order (server, port, authentication) fixes
 * the order of args in create. create dispatches on the constructor index and accepts only index
 * 0.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

import java.util.List;

/**
 * Общий метаобъект runtime для {@link SmtpConnectionParametersG5Type}.
 */
public final class SmtpConnectionParametersRtMetaObject extends MetaObjectBase
    implements
    IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux
{

    private final List<IMetaConstructor> ctors;
    private final ISmtpConnectionParametersBslInterface impl;

    /**
     * Конструктор.
     *
     * @param impl - реализация для метаобъекта
     */
    public SmtpConnectionParametersRtMetaObject(ISmtpConnectionParametersBslInterface impl)
    {
        // The check runs only when assertions are enabled, so with them off any implementation is
        // accepted.
        assert MetaUtilsRt.checkBslImplName(ISmtpConnectionParametersBslInterface.class, impl);
        this.impl = impl;
        ctors = createConstructorList(SmtpConnectionParametersCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return SmtpConnectionParametersCtMetaObject.OWNER;
    }

    /**
     * args must hold the three parameters in declaration order; any index other than 0 raises
     * IllegalStateException with the index as its message.
     */
    public Object create(
        IG5Type g5Type,
        int methodIndex,
        Object[] args,
        IBslProcess r5BslProcess
    )
    {
        switch (methodIndex)
        {
            case 0:
                // The port is validated before it is converted, so a negative port fails here and
                // never reaches the implementation.
                NonNegativeValuesValidator.INSTANCE.validate(args[1]);
                // Authentication is passed on as an uncast Object, because the compile-time
                // description may skip that parameter.
                return impl.constructor(
                    (String)args[0],
                    MetaUtilsRt.asInt(args[1], 1),
                    args[2]
                );
            default:
                throw new IllegalStateException(Integer.toString(methodIndex));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return ctors;
    }

}
