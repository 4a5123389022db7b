/*
 * Compile-time description of the Version type, held in one shared INSTANCE built when the class
 * loads. It declares two instance methods, Presentation and ToString, which return strings and
 * override Presentable and Object members. It also declares two read-only properties: a string
 * Qualifier and Segments, a readable array of numbers. Its one constructor takes the version as a
 * string. Methods, properties and constructors are each numbered from 0 within their own list, and
 * every entry is named in English and Russian.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.VersionG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class VersionCtMetaObject extends CompileMetaObjectBase {
  /**
   * OWNER is declared before INSTANCE because the builders called from INSTANCE's constructor read
   * it; in the other order they would get null.
   */
  public static final G5TypeSpec OWNER = VersionG5Type.INSTANCE;

  public static final VersionCtMetaObject INSTANCE = new VersionCtMetaObject();

  private final List<ITypeCtMetaMethod> methods;

  private final List<ITypeCtMetaProperty> properties;

  private final List<CompileTimeMetaConstructor> ctors;

  private VersionCtMetaObject() {
    this.methods =
        createMethodsList();
    this.properties =
        createPropertiesList();
    this.ctors =
        createConstructorList();
  }

  private static List<ITypeCtMetaMethod> createMethodsList() {
    // Both methods return a string and are marked with the PresentableG5Type and ObjectG5Type
    // members they override; the expected size 2 equals the entries added.
    var lb = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(2);
    // Функция Представление()
    lb.add(CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 0)
        .override(PresentableG5Type.INSTANCE)
        .returns(StringG5Type.typeSet())
        .build());
    // Функция ВСтроку()
    lb.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 1)
        .override(ObjectG5Type.INSTANCE)
        .returns(StringG5Type.typeSet())
        .build());
    return lb.build();
  }

  @Override
  public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  private static List<ITypeCtMetaProperty> createPropertiesList() {
    // Both properties are declared readonly. Segments is typed by a set wrapping
    // ReadableArrayG5Type.of over the number type set, that is, an array of numbers; Qualifier is
    // a plain string.
    var lb = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(2);
    // Свойство Квалификатор
    lb.add(CtMetaPropBuilder.prop(OWNER, "Qualifier", "Квалификатор", 0)
        .types(StringG5Type.typeSet())
        .readonly()
        .build());
    // Свойство Сегменты
    lb.add(CtMetaPropBuilder.prop(OWNER, "Segments", "Сегменты", 1)
        .types(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableArrayG5Type.of(NumberG5Type.typeSet())}))
        .readonly()
        .build());
    return lb.build();
  }

  @Override
  public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
    return properties;
  }

  @Override
  public G5TypeSpec owner() {
    return OWNER;
  }

  @Override
  public List<? extends IParameterCollection> getMetaConstructors() {
    return ctors;
  }

  private static List<CompileTimeMetaConstructor> createConstructorList() {
    // One constructor, number 0, which requires the version string; no parameterless form is
    // declared, so a Version cannot be created without an argument.
    var lb = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(1);
    // Конструктор(Версия)
    lb.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(1)
        .p("Version", "Версия", StringG5Type.typeSet())
        .build());
    return lb.build();
  }
}
