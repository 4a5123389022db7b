/*
 * Describes the array type for the compile-time side. A single shared instance holds immutable
 * lists of three instance methods (Set, Insert and InsertAll, numbered 0 to 2) and two
 * constructors (numbered 0 and 1). It also holds index-operator data that takes a number and
 * yields the ItemType type variable. ArrayRtMetaObject builds its runtime lists from INSTANCE and
 * dispatches on these same numbers, so any number changed here must be changed in its switch
 * statements too.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

/**
 * А Типизированный метаобъект массив
 */
public final class ArrayCtMetaObject extends CompileMetaObjectBase
{
  /**
   * А Константа OWNER типа массив
   */
  public static final G5TypeSpec OWNER = ArrayG5Type.INSTANCE;

  /**
   * А Константа INSTANCE типизированного метаобъекта массив
   */
  public static final ArrayCtMetaObject INSTANCE = new ArrayCtMetaObject();

  /**
   * А Константа INDEX_INFO, содержащая информацию об индексировании массивом
   */
  protected static final IndexOperatorInfo INDEX_INFO = new IndexOperatorInfo(
    OWNER,
    false,
    NumberG5Type.typeSet(),
    MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
  );

  /**
   * А Поле хранения ссылок на методы
   */
  private final List<ITypeCtMetaMethod> methods;

  /**
   * А Поле хранения ссылок на конструкторы
   */
  private final List<CompileTimeMetaConstructor> ctors;

  /**
   * A Конструктор типизированного метаобъекта OWNER
   */
  private ArrayCtMetaObject()
  {
    // Both lists are built while INSTANCE is being initialised, and both use OWNER. This works
    // only because OWNER is declared above INSTANCE: Java initialises static fields in textual
    // order, so moving INSTANCE higher would hand the builders a null owner.
    this.methods = createMethodsList();
    this.ctors = createConstructorList();
  }

  /**
   * А Функция создания списка методов
   */
  private static List<ITypeCtMetaMethod> createMethodsList()
  {
    // The expected size of 3 is only a capacity hint matching the three add calls below; adding a
    // method does not require changing it.
    final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);

    // Each method gets an English name, a Russian name and the number that
    // ArrayRtMetaObject.callMethodN switches on. params(2) announces the parameter count before
    // the two p calls that describe Index and Item.
    nonStaticMethods.add(
      CtMetaMethodBuilder.meth(OWNER, "Set", "Установить", 0)
        .params(2)
        .p("Index", "Индекс", NumberG5Type.typeSet())
        .p("Item", "Элемент", MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
        .build());

    nonStaticMethods.add(
      CtMetaMethodBuilder.meth(OWNER, "Insert", "Вставить", 1)
        .params(2)
        .p("Index", "Индекс", NumberG5Type.typeSet())
        .p("Item", "Элемент", MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
        .build());

    // The Iterable parameter uses the same ItemType variable as the Item parameter of Set and
    // Insert, so the source elements are typed like the array's own elements.
    nonStaticMethods.add(
      CtMetaMethodBuilder.meth(OWNER, "InsertAll", "ВставитьВсе", 2)
        .params(2)
        .p("Index", "Индекс", NumberG5Type.typeSet())
        .p(
          "Iterable",
          "Обходимое",
          MetaUtilsCt.set(
            G5ParameterizedType.parameterized(
              IterableG5Type.INSTANCE,
              Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            )
          )
        )
        .build());
    // The built list is immutable, so getPermanentMetaMethods can hand it out directly without
    // callers being able to change it.
    return nonStaticMethods.build();
  }

  /**
   * А Функция получения метаданных методов
   */
  @Override
  public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
  {
    return this.methods;
  }

  /**
   * А Функция получения информации о типе владельца
   */
  @Override
  public G5TypeSpec owner()
  {
    return OWNER;
  }

  /**
   * Возвращает информацию об индексировании типа-владельца
   */
  @Override
  public IndexOperatorInfo getIndexOperatorInfo()
  {
    return INDEX_INFO;
  }

  /**
   * А Функция получения метаданных конструкторов
   */
  @Override
  public List<? extends IParameterCollection> getMetaConstructors()
  {
    return this.ctors;
  }

  /**
   * А Функция создания списка конструкторов
   */
  private static List<CompileTimeMetaConstructor> createConstructorList()
  {
    final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
    // Constructor 0 has no params call, so it declares no parameters; at runtime number 0 maps to
    // constructorDefault.
    constructors.add(
      CtMetaCtorBuilder.ctor(OWNER, 0)
        .build()
    );
    // Constructor 1 takes one Iterable of ItemType and at runtime maps to constructorCopy.
    constructors.add(
      CtMetaCtorBuilder.ctor(OWNER, 1)
        .params(1)
        .p(
          "Iterable",
          "Обходимое",
          MetaUtilsCt.set(
            G5ParameterizedType.parameterized(
              IterableG5Type.INSTANCE,
              Arrays.asList(MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType")))
            )
          )
        )
        .build()
    );
    return constructors.build();
  }
}
