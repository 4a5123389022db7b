/*
 * Executes data encryption calls at run time by mapping the dispatch numbers declared in
 * DataEncryptionCtMetaObject onto methods of an IDataEncryptionBslInterface supplied to the
 * constructor. Its method, property and constructor lists are derived from the compile-time
 * singleton, so both sides share one numbering. callMethodN, getPropertyN and create switch on
 * that number and validate the CryptoProvider argument where one exists. They pass receiver and
 * arguments through unchanged and throw IllegalStateException for a number they do not know.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NotEmptyStringValidator;

import java.util.List;

/**
 * Runtime meta object for data encryption.
 */
public final class DataEncryptionRtMetaObject
    extends MetaObjectBase
    implements IMetaMethodInvocationDemux,
               IMetaPropertyInvocationDemux,
               IMetaConstructorInvocationDemux
{

  // ------------------------------------------------------------------------------------------- //
  //                                                                                             //
  // Поля

  private final List<ITypeRtMetaMethod> methods;
  private final List<ITypeRtMetaMethod> staticMethods;
  private final List<ITypeRtMetaProperty> properties;
  private final List<IMetaConstructor> ctors;

  /**
   * Apart from the four lists, this is the only state; every method call, property read and
   * constructor call is forwarded to it.
   */
  private final IDataEncryptionBslInterface impl;

  // ------------------------------------------------------------------------------------------- //
  //                                                                                             //
  // Конструктор

  public DataEncryptionRtMetaObject(IDataEncryptionBslInterface impl)
  {
    // Checked only when assertions are enabled, so with them off any implementation is accepted.
    assert MetaUtilsRt.checkBslImplName(IDataEncryptionBslInterface.class, impl);

    this.impl = impl;

    // The lists come from the compile-time singleton rather than being declared again, which keeps
    // the runtime numbering the same as the compiler's.
    this.methods = createMethodsList(DataEncryptionCtMetaObject.INSTANCE.getPermanentMetaMethods());
    this.staticMethods = createMethodsList(DataEncryptionCtMetaObject.INSTANCE.getStaticMetaMethods());
    this.properties = createPropertiesList(DataEncryptionCtMetaObject.INSTANCE);
    this.ctors = createConstructorList(DataEncryptionCtMetaObject.INSTANCE);
  }

  // ------------------------------------------------------------------------------------------- //
  //                                                                                             //
  // Методы

  public G5TypeSpec owner()
  {
    return DataEncryptionCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
  {
    return this.methods;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getStaticMetaMethods()
  {
    return this.staticMethods;
  }

  /**
   * Static methods 2 to 5 ignore the receiver; instance methods 0 and 1 pass it through as the
   * object to act on. For example, number 4 with params Data, Key, Transformation, CryptoProvider,
   * InitializationVector calls encryptSymmetric with all five in that order.
   */
  public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
  {
    switch (number)
    {
      // static Encrypt for assymetric
      case 2: {
        // Index 3 is CryptoProvider in each static variant, so the validator runs on the provider
        // argument before the implementation is called.
        NotEmptyStringValidator.INSTANCE.validate(params[3]);
        return this.impl.encryptAsymmetric(params[0], params[1], params[2], params[3]);
      }
      // static Decrypt for assymetric
      case 3: {
        NotEmptyStringValidator.INSTANCE.validate(params[3]);
        return this.impl.decryptAsymmetric(params[0], params[1], params[2], params[3]);
      }
      // static Encrypt for symmetric
      case 4: {
        NotEmptyStringValidator.INSTANCE.validate(params[3]);
        return this.impl.encryptSymmetric(params[0], params[1], params[2], params[3], params[4]);
      }
      // static Decrypt for symmetric
      case 5: {
        NotEmptyStringValidator.INSTANCE.validate(params[3]);
        return this.impl.decryptSymmetric(params[0], params[1], params[2], params[3], params[4]);
      }
      // Any number outside 2 to 5 falls here; only 0 and 1 are instance methods, so only this
      // inner switch uses the receiver.
      default: {
        Object thisRef = receiver;

        switch (number)
        {
          // AddData
          case 0: {
            return this.impl.addData(thisRef, params[0]);
          }
          // GetResult
          case 1: {
            return this.impl.getResult(thisRef, params[0]);
          }
          // The message is just the number, so a call with number 6 fails with the text 6.
          default : throw new IllegalStateException(Integer.toString(number));
        }
      }
    }
  }

  // ------------------------------------------------------------------------------------------- //
  //                                                                                             //
  // Свойства

  @Override
  public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
  {
    return this.properties;
  }

  /**
   * Each number maps to one getter taking the receiver; number 2, CryptoOperation, is served by
   * getOperation.
   */
  public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
  {
    Object thisRef = receiver;

    switch (number)
    {
      // CryptoProvider
      case 0: {
        return this.impl.getCryptoProvider(thisRef);
      }
      // Algorithm
      case 1: {
        return this.impl.getAlgorithm(thisRef);
      }
      // CryptoOperation
      case 2: {
        return this.impl.getOperation(thisRef);
      }
      default : throw new IllegalStateException(Integer.toString(number));
    }
  }


  /**
   * Every property is declared read-only in the compile-time metadata, so any write, whatever its
   * number, throws with that number as its message.
   */
  public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
  {
    throw new IllegalStateException(Integer.toString(number));
  }

  // ------------------------------------------------------------------------------------------- //
  //                                                                                             //
  // Конструкторы

  public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
  {
    // Both constructors validate index 3, the CryptoProvider slot, before creating the object
    // through impl.
    switch (number)
    {
      case 0: {
        NotEmptyStringValidator.INSTANCE.validate(params[3]);
        return this.impl.constructorAsymmetric(params[0], params[1], params[2], params[3]);
      }
      case 1: {
        NotEmptyStringValidator.INSTANCE.validate(params[3]);
        return this.impl.constructorSymmetric(params[0], params[1], params[2], params[3], params[4]);
      }
      // Only numbers 0 and 1 are declared as constructors, so any other number means the two
      // metadata sides disagree and fails here with the number as its message.
      default : throw new IllegalStateException(Integer.toString(number));
    }
  }

  @Override
  public List<? extends IMetaConstructor> getMetaConstructors()
  {
    return this.ctors;
  }

}
