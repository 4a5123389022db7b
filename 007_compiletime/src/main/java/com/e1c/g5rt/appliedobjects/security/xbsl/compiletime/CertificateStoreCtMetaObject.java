/*
 * Compile-time description of the certificate store type: a single shared INSTANCE holds an
 * immutable list of seven instance methods. Each one is declared with English and Russian names, a
 * number, a return type set and any parameters. The list is built once in the private constructor.
 * CertificateStoreRtMetaObject reads it through getPermanentMetaMethods and dispatches calls by
 * the same numbers 0 to 6.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CertificateStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CertificateStoreCtMetaObject extends CompileMetaObjectBase {

	/**
	 * OWNER must be initialised before INSTANCE, because the constructor's createMethodsList reads
	 * OWNER; static fields initialise in textual order, so swapping these two lines would hand
	 * null to every builder.
	 */
	public static final G5TypeSpec OWNER = CertificateStoreG5Type.INSTANCE;

	public static final CertificateStoreCtMetaObject INSTANCE = new CertificateStoreCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private CertificateStoreCtMetaObject() {
		this.methods = createMethodsList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The 7 is only Guava's capacity hint and matches the seven methods added below; a wrong
		// hint costs a reallocation, not correctness.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(7);
		// The last argument of meth is the method number that
		// CertificateStoreRtMetaObject.callMethodN switches on, so numbers must stay unique and
		// match that switch.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetAliases", "ПолучитьПсевдонимы", 0)
				.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(StringG5Type.typeSet()))).build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCertificates", "ПолучитьСертификаты", 1)
				.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(
						G5TypeSet.typeSet(DigitalCertificateG5Type.INSTANCE))))
				.build());
		// Unlike the other finders, this one returns a single certificate, its type set built with
		// typeSetUndef instead of being wrapped in a readable array.
		nonStaticMethods
				.add(CtMetaMethodBuilder.meth(OWNER, "FindCertificate", "НайтиСертификат", 2)
						.returns(G5TypeSet.typeSetUndef(DigitalCertificateG5Type.INSTANCE))
						.params(1)
						.p("Alias", "Псевдоним", StringG5Type.typeSet())
						.build());
		// The serial number is declared as bytes, so the runtime side casts it to ByteString
		// rather than String.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindBySerialNumber", "НайтиПоСерийномуНомеру", 3)
				.returns(G5TypeSet.typeSet(
						ReadableArrayG5Type.of(G5TypeSet.typeSet(DigitalCertificateG5Type.INSTANCE))))
				.params(1)
				.p("SerialNumber", "СерийныйНомер", G5TypeSet.typeSet(BytesG5Type.INSTANCE))
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindBySubject", "НайтиПоСубъекту", 4)
				.returns(G5TypeSet.typeSet(
						ReadableArrayG5Type.of(G5TypeSet.typeSet(DigitalCertificateG5Type.INSTANCE))))
				.params(1)
				.p("Subject", "Субъект", StringG5Type.typeSet())
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Contains", "Содержит", 5)
				.returns(BooleanG5Type.typeSet())
				.params(1)
				.p("Alias", "Псевдоним", StringG5Type.typeSet())
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Size", "Размер", 6)
				.returns(NumberG5Type.typeSet())
				.build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

}
