/*
 * Test helper that assembles generic type specs from a fluent chain: a static testGenType factory
 * sets the name and namespace, addParam calls append one generic parameter at a time, and build or
 * buildStructural hands the collected state to a plain or structural spec. Each parameter is
 * stored as one entry in four parallel lists, so index i in every list describes the same
 * parameter. The built specs answer their generic-parameter queries by indexing straight into
 * those lists, and of() converts arguments and passes them to the inherited specialize.
 */
package com.e1c.g5rt.types.forTests;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.struct.G5GenStructSpec;
import com.e1c.g5rt.types.struct.layout.GenStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import java8.util.function.Consumer;

public final class G5GenTypeBuilder {

    private Term name;
    /**
     * Kept only by the one-argument testGenType; the two-argument factory replaces it with
     * NamespaceTerm.create(ns).
     */
    private NamespaceTerm ns = NamespaceUtils.STD_NAMESPACE;

    /**
     * A set, so passing the same base ref twice, in one call or across calls, keeps a single
     * entry.
     */
    private final Set<IG5TypeSpecRef> baseTypes = new HashSet<>();

    /**
     * Parallel lists: every addParam overload ends in the four-argument version, which appends to
     * all four, so their sizes stay equal and position i is parameter i.
     */
    private final List<String> paramNames = new ArrayList<>();
    private final List<IGenericSpec.GenBounds> paramBounds = new ArrayList<>();
    private final List<G5TypeSet> paramDefs = new ArrayList<>();
    private final List<IGenericSpec.GenParamKind> paramKinds = new ArrayList<>();
    private boolean onlyNamed = false;

    /**
     * Private so instances come only from the testGenType factories, which always set name before
     * returning.
     */
    private G5GenTypeBuilder() {}

    public static G5GenTypeBuilder testGenType(String ns, String name) {
        G5GenTypeBuilder builder = new G5GenTypeBuilder();
        builder.name = Term.term(name);
        builder.ns = NamespaceTerm.create(ns);
        return builder;
    }

    public static G5GenTypeBuilder testGenType(String name) {
        G5GenTypeBuilder builder = new G5GenTypeBuilder();
        builder.name = Term.term(name);
        return builder;
    }

    /**
     * Additive: repeated calls accumulate base types rather than replacing them.
     */
    public G5GenTypeBuilder baseTypes(IG5TypeSpecRef... base) {
        baseTypes.addAll(Arrays.asList(base));
        return this;
    }

    public G5GenTypeBuilder onlyNamed() {
        onlyNamed = true;
        return this;
    }

    /**
     * Defaults to empty bounds, then through the two-argument bounds overload to IN_OUT kind and a
     * null default.
     */
    public G5GenTypeBuilder addParam(String name) {
        return addParam(name, IGenericSpec.GenBounds.EMPTY_BOUNDS);
    }

    /**
     * The kind is explicit here, while bounds are empty and the default is null.
     */
    public G5GenTypeBuilder addParam(String name, IGenericSpec.GenParamKind kind) {
        return addParam(name, IGenericSpec.GenBounds.EMPTY_BOUNDS, kind, null);
    }

    public G5GenTypeBuilder addParams(String... names) {
        for (String name : names) {
            addParam(name);
        }
        return this;
    }

    public G5GenTypeBuilder addParam(String name, IGenericSpec.GenBounds bounds) {
        return addParam(name, bounds, IGenericSpec.GenParamKind.IN_OUT, null);
    }

    /**
     * Gives a default type set with empty bounds and IN_OUT kind.
     */
    public G5GenTypeBuilder addParam(String name, G5TypeSet def) {
        return addParam(name, IGenericSpec.GenBounds.EMPTY_BOUNDS, IGenericSpec.GenParamKind.IN_OUT, def);
    }

    /**
     * The default may be null, and is returned as-is by genParamDefault for that index.
     */
    public G5GenTypeBuilder addParam(String name, IGenericSpec.GenBounds bounds, IGenericSpec.GenParamKind kind, @Nullable G5TypeSet def) {
        paramNames.add(name);
        paramBounds.add(bounds);
        paramDefs.add(def);
        paramKinds.add(kind);
        return this;
    }

    /**
     * The set and lists are handed over without copying, so the built type shares them with the
     * builder and sees any parameters added after build().
     */
    public TestGenType build() {
        return new TestGenType(name, ns, baseTypes, paramNames, paramBounds, paramDefs, paramKinds, onlyNamed);
    }

    /**
     * Same sharing of collections as build(); the onlyNamed flag is not passed to the structural
     * spec.
     */
    public TestGenStructType buildStructural(Consumer<GenStructureLayoutEx.Builder> layout) {
        return new TestGenStructType(name, ns, layout, baseTypes, paramNames, paramBounds, paramDefs, paramKinds);
    }

    public static class TestGenType extends G5GenTypeSpec {

        private final Term name;
        private final NamespaceTerm ns;

        private final Set<IG5TypeSpecRef> baseTypes;

