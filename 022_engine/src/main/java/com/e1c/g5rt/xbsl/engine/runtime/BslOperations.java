package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ComparableG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.collections.impl.G5Map;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5Set;
import com.e1c.g5rt.types.enums.exceptions.G5UnsupportedEncodingException;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.struct.G5GenStructSpec;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5FuncVal;
import com.e1c.g5rt.types.vals.exceptions.ArithmeticG5Exception;
import com.e1c.g5rt.types.vals.exceptions.DynamicExecutionG5Exception;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionBase;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.utils.common.ByteSizeOverflowException;
import com.e1c.g5rt.utils.common.Converter;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.MutableBoolean;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.BslObjectType;
import com.e1c.g5rt.xbsl.api.IBslModuleType;
import com.e1c.g5rt.xbsl.api.IBslObjectMetaObject;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IGcRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.IMeta;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.api.IModuleInterface;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.api.IStackFrame;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.corelib.ObjectCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.impl.MetaObjects;
import com.e1c.g5rt.xbsl.engine.image.MetaRefBuilder;
import com.e1c.g5rt.xbsl.engine.image.ObjectImage;
import com.e1c.g5rt.xbsl.engine.image.constant.ConstantArray;
import com.e1c.g5rt.xbsl.engine.image.constant.ConstantIterable;
import com.e1c.g5rt.xbsl.engine.image.constant.ConstantMap;
import com.e1c.g5rt.xbsl.engine.image.constant.ConstantSet;
import com.e1c.g5rt.xbsl.engine.image.constant.ConstantSingleton;
import com.e1c.g5rt.xbsl.engine.util.BslVisibilityUtils;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;

/**
 * Has no fields besides constants; per-process state such as the meta-object and structure-layout
 * caches is reached through the process or frame passed to each method.
 */
public final class BslOperations {

    public static final String EVAL_METH_NAME = "#"; //$NON-NLS-1$
    /**
     * Shared zero-length argument array passed to meta methods and the literal loader wherever a
     * call takes no arguments; having no elements, one instance serves every such call.
     */
    public static final Object[] EMPTY_PARAMS = new Object[0];

    /**
     * Iterable specialized with an empty type-argument set; it appears only as the expected type
     * in the error getIterator raises for a value that cannot be iterated.
     */
    private static final G5GenType ITERABLE_ANY = IterableG5Type.INSTANCE.specialize(Collections.emptySet());

    /**
     * Throws the generic type-check error when checkObjectType rejects the value; the message
     * presents the whole collection of allowed types as one type set.
     */
    public static void checkObjectTypeWithException(IRuntimeEnvironment env, Object value, Collection<? extends IG5Type> types) {
        if (!checkObjectType(value, types, env)) {
            throw BslExceptions.TypeCheckG5Exception(env, value, G5TypeSet.typeSet(types));
        }
    }

    /**
     * Same check as above, but the error names a method parameter, so paramIndex must be the index
     * among declared parameters (prepareParams passes ri), not the position in the raw argument
     * array, which may begin with generic type arguments.
     */
    public static void checkParamTypeWithException(IRuntimeEnvironment env, Object value, Collection<? extends IG5Type> types, IParameterCollection params, int paramIndex) {
        if (!checkObjectType(value, types, env)) {
            throw BslExceptions.methodParamTypeCheckG5Exception(value, types, params, paramIndex, env);
        }
    }

    /**
     * Accepts the value when its runtime type can be assigned to at least one of the given types;
     * a null or empty collection means no restriction and accepts anything. The assertions, active
     * only when Java assertions are enabled, cross-check that each candidate type's value-level
     * test agrees with the type-level answer, so a type whose canValueBeAssigned disagrees with
     * canBeAssignedTo fails in tests instead of silently changing results.
     */
    public static boolean checkObjectType(Object value, Collection<? extends IG5Type> types, IRuntimeEnvironment env) {
        if (types == null || types.isEmpty()) {
            return true;
        }

        IG5Type type = getObjectType(env, value);
        for (IG5Type t : types) {
            if (type.canBeAssignedTo(t)) {
                assert t.canValueBeAssigned(value) : assertValueBeAssignedMsg(t, value);
                return true;
            } else {
                assert !t.canValueBeAssigned(value) : assertValueBeAssignedMsg(t, value);
            }
        }
        return false;
    }

    private static String assertValueBeAssignedMsg(IG5Type t, Object value) {
        return "type " + t.getClass() + " canValueBeAssigned doesn't match " + value.getClass();
    }

    /**
     * Writes a value through a reference. With checkTypes false neither writability nor type is
     * checked and the write goes straight to target.set. With checking on, a read-only target
     * raises an error that names the owner's type, and then the value must fit target.getTypes().
     */
    public static void set(IRuntimeEnvironment env, IReference target, Object value, IBslProcess bslProcess, boolean checkTypes) {
        if (checkTypes) {
            if (!target.isWritable()) {
                // Target can only be indexed item or meta-property
                if (target instanceof IndexedItemReference) {
                    IndexedItemReference ref = (IndexedItemReference) target;
                    IG5Type type = getObjectType(env, ref.object);
                    throw BslExceptions.indexedReadOnlyDynamicException(type);
                } else {
                    // Any other read-only reference is assumed to be a property reference; a
                    // different reference kind would fail here with ClassCastException.
                    MetaPropertyReference ref = (MetaPropertyReference) target;
                    IG5Type type = getObjectType(env, ref.receiver);
                    String name = ref.getName().en(); // singlelang runtime link
                    throw BslExceptions.propertyNonWritableDynamicException(type, name);
                }
            }
            checkObjectTypeWithException(env, value, target.getTypes());
        }
        target.set(value, bslProcess);
    }

    @Nullable
    public static G5TypeSpec findType(IStackFrame frame, QName typeName) {
        return findType(frame.getBslProcess(), typeName);
    }

    /**
     * Resolves a qualified type name. Types declared in the current module are searched first, but
     * only when the module's namespace matches the name's namespace; with no frame, a different
     * namespace or no local match, the environment's registry decides. Returns null when nothing
     * is found.
     */
    @Nullable
    public static G5TypeSpec findType(IBslProcess process, QName typeName) {
        IStackFrame frame = process.getStackFrame();

        if (frame != null) {
            IModuleInterface module = frame.getModule();
            if (module.getModuleName().namespace.hasValue(typeName.getNamespace())) {
                // Может быть локальный тип модуля
                for (IBslModuleType local : frame.getObjectsMetaObjects().keySet()) {
                    if (local.getSpec().getQNames().hasQName(typeName)) {
                        return local.getSpec();
                    }
                }
            }
        }

        return process.getEnvironment().findByQName(typeName);
    }

    /**
     * Collects every type with the given simple name: at most one module-local type, since the
     * loop stops at its first hit, plus all matches from the environment; a spec found by both
     * routes appears once because the result is a set.
     */
    public static Set<G5TypeSpec> findTypeByName(IStackFrame frame, Name typeName) {
        Set<G5TypeSpec> result = new HashSet<>();
        for (IBslModuleType local : frame.getObjectsMetaObjects().keySet()) {
            if (local.getSpec().getQNames().hasName(typeName.getName())) {
                result.add(local.getSpec());
                break;
            }
        }
        result.addAll(frame.getEnvironment().findByName(typeName));
        return result;
    }

    /**
     * Lays out arguments without a receiver and without type, arity or generic checks;
     * getTypeInitValue uses it for the argument-free constructor call.
     */
    public static Object[] prepareParamsNoChecks(IParameterCollection metaDesc, Object[] passedParams, IBslProcess process) {
        return prepareParams(null, metaDesc, passedParams, process, false);
    }

