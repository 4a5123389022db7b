/*
 * Serves runtime reads of the SFTP exception's single property by passing them to
 * ISftpExceptionBslInterface. It has no method list, only properties that the constructor derives
 * from SftpExceptionCtMetaObject.INSTANCE. Property number 0 here must therefore stay aligned with
 * the ErrorCode entry at index 0 there.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class SftpExceptionRtMetaObject extends MetaObjectBase implements
    IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux
{

  private final List<ITypeRtMetaProperty> properties;
  private final ISftpExceptionBslInterface impl;

  public SftpExceptionRtMetaObject(final ISftpExceptionBslInterface impl){
    // Evaluated only when JVM assertions are enabled.
    assert MetaUtilsRt.checkBslImplName(ISftpExceptionBslInterface.class, impl);
    this.impl = impl;

    this.properties = createPropertiesList(SftpExceptionCtMetaObject.INSTANCE);
  }
   
  public G5TypeSpec owner() {
    return SftpExceptionCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
    return properties;
  }

  public Object getPropertyN(
      final int propertyNumber,
      final Object thisRef_,
      @SuppressWarnings("unused") final IBslProcess bslProcess)
  {
     final Object thisRef = thisRef_;
     switch (propertyNumber)
     {
       case 0: {
         // The error code from impl is wrapped by MetaUtilsRt.asNum before it is returned,
         // matching the number type declared for ErrorCode at compile time.
         return MetaUtilsRt.asNum(this.impl.getErrorCode(thisRef));
       }
       default:
         throw new IllegalStateException(Integer.toString(propertyNumber));
     }
  }

  /**
   * With no cases, every write throws IllegalStateException, in line with ErrorCode being marked
   * readonly in the compile-time descriptor.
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
