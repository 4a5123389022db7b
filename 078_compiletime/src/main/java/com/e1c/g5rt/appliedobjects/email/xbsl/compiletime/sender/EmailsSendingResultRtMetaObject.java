/*
 * Acts as the runtime counterpart of EmailsSendingResultCtMetaObject, answering numbered method
 * calls and property reads for a sending result by delegating to an injected
 * IEmailsSendingResultBslInterface. Its method and property lists are derived from the
 * compile-time singleton, and the case numbers follow that object's numbering: method 0 is
 * IsSuccess, property 0 is Message and property 1 is Exception. No property can be set.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender;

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

public final class EmailsSendingResultRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final IEmailsSendingResultBslInterface impl;

	/**
	 * Reading EmailsSendingResultCtMetaObject.INSTANCE here forces that class to initialize, so
	 * its static OWNER and INSTANCE exist before they are used.
	 */
	public EmailsSendingResultRtMetaObject(IEmailsSendingResultBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(IEmailsSendingResultBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(EmailsSendingResultCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(EmailsSendingResultCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return EmailsSendingResultCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * isSuccess returns a primitive boolean, which is autoboxed to Boolean to fit the Object
	 * result.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;
		return switch (number) {
			case 0 -> {
				// 0. Успешно
				yield impl.isSuccess(thisRef);
			}
			default -> throw new IllegalStateException(Integer.toString(number));
		};
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;
		return switch (number) {
			case 0 -> {
				// 0. Сообщение
				yield impl.getMessage(thisRef);
			}
			case 1 -> {
				// 1. Исключение
				yield impl.getException(thisRef);
			}
			default -> throw new IllegalStateException(Integer.toString(number));
		};
	}

	/**
	 * Every number throws, which matches the readonly flags on both compile-time properties.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		switch (number) {
			default -> throw new IllegalStateException(Integer.toString(number));
		}
	}
}
