/*
 * Builds a concrete structure type from a generic structure spec and one set of candidate types
 * per generic parameter. The constructor checks the argument count and bounds but does not build
 * the layout. The first getLayout call resolves each spec field's types against the arguments,
 * attaches an initializer to each field and records each constructor, and later calls reuse that
 * memoized layout.
 */
package com.e1c.g5rt.types.struct;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpecEx;
import com.e1c.g5rt.types.struct.layout.StructureLayoutEx;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class G5GenStructType extends G5GenType implements IG5StructuralType.SelfLayoutEx {

	private final List<? extends Set<? extends IG5Type>> typeArgs;

	static G5GenStructType genType(G5GenStructSpec spec, List<? extends Set<? extends IG5Type>> typeArgs) {
		return new G5GenStructType(spec, typeArgs);
	}

	/**
	 * Field types are resolved in a context built from the spec and these arguments, so a field
	 * declared with a generic parameter ends up with that parameter's argument set.
	 */
	private StructureLayoutEx specializeLayout(G5GenStructSpec spec, List<? extends Set<? extends IG5Type>> typeArgs) {

		var layout = spec.getLayout();

		var builder = StructureLayoutEx.builder(this);
		for (IStructureLayoutSpec.Field field : layout.fields()) {

			var resolvedTypes = IGeneric.resolve(
					field.types(),
					IGeneric.G5TypeResolveContext.resolveContext(IGeneric.fromSpecAndArgs(spec, typeArgs)));

			java8.util.function.Supplier<Object> initFn;
			// Extended spec fields compute their initial value from the resolved types. Plain spec
			// fields that claim an initial value get an initializer that throws
			// IllegalStateException when called, so the failure appears only when a default is
			// actually needed.
			if (field instanceof IStructureLayoutSpecEx.Field) {
				var layoutEx = (IStructureLayoutSpecEx.Field) field;
				initFn = layoutEx.hasInitialValue()
						? () -> layoutEx.computeInitValue(resolvedTypes)
						: null;
			} else if (field.hasInitialValue()) {
				var fieldStr = layout.typeSpec().getQNames().getFullNameInDefault() + "." + field.names().en();
				initFn = () -> {
					throw new IllegalStateException("No default value for " + fieldStr + " (probably it is client structure)");
				};
			} else {
				initFn = null;
			}
			builder.addField(field.names(), resolvedTypes, field.isReadOnly(), field.isOverride(), field.getAnnotations(), initFn);

		}

		for (IStructureLayoutSpec.Constructor constructor: layout.constructors()) {
			// Each constructor maps its arguments to the order positions of their fields and asks
			// the runtime services for one argument per position, keeping the declared argument
			// order.
			builder.addConstructor(services -> {
				return constructor.args()
						.stream()
						.map(IStructureLayoutSpec.ConstructorArg::field)
						.map(IStructureLayoutSpec.Field::order)
						.map(services::createArg)
						.collect(Collectors.toList());
			});
		}

		return builder.build();

	}

	@Override
	public IStructureLayoutEx getLayout() {
		return layoutExSupplier.get();
	}

	private final Supplier<IStructureLayoutEx> layoutExSupplier;

	private G5GenStructType(G5GenStructSpec spec, List<? extends Set<? extends IG5Type>> typeArgs) {
		super(spec, typeArgs);

		Preconditions.checkArgument(spec.genParamsCount() == typeArgs.size());
		spec.checkBoundsAndThrow(typeArgs);

		// Memoization defers layout building until first use and then returns the same layout on
		// every later call.
		this.layoutExSupplier = Suppliers.memoize(() -> specializeLayout(spec, typeArgs));
		this.typeArgs = typeArgs;

	}

	@Override
	public Set<? extends IG5Type> typeArg(int i) {
		return typeArgs.get(i);
	}

	@Override
	public Set<? extends IG5Type> typeArg(String name) {
		// Parameter names are scanned by position and the first match wins; an unknown name raises
		// IllegalArgumentException with the name as its message.
		for (var i = 0; i < typeArgs.size(); ++i) {
			if (spec.genParamName(i).hasValue(name)) {
				return typeArg(i);
			}
		}
		throw new IllegalArgumentException(name);
	}

	@Override
	public List<? extends Set<? extends IG5Type>> getTypeArgs() {
		return typeArgs;
	}

	@Override
	public int getTypeArgCount() {
		return typeArgs.size();
	}

}
