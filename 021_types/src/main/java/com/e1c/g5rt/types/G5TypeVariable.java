/*
 * A type variable identified only by its name, so two variables with the same name are equal.
 * Resolving and formatting both search the given generic contexts from last to first. The first
 * generic that declares a parameter with this name decides the result: resolving returns that
 * generic's type argument as a type set, and formatting returns the parameter's name in the
 * requested language.
 */
package com.e1c.g5rt.types;

import com.e1c.g5rt.utils.common.LangAlias;

import java.util.List;
import java.util.Set;

import java8.util.function.Function;

public final class G5TypeVariable implements IG5ResolvableTypeRef {

    private final String name;

    public static G5TypeVariable typeVariable(String name) {
        return new G5TypeVariable(name);
    }

    private G5TypeVariable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof G5TypeVariable)) return false;
        G5TypeVariable that = (G5TypeVariable) o;
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return getSignature(LangAlias.English);
    }

    @Override
    public Set<? extends IG5Type> resolveBy(IGeneric.G5TypeResolveContext context) {
        // Going backwards lets later contexts shadow earlier ones: if generics A and B both
        // declare this name, B's argument is used.
        for(int i=context.generics.length-1; i>=0; i--) {
            IGeneric gen = context.generics[i];
            int indx = getIndex(gen.getSpec());
            if(indx!=-1) {
                return G5TypeSet.typeSet(gen.typeArg(indx));
            }
        }
        // If no context declares the name, this throws instead of returning an empty set.
        throw new IllegalArgumentException("Not resolved variable "+getName());
    }

    @Override
    public Set<? extends IG5TypeRef> reparameterizeBy(G5ParameterizedType type) {
        int ind = type.getSpec().genParamIndx(name);
        return type.typeParams().get(ind);
    }

    @Override
    public String formatBy(Function<G5TypeSpec, String> coder, LangAlias alias, boolean addSpaces, List<IGenericSpec> genericContext) {
        for(int i=genericContext.size()-1; i>=0; i--) {
            IGenericSpec gen = genericContext.get(i);
            int indx = getIndex(gen);
            if(indx!=-1) {
                return gen.genParamName(indx).inLang(alias);
            }
        }
        // Without a matching context, the raw name is printed.
        return name;
    }

    @Override
    public String getSignature(LangAlias alias) {
        return name;
    }

    /**
     * Returns the first parameter index whose name has a value equal to this name, or -1.
     */
    int getIndex(IGenericSpec generic) {
        for(int indx=0; indx<generic.genParamsCount(); indx++) {
            if(generic.genParamName(indx).hasValue(getName())) {
                return indx;
            }
        }
        return -1;
    }
}
