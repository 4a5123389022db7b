/*
 * Describes the compile-time shape of the JSON write-options type: six properties numbered 0 to 5,
 * each with an English and a Russian name and a set of allowed value types, plus one constructor
 * numbered 0. The single INSTANCE builds both immutable lists once in its constructor, and the
 * getters hand out those same lists. The runtime meta object builds its own lists from INSTANCE,
 * and its property switches use these same numbers, so a number changed here must change there
 * too.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.json.common.JsonObjectsWriteOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Enum;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class JsonObjectsWriteOptionsCtMetaObject extends CompileMetaObjectBase {
  public static final G5TypeSpec OWNER = JsonObjectsWriteOptionsG5Type.INSTANCE;

  /**
   * Must stay below OWNER: static fields initialise in source order, and the constructor's
   * builders read OWNER, which would still be null if INSTANCE came first.
   */
  public static final JsonObjectsWriteOptionsCtMetaObject INSTANCE = new JsonObjectsWriteOptionsCtMetaObject();

  private final List<ITypeCtMetaProperty> properties;
  private final List<CompileTimeMetaConstructor> ctors;

  private JsonObjectsWriteOptionsCtMetaObject() {
    properties = createPropertiesList();
    ctors = createConstructorList();
  }

  private static List<ITypeCtMetaProperty> createPropertiesList() {
    var builder = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(6);
    // Number 0 maps a type value (specialised to Object, Undefined allowed) to a map from string
    // to string.
    builder.add(CtMetaPropBuilder.prop(OWNER,
        "UsedPropertiesNames", "ИспользуемыеИменаСвойств", 0)
        .types(G5TypeSet.typeSet(
            MapG5Type.of(
                G5TypeSet.typeSet(TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))),
                G5TypeSet.typeSet(MapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet()))
            )))
        .build());
    // Number 1 has the same key type as number 0, but each value is a set of strings rather than a
    // string map.
    builder.add(CtMetaPropBuilder.prop(OWNER,
        "IgnoredProperties", "ИгнорируемыеСвойства", 1)
        .types(G5TypeSet.typeSet(
            MapG5Type.of(
                G5TypeSet.typeSet(TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))),
                G5TypeSet.typeSet(SetG5Type.of(StringG5Type.typeSet()))
            )))
        .build());
    // Number 2 repeats the type of number 1 exactly.
    builder.add(CtMetaPropBuilder.prop(OWNER,
        "RawWriteProperties", "СвойстваЗаписываемыеБезОбработки", 2)
        .types(G5TypeSet.typeSet(
            MapG5Type.of(
                G5TypeSet.typeSet(TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))),
                G5TypeSet.typeSet(SetG5Type.of(StringG5Type.typeSet()))
            )))
        .build());
    // The NOT_WRITE constant is used only to reach the enum's type, so any mode of that enum or
    // Undefined is allowed.
    builder.add(CtMetaPropBuilder.prop(OWNER,
        "TypeWriteMode", "РежимЗаписиТипа", 3)
        .types(G5TypeSet.typeSetUndef(JsonTypeWriteModeG5Enum.NOT_WRITE.getG5Type()))
        .build());
    // Numbers 4 and 5 allow a Boolean or Undefined, which fits the runtime's conversion between
    // null and Undefined for numbers 3 to 5.
    builder.add(CtMetaPropBuilder.prop(OWNER,
        "SkipUndefined", "ПропускатьНеопределено", 4)
        .types(G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE))
        .build());
    builder.add(CtMetaPropBuilder.prop(OWNER,
        "SkipEmptyCollections", "ПропускатьПустыеКоллекции", 5)
        .types(G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE))
        .build());
    return builder.build();
  }

  @Override
  public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
    return this.properties;
  }

  public G5TypeSpec owner() {
    return OWNER;
  }

  @Override
  public List<? extends IParameterCollection> getMetaConstructors() {
    return this.ctors;
  }

  /**
   * Only one constructor is registered, and the runtime create switch accepts number 0 alone.
   */
  private static List<CompileTimeMetaConstructor> createConstructorList() {
    var builder = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(1);
    builder.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());
    return builder.build();
  }
}
