/*
 * Describes to the compiler the script-visible surface of the HTTP headers type: six instance
 * methods and two constructors, each built with the generator's builders and tagged with a number.
 * Those numbers are the contract with HttpHeadersRtMetaObject, whose callMethodN and create switch
 * on them, so renumbering or reordering here must be mirrored there. The lists are built once for
 * the singleton and returned as immutable lists by the getters.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.appliedobjects.http.common.HttpHeadersG5Type;
import com.e1c.g5rt.appliedobjects.http.common.ReadableHttpHeadersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class HttpHeadersCtMetaObject extends CompileMetaObjectBase {
  /**
   * OWNER is assigned in the static block before INSTANCE is constructed, and INSTANCE's field
   * initializers read it through the list factories. If INSTANCE moved above this block, the lists
   * would be built with a null owner.
   */
  public static final G5TypeSpec OWNER;
  static {
    OWNER = HttpHeadersG5Type.INSTANCE;
  }

  public static final HttpHeadersCtMetaObject INSTANCE = new HttpHeadersCtMetaObject();

  private final List<ITypeCtMetaMethod> methods = createMethodsList();
  private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

  private HttpHeadersCtMetaObject() {}

  private static List<ITypeCtMetaMethod> createMethodsList() {
    var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(6);

    // Method 0 takes a string name and a value that may be a number, a string, or a readable array
    // of numbers and strings. Like every method here it returns the headers type, so calls can
    // chain, and each carries a Cyrillic alias next to its English name.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Add", "Добавить", 0)
        .returns(G5TypeSet.typeSet(HttpHeadersG5Type.INSTANCE)).params(2)
        .p("HeaderName", "ИмяЗаголовка", StringG5Type.typeSet())
        .p(
            "Value", "Значение", G5TypeSet
                .typeSet(NumberG5Type.INSTANCE, StringG5Type.INSTANCE, ReadableArrayG5Type.of(
                    G5TypeSet.typeSet(NumberG5Type.INSTANCE, StringG5Type.INSTANCE))))
        .build());

    // Method 1 takes another headers object typed as the readable headers type, unlike constructor
    // 1, which takes a map.
    nonStaticMethods.add(CtMetaMethodBuilder
        .meth(OWNER, "AddHeaders", "ДобавитьЗаголовки", 1)
        .returns(G5TypeSet
            .typeSet(HttpHeadersG5Type.INSTANCE))
        .params(1).p("Headers", "Заголовки", G5TypeSet.typeSet(ReadableHttpHeadersG5Type.INSTANCE))
        .build());

    // Method 2 has the same signature as Add; the two differ only in which implementation method
    // they dispatch to.
    nonStaticMethods.add(
        CtMetaMethodBuilder.meth(OWNER, "Set", "Установить", 2)
            .returns(G5TypeSet.typeSet(HttpHeadersG5Type.INSTANCE)).params(2)
            .p("HeaderName", "ИмяЗаголовка", StringG5Type.typeSet())
            .p(
                "Value", "Значение", G5TypeSet
                    .typeSet(NumberG5Type.INSTANCE, StringG5Type.INSTANCE, ReadableArrayG5Type.of(
                        G5TypeSet.typeSet(NumberG5Type.INSTANCE, StringG5Type.INSTANCE))))
            .build());

    nonStaticMethods.add(CtMetaMethodBuilder
        .meth(OWNER, "SetHeaders", "УстановитьЗаголовки", 3)
        .returns(G5TypeSet
            .typeSet(HttpHeadersG5Type.INSTANCE))
        .params(1).p("Headers", "Заголовки", G5TypeSet.typeSet(ReadableHttpHeadersG5Type.INSTANCE))
        .build());

    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Remove", "Удалить", 4)
        .returns(G5TypeSet.typeSet(HttpHeadersG5Type.INSTANCE)).params(1)
        .p("HeaderName", "ИмяЗаголовка", StringG5Type.typeSet()).build());

    // Method 5 declares no parameters, so no params call is made.
    nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Clear", "Очистить", 5)
        .returns(G5TypeSet.typeSet(HttpHeadersG5Type.INSTANCE)).build());

    return nonStaticMethods.build();
  }

  @Override
  public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
    return this.methods;
  }

  @Override
  public G5TypeSpec owner() {
    return OWNER;
  }

  @Override
  public List<? extends IParameterCollection> getMetaConstructors() {
    return this.ctors;
  }

  private static List<CompileTimeMetaConstructor> createConstructorList() {
    var constructors = ImmutableList.<CompileTimeMetaConstructor>builderWithExpectedSize(2);

    constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());

    // Constructor 1 takes one map typed by HTTP_MAP_TYPE, whose values may be iterables rather
    // than only arrays; constructor 0 takes nothing.
    constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1).params(1)
        .p("Headers", "Заголовки", G5TypeSet.typeSet(IReadableHttpHeadersBslInterface.HTTP_MAP_TYPE))
        .build());

    return constructors.build();
  }

}
