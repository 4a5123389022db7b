/*
 * Describes at compile time the external collaboration system description type. It has a ToString
 * override returning a string and two read-only properties: a string kind, and a readable array of
 * parameter-description values. Both lists are built once while the INSTANCE singleton is
 * constructed and are handed out unchanged by the getters. owner() returns the same OWNER
 * descriptor that is passed to every builder call.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemParameterDescriptionG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile-time meta object.
 *
 * @see com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemDescriptionG5Type
 */
public final class ExternalCollaborationSystemDescriptionCtMetaObject extends CompileMetaObjectBase
{

    //region owner

    /** Type descriptor. */
    public static final G5TypeSpec OWNER = ExternalCollaborationSystemDescriptionG5Type.INSTANCE;

    //endregion
    //region singleton

    /** Compile-time meta object instance. */
    public static final ExternalCollaborationSystemDescriptionCtMetaObject INSTANCE = new ExternalCollaborationSystemDescriptionCtMetaObject();

    //endregion
    //region create permanent meta members

    //region methods

    private static List<ITypeCtMetaMethod> createMethodsList()
    {
        // Reads OWNER while INSTANCE is being created. This depends on OWNER being declared first,
        // since static fields initialize in textual order. The expected size of 1 matches the
        // single method.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
        nonStaticMethods.add(
            CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0)
                .override(ObjectG5Type.INSTANCE)
                .returns(StringG5Type.typeSet()).build());
        return nonStaticMethods.build();
    }

    /** Meta methods. */
    private final List<ITypeCtMetaMethod> methods = createMethodsList();

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    //endregion
    //region properties

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // The expected size of 2 matches the two properties, which take indices 0 and 1.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
        properties.add(CtMetaPropBuilder.prop(OWNER, "ExternalSystemKind", "ВидВнешнейСистемы", 0).types(StringG5Type.typeSet()).readonly().build()); //$NON-NLS-1$
        // The type is nested: a one-element type set wraps a ReadableArrayG5Type. That array's
        // element type set holds only
        // ExternalCollaborationSystemParameterDescriptionG5Type.INSTANCE, so the property is typed
        // as an array of parameter descriptions and nothing else.
        properties.add(CtMetaPropBuilder.prop(OWNER, "ParametersDescriptions", "ОписанияПараметров", 1).types(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableArrayG5Type.of(G5TypeSet.typeSet(new IG5TypeSetSource[]{ExternalCollaborationSystemParameterDescriptionG5Type.INSTANCE}))})).readonly().build()); //$NON-NLS-1$
        return properties.build();
    }

    /** Meta properties. */
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    //endregion

    //endregion
    //region override owner

    public G5TypeSpec owner()
    {
        return OWNER;
    }

    //endregion
    //region construct

    private ExternalCollaborationSystemDescriptionCtMetaObject()
    {
    }

    //endregion

}
