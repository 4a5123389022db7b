/*
 * Holds the compile-time description of the ZIP entry type: three boolean methods and seven
 * read-only properties, each with an English name, a Russian name and an index. The lists are
 * built once, in the private constructor of the single INSTANCE, and the getters return them as
 * built. ZipEntryRtMetaObject reuses these lists and maps the same indexes to calls on an entry
 * implementation, so an index here must match its case there.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;

import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.appliedobjects.zip.common.ZipEntryG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ZipEntryCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Type every method and property below is attached to; owner() returns it too.
	 */
	public static final G5TypeSpec OWNER = ZipEntryG5Type.INSTANCE;

	/**
	 * Declared after OWNER because the constructor's builders read OWNER, which would still be
	 * null if this initializer ran first.
	 */
	public static final ZipEntryCtMetaObject INSTANCE = new ZipEntryCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private final List<ITypeCtMetaProperty> properties;

	private ZipEntryCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
	}

	/**
	 * The last argument to meth is the index that callMethodN switches on, so 0 is IsCompressed, 1
	 * IsDirectory and 2 IsEncrypt.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList() {
		var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(3);
		nonStaticMethods.add(meth(OWNER, "IsCompressed", "Сжат", 0).
				returns(BooleanG5Type.typeSet()).
				build());
		nonStaticMethods.add(meth(OWNER, "IsDirectory", "ЭтоКаталог", 1).
				returns(BooleanG5Type.typeSet()).
				build());
		nonStaticMethods.add(meth(OWNER, "IsEncrypt", "Зашифрован", 2).
				returns(BooleanG5Type.typeSet()).
				build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	/**
	 * Indexes 0 to 6 match the cases of getPropertyN, for example 4 for CompressedSize; every
	 * property is readonly, in line with setPropertyN, which always throws.
	 */
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(7);
		properties.add(prop(OWNER, "Name", "Имя", 0).
				types(StringG5Type.typeSet())
				.readonly().
				build());
		properties.add(prop(OWNER, "NameWithoutExtension", "ИмяБезРасширения", 1).
				types(StringG5Type.typeSet()).
				readonly().
				build());
		properties.add(prop(OWNER, "Extension", "Расширение", 2).
				types(StringG5Type.typeSet()).
				readonly().
				build());
		properties.add(prop(OWNER, "PathInArchive", "ПутьВАрхиве", 3).
				types(StringG5Type.typeSet()).
				readonly().
				build());
		// The two size properties build their type set directly from ByteSizeG5Type.INSTANCE.
		properties.add(prop(OWNER, "CompressedSize", "РазмерСжатого", 4).
				types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ByteSizeG5Type.INSTANCE })).
				readonly().
				build());
		properties.add(prop(OWNER, "UncompressedSize", "РазмерНесжатого", 5).
				types(G5TypeSet.typeSet(new IG5TypeSetSource[] { ByteSizeG5Type.INSTANCE })).
				readonly().
				build());
		properties.add(prop(OWNER, "ModifyTime", "ВремяИзменения", 6).
				types(InstantG5Type.typeSet()).
				readonly().
				build());
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}
}
