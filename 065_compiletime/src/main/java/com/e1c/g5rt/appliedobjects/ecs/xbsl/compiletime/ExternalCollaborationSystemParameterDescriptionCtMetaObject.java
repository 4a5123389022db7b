/*
 * Describes the parameter-description script type for the compiler. It has one instance method,
 * ToString, with a Russian alias; it overrides the base object method and returns a string. It
 * also has two read-only properties, Name (string) and Required (boolean). The single INSTANCE
 * builds both immutable lists once in its private constructor. The trailing number given to each
 * builder is the dispatch index that the runtime meta object switches on, so Name is 0 and
 * Required is 1.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemParameterDescriptionG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ExternalCollaborationSystemParameterDescriptionCtMetaObject extends CompileMetaObjectBase
{
  /**
   * Must stay above INSTANCE: static fields initialize in textual order and the builders read
   * OWNER, so moving it below would pass null into every descriptor.
   */
  public static final G5TypeSpec OWNER = ExternalCollaborationSystemParameterDescriptionG5Type.INSTANCE;
  public static final ExternalCollaborationSystemParameterDescriptionCtMetaObject INSTANCE = new ExternalCollaborationSystemParameterDescriptionCtMetaObject();
  private final List<ITypeCtMetaMethod> methods;
  private final List<ITypeCtMetaProperty> properties;

  private ExternalCollaborationSystemParameterDescriptionCtMetaObject()
  {
    this.methods = createMethodsList();
    this.properties = createPropertiesList();
  }

  private static List<ITypeCtMetaMethod> createMethodsList()
  {
    // The expected size only presizes the builder; the built list cannot be modified.
    final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);

    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0)
      .override(ObjectG5Type.INSTANCE)
      .returns(StringG5Type.typeSet())
      .build()
    );

    return nonStaticMethods.build();
  }

  @Override
  public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
  {
    return this.methods;
  }

  private static List<ITypeCtMetaProperty> createPropertiesList()
  {
    final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);

    // readonly here matches the runtime object, whose setPropertyN accepts no number.
    properties.add(CtMetaPropBuilder.prop(OWNER, "Name", "Имя", 0)
      .types(StringG5Type.typeSet())
      .readonly()
      .build()
    );

    properties.add(CtMetaPropBuilder.prop(OWNER, "Required", "Обязательный", 1)
      .types(BooleanG5Type.typeSet())
      .readonly()
      .build()
    );

    return properties.build();
  }

  @Override
  public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
  {
    return this.properties;
  }

  @Override
  public G5TypeSpec owner()
  {
    return OWNER;
  }

}
