/*
 * Describes a variable declaration as a compile-time property. The constructor locates the
 * enclosing Method to work out the owner. It also snapshots writability, types, annotations, name
 * and scope, and the getters return those stored values.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.language.model.AstUtil;
import com.e1c.g5rt.xbsl.language.model.IAnnotated;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

final class VariableDeclarationBinding implements ITypeCtMetaProperty {

	private final boolean isWriteable;
	private final Term name;
	private final Set<IG5Type> types;
	private final G5TypeSpec owner;
	private final Set<G5Annotation> annotations;
	private final ModuleName moduleName;
	private final VisibilityScope scope;

	public VariableDeclarationBinding(ModuleName moduleName, VariableDeclaration var) {
		// The owner is the one of the method that contains the declaration, looked up through
		// AstUtil.getContainerOfType.
		Method method = AstUtil.getContainerOfType(var, Method.class);
		this.owner = BslBinderUtils.getMethodOwnerSpec(method);

		this.isWriteable = var.isWriteable();
		this.types = G5TypeSet.typeSet(var.getBindedType().getTypes());
		// Declarations that do not implement IAnnotated get an empty annotation set.
		this.annotations = var instanceof IAnnotated ? ((IAnnotated) var).getBindedAnnotations() : Collections.emptySet();
		// The term is built from the plain name alone; unlike ModuleMethodBinding, annotations
		// play no part in it.
		this.name = Term.term(var.getName());

		this.moduleName = moduleName;
		this.scope = var.getScope();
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
	public boolean isWriteable() {
		return this.isWriteable;
	}

	@Override
	public Collection<IG5Type> getTypes() {
		return this.types;
	}

	public ModuleName getModuleName() {
		return moduleName;
	}

	@Override
	public String toString() {
		return name.en();
	}

	@Override
	public G5TypeSpec owner() {
		return this.owner;
	}

	public Set<G5Annotation> getAnnotations() {
		return annotations;
	}
}
