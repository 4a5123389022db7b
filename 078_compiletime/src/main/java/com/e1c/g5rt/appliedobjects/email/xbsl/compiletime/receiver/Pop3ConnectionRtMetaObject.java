/*
 * Exposes a POP3 connection to the script runtime: method calls, property reads and constructor
 * calls arrive with a number and are forwarded to an injected IPop3ConnectionBslInterface. The
 * method, property and constructor lists are derived from Pop3ConnectionCtMetaObject.INSTANCE in
 * the constructor, and each case number must match the position declared there. Several numbers
 * reach the same impl method with different argument shapes, so the number alone picks the
 * overload. Unknown numbers throw IllegalStateException carrying the number.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class Pop3ConnectionRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IPop3ConnectionBslInterface impl;

	public Pop3ConnectionRtMetaObject(IPop3ConnectionBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(IPop3ConnectionBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(Pop3ConnectionCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(Pop3ConnectionCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(Pop3ConnectionCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return Pop3ConnectionCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * The unchecked suppression covers the casts of params[0] to IG5ReadableArray<Object>. These
	 * casts check only the raw array type, not the type of its elements.
	 */
	@SuppressWarnings("unchecked")
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;
		return switch (number) {
			case 0 -> {
				yield impl.connected(thisRef);
			}
			case 1 -> {
				// The result of emailCount is wrapped by MetaUtilsRt.asNum before it goes back to
				// the caller. Every other result is returned as impl produced it.
				yield MetaUtilsRt.asNum(impl.emailCount(thisRef));
			}
			case 2 -> {
				yield impl.getEmail(thisRef,
					MetaUtilsRt.asInt(params[0], 0)
				);
			}
			// Cases 3, 4 and 5 are three forms of getEmails: two int arguments, one array, or no
			// arguments. Cases 6 to 8 repeat the same three forms for getEmailHeaders.
			case 3 -> {
				yield impl.getEmails(thisRef,
					MetaUtilsRt.asInt(params[0], 0),
					MetaUtilsRt.asInt(params[1], 1)
				);
			}
			case 4 -> {
				yield impl.getEmails(thisRef,
					(IG5ReadableArray<Object>) params[0]
				);
			}
			case 5 -> {
				yield impl.getEmails(thisRef);
			}
			case 6 -> {
				yield impl.getEmailHeaders(thisRef,
					MetaUtilsRt.asInt(params[0], 0),
					MetaUtilsRt.asInt(params[1], 1)
				);
			}
			case 7 -> {
				yield impl.getEmailHeaders(thisRef,
					(IG5ReadableArray<Object>) params[0]
				);
			}
			case 8 -> {
				yield impl.getEmailHeaders(thisRef);
			}
			// The second argument is cast to Boolean before the call, so a value of another type
			// fails with ClassCastException. The void result is reported back as null.
			case 9 -> {
				impl.markForDeletion(thisRef,
					(IG5ReadableArray<Object>) params[0],
					(Boolean) params[1]
				);
				yield null;
			}
			// close is the only method in this switch that also receives the bslProcess.
			case 10 -> {
				impl.close(thisRef, bslProcess);
				yield null;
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
				yield impl.getCleanOnDirectoryClosing(thisRef);
			}
			default -> throw new IllegalStateException(Integer.toString(number));
		};
	}

	/**
	 * No property is writable here: every number, including 0, ends in IllegalStateException.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		switch (number) {
			default -> throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * The raw first argument is forwarded together with a Boolean cast of the second, and the
	 * bslProcess is passed through as well.
	 */
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		return switch (number) {
			case 0 -> {
				yield impl.constructor(params[0],
					(Boolean) params[1],
					bslProcess
				);
			}
			default -> throw new IllegalStateException(Integer.toString(number));
		};
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}
}
