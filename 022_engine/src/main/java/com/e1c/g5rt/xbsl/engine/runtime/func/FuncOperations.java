/*
 * Resolves compiled method and property references to runtime meta members and then refines each
 * result against the receiver's runtime type. Resolution results are cached in the process meta
 * cache, keyed by the reference, so each reference is resolved once per cache. The
 * receiver-specific fixup in processOverload runs on every call. Global references record the
 * position of the matching attached global-context object, and type references record only the
 * meta member. The class also builds function types for references, turning empty parameter or
 * return type sets into G5Types.OBJ_UNDEF, and prepends generic type arguments to call argument
 * arrays.
 */
package com.e1c.g5rt.xbsl.engine.runtime.func;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcRtMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcRtMetaObject;
import com.e1c.g5rt.xbsl.api.IGcRtMetaProperty;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;
import com.e1c.g5rt.xbsl.engine.image.MetaRefBuilder;
import com.e1c.g5rt.xbsl.engine.runtime.BslExceptions;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;
import com.e1c.g5rt.xbsl.engine.runtime.IMessageList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import java8.util.Maps;
import java8.util.function.Function;

public class FuncOperations {
    /**
     * Only the receiver-independent resolution is cached; the overload fixup runs on each call, so
     * a cached entry is shared by receivers of different runtime types.
     */
    public static MetaRefResolved resolveMetaRefMethod(MetaRefBuilder.MetaRef ref, Object receiver, IBslProcess process) {
        MetaRefResolved resolved = Maps.computeIfAbsent(process.getCaches().getMetaCache(), ref,
            k -> resolveMetaRefMethodInt(k, process));

        return processOverload(resolved, receiver, process);
    }

    /**
     * A global ref is matched against the global methods of each attached context object. A type
     * ref is matched against the owner's constructors, static methods or permanent methods. In
     * each case a candidate must agree on the named-only flag and the parameter signature.
     */
    static MetaRefResolved resolveMetaRefMethodInt(MetaRefBuilder.MetaRef ref, IBslProcess process) {
        assert !ref.isProp();
        MetaRefResolved metaRef = null;

        if (ref.isGlobal()) {
            // resolving by global meta object
            QName name = NamespaceUtils.parseQName(ref.name);
            // Counts attached objects in getAllAttached order, and becomes globalPartIndx of the
            // result, so it depends on that iteration order staying stable.
            int indx = 0;
            for (IGcRtMetaObject attached : process.getEnvironment().getGlobalContext().getAllAttached()) {
                for (IGcRtMetaMethod method : attached.findGlobalMetaMethod(name)) {
                    if (ref.isNamed() == method.onlyNamedParams()
                            && MetaRefBuilder.buildParametersSignature(method).equals(ref.signature)) {
                        metaRef = MetaRefResolved.globalRef(indx, method);
                        break;
                    }
                }

                indx++;
            }
        } else {
            // resolving by type
            IMetaObject mo = BslOperations.getMetaObjectForType(process, ref.owner);
            IMeta meta = null;
            if (ref.isCtor()) {
                for (IMetaConstructor ctor : mo.getMetaConstructors()) {
                    if (ref.isNamed() != ctor.onlyNamedParams()
                            || !MetaRefBuilder.buildParametersSignature(ctor).equals(ref.signature)) {
                        continue;
                    }

                    meta = ctor;
                    break;
                }
            } else if (ref.isStatic && !ref.owner.hasBaseWithSpec(TypeG5Type.INSTANCE)) {
                for (IMetaMethod method : mo.findStaticMetaMethod(ref.name)) {
                    if (ref.isNamed() != method.onlyNamedParams()
                            || !MetaRefBuilder.buildParametersSignature(method).equals(ref.signature)) {
                        continue;
                    }

                    meta = method;
                    break;
                }
            } else {
                for (IMetaMethod method : mo.findPermanentMetaMethod(ref.name)) {
                    if (ref.isNamed() != method.onlyNamedParams()
                            || !MetaRefBuilder.buildParametersSignature(method).equals(ref.signature)) {
                        continue;
                    }

                    meta = method;
                    break;
                }
            }

            // When nothing matched, metaRef is still null here, so control reaches the "Unresolved
            // ref" exception.
            if (meta != null) {
                return MetaRefResolved.typeRef(meta);
            }
        }

        if (metaRef == null) {
            throw new IllegalStateException("Unresolved ref: " + ref);
        }

        return metaRef;
    }

