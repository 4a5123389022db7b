/*
 * Function value bound to one method of one concrete object. create resolves the MetaRef against
 * that instance and keeps the resulting IMetaMethod. call extends and prepares the arguments, then
 * invokes the method on the same instance each time. The function type is built lazily from the
 * instance's runtime type.
 */
package com.e1c.g5rt.xbsl.engine.runtime.func;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.engine.image.MetaRefBuilder.MetaRef;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class BslInstanceMethRef implements IBslFuncVal {

	private final Object instance;
	private final MetaRef metaRef;
	private final IMetaMethod method;
	private final RefInfo refInfo;
	private final Supplier<G5GenType> funcType;
	private final IBslProcess process;

	public static BslInstanceMethRef create(MetaRef metaRef, RefInfo refInfo, Object instance, IBslProcess process) {
		var metaRefResolved = FuncOperations.resolveMetaRefMethod(metaRef, instance, process);
		// true is passed where BslTypeMethRef passes metaRef.isStatic. The owner type is the
		// instance's object type, read only when getG5Type is first called.
		Supplier<G5GenType> funcType = Suppliers.memoize(() -> FuncOperations.getRefType(
				metaRefResolved,
				true,
				refInfo,
				BslOperations.getObjectType(process, instance)));
		return new BslInstanceMethRef(instance, metaRef, refInfo, (IMetaMethod) metaRefResolved.meta, funcType, process);
	}

	private BslInstanceMethRef(
			Object instance,
			MetaRef metaRef,
			RefInfo refInfo,
			IMetaMethod method,
			Supplier<G5GenType> funcType,
			IBslProcess process) {
		this.instance = instance;
		this.metaRef = metaRef;
		this.refInfo = refInfo;
		this.method = method;
		this.funcType = funcType;
		this.process = process;
	}

	public Object call(Object... args) {
		args = FuncOperations.addGenArgs(args, refInfo, false);
		// The bound instance goes to prepareParams and to invoke, so callers pass only the
		// method's own arguments.
		args = BslOperations.prepareParams(instance, method, args, process, refInfo.hasUnknown());
		return method.invoke(instance, args, process);
	}

	public Object getInstance() {
		return instance;
	}

	public MetaRef getMetaRef() {
		return metaRef;
	}

	public RefInfo getRefInfo() {
		return refInfo;
	}

	@Override
	public G5GenType getG5Type() {
		return funcType.get();
	}

}
