/*
 * Builds runtime descriptors for methods that return a value. Such a descriptor either copies a
 * compile-time function or is given its owner, name, return types and parameters directly. Untyped
 * invoke calls are cast to the receiver type and passed to the abstract invokeOn method, which
 * subclasses implement.
 */
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaFunction;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaMethod;
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter;

import java.util.Collection;
import java.util.List;

public abstract class RuntimeMetaFunction<T>
			extends RuntimeMetaMethod
{
    private final Collection<? extends IG5TypeRef> returnTypes;

    public RuntimeMetaFunction(BslCtMetaMethod function)
    {
        super(function);
        // Only a compile-time function carries return types. Any other method kind is rejected
        // with UnsupportedOperationException, but only after the superclass constructor has
        // already copied it.
        if (!(function instanceof BslCtMetaFunction)) {
            throw new UnsupportedOperationException();
        }
        this.returnTypes = function.getReturnTypes();
    }

    public RuntimeMetaFunction(G5TypeSpec owner, Term name, Collection<? extends IG5TypeRef> returnTypes, List<BslMetaParameter> params)
    {
        super(owner, name, params);
        this.returnTypes = returnTypes;
    }

	public RuntimeMetaFunction(G5TypeSpec owner, Term name,
					VisibilityScope visibilityScope, Collection<? extends IG5TypeRef> returnTypes,
					List<BslMetaParameter> params)
	{
		super(owner, name, visibilityScope, params);
		this.returnTypes = returnTypes;
	}

    @Override
    public boolean hasReturnValue()
    {
        // A function always reports a return value, whatever its return types contain.
        return true;
    }

	@Override
    public Collection<? extends IG5TypeRef> getReturnTypes()
	{
		return returnTypes;
	}

	@Override
    public Object invoke(Object receiver, Object[] params, IBslProcess bslProcess)
	{
		// The cast is unchecked. A receiver of the wrong class fails with ClassCastException once
		// a subclass that binds T to a concrete type is reached.
		return invokeOn((T) receiver, params, bslProcess);
	}
	
    public abstract Object invokeOn(T receiver, Object[] params, IBslProcess bslProcess);
}
