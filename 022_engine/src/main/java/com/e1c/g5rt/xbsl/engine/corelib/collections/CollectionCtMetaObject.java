/*
 * Describes the collection type for the compile-time side. A single shared instance holds an
 * immutable list of two instance methods, Add (numbered 0) and AddAll (numbered 1), each declared
 * as returning Boolean. No constructors or index data are declared here. CollectionRtMetaObject
 * builds its runtime list from INSTANCE and maps these numbers to ICollectionBslInterface.add and
 * addAll, so the numbering must stay aligned with its switch.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.collections.CollectionG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

/**
 * А Класс, предоставляющий типизированный метаобъект коллекция
 */
public final class CollectionCtMetaObject extends CompileMetaObjectBase
{
  /**
   * А Константа OWNER типа коллекция
   */
  public static final G5TypeSpec OWNER = CollectionG5Type.INSTANCE;

  /**
   * А Константа INSTANCE типизированного метаобъекта коллекция
   */
  public static final CollectionCtMetaObject INSTANCE = new CollectionCtMetaObject();

  /**
   * А Поле хранения ссылок на методы
   */
  private final List<ITypeCtMetaMethod> methods;

  /**
   * A Конструктор типизированного метаобъекта OWNER
   */
  private CollectionCtMetaObject()
  {
    // This works because OWNER is declared above INSTANCE. Static fields are initialised in
    // textual order, so reversing them would give the builders a null owner.
    this.methods = createMethodsList();
  }

  /**
   * А Функция создания списка методов
   */
  private static List<ITypeCtMetaMethod> createMethodsList()
  {
    // The expected size of 2 is only a capacity hint matching the two add calls below.
    final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);

    nonStaticMethods.add(
      CtMetaMethodBuilder.meth(OWNER, "Add", "Добавить", 0)
        .returns(BooleanG5Type.typeSet())
        .params(1)
        .p(
          "Item",
          "Элемент",
          MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))
        )
        .build());

    // AddAll takes an Iterable parameterized with the same ItemType variable as Add's Item
    // parameter, so both accept elements typed like the collection's own.
    nonStaticMethods.add(
      CtMetaMethodBuilder.meth(OWNER, "AddAll", "ДобавитьВсе", 1)
        .returns(BooleanG5Type.typeSet())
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
        .build());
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
}
