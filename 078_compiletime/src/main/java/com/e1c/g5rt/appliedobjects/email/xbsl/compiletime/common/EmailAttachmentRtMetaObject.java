/*
 * Runtime bridge for the email attachment type: numbered method calls and property reads and
 * writes are forwarded to an IEmailAttachmentBslInterface, with the receiver passed through as the
 * first argument. The method and property lists are built once, in the constructor, from
 * EmailAttachmentCtMetaObject.INSTANCE. Each switch maps a number to one implementation call. A
 * number without a case ends in IllegalStateException, whose message is that number.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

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

public final class EmailAttachmentRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
	
	public EmailAttachmentRtMetaObject(IEmailAttachmentBslInterface impl) {
		// The check is an assert, so it runs only when the JVM has assertions enabled; otherwise
		// any implementation is accepted.
		assert MetaUtilsRt.checkBslImplName(IEmailAttachmentBslInterface.class, impl);
		this.impl = impl;
		// Both lists are derived from the compile-time singleton, so what this runtime object
		// exposes follows that class.
		methods = createMethodsList(EmailAttachmentCtMetaObject.INSTANCE.getPermanentMetaMethods());
		properties = createPropertiesList(EmailAttachmentCtMetaObject.INSTANCE);
	}
	
	public G5TypeSpec owner() {
		return EmailAttachmentCtMetaObject.OWNER;
	}
	
	// Methods
	
	private final List<ITypeRtMetaMethod> methods;
	
	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}
	
	/**
	 * Only number 0 exists, and it goes to the implementation's toString; params and bslProcess
	 * are not used. For example, callMethodN(1, ...) throws IllegalStateException("1").
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: return impl.toString(thisRef);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	// Properties
	
	private final List<ITypeRtMetaProperty> properties;
	
	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: return impl.getId(thisRef);
			case 1: return impl.getName(thisRef);
			case 2: return impl.getData(thisRef);
			case 3: return impl.getContentType(thisRef);
			// Transport encoding and content disposition (4 and 5) pass through nullToUndef, while
			// id, name, data and content type (0 to 3) are returned unchanged.
			case 4: return MetaUtilsRt.nullToUndef(impl.getTransportEncoding(thisRef));
			case 5: return MetaUtilsRt.nullToUndef(impl.getContentDisposition(thisRef));
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	/**
	 * Only id (0), transport encoding (4) and content disposition (5) have cases, so numbers 1 to
	 * 3 fall to the default and throw. The value is cast to String, so a non-string throws
	 * ClassCastException; for 4 and 5, undefToNull is applied before the cast.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: impl.setId(thisRef, (String) value); break;
			case 4: impl.setTransportEncoding(thisRef, (String) MetaUtilsRt.undefToNull(value)); break;
			case 5: impl.setContentDisposition(thisRef, (String) MetaUtilsRt.undefToNull(value)); break;
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	// Bsl functional interface
	private final IEmailAttachmentBslInterface impl;
	
}
