/*
 * Holds the compiled form of one method: owner, name, modifier bits, variables, lambdas, try
 * blocks, parameter metadata and the address where its bytecode starts. It exposes this through
 * the compile-time method interface. The constructor replaces empty arrays and collections with
 * shared constants and stores non-empty arrays as given. The parameter count comes from the
 * default-value array, so parameter types, names and annotations must be indexed in the same
 * order.
 */
package com.e1c.g5rt.xbsl.engine.image;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MethodImage implements Serializable, ITypeCtMetaMethod {

    /**
     * Shared empty instances that let images with nothing in a slot point to one object;
     * ModuleImage also reuses EMPTY_OBJS and EMPTY_VARS.
     */
    public static final VariableImage[] EMPTY_VARS = new VariableImage[0];
    public static final TryBlockImage[] EMPTY_TRY_BLOCKS = new TryBlockImage[0];
    public static final Object[] EMPTY_OBJS = new Object[0];
    private static final LambdaImage[] EMPTY_LAMBDAS = new LambdaImage[0];
    private static final Term[] EMPTY_TERM_ARRAY = new Term[0];

    private static final long serialVersionUID = 1L;

    /**
     * Modifier flags occupy bits 0 to 4 of modifiers, and bits 8 to 11 hold the visibility scope
     * index.
     */
    public static final int FUNCTION = 1;
    public static final int STATIC = 1 << 1;
    public static final int ANONYMOUS = 1 << 2;
    public static final int ABSTRACT = 1 << 3;
    public static final int OVERRIDE = 1 << 4;

    private final G5TypeSpec owner;
    private final Term name;
    private final int modifiers;
    private final VariableImage[] variables;
    private final LambdaImage[] lambdas;
    // значения по умолчанию для параметров метода
    private final Object[] paramDefValues;
    private final TryBlockImage[] tryBlocks;
    private final List<? extends G5TypeSet> paramTypes;
    private final Set<G5Annotation> annotations;
    private final List<Set<G5Annotation>> paramAnnotations;
    private final Term[] paramNames;

    // адрес начала выполнения метода
    private final int startAddr;
    private final G5TypeSet returnTypes;
    @Nullable
    private final Term explicitPresentation;
    private final Map<String, Map<Object, List<Object>>> additionalData;

    /**
     * paramNames, variables, tryBlocks, name and paramTypes are checked for null. lambdas,
     * paramDefValues, annotations and paramAnnotations are dereferenced directly, so they must not
     * be null either.
     */
    public MethodImage(G5TypeSpec owner, Term name, int modifiers, VariableImage[] variables, List<LambdaImage> lambdas,
            Object[] paramDefValues, TryBlockImage[] tryBlocks, List<? extends G5TypeSet> paramTypes,
            List<Set<G5Annotation>> paramAnnotations, List<Term> paramNames, int startAddr,
            Collection<IG5Type> returnTypes, Set<G5Annotation> annotations, @Nullable Term explicitPresentation,
            Map<String, Map<Object, List<Object>>> additionalData) {
        G5Preconditions.checkArgumentNotNull(paramNames);
        G5Preconditions.checkArgumentNotNull(variables);
        G5Preconditions.checkArgumentNotNull(tryBlocks);
        this.owner = owner;
        this.name = G5Preconditions.checkArgumentNotNull(name);
        this.variables = variables.length == 0 ? EMPTY_VARS : variables;
        // A non-empty lambda list is copied into a new array, so later changes to the list do not
        // reach the image.
        this.lambdas = lambdas.isEmpty() ? EMPTY_LAMBDAS : lambdas.toArray(new LambdaImage[0]);
        // пустые массивы заменяются общей константой
        this.paramDefValues = paramDefValues.length == 0 ? EMPTY_OBJS : G5Preconditions.checkArgumentNotNull(paramDefValues);
        this.tryBlocks = tryBlocks.length == 0 ? EMPTY_TRY_BLOCKS : tryBlocks;
        this.paramTypes = G5Lists.compact(G5Preconditions.checkArgumentNotNull(paramTypes));
        this.paramNames = paramNames.isEmpty() ? EMPTY_TERM_ARRAY : paramNames.toArray(new Term[0]);
        // The return types collection is converted once into a type set that getReturnTypes
        // returns unchanged.
        this.returnTypes = G5TypeSet.typeSet(returnTypes);
        this.modifiers = modifiers;
        this.startAddr = startAddr;
        this.annotations = annotations.isEmpty() ? Collections.emptySet() : annotations;
        this.paramAnnotations = paramAnnotations.isEmpty() ? Collections.emptyList() : paramAnnotations;
        this.explicitPresentation = explicitPresentation;
        this.additionalData = additionalData;
    }

    @Override
    public G5TypeSpec owner() {
        return owner;
    }

    @Override
    public Term getNameTerm() {
        return name;
    }

    /**
     * Example: modifiers 0x213 gives (0x213 & 0xF00) >> 8 = 2, which selects the third
     * VisibilityScope constant. An index at or past the number of constants throws.
     */
    public VisibilityScope getVisibilityScope() {
        int index = (modifiers & 0b111100000000) >> 8;
        return VisibilityScope.values()[index];
    }

    @Override
    public G5TypeSet getReturnTypes() {
        return returnTypes;
    }

    @Override
    public boolean isAbstract() {
        return (modifiers & ABSTRACT) != 0;
    }

    @Override
    public boolean isOverride() {
        return (modifiers & OVERRIDE) != 0;
    }

    public int getModifiers() {
        return modifiers;
    }

    public boolean isStatic() {
        return (modifiers & STATIC) != 0;
    }

    public boolean isFunction() {
        return (modifiers & FUNCTION) != 0;
    }

    public boolean isAnonymous() {
        return (modifiers & ANONYMOUS) != 0;
    }

    public int getVariableCount() {
        return variables.length;
    }

    public VariableImage getVariable(int idx) {
        return variables[idx];
    }

    public int getLambdasCount() {
        return lambdas.length;
    }

    public LambdaImage getLambda(int idx) {
        return lambdas[idx];
    }

    public int getTryBlocksCount() {
        return tryBlocks.length;
    }

    public TryBlockImage getTryBlock(int idx) {
        return tryBlocks[idx];
    }

    public int getStartAddr() {
        return startAddr;
    }

    @Override
    public boolean hasReturnValue() {
        return isFunction();
    }

    @Override
    public int getParametersCount() {
        return paramDefValues.length;
    }

    @Override
    public boolean parameterHasDefaultValue(int i) {
        return paramDefValues[i] != null;
    }

    @Override
    public Object getParameterDefaultValue(int i) {
        return paramDefValues[i];
    }

    @Override
    public Collection<IG5Type> getParameterTypes(int i) {
        return paramTypes.get(i);
    }

    /**
     * When the constructor received an empty list, this becomes the shared empty list and any
     * index throws.
     */
    public Set<G5Annotation> getParameterAnnotations(int i) {
        return paramAnnotations.get(i);
    }

    @Override
    public Term getParameterNameTerm(int i) {
        return paramNames[i];
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
        return annotations;
    }

    public List<? extends G5TypeSet> getParamTypes() {
        return paramTypes;
    }

    @Nullable
    public Term getExplicitPresentation() {
        return explicitPresentation;
    }

    public Map<String, Map<Object, List<Object>>> getAdditionalData() {
        return additionalData;
    }

    @Override
    public String toString() {
        return name.en();
    }
}
