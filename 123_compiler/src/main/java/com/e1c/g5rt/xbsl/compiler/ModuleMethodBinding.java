/*
 * Turns a parsed module method into a compile-time method description. The constructor copies the
 * flags, name, return types and parameters from the Method model once, so every getter reads a
 * stored field. Parameters whose property is null are dropped, so every index-based getter refers
 * to positions in that filtered list. setOverride is the only method that changes state after
 * construction. It sets the override flag and merges in the base method's inherited annotations,
 * so isOverride and getAnnotations depend on whether it was called first.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * @see ITypeCtMetaMethod
 */
final class ModuleMethodBinding implements ITypeCtMetaMethod {

	private final boolean isFunction;
	private final boolean isAbstract;
	private final boolean isImpl;
	private final boolean hasOverrideAnnot;

	/**
	 * Return types, normalized through G5TypeSet.typeSet.
	 */
	private final Set<IG5Type> types;
	private final List<BslMetaParameter> params;
	private final G5TypeSpec owner;
	private final Term name;
	/**
	 * Stays false until setOverride is called; it is not final because overriding is established
	 * after the binding is built.
	 */
	private boolean isOverride;
	/**
	 * Not final: setOverride replaces it with a union rather than adding to the existing set.
	 */
	private Set<G5Annotation> annotations;
	private final VisibilityScope scope;
	private final ModuleName moduleName;

	public ModuleMethodBinding(ModuleName moduleName, Method method, Set<IG5Type> types) {
		this.owner = BslBinderUtils.getMethodOwnerSpec(method);
		this.types = G5TypeSet.typeSet(types);
		this.isFunction = method.isFunction();
		this.isAbstract = method.isAbstract();
		this.isImpl = method.hasImplementation();
		this.hasOverrideAnnot = method.hasOverrideAnnotation();
		this.annotations = method.getBindedAnnotations();
		this.name = BslBinderUtils.getNameTerm(method.getName(), method.getAnnotations());

		// Parameterless methods share the immutable empty list instead of allocating one.
		if (method.getParameters().size() == 0) {
			this.params = Collections.emptyList();
		} else {
			this.params = new ArrayList<>(method.getParameters().size());
			for(Parameter param : method.getParameters()) {
				// Parameters without a property are skipped. For example, with three declared
				// parameters where the second has no property, getParametersCount returns 2 and
				// index 1 is the third declared parameter.
				if (param.getProperty() == null) {
					continue;
				}
				params.add(createMetaParam(param));
			}
		}

		// Abstract methods take the owner's visibility scope rather than their own declared scope.
		this.scope = this.isAbstract ? owner.getVisibilityScope() : method.getScope();
		this.moduleName = moduleName;
	}

	private static BslMetaParameter createMetaParam(Parameter param)
	{
		final boolean hasDefValue = param.hasDefaultValue();

		// The value is read once here; the supplier passed on only when hasDefValue is true
		// returns this captured value.
		Object defVal = param.getInitValue();

		return BslMetaParameter.param(
				BslBinderUtils.getNameTerm(param.getName(), param.getAnnotations()),
				hasDefValue ? () -> defVal : null, param.getProperty().getTypes(), param.getBindedAnnotations());
	}

	public void setOverride(Set<G5Annotation> baseAnnotations) {
		this.isOverride = true;
		// Пользовательские аннотации родительского метода могут быть наследованы.
		// Если текущий метод является переопределением, то нужно для тегов добавить аннотации, унаследованные от родительского метода
		baseAnnotations = baseAnnotations.stream()
				.filter(a -> a.getG5Type().isInherited())
				.collect(Collectors.toSet());
		// The union is built only when an inherited annotation remains. For example, own {A} with
		// base {B inherited, C not inherited} gives {A, B}. Sets.union returns a view over both
		// sets, not a copy.
		if (!baseAnnotations.isEmpty()) {
			this.annotations = Sets.union(this.annotations, baseAnnotations);
		}
	}

	public boolean isImplementation()
	{
		return this.isImpl;
	}

	public boolean hasOverrideAnnotation()
	{
		return this.hasOverrideAnnot;
	}

	@Override
	public int getParametersCount() {
		return params.size();
	}

	@Override
	public boolean parameterHasDefaultValue(int index) {
		// The index is not range-checked here; an out-of-range index fails inside List.get.
		return this.params.get(index).hasDefaultValue();
	}

	public Object getParameterDefaultValue(int index) {
		return this.params.get(index).getDefaultValue();
	}

	@Override
	public Collection<? extends IG5TypeRef> getParameterTypes(int index) {
		return this.params.get(index).getTypes();
	}

	public Set<G5Annotation> getParameterAnnotations(int index) {
		return this.params.get(index).getAnnotations();
	}

	@Override
	public Term getNameTerm() {
		return name;
	}

	@Override
	public VisibilityScope getVisibilityScope() {
		return scope;
	}

	@Override
	public boolean hasReturnValue() {
		return this.isFunction;
	}

	@Override
	public Collection<IG5Type> getReturnTypes() {
		return this.types;
	}

	@Override
	public boolean isAbstract() {
		return this.isAbstract;
	}

	@Override
	public boolean isOverride() {
		return this.isOverride;
	}

	@Override
	public Term getParameterNameTerm(int index) {
		return this.params.get(index).getName();
	}

	public ModuleName getModuleName() {
		return moduleName;
	}

	@Override
	public String toString() {
		// Uses the English form of the name term.
		return name.en();
	}

	@Override
	public G5TypeSpec owner() {
		return this.owner;
	}

	@Override
	public Set<G5Annotation> getAnnotations() {
		return annotations;
	}

}