    /**
     * Turns raw call arguments into the array the callee expects: genCount generic type-argument
     * slots first, then one slot per declared parameter in declaration order. Positional values
     * are copied with Skipped ones replaced by defaults, named pairs are moved to their parameter
     * slots, and unfilled slots get their defaults, converted from compiled constants. With check
     * true it also infers missing generic arguments, enforces arity and checks each positional
     * argument's type.
     */
    public static Object[] prepareParams(Object receiver, IParameterCollection metaDesc, Object[] passedParams, IBslProcess process, boolean check) {
        IRuntimeEnvironment env = process.getEnvironment();

        // posCount показывает, сколько позиционных параметров было передано
        // argsCount показывает, сколько параметров всего было передано
        final boolean hasNamed = hasNamed(passedParams);
        final int posCount, argsCount;
        // Example: f(1, b: 2) arrives as [1, Skipped, "b", 2, Skipped]. The scan starts at index
        // 3, the value 2, and steps back by two to index 1, the separator Skipped, so namedCount
        // is 1, posCount is 1 and argsCount is 2.
        if (hasNamed) {
            int namedCount;
            // последний параметры всегда аргумент (не имя) или Skipped
            int i = passedParams.length - 2;
            for (namedCount = 0; i >= 0 && passedParams[i] != Skipped.INSTANCE; i -= 2) {
                namedCount++;
            }
            posCount = i;
            argsCount = posCount + namedCount;
        } else {
            posCount = argsCount = passedParams.length;
        }

        // Получаем тип владельца метода
        @Nullable
        IG5Type receiverType = null;
        // The receiver type is needed only to resolve generic parameter types declared by the
        // method's owner. A type passed as the receiver, as invokeConstructor does, is used
        // directly rather than asking for the type of a type object.
        if (check && metaDesc.owner() != null) {
            if (receiver instanceof IG5Type) {
                receiverType = (IG5Type) receiver;
            } else if (receiver != null) {
                receiverType = getObjectType(env, receiver);
            }
        }

        IGeneric generic = null;
        int genCount = 0;
        // For a generic method, the first genCount slots hold type arguments as G5TypeSet values.
        // The generic binding is built only when checking; without checks generic stays null and
        // those slots are copied unchanged.
        if (metaDesc instanceof IMetaMethod && ((IMetaMethod) metaDesc).isGeneric()) {
            IMetaMethod meth = (IMetaMethod) metaDesc;
            genCount = meth.genParamsCount();
            if (check) {
                OverloadsManager.ArgsInfo argTypes = getArgsInfo(env, passedParams);
                List<G5TypeSet> genArgs = getGenArgs(passedParams);
                // An empty set among the explicit type arguments stands for an argument not given
                // or unknown, so all of them are inferred from the argument types against the
                // owner's base type. Inference returning null, or leaving any argument empty, is
                // reported as unknown method type arguments.
                if (genArgs.contains(G5TypeSet.emptyTypeSet())) {
                    // Если тут пустой набор - либо пустой, либо UnknownG5Type. Нужно проверить, может можно вывести
                    IG5Type owner = receiverType != null ? receiverType.getBaseWithSpec(meth.owner()) : null; // can be null
                    List<G5TypeSet> resolved = GenTypeComputer.resolveOverExplicit(owner, meth, argTypes, meth, genArgs, false);
                    if (resolved == null) {
                        throw BslExceptions.unknownMethodTypeArgs();
                    }
                    for (G5TypeSet genArg : resolved) {
                        if (genArg.isEmpty()) {
                            throw BslExceptions.unknownMethodTypeArgs();
                        }
                    }
                    generic = IGeneric.fromSpecAndArgs((IMetaMethod) metaDesc, resolved);
                } else {
                    // All type arguments are explicit and are read from the first genCount slots;
                    // fixGenArgs or the caller must have placed G5TypeSet values there, otherwise
                    // the cast fails.
                    List<G5TypeSet> args = new ArrayList<>(genCount);
                    for (int i = 0; i < genCount; ++i) {
                        args.add((G5TypeSet) passedParams[i]);
                    }
                    generic = IGeneric.fromSpecAndArgs((IMetaMethod) metaDesc, args);
                }
            }
        }

        // Example: a method with two declared parameters and one type parameter gets paramCount 3,
        // with slot 0 for the type argument and slots 1 and 2 for the parameters.
        int paramCount = metaDesc.getParametersCount() + genCount;

        // Only an excess is rejected here; a shortfall shows up later, when an unfilled slot has
        // no default.
        if (check && argsCount > paramCount) {
            throw BslExceptions.tooManyParametersDynamicException();
        }

        // Если нет дефолтных значений, то не надо создавать новый массив
        Object[] args = passedParams.length == paramCount ? passedParams : new Object[paramCount];
        MutableBoolean isDeeplyImmutable = new MutableBoolean(true);
        // Все позиционные параметры
        for (int i = 0; i < posCount; ++i) {
            // Индекс обычного параметр в описателе параметров
            int ri = i - genCount;
            // ri indexes the declared parameters; it is negative while i is still inside the
            // generic type-argument slots, and those slots are never Skipped.
            Object value = passedParams[i];
            // A Skipped positional argument takes the declared default; a parameter with no
            // default, signalled by getParameterDefaultValue returning null, raises an error even
            // when check is false.
            if (value == Skipped.INSTANCE) {
                // Пропущено значение - заменяем на дефолтное
                Object defVal = metaDesc.getParameterDefaultValue(ri);
                if (defVal == null) {
                    throw new IllegalArgumentG5Exception(IMessageList.Messages.parameter__0__has_no_def_value(metaDesc.getParameterName(ri, env.getDefaultAlias())));
                }
                value = transformCompiledValueIntoRuntime(defVal, process, isDeeplyImmutable);
            } else if (check && !(metaDesc instanceof ModuleMetaMethod)) {
                // Параметр не Skipped, проверяем тип
                if (i >= genCount) {
                    // Regular arguments are checked against their declared types with the owner's
                    // and the method's type parameters substituted; module methods
                    // (ModuleMetaMethod) skip this check entirely.
                    checkParamTypeWithException(env, value, GenericUtils.resolve(receiverType, generic, metaDesc, metaDesc.getParameterTypes(ri)), metaDesc, ri);
                } else if (((G5TypeSet) value).isEmpty()) {
                    // Получили тип автоматически при генерации
                    args[i] = generic.getTypeArgs().get(i);
                    // An empty type-argument slot receives the inferred set from generic, which is
                    // non-null here because an empty explicit argument routed the check above
                    // through inference; continue keeps the copy below from writing the empty set
                    // back.
                    continue;
                }
            }
            args[i] = value;
        }

        // Without named arguments, every slot from argsCount onward was not passed and gets its
        // default. With check on, a slot without a default means too few arguments; with check off
        // it receives null. Example: f(1) for f(a, b = 0) fills slot 1 with 0.
        if (!hasNamed) {
            // Все не переданные параметры заменяем на дефолтные
            for (int i = argsCount; i < paramCount; ++i) {
                // Индекс обычного параметр в описателе параметров
                int ri = i - genCount;
                if (check && !metaDesc.parameterHasDefaultValue(ri)) {
                    throw BslExceptions.notEnoughParametersDynamicException();
                }
                args[i] = transformCompiledValueIntoRuntime(metaDesc.getParameterDefaultValue(ri), process, isDeeplyImmutable);
            }
        } else {
            // Теперь заполняем из пар имя-значение
            for (int i = posCount + 1; i < passedParams.length - 1; ++i) {
                // Each pair is read as a name at i and its value at i + 1, so i advances twice per
                // pair, starting just past the separator at posCount and stopping before the
                // trailing Skipped; getParamIndex maps the name and genCount shifts it past the
                // type slots.
                String name = (String) passedParams[i];
                int paramIndx = metaDesc.getParamIndex(name);
                args[paramIndx + genCount] = passedParams[++i];
            }
            // Any slot still null after the positional and named passes was not given and receives
            // its default, under the same arity rule as the positional-only case.
            for (int i = 0; i < args.length; ++i) {
                if (args[i] == null) {
                    // Индекс обычного параметр в описателе параметров
                    int ri = i - genCount;
                    if (check && !metaDesc.parameterHasDefaultValue(ri)) {
                        throw BslExceptions.notEnoughParametersDynamicException();
                    }
                    args[i] = transformCompiledValueIntoRuntime(metaDesc.getParameterDefaultValue(ri), process, isDeeplyImmutable);
                }
            }
        }

        return args;
    }

    /**
     * Chooses the constructor of type for the described arguments, working with compile-time
     * meta-objects. No visible constructor and no matching signature give different errors, the
     * latter explained by signatureException. Several matches are expected only with named
     * arguments, and then the one with the fewest parameters wins.
     */
    public static <TCtor extends IParameterCollection, TMetaObject extends ICompileTimeMetaObject> TCtor findConstructor(LangAlias langAlias,
        ITypeSpecByNameProvider typeSpecByNameProvider, Function<G5TypeSpec, TMetaObject> moProvider, IG5Type type, TMetaObject metaobj,
        OverloadsManager.ArgsInfo argsInfo, boolean checkTypes) {
        Overloads<TCtor> ctors = (Overloads<TCtor>) (Overloads) OverloadsManager.findCtCtor(type, metaobj, argsInfo);
        if (ctors.isEmptyVisible()) {
            throw BslExceptions.constructorNotFoundDynamicException(BslExceptions.getTypePresentation(type.asTypeSet(), langAlias, typeSpecByNameProvider));
        }
        if (!ctors.hasMatch()) {
            throw signatureException(type, ctors, argsInfo, Collections.emptyList(), langAlias, typeSpecByNameProvider);
        }

        TCtor ctor;
        if (ctors.getChecked().size() > 1) {
            assert argsInfo.hasNamed();
            ctor = OverloadsManager.getWithMinParams(ctors.getChecked()).overload;
        } else {
            ctor = ctors.single().overload;
        }

        // For a generic type whose chosen constructor can also be called with no arguments,
        // getNeedsDefaultParamIdx is consulted; -1 lets the call proceed, and any other index
        // selects the type parameter named in the error.
        if (checkTypes && type instanceof G5GenType) {
            // Конструктор подходит и без аргументов: каждому параметру типа нужно значение по умолчанию
            if (OverloadsManager.findOverloadsNoFilters(type, Collections.singleton(ctor), OverloadsManager.ArgsInfo.EMPTY).hasMatch()) {
                int needsDefault = GenericUtils.getNeedsDefaultParamIdx(type, moProvider);
                if (needsDefault != -1) {
                    String param = ((G5GenType) type).getSpec().genParamName(needsDefault).inLang(langAlias);
                    throw new DynamicExecutionG5Exception(IMessageList.Messages.param__0__of_type__1__needs_default_value(
                        param, BslExceptions.getTypePresentation(type.asTypeSet(), langAlias, typeSpecByNameProvider)));
                }
            }
        }

        return ctor;
    }

    /**
     * Full construction path: describe the argument types, pick the constructor, lay out arguments
     * with prepareParams using the type itself as receiver, then invoke. The provider lambda
     * resolves compile-time meta-objects through this process's meta-object caches.
     */
    public static Object invokeConstructor(IMetaObject metaobj, IG5Type type, IBslProcess bslProcess, Object[] args, boolean checkTypes) {
        IRuntimeEnvironment env = bslProcess.getEnvironment();
        OverloadsManager.ArgsInfo argsInfo = getArgsInfo(env, args);
        IMetaConstructor ctor = (IMetaConstructor) findConstructor(env.getDefaultAlias(), env, spec -> getMetaObjectForType(bslProcess, spec),
            type, metaobj, argsInfo, checkTypes);
        Object[] prepared = prepareParams(type, ctor, args, bslProcess, checkTypes);
        return ctor.invoke(type, prepared, bslProcess);
    }

    /**
     * Computes the initial value of a field or variable from its declared types. Several types are
     * allowed only when Undefined is among them, giving Undefined; otherwise
     * IllegalStateException. A single type gives its own default value or, when that is null, the
     * result of its argument-free constructor if one matches; with neither, the result is null.
     */
    @Nullable
    public static Object getTypeInitValue(Collection<IG5Type> types, IBslProcess bslProcess) {
        // Поле типа UndefinedType или пустой набор типов - значением будет умолчательное значение Undefined
        if (types.isEmpty()) {
            return UndefinedG5Type.UndefinedValue.INSTANCE;
        } else if (types.size() != 1) {
            if (types.contains(UndefinedG5Type.INSTANCE)) {
                return UndefinedG5Type.VALUE_INSTANCE;
            }
            throw new IllegalStateException();
        }
        IG5Type fieldType = Iterables.getOnlyElement(types);
        Object val = fieldType.getDefaultValue();
        if (val == null) {
            IMetaObject metaobj = getMetaObjectForType(bslProcess, fieldType.getSpec());
            Overloads<IMetaConstructor> overloads = (Overloads) OverloadsManager.findCtor(fieldType, metaobj, OverloadsManager.ArgsInfo.EMPTY);
            if (overloads.hasMatch()) {
                // не дженерик
                IMetaConstructor ctor = overloads.single().overload;
                Object[] prepared = prepareParamsNoChecks(ctor, EMPTY_PARAMS, bslProcess);
                val = ctor.invoke(fieldType, prepared, bslProcess);
            }
        }
        return val;
    }

    public static IG5Type getObjectType(IBslProcess process, Object object) {
        return getObjectType(process.getEnvironment(), object);
    }

