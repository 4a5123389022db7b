/*
 * Runs the absolute font members declared by AbsoluteFontCtMetaObject against an
 * IAbsoluteFontBslInterface implementation. Its lists are derived from the compile-time singleton
 * at construction. callMethodN, getPropertyN and create each map a member index to one
 * implementation call, throwing IllegalStateException with the index for any number they do not
 * handle.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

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

public final class AbsoluteFontRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IAbsoluteFontBslInterface impl;

	public AbsoluteFontRtMetaObject(IAbsoluteFontBslInterface impl) {
		// Evaluated only with assertions enabled; it checks the supplied implementation against
		// the interface through MetaUtilsRt.
		assert MetaUtilsRt.checkBslImplName(IAbsoluteFontBslInterface.class, impl);

		this.impl = impl;
		this.methods = createMethodsList(AbsoluteFontCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(AbsoluteFontCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(AbsoluteFontCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return AbsoluteFontCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	public Object callMethodN(
			int number,
			Object receiver,
			Object[] params,
			IBslProcess bslProcess
	) {
		final Object thisRef = receiver;

		switch (number) {
			case 0:
				// Index 0 is the ToString entry built by AbsoluteFontCtMetaObject.
				return impl.toString(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public Object getPropertyN(
			int number,
			Object receiver,
			IBslProcess bslProcess
	) {
		final Object thisRef = receiver;

		switch (number) {
			case 0:
				return impl.getName(thisRef);
			case 1:
				// Only Size goes through asNum; the name and the four flags are returned exactly
				// as the implementation gives them.
				return MetaUtilsRt.asNum(impl.getSize(thisRef));
			case 2:
				return impl.getBold(thisRef);
			case 3:
				return impl.getItalic(thisRef);
			case 4:
				return impl.getUnderline(thisRef);
			case 5:
				return impl.getStrikeout(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	public void setPropertyN(
			int number,
			Object receiver,
			Object value,
			IBslProcess bslProcess
	) {
		// All six properties are declared readonly, so every index lands here.
		throw new IllegalStateException(Integer.toString(number));
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
			case 0:
				// Arguments arrive in declared order. params[0] is cast to String, params[1] is
				// converted by asInt with its position 1, and params[2] to params[5] are cast to
				// Boolean, so an argument of the wrong class fails with ClassCastException.
				return impl.constructorDefault((String) params[0], MetaUtilsRt.asInt(params[1], 1),
						(Boolean) params[2], (Boolean) params[3], (Boolean) params[4], (Boolean) params[5]);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

}
