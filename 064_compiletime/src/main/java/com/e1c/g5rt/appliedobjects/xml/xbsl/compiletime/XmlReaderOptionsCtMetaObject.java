/*
 * Describes, for compile time, the XML reader-options type. It has three writable boolean
 * properties, numbered 0 to 2, each with an English and a Russian name. It also has one
 * constructor without parameters, numbered 0. Both lists are built once in the private constructor
 * of the singleton INSTANCE and are returned as is by getPermanentMetaProperties and
 * getMetaConstructors. XmlReaderOptionsRtMetaObject builds its own runtime lists from INSTANCE and
 * relies on these numbers in its switch statements.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderOptionsG5Type;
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
 * @see XmlReaderOptionsG5Type
 * @see XmlReaderOptionsRtMetaObject
 */
public final class XmlReaderOptionsCtMetaObject extends CompileMetaObjectBase
{
    public static final G5TypeSpec OWNER = XmlReaderOptionsG5Type.INSTANCE;

    /**
     * This must follow OWNER, because static initialisation is textual and both create*List
     * methods read OWNER while INSTANCE is being constructed.
     */
    public static final XmlReaderOptionsCtMetaObject INSTANCE = new XmlReaderOptionsCtMetaObject();

    private final List<ITypeCtMetaProperty> properties;
    /**
     * This holds the constructor descriptors returned by getMetaConstructors. It is an immutable
     * list with one entry.
     */
    private final List<CompileTimeMetaConstructor> ctors;

    private XmlReaderOptionsCtMetaObject()
    {
        properties = createPropertiesList();
        ctors = createConstructorList();
    }

    private static List<ITypeCtMetaProperty> createPropertiesList()
    {
        // The expected size of 3 matches the three add calls below.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);
        // These properties have no readonly() call, unlike the exception type, and the runtime
        // setPropertyN handles numbers 0 to 2. Each number here must equal its case label in the
        // runtime switches.
        properties.add(CtMetaPropBuilder.prop(OWNER, "IgnoreWhitespacesInValues", "ИгнорироватьПробелыВЗначениях", 0)
                .types(BooleanG5Type.typeSet())
                .build());

        properties.add(CtMetaPropBuilder.prop(OWNER, "IgnoreWhitespaceNodes", "ИгнорироватьПробельныеУзлы", 1)
                .types(BooleanG5Type.typeSet())
                .build());

        properties.add(CtMetaPropBuilder.prop(OWNER, "ReplaceEntityReferences", "ЗаменятьСсылкиНаСущность", 2)
                .types(BooleanG5Type.typeSet())
                .build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    @Override
    public G5TypeSpec owner()
    {
        return OWNER;
    }

    @Override
    public List<? extends IParameterCollection> getMetaConstructors()
    {
        return ctors;
    }

    private static List<CompileTimeMetaConstructor> createConstructorList()
    {
        ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
        // This is constructor number 0 with no parameters declared. In
        // XmlReaderOptionsRtMetaObject.create it reaches case 0, which calls impl.constructor().
        constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());
        return constructors.build();
    }
}
