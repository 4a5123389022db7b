/*
 * Declares the abstract runtime type for XML DOM nodes. It also defines the Dom namespace, nested
 * inside the XML namespace, which the sibling DOM types use to build their qualified names.
 */
package com.e1c.g5rt.appliedobjects.xml.common.dom;

import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

public final class XmlDomNodeG5Type extends G5SimpleType
{
	
	/**
	 * The node, node-kind and build-exception types all name themselves inside this namespace.
	 */
	public static final NamespaceTerm STD_XMLDOM = XmlReaderG5Type.STD_XML
		.createInner("Dom", "Dom");
	
	public static final XmlDomNodeG5Type INSTANCE = new XmlDomNodeG5Type();
	
	private XmlDomNodeG5Type()
	{
		super();
	}
	
	private static final QNames TYPE_NAME = QNames.create(
		STD_XMLDOM,
		"XmlDomNode",
		"УзелXmlDom"
	);
	
	@Override
	public QNames getQNames()
	{
		return TYPE_NAME;
	}
	
	@Override
	public boolean isAbstract()
	{
		return true;
	}
	
	@Override
	public String getUniqueId()
	{
		return "Std::Xml::Dom::XmlDomNode";
	}
	
}
