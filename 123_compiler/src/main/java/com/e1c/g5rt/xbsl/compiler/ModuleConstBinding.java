/*
 * Exposes a parsed module constant as an IMetaConstant, taking its owner, bound types, name term,
 * initial value and visibility once in the constructor; the getters only return those fields.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;

final class ModuleConstBinding implements IMetaConstant {

    private final Term name;
    private final G5TypeSet types;
    private final Object value;
    private final VisibilityScope scope;
    private final G5TypeSpec owner;

    public ModuleConstBinding(ModuleConst moduleConst) {
        owner = BslBinderUtils.getModuleOwnerSpec(moduleConst);
        types = G5TypeSet.typeSet(moduleConst.getBindedType().getTypes());
        name = BslBinderUtils.getNameTerm(moduleConst.getName(), moduleConst.getAnnotations());
        value = moduleConst.getInitValue();
        // Inside an abstract owner the constant takes the owner's visibility scope; otherwise,
        // including when the owner is null, it keeps its declared scope.
        scope = owner != null && owner.isAbstract() ? owner.getVisibilityScope() : moduleConst.getScope();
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
    public Object getValue() {
        return this.value;
    }

    @Override
    public G5TypeSet getTypes() {
        return types;
    }

    @Override
    public String toString() {
        // Uses the English form of the name term.
        return name.en();
    }

    @Override
    public G5TypeSpec owner() {
        return owner;
    }

}
