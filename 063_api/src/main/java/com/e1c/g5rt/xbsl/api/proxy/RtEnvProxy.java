/*
 * Stands in for an IRuntimeEnvironment by extending CtEnvProxy and forwarding each runtime
 * operation to the environment given at construction. These cover meta-object and layout lookup,
 * global context access, time and random sources, exception wrapping, literal loading and the
 * object size limit. Every method goes through env(), which recovers the runtime interface from
 * the inherited env field, so this class adds no state of its own.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.time.ITimeService;
import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;

import java.security.SecureRandom;
import java.util.Random;

public class RtEnvProxy extends CtEnvProxy implements IRuntimeEnvironment
{
    public RtEnvProxy(IRuntimeEnvironment env)
    {
        super(env);
    }

    /**
     * The cast relies on the inherited env field holding the IRuntimeEnvironment passed to the
     * constructor. If it held anything else, each forwarded call would throw ClassCastException.
     */
    private IRuntimeEnvironment env()
    {
        return (IRuntimeEnvironment) env;
    }

    @Override
    public IMetaObject getMetaObject(G5TypeSpec type)
    {
        return env().getMetaObject(type);
    }

    @Override
    public IAttachedObjects<IGcRtMetaObject> getGlobalContext()
    {
        return env().getGlobalContext();
    }

    @Override
    public IStructureLayoutEx findLayout(IG5StructuralType t)
    {
        return env().findLayout(t);
    }

    @Override
    public IStructureLayoutEx getLayout(IG5StructuralType t)
    {
        return env().getLayout(t);
    }

    @Override
    public IG5Type getType(Object val)
    {
        return env().getType(val);
    }

    @Override
    public LangAlias getDefaultAlias()
    {
        return env().getDefaultAlias();
    }

    @Override
    public ITimeService timeService()
    {
        return env().timeService();
    }

    /**
     * Whatever generator the wrapped environment returns is passed on as is, with no wrapping of
     * its own.
     */
    @Override
    public Random random()
    {
        return env().random();
    }

    @Override
    public SecureRandom secureRandom()
    {
        return env().secureRandom();
    }

    @Override
    public G5AppliedException wrapException(RuntimeException e, IBslProcess proc)
    {
        return env().wrapException(e, proc);
    }

    @Override
    public IAttachedObjects<Object> getGlobalContextValues()
    {
        return env().getGlobalContextValues();
    }

    @Override
    public ILiteralLoader getLiteralLoader()
    {
        return env().getLiteralLoader();
    }

    /**
     * The boxed Long is passed through without unboxing, so whatever the delegate returns,
     * including no value, reaches the caller unchanged.
     */
    @Override
    public Long getObjectByteSizeLimit()
    {
        return env().getObjectByteSizeLimit();
    }
}
