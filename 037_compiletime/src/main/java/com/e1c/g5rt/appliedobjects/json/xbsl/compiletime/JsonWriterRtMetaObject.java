/*
 * Routes runtime calls on the JSON writer type to an IJsonWriterBslInterface implementation, which
 * receives the receiver object and parameters. The method and constructor lists are built once,
 * when the object is constructed, from JsonWriterCtMetaObject.INSTANCE and are then shared by all
 * callers. callMethodN and create use a numeric index to choose the implementation call, and they
 * cast the parameters where the target method expects a String.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Runtime meta object for the JSON writer type.
 */
public final class JsonWriterRtMetaObject extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final List<IMetaConstructor> ctors;
	private final IJsonWriterBslInterface impl;

	/**
	 * Creates new meta object.
	 * 
	 * @param impl implementation
	 */
	public JsonWriterRtMetaObject(IJsonWriterBslInterface impl) {
		// This check runs only when assertions are enabled; without them, any implementation is
		// accepted here.
		assert MetaUtilsRt.checkBslImplName(IJsonWriterBslInterface.class, impl);

		this.impl = impl;
		this.methods = createMethodsList(JsonWriterCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.ctors = createConstructorList(JsonWriterCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return JsonWriterCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		final Object thisRef = receiver;
		// The valid indices are 0 to 9. Indices 6 and 8 both reach write, with either a value
		// alone or a name and a value, and 7 and 9 both reach writeNull, without or with a name.
		// Any other index throws, with the number as the message; for example, 10 gives "10".
		switch (number) {
		case 0:
			// params must hold as many elements as the case reads, and a non-String argument here
			// fails with a ClassCastException.
			return impl.writeRaw(thisRef, (String) params[0]);
		case 1:
			return impl.writeObjectStart(thisRef);
		case 2:
			return impl.writeObjectEnd(thisRef);
		case 3:
			return impl.writeArrayStart(thisRef);
		case 4:
			return impl.writeArrayEnd(thisRef);
		case 5:
			return impl.writePropertyName(thisRef, (String) params[0]);
		case 6:
			return impl.write(thisRef, params[0]);
		case 7:
			return impl.writeNull(thisRef);
		case 8:
			return impl.write(thisRef, (String) params[0], params[1]);
		case 9:
			return impl.writeNull(thisRef, (String) params[0]);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		// Only constructor index 0 exists. It passes the first three elements of params through
		// uncast, so params needs at least three entries.
		switch (number) {
		case 0:
			return impl.constructor(params[0], params[1], params[2]);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}
}
