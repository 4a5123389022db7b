/*
 * Describes the runtime enum type for DOM node kinds: a singleton named in the Dom namespace with
 * a fixed unique id. Its items are the XmlDomNodeKindG5Enum constants. The annotation maps the
 * enum class and this type value to script-side names in the systemEnums package.
 */
package com.e1c.g5rt.appliedobjects.xml.common.dom;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(
	tsValueClass = "XmlDomNodeKindG5Enum",
	tsTypeValue = "xmlDomNodeKindG5Type",
	tsValueClassPackage = "Types/systemEnums",
	tsTypeValuePackage = "Types/systemEnums"
)
public final class XmlDomNodeKindG5Type extends G5EnumType
{
	
	public static final XmlDomNodeKindG5Type INSTANCE = new XmlDomNodeKindG5Type();
	
	private XmlDomNodeKindG5Type()
	{
		super();
	}
	
	private static final QNames TYPE_NAME = QNames.create(
		XmlDomNodeG5Type.STD_XMLDOM,
		"XmlDomNodeKind",
		"ВидУзлаXmlDom"
	);
	
	@Override
	public QNames getQNames()
	{
		return TYPE_NAME;
	}
	
	@Override
	public String getUniqueId()
	{
		return "Std::Xml::Dom::XmlDomNodeKind";
	}
	
	@Override
	public List<? extends IG5EnumItem> getItems()
	{
		// Returns the enum's cached list, so items come in declaration order.
		return XmlDomNodeKindG5Enum.cachedValues();
	}
	
}
