/*
 * Describes the XSLT message type to the compiler: a ToString method that overrides the base
 * object's, and five read-only properties for content, error code, column, line and termination
 * flag. The single INSTANCE builds the lists once, and the trailing number on each builder call is
 * the index a run-time dispatcher uses.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform;

import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomNodeG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.transform.XsltMessageG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class XsltMessageCtMetaObject extends CompileMetaObjectBase
{
  /**
   * OWNER must come before INSTANCE, because static fields initialize in text order and the
   * builders read OWNER during INSTANCE's construction.
   */
  public static final G5TypeSpec OWNER = XsltMessageG5Type.INSTANCE;
	public static final XsltMessageCtMetaObject INSTANCE = new XsltMessageCtMetaObject();

	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private final List<ITypeCtMetaProperty> properties = createPropertiesList();

	private XsltMessageCtMetaObject()
	{
		// singleton
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
	  final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);

		// Overrides the ToString declared on ObjectG5Type and returns a string. Index 0 is the
		// only method.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0).override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet()).build());

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
    // The expected size of 5 matches the five properties added, with indices 0 to 4.
    final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(5);

    properties.add(CtMetaPropBuilder.prop(XsltMessageCtMetaObject.OWNER, "Content", "Содержимое", 0)
        .types(G5TypeSet.typeSet(XmlDomNodeG5Type.INSTANCE)).readonly().build());
    // ErrorCode alone among these allows undefined. The type sets of the other four properties do
    // not include it.
    properties.add(CtMetaPropBuilder.prop(XsltMessageCtMetaObject.OWNER, "ErrorCode", "КодОшибки", 1)
        .types(G5TypeSet.typeSetUndef(StringG5Type.INSTANCE)).readonly().build());
    properties.add(CtMetaPropBuilder.prop(XsltMessageCtMetaObject.OWNER, "ColumnNumber", "НомерКолонки", 2)
        .types(NumberG5Type.typeSet()).readonly().build());
    properties.add(CtMetaPropBuilder.prop(XsltMessageCtMetaObject.OWNER, "LineNumber", "НомерСтроки", 3)
        .types(NumberG5Type.typeSet()).readonly().build());
    properties.add(CtMetaPropBuilder.prop(XsltMessageCtMetaObject.OWNER, "WithTermination", "СПрерыванием", 4)
        .types(BooleanG5Type.typeSet()).readonly().build());

    return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
	{
		return this.properties;
	}

  public G5TypeSpec owner()
  {
    return OWNER;
  }

}