        private final List<String> paramNames;
        private final List<IGenericSpec.GenBounds> paramBounds;
        private final List<G5TypeSet> paramDefs;
        private final List<IGenericSpec.GenParamKind> paramKinds;
        private final boolean onlyNamed;

        public TestGenType(
                Term name, NamespaceTerm ns, Set<IG5TypeSpecRef> baseTypes,
                List<String> paramNames, List<IGenericSpec.GenBounds> paramBounds, List<G5TypeSet> paramDefs,
                List<IGenericSpec.GenParamKind> paramKinds, boolean onlyNamed) {
            this.name = name;
            this.ns = ns;
            this.baseTypes = baseTypes;
            this.paramNames = paramNames;
            this.paramBounds = paramBounds;
            this.paramDefs = paramDefs;
            this.paramKinds = paramKinds;
            this.onlyNamed = onlyNamed;
        }

        /**
         * Arguments are converted in order via asTypeSet, so the i-th argument lines up with
         * generic parameter i in specialize.
         */
        public G5GenType of(IG5TypeSetSource... args) {
            List<G5TypeSet> argsList = new ArrayList<>();
            for (IG5TypeSetSource arg : args) {
                argsList.add(arg.asTypeSet());
            }
            return specialize(argsList);
        }

        @Override
        public boolean onlyNamedArgs() {
            return onlyNamed;
        }

        @Override
        protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
            return baseTypes;
        }

        /**
         * Only the name goes into the id, not the namespace, so two types with equal names in
         * different namespaces yield the same id.
         */
        @Override
        public String getUniqueId() {
            return "#" + name.en();
        }

        @Override
        public int genParamsCount() {
            return paramNames.size();
        }

        /**
         * Each call builds a new Term from the stored string; an index outside
         * 0..genParamsCount()-1 throws from List.get, as in the other genParam methods.
         */
        @Override
        public Term genParamName(int i) {
            return Term.term(paramNames.get(i));
        }

        @Override
        public IGenericSpec.GenBounds genParamBounds(int i) {
            return paramBounds.get(i);
        }

        @Override
        public G5TypeSet genParamDefault(int i) {
            return paramDefs.get(i);
        }

        @Override
        public IGenericSpec.GenParamKind genParamKind(int i) {
            return paramKinds.get(i);
        }

        @Override
        public QNames getQNames() {
            return QNames.create(ns, name);
        }

        /**
         * Always non-final, so test types can serve as bases of other specs.
         */
        @Override
        public boolean isFinal() {
            return false;
        }
    }

    public static class TestGenStructType extends G5GenStructSpec {

        private final Term name;
        private final NamespaceTerm ns;

        private final GenStructureLayoutEx layout;

        private final Set<IG5TypeSpecRef> baseTypes;

        private final List<String> paramNames;
        private final List<IGenericSpec.GenBounds> paramBounds;
        private final List<G5TypeSet> paramDefs;
        private final List<IGenericSpec.GenParamKind> paramKinds;

        public TestGenStructType(
                Term name, NamespaceTerm ns,
                Consumer<GenStructureLayoutEx.Builder> layout,
                Set<IG5TypeSpecRef> baseTypes,
                List<String> paramNames, List<IGenericSpec.GenBounds> paramBounds, List<G5TypeSet> paramDefs,
                List<IGenericSpec.GenParamKind> paramKinds) {
            this.name = name;
            this.ns = ns;
            this.baseTypes = baseTypes;
            this.paramNames = paramNames;
            this.paramBounds = paramBounds;
            this.paramDefs = paramDefs;
            this.paramKinds = paramKinds;

            // Runs after the other fields are assigned, so the layout builder receives this with
            // name, namespace and parameters already set.
            GenStructureLayoutEx.Builder layoutBuilder = GenStructureLayoutEx.builder(this);
            // The caller's callback fills in the structure layout; while it runs, the layout field
            // is still unset, so getLayout returns null.
            layout.accept(layoutBuilder);
            // Assigned last, once the callback returns; the layout is then fixed for the life of
            // the spec.
            this.layout = layoutBuilder.build();
        }

        public G5GenType of(IG5TypeSetSource... args) {
            List<G5TypeSet> argsList = new ArrayList<>();
            for (IG5TypeSetSource arg : args) {
                argsList.add(arg.asTypeSet());
            }
            return specialize(argsList);
        }

        @Override
        protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
            return baseTypes;
        }

        @Override
        public String getUniqueId() {
            return "#" + name.en();
        }

        @Override
        public int genParamsCount() {
            return paramNames.size();
        }

        @Override
        public Term genParamName(int i) {
            return Term.term(paramNames.get(i));
        }

        @Override
        public IGenericSpec.GenBounds genParamBounds(int i) {
            return paramBounds.get(i);
        }

        @Override
        public G5TypeSet genParamDefault(int i) {
            return paramDefs.get(i);
        }

        @Override
        public IGenericSpec.GenParamKind genParamKind(int i) {
            return paramKinds.get(i);
        }

        @Override
        public QNames getQNames() {
            return QNames.create(ns, name);
        }

        @Override
        public IStructureLayoutSpec getLayout() {
            return layout;
        }
    }
}
