/*
 * Exposes an external collaboration system description to script code at run time by mapping
 * numbered calls onto an implementation object. The constructor takes the method and property
 * descriptors from the compile-time singleton for the same type. callMethodN and getPropertyN
 * switch on the numbers those descriptors carry and pass the script receiver through as self. No
 * property can be set, because setPropertyN throws for every number.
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

public final class ExternalCollaborationSystemDescriptionRtMetaObject extends MetaObjectBase
  implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
  /**
   * Built once per instance in the constructor and handed out unchanged by the two getters.
   */
  private final List<ITypeRtMetaMethod> methods;
  private final List<ITypeRtMetaProperty> properties;
  private final IExternalCollaborationSystemDescriptionBslInterface impl;

  public ExternalCollaborationSystemDescriptionRtMetaObject(IExternalCollaborationSystemDescriptionBslInterface impl)
  {
    // Evaluated only when JVM assertions are enabled; without them the constructor does not check
    // impl at all.
    assert MetaUtilsRt.checkBslImplName(IExternalCollaborationSystemDescriptionBslInterface.class, impl);

    this.impl = impl;
    // Reading INSTANCE triggers initialization of the compile-time class if it has not run yet.
    this.methods = createMethodsList(ExternalCollaborationSystemDescriptionCtMetaObject.INSTANCE.getPermanentMetaMethods());
    this.properties = createPropertiesList(ExternalCollaborationSystemDescriptionCtMetaObject.INSTANCE);
  }

  @Override
  public G5TypeSpec owner()
  {
    return ExternalCollaborationSystemDescriptionCtMetaObject.OWNER;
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
        // An unknown number fails fast; for example, number 2 throws IllegalStateException with
        // the message "2".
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
        return this.impl.getExternalSystemKind(thisRef);
      case 1:
        return this.impl.getParametersDescriptions(thisRef);
      default:
        throw new IllegalStateException(java.lang.Integer.toString(number));
    }
  }

  @Override
  public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
  {
    // Only a default branch exists, so every number, including 0 and 1, throws.
    switch(number)
    {
      default:
        throw new IllegalStateException(java.lang.Integer.toString(number));
    }
  }

}
