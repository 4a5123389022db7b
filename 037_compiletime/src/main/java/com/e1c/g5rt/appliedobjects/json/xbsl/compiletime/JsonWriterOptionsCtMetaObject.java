/*
 * Declares, for the compiler, the JSON writer options type: ten typed properties and a
 * parameterless constructor. Both immutable lists are built once when INSTANCE is initialized,
 * after OWNER, which the builders read. The property numbers 0 to 9 are the same numbers
 * JsonWriterOptionsRtMetaObject switches on in its getter and setter, so any reordering or
 * renumbering here must be mirrored there.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.json.common.JsonWriterOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonCharactersEscapeModeG5Enum;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonInstantFormatG5Enum;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonLineBreakG5Enum;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class JsonWriterOptionsCtMetaObject extends CompileMetaObjectBase {
	/**
	 * Called only from the INSTANCE initializer. OWNER is declared above INSTANCE, so it is
	 * already set when the builders use it.
	 */
	private JsonWriterOptionsCtMetaObject() {
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	public static final G5TypeSpec OWNER = JsonWriterOptionsG5Type.INSTANCE;

	public static final JsonWriterOptionsCtMetaObject INSTANCE = new JsonWriterOptionsCtMetaObject();

	private final List<ITypeCtMetaProperty> properties;

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// Properties are numbered in insertion order. Seven of them take Boolean or String values,
		// and the other three take enum types.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(10);
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "ValidateStructure", "ПроверятьСтруктуру", 0) //$NON-NLS-1$ //$NON-NLS-2$
				.types(BooleanG5Type.typeSet())
				.build());
		// The enum type is reached through one of its constants; only the G5 type of ISO is passed
		// to types(), not the constant itself.
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "InstantFormat", "ФорматМомента", 1) //$NON-NLS-1$ //$NON-NLS-2$
				.types(G5TypeSet.typeSet(JsonInstantFormatG5Enum.ISO.getG5Type()))
				.build());
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "LineBreak", "ПереносСтрок", 2) //$NON-NLS-1$ //$NON-NLS-2$
				.types(G5TypeSet.typeSet(JsonLineBreakG5Enum.NONE.getG5Type()))
				.build());
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "IndentSymbols", "СимволыОтступа", 3) //$NON-NLS-1$ //$NON-NLS-2$
				.types(StringG5Type.typeSet())
				.build());
		properties.add(
				CtMetaPropBuilder.prop(OWNER, "EscapeCharacters", "ЭкранированиеСимволов", 4) //$NON-NLS-1$ //$NON-NLS-2$
						.types(G5TypeSet.typeSet(JsonCharactersEscapeModeG5Enum.NONE.getG5Type()))
						.build());
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "EscapeAmpersand", "ЭкранироватьАмперсанд", 5) //$NON-NLS-1$ //$NON-NLS-2$
				.types(BooleanG5Type.typeSet())
				.build());
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "EscapeSingleQuotes", "ЭкранироватьОдинарныеКавычки", 6) //$NON-NLS-1$ //$NON-NLS-2$
				.types(BooleanG5Type.typeSet())
				.build());
		// Number 7 matches the runtime getter and setter for line and paragraph separators.
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "EscapeLineAndParagraphSeparators",
						"ЭкранироватьРазделителиСтрокИАбзацев", 7) //$NON-NLS-1$
				.types(BooleanG5Type.typeSet())
				.build());
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "EscapeSlash", "ЭкранироватьСлеш", 8) //$NON-NLS-1$ //$NON-NLS-2$
				.types(BooleanG5Type.typeSet())
				.build());
		// Last property, number 9; the builder was sized for exactly these ten entries.
		properties.add(
				CtMetaPropBuilder.prop(OWNER, "EscapeAngleBrackets", "ЭкранироватьУгловыеСкобки", 9) //$NON-NLS-1$ //$NON-NLS-2$
						.types(BooleanG5Type.typeSet())
						.build());
		return properties.build();
	}

	/**
	 * Returns the list built at initialization; callers cannot modify it.
	 */
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

	private final List<CompileTimeMetaConstructor> ctors;

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Constructor number 0 declares no parameters, which matches the runtime create: for
		// number 0 it ignores params.
		constructors.add(CtMetaCtorBuilder
				.ctor(OWNER, 0)
				.build());
		return constructors.build();
	}
}
