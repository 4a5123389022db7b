/*
 * Declares for compile time the members of the zip reader type: three methods without parameters
 * and one constructor that reads from a readable stream. The methods Next, GetEntry and
 * GetEntryStream are numbered 0 to 2 and the constructor 0, the numbers that ZipReaderRtMetaObject
 * switches on. Both lists are built once while the single INSTANCE is constructed and are returned
 * unchanged on each query.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.zip.common.ZipEntryG5Type;
import com.e1c.g5rt.appliedobjects.zip.common.ZipReaderG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ZipReaderCtMetaObject extends CompileMetaObjectBase {

	private ZipReaderCtMetaObject() {

	}

	/**
	 * Must precede INSTANCE, since the field initialisers run while INSTANCE is built and pass
	 * OWNER to the builders; declared later it would still be null there.
	 */
	public static final G5TypeSpec OWNER = ZipReaderG5Type.INSTANCE;

	public static final ZipReaderCtMetaObject INSTANCE = new ZipReaderCtMetaObject();

	private final List<ITypeCtMetaMethod> methods = createMethodsList();

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// Presized for the three entries added below.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);
		// None of the three methods calls params, so all take no arguments; Next returns a
		// boolean.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Next", "\u0421\u043b\u0435\u0434\u0443\u044e\u0449\u0438\u0439", 0) //
				.returns(BooleanG5Type.typeSet()) //
				.build());
		// Returns a single entry, not an array as the zip file's Entries does.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetEntry", "\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c\u042d\u043b\u0435\u043c\u0435\u043d\u0442", 1) //
				.returns(G5TypeSet.typeSet(ZipEntryG5Type.INSTANCE)) //
				.build());
		// Returns a readable stream, the same type the constructor reads from.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetEntryStream", "\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c\u041f\u043e\u0442\u043e\u043a\u042d\u043b\u0435\u043c\u0435\u043d\u0442\u0430", 2) //
				.returns(G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE)) //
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

	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// The only constructor, number 0. It matches the zip file constructor except that a
		// required readable Stream replaces the Archive string; Password defaults to the empty
		// string and FileNameEncoding, an encoding or a string, to UTF8.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(3) //
				.p("Stream", "\u041f\u043e\u0442\u043e\u043a", G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE)) //
				.p("Password", "\u041f\u0430\u0440\u043e\u043b\u044c", StringG5Type.typeSet(), "") //
				.p("FileNameEncoding", "\u041a\u043e\u0434\u0438\u0440\u043e\u0432\u043a\u0430\u0418\u043c\u0435\u043d\u0424\u0430\u0439\u043b\u043e\u0432",
						G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE),
						EncodingG5Enum.UTF8) //
				.build());
		return constructors.build();
	}

}
