/*
 * Run-time counterpart of the compile-time parameter-description meta object. It pairs that
 * object's descriptors with an implementation and turns numbered calls from script code into calls
 * on it. Method 0 is ToString, property 0 is Name and property 1 is Required, matching the indices
 * the compile-time builders assign. Adding a member therefore means adding a case here under the
 * same number. The receiver is handed to the implementation as self unchanged.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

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

public final class ExternalCollaborationSystemParameterDescriptionRtMetaObject extends MetaObjectBase
  implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
  private final List<ITypeRtMetaMethod> methods;
  private final List<ITypeRtMetaProperty> properties;
  /**
   * Target of every dispatched call; the meta object itself holds no per-receiver state.
   */
  private final IExternalCollaborationSystemParameterDescriptionBslInterface impl;

  public ExternalCollaborationSystemParameterDescriptionRtMetaObject(IExternalCollaborationSystemParameterDescriptionBslInterface impl)
  {
    // Runs only with JVM assertions on; without them impl is stored without this check.
    assert MetaUtilsRt.checkBslImplName(IExternalCollaborationSystemParameterDescriptionBslInterface.class, impl);

    this.impl = impl;
    this.methods = createMethodsList(ExternalCollaborationSystemParameterDescriptionCtMetaObject.INSTANCE.getPermanentMetaMethods());
    this.properties = createPropertiesList(ExternalCollaborationSystemParameterDescriptionCtMetaObject.INSTANCE);
  }

  @Override
  public G5TypeSpec owner()
  {
    return ExternalCollaborationSystemParameterDescriptionCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
  {
    return this.methods;
  }

  @Override
  public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
  {
    final Object thisRef = receiver;
    switch(number)
    {
      case 0:
        return this.impl.toString(thisRef);
      default:
        // Any number other than 0 throws IllegalStateException whose message is that number, such
        // as "5" for 5.
        throw new IllegalStateException(java.lang.Integer.toString(number));
    }
  }

  @Override
  public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
  {
    return this.properties;
  }

  @Override
  public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
  {
    final Object thisRef = receiver;
    switch(number)
    {
      case 0:
        return this.impl.getName(thisRef);
      case 1:
        // The compile-time descriptor types this property as boolean and Name as string.
        return this.impl.getRequired(thisRef);
      default:
        throw new IllegalStateException(java.lang.Integer.toString(number));
    }
  }

  @Override
  public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
  {
    // With no cases, every call throws, in line with both properties being declared read-only.
    switch(number)
    {
      default:
        throw new IllegalStateException(java.lang.Integer.toString(number));
    }
  }

}
