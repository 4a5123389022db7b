/*
 * Function value bound to a method of the current module and its owner object. call invokes the
 * ModuleMetaMethod directly, after generic arguments are added, without the parameter preparation
 * that the other references use. asInstanceMethRef turns it into a BslInstanceMethRef on the same
 * owner. The function type comes from the method image, built on first request.
 */
package com.e1c.g5rt.xbsl.engine.runtime.func;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.image.MetaRefBuilder;
import com.e1c.g5rt.xbsl.engine.image.MethodImage;
import com.e1c.g5rt.xbsl.engine.runtime.ModuleMetaMethod;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class BslLocalMethRef implements IBslFuncVal {

	private final Object owner;
	private final ModuleMetaMethod method;
	private final RefInfo refInfo;
	private final Supplier<G5GenType> funcType;
	private final IBslProcess process;

	public static BslLocalMethRef create(
			Object owner,
			ModuleMetaMethod method,
			RefInfo refInfo,
			IBslProcess process) {
		MethodImage img = method.getImage();
		// The last refInfo.skipped parameter types are dropped from the function type, as in
		// BslGlobalMethRef.
		Supplier<G5GenType> funcType = Suppliers.memoize(() -> FuncG5Type.func(
				FuncOperations.fixParamsTypes(img.getParamTypes().subList(0, img.getParamTypes().size() - refInfo.skipped)),
				FuncOperations.fixRetType(img, refs -> img.getReturnTypes())));
		return new BslLocalMethRef(owner, method, refInfo, funcType, process);
	}

	private BslLocalMethRef(
			Object owner,
			ModuleMetaMethod method,
			RefInfo refInfo,
			Supplier<G5GenType> funcType,
			IBslProcess process) {
		this.owner = owner;
		this.method = method;
		this.refInfo = refInfo;
		this.funcType = funcType;
		this.process = process;
	}

	public Object call(Object... args) {
		// Generic arguments from refInfo are appended to the passed args before they go
		// to invoke.
		args = FuncOperations.addGenArgs(args, refInfo, false);
		return method.invoke(owner, args, process);
	}

	/**
	 * Reports whether the wrapped method's image is marked anonymous.
	 */
	public boolean isAnonymous() {
		return method.getImage().isAnonymous();
	}

	@Nullable
	public BslInstanceMethRef asInstanceMethRef() {
		// There is no instance to bind without an owner, so no instance reference can be made.
		if (owner == null) {
			return null;
		}
		// A MetaRef is rebuilt from the method and resolved again against the owner. refInfo is
		// kept, so generic arguments carry over.
		var metaRef = MetaRefBuilder.build(method, false);
		return BslInstanceMethRef.create(metaRef, refInfo, owner, process);
	}

	@Override
	public G5GenType getG5Type() {
		return funcType.get();
	}

}
