/*
 * Dispatches runtime calls on an SSH command result to ISshCommandResultBslInterface by member
 * number. The constructor derives method and property descriptors from
 * SshCommandResultCtMetaObject.INSTANCE, whose indexes fix the case numbers used here. The two
 * stream getters receive bslProcess, while ToString and the property reads do not. No property can
 * be written.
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

public final class SshCommandResultRtMetaObject extends MetaObjectBase implements
    IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux
{

  private final List<ITypeRtMetaMethod> methods;
  private final List<ITypeRtMetaProperty> properties;
  private final ISshCommandResultBslInterface impl;

  public SshCommandResultRtMetaObject(final ISshCommandResultBslInterface impl){
    // Evaluated only when JVM assertions are enabled.
    assert MetaUtilsRt.checkBslImplName(ISshCommandResultBslInterface.class, impl);
    this.impl = impl;

    this.methods = createMethodsList(SshCommandResultCtMetaObject.INSTANCE.getPermanentMetaMethods());
    this.properties = createPropertiesList(SshCommandResultCtMetaObject.INSTANCE);
  }

   
  public G5TypeSpec owner() {
    return SshCommandResultCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  /**
   * Number 0 returns the output stream and number 1 the error stream, each obtained with the
   * caller's bslProcess. params is never read because none of the three methods takes arguments.
   * An unknown number, such as 3, throws IllegalStateException carrying that number.
   */
  public Object callMethodN(
    final int number,
    final Object thisRef_,
    final Object[] params,
    final IBslProcess bslProcess)
  {
    final Object thisRef = thisRef_;

    switch (number) {
      case 0: {
        Object _result = this.impl.getOutputStream(thisRef, bslProcess);
        return _result;    
      }
      case 1: {
        Object _result = this.impl.getErrorStream(thisRef, bslProcess);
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

  public Object getPropertyN(
      final int propertyNumber,
      final Object thisRef_,
      @SuppressWarnings("unused") final IBslProcess bslProcess)
  {
     final Object thisRef = thisRef_;
     switch (propertyNumber)
     {
       // The exit code goes through MetaUtilsRt.asNum to match the number type declared at compile
       // time. The merged-streams flag at number 1 is returned exactly as impl gives it.
       case 0: {
         return MetaUtilsRt.asNum(this.impl.getExitCode(thisRef));
       }
       case 1: {
         return this.impl.getErrorAndOutputStreamsMerged(thisRef);
       }
       default:
         throw new IllegalStateException(Integer.toString(propertyNumber));
     }
  }

  /**
   * There are no cases, so a write to either property always throws.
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
