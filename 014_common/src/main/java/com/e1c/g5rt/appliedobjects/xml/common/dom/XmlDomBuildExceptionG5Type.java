/*
 * Describes the runtime type of the error raised when building an XML DOM fails. It is a singleton
 * with a bilingual name in the Dom namespace and a fixed unique id.
 */
package com.e1c.g5rt.appliedobjects.xml.common.dom;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class XmlDomBuildExceptionG5Type extends G5SimpleType
{
	public static final XmlDomBuildExceptionG5Type INSTANCE = new XmlDomBuildExceptionG5Type();
	
	private XmlDomBuildExceptionG5Type()
	{
		super();
	}
	
	private static final QNames TYPE_NAME = QNames.create(
		XmlDomNodeG5Type.STD_XMLDOM,
		"XmlDomBuildException",
		"ИсключениеПостроенияXmlDom"
	);
	
	@Override
	public QNames getQNames()
	{
		return TYPE_NAME;
	}
	
	@Override
	public Set<? extends IG5Type> getBaseTypes()
	{
		// Takes its parents from the base exception type's set, so this type counts as an
		// exception.
		return ExceptionG5Type.typeSet();
	}
	
	@Override
	public String getUniqueId()
	{
		return "Std::Xml::Dom::XmlDomBuildException";
	}
	
}
