/*
 * Turns type signature strings into a plain, unresolved syntax tree and prints such trees back as
 * text. The parse methods hand a signature to G5TypeNameParserInt in by-name mode together with a
 * TypeBuilder. The parser calls that builder back to build name, functional and conditional nodes
 * and to report errors, and a union of alternatives is a List<IG5TypeModel>. The chosen error
 * consumer decides whether structural errors throw TypeResolveException or are ignored. modelToStr
 * and the node toString methods call each other recursively to render nested unions.
 */
package com.e1c.g5rt.types;

import com.e1c.g5rt.types.G5TypeNameParserInt.TypeBuilder;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.serv.TypeResolveException;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.Term;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import java8.util.function.BiConsumer;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public final class G5TypeModelParser {
    /**
     * Error policy that drops every reported error; the Nothrow variants use it.
     */
    public static final BiConsumer<String, String> IGNORING_ERRORS = (sig, pattern) -> {};
    /**
     * Error policy that turns each forwarded report into a TypeResolveException of kind
     * BROKEN_STRUCTURE; parse and parseCompound use it when no consumer is given.
     */
    public static final BiConsumer<String, String> THROWING = (sig, pattern) -> {
        throw new TypeResolveException(
                sig, pattern, TypeResolveException.ErrorKind.BROKEN_STRUCTURE);
    };

    /**
     * Shared builders for the two built-in policies, so getTypeBuilder can hand them out without
     * allocating per call; each captures nothing but its consumer.
     */
    private static final TypeBuilder<IG5TypeModel, List<IG5TypeModel>> BUILDER_THROWING =
            createTypeBuilder(THROWING);
    private static final TypeBuilder<IG5TypeModel, List<IG5TypeModel>> BUILDER_IGNORING =
            createTypeBuilder(IGNORING_ERRORS);
    /**
     * Fixed one-element unions the builder returns for the undefined, void and never types; as
     * singleton lists they cannot be modified by callers.
     */
    private static final List<IG5TypeModel> UNDEF =
            Collections.singletonList(new G5TypeNameModel(UndefinedG5Type.TYPE_NAME.en()));
    private static final List<IG5TypeModel> VOID =
            Collections.singletonList(new G5TypeNameModel(new Name(VoidG5Type.VOID_TERM.en())));
    private static final List<IG5TypeModel> NEVER =
            Collections.singletonList(new G5TypeNameModel(new Name(NeverG5Type.NEVER_TERM.en())));

    /**
     * Parses one type and throws TypeResolveException on a broken structure.
     */
    public static IG5TypeModel parse(String signature) {
        return parse(signature, THROWING);
    }

    /**
     * Parses a possibly compound signature into its list of alternatives, throwing on a broken
     * structure.
     */
    public static List<IG5TypeModel> parseCompound(String signature) {
        return parseCompound(signature, THROWING);
    }

    public static IG5TypeModel parseNothrow(String signature) {
        return parse(signature, IGNORING_ERRORS);
    }

    public static List<IG5TypeModel> parseCompoundNothrow(String signature) {
        return parseCompound(signature, IGNORING_ERRORS);
    }

    /**
     * The third argument true selects the by-name parser in G5TypeNameParserInt.
     */
    public static IG5TypeModel parse(
            String signature, BiConsumer<String, String> errorsConsumer) {
        return G5TypeNameParserInt.parse(signature, getTypeBuilder(errorsConsumer), true);
    }

    /**
     * A null result from the underlying parser comes back as the builder's getAny, which is an
     * empty list here.
     */
    public static List<IG5TypeModel> parseCompound(
            String signature, BiConsumer<String, String> errorsConsumer) {
        return G5TypeNameParserInt.parseCompound(signature, getTypeBuilder(errorsConsumer), true);
    }

    /**
     * Renders a union as its alternatives joined by "|". An empty list, which is what getAny
     * produces, prints as the English text of G5Types.UNKNOWN.
     */
    public static String modelToStr(List<IG5TypeModel> tns) {
        if (tns.isEmpty()) return G5Types.UNKNOWN.en();
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tns.size(); i++) {
            final IG5TypeModel tn = tns.get(i);
            boolean needBrackets = false;
            // A functional type anywhere but last is bracketed so the following "|" is not read as
            // part of its return type: [(A)->B, C] prints as ((A)->B)|C, while [C, (A)->B] prints
            // as C|(A)->B.
            if (tn instanceof G5FunctionalTypeModel && i != tns.size() - 1) needBrackets = true;
            // A conditional type anywhere but first is bracketed, so [A, cond] prints as A|(R is X
            // ? Y : Z), while a leading conditional stays bare.
            if (tn instanceof G5TypeNameModel.G5ConditionalTypeModel && i != 0) needBrackets = true;
            // The separator goes before every alternative except the first, detected by the output
            // still being empty.
            if (sb.length() != 0) sb.append("|");
            if (needBrackets) sb.append("(");
            sb.append(tn.toString());
            if (needBrackets) sb.append(")");
        }
        return sb.toString();
    }

    /**
     * Compares by identity: only the two public constants reuse the cached builders. Any other
     * consumer, even an equivalent lambda, gets a new builder on each call.
     */
    private static TypeBuilder<IG5TypeModel, List<IG5TypeModel>> getTypeBuilder(
            BiConsumer<String, String> errorsConsumer) {
        if (errorsConsumer == THROWING) return BUILDER_THROWING;
        else if (errorsConsumer == IGNORING_ERRORS) return BUILDER_IGNORING;
        else return createTypeBuilder(errorsConsumer);
    }

    private static TypeBuilder<IG5TypeModel, List<IG5TypeModel>> createTypeBuilder(
            BiConsumer<String, String> errorsConsumer) {
        // The builder produces only syntax-level nodes and looks up no type specs, so the
        // callbacks about bounds, specs and generic arguments throw UnsupportedOperationException.
        return new TypeBuilder<IG5TypeModel, List<IG5TypeModel>>() {
            @Override
            public IG5TypeModel apply(
                    List<String> ns,
                    List<String> nameParts,
                    List<List<IG5TypeModel>> args,
                    LinkedHashMap<String, List<IG5TypeModel>> argsNamed) {
                // Namespace and name parts are combined through NamespaceUtils.NameParts into the
                // name kept on the node.
                final IPName pname =
                        new NamespaceUtils.NameParts(ns, nameParts).toPName();
                // With neither positional nor named arguments the node is a plain name; otherwise
                // the four-argument constructor replaces whichever one is null with an empty
                // collection.
                if (args == null && argsNamed == null) {
                    return new G5TypeNameModel(pname);
                } else {
                    return new G5TypeNameModel(pname, args, argsNamed);
                }
            }

            @Override
            public IG5TypeModel applyFunc(List<List<IG5TypeModel>> args) {
                // The list holds the parameter unions followed by the return union as its last
                // element.
                return new G5FunctionalTypeModel(args);
            }

            @Override
            public List<IG5TypeModel> createBuilder() {
                // A fresh mutable ArrayList per union, so no two unions share storage.
                return new ArrayList<>();
            }

            @Override
            public List<IG5TypeModel> buildConditional(
                    List<IG5TypeModel> ref,
                    List<IG5TypeModel> condition,
                    List<IG5TypeModel> ifTrue,
                    List<IG5TypeModel> ifFalse) {
                // A conditional is wrapped as a one-element union so it can sit wherever a union
                // is expected.
                return Collections.singletonList(
                        new G5TypeNameModel.G5ConditionalTypeModel(ref, condition, ifTrue, ifFalse));
            }

            @Override
            public void onSyntaxError(String signature, String pattern) {
                // Syntax errors and positional arguments after named ones are the only problems
                // forwarded to the chosen consumer; the latter passes the generic type name where
                // a pattern would go.
                errorsConsumer.accept(signature, pattern);
            }

            @Override
            public void onPosArgsAfterNamed(String signature, String genTypeName) {
                errorsConsumer.accept(signature, genTypeName);
            }

            @Override
            public void onBoundsError(
                    String signature,
                    String pattern,
                    IGenericSpec.G5SpecializationException e) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void onTypeNotGenError(String signature, String pattern, G5TypeSpec spec) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void onGenTypeTooManyArgs(
                    String signature, String pattern, G5GenTypeSpec spec, int actualCount) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void onGenTypeUnknownArg(
                    String signature, String pattern, G5GenTypeSpec spec, String argName) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void onGenTypeNoRequiredArgs(
                    String signature,
                    String pattern,
                    G5GenTypeSpec spec,
                    List<Term> requiredArgs) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void onGenTypeOnlyNamedForm(
                    String signature, String pattern, G5GenTypeSpec spec) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void onGenTypeDuplicateArg(
                    String signature, String pattern, G5GenTypeSpec spec, String argName) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void onTypeSearchError(
                    String signature,
                    String pattern,
                    IName name,
                    Collection<? extends G5TypeSpec> candidates,
                    Collection<? extends G5TypeSpec> satisfied) {

                throw new UnsupportedOperationException();
            }

            @Override
            public List<IG5TypeModel> getUndefined() {
                return UNDEF;
            }

            @Override
            public List<IG5TypeModel> getAny() {
                // Any is the empty union, which modelToStr prints as the unknown type.
                return Collections.emptyList();
            }

            @Override
            public List<IG5TypeModel> getVoid() {
                return VOID;
            }

            @Override
            public List<IG5TypeModel> getNever() {
                return NEVER;
            }
        };
    }

    public interface IG5TypeModel {}

    public static final class G5FunctionalTypeModel implements IG5TypeModel {
        /**
         * Parameter unions in order, with the return union last.
         */
        public final List<List<IG5TypeModel>> args;

        public G5FunctionalTypeModel(List<List<IG5TypeModel>> args) {
            this.args = args;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof G5FunctionalTypeModel)) return false;

            G5FunctionalTypeModel model = (G5FunctionalTypeModel) o;
            return args.equals(model.args);
        }

        @Override
        public int hashCode() {
            return args.hashCode();
        }

        @Override
        public String toString() {
            // Every list before the last is printed as a comma-separated parameter via modelToStr:
            // [[A],[B,C],[D]] gives (A,B|C)->D.
            final int last = this.args.size() - 1;
            return "("
                    + StreamSupport.stream(args.subList(0, last))
                            .map(G5TypeModelParser::modelToStr)
                            .collect(Collectors.joining(","))
                    + ")->"
                    + modelToStr(args.get(last));
        }
    }

    public static final class G5TypeNameModel implements IG5TypeModel {
        /**
         * Either a PQName or a Name, and toString renders each differently.
         */
        public final IPName name;
        /**
         * Never null, because the constructors replace a null list with an empty one, so equals,
         * hashCode and toString need no null checks.
         */
        public final List<List<IG5TypeModel>> argsPos;
        /**
         * The insertion order of the map passed in decides the order in which names print, while
         * equals uses Map equality, which ignores that order.
         */
        public final Map<String, List<IG5TypeModel>> argsNamed;

        public G5TypeNameModel(QName name) {
            // A qualified name is wrapped through PQName.create so the field always holds an
            // IPName.
            this.name = PQName.create(name);
            this.argsPos = Collections.emptyList();
            this.argsNamed = Collections.emptyMap();
        }

        public G5TypeNameModel(IPName name) {
            this.name = name;
            this.argsPos = Collections.emptyList();
            this.argsNamed = Collections.emptyMap();
        }

        public G5TypeNameModel(IPName name, List<List<IG5TypeModel>> argsPos) {
            this.name = name;
            this.argsPos = argsPos == null ? Collections.emptyList() : argsPos;
            this.argsNamed = Collections.emptyMap();
        }

        public G5TypeNameModel(
                IPName name,
                List<List<IG5TypeModel>> argsPos,
                LinkedHashMap<String, List<IG5TypeModel>> argsNamed) {
            this.name = name;
            this.argsPos = argsPos == null ? Collections.emptyList() : argsPos;
            this.argsNamed = argsNamed == null ? Collections.emptyMap() : argsNamed;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof G5TypeNameModel)) return false;

            G5TypeNameModel model = (G5TypeNameModel) o;
            return name.equals(model.name)
                    && argsPos.equals(model.argsPos)
                    && argsNamed.equals(model.argsNamed);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, argsPos, argsNamed);
        }

        @Override
        public String toString() {
            // A PQName prints its full name; any other name is cast to Name and quoted through
            // NamespaceUtils.quoteName with the flag set to true.
            final String n =
                    (name instanceof PQName)
                            ? ((PQName) name).getFullName()
                            : NamespaceUtils.quoteName(((Name) name).getName(), true);
            // With no arguments of either kind the bare name prints without angle brackets;
            // otherwise, for example, name Map with positional [[K]] and named {v=[V]} prints
            // Map<K,v=V>.
            if (argsPos.isEmpty() && argsNamed.isEmpty()) return n;
            // Positional and named arguments are joined separately and then put next to each
            // other, with a comma between the two groups when both are present.
            return n
                    + "<"
                    + StreamSupport.stream(this.argsPos)
                            .map(G5TypeModelParser::modelToStr)
                            .collect(Collectors.joining(","))
                    + (argsPos.isEmpty() || argsNamed.isEmpty() ? "" : ",")
                    + StreamSupport.stream(this.argsNamed.entrySet())
                            .map(
                                    entry ->
                                            entry.getKey()
                                                    + "="
                                                    + modelToStr(entry.getValue()))
                            .collect(Collectors.joining(","))
                    + ">";
        }

        /**
         * Nested in G5TypeNameModel but uses none of its state; each of its four parts is a whole
         * union.
         */
        public static final class G5ConditionalTypeModel implements IG5TypeModel {
            public final List<IG5TypeModel> ref;
            public final List<IG5TypeModel> condition;
            public final List<IG5TypeModel> ifTrue;
            public final List<IG5TypeModel> ifFalse;

            public G5ConditionalTypeModel(
                    List<IG5TypeModel> ref,
                    List<IG5TypeModel> condition,
                    List<IG5TypeModel> ifTrue,
                    List<IG5TypeModel> ifFalse) {
                this.ref = ref;
                this.condition = condition;
                this.ifTrue = ifTrue;
                this.ifFalse = ifFalse;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof G5ConditionalTypeModel)) return false;

                G5ConditionalTypeModel model = (G5ConditionalTypeModel) o;
                return ref.equals(model.ref)
                        && condition.equals(model.condition)
                        && ifTrue.equals(model.ifTrue)
                        && ifFalse.equals(model.ifFalse);
            }

            @Override
            public int hashCode() {
                return Objects.hash(ref, condition, ifTrue, ifFalse);
            }

            @Override
            public String toString() {
                // Parts print without brackets, so a part with several alternatives shows as A|B
                // inside the expression. modelToStr brackets the whole conditional when it follows
                // another alternative.
                return modelToStr(ref)
                        + " is "
                        + modelToStr(condition)
                        + " ? "
                        + modelToStr(ifTrue)
                        + " : "
                        + modelToStr(ifFalse);
            }
        }
    }
}