    /**
     * The environment supplies the runtime type of any value; with assertions enabled the type
     * must also accept the value, so every type lookup in this class doubles as a consistency
     * check in tests.
     */
    public static IG5Type getObjectType(IRuntimeEnvironment env, Object object) {
        IG5Type type = env.getType(object);
        assert type.canValueBeAssigned(object) : assertValueBeAssignedMsg(type, object);
        return type;
    }

    private static boolean checkNotAbstract(IG5Type type) {
        if (type.getSpec().isAbstract()) {
            throw new IllegalStateException("Instance of abstract type " + type); //$NON-NLS-1$
        }
        return true;
    }

    /**
     * The cast helpers accept only the Java class that represents the language type (Boolean,
     * BigDecimal, Duration); anything else, null included, raises a type-check error naming the
     * expected type.
     */
    public static boolean castToBoolean(IRuntimeEnvironment env, Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        throw BslExceptions.TypeCheckG5Exception(env, obj, BooleanG5Type.INSTANCE);
    }

    public static BigDecimal castToNumber(IRuntimeEnvironment env, Object obj) {
        if (obj instanceof BigDecimal) {
            return (BigDecimal) obj;
        }
        throw BslExceptions.TypeCheckG5Exception(env, obj, NumberG5Type.INSTANCE);
    }

    public static Duration castToDuration(IRuntimeEnvironment env, Object obj) {
        if (obj instanceof Duration) {
            return (Duration) obj;
        }
        throw BslExceptions.TypeCheckG5Exception(env, obj, DurationG5Type.INSTANCE);
    }

    /**
     * Unlike the other casts, the value must have exactly the given language type, compared with
     * equals rather than assignability, so a value of a different date or time type is rejected
     * even though it is also a Temporal.
     */
    public static Temporal castToTemporal(IRuntimeEnvironment env, Object obj, IG5Type type) {
        if (obj instanceof Temporal) {
            IG5Type actType = BslOperations.getObjectType(env, obj);
            if (!actType.equals(type)) {
                throw BslExceptions.TypeCheckG5Exception(env, obj, type);
            }
            return (Temporal) obj;
        }
        throw BslExceptions.TypeCheckG5Exception(env, obj, type);
    }

    /**
     * Method lookup for evaluated calls: the same resolution as getMetaMethod below, but every
     * imported namespace is visible with equal priority instead of the frame module's namespace
     * context.
     */
    public static Pair<IMetaMethod, Object[]> getMetaMethodEval(IG5Type type, IMetaObject metaObj, IStackFrame frame,
        Object obj, IName methName, Object[] args) {
        String mname = NamespaceUtils.getName(methName);
        Collection<? extends IMetaMethod> meths = metaObj.findMetaMethod(obj, mname);
        return getMetaMethod(type, metaObj, OverloadsManager.MethodSource.meths(mname, meths), args,
            frame.getOwnerType(), INamespaceContext.allImportedVisibleSamePriority(), frame.getEnvironment());
    }

    /**
     * Finds the overload matching args for a call made from frame. Candidates come from the
     * meta-object by simple name, visibility is judged against the frame's owner type and its
     * module's imports, and the result pairs the method with args, extended by inferred type
     * arguments when needed.
     */
    public static Pair<IMetaMethod, Object[]> getMetaMethod(IG5Type type, IMetaObject metaObj, IStackFrame frame, Object obj,
        IName methName, Object[] args) {
        String mname = NamespaceUtils.getName(methName);
        Collection<? extends IMetaMethod> meths = metaObj.findMetaMethod(obj, mname);

        INamespaceContext ns = getNsContext(frame);

        return getMetaMethod(type, metaObj, OverloadsManager.MethodSource.meths(mname, meths), args,
            frame.getOwnerType(), ns, frame.getEnvironment());
    }

    @SuppressWarnings("unchecked")
    private static INamespaceContext getNsContext(IStackFrame frame) {
        // Visibility context built from everything imported into the namespace of the frame's
        // module.
        return INamespaceContext.allImported(frame.getModule().getModuleName().namespace);
    }

    /**
     * Reads a property by name or, with asReference, returns a MetaPropertyReference for later
     * assignment. The reference gets a supplier of the property's types with the object's generic
     * arguments substituted, so the type work happens only when the reference asks for them.
     */
    public static Object getProperty(IStackFrame frame, Object obj, Name propName, boolean asReference) {
        IG5Type type = getObjectType(frame.getEnvironment(), obj);
        IMetaObject metaObj = getMetaObjectForType(frame, type.getSpec());
        INamespaceContext ns = getNsContext(frame);

        IMetaProperty metaProp = getMetaProperty(frame, obj, metaObj, propName, ns);

        if (!asReference) {
            Object value = metaProp.get(obj, frame.getBslProcess());
            // The returned value is checked against the declared property type only when Java
            // assertions are enabled.
            assert assertType(value, obj, metaProp, metaProp.getTypes(), EMPTY_PARAMS, frame.getBslProcess());
            return value;
        }

        return new MetaPropertyReference(metaProp, obj,
            () -> GenericUtils.resolve(type, null, metaProp, metaProp.getTypes()));
    }

    /**
     * Handles obj[key]. A type with an index operator checks the key against its resolved key
     * types when checkTypes is set, then reads the item or returns an IndexedItemReference. A type
     * without one accepts a string key as a property name, so obj["Name"] behaves like obj.Name;
     * any other key raises the not-indexed error.
     */
    public static Object getIndexed(IStackFrame frame, Object obj, Object key, boolean asReference, boolean checkTypes) {
        IG5Type type = getObjectType(frame.getEnvironment(), obj);
        IMetaObject metaObj = getMetaObjectForType(frame, type.getSpec());
        IndexOperatorInfo indexOperatorInfo = metaObj.getIndexOperatorInfo();
        if (indexOperatorInfo != null) {
            if (checkTypes) {
                Collection<? extends IG5Type> keyTypes = GenericUtils.resolve(type, null, indexOperatorInfo, indexOperatorInfo.getKeyTypes());
                checkObjectTypeWithException(frame.getEnvironment(), key, keyTypes);
            }
            if (!asReference) {
                return metaObj.indexGet(obj, key, frame.getBslProcess());
            }
            return new IndexedItemReference(metaObj, obj, key,
                () -> GenericUtils.resolve(type, null, indexOperatorInfo, indexOperatorInfo.getValueTypes()));
        } else if (key instanceof String) {
            // Indexing of object by string shortcut
            Name fullName = new Name((String) key);
            return getProperty(frame, obj, fullName, asReference);
        }
        throw BslExceptions.notIndexedValDynamicException(getObjectType(frame.getEnvironment(), obj));
    }

    /**
     * Calls a function value. With checkTypes, named arguments are rejected and each argument is
     * checked against the function type's parameter type at the same position; without it the
     * arguments go to the call unchecked.
     */
    public static Object callLambda(IStackFrame frame, Object receiver, Object[] params, boolean checkTypes) {
        if (!(receiver instanceof IG5FuncVal)) {
            throw BslExceptions.notFunctionalTypeException();
        }
        IG5FuncVal lambda = (IG5FuncVal) receiver;
        if (checkTypes) {
            if (hasNamed(params)) {
                throw BslExceptions.funcTypeCallWithNamedParams();
            }
            IG5Type type = lambda.getG5Type();
            for (int i = 0; i < params.length; ++i) {
                checkObjectTypeWithException(frame.getEnvironment(), params[i], FuncG5Type.extractParamTypes(type, i));
            }
        }
        return lambda.call(params);
    }

    /**
     * An array whose last element is Skipped is treated as carrying named pairs; an empty array
     * carries none.
     */
    static boolean hasNamed(Object[] params) {
        if (params.length == 0) {
            return false;
        }
        return params[params.length - 1] == Skipped.INSTANCE;
    }

    /**
     * Strings are iterable even though their type has no Iterable base; any other value needs an
     * Iterable generic base. The meta-object supplies the Java iterator, and a meta-object that
     * returns none raises IllegalStateException.
     */
    public static Iterator<?> getIterator(IStackFrame frame, Object iterable) {
        IG5Type type = getObjectType(frame.getEnvironment(), iterable);
        if (type.getGenericBase(IterableG5Type.INSTANCE) == null && type != StringG5Type.INSTANCE) {
            throw BslExceptions.TypeCheckG5Exception(type.asTypeSet(), ITERABLE_ANY.asTypeSet(), frame.getEnvironment());
        }
        IMetaObject metaObj = getMetaObject(frame, iterable);
        Iterator<?> iterator = metaObj.iterator(iterable);
        if (iterator == null) {
            throw new IllegalStateException("Iterable type " + type + " has no iterator impl");
        }
        return iterator;
    }

    @Nullable
    public static Object iterNextOrNull(SelfContainedReference iterRef) {
        Iterator<?> iter = (Iterator<?>) iterRef.get();
        if (!iter.hasNext()) {
            return null;
        } else {
            try {
                return iter.next();
            } catch (ConcurrentModificationException e) {
                throw new IllegalStateG5Exception(IMessageList.Messages.collection_concurrent_modification_while_iter_error(), e);
            }
        }
    }

    /**
     * Unary minus is defined only for numbers and durations; other values raise a type error
     * listing both.
     */
    public static Object negate(IRuntimeEnvironment env, Object obj) {
        if (obj instanceof BigDecimal) {
            return ((BigDecimal) obj).negate();
        }
        if (obj instanceof Duration) {
            return ((Duration) obj).negated();
        }
        throw BslExceptions.TypeCheckG5Exception(env, obj, G5TypeSet.typeSet(NumberG5Type.INSTANCE, DurationG5Type.INSTANCE));
    }

