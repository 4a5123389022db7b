/*
 * Runtime counterpart of InstantCtMetaObject: it holds an IInstantBslInterface implementation and
 * forwards each call, chosen by numeric index, to the matching impl method. Its method and
 * constructor lists are built from InstantCtMetaObject.INSTANCE by base-class helpers, so the
 * indices used in the switches must agree with those given to the builders there. Raw arguments
 * are adapted before forwarding: ZoneId, LocalDate and String by cast, numbers through MetaUtilsRt
 * converters. An unknown index throws IllegalStateException whose message is the number.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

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

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

public final class InstantRtMetaObject extends MetaObjectBase
				implements
				IMetaMethodInvocationDemux,
				IMetaPropertyInvocationDemux,
				IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaMethod> staticMethods;
	private final List<IMetaConstructor> ctors;
	private final IInstantBslInterface impl;

	public InstantRtMetaObject(IInstantBslInterface impl) {
		// The name check runs only when assertions are enabled; without them any implementation is
		// accepted.
		assert MetaUtilsRt.checkBslImplName(IInstantBslInterface.class, impl);
		this.impl = impl;
		// The instance and static lists come from the same helper, fed with the compile-time lists
		// in their declared order.
		this.methods = createMethodsList(InstantCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.staticMethods = createMethodsList(InstantCtMetaObject.INSTANCE.getStaticMetaMethods());
		this.ctors = createConstructorList(InstantCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return InstantCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
	}

	// numbers are the method indices declared in InstantCtMetaObject
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		switch (number) {
			// A params[0] that is not a ZoneId fails here with ClassCastException.
			case 0: return impl.toDateTime(receiver, (ZoneId) params[0]);
			case 1: return MetaUtilsRt.asNum(impl.getUnixTimeStamp(receiver));
			case 2: return impl.presentation(receiver, bslProcess);
			case 3: return impl.toString(receiver);
			case 4: return impl.now(bslProcess);
			// The second argument to asLong is the argument's position, the same pattern create
			// uses with asInt(params[i], i).
			case 5: return impl.fromUnixTimeStamp(MetaUtilsRt.asLong(params[0], 0));
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
			// The eight arguments arrive in the order declared for constructor 0: Year, Month,
			// Day, Hour, Minute, Second, Millisecond, then the zone. The first seven go through
			// asInt, and the zone is cast.
			case 0: return impl.ctor(
				MetaUtilsRt.asInt(params[0], 0),
				MetaUtilsRt.asInt(params[1], 1),
				MetaUtilsRt.asInt(params[2], 2),
				MetaUtilsRt.asInt(params[3], 3),
				MetaUtilsRt.asInt(params[4], 4),
				MetaUtilsRt.asInt(params[5], 5),
				MetaUtilsRt.asInt(params[6], 6),
				(ZoneId) params[7]);
			case 1: return impl.ctorDate(
				MetaUtilsRt.asInt(params[0], 0),
				MetaUtilsRt.asInt(params[1], 1),
				MetaUtilsRt.asInt(params[2], 2),
				(ZoneId) params[3]);
			// The Time argument passes through unconverted, matching the SKIP marking on it in the
			// compile-time description.
			case 2: return impl.ctorDateTime(
				(LocalDate) params[0],
				params[1],
				(ZoneId) params[2]);
			case 3: return impl.ctorParse((String) params[0]);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

	@Override
	public List<Object> getTestObjects() {
		return impl.getTestObjects();
	}

}
