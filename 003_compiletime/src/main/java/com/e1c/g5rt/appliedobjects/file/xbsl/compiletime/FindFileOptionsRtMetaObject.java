/*
 * Runtime side of the same type: it takes the method and constructor descriptions from
 * FindFileOptionsCtMetaObject.INSTANCE and routes each call, by its number, to the supplied
 * IFindFileOptionsBslInterface implementation. Arguments arrive as an untyped array and are cast
 * here to the types that implementation expects.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.pattern.G5Pattern;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

import java.util.List;

public final class FindFileOptionsRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux{

	private final List<ITypeRtMetaMethod> methods;
	private final List<IMetaConstructor> ctors;
	private final IFindFileOptionsBslInterface impl;

	public FindFileOptionsRtMetaObject(IFindFileOptionsBslInterface impl) {
		// Checked only when Java assertions are enabled; otherwise any implementation is accepted.
		assert MetaUtilsRt.checkBslImplName(IFindFileOptionsBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(FindFileOptionsCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.ctors = createConstructorList(FindFileOptionsCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return FindFileOptionsCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}


	/**
	 * The number matches the third argument given to CtMetaMethodBuilder.meth in the compile-time
	 * list, e.g. NameContains is 4 and lands in case 4. A Boolean, String or G5Pattern argument of
	 * another class fails with ClassCastException at its cast; the owner is handed on uncast.
	 */
	public Object callMethodN(int number, Object owner, Object[] params, IBslProcess bp) {
		Object o = owner;
		switch(number) {
			case 0: {
				// MaxDepth is the only method whose argument is validated before it reaches the
				// implementation.
				NonNegativeValuesValidator.INSTANCE.validate(params[0]);
				return impl.maxDepth(o,params[0]);
			}
			case 1: return impl.excludeDirectories(o, (Boolean)params[0]);
			case 2: return impl.excludeFiles(o, (Boolean)params[0]);
			case 3: return impl.excludeLinks(o, (Boolean)params[0]);
			case 4: return impl.nameContains(o, (String)params[0]);
			case 5: return impl.nameMatches(o, (G5Pattern)params[0]);
			case 6: return impl.created(o, params[0],params[1]);
			case 7: return impl.modified(o, params[0], params[1]);
			case 8: return impl.size(o, params[0], params[1]);

			// Numbers outside 0 to 8 have no method; the exception message carries only the
			// number.
			default: throw new IllegalStateException(Integer.toString(number));
			}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bp) {
		switch (number) {
			case 0:
				return impl.baseConstructor();
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

}
