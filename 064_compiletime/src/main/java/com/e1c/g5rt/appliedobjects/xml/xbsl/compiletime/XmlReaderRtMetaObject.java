/*
 * Routes numbered runtime calls on an XML reader object to an IXmlReaderBslInterface
 * implementation. The constructor builds the method, property and constructor descriptor lists
 * once from XmlReaderCtMetaObject.INSTANCE, and the getters return those same lists. The runtime
 * then calls callMethodN, getPropertyN, setPropertyN or create with an entry number. Each switch
 * maps that number to one impl call, adapting arguments by casting or through MetaUtilsRt helpers.
 * An unhandled number raises IllegalStateException with the number as its message. Except in
 * create, the receiver is passed through as the impl's first argument.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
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

import org.threeten.bp.ZoneId;

/**
 * Класс для определения точек входа метаобъекта чтения XML.
 */
public final class XmlReaderRtMetaObject extends MetaObjectBase
	implements IMetaMethodInvocationDemux,
				IMetaPropertyInvocationDemux,
				IMetaConstructorInvocationDemux
{
	/**
	 * These descriptor lists are built once in the constructor and handed out as is by the
	 * getters, so every caller sees the same list objects.
	 */
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	/**
	 * Every dispatched call lands here; the switches only pick the method and adapt arguments.
	 */
	private final IXmlReaderBslInterface impl;

	/**
	 * @param impl where impl is a bsl implementation of the meta object interface.
	 */
	public XmlReaderRtMetaObject(IXmlReaderBslInterface impl) {
		// The MetaUtilsRt.checkBslImplName check runs only when the JVM has assertions enabled;
		// with them off nothing here validates impl.
		assert MetaUtilsRt.checkBslImplName(IXmlReaderBslInterface.class, impl);
		this.impl = impl;
		// Reading XmlReaderCtMetaObject.INSTANCE makes that class initialize first, so the runtime
		// lists are derived from the finished compile-time metaobject.
		this.methods = createMethodsList(
			XmlReaderCtMetaObject.INSTANCE.getPermanentMetaMethods()
		);
		this.properties = createPropertiesList(XmlReaderCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(XmlReaderCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return XmlReaderCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * params is positional, so params[0] is the first script argument. Casts run while the
	 * argument list is evaluated, so a wrongly typed argument fails with ClassCastException before
	 * impl is reached, and a null passes the cast. Renumbering a case changes which impl method an
	 * entry reaches.
	 */
	public Object callMethodN(int number,
			Object receiver,
			Object[] params,
			IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: return impl.next(thisRef);
			case 1: return impl.skip(thisRef);
			case 2: return impl.nextTo(
					thisRef,
					(String)params[0],
					params[1]);
			case 3: return impl.nextByXPathExpression(
					thisRef,
					params[0]);
			case 4: return impl.readContentAsBytes(thisRef);
			case 5: return impl.readContentAsBytesBase64(thisRef);
			case 6: return impl.readContentAsBoolean(thisRef);
			case 7: return impl.readContentAsTime(thisRef);
			case 8: return impl.readContentAsDate(thisRef);
			case 9: return impl.readContentAsDateTime(thisRef);
			case 10: return impl.readContentAsDuration(thisRef);
			// Together with case 30, this is the only method case that also forwards bslProcess to
			// impl.
			case 11: return impl.readContentAsInstant(thisRef, params[0], bslProcess);
			case 12: return impl.readContentAsNumber(thisRef);
			case 13: return impl.readContentAsString(thisRef);
			case 14: return impl.readContentAsUuid(thisRef);
			case 15: return impl.isEmptyElement(thisRef);
			// The impl's count goes through MetaUtilsRt.asNum rather than being returned directly;
			// case 34 does the same for namespace declarations.
			case 16: return MetaUtilsRt.asNum(impl.attributeCount(thisRef));
			// The index argument goes through MetaUtilsRt.asInt with 0 as its second argument, as
			// in cases 18 to 21, 35 and 36.
			case 17: return impl.attributeLocalName(
					thisRef,
					MetaUtilsRt.asInt(
						params[0],
						0));
			case 18: return impl.attributeName(
					thisRef,
					MetaUtilsRt.asInt(
						params[0],
						0));
			case 19: return impl.attributeNamespace(
					thisRef,
					MetaUtilsRt.asInt(
						params[0],
						0));
			case 20: return impl.attributePrefix(
					thisRef,
					MetaUtilsRt.asInt(
						params[0],
						0));
			case 21: return impl.attributeValueByIndex(
					thisRef,
					MetaUtilsRt.asInt(
						params[0],
						0));
			// This is the only case that wraps its result with MetaUtilsRt.nullToUndef; the typed
			// variants in cases 23 to 33 return impl's value unchanged.
			case 22: return MetaUtilsRt.nullToUndef(impl.attributeValue(
					thisRef,
					(String)params[0],
					params[1]));
			case 23: return impl.attributeValueAsBytes(
					thisRef,
					(String)params[0],
					params[1]);
			case 24: return impl.attributeValueAsBytesBase64(
					thisRef,
					(String)params[0],
					params[1]);
			case 25: return impl.attributeValueAsBoolean(
					thisRef,
					(String)params[0],
					params[1]);
			case 26: return impl.attributeValueAsTime(
					thisRef,
					(String)params[0],
					params[1]);
			case 27: return impl.attributeValueAsDate(
					thisRef,
					(String)params[0],
					params[1]);
			case 28: return impl.attributeValueAsDateTime(
					thisRef,
					(String)params[0],
					params[1]);
			case 29: return impl.attributeValueAsDuration(
					thisRef,
					(String)params[0],
					params[1]);
			// Cases 30 and 31 reach two overloads of attributeValueAsInstant. This one takes three
			// script arguments, passes the second through MetaUtilsRt.undefToNull before the
			// String cast, and adds bslProcess. Case 31 casts its second argument to ZoneId
			// instead.
			case 30: return impl.attributeValueAsInstant(
					thisRef,
					(String)params[0],
					(String)MetaUtilsRt.undefToNull(params[1]),
					params[2],
					bslProcess);
			case 31: return impl.attributeValueAsInstant(
					thisRef,
					(String)params[0],
					(ZoneId)params[1]);
			case 32: return impl.attributeValueAsNumber(
					thisRef,
					(String)params[0],
					params[1]);
			case 33: return impl.attributeValueAsUuid(
					thisRef,
					(String)params[0],
					params[1]);
			case 34: return MetaUtilsRt.asNum(impl.namespaceDeclarationCount(thisRef));
			case 35: return impl.namespaceDeclarationPrefix(
					thisRef,
					MetaUtilsRt.asInt(
						params[0],
						0));
			case 36: return impl.namespaceDeclaration(
					thisRef,
					MetaUtilsRt.asInt(
						params[0],
						0));
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Property numbers 0 to 9 each map to one getter on impl, and the getter's result is returned
	 * unchanged.
	 */
	public Object getPropertyN(int number,
			Object receiver,
			IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: return impl.getName(thisRef);
			case 1: return impl.getLocalName(thisRef);
			case 2: return impl.getValue(thisRef);
			case 3: return impl.getNodeKind(thisRef);
			case 4: return impl.getPrefix(thisRef);
			case 5: return impl.getNamespace(thisRef);
			case 6: return impl.getHasValue(thisRef);
			case 7: return impl.getHasName(thisRef);
			case 8: return impl.getStandalone(thisRef);
			case 9: return impl.getXmlVersion(thisRef);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * No case is handled here: every number throws IllegalStateException, so no reader property
	 * can be assigned through this path.
	 */
	public void setPropertyN(int number,
			Object receiver,
			Object value,
			IBslProcess bslProcess) {
		throw new IllegalStateException(Integer.toString(number));
	}

	/**
	 * The type argument is not read. Number 0 builds a reader from a String and one more argument;
	 * number 1 passes three arguments uncast. No receiver exists yet, so impl is called without
	 * one.
	 */
	public Object create(IG5Type type,
			int number,
			Object[] params,
			IBslProcess bslProcess) {
		switch (number) {
			case 0: return impl.constructorString(
				(String)params[0],
				params[1]);
			case 1: return impl.constructorStream(
				params[0],
				params[1],
				params[2]);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}
}
