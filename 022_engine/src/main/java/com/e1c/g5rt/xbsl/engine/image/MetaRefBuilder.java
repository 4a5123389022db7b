/*
 * Builds MetaRef keys that identify a compile-time method, property or constructor by static flag,
 * owning type, English name and type signature, and converts those keys to and from a string.
 * build chooses the kind from the interface the meta implements. The global variants leave the
 * owner null, which is what isGlobal tests. Method and constructor signatures are braced parameter
 * lists, while property signatures start with a colon; isMethod relies on that brace.
 */
package com.e1c.g5rt.xbsl.engine.image;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.IParameterCollection;

import java.util.Collection;

import java8.util.Objects;

public final class MetaRefBuilder {

    private static final String CTOR_REF = "new";

    /**
     * The method and property checks come first, so only other metas reach the constructor branch.
     * The assert requires that branch to be non-static, and a meta that is not a parameter
     * collection either is rejected with its class name.
     */
    public static MetaRef build(IMeta meta, boolean isStatic) {
        if (meta instanceof ICompileTimeMetaMethod) {
            return buildMethodRef((ICompileTimeMetaMethod) meta, isStatic);
        } else if (meta instanceof ICompileTimeMetaProperty) {
            return buildPropRef((ICompileTimeMetaProperty) meta, isStatic);
        } else {
            assert !isStatic;
            if (meta instanceof IParameterCollection) {
                return buildCtorRef((IParameterCollection) meta);
            } else {
                throw new IllegalArgumentException(meta.getClass().toString());
            }
        }
    }

    @SuppressWarnings("CowboyCode")
    public static MetaRef buildGlobalMethodRef(IGcCtMetaMethod meta) {
        return new MetaRef(false,
                null,
                meta.getQNames().getFullName(LangAlias.English),
                buildParametersSignature(meta),
                meta.onlyNamedParams());
    }

    @SuppressWarnings("CowboyCode")
    public static MetaRef buildGlobalPropRef(IGcCtMetaProperty meta) {
        return new MetaRef(false,
                null,
                meta.getQNames().getFullName(LangAlias.English),
                buildPropSignature(meta),
                false);
    }

    /**
     * The result is a colon followed by the types rendered by IG5TypeRef.getSignature in English,
     * so it never contains a brace unless a rendered type does.
     */
    public static String buildPropSignature(ICompileTimeMetaProperty prop) {
        StringBuilder sb = new StringBuilder();
        sb.append(':');
        appendTypeRefs(sb, prop.getTypes());
        return sb.toString();
    }

    /**
     * Parameters are joined by semicolons inside braces: two parameters give "{A;B}" and none give
     * "{}". The brace is always present, so isMethod treats every such signature as a method or
     * constructor.
     */
    public static String buildParametersSignature(IParameterCollection pColl) {
        if (pColl.getParametersCount() == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        for (int i = 0; i < pColl.getParametersCount(); i++) {
            if (i != 0) {
                sb.append(';');
            }
            appendTypeRefs(sb, pColl.getParameterTypes(i));
        }
        sb.append('}');
        return sb.toString();
    }

    private static MetaRef buildPropRef(ICompileTimeMetaProperty meta, boolean isStatic) {
        return new MetaRef(isStatic,
                meta.owner(),
                meta.getNameTerm().en(),
                buildPropSignature(meta),
                false);
    }

    private static MetaRef buildMethodRef(ICompileTimeMetaMethod meta, boolean isStatic) {
        return new MetaRef(isStatic,
                meta.owner(),
                meta.getNameTerm().en(),
                buildParametersSignature(meta),
                meta.onlyNamedParams());
    }

    /**
     * Constructors have no name of their own, so the fixed name "new" is used, and isCtor
     * recognizes them by that name.
     */
    private static MetaRef buildCtorRef(IParameterCollection meta) {
        return new MetaRef(false,
                meta.owner(),
                CTOR_REF,
                buildParametersSignature(meta),
                meta.onlyNamedParams());
    }

    private static void appendTypeRefs(StringBuilder sb, Collection<? extends IG5TypeRef> refs) {
        sb.append(IG5TypeRef.getSignature(refs, LangAlias.English));
    }

    /**
     * Value key for a referenced member, with the hash computed once in the constructor from all
     * five fields.
     */
    public static final class MetaRef {

        public final boolean isStatic;
        public final G5TypeSpec owner;
        public final String name;
        public final String signature;
        public final boolean isNamed;

        private final int hash;

        public MetaRef(boolean isStatic, G5TypeSpec owner, String name, String signature, boolean isNamed) {
            this.isStatic = isStatic;
            this.owner = owner;
            this.name = name;
            this.signature = signature;
            this.isNamed = isNamed;
            hash = Objects.hash(isStatic, owner, name, signature, isNamed);
        }

        /**
         * Anything whose signature has no brace and whose name is not "new" counts as a property.
         */
        public boolean isProp() {
            return !isMethod() && !isCtor();
        }

        public boolean isMethod() {
            return signature.contains("{");
        }

        public boolean isGlobal() {
            return owner == null;
        }

        public boolean isCtor() {
            return CTOR_REF.equals(name);
        }

        public boolean isNamed() {
            return isNamed;
        }

        public String serialize() {
            return (isStatic ? "1" : "0") +
                    "@" +
                    (owner == null ? "" : owner.getQNames().getFullName(LangAlias.English)) +
                    "@" +
                    name +
                    "@" +
                    signature + (isNamed ? "@N" : "");
        }

        public static MetaRef deserialize(String str, ITypeSpecByQNameProvider typeProvider) {
            String[] parts = str.split("@");
            boolean isNamed = parts.length == 5 && parts[4].equals("N");
            G5TypeSpec owner = parts[1].isEmpty() ? null : typeProvider.findByQName(NamespaceUtils.parseQName(parts[1]));
            return new MetaRef(parts[0].equals("1"), owner, parts[2], parts[3], isNamed);
        }

        /**
         * Compares owner (which may be null on both sides), name, signature and static flag; the
         * named-only flag is not compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o == null || getClass() != o.getClass()) {
                return false;
            } else {
                final MetaRef metaRef = (MetaRef) o;
                return Objects.equals(owner, metaRef.owner) &&
                        name.equals(metaRef.name) &&
                        signature.equals(metaRef.signature) &&
                        isStatic == metaRef.isStatic;
            }
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public String toString() {
            return serialize();
        }
    }
}
