/*
 * Describes, for the compiler, the surface of the data encryption type: two instance methods, four
 * static methods, three read-only properties and two constructors. Each is built through the meth,
 * prop and ctor builders against OWNER and tagged with a number. The single INSTANCE builds all
 * four lists once in its private constructor, and the overridden getters hand out those same
 * lists. DataEncryptionRtMetaObject reads these lists from INSTANCE and dispatches calls by the
 * same numbers, so a number here must match a case label in its callMethodN, getPropertyN or
 * create switch.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder.ctor;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.appliedobjects.security.common.CryptoOperationG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.DataEncryptionG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PrivateKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PublicKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecretKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SymmetricEncryptionTransformationG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Compile time meta object for data encryption.
 */
public final class DataEncryptionCtMetaObject
    extends CompileMetaObjectBase
{

  // ------------------------------------------------------------------------------------------- //
  //                                                                                             //
  // Экземпляр

  /** Типы-владельцы метаданных. */
  public static final G5TypeSpec OWNER = DataEncryptionG5Type.INSTANCE;
  /** Единственный экземпляр метаданных языка времени компиляции.*/
  public static final DataEncryptionCtMetaObject INSTANCE = new DataEncryptionCtMetaObject();

  /**
   * Instance methods, numbered 0 and 1; like the other three lists it is assigned only in the
   * constructor and holds a Guava ImmutableList, so callers of the getters cannot change it.
   */
  private final List<ITypeCtMetaMethod> methods;
  private final List<ITypeCtMetaMethod> staticMethods;
  private final List<ITypeCtMetaProperty> properties;
  private final List<CompileTimeMetaConstructor> ctors;

  /**
   * Runs while INSTANCE is initialised; OWNER is declared above INSTANCE, so it is already set
   * when the static builders read it, and swapping those two declarations would pass null as the
   * owner to every builder call.
   */
  private DataEncryptionCtMetaObject()
  {
    this.methods = createMethodsList();
    this.staticMethods = createStaticMethodsList();
    this.properties = createPropertiesList();
    this.ctors = createConstructorList();
  }

  // ------------------------------------------------------------------------------------------- //
  //                                                                                             //
  // Методы

  private static List<ITypeCtMetaMethod> createMethodsList()
  {
    // The expected size only presizes the builder; it matches the two methods added below, and
    // adding more would still work.
    ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
    // AddData is number 0, which the runtime object routes to addData together with the receiver;
    // its single bytes parameter has no default, and its return set also admits undefined.
    nonStaticMethods.add(
      meth(OWNER, "AddData", "ДобавитьДанные", 0)
        .returns(G5TypeSet.typeSetUndef(BytesG5Type.INSTANCE))
        .params(1)
          .p("Data", "Данные", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
        .build()
    );
    // GetResult is number 1; its Data parameter carries MetaUtilsCt.UNDEF as its default value,
    // while the result type set is bytes only.
    nonStaticMethods.add(
      meth(OWNER, "GetResult", "ПолучитьРезультат", 1)
        .returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
        .params(1)
          .p("Data", "Данные",  G5TypeSet.typeSetUndef(BytesG5Type.INSTANCE), MetaUtilsCt.UNDEF)
        .build()
    );

    return nonStaticMethods.build();
  }

  @Override
  public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
  {
    // Hands out the list built once in the constructor; every call returns the same object.
    return this.methods;
  }

  private static List<ITypeCtMetaMethod> createStaticMethodsList()
  {
    // Four static entries but only two names: Encrypt and Decrypt each appear twice, and the
    // number, not the name, tells the runtime which variant to run.
    ImmutableList.Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(4);
    // Number 2 takes a private or public key and an algorithm string defaulting to
    // MetaUtilsCt.UNDEF; the count passed to params matches the p calls that follow, and
    // CryptoProvider accepts either a provider object or a string.
    staticMethods.add(
        meth(OWNER, "Encrypt", "Зашифровать", 2)
            .returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
            .params(4)
              .p("Data", "Данные", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
              .p("Key", "Ключ", G5TypeSet.typeSet(PrivateKeyG5Type.INSTANCE, PublicKeyG5Type.INSTANCE))
            .p("Algorithm", "Алгоритм", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .p("CryptoProvider", "Криптопровайдер", G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .build()
        );
    // Number 3 has exactly the parameter list of number 2, so the two differ only by name and
    // dispatch number.
    staticMethods.add(
        meth(OWNER, "Decrypt", "Расшифровать", 3)
            .returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
            .params(4)
              .p("Data", "Данные", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
              .p("Key", "Ключ", G5TypeSet.typeSet(PrivateKeyG5Type.INSTANCE, PublicKeyG5Type.INSTANCE))
              .p("Algorithm", "Алгоритм", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
              .p("CryptoProvider", "Криптопровайдер", G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .build()
        );
    // Number 4 differs from number 2 by a secret key, a Transformation at index 2 with no default,
    // and a trailing InitializationVector; in both variants CryptoProvider sits at index 3, the
    // slot the runtime validates.
    staticMethods.add(
        meth(OWNER, "Encrypt", "Зашифровать", 4)
            .returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
            .params(5)
              .p("Data", "Данные", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
              .p("Key", "Ключ", G5TypeSet.typeSet(SecretKeyG5Type.INSTANCE))
              .p("Transformation", "Преобразование", G5TypeSet.typeSet(SymmetricEncryptionTransformationG5Type.INSTANCE, StringG5Type.INSTANCE))
              .p("CryptoProvider", "Криптопровайдер", G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
              .p("InitializationVector", "ВекторИнициализации", G5TypeSet.typeSetUndef(BytesG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .build()
        );
    // Number 5 mirrors number 4 exactly, as number 3 mirrors number 2.
    staticMethods.add(
        meth(OWNER, "Decrypt", "Расшифровать", 5)
            .returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
            .params(5)
              .p("Data", "Данные", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
              .p("Key", "Ключ", G5TypeSet.typeSet(SecretKeyG5Type.INSTANCE))
              .p("Transformation", "Преобразование", G5TypeSet.typeSet(SymmetricEncryptionTransformationG5Type.INSTANCE, StringG5Type.INSTANCE))
              .p("CryptoProvider", "Криптопровайдер", G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
              .p("InitializationVector", "ВекторИнициализации", G5TypeSet.typeSetUndef(BytesG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .build()
        );
    return staticMethods.build();
  }

  @Override
  public List<? extends ITypeCtMetaMethod> getStaticMetaMethods()
  {
    return this.staticMethods;
  }

  // ------------------------------------------------------------------------------------------- //
  //                                                                                             //
  // Свойства

  private static List<ITypeCtMetaProperty> createPropertiesList()
  {
    // Three properties, numbered 0 to 2 to match getPropertyN; each is marked readonly, which is
    // why the runtime setPropertyN throws for any number.
    ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);
    properties.add(
        prop(OWNER, "CryptoProvider", "Криптопровайдер", 0)
            .types(G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE))
            .readonly()
            .build()
    );
    properties.add(
        prop(OWNER, "Algorithm", "Алгоритм", 1)
            .types(StringG5Type.typeSet())
            .readonly()
            .build()
    );
    // Number 2 is read at run time through getOperation, so the property name and the
    // implementation method name differ.
    properties.add(
        prop(OWNER, "CryptoOperation", "ОперацияШифрования", 2)
            .types(G5TypeSet.typeSet(CryptoOperationG5Type.INSTANCE))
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

  // ------------------------------------------------------------------------------------------- //
  //                                                                                             //
  // Методы времени компиляции

  public G5TypeSpec owner()
  {
    // Returns the same spec the builders were given, which the runtime object's owner also
    // returns.
    return OWNER;
  }

  // ------------------------------------------------------------------------------------------- //
  //                                                                                             //
  // Конструкторы

  @Override
  public List<? extends IParameterCollection> getMetaConstructors()
  {
    // Constructors numbered 0 and 1, matched by the cases in the runtime create method.
    return this.ctors;
  }

  private static List<CompileTimeMetaConstructor> createConstructorList()
  {
    ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
    // Constructor 0 pairs a crypto operation with a private or public key and an algorithm, laid
    // out like static Encrypt number 2 with CryptoOperation in place of Data.
    constructors.add(
        ctor(OWNER, 0)
            .params(4)
              .p("CryptoOperation", "ОперацияШифрования", G5TypeSet.typeSet(CryptoOperationG5Type.INSTANCE))
              .p("Key", "Ключ", G5TypeSet.typeSet(PrivateKeyG5Type.INSTANCE, PublicKeyG5Type.INSTANCE))
              .p("Algorithm", "Алгоритм", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
              .p("CryptoProvider", "Криптопровайдер", G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .build()
    );
    // Constructor 1 is the secret-key variant, laid out like static number 4 with CryptoOperation
    // in place of Data, so CryptoProvider again lands at index 3.
    constructors.add(
        ctor(OWNER, 1)
            .params(5)
              .p("CryptoOperation", "ОперацияШифрования", G5TypeSet.typeSet(CryptoOperationG5Type.INSTANCE))
              .p("Key", "Ключ", G5TypeSet.typeSet(SecretKeyG5Type.INSTANCE))
              .p("Transformation", "Преобразование", G5TypeSet.typeSet(SymmetricEncryptionTransformationG5Type.INSTANCE, StringG5Type.INSTANCE))
              .p("CryptoProvider", "Криптопровайдер", G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE, StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
              .p("InitializationVector", "ВекторИнициализации", G5TypeSet.typeSetUndef(BytesG5Type.INSTANCE), MetaUtilsCt.UNDEF)
            .build()
    );
    return constructors.build();
  }


}
