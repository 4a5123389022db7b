/*
 * Runtime side of the JSON serialization object: it reuses the compile-time signatures for its
 * method list and routes each call by that signature's index to an IJsonSerializationBslInterface
 * implementation given at construction. Receiver and raw arguments pass through unchanged apart
 * from one cast.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class JsonSerializationRtMetaObject
		extends MetaObjectBase
		implements
			IMetaMethodInvocationDemux,
			IMetaPropertyInvocationDemux,
			IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;

	private final IJsonSerializationBslInterface impl;

	public JsonSerializationRtMetaObject(IJsonSerializationBslInterface impl)
	{
		// Runs only with assertions enabled, checking the implementation's name against the
		// interface.
		assert MetaUtilsRt.checkBslImplName(IJsonSerializationBslInterface.class, impl);
		this.impl = impl;
		// Requires JsonSerializationCtMetaObject.INSTANCE, so the runtime list derives from the
		// same six signatures.
		methods = createMethodsList(JsonSerializationCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	@Override
	public G5TypeSpec owner()
	{
		return JsonSerializationCtMetaObject.OWNER;
	}

	@Override
	public Object getInstance(IBslProcess bslProcess)
	{
		// The process handle is not used; the implementation supplies the instance.
		return impl.getInstance();
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	@Override
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		final Object thisRef = receiver;
		// Case numbers are the indexes given to meth in the compile-time object, for example 2 for
		// ReadMap.
		switch (number)
			{
				case 0 :
					// Receives five elements, one more than the four declared parameters of index
					// 0, and the first is cast to G5TypeSet.
					return impl.readObject(thisRef, (G5TypeSet) params[0], params[1], params[2], params[3], params[4], bslProcess);
				case 1 :
					return impl.readObject(thisRef, params[0], params[1], params[2], params[3], bslProcess);
				case 2 :
					return impl.readMap(thisRef, params[0], params[1], bslProcess);
				case 3 :
					return impl.readArray(thisRef, params[0], params[1], bslProcess);
				// Index 4 declares no return type, so the call's result is discarded and null is
				// returned.
				case 4 :
					impl.writeObject(thisRef, params[0], params[1], params[2], bslProcess);
					return null;
				case 5 :
					return impl.writeObject(thisRef, params[0], params[1], bslProcess);
				// Any index outside 0 to 5 has no signature, and the exception message holds that
				// number.
				default :
					throw new IllegalStateException(Integer.toString(number));
			}
	}
}
