/*
 * Runtime bridge for the JSON writer options type. Property reads, property writes and
 * construction arrive as numbers and are forwarded to the supplied implementation. The numbers
 * match those declared in JsonWriterOptionsCtMetaObject, and the property and constructor lists
 * are built from that compile-time INSTANCE when this object is created. Any number outside the
 * known cases ends in an IllegalStateException that carries the number.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.json.common.enums.JsonCharactersEscapeModeG5Enum;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonInstantFormatG5Enum;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonLineBreakG5Enum;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class JsonWriterOptionsRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	/**
	 * Provides every getter, every setter and the constructor that this class dispatches to.
	 */
	private final IJsonWriterOptionsBslInterface impl;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;

	public JsonWriterOptionsRtMetaObject(IJsonWriterOptionsBslInterface impl) {
		// Checked only when assertions are enabled; without them, the implementation is used as
		// given.
		assert (MetaUtilsRt.checkBslImplName(IJsonWriterOptionsBslInterface.class, impl));
		this.impl = impl;

		this.properties = createPropertiesList(JsonWriterOptionsCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(JsonWriterOptionsCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return JsonWriterOptionsCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Switches on the compile-time property number and returns whatever the implementation's
	 * getter returns for the receiver. For example, number 3 reads IndentSymbols.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
		case 0:
			return impl.getValidateStructure(thisRef);
		case 1:
			return impl.getInstantFormat(thisRef);
		case 2:
			return impl.getLineBreak(thisRef);
		case 3:
			return impl.getIndentSymbols(thisRef);
		case 4:
			return impl.getEscapeCharacters(thisRef);
		case 5:
			return impl.getEscapeAmpersand(thisRef);
		case 6:
			return impl.getEscapeSingleQuotes(thisRef);
		case 7:
			return impl.getEscapeLineAndParagraphSeparators(thisRef);
		case 8:
			return impl.getEscapeSlash(thisRef);
		case 9:
			return impl.getEscapeAngleBrackets(thisRef);
		}
		// Reached for any number other than 0 to 9; for example, 10 produces the message "10".
		throw new IllegalStateException(Integer.toString(number));
	}

	/**
	 * Casts the value to the property's declared type before delegating, so a value of another
	 * type fails with ClassCastException. A null passes the cast and reaches the setter unchanged.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
		case 0:
			impl.setValidateStructure(thisRef, (Boolean) value);
			return;
		case 1:
			impl.setInstantFormat(thisRef, (JsonInstantFormatG5Enum) value);
			return;
		case 2:
			impl.setLineBreak(thisRef, (JsonLineBreakG5Enum) value);
			return;
		case 3:
			impl.setIndentSymbols(thisRef, (String) value);
			return;
		case 4:
			impl.setEscapeCharacters(thisRef, (JsonCharactersEscapeModeG5Enum) value);
			return;
		case 5:
			impl.setEscapeAmpersand(thisRef, (Boolean) value);
			return;
		case 6:
			impl.setEscapeSingleQuotes(thisRef, (Boolean) value);
			return;
		case 7:
			impl.setEscapeLineAndParagraphSeparators(thisRef, (Boolean) value);
			return;
		case 8:
			impl.setEscapeSlash(thisRef, (Boolean) value);
			return;
		case 9:
			impl.setEscapeAngleBrackets(thisRef, (Boolean) value);
			return;
		}
		throw new IllegalStateException(Integer.toString(number));
	}

	/**
	 * Only constructor number 0 exists and it takes no parameters, so params is never read and the
	 * result of impl.constructor() is returned.
	 */
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
		case 0:
			return impl.constructor();
		}
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

}
