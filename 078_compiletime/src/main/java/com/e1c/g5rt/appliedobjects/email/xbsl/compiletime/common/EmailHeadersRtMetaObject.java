/*
 * Runtime read-only view of email headers. getPropertyN forwards each of the nine numbered
 * properties to an IEmailHeadersBslInterface, with the receiver as the first argument, and
 * setPropertyN rejects every write. Properties come from EmailHeadersCtMetaObject.INSTANCE, where
 * all nine are marked read-only.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Метатип и инстанс-объект Заголовки письма
 */
public final class EmailHeadersRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
	
	public EmailHeadersRtMetaObject(IEmailHeadersBslInterface impl) {
		// The implementation check is an assert, so it is skipped when assertions are disabled.
		assert MetaUtilsRt.checkBslImplName(IEmailHeadersBslInterface.class, impl);
		this.impl = impl;
		properties = createPropertiesList(EmailHeadersCtMetaObject.INSTANCE);
	}
	
	public G5TypeSpec owner() {
		return EmailHeadersCtMetaObject.OWNER;
	}
	
	// Properties
	
	private final List<ITypeRtMetaProperty> properties;
	
	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	
	/**
	 * Date, subject, sender and message id map null to Undefined; other values are returned as the
	 * implementation gives them.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: return MetaUtilsRt.nullToUndef(impl.getPostingDate(thisRef));
			case 1: return MetaUtilsRt.nullToUndef(impl.getSubject(thisRef));
			case 2: return impl.getImportance(thisRef);
			case 3: return impl.getRecipients(thisRef);
			case 4: return impl.getCcRecipients(thisRef);
			case 5: return impl.getBccRecipients(thisRef);
			case 6: return impl.getReplyTo(thisRef);
			case 7: return MetaUtilsRt.nullToUndef(impl.getFrom(thisRef));
			case 8: return MetaUtilsRt.nullToUndef(impl.getMessageId(thisRef));
			// Numbers outside 0 to 8 end here; for example, 9 throws IllegalStateException("9").
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	/**
	 * Every number, including the valid 0 to 8, throws IllegalStateException with the number as
	 * its message, so no header can be changed through this object.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		throw new IllegalStateException(Integer.toString(number));
	}
	
	// Bsl functional interface
	private final IEmailHeadersBslInterface impl;
	
}
