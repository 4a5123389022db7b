/*
 * Describes the transformer type to the compiler: two Transform overloads, a read-only Parameters
 * property and one three-argument constructor, each with English and Russian names and allowed
 * types. The single INSTANCE builds these immutable lists once. XmlTransformerRtMetaObject reads
 * them to set up run-time dispatch, where the trailing number given to each builder becomes the
 * switch index.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomNodeG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.transform.XmlTransformerG5Type;
import com.e1c.g5rt.appliedobjects.xml.common.transform.XsltMessageG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class XmlTransformerCtMetaObject extends CompileMetaObjectBase
{
  /**
   * OWNER must stay declared above INSTANCE. Static fields initialize in text order, and the
   * builders below read OWNER while INSTANCE is being constructed, so reversing the order would
   * hand them null.
   */
  public static final G5TypeSpec OWNER = XmlTransformerG5Type.INSTANCE;
	public static final XmlTransformerCtMetaObject INSTANCE = new XmlTransformerCtMetaObject();

	private final List<ITypeCtMetaMethod> methods = createMethodsList();
	private final List<ITypeCtMetaProperty> properties = createPropertiesList();
	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

	private XmlTransformerCtMetaObject()
	{
		// singleton
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
	  final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);

		// Index 0 is the two-argument form with no declared return type. Output goes to the Result
		// stream, and the matching run-time case returns null.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Transform", "Преобразовать", 0).params(2)
        .p("Source", "Источник",
            G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE, XmlDomNodeG5Type.INSTANCE, ReadableArrayG5Type.of(G5TypeSet.typeSet(XmlDomNodeG5Type.INSTANCE))))
        .p("Result", "Результат",
            G5TypeSet.typeSet(WritableStreamG5Type.INSTANCE)).build());

		// Index 1 shares the names but takes only Source and returns a readable array of DOM
		// nodes. The two forms differ only in argument count and result.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Transform", "Преобразовать", 1)
        .returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(XmlDomNodeG5Type.INSTANCE))))
        .params(1)
        .p("Source", "Источник",
            G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE, XmlDomNodeG5Type.INSTANCE, ReadableArrayG5Type.of(G5TypeSet.typeSet(XmlDomNodeG5Type.INSTANCE)))).build());

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
    final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);

    // Parameters is a string-to-string map or undefined and is marked read-only, which matches the
    // run-time setPropertyN that rejects every index.
    properties.add(CtMetaPropBuilder.prop(XmlTransformerCtMetaObject.OWNER, "Parameters", "Параметры", 0)
        .types(G5TypeSet.typeSetUndef(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())))
            .readonly().build());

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

  @Override
  public List<? extends IParameterCollection> getMetaConstructors()
  {
    return this.ctors;
  }

  private static List<CompileTimeMetaConstructor> createConstructorList()
	{
    final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);

    // Stylesheet accepts a file or a readable stream. Parameters and XsltMessageHandler have
    // MetaUtilsCt.UNDEF as their default value.
    constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(3)
        .p("Stylesheet", "ТаблицаСтилей",
            G5TypeSet.typeSet(FileG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE))
        .p("Parameters", "Параметры",
            G5TypeSet.typeSetUndef(ReadableMapG5Type.of(StringG5Type.typeSet(), StringG5Type.typeSet())), MetaUtilsCt.UNDEF)
        .p("XsltMessageHandler", "ОбработчикСообщенияXslt",
            G5TypeSet.typeSetUndef(FuncG5Type.funcSpec(1).specialize(
                G5TypeSet.typeSet(XsltMessageG5Type.INSTANCE),
                G5TypeSet.typeSet(VoidG5Type.INSTANCE))),
                MetaUtilsCt.UNDEF).build());

    return constructors.build();
	}

}
