/*
 * Routes runtime calls on an SFTP file object to ISftpFileBslInterface by member number. The
 * constructor takes the method and property descriptors from SftpFileCtMetaObject.INSTANCE.
 * callMethodN and getPropertyN rely on that same numbering: methods 0 to 2 and properties 0 to 4,
 * in the order the compile-time lists declare them. No case here uses bslProcess.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class SftpFileRtMetaObject extends MetaObjectBase implements
    IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux
{

  private final List<ITypeRtMetaMethod> methods;
  private final List<ITypeRtMetaProperty> properties;
  private final ISftpFileBslInterface impl;

  public SftpFileRtMetaObject(final ISftpFileBslInterface impl){
    // Runs only with JVM assertions enabled.
    assert MetaUtilsRt.checkBslImplName(ISftpFileBslInterface.class, impl);
    this.impl = impl;

    this.methods = createMethodsList(SftpFileCtMetaObject.INSTANCE.getPermanentMetaMethods());
    this.properties = createPropertiesList(SftpFileCtMetaObject.INSTANCE);
  }

   
  public G5TypeSpec owner() {
    return SftpFileCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  /**
   * Each case returns impl's value directly, and none reads params because all three methods take
   * no arguments. Number 2, for instance, returns impl.toString(thisRef) for the ToString override
   * declared at compile time.
   */
  public Object callMethodN(
    final int number,
    final Object thisRef_,
    final Object[] params,
    @SuppressWarnings("unused") final IBslProcess bslProcess)
  {
    final Object thisRef = thisRef_;

    switch (number) {
      case 0: {
        Object _result = this.impl.isFile(thisRef);
        return _result;    
      }
      case 1: {
        Object _result = this.impl.isDirectory(thisRef);
        return _result;    
      }
      case 2: {
        Object _result = this.impl.toString(thisRef);
        return _result;    
      }
      default:
        throw new IllegalStateException(Integer.toString(number));
    }
  }

  @Override
  public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
    return this.properties;
  }

  /**
   * Values from impl are returned unconverted. Unlike the exit and error codes of the sibling
   * types, Size at number 3 is not passed through MetaUtilsRt.asNum.
   */
  public Object getPropertyN(
      final int propertyNumber,
      final Object thisRef_,
      @SuppressWarnings("unused") final IBslProcess bslProcess)
  {
     final Object thisRef = thisRef_;
     switch (propertyNumber)
     {
       case 0: {
         return impl.getName(thisRef);
       }
       case 1: {
         return impl.getNameWithoutExtension(thisRef);
       }
       case 2: {
         return impl.getExtension(thisRef);
       }
       case 3: {
         return impl.getSize(thisRef);
       }
       case 4: {
         return impl.getModified(thisRef);
       }
       default:
         throw new IllegalStateException(Integer.toString(propertyNumber));
     }
  }

  /**
   * Every number throws IllegalStateException, matching the readonly flag on all five compile-time
   * properties.
   */
  public void setPropertyN(
      final int propertyNumber,
      final Object thisRef, final Object value,
      @SuppressWarnings("unused") final IBslProcess bslProcess)
  {
     switch (propertyNumber)
     {
       default: throw new IllegalStateException(Integer.toString(propertyNumber));
     }
  }
}
