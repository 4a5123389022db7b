/*
 * Describes the generic parameters of a spec: their count and names, and for each parameter an
 * optional default set, a variance kind and bounds. The defaults are no default set, IN_OUT and no
 * bounds. Bounds checking runs checkBound for each argument index. An argument equal to
 * NeverG5Type.typeSet() passes, Void is rejected except in one case, and parameters with empty
 * bounds pass. Otherwise the bound references are resolved against the actual arguments, and each
 * argument type must be assignable to one of them. checkBounds reports a boolean, while
 * checkBoundsAndThrow raises G5SpecializationException carrying the failing index.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.utils.common.Term;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public interface IGenericSpec {
	public int genParamsCount();
	public Term genParamName(int argIndx);

	/**
	 * Null means the parameter has no default set.
	 */
	public default G5TypeSet genParamDefault(int paramIdx) {
		return null;
	}

	public default int genParamIndx(String argName) {
		int indx = findGenParamIndx(argName);
		if(indx != -1) {
			return indx;
		}
		throw new IllegalArgumentException(this + ": " + argName);
	}

	/**
	 * Returns the first index whose name term accepts the given name, or -1.
	 */
	public default int findGenParamIndx(String argName) {
		for(int i = 0; i < genParamsCount(); i++) {
			if(genParamName(i).hasValue(argName)) {
				return i;
			}
		}
		return -1;
	}

	public static enum GenParamKind {
		IN_OUT,
		OUT,
		IN
	}

	public default GenParamKind genParamKind(int paramIdx) {
		return GenParamKind.IN_OUT;
	}

	public default GenBounds genParamBounds(int paramIdx) {
		return GenBounds.EMPTY_BOUNDS;
	}

	/**
	 * Type bound references may mention the spec's own parameters, since checkBound resolves them
	 * against the actual arguments. needsDefaultValue is read by IG5Type.getNeedsDefaultParamIdx.
	 */
	public final class GenBounds {
		public final static GenBounds EMPTY_BOUNDS = new GenBounds(Collections.emptySet(), false);

		public final Collection<? extends IG5TypeRef> typeBounds;
		public final boolean needsDefaultValue;

		public static GenBounds typeBounds(IG5TypeRef... ts) {
			return typeBounds(Arrays.asList(ts));
		}

		public static GenBounds typeBounds(Collection<? extends IG5TypeRef> ts) {
			return new GenBounds(ts, false);
		}

		public static GenBounds typeBoundsAndDefault(Collection<? extends IG5TypeRef> ts) {
			return new GenBounds(ts, true);
		}

		public static GenBounds needsDefaultValue() {
			return new GenBounds(Collections.emptySet(), true);
		}

		public GenBounds(Collection<? extends IG5TypeRef> typeBounds, boolean needsDefaultValue) {
			this.typeBounds = typeBounds;
			this.needsDefaultValue = needsDefaultValue;
		}

		/**
		 * checkBound treats such bounds as no constraint.
		 */
		boolean isEmpty() {
			return typeBounds.isEmpty() && !needsDefaultValue;
		}
	}

	public enum BoundsCheckResult {
		OK,
		UNSATISFIED_TYPES_BOUND;

		public boolean unsatisfied() {
			return this != OK;
		}
	}

	/**
	 * В спецификации указываем, как можно построить любой допустимый дженерик c генеричностью по ней
	 * */

	public default boolean checkBounds(List<? extends Set<? extends IG5Type>> typeArgs) {
		return checkBounds(typeArgs, null);
	}

	public default boolean checkBounds(List<? extends Set<? extends IG5Type>> typeArgs, @Nullable IGeneric.G5TypeResolveContext resolveContext) {
		// Loops over the given arguments rather than genParamsCount, and stops at the first
		// failure.
		for(int i = 0; i < typeArgs.size(); i++) {
			if(checkBound(i, typeArgs, resolveContext) != BoundsCheckResult.OK) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Unlike checkBounds, this passes no outer resolve context, and it reports the failure by
	 * throwing rather than returning false.
	 */
	public default void checkBoundsAndThrow(List<? extends Set<? extends IG5Type>> typeArgs) {
		for(int i = 0; i < typeArgs.size(); i++) {
			BoundsCheckResult result = checkBound(i, typeArgs);
			if(result != BoundsCheckResult.OK) {
				throw new G5SpecializationException(this, typeArgs, i, result);
			}
		}
	}

	public final class G5SpecializationException extends RuntimeException{
		public final IGenericSpec spec;
		public final List<? extends Set<? extends IG5Type>> typeArgs;
		public final int argIndex;
		public final BoundsCheckResult result;

		public G5SpecializationException(IGenericSpec spec, List<? extends Set<? extends IG5Type>> typeArgs,
										 int argIndex, BoundsCheckResult result) {
			super("Wrong bounds " + typeArgs.get(argIndex) + " for " + spec);
			this.spec = spec;
			this.typeArgs = typeArgs;
			this.argIndex = argIndex;
			this.result = result;
		}
	}

	public default BoundsCheckResult checkBound(int i, List<? extends Set<? extends IG5Type>> typeArgs) {
		return checkBound(i, typeArgs, null);
	}


	public default BoundsCheckResult checkBound(int i, List<? extends Set<? extends IG5Type>> typeArgs, @Nullable IGeneric.G5TypeResolveContext resolveContext) {
		Set<? extends IG5Type> arg = typeArgs.get(i);

		// This test comes before the Void and bounds tests, so such an argument passes for any
		// parameter.
		if(arg.equals(NeverG5Type.typeSet())) {
			return BoundsCheckResult.OK;
		}
		if(arg.contains(VoidG5Type.INSTANCE)) {
			// Void допустим только как единственный тип последнего параметра функционального типа
			if(arg.size() == 1 && this instanceof FuncG5Type && i == genParamsCount() - 1) {
				return BoundsCheckResult.OK;
			}
			return BoundsCheckResult.UNSATISFIED_TYPES_BOUND;
		}

		GenBounds bounds = genParamBounds(i);
		if(bounds.isEmpty()) {
			return BoundsCheckResult.OK;
		}

		// This spec with its actual arguments is appended to any outer context, so a bound naming
		// another parameter resolves to that parameter's argument.
		IGeneric.G5TypeResolveContext resultContext = resolveContext != null ? resolveContext.addGeneric(IGeneric.fromSpecAndArgs(this, typeArgs))
			: IGeneric.G5TypeResolveContext.resolveContext(IGeneric.fromSpecAndArgs(this, typeArgs));

		// Bound types are merged into one union, and an argument type needs to fit just one of
		// them. If every bound resolves to nothing, the union is empty and canHoldValue accepts
		// any argument.
		Collection<IG5Type> types = new HashSet<>(bounds.typeBounds.size());
		try {
			for(IG5TypeRef t : bounds.typeBounds) {
				types.addAll(resolve(t, resultContext));
			}
		} catch (G5SpecializationException e) {
			return BoundsCheckResult.UNSATISFIED_TYPES_BOUND;
		}
		if(IG5Type.canHoldValue(types, arg)) {
			return BoundsCheckResult.OK;
		}
		return BoundsCheckResult.UNSATISFIED_TYPES_BOUND;
	}

	/**
	 * Resolves with only this spec and the given arguments in scope.
	 */
	public default Set<? extends IG5Type> resolve(IG5TypeRef t, List<? extends Set<? extends IG5Type>> typeArgs) {
		return IGeneric.resolve(t, IGeneric.G5TypeResolveContext.resolveContext(IGeneric.fromSpecAndArgs(this, typeArgs)));
	}

	/**
	 * checkBound calls this overload, so an implementation can override how bound references
	 * resolve.
	 */
	public default Set<? extends IG5Type> resolve(IG5TypeRef t, IGeneric.G5TypeResolveContext resolveContext) {
		return IGeneric.resolve(t, resolveContext);
	}
}