    /**
     * With a null receiver, processOverload hands back the cached resolution unchanged.
     */
    public static MetaRefResolved resolveMetaRefProp(MetaRefBuilder.MetaRef ref, @Nullable Object receiver,
            IBslProcess process) {
        MetaRefResolved resolved = Maps.computeIfAbsent(
            process.getCaches().getMetaCache(), ref, k -> resolveMetaRefPropInt(k, process));

        return processOverload(resolved, receiver, process);
    }

    /**
     * As certain runtime types may have certain overloads as well, most specific runtime type must be available.
     * This is possible with receiver != {@code null}, otherwise runtime type has static type's restrictions.
     */
    public static MetaRefResolved processOverload(MetaRefResolved ref, @Nullable Object receiver, IBslProcess process) {
        // fixup only if receiver is available and if meta is type-resolved
        if (receiver == null || ref.isGlobal()) {
            // Global refs point into the global context by index and have no receiver type to
            // dispatch on.
            return ref;
        }

        // fixup only if static type may not be used as runtime type
        if (ref.meta.owner().isFinal()) {
            // free value always is at typeset of multiple types
            // which may appear only if one of its types is final
            if (receiver == UndefinedG5Type.VALUE_INSTANCE && ref.meta.owner() != UndefinedG5Type.INSTANCE) {
                // still we should find overload of that
                if (ref.meta instanceof ICompileTimeMetaMethod) {
                    // The owner is final but the value is Undefined, so the method is looked up by
                    // its English name on Undefined's own meta object. It must have the same
                    // parameter signature.
                    ICompileTimeMetaMethod meth = (ICompileTimeMetaMethod) ref.meta;
                    Collection<? extends IMetaMethod> meths = MetaObjects.getMetaObject(UndefinedG5Type.INSTANCE,
                        process.getCompatibilityMode()).findPermanentMetaMethod(meth.getNameTerm().en());
                    for (IMetaMethod overload : meths) { // mb in future it make sense to use parameters count field
                        if (overload.hasSameParamsSignature(meth)) {
                            return MetaRefResolved.typeRef(overload);
                        }
                    }
                }

                // TODO: emit undefined field access exception
                throw BslExceptions.TypeCheckG5Exception(IMessageList.Messages.unexpected_undefined_value());
            }

            // A final owner with a non-Undefined receiver cannot have a more specific runtime
            // type, so the static resolution stands.
            return ref;
        }

        // if same type, use static ref
        IG5Type type = BslOperations.getObjectType(process.getEnvironment(), receiver);
        // An equal spec means the static ref already belongs to the receiver's own type.
        if (ref.meta.owner().equals(type.getSpec())) {
            return ref;
        }

        if (ref.meta instanceof IMetaProperty) {
            IMetaProperty prop = (IMetaProperty) ref.meta;
            IMetaObject mo = BslOperations.getMetaObjectForType(process, type.getSpec());
            // Properties are matched by English name only, with no signature check.
            prop = (IMetaProperty) mo.findPermanentMetaProperty(prop.getNameTerm().en());
            if (prop == null) {
                if (receiver == UndefinedG5Type.VALUE_INSTANCE) {
                    // TODO: emit undefined field access exception
                    throw BslExceptions.TypeCheckG5Exception(IMessageList.Messages.unexpected_undefined_value());
                }

                throw new IllegalStateException("type= " + type + ", ref= " + ref);
            }

            return MetaRefResolved.typeRef(prop);
        }

        if (ref.meta instanceof IMetaMethod) {
            IMetaMethod meth = (IMetaMethod) ref.meta;
            IMetaObject mo = BslOperations.getMetaObjectForType(process, type.getSpec());
            Collection<? extends IMetaMethod> meths = mo.findPermanentMetaMethod(meth.getNameTerm().en());
            if (meths.isEmpty()) { // call using ru locale
                meths = mo.findPermanentMetaMethod(meth.getNameTerm().ru());
            }

            // A single candidate is taken without comparing parameter signatures.
            if (meths.size() == 1) {
                return MetaRefResolved.typeRef(Iterables.getOnlyElement(meths));
            }

            // With several overloads, the first one whose parameter signature equals the static
            // method's wins.
            for (IMetaMethod overload : meths) { // mb in future it make sense to use parameters count field
                if (overload.hasSameParamsSignature(meth)) {
                    return MetaRefResolved.typeRef(overload);
                }
            }

            if (receiver == UndefinedG5Type.VALUE_INSTANCE) {
                // TODO: emit undefined method call exception
                throw BslExceptions.TypeCheckG5Exception(IMessageList.Messages.unexpected_undefined_value());
            }

            throw new IllegalStateException("type= " + type + ", ref= " + ref);
        }

        // A meta that is neither a property nor a method is returned as resolved statically.
        return ref;
    }

