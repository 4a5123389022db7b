/*
 * Routes numbered runtime method and constructor calls on an XML writer object to an
 * IXmlWriterBslInterface implementation. The constructor builds the method and constructor
 * descriptor lists once from XmlWriterCtMetaObject.INSTANCE, and the getters return those same
 * lists. callMethodN casts each positional script argument to the Java type the impl method takes,
 * such as String, ByteString, threeten date and time types, UUID or BigDecimal, and passes the
 * receiver first. create builds a new writer from three uncast arguments. Any unhandled number
 * raises IllegalStateException with the number as its message.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * Класс для определения точек входа метаобъекта записи XML.
 */
public final class XmlWriterRtMetaObject extends MetaObjectBase
	implements IMetaMethodInvocationDemux,
				IMetaPropertyInvocationDemux,
				IMetaConstructorInvocationDemux
{
	/**
	 * These descriptor lists are built once from the compile-time metaobject and returned as is by
	 * the getters.
	 */
	private final List<ITypeRtMetaMethod> methods;
	private final List<IMetaConstructor> ctors;
	private final IXmlWriterBslInterface impl;

	/**
	 * @param impl where impl is a bsl implementation of the meta object interface.
	 */
	public XmlWriterRtMetaObject(IXmlWriterBslInterface impl) {
		// This check is skipped entirely unless assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IXmlWriterBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(
			XmlWriterCtMetaObject.INSTANCE.getPermanentMetaMethods()
		);
		this.ctors = createConstructorList(XmlWriterCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return XmlWriterCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * params is positional, so params[0] is the first script argument. Casts run while the
	 * argument list is evaluated, so a wrongly typed argument fails with ClassCastException before
	 * any impl method runs, and a null passes every cast.
	 */
	public Object callMethodN(int number,
			Object receiver,
			Object[] params,
			IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			// The attribute writers in cases 0 to 11 share one shape: a String name, then the
			// typed value, then one more argument passed uncast. Only the two Instant cases differ
			// from it.
			case 0: return impl.writeAttribute(
					thisRef,
					(String)params[0],
					(String)params[1],
					params[2]);
			case 1: return impl.writeAttributeBytes(
					thisRef,
					(String)params[0],
					(ByteString)params[1],
					params[2]);
			case 2: return impl.writeAttributeBytesBase64(
					thisRef,
					(String)params[0],
					(ByteString)params[1],
					params[2]);
			case 3: return impl.writeAttributeBoolean(
					thisRef,
					(String)params[0],
					(Boolean)params[1],
					params[2]);
			case 4: return impl.writeAttributeTime(
					thisRef,
					(String)params[0],
					(LocalTime)params[1],
					params[2]);
			case 5: return impl.writeAttributeDate(
					thisRef,
					(String)params[0],
					(LocalDate)params[1],
					params[2]);
			case 6: return impl.writeAttributeDateTime(
					thisRef,
					(String)params[0],
					(LocalDateTime)params[1],
					params[2]);
			case 7: return impl.writeAttributeDuration(
					thisRef,
					(String)params[0],
					(Duration)params[1],
					params[2]);
			// Cases 8 and 9 reach two overloads of writeAttributeInstant. This one takes four
			// arguments and passes the third through MetaUtilsRt.undefToNull before the ZoneId
			// cast. Case 9 casts its third argument to String and has no trailing argument.
			case 8: return impl.writeAttributeInstant(
					thisRef,
					(String)params[0],
					(Instant)params[1],
					(ZoneId)MetaUtilsRt.undefToNull(params[2]),
					params[3]);
			case 9: return impl.writeAttributeInstant(
					thisRef,
					(String)params[0],
					(Instant)params[1],
					(String)params[2]);
			case 10: return impl.writeAttributeUuid(
					thisRef,
					(String)params[0],
					(UUID)params[1],
					params[2]);
			case 11: return impl.writeAttributeNumber(
					thisRef,
					(String)params[0],
					(BigDecimal)params[1],
					params[2]);
			case 12: return impl.writeRaw(
					thisRef,
					(String)params[0]);
			case 13: return impl.writeProcessingInstruction(
					thisRef,
					(String)params[0],
					(String)params[1]);
			case 14: return impl.writeComment(
					thisRef,
					(String)params[0]);
			// The third argument here, and the only argument in case 16, goes through
			// MetaUtilsRt.undefToNull before the Boolean cast, so impl receives either a Boolean
			// or null.
			case 15: return impl.writeStartElement(
					thisRef,
					(String)params[0],
					params[1],
					(Boolean)MetaUtilsRt.undefToNull(params[2]));
			case 16: return impl.writeEndElement(
					thisRef,
					(Boolean)MetaUtilsRt.undefToNull(params[0]));
			case 17: return impl.writeStartDocument(thisRef);
			case 18: return impl.writeCDataSection(
					thisRef,
					(String)params[0]);
			case 19: return impl.writeNamespaceMapping(
					thisRef,
					(String)params[0],
					(String)params[1]);
			case 20: return impl.writeEntityReference(
					thisRef,
					(String)params[0]);
			case 21: return impl.writeText(
					thisRef,
					(String)params[0]);
			case 22: return impl.writeBytes(
					thisRef,
					(ByteString)params[0]);
			case 23: return impl.writeBytesBase64(
					thisRef,
					(ByteString)params[0]);
			case 24: return impl.writeBoolean(
					thisRef,
					(Boolean)params[0]);
			case 25: return impl.writeTime(
					thisRef,
					(LocalTime)params[0]);
			case 26: return impl.writeDate(
					thisRef,
					(LocalDate)params[0]);
			case 27: return impl.writeDateTime(
					thisRef,
					(LocalDateTime)params[0]);
			case 28: return impl.writeDuration(
					thisRef,
					(Duration)params[0]);
			// The optional zone gets the same undefToNull handling before the ZoneId cast as in
			// case 8.
			case 29: return impl.writeInstant(
					thisRef,
					(Instant)params[0],
					(ZoneId)MetaUtilsRt.undefToNull(params[1]));
			case 30: return impl.writeUuid(
					thisRef,
					(UUID)params[0]);
			case 31: return impl.writeNumber(
					thisRef,
					(BigDecimal)params[0]);
			// writeEndDocument is called only for its effect, and this case returns null itself;
			// every other case returns impl's result.
			case 32: impl.writeEndDocument(thisRef); return null;
			case 33: return impl.writeDocumentType(
					thisRef,
					(String)params[0],
					params[1],
					params[2],
					params[3]);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * type is not read, and the three arguments go to impl.constructor in order without casts.
	 */
	public Object create(IG5Type type,
			int number,
			Object[] params,
			IBslProcess bslProcess) {
		switch (number) {
			case 0: return impl.constructor(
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
