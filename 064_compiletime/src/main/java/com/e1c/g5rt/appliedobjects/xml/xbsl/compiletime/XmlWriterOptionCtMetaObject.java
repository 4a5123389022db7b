/*
 * Describes, at compile time, the XML writer option type: two Boolean properties and one
 * constructor with no declared parameters, all owned by XmlWriterOptionG5Type.INSTANCE. A single
 * shared INSTANCE builds both immutable lists in its private constructor.
 * XmlWriterOptionRtMetaObject derives its runtime lists from that instance.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.xml.common.XmlWriterOptionG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Класс для определения точек входа метаобъекта параметров записи XML.
 */
public final class XmlWriterOptionCtMetaObject extends CompileMetaObjectBase {
	public static final G5TypeSpec OWNER = XmlWriterOptionG5Type.INSTANCE;
	/**
	 * This must stay declared after OWNER. The constructor reads OWNER while building entries, and
	 * static fields initialize in textual order, so moving this line up would build every entry
	 * with a null owner.
	 */
	public static final XmlWriterOptionCtMetaObject INSTANCE = new XmlWriterOptionCtMetaObject();
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;

	private XmlWriterOptionCtMetaObject() {
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		ImmutableList.Builder<ITypeCtMetaProperty> properties =
			ImmutableList.builderWithExpectedSize(2);


		// The trailing ids 0 and 1 match the case numbers in XmlWriterOptionRtMetaObject: 0
		// reaches the AddIndents getter and setter, and 1 reaches the AllowEmptyElements pair.
		properties.add(
			CtMetaPropBuilder.prop(
				OWNER,
				"AddIndents",
				"ДобавлятьОтступы",
				0x00000000)
				.types(BooleanG5Type.typeSet())
				.build());

		properties.add(
			CtMetaPropBuilder.prop(
				OWNER,
				"AllowEmptyElements",
				"РазрешитьПустыеЭлементы",
				0x00000001)
				.types(BooleanG5Type.typeSet())
				.build());
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors =
			ImmutableList.builderWithExpectedSize(1);

		// Constructor id 0 is the number that XmlWriterOptionRtMetaObject.create handles by
		// calling impl.constructor() with no arguments.
		constructors.add(
			CtMetaCtorBuilder.ctor(
				OWNER, 0x00000000)
					.build());

		return constructors.build();
	}
}
