/*
 * Describes, for the compiler, the script-visible shape of a certificate revocation list generator
 * type. It declares two methods, four properties and one constructor, all bound to OWNER and built
 * once into immutable lists inside the eagerly created INSTANCE. NextUpdate is the only property
 * left writable; the others are marked readonly().
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationListG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationListGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationReasonG5Type;
import com.e1c.g5rt.appliedobjects.security.common.PrivateKeyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.RevokedCertificateG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CertificateRevocationListGeneratorCtMetaObject extends CompileMetaObjectBase
{

	public static final G5TypeSpec OWNER = CertificateRevocationListGeneratorG5Type.INSTANCE;

	/**
	 * OWNER is declared above this line, so it is already set when the constructor's factories
	 * read it. Reordering the two would hand them null.
	 */
	public static final CertificateRevocationListGeneratorCtMetaObject INSTANCE =
			new CertificateRevocationListGeneratorCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private final List<ITypeCtMetaProperty> properties;

	private final List<CompileTimeMetaConstructor> ctors;

	private CertificateRevocationListGeneratorCtMetaObject()
	{
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
		// Takes three parameters in this order: the serial number as bytes, the revocation instant
		// and a revocation reason. It returns the RevokedCertificate entry.
		nonStaticMethods.add(
				CtMetaMethodBuilder.meth(OWNER, "AddRevokedCertificate", "ДобавитьОтозванныйСертификат", 0)
						.returns(G5TypeSet.typeSet(RevokedCertificateG5Type.INSTANCE))
						.params(3)
						.p(
								"SerialNumber", "СерийныйНомер", G5TypeSet.typeSet(
										BytesG5Type.INSTANCE
								)
						)
						.p(
								"RevocationDate", "ДатаОтзыва", InstantG5Type.typeSet()
						)
						.p("RevocationReason", "ПричинаОтзыва", G5TypeSet.typeSet(
								CertificateRevocationReasonG5Type.INSTANCE
						))
						.build()
		);
		// Returns a CertificateRevocationList, the type described in the companion compile-time
		// file. The hash algorithm may be given as a HashAlgorithm value or as a string.
		nonStaticMethods.add(
				CtMetaMethodBuilder.meth(
						OWNER, "CreateCertificateRevocationList", "СоздатьСписокОтозванныхСертификатов", 1
				)
						.returns(G5TypeSet.typeSet(CertificateRevocationListG5Type.INSTANCE))
						.params(2)
						.p("Key", "Ключ", G5TypeSet.typeSet(PrivateKeyG5Type.INSTANCE))
						.p(
								"HashAlgorithm", "АлгоритмХеширования", G5TypeSet.typeSet(
										HashAlgorithmG5Type.INSTANCE, StringG5Type.INSTANCE
								)
						)
						.build()
		);
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList()
	{
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);
		properties.add(
				CtMetaPropBuilder.prop(OWNER, "Issuer", "Издатель", 0)
						.types(StringG5Type.typeSet())
						.readonly()
						.build()
		);
		properties.add(
				CtMetaPropBuilder.prop(OWNER, "ValidFrom", "ДействителенС", 1)
						.types(InstantG5Type.typeSet())
						.readonly()
						.build()
		);
		// With no readonly() call, NextUpdate is the only property a script can assign.
		properties.add(
				CtMetaPropBuilder.prop(OWNER, "NextUpdate", "СледующееОбновление", 2)
						.types(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
						.build()
		);
		// Exposes the accumulated entries as a read-only array of RevokedCertificate values; the
		// array's element type set is built with typeSet.
		properties.add(
				CtMetaPropBuilder.prop(OWNER, "RevokedCertificates", "ОтозванныеСертификаты", 3)
						.types(G5TypeSet.typeSet(
								ReadableArrayG5Type.of(G5TypeSet.typeSet(
										RevokedCertificateG5Type.INSTANCE
								))
						))
						.readonly()
						.build()
		);
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties()
	{
		return this.properties;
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
		// The single constructor, number 0, takes Issuer and ValidFrom with the same names and
		// types as properties 0 and 1. Those two properties are readonly(), so they are set
		// through this constructor rather than by assignment.
		constructors.add(
				CtMetaCtorBuilder.ctor(OWNER, 0)
						.params(2)
						.p("Issuer", "Издатель", StringG5Type.typeSet())
						.p("ValidFrom", "ДействителенС", InstantG5Type.typeSet())
						.build()
		);
		return constructors.build();
	}

}
