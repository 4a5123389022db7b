/*
 * Dispatches script calls on an XML DOM node to an IXmlDomNodeBslInterface implementation. The
 * constructor builds the method and property metadata once from XmlDomNodeCtMetaObject.INSTANCE.
 * At run time the caller passes a numeric index, and callMethodN or getPropertyN switches on it to
 * reach the matching impl method. No property can be written, because setPropertyN throws for
 * every index.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.dom;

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

public final class XmlDomNodeRtMetaObject extends MetaObjectBase
  implements IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
  private final List<ITypeRtMetaMethod> methods;
  private final List<ITypeRtMetaProperty> properties;
  /**
   * Receives every call, while the node itself arrives separately as receiver, so one impl
   * instance serves all nodes.
   */
  private final IXmlDomNodeBslInterface impl;

  public XmlDomNodeRtMetaObject(IXmlDomNodeBslInterface impl)
  {
    // The assert runs only when JVM assertions are enabled, so the name check costs nothing in
    // normal runs.
    assert MetaUtilsRt.checkBslImplName(IXmlDomNodeBslInterface.class, impl);
    this.impl = impl;
    // Reading INSTANCE here loads the compile-time class, so the run-time lists are built from the
    // same definitions the compiler sees.
    this.methods = createMethodsList(XmlDomNodeCtMetaObject.INSTANCE.getPermanentMetaMethods());
    this.properties = createPropertiesList(XmlDomNodeCtMetaObject.INSTANCE);
  }

  public G5TypeSpec owner()
  {
    return XmlDomNodeCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
  {
    return this.methods;
  }

  /**
   * Index numbers must match those assigned in the compile-time metadata. An unknown index throws
   * IllegalStateException carrying the number, so 16 gives the message "16".
   */
  public Object callMethodN(int number, Object receiver,
      final Object[] params, IBslProcess bslProcess)
  {
    final Object thisRef = receiver;
    switch (number)
    {
      case 0:
        return MetaUtilsRt.nullToUndef(this.impl.getParentNode(thisRef));
      case 1:
        return this.impl.getChildNodes(thisRef);
      case 2:
        // The second argument goes through undefToNull before the call. params[0] is cast directly
        // and must already be a String.
        return this.impl.getChildNodes(thisRef, (String)params[0],
            (String)MetaUtilsRt.undefToNull(params[1]));
      case 3:
        return this.impl.getAttributes(thisRef);
      case 4:
        return MetaUtilsRt.nullToUndef(this.impl.getAttribute(thisRef,
            (String)params[0], (String)MetaUtilsRt.undefToNull(params[1])));
      case 5:
        return MetaUtilsRt.nullToUndef(this.impl.valueAsString(thisRef));
      case 6:
        return this.impl.valueAsNumber(thisRef);
      case 7:
        return this.impl.valueAsBoolean(thisRef);
      case 8:
        return this.impl.valueAsDuration(thisRef);
      case 9:
        return this.impl.valueAsDateTime(thisRef);
      case 10:
        return this.impl.valueAsDate(thisRef);
      case 11:
        return this.impl.valueAsTime(thisRef);
      case 12:
        // Only this case passes an extra argument and the process on to the impl.
        return this.impl.valueAsInstant(thisRef, params[0], bslProcess);
      case 13:
        return this.impl.valueAsUuid(thisRef);
      case 14:
        return this.impl.valueFromBase64(thisRef);
      case 15:
        return this.impl.toString(thisRef);
      default:
        throw new IllegalStateException(Integer.toString(number));
    }
  }

  @Override
  public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
  {
    return this.properties;
  }

  public Object getPropertyN(int number, Object receiver,
      IBslProcess bslProcess)
  {
    final Object thisRef = receiver;
    switch (number)
    {
      case 0:
        return this.impl.getKind(thisRef);
      case 1:
        // The name, prefix and namespace results go through nullToUndef, while the kind and the
        // value conversions are returned as they come.
        return MetaUtilsRt.nullToUndef(this.impl.getName(thisRef));
      case 2:
        return MetaUtilsRt.nullToUndef(this.impl.getPrefix(thisRef));
      case 3:
        return MetaUtilsRt.nullToUndef(this.impl.getNamespace(thisRef));
      default:
        throw new IllegalStateException(Integer.toString(number));
    }
  }

  public void setPropertyN(int number, Object receiver, Object value,
      IBslProcess bslProcess)
  {
    // Every index fails, including the readable indices 0 to 3, so writing any node property is
    // rejected.
    throw new IllegalStateException(Integer.toString(number));
  }

}
