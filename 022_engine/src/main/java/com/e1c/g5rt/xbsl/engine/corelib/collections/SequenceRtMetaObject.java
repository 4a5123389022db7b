/*
 * Executes Sequence methods by mapping a method number and an Object[] of arguments to a call on
 * an injected ISequenceBslInterface. The method list is taken from the SequenceCtMetaObject chosen
 * for the given compatibility mode, while this switch is the same for every mode. Numbers 0 to 44
 * are handled, and overloads are told apart by number only: sort is 4 and 5, reduce 13 and 14,
 * firstOrDefault 30 to 32, singleOrDefault 35 to 37. Arguments are cast to the declared types, and
 * calls that run user callbacks also receive the process.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.enums.SortingDirectionG5Enum;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.types.vals.func.IG5Func2;
import com.e1c.g5rt.types.vals.func.IG5Proc;
import com.e1c.g5rt.types.vals.func.IG5Supplier;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.PositiveValuesValidator;

import java.math.BigDecimal;
import java.util.List;

/**
 * RT МО класса Последовательность.
 */
public final class SequenceRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;

	private final ISequenceBslInterface impl;

	private final SequenceCtMetaObject ctMOInstance;

	public SequenceRtMetaObject(final ISequenceBslInterface impl, final G5CompatibilityMode cmptMode) {
		assert MetaUtilsRt.checkBslImplName(ISequenceBslInterface.class, impl);
		this.impl = impl;
		// The compile-time object depends on cmptMode, so two runtime objects built with different
		// modes can expose different method lists.
		this.ctMOInstance = SequenceCtMetaObject.get(cmptMode);
		this.methods = createMethodsList(ctMOInstance.getPermanentMetaMethods());
	}

	@Override
	public G5TypeSpec owner() {
		return SequenceCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	public Object callMethodN(
			final int number,
			final Object receiver,
			final Object[] params,
			final IBslProcess bslProcess) {

		final Object thisRef = receiver;
		switch (number) {
			// params[0] is the type set of the resulting elements, params[1] the mapping function
			// and params[2] a Boolean flag, passed boxed.
			case 0: return impl.transform(thisRef,
				((G5TypeSet) params[0]),
				((IG5Func) params[1]),
				((Boolean) params[2]),
				bslProcess);
			case 1: return impl.transformLinear(thisRef,
				((G5TypeSet) params[0]),
				((IG5Func) params[1]),
				bslProcess);
			case 2: return impl.filter(thisRef,
				((IG5Func) params[0]),
				bslProcess);
			case 3: return impl.filterByType(thisRef,
				((G5TypeSet) params[0]),
				bslProcess);
			// Number 4 sorts by a direction only, so no callback runs and bslProcess is not
			// passed; number 5 sorts with a two-argument comparator.
			case 4: return impl.sort(thisRef,
				((SortingDirectionG5Enum) params[0]));
			case 5: return impl.sort(thisRef,
				((IG5Func2) params[0]),
				bslProcess);
			case 6: return impl.sortBy(thisRef,
				((IG5Func) params[0]),
				((SortingDirectionG5Enum) params[1]),
				bslProcess);
			case 7: return impl.thenSortBy(thisRef,
				((IG5Func) params[0]),
				((SortingDirectionG5Enum) params[1]),
				bslProcess);
			case 8: return impl.groupBy(thisRef,
				((G5TypeSet) params[0]),
				((IG5Func) params[1]),
				bslProcess);
			case 9: return impl.forEach(thisRef,
				((IG5Proc) params[0]),
				bslProcess);
			case 10: return impl.unique(thisRef);
			case 11: return impl.uniqueBy(thisRef,
				((G5TypeSet) params[0]),
				((IG5Func) params[1]),
				bslProcess);
			// The argument is passed uncast, so its type check is left to impl.unite.
			case 12: return impl.unite(thisRef,
				(params[0]),
				bslProcess);
			// Number 13 folds with the function alone; number 14 first takes an initial value in
			// params[0].
			case 13: return impl.reduce(thisRef,
				((IG5Func2) params[0]),
				bslProcess);
			case 14: return impl.reduce(thisRef,
				(params[0]),
				((IG5Func2) params[1]),
				bslProcess);
			case 15: return impl.toArray(thisRef);
			case 16: return impl.toSet(thisRef);
			case 17: return impl.toMap(thisRef,
				((G5TypeSet) params[0]),
				((G5TypeSet) params[1]),
				((IG5Func) params[2]),
				((IG5Func) params[3]),
				bslProcess);
			case 18: return impl.toMapWithKeys(thisRef,
				((G5TypeSet) params[0]),
				((IG5Func) params[1]),
				bslProcess);
			case 19: return impl.toMapWithValues(thisRef,
				((G5TypeSet) params[0]),
				((IG5Func) params[1]),
				bslProcess);
			case 20: return impl.allMatch(thisRef,
				((IG5Func) params[0]),
				bslProcess);
			case 21: return impl.noMatch(thisRef,
				((IG5Func) params[0]),
				bslProcess);
			case 22: return impl.hasMatch(thisRef,
				((IG5Func) params[0]),
				bslProcess);
			case 23: return impl.minimum(thisRef);
			case 24: return impl.maximum(thisRef);
			case 25: return impl.minimumBy(thisRef,
				((IG5Func) params[0]),
				bslProcess);
			case 26: return impl.maximumBy(thisRef,
				((IG5Func) params[0]),
				bslProcess);
			case 27: return impl.join(thisRef,
				((String) params[0]));
			case 28: return impl.first(thisRef);
			case 29: return impl.firstOrUndefined(thisRef);
			// Three forms: 30 takes a plain default value, 31 a result type set and a supplier
			// called with the process, 32 a result type set and a plain value.
			case 30: return impl.firstOrDefault(thisRef,
				(params[0]));
			case 31: return impl.firstOrDefault(thisRef,
				((G5TypeSet) params[0]),
				((IG5Supplier) params[1]),
				bslProcess);
			case 32: return impl.firstOrDefault(thisRef,
				((G5TypeSet) params[0]),
				(params[1]));
			case 33: return impl.single(thisRef);
			case 34: return impl.singleOrUndefined(thisRef);
			// These mirror the firstOrDefault forms: 35 plain value, 36 type set and value, 37
			// type set and supplier.
			case 35: return impl.singleOrDefault(thisRef,
				(params[0]));
			case 36: return impl.singleOrDefault(thisRef,
				((G5TypeSet) params[0]),
				(params[1]));
			case 37: return impl.singleOrDefault(thisRef,
				((G5TypeSet) params[0]),
				((IG5Supplier) params[1]),
				bslProcess);
			case 38: return impl.countSize(thisRef);
			case 39: return impl.asIterable(thisRef);
			case 40:
				// The count is validated by PositiveValuesValidator before MetaUtilsRt.asLong
				// converts it for impl.skip; limit at 41 follows the same order.
				PositiveValuesValidator.INSTANCE.validate(params[0]);
				return impl.skip(thisRef,
				MetaUtilsRt.asLong(params[0], 0));
			case 41:
				PositiveValuesValidator.INSTANCE.validate(params[0]);
				return impl.limit(thisRef,
				MetaUtilsRt.asLong(params[0], 0));
			case 42: return impl.sum(thisRef);
			case 43: return impl.average(thisRef);
			// The default must arrive as a BigDecimal; another numeric type fails the cast.
			case 44: return impl.averageOrDefault(thisRef,
				((BigDecimal) params[0]));
		}
		// Reached only when a number has no case, such as 45.
		throw new IllegalStateException(Integer.toString(number));
	}
}
