/*
 * Compile-time description of the Range type, parameterized by a type variable BoundType. It lists
 * four numbered methods (two Contains overloads, Intersects and ToString), two read-only
 * properties (From and To) and one two-argument constructor. All lists are built once, when the
 * singleton is created, and returned unchanged by the getters. RangeRtMetaObject builds its
 * runtime lists from this INSTANCE and dispatches on the same numbers.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.RangeG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public final class RangeCtMetaObject extends CompileMetaObjectBase {

    /**
     * OWNER must be declared before INSTANCE: static fields initialise in textual order, and the
     * builders run while INSTANCE is constructed, so moving this line below would make them see a
     * null OWNER.
     */
    public static final G5TypeSpec OWNER = RangeG5Type.INSTANCE;

    public static final RangeCtMetaObject INSTANCE = new RangeCtMetaObject();

    /**
     * Instance field initialisers call the static builders, so each list exists as soon as the
     * private constructor returns.
     */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();
    private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

    private static List<ITypeCtMetaMethod> createMethodsList() {
        // The size passed to the builder is only a capacity hint; it matches the four methods
        // added below.
        final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);
        // Method number 0 is the Contains overload for a single value of BoundType;
        // RangeRtMetaObject.callMethodN case 0 casts that argument to Comparable.
        nonStaticMethods.add(
                CtMetaMethodBuilder.meth(OWNER, "Contains", "Содержит", 0)
                        .returns(BooleanG5Type.typeSet())
                        .params(1)
                            .p("Value", "Значение", MetaUtilsCt.set(G5TypeVariable.typeVariable("BoundType")))
                            .build());
        // Same script name as method 0 but number 1, taking a Range of the same BoundType. The two
        // overloads are told apart by parameter type and reach different runtime cases.
        nonStaticMethods.add(
                CtMetaMethodBuilder.meth(OWNER, "Contains", "Содержит", 1)
                        .returns(BooleanG5Type.typeSet())
                        .params(1)
                            .p("Range", "Диапазон", MetaUtilsCt.set(G5ParameterizedType.parameterized(RangeG5Type.INSTANCE, Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("BoundType"))))))
                            .build());
        // Intersects takes the same parameterized Range type as the second Contains and returns
        // Boolean.
        nonStaticMethods.add(
                CtMetaMethodBuilder.meth(OWNER, "Intersects", "Пересекает", 2)
                        .returns(BooleanG5Type.typeSet())
                        .params(1)
                            .p("Range", "Диапазон", MetaUtilsCt.set(G5ParameterizedType.parameterized(RangeG5Type.INSTANCE, Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("BoundType"))))))
                            .build());
        // Declared as an override of Object's ToString, so range values answer the common ToString
        // with the string type.
        nonStaticMethods.add(
                CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 3)
                        .override(ObjectG5Type.INSTANCE)
                        .returns(StringG5Type.typeSet())
                        .build());
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
        // Property types allow BoundType or Undefined, so an unset bound can be reported as
        // Undefined; readonly means scripts can read but not assign it.
        properties.add(
                CtMetaPropBuilder.prop(OWNER, "From", "От", 0)
                        .types(MetaUtilsCt.set(G5TypeVariable.typeVariable("BoundType"), UndefinedG5Type.INSTANCE))
                        .readonly()
                        .build());
        properties.add(
                CtMetaPropBuilder.prop(OWNER, "To", "До", 1)
                        .types(MetaUtilsCt.set(G5TypeVariable.typeVariable("BoundType"), UndefinedG5Type.INSTANCE))
                        .readonly()
                        .build());
        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private RangeCtMetaObject() {}

    @Override
    public List<? extends IParameterCollection> getMetaConstructors() {
        return ctors;
    }
    
    private static List<CompileTimeMetaConstructor> createConstructorList() {
        final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
        // The single constructor, number 0, takes From and To, each either a BoundType value or
        // Undefined.
        constructors.add(
                CtMetaCtorBuilder.ctor(OWNER, 0)
                        .params(2)
                            .p("From", "От", MetaUtilsCt.set(G5TypeVariable.typeVariable("BoundType"), UndefinedG5Type.INSTANCE))
                            .p("To", "До", MetaUtilsCt.set(G5TypeVariable.typeVariable("BoundType"), UndefinedG5Type.INSTANCE))
                        .build());
        return constructors.build();
        
    }

}
