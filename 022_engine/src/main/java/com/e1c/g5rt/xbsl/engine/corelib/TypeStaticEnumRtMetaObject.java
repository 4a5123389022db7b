/*
 * Routes runtime calls to the static enum Type methods by id to the ITypeStaticEnumBslInterface
 * delegate. The ids match those in TypeStaticEnumCtMetaObject, and the method list is derived from
 * that class's singleton at construction.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

// Бил: TypeStaticEnumCtMetaObject
public final class TypeStaticEnumRtMetaObject
		extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	final private List<ITypeRtMetaMethod> methods;

	final private ITypeStaticEnumBslInterface impl;

	@Override
	public G5TypeSpec owner() {
		return TypeStaticEnumCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Neither case passes the process on. Id 1 casts its only argument to String, so a non-string
	 * name fails with a ClassCastException, and any other id throws IllegalStateException naming
	 * that id.
	 */
	public Object callMethodN(int number, Object rawReceiver, Object[] argsArray, IBslProcess bslProcess) {
		final Object receiver = rawReceiver;
		switch (number) {
			case 0: // Элементы
				return impl.items(receiver);
			case 1: // ПоИмени
				return impl.byName(receiver, (String) argsArray[0]);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	public TypeStaticEnumRtMetaObject(ITypeStaticEnumBslInterface impl) {
		// Checked only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(ITypeStaticEnumBslInterface.class, impl);
		this.impl = impl;
		methods = createMethodsList(TypeStaticEnumCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}
}
