/*
 * Serves the runtime side of the Type type. Method calls and property reads arrive as the numeric
 * ids declared in TypeCtMetaObject, and a switch routes each one to the matching method of the
 * ITypeBslInterface delegate passed to the constructor. The method and property lists are derived
 * from the compile-side singleton at construction. The delegate stays fixed for the life of the
 * object.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

// Бил: TypeCtMetaObject
public final class TypeRtMetaObject
		extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	final private List<ITypeRtMetaMethod> methods;

	final private List<ITypeRtMetaProperty> properties;

	final private ITypeBslInterface impl;

	@Override
	public G5TypeSpec owner() {
		return TypeCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Arguments arrive by position and are cast to the declared parameter type, so a wrong
	 * argument type ends in a ClassCastException. For example, number 2 with a readable map in
	 * argsArray[0] calls the map overload of createInstance, while number 2 with an array fails
	 * the cast. Unknown numbers throw IllegalStateException with the number as the message.
	 */
	public Object callMethodN(int number, Object rawReceiver, Object[] argsArray, IBslProcess bslProcess) {
		final Object receiver = rawReceiver;
		switch (number) {
			case 0: // МожетБытьПрисвоенВ
				return impl.canBeAssignedTo(receiver, argsArray[0]);
			case 1: // СоздатьЭкземпляр
				return impl.createInstance(receiver, (IG5ReadableArray) argsArray[0], bslProcess);
			case 2: // СоздатьЭкземпляр
				return impl.createInstance(receiver, (IG5ReadableMap) argsArray[0], bslProcess);
			case 3: // ПолучитьСвойства
				return impl.getProperties(receiver, bslProcess);
			case 4: // ПолучитьСвойство
				return impl.getProperty(receiver, (String) argsArray[0], bslProcess);
			case 5: // ПолучитьЭкземпляр
				return impl.getInstance(receiver, bslProcess);
			case 6: // Элементы
				return impl.items(receiver, bslProcess);
			case 7: // ПоИмени
				return impl.byName(receiver, (String) argsArray[0], bslProcess);
			case 8: // Представление
				return impl.presentation(receiver, bslProcess);
			case 9: // ВСтроку
				return impl.toString(receiver, bslProcess);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Only ids 0 and 1 exist, and neither getter is given the process.
	 */
	public Object getPropertyN(int number, Object rawReceiver, IBslProcess bslProcess) {
		final Object receiver = rawReceiver;
		switch (number) {
			case 0: // БазовыеТипы
				return impl.getBaseTypes(receiver);
			case 1: // ПараметрыТипа
				return impl.getTypeParameters(receiver);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Throws for every number, which matches both properties being declared read-only.
	 */
	public void setPropertyN(int number, Object rawReceiver, Object value, IBslProcess bslProcess) {
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public void writeDebugString(Object rawReceiver, IDebugStringBuilder builder, IBslProcess bslProcess) {
		final Object receiver = rawReceiver;
		impl.debugString(receiver, builder);
	}

	/**
	 * Returning true reports that writeDebugString, which hands the receiver to the delegate,
	 * supplies this type's debug text.
	 */
	@Override
	public boolean hasCustomDebugString() {
		return true;
	}

	@Override
	public List<Object> getTestObjects() {
		return impl.getTestObjects();
	}

	/**
	 * The assert runs only when assertions are enabled, so the delegate name check is skipped
	 * otherwise.
	 */
	public TypeRtMetaObject(ITypeBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(ITypeBslInterface.class, impl);
		this.impl = impl;
		methods = createMethodsList(TypeCtMetaObject.INSTANCE.getPermanentMetaMethods());
		properties = createPropertiesList(TypeCtMetaObject.INSTANCE);
	}
}
