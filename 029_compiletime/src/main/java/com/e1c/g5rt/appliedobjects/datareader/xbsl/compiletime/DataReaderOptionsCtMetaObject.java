/*
 * Describes, for the compiler, the data reader options type: three properties (Encoding,
 * BytesOrder, LineSplitters) and one constructor with no parameters. The INSTANCE singleton builds
 * both immutable lists once and returns the same lists from getPermanentMetaProperties and
 * getMetaConstructors. DataReaderOptionsRtMetaObject derives its runtime lists from this INSTANCE.
 * The property ordinals 0 to 2 and the constructor ordinal 0 are the numbers its switch statements
 * dispatch on.
 */
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.datareader.common.DataReaderOptionsG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class DataReaderOptionsCtMetaObject
	extends CompileMetaObjectBase
{
	public static final G5TypeSpec OWNER = DataReaderOptionsG5Type.INSTANCE;
	
	/**
	 * OWNER is declared first, so it is already initialized when this constructor's builders use
	 * it.
	 */
	public static final DataReaderOptionsCtMetaObject INSTANCE = new DataReaderOptionsCtMetaObject();
	
	private final List<ITypeCtMetaProperty> properties;
	
	private final List<CompileTimeMetaConstructor> ctors;
	
	private DataReaderOptionsCtMetaObject()
	{
		properties = createPropertiesList();
		ctors = createConstructorList();
	}
	
	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
		CtMetaPropBuilder b;
		final ImmutableList.Builder<ITypeCtMetaProperty> nonStaticProperties = ImmutableList.builderWithExpectedSize(3);
		
		// prop takes the owner, the English name, the Russian name and the ordinal. The runtime
		// getters and setters use that ordinal, so changing it here moves which impl accessor a
		// script reaches.
		b = CtMetaPropBuilder.prop(OWNER, "Encoding", "Кодировка", 0).types(StringG5Type.typeSet());
		nonStaticProperties.add(b.build());
		
		// The BytesOrder type set comes from calling getG5Type on an enum constant, rather than
		// from a G5Type INSTANCE field as the other entries do.
		b = CtMetaPropBuilder.prop(OWNER, "BytesOrder", "ПорядокБайтов", 1)
			.types(G5TypeSet.typeSet(BytesOrderG5Enum.LITTLE_ENDIAN.getG5Type()));
		nonStaticProperties.add(b.build());
		
		// LineSplitters accepts a string or a readable array of strings. Because of this union,
		// the runtime setter passes its value on uncast.
		b = CtMetaPropBuilder.prop(OWNER, "LineSplitters", "РазделителиСтрок", 2)
			.types(G5TypeSet.typeSet(StringG5Type.INSTANCE, ReadableArrayG5Type.of(StringG5Type.typeSet())));
		nonStaticProperties.add(b.build());
		
		return nonStaticProperties.build();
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
	
	@Override
	public List<? extends IParameterCollection> getMetaConstructors()
	{
		return ctors;
	}
	
	private static List<CompileTimeMetaConstructor> createConstructorList()
	{
		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		
		// A single constructor with ordinal 0 and no params call, matching the no-argument
		// impl.constructor() at runtime.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());
		
		return constructors.build();
	}
	
}
