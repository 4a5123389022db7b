/*
 * Describes to the compiler the members that BSL code may use on an XML DOM node: sixteen instance
 * methods and four read-only properties, each under an English and a Russian name. Both lists are
 * built once, when the single private instance is created, and the permanent-member getters return
 * them unchanged; owner() ties them to the DOM node type spec. Return and parameter types are
 * given as type sets, where typeSetUndef adds Undefined to the allowed values.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.dom;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.types.G5TypeSet.typeSetUndef;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomNodeG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomNodeKindG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class XmlDomNodeCtMetaObject extends CompileMetaObjectBase {

	/**
	 * OWNER must stay declared before INSTANCE. Static fields initialize in textual order, and
	 * constructing INSTANCE runs the list factories that pass OWNER to every builder, so moving
	 * OWNER below INSTANCE would hand them null.
	 */
	public static final G5TypeSpec OWNER = XmlDomNodeG5Type.INSTANCE;
	public static final XmlDomNodeCtMetaObject INSTANCE = new XmlDomNodeCtMetaObject();

	/**
	 * These instance fields are filled during construction, and because the constructor is private
	 * they are the lists of INSTANCE only.
	 */
	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private final List<ITypeCtMetaProperty> properties = createPropertiesList();

	private XmlDomNodeCtMetaObject() {}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size of 16 matches the entries added below, whose trailing numbers run from
		// 0 to 15 in the order they are added.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(16);
		nonStaticMethods.add(meth(OWNER, "GetParentNode", "ПолучитьРодительскийУзел", 0)
				.returns(typeSetUndef(XmlDomNodeG5Type.INSTANCE))
				.build());
		// GetChildNodes is declared twice, once without parameters and once with a Name filter,
		// and the two overloads get the distinct numbers 1 and 2.
		nonStaticMethods.add(meth(OWNER, "GetChildNodes", "ПолучитьДочерниеУзлы", 1)
				.returns(typeSet(ReadableArrayG5Type.of(typeSet(XmlDomNodeG5Type.INSTANCE))))
				.build());
		// Namespace is optional: it accepts a string or Undefined and defaults to
		// MetaUtilsCt.UNDEF, so a call may pass only Name.
		nonStaticMethods.add(meth(OWNER, "GetChildNodes", "ПолучитьДочерниеУзлы", 2)
				.returns(typeSet(ReadableArrayG5Type.of(typeSet(XmlDomNodeG5Type.INSTANCE))))
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build());
		nonStaticMethods.add(meth(OWNER, "GetAttributes", "ПолучитьАтрибуты", 3)
				.returns(typeSet(ReadableArrayG5Type.of(typeSet(XmlDomNodeG5Type.INSTANCE))))
				.build());
		// The result may be Undefined, so a lookup by Name and optional Namespace can report that
		// no attribute matched.
		nonStaticMethods.add(meth(OWNER, "GetAttribute", "ПолучитьАтрибут", 4)
				.returns(typeSetUndef(XmlDomNodeG5Type.INSTANCE))
				.params(2)
				.p("Name", "Имя", StringG5Type.typeSet())
				.p("Namespace", "ПространствоИмен", typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.build());
		// Among the value reads, only this one allows Undefined; each typed conversion below
		// returns its single type set.
		nonStaticMethods.add(meth(OWNER, "ValueAsString", "ЗначениеКакСтрока", 5)
				.returns(typeSetUndef(StringG5Type.INSTANCE))
				.build());
		nonStaticMethods.add(meth(OWNER, "ValueAsNumber", "ЗначениеКакЧисло", 6)
				.returns(NumberG5Type.typeSet())
				.build());
		nonStaticMethods.add(meth(OWNER, "ValueAsBoolean", "ЗначениеКакБулево", 7)
				.returns(BooleanG5Type.typeSet())
				.build());
		nonStaticMethods.add(meth(OWNER, "ValueAsDuration", "ЗначениеКакДлительность", 8)
				.returns(DurationG5Type.typeSet())
				.build());
		nonStaticMethods.add(meth(OWNER, "ValueAsDateTime", "ЗначениеКакДатаВремя", 9)
				.returns(DateTimeG5Type.typeSet())
				.build());
		nonStaticMethods.add(meth(OWNER, "ValueAsDate", "ЗначениеКакДата", 10)
				.returns(DateG5Type.typeSet())
				.build());
		nonStaticMethods.add(meth(OWNER, "ValueAsTime", "ЗначениеКакВремя", 11)
				.returns(TimeG5Type.typeSet())
				.build());
		// TimeZone defaults to MetaUtilsCt.SKIP rather than UNDEF, and its type set does not
		// include Undefined.
		nonStaticMethods.add(meth(OWNER, "ValueAsInstant", "ЗначениеКакМомент", 12)
				.returns(InstantG5Type.typeSet())
				.params(1)
				.p("TimeZone", "ЧасовойПояс", typeSet(TimeZoneG5Type.INSTANCE), MetaUtilsCt.SKIP)
				.build());
		nonStaticMethods.add(meth(OWNER, "ValueAsUuid", "ЗначениеКакУуид", 13)
				.returns(UuidG5Type.typeSet())
				.build());
		nonStaticMethods.add(meth(OWNER, "ValueFromBase64", "ЗначениеИзBase64", 14)
				.returns(typeSet(BytesG5Type.INSTANCE))
				.build());
		// Marked as overriding the ToString of the base object type, so the node's own string form
		// replaces the inherited one.
		nonStaticMethods.add(meth(OWNER, "ToString", "ВСтроку", 15)
				.override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// The expected size of 4 matches the four properties. All of them are read-only, and only
		// Kind cannot be Undefined.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);
		properties.add(prop(OWNER, "Kind", "Вид", 0)
				.types(G5TypeSet.typeSet(XmlDomNodeKindG5Type.INSTANCE))
				.readonly()
				.build());
		properties.add(prop(OWNER, "Name", "Имя", 1)
				.types(typeSetUndef(StringG5Type.INSTANCE))
				.readonly()
				.build());
		properties.add(prop(OWNER, "Prefix", "Префикс", 2)
				.types(typeSetUndef(StringG5Type.INSTANCE))
				.readonly()
				.build());
		properties.add(prop(OWNER, "Namespace", "ПространствоИмен", 3)
				.types(typeSetUndef(StringG5Type.INSTANCE))
				.readonly()
				.build());
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

}
