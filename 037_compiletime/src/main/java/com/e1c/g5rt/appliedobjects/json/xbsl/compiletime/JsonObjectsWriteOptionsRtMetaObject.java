/*
 * Runtime counterpart of the compile-time descriptor: it sends property reads and writes and
 * constructor calls, chosen by number, to an injected implementation. Its property and constructor
 * lists are built from the compile-time INSTANCE, so the numbers in each switch have to match the
 * indices declared there. For numbers 3 to 5, null and Undefined are converted in both directions,
 * while the collection properties 0 to 2 pass through unchanged.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Enum;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class JsonObjectsWriteOptionsRtMetaObject extends MetaObjectBase
    implements
    IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux {
  private final List<ITypeRtMetaProperty> properties;
  private final List<IMetaConstructor> ctors;

  private final IJsonObjectsWriteOptionsBslInterface impl;

  public JsonObjectsWriteOptionsRtMetaObject(IJsonObjectsWriteOptionsBslInterface impl) {
    // The name check runs only when JVM assertions are enabled; otherwise any implementation is
    // accepted.
    assert MetaUtilsRt.checkBslImplName(IJsonObjectsWriteOptionsBslInterface.class, impl);
    this.impl = impl;
    this.properties = createPropertiesList(JsonObjectsWriteOptionsCtMetaObject.INSTANCE);
    this.ctors = createConstructorList(JsonObjectsWriteOptionsCtMetaObject.INSTANCE);
  }

  public G5TypeSpec owner() {
    return JsonObjectsWriteOptionsCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
    return this.properties;
  }

  public Object getPropertyN(int number, Object receiver, IBslProcess process) {
    Object thiz = receiver;
    // Example: reading number 4 when the implementation returns null yields Undefined, but number
    // 0 returns null as is.
    return switch (number) {
      case 0 -> impl.getUsedPropertiesNames(thiz);
      case 1 -> impl.getIgnoredProperties(thiz);
      case 2 -> impl.getRawWriteProperties(thiz);
      case 3 -> MetaUtilsRt.nullToUndef(impl.getTypeWriteMode(thiz));
      case 4 -> MetaUtilsRt.nullToUndef(impl.getSkipUndefined(thiz));
      case 5 -> MetaUtilsRt.nullToUndef(impl.getSkipEmptyCollections(thiz));
      // An unknown number means the compile-time and runtime tables are out of step, so it fails
      // with the number as the message.
      default -> throw new IllegalStateException(Integer.toString(number));
    };
  }

  /**
   * Undefined is turned into null before the cast for numbers 3 to 5, so the implementation sees
   * null; a value of the wrong class throws ClassCastException.
   */
  public void setPropertyN(int number, Object receiver, Object value, IBslProcess process) {
    Object thiz = receiver;
    switch (number) {
      case 0:
        impl.setUsedPropertiesNames(thiz, (IG5Map) value);
        break;
      case 1:
        impl.setIgnoredProperties(thiz, (IG5Map) value);
        break;
      case 2:
        impl.setRawWriteProperties(thiz, (IG5Map) value);
        break;
      case 3:
        impl.setTypeWriteMode(thiz, (JsonTypeWriteModeG5Enum) MetaUtilsRt.undefToNull(value));
        break;
      case 4:
        impl.setSkipUndefined(thiz, (Boolean) MetaUtilsRt.undefToNull(value));
        break;
      case 5:
        impl.setSkipEmptyCollections(thiz, (Boolean) MetaUtilsRt.undefToNull(value));
        break;
      default:
        throw new IllegalStateException(Integer.toString(number));
    }
  }

  /**
   * The arguments and meta type are ignored, since constructor 0 is the only one and has nothing
   * to pass on.
   */
  public Object create(IG5Type meta, int number, Object[] args, IBslProcess process) {
    return switch (number) {
      case 0 -> impl.constructor();
      default -> throw new IllegalStateException(Integer.toString(number));
    };
  }

  @Override
  public List<? extends IMetaConstructor> getMetaConstructors() {
    return this.ctors;
  }
}
