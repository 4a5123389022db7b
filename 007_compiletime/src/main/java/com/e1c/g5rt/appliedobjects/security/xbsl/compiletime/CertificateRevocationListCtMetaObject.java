/*
 * Describes, for the compiler, the script-visible shape of a certificate revocation list type. It
 * declares six methods, three read-only properties and two constructors, each with an English and
 * a Russian name, a member number and its parameter and result type sets. Each list is built once
 * by a static factory in the private constructor of the eagerly created INSTANCE, and the getters
 * return the stored lists. Every descriptor is bound to OWNER.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CertificateRevocationListG5Type;
import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.common.RevokedCertificateG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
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

public final class CertificateRevocationListCtMetaObject extends CompileMetaObjectBase
{

	public static final G5TypeSpec OWNER = CertificateRevocationListG5Type.INSTANCE;

	/**
	 * Static fields initialise in textual order, so OWNER must stay above INSTANCE: the create*
	 * methods read OWNER while INSTANCE is being built, and moving it below would leave them a
	 * null owner.
	 */
	public static final CertificateRevocationListCtMetaObject INSTANCE = new CertificateRevocationListCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private final List<ITypeCtMetaProperty> properties;

	private final List<CompileTimeMetaConstructor> ctors;

	private CertificateRevocationListCtMetaObject()
	{
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
		this.ctors = createConstructorList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		// The expected size of 6 matches the six adds below; it is only a capacity hint and does
		// not limit the list.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(6);
		// The trailing integer is the member number. Here they run 0–5 in the same order as the
		// adds.
		nonStaticMethods.add(
				CtMetaMethodBuilder.meth(OWNER, "VerifySignature", "ПроверитьПодпись", 0)
						.returns(BooleanG5Type.typeSet())
						.params(1)
						.p(
								"IssuerCertificate", "СертификатИздателя", G5TypeSet.typeSet(
										DigitalCertificateG5Type.INSTANCE
								)
						)
						.build()
		);
		nonStaticMethods.add(
				CtMetaMethodBuilder.meth(OWNER, "GetRevokedCertificates", "ПолучитьОтозванныеСертификаты", 1)
						.returns(G5TypeSet.typeSet(
								ReadableArrayG5Type.of(G5TypeSet.typeSet(
										RevokedCertificateG5Type.INSTANCE
								))
						))
						.build()
		);
		nonStaticMethods.add(
				CtMetaMethodBuilder.meth(OWNER, "GetRevokedCertificate", "ПолучитьОтозванныйСертификат", 2)
						.returns(G5TypeSet.typeSetUndef(RevokedCertificateG5Type.INSTANCE))
						.params(1)
						.p(
								"Certificate", "Сертификат", G5TypeSet.typeSet(
										DigitalCertificateG5Type.INSTANCE, BytesG5Type.INSTANCE
								)
						)
						.build()
		);
		nonStaticMethods.add(
				CtMetaMethodBuilder.meth(OWNER, "ToBytes", "ВБайты", 3)
						.returns(G5TypeSet.typeSet(BytesG5Type.INSTANCE))
						.build()
		);
		// WriteToStream and WriteToFile set no result type with returns, unlike the four methods
		// above.
		nonStaticMethods.add(
				CtMetaMethodBuilder.meth(OWNER, "WriteToStream", "ЗаписатьВПоток", 4)
						.params(1)
						.p("Stream", "Поток", G5TypeSet.typeSet(
								WritableStreamG5Type.INSTANCE
						))
						.build()
		);
		nonStaticMethods.add(
				CtMetaMethodBuilder.meth(OWNER, "WriteToFile", "ЗаписатьВФайл", 5)
						.params(1)
						.p(
								"File", "Файл", G5TypeSet.typeSet(
										FileG5Type.INSTANCE, StringG5Type.INSTANCE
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
		// All three properties are marked readonly(), so none of them is assignable from script.
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(3);
		properties.add(CtMetaPropBuilder.prop(OWNER, "Issuer", "Издатель", 0)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		properties.add(
				CtMetaPropBuilder.prop(OWNER, "ValidFrom", "ДействителенС", 1)
						.types(InstantG5Type.typeSet())
						.readonly()
						.build()
		);
		properties.add(
				CtMetaPropBuilder.prop(OWNER, "NextUpdate", "СледующееОбновление", 2)
						.types(G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE))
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
		// The stored CompileTimeMetaConstructor list is returned under the wider
		// IParameterCollection element type the base class declares.
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList()
	{
		// Both constructors, numbered 0 and 1, take one parameter each. They differ only in the
		// source type set: bytes or a readable stream here, a file or string below.
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
		constructors.add(
				CtMetaCtorBuilder.ctor(OWNER, 0)
						.params(1)
						.p("Data", "Данные", G5TypeSet.typeSet(
								BytesG5Type.INSTANCE, ReadableStreamG5Type.INSTANCE
						))
						.build()
		);
		constructors.add(
				CtMetaCtorBuilder.ctor(OWNER, 1)
						.params(1)
						.p(
								"File", "Файл", G5TypeSet.typeSet(
										FileG5Type.INSTANCE, StringG5Type.INSTANCE
								)
						)
						.build()
		);
		return constructors.build();
	}

}
