/*
 * Describes, at compile time, the XPath expression type that the XML reader exposes to scripts. It
 * has two read-only properties: a string Value at index 0 and a NamespacePrefixes map from string
 * to string, or Undefined, at index 1. It has one constructor, number 0, taking the same two
 * values. Everything is built once into a single shared INSTANCE. The runtime meta object reads
 * these descriptions and dispatches calls by the same indices.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath;

import com.e1c.g5rt.appliedobjects.xml.common.xpath.XmlReaderXPathExpressionG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class XmlReaderXPathExpressionCtMetaObject extends CompileMetaObjectBase
{
	/**
	 * OWNER must stay declared above INSTANCE. Creating INSTANCE runs the list builders, which
	 * read OWNER, and a later declaration would leave it null at that point.
	 */
	public static final G5TypeSpec OWNER = XmlReaderXPathExpressionG5Type.INSTANCE;

	public static final XmlReaderXPathExpressionCtMetaObject INSTANCE = new XmlReaderXPathExpressionCtMetaObject();

	private final List<ITypeCtMetaProperty> properties = createPropertiesList();

	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
		final ImmutableList.Builder<ITypeCtMetaProperty> properties =
			ImmutableList.builderWithExpectedSize(2);

		// Index 0 must match case 0 of getPropertyN in the runtime meta object.
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "Value", "Значение", 0)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());

		// typeSetUndef admits Undefined as well as the map, because the runtime converts a null
		// prefix map to Undefined when this property (index 1) is read.
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "NamespacePrefixes", "ПрефиксыПространствИмен", 1)
				.types(G5TypeSet.typeSetUndef(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())))
				.readonly()
				.build());

		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	public G5TypeSpec owner()
	{
		return OWNER;
	}

	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

	@Override
	public List<? extends IParameterCollection> getMetaConstructors()
	{
		return ctors;
	}

	private XmlReaderXPathExpressionCtMetaObject()
	{
	}

	private static List<CompileTimeMetaConstructor> createConstructorList()
	{
		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors =
			ImmutableList.builderWithExpectedSize(1);

		// params(2) must equal the number of p calls. The second parameter gets MetaUtilsCt.UNDEF
		// as its default, and the runtime turns that into null before calling the implementation.
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 0)
				.params(2)
				.p("Value", "Значение", StringG5Type.typeSet())
				.p("NamespacePrefixes", "ПрефиксыПространствИмен", G5TypeSet.typeSetUndef(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())), MetaUtilsCt.UNDEF)
				.build());

		return constructors.build();
	}
}
