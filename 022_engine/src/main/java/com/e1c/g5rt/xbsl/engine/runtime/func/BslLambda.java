/*
 * Closure over a module method. Captured locals are stored at creation in the trailing slots of
 * one argument array. On each call, the explicit arguments are written into the leading slots and
 * the whole array goes to the method. The function type lists only the explicit parameters.
 */
package com.e1c.g5rt.xbsl.engine.runtime.func;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.image.LambdaImage;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.IModule;
import com.e1c.g5rt.xbsl.engine.runtime.ModuleMetaMethod;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class BslLambda implements IBslFuncVal {

	private final Object owner;
	private final ModuleMetaMethod lambdaMeth;
	private final Object[] fullArgs;
	private final Supplier<G5GenType> funcType;
	private final IBslProcess process;

	public static BslLambda create(
			Object owner,
			IModule module,
			LambdaImage image,
			Object[] variables,
			IBslProcess process) {
		// Only checked when assertions are enabled; with zero captured locals the code below still
		// runs.
		assert image.getLocalPtrsCount() != 0;
		final var lambdaMeth = (ModuleMetaMethod) module.getMetaMethod(image.getMethodPtr());
		// For example, 3 method parameters with 2 captured locals leave 1 explicit argument, so
		// the captures land in fullArgs[1] and fullArgs[2].
		int explicitArgsCount = lambdaMeth.getParametersCount() - image.getLocalPtrsCount();
		Supplier<G5GenType> funcType = Suppliers.memoize(() -> FuncG5Type.func(
				FuncOperations.fixParamsTypes(lambdaMeth.getImage().getParamTypes().subList(0, explicitArgsCount)),
				FuncOperations.fixRetType(lambdaMeth, refs -> lambdaMeth.getReturnTypes())));
		// Captured values are copied now, so later reassignments of those variables are not seen
		// by the lambda.
		final var fullArgs = new Object[lambdaMeth.getParametersCount()];
		for (int i = 0; i < image.getLocalPtrsCount(); i++) {
			fullArgs[explicitArgsCount + i] = variables[image.getLocalPtr(i)];
		}
		return new BslLambda(owner, lambdaMeth, fullArgs, funcType, process);
	}

	private BslLambda(
			Object owner,
			ModuleMetaMethod lambdaMeth,
			Object[] fullArgs,
			Supplier<G5GenType> funcType,
			IBslProcess process) {
		this.owner = owner;
		this.lambdaMeth = lambdaMeth;
		this.fullArgs = fullArgs;
		this.funcType = funcType;
		this.process = process;
	}

	public Object call(Object... args) {
		// The same fullArgs array is reused by every call: the captured tail stays in place and
		// only the leading slots are overwritten.
		System.arraycopy(args, 0, fullArgs, 0, args.length);
		return lambdaMeth.invoke(owner, BslOperations.prepareParamsNoChecks(lambdaMeth, fullArgs, process), process);
	}

	@Override
	public G5GenType getG5Type() {
		return funcType.get();
	}

}
