/*
 * Performs property reads, property writes and construction for the JSON object read options type
 * at run time by delegating to a supplied implementation of the read options interface. Each
 * request carries the index assigned by the compile-time meta object, and a switch on that index
 * picks the accessor. Nullable Boolean options are converted between the language's undefined
 * value and Java null in both directions.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class JsonObjectsReadOptionsRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IJsonObjectsReadOptionsBslInterface impl;

	public JsonObjectsReadOptionsRtMetaObject(IJsonObjectsReadOptionsBslInterface impl) {
		// Runs only when JVM assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IJsonObjectsReadOptionsBslInterface.class, impl);

		this.impl = impl;
		// Both lists are built from the compile-time singleton, so the runtime indices stay the
		// same as the compile-time ones.
		this.properties = createPropertiesList(JsonObjectsReadOptionsCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(JsonObjectsReadOptionsCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return JsonObjectsReadOptionsCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
		case 0:
			return MetaUtilsRt.nullToUndef(impl.getIgnoreUnknownProperties(thisRef));
		case 1:
			return impl.getPropertiesAliases(thisRef);
		case 2:
			// No undefined conversion here: the option is a primitive boolean and is returned
			// boxed.
			return impl.getIgnoreExtraDateTimeParts(thisRef);
		case 3:
			return MetaUtilsRt.nullToUndef(impl.getInitializeMissingFields(thisRef));
		case 4:
			return MetaUtilsRt.nullToUndef(impl.getInitializeEmptyCollections(thisRef));
		default:
			// Indices outside 0 to 4 have no property and throw, with the index as the message.
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
		case 0:
			impl.setIgnoreUnknownProperties(thisRef, (Boolean) MetaUtilsRt.undefToNull(value));
			return;
		case 1:
			impl.setPropertiesAliases(thisRef, (IG5ReadableMap) value);
			return;
		case 2:
			// Casts without undefined conversion, so the value must be a non-null Boolean; a null
			// would fail when unboxed for the primitive setter.
			impl.setIgnoreExtraDateTimeParts(thisRef, (Boolean) value);
			return;
		case 3:
			impl.setInitializeMissingFields(thisRef, (Boolean) MetaUtilsRt.undefToNull(value));
			return;
		case 4:
			impl.setInitializeEmptyCollections(thisRef, (Boolean) MetaUtilsRt.undefToNull(value));
			return;
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
		case 0:
			// Constructor 0 has no parameters, so params is not read; only the process is passed
			// on.
			return impl.constructor(bslProcess);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

}