    /**
     * Dispatch is on the left operand's Java class, and the right operand is then cast to what
     * that class accepts, so 1 + "a" is a type error while "a" + 1 converts 1 with the ToString
     * meta method.
     */
    public static Object add(IBslProcess bslProcess, Object op1, Object op2) {
        IRuntimeEnvironment env = bslProcess.getEnvironment();
        if (op1 instanceof BigDecimal) {
            return ((BigDecimal) op1).add(castToNumber(env, op2));
        }
        if (op1 instanceof String) {
            String op2Str = toString(bslProcess, op2);
            // The byte limit is checked for the combined string before it is built, counting two
            // bytes per character and computed in long so two large lengths cannot overflow int;
            // "ab" + "cde" asks for 10 bytes.
            bslProcess.checkBytesLimit(((long) ((String) op1).length() + op2Str.length()) * 2);
            return ((String) op1).concat(op2Str);
        }
        if (op1 instanceof Temporal) {
            try {
                Temporal temporal = (Temporal) op1;
                Duration d = castToDuration(env, op2);
                if (op1 instanceof LocalDate) {
                    // A date has no time part, so only whole-day durations are allowed, with
                    // 86,400,000 ms per day: 48 hours adds 2 days, while 36 hours is an arithmetic
                    // error.
                    if (d.toMillis() % (1000 * 60 * 60 * 24) != 0 /* in days */) {
                        throw new ArithmeticG5Exception(IMessageList.Messages.duration_is_not_in_days());
                    }
                    return DateTimeUtils.checkOverflow(temporal.plus(d.toDays(), ChronoUnit.DAYS));
                }
                // Other temporal values take the full duration; checkOverflow rejects results
                // outside the supported range, and the catch turns that, or the library's
                // ArithmeticException, into a language arithmetic error.
                return DateTimeUtils.checkOverflow(temporal.plus(castToDuration(env, op2)));
            } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
                throw BslExceptions.arithmeticException(bslProcess, op1, op2, "+", e);
            }
        }
        if (op1 instanceof Duration) {
            try {
                Duration duration = (Duration) op1;
                return DateTimeUtils.checkOverflow(duration.plus(castToDuration(env, op2)));
            } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
                throw BslExceptions.arithmeticException(bslProcess, op1, op2, "+", e);
            }
        }
        // Byte sizes add as byte counts; fromBytes reports an out-of-range result with
        // ByteSizeOverflowException, which becomes an arithmetic error.
        if (op1 instanceof ByteSize) {
            try {
                return ByteSize.fromBytes(((ByteSize) op1).inBytes() + ((ByteSize) op2).inBytes());
            } catch (ByteSizeOverflowException e) {
                throw BslExceptions.arithmeticException(bslProcess, op1, op2, "+", e);
            }
        }
        throw BslExceptions.arithmeticException(bslProcess, op1, op2, "+", null);
    }

    /**
     * Mirrors add without string concatenation, and additionally allows a temporal minus a
     * temporal of the same language type, which yields a Duration.
     */
    public static Object sub(IBslProcess bslProcess, Object op1, Object op2) {
        IRuntimeEnvironment env = bslProcess.getEnvironment();
        if (op1 instanceof BigDecimal) {
            return ((BigDecimal) op1).subtract(castToNumber(env, op2));
        }
        if (op1 instanceof Temporal) {
            final Temporal temporal = (Temporal) op1;
            try {
                if (op2 instanceof Duration) {
                    Duration d = (Duration) op2;
                    if (op1 instanceof LocalDate) {
                        if (d.toMillis() % (1000 * 60 * 60 * 24) != 0 /* in days */) {
                            throw new ArithmeticG5Exception(IMessageList.Messages.duration_is_not_in_days());
                        }
                        return DateTimeUtils.checkOverflow(temporal.minus(d.toDays(), ChronoUnit.DAYS));
                    }
                    return DateTimeUtils.checkOverflow(temporal.minus(d));
                } else {
                    IG5Type op1Type = getObjectType(env, op1);
                    Temporal temporal2 = castToTemporal(env, op2, op1Type);
                    if (temporal2 instanceof LocalDate) {
                        LocalDate ld2 = (LocalDate) temporal2;
                        // Dates differ by whole days counted from op2 to op1, so a date minus one
                        // ten days earlier gives a 10-day duration, and the reverse gives minus 10
                        // days.
                        long days = ld2.until(temporal, ChronoUnit.DAYS);
                        return DateTimeUtils.checkOverflow(Duration.ofDays(days));
                    }
                    // Other temporal pairs use Duration.between(op2, op1), which is positive when
                    // op1 is later.
                    return DateTimeUtils.checkOverflow(Duration.between(temporal2, temporal));
                }
            } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
                throw BslExceptions.arithmeticException(bslProcess, op1, op2, "-", e);
            }
        }
        if (op1 instanceof Duration) {
            try {
                Duration duration = (Duration) op1;
                return DateTimeUtils.checkOverflow(duration.minus(castToDuration(env, op2)));
            } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
                throw BslExceptions.arithmeticException(bslProcess, op1, op2, "-", e);
            }
        }
        if (op1 instanceof ByteSize) {
            try {
                return ByteSize.fromBytes(((ByteSize) op1).inBytes() - ((ByteSize) op2).inBytes());
            } catch (ByteSizeOverflowException e) {
                throw BslExceptions.arithmeticException(bslProcess, op1, op2, "-", e);
            }
        }
        throw BslExceptions.arithmeticException(bslProcess, op1, op2, "-", null);
    }

    /**
     * Number times number is exact BigDecimal multiplication. A Duration or ByteSize on the left
     * may be multiplied only by a whole number: longValueExact rejects 1.5 with
     * ArithmeticException, which is reported as an arithmetic error.
     */
    public static Object mul(IBslProcess process, Object op1, Object op2) {
        IRuntimeEnvironment env = process.getEnvironment();
        if (op1 instanceof BigDecimal) {
            return ((BigDecimal) op1).multiply(castToNumber(env, op2));
        }
        try {
            if (op1 instanceof Duration) {
                return DateTimeUtils.checkOverflow(((Duration) op1).multipliedBy(castToNumber(env, op2).longValueExact()));
            }
            if (op1 instanceof ByteSize) {
                return ByteSize.fromBytes(((ByteSize) op1).inBytes() * castToNumber(env, op2).longValueExact());
            }
        } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException | ByteSizeOverflowException e) {
            throw BslExceptions.arithmeticException(process, op1, op2, "*", e);
        }
        throw BslExceptions.arithmeticException(process, op1, op2, "*", null);
    }

    /**
     * The divisor must be a Number whatever the left operand is; castToNumber runs before the try,
     * so a wrong divisor type is a type error, not an arithmetic one.
     */
    public static Object div(IBslProcess process, Object op1, Object op2) {
        IRuntimeEnvironment env = process.getEnvironment();
        BigDecimal num2 = castToNumber(env, op2);
        try {
            if (op1 instanceof BigDecimal) {
                BigDecimal num1 = (BigDecimal) op1;
                // Numbers divide to 27 more decimal places than the dividend's scale and truncate:
                // 1 / 3 gives 0.333333333333333333333333333 (27 threes), and 1.5 / 4 gives 0.375
                // padded with zeros to 28 places.
                return num1.divide(num2, num1.scale() + 27, RoundingMode.DOWN);
            }
            if (op1 instanceof Duration) {
                return DateTimeUtils.checkOverflow(((Duration) op1).dividedBy(num2.longValueExact()));
            }
            if (op1 instanceof ByteSize) {
                return ByteSize.fromBytes(((ByteSize) op1).inBytes() / num2.longValueExact());
            }
            throw BslExceptions.arithmeticException(process, op1, op2, "/", null); //$NON-NLS-1$
        } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException | ByteSizeOverflowException e) {
            // Any arithmetic failure with a zero divisor becomes the dedicated division-by-zero
            // error, whichever kind of value was divided.
            if (BigDecimal.ZERO.compareTo(num2) == 0) {
                throw BslExceptions.zeroDivideException(e);
            }
            throw BslExceptions.arithmeticException(process, op1, op2, "/", e);
        }
    }

    /**
     * Remainder of two numbers via BigDecimal.remainder, whose sign follows the dividend: 7 mod 3
     * is 1 and -7 mod 3 is -1. A zero divisor becomes the division-by-zero error; any other
     * ArithmeticException propagates unchanged.
     */
    public static BigDecimal mod(IRuntimeEnvironment env, Object op1, Object op2) {
        BigDecimal num1 = castToNumber(env, op1);
        BigDecimal num2 = castToNumber(env, op2);
        try {
            return num1.remainder(num2);
        } catch (ArithmeticException e) {
            if (BigDecimal.ZERO.compareTo(num2) == 0) {
                throw BslExceptions.zeroDivideException(e);
            }
            throw e;
        }
    }

    /**
     * Returns op plus value; op must be a Number, otherwise a type error.
     */
    public static BigDecimal incr(IRuntimeEnvironment env, Object op, BigDecimal value) {
        return castToNumber(env, op).add(value);
    }

    public static BigDecimal decr(IRuntimeEnvironment env, Object op, BigDecimal value) {
        return castToNumber(env, op).subtract(value);
    }

    public static boolean not(IRuntimeEnvironment env, Object op) {
        return !castToBoolean(env, op);
    }

    /**
     * Numbers compare by value, so 1.0 equals 1.00 even though BigDecimal.equals would also
     * compare scale; every other pair uses the left operand's own equals.
     */
    public static boolean equals(Object op1, Object op2) {
        // Составные значения могут быть как со структурным, так и с номинальным равенством,
        // определяемым типом. Для действительных чисел нужно нормализовать,
        // чтобы числа с разным масштабом стали эквивалетными
        if ((op1 instanceof BigDecimal) && (op2 instanceof BigDecimal)) {
            return ((BigDecimal) op1).compareTo((BigDecimal) op2) == 0;
        }
        return op1.equals(op2);
    }

    /**
     * Returns a negative, zero or positive result like Comparable. With checkTypes, the left
     * operand must be a built-in comparable class or have a Comparable base, and operands of
     * different Java classes always raise an error: not comparable when the right type lacks that
     * base, otherwise an incompatible-comparison error.
     */
    public static int compare(Object op1, Object op2, IRuntimeEnvironment environment, boolean checkTypes) {
        if (checkTypes) {
            // Сравнивать можно только сравнимые значения одного типа
            if (!(op1 instanceof String || op1 instanceof BigDecimal || op1 instanceof LocalDateTime
                || op1 instanceof LocalDate || op1 instanceof LocalTime || op1 instanceof Instant || op1 instanceof org.threeten.bp.Duration)) {
                IG5Type type = getObjectType(environment, op1);
                if (type.getGenericBase(ComparableG5Type.INSTANCE) == null) {
                    throw BslExceptions.notComparableException(type);
                }
            }
            if (op1.getClass() != op2.getClass()) {
                IG5Type type1 = getObjectType(environment, op1);
                IG5Type type2 = getObjectType(environment, op2);
                if (type2.getGenericBase(ComparableG5Type.INSTANCE) == null) {
                    throw BslExceptions.notComparableException(type2);
                }
                throw BslExceptions.compareException(type1, type2);
            }
        }

        // Undefined is never ordered, even when checkTypes is false.
        if (op1 == UndefinedG5Type.VALUE_INSTANCE || op2 == UndefinedG5Type.VALUE_INSTANCE) {
            throw BslExceptions.TypeCheckG5Exception(IMessageList.Messages.unexpected_undefined_value());
        }

        // UUIDs are ordered by their 16 bytes as unsigned values, the first differing byte
        // deciding: a byte 0x80 against 0x7F gives 1, although as signed bytes it would be the
        // smaller.
        if (op1 instanceof UUID && op2 instanceof UUID) {
            byte[] val1 = Converter.uuidToBytes((UUID) op1);
            byte[] val2 = Converter.uuidToBytes((UUID) op2);

            for (int i = 0; i < 16; i++) {
                if ((val1[i] & 0xFF) > (val2[i] & 0xFF)) {
                    return 1;
                } else if ((val1[i] & 0xFF) < (val2[i] & 0xFF)) {
                    return -1;
                }
            }
            return 0;
        } else {
            // Everything else relies on Comparable; a language exception from compareTo propagates
            // as is, and any other exception is wrapped with both operands' classes and values to
            // aid diagnosis.
            Comparable cmp1 = (Comparable) op1;
            Comparable cmp2 = (Comparable) op2;
            try {
                return cmp1.compareTo(cmp2);
            } catch (Exception e) {
                if (e instanceof G5AppliedException) {
                    throw e;
                }
                throw new RuntimeException("op1: " + cmp1.getClass() + "\n" + "op1: " + cmp1 + "\n" +
                    "op2: " + cmp2.getClass() + "\n" + "op2: " + cmp2, e);
            }
        }
    }

    /**
     * Scans from params[0], skipping Skipped arguments; compare runs without type checks and only
     * a strictly smaller value replaces the current one, so among equal values the first wins, for
     * example 1.0 over a later 1.00.
     */
    public static Object min(IRuntimeEnvironment env, Object... params) {
        Object min = params[0];
        final int paramCount = params.length;
        for (int i = 1; i < paramCount; i++) {
            if (params[i] != Skipped.INSTANCE && compare(min, params[i], env, false) > 0) {
                min = params[i];
            }
        }
        return min;
    }

    /**
     * Same scan as min with the comparison reversed; among equal values the first one is kept.
     */
    public static Object max(IRuntimeEnvironment env, Object... params) {
        Object max = params[0];
        final int paramCount = params.length;
        for (int i = 1; i < paramCount; i++) {
            if (params[i] != Skipped.INSTANCE && compare(max, params[i], env, false) < 0) {
                max = params[i];
            }
        }
        return max;
    }

    /**
     * Strings pass through unchanged; any other value is converted by invoking its type's ToString
     * meta method with no arguments.
     */
    public static String toString(IBslProcess bslProcess, Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        IG5Type type = getObjectType(bslProcess, value);
        IMetaObject mo = getMetaObjectForType(bslProcess, type.getSpec());
        IMetaMethod toStringMethod = OverloadsManager.getRtMethod(type, mo, ObjectCtMetaObject.TOSTRING_METH);
        return (String) toStringMethod.invoke(value, EMPTY_PARAMS, bslProcess);
    }

    /**
     * The value's meta-object writes its own debug representation into builder.
     */
    public static void buildDebugString(Object value, IDebugStringBuilder builder, IBslProcess process) {
        IG5Type type = getObjectType(process, value);
        IMetaObject mo = getMetaObjectForType(process, type.getSpec());
        mo.writeDebugString(value, builder, process);
    }

    /**
     * Like toString, but invokes the type's Presentation meta method instead of ToString.
     */
    public static String presentation(IBslProcess bslProcess, Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        IG5Type type = getObjectType(bslProcess, value);
        IMetaObject mo = getMetaObjectForType(bslProcess, type.getSpec());
        IMetaMethod presentMethod = OverloadsManager.getRtMethod(type, mo, ObjectCtMetaObject.PRESENTATION_METH);
        return (String) presentMethod.invoke(value, EMPTY_PARAMS, bslProcess);
    }

    /**
     * Math functions convert the number to double, so precision beyond double is lost, and the
     * result comes back through BigDecimal.valueOf. Results outside the function's domain become
     * NaN, reported as an arithmetic error naming the function: acos(2) fails.
     */
    public static BigDecimal acos(IRuntimeEnvironment env, Object argObj) {
        double result = Math.acos(castToNumber(env, argObj).doubleValue());
        if (Double.isNaN(result)) {
            throw BslExceptions.arithmeticExceptionInFunc("ACos");
        }
        return BigDecimal.valueOf(result);
    }

    public static BigDecimal asin(IRuntimeEnvironment env, Object argObj) {
        double result = Math.asin(castToNumber(env, argObj).doubleValue());
        if (Double.isNaN(result)) {
            throw BslExceptions.arithmeticExceptionInFunc("ASin");
        }
        return BigDecimal.valueOf(result);
    }

    /**
     * atan, cos and sin return the double result without a NaN or infinity check.
     */
    public static BigDecimal atan(IRuntimeEnvironment env, Object argObj) {
        return BigDecimal.valueOf(Math.atan(castToNumber(env, argObj).doubleValue()));
    }

    public static BigDecimal cos(IRuntimeEnvironment env, Object argObj) {
        return BigDecimal.valueOf(Math.cos(castToNumber(env, argObj).doubleValue()));
    }

    /**
     * Overflow is rejected too: exp(1000) is infinite and raises the error.
     */
    public static BigDecimal exp(IRuntimeEnvironment env, Object argObj) {
        double result = Math.exp(castToNumber(env, argObj).doubleValue());
        if (Double.isNaN(result) || Double.isInfinite(result)) {
            throw BslExceptions.arithmeticExceptionInFunc("Exp");
        }
        return BigDecimal.valueOf(result);
    }

    /**
     * log(0) is negative infinity and log(-1) is NaN; both raise the error, as do the same inputs
     * for Log10.
     */
    public static BigDecimal log(IRuntimeEnvironment env, Object argObj) {
        double result = Math.log(castToNumber(env, argObj).doubleValue());
        if (Double.isNaN(result) || Double.isInfinite(result)) {
            throw BslExceptions.arithmeticExceptionInFunc("Log");
        }
        return BigDecimal.valueOf(result);
    }

    public static BigDecimal log10(IRuntimeEnvironment env, Object argObj) {
        double result = Math.log10(castToNumber(env, argObj).doubleValue());
        if (Double.isNaN(result) || Double.isInfinite(result)) {
            throw BslExceptions.arithmeticExceptionInFunc("Log10");
        }
        return BigDecimal.valueOf(result);
    }

    /**
     * An exponent that fits int uses exact BigDecimal.pow. BigDecimal.pow throws for negative or
     * oversized exponents, and intValueExact throws for fractions, so those fall back to double: 2
     * ^ -1 gives 0.5 and 2 ^ 0.5 gives 1.4142135623730951, while (-8) ^ 0.5 is NaN and raises the
     * error.
     */
    public static BigDecimal pow(IRuntimeEnvironment env, Object baseObj, Object expObj) {
        BigDecimal base = castToNumber(env, baseObj);
        BigDecimal exp = castToNumber(env, expObj);

        try {
            int intExp = exp.intValueExact();
            return base.pow(intExp);
        } catch (ArithmeticException e) {
            double result = Math.pow(base.doubleValue(), exp.doubleValue());
            if (Double.isNaN(result) || Double.isInfinite(result)) {
                throw BslExceptions.arithmeticExceptionInFunc("Pow");
            }
            return BigDecimal.valueOf(result);
        }
    }

    public static BigDecimal sin(IRuntimeEnvironment env, Object argObj) {
        return BigDecimal.valueOf(Math.sin(castToNumber(env, argObj).doubleValue()));
    }

    /**
     * sqrt of a negative number is NaN and raises the error.
     */
    public static BigDecimal sqrt(IRuntimeEnvironment env, Object argObj) {
        double result = Math.sqrt(castToNumber(env, argObj).doubleValue());
        if (Double.isNaN(result) || Double.isInfinite(result)) {
            throw BslExceptions.arithmeticExceptionInFunc("Sqrt");
        }
        return BigDecimal.valueOf(result);
    }

    /**
     * tan is checked only for NaN; a very large finite result is returned as is.
     */
    public static BigDecimal tan(IRuntimeEnvironment env, Object argObj) {
        double result = Math.tan(castToNumber(env, argObj).doubleValue());
        if (Double.isNaN(result)) {
            throw BslExceptions.arithmeticExceptionInFunc("Tan");
        }
        return BigDecimal.valueOf(result);
    }

    /**
     * Literal array: the elements go into a new list, which is wrapped as a mutable G5Array only
     * when the type's spec is exactly Array, otherwise as a read-only array.
     */
    public static IG5ReadableArray<?> initArray(Object[] elements, G5GenType type) {
        if (type.getSpec() == ArrayG5Type.INSTANCE) {
            return G5Array.wrap(type, Lists.newArrayList(elements));
        } else {
            return G5ReadableArray.wrap(type, Lists.newArrayList(elements));
        }
    }

    /**
     * Literal set: LinkedHashSet keeps the first occurrence of equal elements and their literal
     * order; mutable only when the spec is exactly Set.
     */
    public static IG5ReadableSet<?> initSet(Object[] elements, G5GenType type) {
        Set<Object> set = new LinkedHashSet<>(Arrays.asList(elements));
        if (type.getSpec() == SetG5Type.INSTANCE) {
            return (IG5ReadableSet) G5Set.wrap(type, set);
        } else {
            return G5ReadableSet.wrap(type, set);
        }
    }

    /**
     * Literal map: elements alternate key and value, so an odd count is rejected. [k1, v1, k2, v2]
     * yields two entries; a repeated key keeps its first position but takes the later value.
     * Mutable only when the spec is exactly Map.
     */
    public static IG5ReadableMap<?, ?> initMap(Object[] elements, G5GenType type) {
        if (elements.length % 2 == 1) {
            throw new IllegalArgumentException();
        }
        Map<Object, Object> map = new LinkedHashMap<>(elements.length / 2);
        for (int i = 0; i < elements.length / 2; ++i) {
            map.put(elements[2 * i], elements[2 * i + 1]);
        }
        if (type.getSpec() == MapG5Type.INSTANCE) {
            return (IG5ReadableMap) G5Map.wrap(type, map);
        } else {
            return G5ReadableMap.wrap(type, map);
        }
    }

    /**
     * The meta-object is looked up by the value's runtime type through the process caches.
     */
    public static IMetaObject getMetaObject(IStackFrame frame, Object obj) {
        IG5Type type = getObjectType(frame.getEnvironment(), obj);
        return getMetaObjectForType(frame, type.getSpec());
    }

    /**
     * Uses the process's current stack frame.
     */
    public static IMetaObject getMetaObject(IBslProcess process, Object obj) {
        return getMetaObject(process.getStackFrame(), obj);
    }

    public static IStructureLayoutEx getStructureLayout(IStackFrame frame, IG5Type type) {
        return getStructureLayout(frame, type, null);
    }

    /**
     * Finds the structure layout of a structural type, trying in order: the type's own layout, the
     * per-process cache, the supplied image, the meta-object of a script-declared object type in
     * the current frame, and finally the environment. A type with none of these raises
     * IllegalArgumentException.
     */
    static IStructureLayoutEx getStructureLayout(IStackFrame frame, IG5Type type, @Nullable ObjectImage image) {
        // Types carrying their own layout answer directly and bypass the cache; every other type
        // must be structural, or the cast below throws ClassCastException.
        if (type instanceof IG5StructuralType.SelfLayoutEx) {
            return ((IG5StructuralType.SelfLayoutEx) type).getLayout();
        }

        IG5StructuralType structuralType = (IG5StructuralType) type;
        // The cache is keyed by type and lives in the process, so later calls in the same process
        // reuse a layout built earlier from an image.
        Map<IG5StructuralType, IStructureLayoutEx> cache = frame.getBslProcess().getCaches().getStructureLayoutsCache();
        IStructureLayoutEx layoutEx = cache.get(type);
        if (layoutEx != null) {
            return layoutEx;
        }

        // A supplied image is used before any frame or environment lookup, and the layout built
        // from it is cached under the type.
        if (image != null) {
            layoutEx = BslStructureUtils.createLayoutEx(image, frame.getBslProcess());
            cache.put(structuralType, layoutEx);
            return layoutEx;
        }

        if (type instanceof BslObjectType) {
            // The cast assumes the frame registers a BslUserStructureMetaObject for an object
            // type; its image supplies the layout, which is then cached.
            BslUserStructureMetaObject metaObject = ((BslUserStructureMetaObject) frame.getObjectsMetaObjects().get(type));
            if (metaObject != null) {
                layoutEx = BslStructureUtils.createLayoutEx(metaObject.getImage(), frame.getBslProcess());
                cache.put(structuralType, layoutEx);
                return layoutEx;
            }
        }

        // Layouts from the environment are returned without being put into the process cache.
        layoutEx = frame.getEnvironment().findLayout(structuralType);
        if (layoutEx != null) {
            return layoutEx;
        }

        throw new IllegalArgumentException("No layout for " + type); //$NON-NLS-1$
    }

    public static IMetaObject getMetaObjectForType(IStackFrame frame, G5TypeSpec type) {
        return getMetaObjectForType(frame.getBslProcess(), type);
    }

    /**
     * Combines the type's own meta-object with those of its hierarchy using
     * MetaObjectHierarchyBuilder, with getSelfMetaObjectForType as the source for each spec and
     * both per-process caches.
     */
    public static IMetaObject getMetaObjectForType(IBslProcess process, G5TypeSpec type) {

        return getMetaObjectForType(type, spec -> getSelfMetaObjectForType(process, spec),
            process.getCaches().getMetaObjectsCache(), process.getCaches().getMetaObjectsCacheStd(), process.getEnvironment().getCompatibilityMode());
    }

    /**
     * Overload for callers that supply their own provider, caches and compatibility mode; results
     * are assembled as FullMetaObject instances.
     */
    public static IMetaObject getMetaObjectForType(G5TypeSpec type, Function<G5TypeSpec, IMetaObject> moProvider, Map<G5TypeSpec, IMetaObject> cache,
        Map<G5TypeSpec, IMetaObject> cacheStd, G5CompatibilityMode compatibilityMode) {

        return MetaObjectHierarchyBuilder.build(type, moProvider, FullMetaObject::create, cache, cacheStd, compatibilityMode, false);
    }

    /**
     * Returns the meta-object of a spec alone, without its hierarchy. Module-local types are found
     * in the current frame first. For structural types, and for generic structure specs, that the
     * environment only knows as EmptyMetaObject, a StructureMetaObject is built from the layout.
     */
    public static IMetaObject getSelfMetaObjectForType(IBslProcess process, G5TypeSpec type) {
        if (type instanceof IBslModuleType) {
            IStackFrame frame = process.getStackFrame();
            if (frame != null) {
                IBslObjectMetaObject objMO = frame.getObjectsMetaObjects().get(type);
                if (objMO != null) {
                    return objMO;
                }
            }
        }
        IMetaObject result = process.getEnvironment().getMetaObject(type);
        if (type instanceof IG5StructuralType && result instanceof MetaObjects.EmptyMetaObject) {
            IG5StructuralType structuralType = (IG5StructuralType) type;
            IStructureLayoutEx layout = process.getEnvironment().getLayout(structuralType);
            return new StructureMetaObject((G5TypeSpec) structuralType, layout);
        }
        else if (type instanceof G5GenStructSpec && result instanceof MetaObjects.EmptyMetaObject) {
            G5GenStructSpec structuralType = (G5GenStructSpec) type;
            return new StructureMetaObject(structuralType, structuralType.getLayout());
        }
        return result;
    }

    /**
     * Трансформирует значение константы в реестре значение времени выполнения.
     *
     * @param value - значение константы {@code Object}
     * @param process - процесс выполнения
     *
     * @return объект средствами реализации ассоциированное с объетом языка
     */
    public static Object transformCompiledValueIntoRuntime(Object value, IBslProcess process) {
        return transformCompiledValueIntoRuntime(value, process, new MutableBoolean(true));
    }

    /**
     * Трансформирует значение константы в реестре значение времени выполнения.
     *
     * @param value - ссылка на элемент реестра ({@link ConstantSingleton}) или на значение для преобразования
     * @param process - процесс выполнения
     * @param isDeeplyImmutable - флаг глубокой неизменяемости результата; сбрасывается в 'false', если создана изменяемая коллекция
     *
     * @return объект средствами реализации ассоциированное с объетом языка
     */
    public static Object transformCompiledValueIntoRuntime(Object value, IBslProcess process, MutableBoolean isDeeplyImmutable) {
        // The flag is reset first, so it describes only this conversion regardless of what the
        // same MutableBoolean held before.
        isDeeplyImmutable.setTrue();

        // Runs only for values that are neither plain constants, collections nor supported by the
        // literal loader: a ConstantSingleton becomes the instance its type's meta-object reports
        // for this process, and a null instance is an IllegalStateException naming the type. A
        // null result from the transformer means the value is returned as is.
        Function<Object, Object> additionalConstTransformer = val -> {
            if (val instanceof ConstantSingleton) {
                ConstantSingleton cs = (ConstantSingleton) val;
                isDeeplyImmutable.andTrue();
                Object instance = process.getEnvironment().getMetaObject(cs.type).getInstance(process);
                if (instance == null) {
                    throw new IllegalStateException(cs.type.toString());
                }
                return (instance);
            }
            return null;
        };
        return transformCompiledValueIntoRuntimeInt(value, additionalConstTransformer, process.getEnvironment().getLiteralLoader(), isDeeplyImmutable);
    }

    /**
     * Трансформирует значение константы в реестре значение времени выполнения, допуская возможность наличия статических размещений.
     * <p>
     * В отличие от {@link #transformCompiledValueIntoRuntime(Object, IBslProcess)} не требует процесса выполнения и не создаёт экземпляры
     * {@link ConstantSingleton}.
     *
     * @param value - ссылка на элемент реестра ({@link ConstantSingleton}) или на значение для преобразования
     * @param isDeeplyImmutable - флаг, свидетельствующий о том, была ли или могла ли быть выделена новая коллекция в процессе преобразования или всё осталось без
     *        изменений
     *
     * @return объект средствами реализации ассоциированное с объетом языка
     */
    public static Object transformCompiledValueIntoRuntimeForLoader(Object value, ILiteralLoader literalLoader, MutableBoolean isDeeplyImmutable) {
        // Same reset as in transformCompiledValueIntoRuntime; here a ConstantSingleton is returned
        // unchanged with the flag cleared.
        isDeeplyImmutable.setTrue();
        // ConstantSingleton здесь не создаётся; результат с ним не считается неизменяемым
        Function<Object, Object> additionalConstTransformer = val -> {
            if (val instanceof ConstantSingleton) {
                isDeeplyImmutable.andFalse();
                return null;
            }
            return null;
        };
        return transformCompiledValueIntoRuntimeInt(value, additionalConstTransformer, literalLoader, isDeeplyImmutable);
    }

    // для обоих методов, переданных ILiteralLoader,
    // эта функция рекурсивно преобразует простые типы и коллекции
    // и делегирует трансформацию другим типам методу ILiteralLoader::transformCtValueIntoRt,
    // transformCompiledValueIntoRuntime дополнительно трансформирует ConstantSingleton,
    // а transformCompiledValueIntoRuntimeForLoader позволяет лоадеру самому создавать ConstantSingleton,
    // но при этом запретить рантайму статически хранить результат
    private static Object transformCompiledValueIntoRuntimeInt(Object value, Function<Object, Object> additionalConstTransformer, ILiteralLoader literalLoader,
        MutableBoolean isDeeplyImmutable) {
        // Null and immutable scalar or type-descriptor values are returned unchanged, collections
        // are rebuilt recursively, anything the literal loader supports is handed to it whole
        // along with the flag, and only the rest reaches the extra transformer.
        if (value == null) {
            // NULL-константа - просто значение
            isDeeplyImmutable.andTrue();
            return null;
        } else if (value instanceof MetaRefBuilder.MetaRef || value instanceof Number || value instanceof String || value instanceof Boolean ||
            value instanceof Duration || value instanceof Enum<?> || value instanceof BslEnumItem || value instanceof ByteString || value instanceof G5TypeSet ||
            value instanceof G5TypeSpec || value instanceof G5GenType || value instanceof QName) {
            isDeeplyImmutable.andTrue();
            return value;
        } else if (value instanceof ConstantIterable) {
            // A ConstantIterable that is none of map, set or array is rejected with its text in
            // the message.
            ConstantIterable ci = ((ConstantIterable) value);
            if (ci instanceof ConstantMap) {
                return transformCompiledMap(literalLoader, additionalConstTransformer, isDeeplyImmutable, ci);
            } else if (ci instanceof ConstantSet) {
                return transformCompiledSet(literalLoader, additionalConstTransformer, isDeeplyImmutable, ci);
            } else if (ci instanceof ConstantArray) {
                return transformCompiledArray(literalLoader, additionalConstTransformer, isDeeplyImmutable, ci);
            }
            throw new IllegalArgumentException(value.toString());
        } else {
            if (literalLoader.supports(value)) {
                return literalLoader.transformCtValueIntoRt(value, isDeeplyImmutable, EMPTY_PARAMS);
            }
            // additional transformations, like ConstantSingleton -> static instance
            isDeeplyImmutable.andTrue();
            Object transformed = additionalConstTransformer.apply(value);
            if (transformed != null) {
                return transformed;
            }
            return value;
        }
    }

    /**
     * Array constants: a read-only array whose element types all pass valuesNeednotTransform is
     * wrapped around the constant's own list without converting elements. Otherwise each element
     * is converted in order into a new inner list, and a mutable result clears the immutability
     * flag.
     */
    @Nonnull
    private static G5ReadableArray<Object> transformCompiledArray(ILiteralLoader literalLoader, Function<Object, Object> additionalConstTransformer,
        MutableBoolean isDeeplyImmutable, ConstantIterable ci) {
        // hasBaseWithSpec decides mutability, so any type derived from the mutable Array counts as
        // mutable and always takes the converting path.
        boolean collectionIsMutable = ci.type.getSpec().hasBaseWithSpec(ArrayG5Type.INSTANCE);
        Set<? extends IG5Type> typeParameter = ci.type.getTypeArgs().get(0);
        boolean valuesNeednotTransform = valuesNeednotTransform(typeParameter);

        ConstantArray cc = ((ConstantArray) ci);
        // type of internal values is known, there are no ConstLiteral
        if (!collectionIsMutable && valuesNeednotTransform) {
            return G5ReadableArray.wrap(ci.type, cc.values);
        }

        List<Object> inner = G5Array.initInner(cc.values.size());
        for (Object item : cc.values) {
            inner.add(transformCompiledValueIntoRuntimeInt(item, additionalConstTransformer, literalLoader, isDeeplyImmutable));
        }
        if (collectionIsMutable) {
            isDeeplyImmutable.andFalse();
            return G5Array.wrap(ci.type, inner);
        }
        return G5ReadableArray.wrap(ci.type, inner);
    }

    /**
     * Same shortcut and conversion rules as transformCompiledArray, with converted elements
     * collected into a new inner set from G5Set.initInner.
     */
    @Nonnull
    private static G5ReadableSet<Object> transformCompiledSet(ILiteralLoader literalLoader, Function<Object, Object> additionalConstTransformer,
        MutableBoolean isDeeplyImmutable, ConstantIterable ci) {
        ConstantSet cs = ((ConstantSet) ci);
        boolean collectionIsMutable = ci.type.getSpec().hasBaseWithSpec(SetG5Type.INSTANCE);
        Set<? extends IG5Type> typeParameter = ci.type.getTypeArgs().get(0);
        boolean valuesNeednotTransform = valuesNeednotTransform(typeParameter);

        // type of internal values is known, there are no ConstLiteral
        if (!collectionIsMutable && valuesNeednotTransform) {
            return G5ReadableSet.wrap(ci.type, cs.values);
        }

        Set<Object> inner = G5Set.initInner(cs.values.size());
        for (Object item : cs.values) {
            inner.add(transformCompiledValueIntoRuntimeInt(item, additionalConstTransformer, literalLoader, isDeeplyImmutable));
        }
        if (collectionIsMutable) {
            isDeeplyImmutable.andFalse();
            return (G5ReadableSet) G5Set.wrap(ci.type, inner);
        }
        return G5ReadableSet.wrap(ci.type, inner);
    }

    /**
     * The shortcut needs both key and value types to pass valuesNeednotTransform; otherwise each
     * key and then its value are converted separately and put into a new inner map in the
     * constant's iteration order.
     */
    @Nonnull
    private static G5ReadableMap<Object, Object> transformCompiledMap(ILiteralLoader literalLoader, Function<Object, Object> additionalConstTransformer,
        MutableBoolean isDeeplyImmutable, ConstantIterable ci) {
        ConstantMap constantMap = ((ConstantMap) ci);
        boolean collectionIsMutable = ci.type.getSpec().hasBaseWithSpec(MapG5Type.INSTANCE);
        Set<? extends IG5Type> keyTypeParameter = ci.type.getTypeArgs().get(0);
        Set<? extends IG5Type> valueTypeParameter = ci.type.getTypeArgs().get(1);
        boolean dontTransformValues = valuesNeednotTransform(keyTypeParameter) && valuesNeednotTransform(valueTypeParameter);

        // type of internal values is known, there are no ConstLiteral
        if (!collectionIsMutable && dontTransformValues) {
            return G5ReadableMap.wrap(ci.type, constantMap.values);
        }

        Map<Object, Object> inner = G5Map.initInner(constantMap.values.size());
        Set<Map.Entry<Object, Object>> entryIter = constantMap.values.entrySet();
        for (Map.Entry<Object, Object> entry : entryIter) {
            Object key = transformCompiledValueIntoRuntimeInt(entry.getKey(), additionalConstTransformer, literalLoader, isDeeplyImmutable);

            Object val = transformCompiledValueIntoRuntimeInt(entry.getValue(), additionalConstTransformer, literalLoader, isDeeplyImmutable);
            inner.put(key, val);
        }
        if (collectionIsMutable) {
            isDeeplyImmutable.andFalse();
            return (G5ReadableMap) G5Map.wrap(ci.type, inner);
        }
        return G5ReadableMap.wrap(ci.type, inner);
    }

    /**
     * True when every type in the set is Number, String, Instant or Undefined, and also for an
     * empty set: {Number, String} gives true, while a set containing any other type gives false.
     */
    private static boolean valuesNeednotTransform(Set<? extends IG5Type> typeParameter) {
        for (IG5Type type : typeParameter) {
            if (!type.equals(NumberG5Type.INSTANCE) && !type.equals(StringG5Type.INSTANCE) && !type.equals(InstantG5Type.INSTANCE) &&
                !type.equals(UndefinedG5Type.INSTANCE)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Property lookup with visibility judged against the frame's owner type and the given
     * namespace context.
     */
    static IMetaProperty getMetaProperty(IStackFrame frame, Object obj, IMetaObject metaObj, Name propName, INamespaceContext ns) {
        return getMetaPropertyByName(obj, metaObj, propName, frame.getOwnerType(), ns, frame.getEnvironment());
    }

    /**
     * Finds the runtime property by simple name and filters it by visibility. A property hidden by
     * that filter is still returned when it is an override, cast to IMetaProperty; otherwise, and
     * when no property exists, the property-not-found error names the object's type.
     */
    private static IMetaProperty getMetaPropertyByName(Object obj, IMetaObject metaObj, Name propName, @Nullable IG5Type moduleOwner, INamespaceContext ns,
        IRuntimeEnvironment env) {
        ITypeRtMetaProperty prop = metaObj.findMetaProperty(obj, propName.getName());
        IMetaProperty availableProp = BslVisibilityUtils.filter(moduleOwner, prop, ns);
        if (availableProp != null) {
            return availableProp;
        }

        // А теперь по-плохому
        if (prop != null && prop.isOverride()) {
            return (IMetaProperty) prop;
        }

        throw BslExceptions.propertyNotFoundDynamicException(propName.getName(), getObjectType(env, obj));
    }

    /**
     * Builds the error explaining why no overload matched, from the diagnostic of the most common
     * failing overload. Checks run in a fixed priority order and the first applicable one is
     * returned, so only one problem is ever reported. A diagnostic matching none of them is an
     * IllegalStateException.
     */
    static G5AppliedException signatureException(IG5Type type, Overloads<? extends IParameterCollection> overloads, OverloadsManager.ArgsInfo argTypes, List<G5TypeSet> genArgs, LangAlias langAlias,
        ITypeSpecByNameProvider typeSpecByNameProvider) {
        Overloads.MostCommon<? extends IParameterCollection> mostCommon = overloads.getMostCommon();
        Overloads.Diagnostic diagnostic = mostCommon.getDiagnostic();
        IParameterCollection signature = mostCommon.getValue().overload;
        IGeneric generic = mostCommon.getValue().genericInfo;

        // Only the first unmet type condition is reported: its type variable is looked up in the
        // method's generic conditions, which requires the signature to be an ITypeCtMetaMethod,
        // and the condition's types appear in the message.
        for (Term typeVar : diagnostic.conditionRestrictions) {
            Collection<? extends IG5TypeRef> condition = StreamSupport.stream(((ITypeCtMetaMethod) signature).genTypeCondition().entrySet())
                .filter(entry -> typeVar.hasValue(entry.getKey().getName()))
                .findFirst().orElseThrow().getValue();
            return new DynamicExecutionG5Exception(IMessageList.Messages.method_not_available_because_type_param__0__not_satisfied_condition__1(
                typeVar.inLang(langAlias), BslExceptions.getTypePresentation(condition, langAlias, typeSpecByNameProvider)));
        }

        if (diagnostic.posInsteadNamedCount > 0) {
            return new DynamicExecutionG5Exception(IMessageList.Messages.only_named_call_expected());
        }

        if (diagnostic.extraParamsCount > 0) {
            return BslExceptions.tooManyParametersDynamicException();
        }

        if (!diagnostic.noRequiredParam.isEmpty()) {
            return BslExceptions.notEnoughParametersDynamicException();
        }

        // For a wrongly typed argument the named argument's type is shown when present, otherwise
        // the positional one at the parameter's index, against the parameter's types with generics
        // resolved.
        for (String name : diagnostic.wrongArgTypes) {
            int p = signature.getParamIndex(name);
            Collection<? extends IG5Type> types = GenericUtils.resolve(type, generic, signature, signature.getParameterTypes(p));
            Collection<? extends IG5Type> argType = argTypes.named.get(name);
            if (argType == null) {
                argType = argTypes.pos.get(p);
            }
            return BslExceptions.TypeCheckG5Exception(argType, types, langAlias, typeSpecByNameProvider);
        }

        for (String name : diagnostic.unknownNamedArgs) {
            return new DynamicExecutionG5Exception(IMessageList.Messages.unknown_param(name));
        }

        for (Pair<String, Integer> name : diagnostic.duplicatedNamedPosArgs) {
            return new DynamicExecutionG5Exception(IMessageList.Messages.duplicated_param(name.getFirst()));
        }

        for (Pair<String, String> name : diagnostic.duplicatedNamedArgs) {
            return new DynamicExecutionG5Exception(IMessageList.Messages.duplicated_param(name.getSecond()));
        }

        if (diagnostic.notGenericWithExplicitArgs) {
            return new DynamicExecutionG5Exception(IMessageList.Messages.not_generic_method());
        }

        if (diagnostic.genArgsDiff != 0) {
            int exp = generic.getTypeArgCount();
            return new DynamicExecutionG5Exception(IMessageList.Messages.wrong_gen_meth__0__type_params_count_exp__1__act__2(exp, genArgs.size()));
        }

        // Only UNSATISFIED_TYPES_BOUND has a message; any other bound result is an
        // IllegalStateException carrying its name.
        for (Pair<Integer, IGenericSpec.BoundsCheckResult> bound : diagnostic.genArgWrongBounds) {
            G5TypeSet boundType = genArgs.get(bound.getFirst());
            Term genParam = generic.getSpec().genParamName(bound.getFirst());
            if (bound.getSecond() == IGenericSpec.BoundsCheckResult.UNSATISFIED_TYPES_BOUND) {
                return new DynamicExecutionG5Exception(IMessageList.Messages.type__0__not__satisfies_bound__1__of_meth__2(
                    BslExceptions.getTypePresentation(boundType, langAlias, typeSpecByNameProvider), genParam.inLang(langAlias)));
            } else {
                throw new IllegalStateException(bound.getSecond().name());
            }
        }

        if (diagnostic.canNotInferenceGenArgs) {
            return new DynamicExecutionG5Exception(IMessageList.Messages.gen_meth_params_unknown());
        }

        throw new IllegalStateException();
    }

    static G5AppliedException signatureException(IG5Type type, Overloads<? extends IParameterCollection> overloads, OverloadsManager.ArgsInfo argTypes,
        List<G5TypeSet> genArgs, IRuntimeEnvironment env) {
        // Uses the environment both for the default language alias and as the type-name provider.
        return signatureException(type, overloads, argTypes, genArgs, env.getDefaultAlias(), env);
    }

    /**
     * Resolution order: a single checked match is returned at once; no visible candidate means
     * method not found; candidates without a match get a signatureException; with named arguments
     * the overload with the fewest parameters is taken; anything left is an ambiguity error.
     */
    private static Pair<IMetaMethod, Object[]> getMetaMethod(IG5Type type, IMetaObject metaObj, OverloadsManager.MethodSource<IMetaMethod> meths, Object[] args,
        @Nullable IG5Type moduleOwner, INamespaceContext context, IRuntimeEnvironment env) {
        OverloadsManager.ArgsInfo argTypes = getArgsInfo(env, args);
        List<G5TypeSet> genArgs = getGenArgs(args);
        Overloads<IMetaMethod> overloads = OverloadsManager.findMethod(type, metaObj, meths, genArgs, argTypes, moduleOwner, context);

        if (overloads.hasMatch() && overloads.getChecked().size() == 1) {
            return fixGenArgs(Iterables.getOnlyElement(overloads.getChecked()), args);
        }

        if (overloads.isEmptyVisible()) {
            throw BslExceptions.methodNotFoundDynamicException(meths.getName(), type);
        }

        if (!overloads.hasMatch()) {
            throw signatureException(type, overloads, argTypes, genArgs, env);
        }

        if (argTypes.hasNamed()) {
            Overloads.Overload<IMetaMethod> minParams = OverloadsManager.getWithMinParams(overloads.getChecked());
            if (minParams != null) {
                return fixGenArgs(minParams, args);
            }
        }

        // Namespaces of candidates with qualified names are collected so the ambiguity message can
        // list them; a single namespace means the overloads differ only in how named arguments
        // fit, so the plain ambiguity message is used.
        List<IGcRtMetaMethod> casted = StreamSupport.stream(overloads.getChecked())
            .filter(o -> o.overload instanceof IGcRtMetaMethod)
            .map(o -> (IGcRtMetaMethod) o.overload)
            .collect(Collectors.toList());
        Set<String> ns = StreamSupport.stream(casted)
            .map(m -> m.getQNames().getNamespace(env.getDefaultAlias()).toString())
            .collect(Collectors.toSet());

        if (ns.size() == 1) {
            assert argTypes.hasNamed();
            // Неоднозначный вызов с именованными параметрами
            throw BslExceptions.ambiguousMethodDynamicException(meths.getName());
        } else {
            throw BslExceptions.ambiguousMethodDynamicException(meths.getName(), possibleNamespacesMessage(ns));
        }
    }

    /**
     * Ensures a generic method receives its type arguments in front: inferred arguments are
     * prepended as G5TypeSet values unless the array already starts with one. Example: a method
     * with one type parameter called with [5] becomes [{T}, 5], where {T} is the inferred set.
     */
    private static Pair<IMetaMethod, Object[]> fixGenArgs(Overloads.Overload<IMetaMethod> overload, Object[] args) {
        IMetaMethod meth = overload.overload;
        if (!meth.isGeneric()) {
            return new Pair<>(meth, args);
        }
        if (args.length != 0 && args[0] instanceof G5TypeSet) {
            return new Pair<>(meth, args);
        }
        // TODO: оптимизировать
        List<? extends Set<? extends IG5Type>> genArgs = overload.genericInfo.getTypeArgs();
        Object[] fixed = new Object[args.length + genArgs.size()];
        System.arraycopy(args, 0, fixed, genArgs.size(), args.length);
        for (int i = 0; i < genArgs.size(); i++) {
            fixed[i] = G5TypeSet.typeSet(genArgs.get(i));
        }
        return new Pair<>(meth, fixed);
    }

    /**
     * Возвращает явно переданные параметры генерикования. Параметры обязаны идти подряд начиная с 0-го, иначе не считаются.
     */
    @SuppressWarnings("unchecked")
    private static List<G5TypeSet> getGenArgs(Object[] args) {
        // Examples: [A, B, 5] gives [A, B]; [A, 5, B] gives [A]; [5, A] gives an empty list. The
        // one-element case avoids allocating a list.
        if (args.length == 0 || !(args[0] instanceof G5TypeSet)) {
            return Collections.emptyList();
        }

        if (args.length == 1 || !(args[1] instanceof G5TypeSet)) {
            return Collections.singletonList((G5TypeSet) args[0]);
        }

        List<G5TypeSet> genArgs = new ArrayList<>(3);
        for (Object arg : args) {
            if (!(arg instanceof G5TypeSet)) {
                break;
            }
            genArgs.add((G5TypeSet) arg);
        }

        return genArgs;
    }

    /**
     * Describes the argument types for overload matching: named arguments are mapped from name to
     * their value's type set by scanning back from the trailing Skipped, and positional types are
     * listed in order.
     */
    public static OverloadsManager.ArgsInfo getArgsInfo(IRuntimeEnvironment env, Object[] args) {
        if (args.length == 0) {
            return OverloadsManager.ArgsInfo.EMPTY;
        }

        final Map<String, G5TypeSet> named;
        final int posCount;
        if (hasNamed(args)) {
            named = new HashMap<>();
            int i = args.length - 2;
            for (; i >= 0; i--) {
                Object arg = args[i];
                if (arg == Skipped.INSTANCE) {
                    break;
                }
                i--;
                named.put((String) args[i], BslOperations.getObjectType(env, arg).asTypeSet());
            }
            posCount = i;
        } else {
            posCount = args.length;
            named = Collections.emptyMap();
        }

        // Leading G5TypeSet values are explicit type arguments and are left out, but once a
        // regular argument has been added a later G5TypeSet counts as an ordinary value: [A, 5, B]
        // yields the types of 5 and of B. A Skipped positional argument contributes an empty type
        // set.
        List<G5TypeSet> pos = new ArrayList<>(posCount);
        for (int i = 0; i < posCount; ++i) {
            Object arg = args[i];
            // Явные аргументы-типы в начале не учитываются
            if (!pos.isEmpty() || !(arg instanceof G5TypeSet)) {
                if (arg == Skipped.INSTANCE) {
                    pos.add(G5TypeSet.emptyTypeSet());
                } else {
                    pos.add(BslOperations.getObjectType(env, arg).asTypeSet());
                }
            }
        }
        return new OverloadsManager.ArgsInfo(pos, named);
    }

    @Nullable
    public static G5AppliedException wrapException(IBslProcess process, Throwable exception) {
        if (!(exception instanceof RuntimeException)) {
            return null;
        }
        if (exception instanceof G5UnsupportedEncodingException) {
            return new IllegalArgumentG5Exception(exception.getMessage());
        }
        return process.getEnvironment().wrapException((RuntimeException) exception, process);
    }

    /**
     * Only when a stack frame exists; the frame is assumed to be a BslStackFrame, which records
     * the call stack into the exception.
     */
    public static void fillExceptionStack(IBslProcess bslProcess, G5AppliedExceptionBase exception) {
        if (bslProcess.getStackFrame() != null) {
            ((BslStackFrame) bslProcess.getStackFrame()).fillExceptionStack(exception);
        }
    }

    private static String possibleNamespacesMessage(List<QNames> names, IRuntimeEnvironment env) {
        return "'" + StreamSupport.stream(names).map(name -> name.getNamespace(env.getDefaultAlias()).toString()).collect(Collectors.joining("', '")) + "'";
    }

    /**
     * Quotes and joins namespace names: a and b become 'a', 'b', in the collection's iteration
     * order.
     */
    private static String possibleNamespacesMessage(Collection<String> ns) {
        return "'" + StreamSupport.stream(ns).collect(Collectors.joining("', '")) + "'";
    }

    /**
     * Returns a boolean instead of throwing so it can sit inside assert. If the owner has any OUT
     * type parameter the check is skipped and true is returned. Otherwise explicit type arguments
     * in params, if any, are bound, the expected types are resolved against the receiver's type,
     * and checkObjectType decides.
     */
    static boolean assertType(Object value, Object receiver, IMeta meta, Collection<? extends IG5TypeRef> refs, Object[] params, IBslProcess process) {
        if (meta.owner() instanceof G5GenTypeSpec) {
            G5GenTypeSpec genSpec = (G5GenTypeSpec) meta.owner();
            for (int i = 0; i < genSpec.genParamsCount(); i++) {
                if (genSpec.genParamKind(i) == IGenericSpec.GenParamKind.OUT) {
                    return true;
                }
            }
        }

        IGeneric generic = null;
        if (meta instanceof IMetaMethod && ((IMetaMethod) meta).isGeneric()) {
            List<G5TypeSet> genArgs = getGenArgs(params);
            generic = genArgs.isEmpty() ? null : IGeneric.fromSpecAndArgs((IMetaMethod) meta, genArgs);
        }

        IG5Type recType = getObjectType(process, receiver);
        Collection<? extends IG5Type> expTypes = GenericUtils.resolve(recType, generic, meta, refs);
        return BslOperations.checkObjectType(value, expTypes, process.getEnvironment());
    }

    private BslOperations() {}

}
