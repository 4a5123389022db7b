/*
 * Runtime meta object for email authentication. It stores an IEmailAuthenticationBslInterface and
 * reports its owner through EmailAuthenticationCtMetaObject. It declares no methods or properties
 * of its own, and nothing here calls the stored implementation.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

/**
 * Метатип и инстанс-объект Аутентификация
 */
public final class EmailAuthenticationRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
	
	public EmailAuthenticationRtMetaObject(IEmailAuthenticationBslInterface impl) {
		// The check runs only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IEmailAuthenticationBslInterface.class, impl);
		this.impl = impl;
	}
	
	public G5TypeSpec owner() {
		return EmailAuthenticationCtMetaObject.OWNER;
	}
	
	// Bsl functional interface
	private final IEmailAuthenticationBslInterface impl;
	
}