    /**
     * Resolves a property ref. A global ref takes the first attached object whose global property
     * has this name and the same property signature, and that object's position becomes the index.
     */
    static MetaRefResolved resolveMetaRefPropInt(MetaRefBuilder.MetaRef ref, IBslProcess process) {
        assert ref.isProp();
        assert !ref.isStatic;

        MetaRefResolved metaRef = null;
        if (ref.isGlobal()) {
            // resolving by global meta object
            QName name = NamespaceUtils.parseQName(ref.name);
            int indx = 0;
            for (IGcRtMetaObject attached : process.getEnvironment().getGlobalContext().getAllAttached()) {
                IGcRtMetaProperty prop = attached.findGlobalMetaProperty(name);
                if (prop != null && MetaRefBuilder.buildPropSignature(prop).equals(ref.signature)) {
                    metaRef = MetaRefResolved.globalRef(indx, prop);
                    break;
                }

                indx++;
            }
        } else {
            // resolving by type
            IMetaObject mo = BslOperations.getMetaObjectForType(process, ref.owner);
            QName name = NamespaceUtils.parseQName(ref.name);
            // Only the simple-name part of the qualified name is used for the lookup.
            IMetaProperty prop = (IMetaProperty) mo.findPermanentMetaProperty(name.getName());

            // if property is found it type must match
            assert MetaRefBuilder.buildPropSignature((ICompileTimeMetaProperty) prop).equals(ref.signature);
            metaRef = MetaRefResolved.typeRef(prop);
        }

        if (metaRef == null) {
            throw new IllegalStateException("Unresolved ref: " + ref);
        }

        return metaRef;
    }

    /**
     * Pairs a resolved meta member with its position in the global context's attached objects, or
     * with NOT_GLOBAL_MARK for type-resolved members.
     */
    public static final class MetaRefResolved {
        /**
         * Global indexes start at zero, so -1 cannot collide with a real position.
         */
        private static final int NOT_GLOBAL_MARK = -1;

        public final int globalPartIndx;
        public final IMeta meta;

        public static MetaRefResolved globalRef(int globalPartIndx, IMeta meta) {
            return new MetaRefResolved(globalPartIndx, meta);
        }

        public static MetaRefResolved typeRef(IMeta meta) {
            return new MetaRefResolved(NOT_GLOBAL_MARK, meta);
        }

        private MetaRefResolved(int globalPartIndx, IMeta meta) {
            this.globalPartIndx = globalPartIndx;
            this.meta = meta;
        }

        public boolean isGlobal() {
            return globalPartIndx != NOT_GLOBAL_MARK;
        }

        @Override
        public String toString() {
            // Dereferences meta and its owner, so it needs a non-null meta.
            return meta.owner() + "/" + meta.toString();
        }
    }

