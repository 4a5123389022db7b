/*
 * Acts as the runtime dispatcher for the SMTP client type, handing out client instances through
 * impl.getInstance and routing the two numbered Send overloads to sendOne and sendMany on an
 * injected ISmtpClientBslInterface. Its method list is derived from
 * SmtpClientCtMetaObject.INSTANCE, so the case numbers follow that declaration.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class SmtpClientRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final ISmtpClientBslInterface impl;

	@SuppressWarnings("unchecked")
	public SmtpClientRtMetaObject(ISmtpClientBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(ISmtpClientBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(SmtpClientCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	public G5TypeSpec owner() {
		return SmtpClientCtMetaObject.OWNER;
	}

	public Object getInstance(IBslProcess bslProcess) {
		return impl.getInstance(bslProcess);
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Case 0 returns null because sendOne is void. Case 1 casts params[1] to a raw
	 * IG5ReadableArray and returns whatever array sendMany produces, while the connection
	 * parameters pass through uncast.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;
		return switch (number) {
			case 0 -> {
				// 0. Отправить: a single message
				impl.sendOne(thisRef, params[0], params[1]);
				yield null;
			}
			case 1 -> {
				// 1. Отправить: an array of messages
				yield impl.sendMany(thisRef, params[0], (IG5ReadableArray) params[1]);
			}
			default -> throw new IllegalStateException(Integer.toString(number));
		};
	}
}
