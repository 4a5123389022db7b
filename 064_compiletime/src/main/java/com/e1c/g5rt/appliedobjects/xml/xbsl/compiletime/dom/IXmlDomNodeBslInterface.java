/*
 * Declares the operations behind the XML DOM node members that the compiler knows about, for node
 * and node-array types chosen by the implementer. It covers the four read-only properties (kind,
 * name, prefix, namespace), child and attribute lookup, and typed conversions of a node's value.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.dom;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public interface IXmlDomNodeBslInterface<TXmlNode, TXmlNodeArray> {
	public Object getKind(TXmlNode node);
	public Object getName(TXmlNode node);
	public Object getPrefix(TXmlNode node);
	public Object getNamespace(TXmlNode node);
	public Object getParentNode(TXmlNode node);
	public TXmlNodeArray getChildNodes(TXmlNode node);
	/**
	 * This overload pairs with the GetChildNodes meta method that takes a Name and an optional
	 * Namespace.
	 */
	public TXmlNodeArray getChildNodes(TXmlNode node, String name, String namespace);
	public TXmlNodeArray getAttributes(TXmlNode node);
	public Object getAttribute(TXmlNode node, String name, String namespace);
	public Object valueAsString(TXmlNode node);
	public BigDecimal valueAsNumber(TXmlNode node);
	public Boolean valueAsBoolean(TXmlNode node);
	public Duration valueAsDuration(TXmlNode node);
	public LocalDateTime valueAsDateTime(TXmlNode node);
	public LocalDate valueAsDate(TXmlNode node);
	public LocalTime valueAsTime(TXmlNode node);
	/**
	 * This is the only conversion that also takes a time zone and the running BSL process,
	 * matching the optional TimeZone parameter of ValueAsInstant.
	 */
	public Instant valueAsInstant(TXmlNode node, Object timeZone, IBslProcess process);
	public UUID valueAsUuid(TXmlNode node);
	public ByteString valueFromBase64(TXmlNode node);
	public String toString(TXmlNode node);
}