    /**
     * Builds the function type a reference takes as a value. Parameter types are resolved through
     * generics against the receiver type, leaving out the last refInfo.skipped parameters. For a
     * compile-time method that is not instance-bound, the receiver type is prepended as the first
     * argument, and the return type comes from fixRetType. Otherwise the return type is the
     * receiver type. Example: a method with 3 parameters, skipped = 1 and instance = false gives
     * args [receiver, p0, p1].
     */
    static G5GenType getRefType(MetaRefResolved metaRef, boolean instance, RefInfo refInfo, IG5Type receiverType) {
        IParameterCollection pc = (IParameterCollection) metaRef.meta;
        IGeneric generic = refInfo.asGeneric(pc);

        List<G5TypeSet> args;
        G5TypeSet ret;
        if (metaRef.meta instanceof ICompileTimeMetaMethod) { // non-ctor
            // The extra slot of capacity covers the possible 'this' argument.
            args = new ArrayList<>(pc.getParametersCount() + 1);
            if (!instance) { // add 'this' when accessing
                args.add(receiverType.asTypeSet());
            }

            ret = FuncOperations.fixRetType(pc, refs -> G5TypeSet.typeSet(
                GenericUtils.resolve(receiverType, generic, pc, refs)));
        } else {
            args = new ArrayList<>(pc.getParametersCount());
            ret = receiverType.asTypeSet();
        }

        // Indexes run from 0, so the skipped parameters are the trailing ones.
        for (int i = 0; i < pc.getParametersCount() - refInfo.skipped; i++) {
            args.add(FuncOperations.fixParamType(G5TypeSet.typeSet(
                GenericUtils.resolve(receiverType, generic, pc, pc.getParameterTypes(i)))));
        }

        return FuncG5Type.func(args, ret);
    }

    /**
     * Returns the same list when no entry is the empty type set. Otherwise it returns a copy with
     * each empty set replaced by OBJ_UNDEF.
     */
    static List<? extends G5TypeSet> fixParamsTypes(List<? extends G5TypeSet> params) {
        if (!params.contains(G5TypeSet.emptyTypeSet())) {
            return params;
        }

        List<G5TypeSet> result = new ArrayList<>(params.size());
        for (G5TypeSet param : params) {
            result.add(fixParamType(param));
        }

        return result;
    }

    /**
     * An empty parameter type set becomes G5Types.OBJ_UNDEF, and any other set is wrapped as a
     * G5TypeSet.
     */
    public static G5TypeSet fixParamType(Collection<? extends IG5Type> param) {
        if (param.isEmpty()) {
            return G5Types.OBJ_UNDEF;
        }

        return G5TypeSet.typeSet(param);
    }

    /**
     * Requires pc to be an ICompileTimeMetaMethod, otherwise the cast fails. A method without a
     * return value gives the void type set. Otherwise the resolver maps the declared return type
     * refs, and the result is normalized below.
     */
    public static G5TypeSet fixRetType(IParameterCollection pc, Function<Collection<? extends IG5TypeRef>,
        Collection<? extends IG5Type>> resolver) {
        ICompileTimeMetaMethod method = (ICompileTimeMetaMethod) pc;

        if (!method.hasReturnValue()) {
            return VoidG5Type.typeSet();
        }

        Collection<? extends IG5Type> ret = resolver.apply(method.getReturnTypes());
        return fixRetType(ret);
    }

    public static G5TypeSet fixRetType(Collection<? extends IG5Type> ret) {
        // Both an empty result and exactly the Undefined type set collapse to OBJ_UNDEF.
        if (ret.isEmpty() || ret.equals(UndefinedG5Type.typeSet())) {
            return G5Types.OBJ_UNDEF;
        }

        return G5TypeSet.typeSet(ret);
    }

    /**
     * Places the generic type arguments before the call arguments, optionally dropping the first
     * call argument. Example: args [r, a, b], info.args [T] and skipFirst give b = 1 and length 3
     * - 1 + 1 = 3. a and b are copied to positions 1 and 2, so fixed = [T, a, b].
     */
    static Object[] addGenArgs(Object[] args, RefInfo info, boolean skipFirst) {
        if (info.args.isEmpty()) {
            if (skipFirst) {
                return Arrays.copyOfRange(args, 1, args.length);
            } else {
                // Without generic arguments or skipping, the caller's array itself is returned,
                // not a copy.
                return args;
            }
        }

        int b = skipFirst ? 1: 0;
        Object[] fixed = new Object[args.length - b + info.args.size()];
        System.arraycopy(args, b, fixed, info.args.size(), args.length - b);
        for (int i = 0; i < info.args.size(); i++) {
            fixed[i] = info.args.get(i);
        }
        return fixed;
    }
}
