/*
 * Describes, at compile time, the script type for secure connection parameters: four properties
 * and two constructors, each with an English and a Russian name. A single shared INSTANCE builds
 * both immutable lists once, in its private constructor. SecureConnectionParametersRtMetaObject
 * reads these lists through INSTANCE to build its runtime lists. The index given to each property
 * and constructor is the number the runtime dispatcher switches on, so any renumbering here has to
 * be matched in that class.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CertificateStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.common.KeyStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecureConnectionParametersG5Type;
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
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

public final class SecureConnectionParametersCtMetaObject extends CompileMetaObjectBase
{
	/**
	 * Both this object and the runtime object return this type spec from owner().
	 */
	public static final G5TypeSpec OWNER = SecureConnectionParametersG5Type.INSTANCE;
	
	/**
	 * OWNER is declared above INSTANCE because static fields initialize in textual order. The
	 * builders in the constructor read OWNER, so if INSTANCE came first they would see null.
	 */
	public static final SecureConnectionParametersCtMetaObject INSTANCE = new SecureConnectionParametersCtMetaObject();
	
	private final java.util.List<ITypeCtMetaProperty> properties;
	private final java.util.List<CompileTimeMetaConstructor> ctors;
	
	private SecureConnectionParametersCtMetaObject()
	{
		properties = createPropertiesList();
		ctors = createConstructorList();
	}
	private static java.util.List<ITypeCtMetaProperty> createPropertiesList()
	{
		// The expected size only presizes the builder; it matches the four properties added below.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);
		
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "CertificateStore", "ХранилищеСертификатов", 0)
				.types(G5TypeSet.typeSet(CertificateStoreG5Type.INSTANCE))
				.readonly()
				.build()
		);
		// Unlike index 0, this property uses typeSetUndef. Index 1 is also the one property the
		// runtime getter wraps in nullToUndef.
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "KeyStore", "ХранилищеКлючей", 1)
				.types(G5TypeSet.typeSetUndef(KeyStoreG5Type.INSTANCE))
				.readonly()
				.build()
		);
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "KeyStorePassword", "ПарольХранилищаКлючей", 2)
				.types(StringG5Type.typeSet())
				.readonly()
				.build()
		);
		// This is the only property without readonly(). It matches setPropertyN in the runtime
		// object, which accepts number 3 and nothing else.
		properties.add(
			CtMetaPropBuilder.prop(OWNER, "WithoutCertificateCheck", "БезПроверкиСертификатов", 3)
				.types(BooleanG5Type.typeSet())
				.build()
		);

		return properties.build();
	}
	
	@Override
	public java.util.List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}
	
	@Override
	public G5TypeSpec owner()
	{
		return OWNER;
	}
	
	@Override
	public java.util.List<? extends IParameterCollection> getMetaConstructors()
	{
		return ctors;
	}
	private static java.util.List<CompileTimeMetaConstructor> createConstructorList()
	{
		// Presized for the two constructors added below.
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
		
		// Constructor 0 declares three parameters. KeyStore and KeyStorePassword carry an extra
		// argument, MetaUtilsCt.UNDEF and an empty string respectively, which CertificateStore
		// does not have. In the runtime create, these three arrive as params[0] to params[2].
		constructors.add(
			CtMetaCtorBuilder.ctor(OWNER, 0).params(3)
				.p("CertificateStore", "ХранилищеСертификатов", G5TypeSet.typeSet(CertificateStoreG5Type.INSTANCE))
				.p("KeyStore", "ХранилищеКлючей", G5TypeSet.typeSetUndef(KeyStoreG5Type.INSTANCE), MetaUtilsCt.UNDEF)
				.p("KeyStorePassword", "ПарольХранилищаКлючей", StringG5Type.typeSet(), "")
				.build()
		);
		// Constructor 1 declares no parameters and corresponds to impl.ctor() in the runtime
		// create.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1).build());

		return constructors.build();
	}
}
