/*
 * Compile-time description of the UUID type, held in one shared INSTANCE. It declares two instance
 * methods that override Presentable and Object members, seven static functions that each return a
 * UUID, and two constructors. Method numbers run on across both method lists: 0 and 1 for instance
 * methods, 2 to 8 for static ones. UuidRtMetaObject relies on this to tell all nine apart in its
 * callMethodN. Constructors are numbered separately, from 0, and every entry is named in English
 * and Russian.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class UuidCtMetaObject extends CompileMetaObjectBase {

  /**
   * OWNER must stay above INSTANCE, because the list builders run in INSTANCE's constructor and
   * read OWNER; with the order swapped they would see null.
   */
  public static final G5TypeSpec OWNER = UuidG5Type.INSTANCE;

  public static final UuidCtMetaObject INSTANCE = new UuidCtMetaObject();

  private final List<ITypeCtMetaMethod> methods;

  private final List<ITypeCtMetaMethod> staticMethods;

  private final List<CompileTimeMetaConstructor> ctors;

  private UuidCtMetaObject() {
    this.methods =
        createMethodsList();
    this.staticMethods =
        createStaticMethodsList();
    this.ctors =
        createConstructorList();
  }

  private static List<ITypeCtMetaMethod> createMethodsList() {
    // Presentation and ToString both return a string. They are marked with the PresentableG5Type
    // and ObjectG5Type members they override.
    var lb = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(2);
    // Функция Представление()
    lb.add(CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 0)
        .override(PresentableG5Type.INSTANCE)
        .returns(StringG5Type.typeSet()).build());
    // Функция ВСтроку()
    lb.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 1)
        .override(ObjectG5Type.INSTANCE)
        .returns(StringG5Type.typeSet()).build());
    return lb.build();
  }

  @Override
  public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  private static List<ITypeCtMetaMethod> createStaticMethodsList() {
    // Numbering starts at 2, continuing after the instance methods. UuidRtMetaObject.callMethodN
    // checks 2 to 8 first and only then treats 0 and 1 as instance calls, so restarting at 0 here
    // would send a static call to Presentation. Version5 and FromName each take one string named
    // Name; the other five static functions take no parameters.
    var lb = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(7);
    // Функция Версия1() (static)
    lb.add(CtMetaMethodBuilder.meth(OWNER, "Version1", "Версия1", 2)
        .returns(UuidG5Type.typeSet()).build());
    // Функция Версия4() (static)
    lb.add(CtMetaMethodBuilder.meth(OWNER, "Version4", "Версия4", 3)
        .returns(UuidG5Type.typeSet()).build());
    // Функция Версия5(Имя) (static)
    lb.add(CtMetaMethodBuilder.meth(OWNER, "Version5", "Версия5", 4)
        .returns(UuidG5Type.typeSet()).params(1)
        .p("Name", "Имя", StringG5Type.typeSet()).build());
    // Функция Версия7() (static)
    lb.add(CtMetaMethodBuilder.meth(OWNER, "Version7", "Версия7", 5)
        .returns(UuidG5Type.typeSet()).build());
    // Функция Случайный() (static)
    lb.add(CtMetaMethodBuilder.meth(OWNER, "Random", "Случайный", 6)
        .returns(UuidG5Type.typeSet()).build());
    // Функция ИзИмени(Имя) (static)
    lb.add(CtMetaMethodBuilder.meth(OWNER, "FromName", "ИзИмени", 7)
        .returns(UuidG5Type.typeSet()).params(1)
        .p("Name", "Имя", StringG5Type.typeSet()).build());
    // Функция ИзУпорядоченногоВремени() (static)
    lb.add(CtMetaMethodBuilder.meth(OWNER, "FromOrderedTime", "ИзУпорядоченногоВремени", 8)
        .returns(UuidG5Type.typeSet()).build());
    // Seven entries, matching the expected size given to the builder; the list keeps them in
    // number order.
    return lb.build();
  }

  @Override
  public List<? extends ITypeCtMetaMethod> getStaticMetaMethods() {
    return staticMethods;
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
    // Number 0 takes no arguments and number 1 takes a string presentation.
    // UuidRtMetaObject.create maps these to impl.constructorFromTimeAndRandom and
    // impl.constructorFromString.
    var lb = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(2);
    // Конструктор()
    lb.add(CtMetaCtorBuilder.ctor(OWNER, 0)
        .build());
    // Конструктор(Представление)
    lb.add(CtMetaCtorBuilder.ctor(OWNER, 1).params(1)
        .p("Presentation", "Представление", StringG5Type.typeSet())
        .build());
    return lb.build();
  }

}
