/*
 * Implements the script-level operations on type values: reflection over base types, type
 * parameters and properties, assignability checks, instance creation, enum item lookup and text
 * forms. Both createInstance overloads turn their arguments into an Object[] through
 * prepareArguments and pass it to tryInvokeConstructor. That method rejects types that cannot be
 * built before it resolves the type's meta object and calls its constructor. getInstance, items
 * and byName first pass through checkNotAbstract. The class holds no mutable state; the static
 * G5GenType constants only fix the element types of the collections it returns.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.G5TypesFormatter;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableSet;
import com.e1c.g5rt.types.utils.TypePresentationUtils;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.types.vals.exceptions.DynamicExecutionG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.types.vals.exceptions.ReflectionG5Exception;
import com.e1c.g5rt.types.vals.exceptions.TypeCheckG5Exception;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.corelib.ITypeBslInterface;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.PropertyReflection;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.PropertyReflectionG5Type;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public final class TypeBslImpl implements ITypeBslInterface<IG5Type, Object, IG5Type> {

    public static final TypeBslImpl INSTANCE = new TypeBslImpl();

    /**
     * Element type for the array returned by getBaseTypes.
     */
    private static final G5GenType FARRAY_TYPE = ReadableArrayG5Type.of(G5Types.TYPE_OBJ_UNDEF);
    /**
     * Element type of each per-parameter set returned by getTypeParameters.
     */
    private static final G5GenType TYPESET_TYPE = ReadableSetG5Type.of(G5Types.TYPE_OBJ_UNDEF);
    /**
     * Outer array type for getTypeParameters: an array whose items are type sets.
     */
    private static final G5GenType ARRAY_OF_TYPESET_TYPE = ReadableArrayG5Type.of(TYPESET_TYPE);
    /**
     * Set type for getProperties, whose elements are PropertyReflection values.
     */
    private static final G5GenType PROPERTIES_SET_TYPE =
            ReadableSetG5Type.of(PropertyReflectionG5Type.INSTANCE.asTypeSet());

    private TypeBslImpl() {
    }

    @Override
    public IG5ReadableArray<IG5Type> getBaseTypes(IG5Type receiver) {
        // The receiver's base types are placed into a script array typed by FARRAY_TYPE.
        return G5ReadableArray.copy(FARRAY_TYPE, receiver.getBaseTypes());
    }

    @Override
    public IG5ReadableArray<IG5ReadableSet<IG5Type>> getTypeParameters(IG5Type receiver) {
        // A non-generic type has no type parameters, so it yields an empty typed array rather than
        // null.
        if (!(receiver instanceof G5GenType)) {
            return G5ReadableArray.empty(ARRAY_OF_TYPESET_TYPE);
        }
        var gt = (G5GenType) receiver;
        // Each type argument of the generic type is itself a set of types. Each one becomes a
        // readable set typed TYPESET_TYPE, giving one array item per type argument.
        return G5ReadableArray.wrap(ARRAY_OF_TYPESET_TYPE, StreamSupport.stream(gt.getTypeArgs())
                .map(typeArg -> (IG5ReadableSet<IG5Type>) G5ReadableSet.wrap(TYPESET_TYPE, (Set) typeArg))
                .toList());
    }

    @Override
    public boolean canBeAssignedTo(IG5Type receiver, Object type) {
        G5TypeSet types;
        // The target may be a single type or a collection of types. Any other argument is cast to
        // a readable collection and its items are converted into a G5TypeSet.
        if (type instanceof IG5Type) {
            types = ((IG5Type) type).asTypeSet();
        } else {
            var collection = ((IG5ReadableCollection) type).asCollection();
            types = G5TypeSet.typeSet(collection);
        }
        return receiver.canBeAssignedTo(types);
    }

    @Override
    public Object createInstance(IG5Type receiver, IG5ReadableArray<Object> arguments, IBslProcess process) {
        // Positional arguments are passed to the constructor as a plain array in collection order.
        var args = prepareArguments(arguments);
        return tryInvokeConstructor(receiver, process, args);
    }

    @Override
    public Object createInstance(IG5Type receiver, IG5ReadableMap<String, Object> arguments, IBslProcess process) {
        // Named arguments use the Skipped-framed name/value layout built by the map overload of
        // prepareArguments.
        var args = prepareArguments(arguments);
        return tryInvokeConstructor(receiver, process, args);
    }

    @Override
    public IG5ReadableSet<PropertyReflection> getProperties(IG5Type receiver, IBslProcess process) {
        // Only the permanent meta properties of the meta object for the receiver's spec are
        // exposed. Each is wrapped in a PropertyReflection bound to the receiver, and they are
        // collected into a set, so properties that compare equal collapse into one.
        final var metaObject = BslOperations.getMetaObjectForType(process, receiver.getSpec());
        return G5ReadableSet.wrap(PROPERTIES_SET_TYPE, (Set) StreamSupport.stream(metaObject.getPermanentMetaProperties())
                .map(prop -> new PropertyReflection(receiver, (IMetaProperty) prop)).collect(Collectors.toSet()));
    }

    @Override
    public PropertyReflection getProperty(IG5Type receiver, String name, IBslProcess process) {
        final var metaObject = BslOperations.getMetaObjectForType(process, receiver.getSpec());
        // Takes the first permanent property whose name term matches name. If none matches, a
        // ReflectionG5Exception names the property and the type signature in the process's default
        // alias.
        final var metaProp = (IMetaProperty<?>)
            StreamSupport.stream(metaObject.getPermanentMetaProperties())
                .filter(prop -> ((ITypeRtMetaProperty) prop).getNameTerm().hasValue(name))
                .findFirst()
                .orElseThrow(() -> {
                    var message =
                        com.e1c.g5rt.xbsl.engine.runtime.IMessageList.Messages.property__0__not_found_for_value_of__1__type(
                            name, receiver.getSignature(process.getEnvironment().getDefaultAlias()));
                    return new ReflectionG5Exception(message);
                });

        return new PropertyReflection(receiver, metaProp);
    }

    @Override
    public Object getInstance(IG5Type receiver, IBslProcess process) {
        // Abstract types are rejected before the environment's meta object for the spec is asked
        // for the instance.
        checkNotAbstract(receiver, process);
        return process.getEnvironment().getMetaObject(receiver.getSpec()).getInstance(process);
    }

    @Override
    public IG5Array<Object> items(IG5Type receiver, IBslProcess process) {
        checkNotAbstract(receiver, process);
        // The receiver is cast to G5EnumType, so this works only for enum types. Its items are
        // copied into a new array typed by the receiver.
        return G5Array.copyItems(receiver, ((G5EnumType) receiver).getItems());
    }

    @Override
    public Object byName(IG5Type receiver, String name, IBslProcess process) {
        checkNotAbstract(receiver, process);
        // A null result from getByName means that no item has this name, which becomes an
        // IllegalArgumentG5Exception.
        IG5EnumItem item = ((G5EnumType) receiver).getByName(name);
        if (item != null) {
            return item;
        }
        throw new IllegalArgumentG5Exception(IMessageList.Messages.unknown_enum_item__0(name));
    }

    private static void checkNotAbstract(IG5Type receiver, IBslProcess process) {
        // The error message shows the type's presentation in the process's default alias.
        if (receiver.getSpec().isAbstract()) {
            throw new IllegalStateG5Exception(IMessageList.Messages.type__0__is_abstract(
                    TypePresentationUtils.typePres(receiver, process.getEnvironment().getDefaultAlias(),
                            process.getEnvironment())));
        }
    }

    @Override
    public String presentation(IG5Type receiver, IBslProcess process) {
        // Presentation uses short names localized to the process's default alias, so its text
        // changes with the locale.
        final var alias = process.getEnvironment().getDefaultAlias();
        return G5TypesFormatter.formatRef(receiver, spec -> spec.getQNames().getName(alias), alias,
                Collections.emptyList());
    }

    @Override
    public String toString(IG5Type receiver, IBslProcess process) {
        // toString always uses English full names, so its output does not depend on the process's
        // language.
        return G5TypesFormatter.formatRef(receiver, spec -> spec.getQNames().getFullName(LangAlias.English),
                LangAlias.English, Collections.emptyList());
    }

    @Override
    public List<IG5Type> getTestObjects() {
        // Two sample values, the Type of Number and the Type of String, used as test objects.
        return Arrays.asList(TypeG5Type.of(NumberG5Type.INSTANCE), TypeG5Type.of(StringG5Type.INSTANCE));
    }

    @Override
    public void debugString(IG5Type ig5Type, IDebugStringBuilder builder) {
        // Debug output is the type's signature in the builder's alias.
        builder.append(ig5Type.getSignature(builder.getAlias()));
    }

    private static Object tryInvokeConstructor(IG5Type type, IBslProcess process, Object[] arguments) {
        // Three cases cannot be instantiated: types with unknown parameters, abstract types and
        // singleton types. Each fails with a ReflectionG5Exception that names the type by
        // serializeByName.
        if (IG5Type.hasUnknownParams(type) || type.getSpec().isAbstract() || isSingleton(type)) {
            throw new ReflectionG5Exception(
                    com.e1c.g5rt.xbsl.api.exceptions.IMessageList.Messages.type_cannot_be_instantiated(
                            type.serializeByName()));
        }
        final var meta = BslOperations.getMetaObjectForType(process, type.getSpec());
        try {
            // Type-check and dynamic-execution failures from the constructor are rewrapped, so
            // callers see a single ReflectionG5Exception type.
            return BslOperations.invokeConstructor(meta, type, process, arguments, true);
        } catch (TypeCheckG5Exception | DynamicExecutionG5Exception e) {
            throw new ReflectionG5Exception(e);
        }
    }

    private static boolean isSingleton(IG5Type type) {
        // Counts as singleton either a G5SingletonType or the Undefined type itself.
        return type instanceof G5SingletonType || type.equals(UndefinedG5Type.INSTANCE);
    }

    private Object[] prepareArguments(IG5ReadableArray<Object> bslArguments) {
        return bslArguments.asCollection().toArray();
    }

    // Named arguments are laid out as name/value pairs framed by Skipped markers.
    private Object[] prepareArguments(IG5ReadableMap<String, Object> bslArguments) {
        // The length is two slots per entry plus the two markers. For example, {a=1, b=2} gives
        // length 6: [Skipped, "a", 1, "b", 2, Skipped]. An empty map gives [Skipped, Skipped].
        // Pair order follows the map's entry-set iteration.
        var namedArgs = new Object[bslArguments.size() * 2 + 2];

        var i = 0;

        namedArgs[i++] = Skipped.INSTANCE;

        for (var entry : bslArguments.asMap().entrySet()) {
            namedArgs[i++] = entry.getKey();
            namedArgs[i++] = entry.getValue();
        }

        namedArgs[i] = Skipped.INSTANCE;

        return namedArgs;
    }

}
