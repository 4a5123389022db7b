/*
 * Function value bound to a method of a global context part. create resolves the MetaRef once,
 * with no instance, and picks the receiver from the process's attached global context values. call
 * forwards arguments to that method through the shared parameter preparation. The function type is
 * worked out only when first requested.
 */
package com.e1c.g5rt.xbsl.engine.runtime.func;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.engine.image.MetaRefBuilder;
import com.e1c.g5rt.xbsl.engine.image.MetaRefBuilder.MetaRef;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.ArrayList;
import java.util.List;

/**
 * Ссылка на глобальный метод.
 * <p>
 * Оборачивает ссылку на {@link IMetaMethod}.
 */
public final class BslGlobalMethRef implements IBslFuncVal {

	private final Object receiver;
	private final IMetaMethod method;
	private final MetaRef metaRef;
	private final RefInfo refInfo;
	private final Supplier<G5GenType> funcType;
	private final IBslProcess process;

	/**
	 * The resolved meta is cast to IMetaMethod, so a MetaRef that resolves to anything else fails
	 * here with a ClassCastException.
	 */
	public static BslGlobalMethRef create(MetaRef metaRef, RefInfo refInfo, IBslProcess process) {
		var metaRefResolved = FuncOperations.resolveMetaRefMethod(metaRef, null, process);
		var meth = (IMetaMethod) metaRefResolved.meta;
		// Memoized, so the generic substitution below runs at most once, on the first getG5Type
		// call, and not at creation.
		Supplier<G5GenType> funcType = Suppliers.memoize(() -> {
			List<G5TypeSet> argTypes = new ArrayList<>(meth.getParametersCount());
			IGeneric gen = refInfo.asGeneric(meth);
			// Trailing parameters counted by refInfo.skipped are left out of the function type:
			// with 3 parameters and skipped = 1, only the types of parameters 0 and 1 are listed.
			for (int i = 0; i < meth.getParametersCount() - refInfo.skipped; i++) {
				argTypes.add(FuncOperations.fixParamType(G5TypeSet.typeSet(GenericUtils.typesGC(gen, meth.getParameterTypes(i)))));
			}
			return FuncG5Type.func(argTypes,
				FuncOperations.fixRetType(meth, types -> G5TypeSet.typeSet(GenericUtils.typesGC(gen, meth.getReturnTypes()))));
		});
		// The receiver is fixed at creation from the global part index that resolution returned,
		// so every call goes to the same context object.
		var receiver = process.getEnvironment().getGlobalContextValues().getAttached(metaRefResolved.globalPartIndx);
		return new BslGlobalMethRef(receiver, meth, metaRef, refInfo, funcType, process);
	}

	private BslGlobalMethRef(
			Object receiver,
			IMetaMethod method,
			MetaRefBuilder.MetaRef metaRef,
			RefInfo refInfo,
			Supplier<G5GenType> funcType,
			IBslProcess process) {
		this.receiver = receiver;
		this.method = method;
		this.metaRef = metaRef;
		this.refInfo = refInfo;
		this.funcType = funcType;
		this.process = process;
	}

	public Object call(Object... args) {
		args = FuncOperations.addGenArgs(args, refInfo, false);
		// A null instance is passed because the receiver is a global context value, not a script
		// instance; refInfo.hasUnknown() is passed on as a flag.
		args = BslOperations.prepareParams(null, method, args, process, refInfo.hasUnknown());
		return method.invoke(receiver, args, process);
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
