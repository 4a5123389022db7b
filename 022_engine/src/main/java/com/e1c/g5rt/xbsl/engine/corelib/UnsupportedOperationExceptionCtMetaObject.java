/*
 * Compile-time description of the UnsupportedOperationException type. One shared INSTANCE, built
 * when the class loads, holds its four constructor signatures. Each signature has a number from 0
 * to 3 and names its parameters in English and Russian, each with an allowed type set.
 * UnsupportedOperationExceptionRtMetaObject builds its constructors from INSTANCE and dispatches
 * on the same numbers, so the two must change together.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.exception.UnsupportedOperationExceptionG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class UnsupportedOperationExceptionCtMetaObject extends CompileMetaObjectBase {

  /**
   * OWNER must stay declared before INSTANCE. INSTANCE's constructor builds the list that reads
   * OWNER, and static fields initialise in order, so swapping the two would leave OWNER null
   * there.
   */
  public static final G5TypeSpec OWNER = UnsupportedOperationExceptionG5Type.INSTANCE;

  public static final UnsupportedOperationExceptionCtMetaObject INSTANCE =
      new UnsupportedOperationExceptionCtMetaObject();

  private final List<CompileTimeMetaConstructor> ctors;

  private UnsupportedOperationExceptionCtMetaObject() {
    this.ctors =
        createConstructorList();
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
    // The expected size of 4 matches the four constructors added below. Cause is typed by a set
    // built from ExceptionG5Type alone.
    var lb = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(4);
    // Конструктор()
    lb.add(CtMetaCtorBuilder.ctor(OWNER, 0)
        .build());
    // Конструктор(Описание)
    lb.add(CtMetaCtorBuilder.ctor(OWNER, 1).params(1)
        .p("Description", "Описание", StringG5Type.typeSet())
        .build());
    // Конструктор(Причина)
    lb.add(CtMetaCtorBuilder.ctor(OWNER, 2).params(1)
        .p("Cause", "Причина", G5TypeSet.typeSet(new IG5TypeSetSource[]{ExceptionG5Type.INSTANCE}))
        .build());
    // Конструктор(Описание, Причина)
    lb.add(CtMetaCtorBuilder.ctor(OWNER, 3).params(2)
        .p("Description", "Описание", StringG5Type.typeSet())
        .p("Cause", "Причина", G5TypeSet.typeSet(new IG5TypeSetSource[]{ExceptionG5Type.INSTANCE}))
        .build());
    // The immutable list keeps insertion order, so each constructor's position in it equals its
    // number, 0 to 3.
    return lb.build();
  }

}
