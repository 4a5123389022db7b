/*
 * Runtime dispatcher for the data writer: it holds an IDataWriterBslInterface implementation and
 * routes numbered method and constructor calls to it. The method and constructor lists are built
 * once in the constructor from DataWriterCtMetaObject.INSTANCE, so the numbers handled in
 * callMethodN and create must follow the order of those compile-time descriptions. callMethodN
 * checks the one static method number first and otherwise treats the receiver as the writer
 * instance. Any number neither switch knows raises IllegalStateException carrying that number.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.math.BigDecimal;
import java.util.List;

/**
 * ДвоичныеДанные.ЗаписьДанных, среда исполнения.
 */
@SuppressWarnings("checkstyle:IndentationCheck")
public final class DataWriterRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux
                 , IMetaPropertyInvocationDemux
                 , IMetaConstructorInvocationDemux
{

    private final IDataWriterBslInterface impl;

    private final List<ITypeRtMetaMethod> methods;

    private final List<ITypeRtMetaMethod> staticMethods;

    private final List<IMetaConstructor> ctors;

  //<editor-fold defaultstate="expanded" desc="Constructors">

  public DataWriterRtMetaObject(IDataWriterBslInterface impl) {
    // The check runs only when assertions are enabled, so normal startup does not depend on it.
    assert MetaUtilsRt.checkBslImplName(IDataWriterBslInterface.class, impl);
    this.impl = impl;
    // Deriving both lists from the compile-time meta object gives runtime and compile time one
    // shared numbering of methods.
    methods = createMethodsList(DataWriterCtMetaObject.INSTANCE.getPermanentMetaMethods());
    staticMethods = createMethodsList(DataWriterCtMetaObject.INSTANCE.getStaticMetaMethods());
    // Constructor indices 0 and 1 in create rely on the order of this list.
    ctors = createConstructorList(DataWriterCtMetaObject.INSTANCE);
  }

  //</editor-fold>

  public G5TypeSpec owner() {
    // The owner comes from the compile-time class, so both sides report the same type.
    return DataWriterCtMetaObject.OWNER;
  }

  //<editor-fold defaultstate="expanded" desc="Methods">

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
    return staticMethods;
  }

  public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
    // static method: no receiver
    switch (number) {
      // Number 7 is handled before the receiver is used because writeBytesOrderMark has no writer
      // instance; it acts on the stream in params[0] and returns a stream.
      case 7 :
        return impl.writeBytesOrderMark(params[0], params[1], (BytesOrderG5Enum) params[2]);
    }
    Object thisRef = receiver;
    switch (number) {
      case 0 :
        impl.write(thisRef, params[0]);
        return null;
      case 1 :
        // The byte is checked against the inclusive range 0..255 before the cast, so 256 raises
        // IllegalArgumentG5Exception; a non-number argument skips the range check.
        IDataWriterBslInterface.MinMaxValidator.INSTANCE.validate(params[0]);
        impl.writeByte(thisRef, (BigDecimal) params[0]);
        return null;
      case 2 :
        // The optional size passes through MetaUtilsRt.undefToNull before reaching the
        // implementation, unlike the string itself.
        impl.writeChars(thisRef, (String) params[0], MetaUtilsRt.undefToNull(params[1]));
        return null;
      case 3 :
        impl.writeString(thisRef, (String) params[0], MetaUtilsRt.undefToNull(params[1]), params[2]);
        return null;
      case 4 :
        // The byte order is handed over as an untouched Object, leaving its interpretation to the
        // implementation; the same holds for the 32 and 64 bit cases.
        impl.writeInt16(thisRef, (BigDecimal) params[0], params[1]);
        return null;
      case 5 :
        impl.writeInt32(thisRef, (BigDecimal) params[0], params[1]);
        return null;
      case 6 :
        impl.writeInt64(thisRef, (BigDecimal) params[0], params[1]);
        return null;
    }
    // Reached for any number matched by neither switch, including negative ones.
    throw new IllegalStateException(Integer.toString(number));
  }

  public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
    switch (number) {
      case 0 :
        // Constructor 0 takes only the stream, while constructor 1 also takes the options object.
        return impl.constructorDefault(params[0]);
      case 1 :
        return impl.constructor(params[0], params[1]);
    }
    throw new IllegalStateException(Integer.toString(number));
  }

  //</editor-fold>

  @Override
  public List<? extends IMetaConstructor> getMetaConstructors() {
    return ctors;
  }

}
