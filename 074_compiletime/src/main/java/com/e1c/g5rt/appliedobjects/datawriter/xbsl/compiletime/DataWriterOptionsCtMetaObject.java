/*
 * Describes, for the script compiler, the options object that the data writer's second constructor
 * accepts. It defines four properties, Encoding, BytesOrder, BytesOrderMarker and LineSplitter,
 * with indices 0 to 3, and a single constructor with no parameters. The eager INSTANCE builds both
 * immutable lists once, and DataWriterOptionsRtMetaObject reads them from it, so its numeric
 * switches depend on the indices assigned here.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.datawriter.common.BytesOrderMarkG5Enum;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterOptionsG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class DataWriterOptionsCtMetaObject extends CompileMetaObjectBase {
	public static final G5TypeSpec OWNER = DataWriterOptionsG5Type.INSTANCE;
	/**
	 * Declared after OWNER so that OWNER is already set when this constructor's builders run.
	 */
	public static final DataWriterOptionsCtMetaObject INSTANCE = new DataWriterOptionsCtMetaObject();
	
	private final List<ITypeCtMetaProperty> properties;
	private final List<CompileTimeMetaConstructor> ctors;
	
	private DataWriterOptionsCtMetaObject() {
		properties = createPropertiesList();
		ctors = createConstructorList();
	}
	
	/**
	 * Renumbering a property here also requires changing the matching case in
	 * DataWriterOptionsRtMetaObject.getPropertyN and setPropertyN. Those methods cast the value to
	 * String for indices 0 and 3 and to the enum types for 1 and 2.
	 */
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);
		
		// Property "Encoding" - "Кодировка"
		properties.add(CtMetaPropBuilder.prop(OWNER, "Encoding", "Кодировка", 0)
			.types(StringG5Type.typeSet())
			.build());
		
		// Property "BytesOrder" - "ПорядокБайтов"
		properties.add(CtMetaPropBuilder.prop(OWNER, "BytesOrder", "ПорядокБайтов", 1)
			.types(G5TypeSet.typeSet(BytesOrderG5Enum.LITTLE_ENDIAN.getG5Type()))
			.build());
		
		// Property "BytesOrderMarker" - "МеткаПорядкаБайтов"
		properties.add(CtMetaPropBuilder.prop(OWNER, "BytesOrderMarker", "МеткаПорядкаБайтов", 2)
			.types(G5TypeSet.typeSet(BytesOrderMarkG5Enum.AUTO.getG5Type()))
			.build());
		
		// Property "LineSplitter" - "РазделительСтрок"
		properties.add(CtMetaPropBuilder.prop(OWNER, "LineSplitter", "РазделительСтрок", 3)
			.types(StringG5Type.typeSet())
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

	/**
	 * There is one constructor, index 0, with no params call, so it takes no arguments; the
	 * runtime create method maps index 0 to impl.constructor().
	 */
	private static List<CompileTimeMetaConstructor> createConstructorList() {
		final ImmutableList.Builder<CompileTimeMetaConstructor> ctors = ImmutableList.builderWithExpectedSize(1);
		
		ctors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
			.build());
		
		return ctors.build();
	}
}
