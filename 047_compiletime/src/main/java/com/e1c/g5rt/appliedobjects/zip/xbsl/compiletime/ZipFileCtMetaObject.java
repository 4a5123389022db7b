/*
 * Describes, for compile time, the members that scripts may call on the zip file type: eleven
 * instance methods and one constructor, each with typed parameters, defaults and result types.
 * Both lists are built once, while the single INSTANCE is constructed, by static factory methods.
 * They are then served unchanged through getPermanentMetaMethods and getMetaConstructors. Each
 * method carries a number from 0 to 10 and the constructor carries 0, and ZipFileRtMetaObject
 * switches on these same numbers to route calls, so the numbering in the two files must stay in
 * step. Two entries share the name Add and differ by number and parameter list.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.zip.common.ZipCompressionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.zip.common.ZipEncryptionMethodG5Type;
import com.e1c.g5rt.appliedobjects.zip.common.ZipEntryG5Type;
import com.e1c.g5rt.appliedobjects.zip.common.ZipFileG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ZipFileCtMetaObject extends CompileMetaObjectBase {

	private ZipFileCtMetaObject() {

	}

	/**
	 * OWNER must stay above INSTANCE. Static fields initialise in textual order, and constructing
	 * INSTANCE runs the instance field initialisers that pass OWNER to the builders; placed below
	 * INSTANCE, OWNER would still be null at that point.
	 */
	public static final G5TypeSpec OWNER = ZipFileG5Type.INSTANCE;

	public static final ZipFileCtMetaObject INSTANCE = new ZipFileCtMetaObject();

	/**
	 * Filled during construction of INSTANCE; the list is immutable, so callers cannot change the
	 * published signatures.
	 */
	private final List<ITypeCtMetaMethod> methods = createMethodsList();

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size of 11 matches the eleven add calls below; it only presizes the builder
		// and sets no limit.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(11);
		// meth takes the owner, an English name, a second name and the dispatch number, and
		// params(n) gives how many p entries follow. Entry and Destination each accept either a
		// string or the matching object type.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Extract", "\u0418\u0437\u0432\u043b\u0435\u0447\u044c", 0).params(2)
				.p("Entry", "\u042d\u043b\u0435\u043c\u0435\u043d\u0442", G5TypeSet.typeSet(StringG5Type.INSTANCE, ZipEntryG5Type.INSTANCE)) //
				.p("Destination", "\u041c\u0435\u0441\u0442\u043e\u041d\u0430\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u044f", G5TypeSet.typeSet(StringG5Type.INSTANCE, FileG5Type.INSTANCE)) //
				.build());
		// A fourth argument to p supplies a default, so RestoreDirectories may be omitted and is
		// then true.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ExtractAll", "\u0418\u0437\u0432\u043b\u0435\u0447\u044c\u0412\u0441\u0435", 1).params(2)
				.p("Destination", "\u041c\u0435\u0441\u0442\u043e\u041d\u0430\u0437\u043d\u0430\u0447\u0435\u043d\u0438\u044f", G5TypeSet.typeSet(StringG5Type.INSTANCE, FileG5Type.INSTANCE)) //
				.p("RestoreDirectories", "\u0412\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u0442\u044c\u041a\u0430\u0442\u0430\u043b\u043e\u0433\u0438", BooleanG5Type.typeSet(), true) //
				.build());
		// Takes one plain string and returns a read-only array of entries; Entries (number 4)
		// returns the same array type without any argument.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Find", "\u041d\u0430\u0439\u0442\u0438", 2) //
				.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ZipEntryG5Type.INSTANCE)))) //
				.params(1) //
				.p("PathPart", "\u0427\u0430\u0441\u0442\u044c\u041f\u0443\u0442\u0438", StringG5Type.typeSet()) //
				.build());
		// Declared without params, so it takes no arguments and returns a boolean.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "EncryptedFilesExist", "\u0415\u0441\u0442\u044c\u0417\u0430\u0448\u0438\u0444\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0435\u0424\u0430\u0439\u043b\u044b", 3) //
				.returns(BooleanG5Type.typeSet()) //
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Entries", "\u042d\u043b\u0435\u043c\u0435\u043d\u0442\u044b", 4) //
				.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(ZipEntryG5Type.INSTANCE)))) //
				.build());
		// First Add overload (number 5), whose Source is a path string or a file. PathInArchive
		// defaults to the empty string, CompressionLevel to NORMAL and EncryptionMethod to UNDEF,
		// which typeSetUndef admits next to the encryption method type. The level's type is taken
		// from an enum constant via getG5Type.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Add", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c", 5).params(4) //
				.p("Source", "\u0418\u0441\u0442\u043e\u0447\u043d\u0438\u043a", G5TypeSet.typeSet(StringG5Type.INSTANCE, FileG5Type.INSTANCE)) //
				.p("PathInArchive", "\u041f\u0443\u0442\u044c\u0412\u0410\u0440\u0445\u0438\u0432\u0435", StringG5Type.typeSet(), "") //
				.p("CompressionLevel", "\u0423\u0440\u043e\u0432\u0435\u043d\u044c\u0421\u0436\u0430\u0442\u0438\u044f",
						G5TypeSet.typeSet(ZipCompressionLevelG5Enum.NO_COMPRESSION.getG5Type()),
						ZipCompressionLevelG5Enum.NORMAL) //
				.p("EncryptionMethod", "\u041c\u0435\u0442\u043e\u0434\u0428\u0438\u0444\u0440\u043e\u0432\u0430\u043d\u0438\u044f", G5TypeSet.typeSetUndef(ZipEncryptionMethodG5Type.INSTANCE),
						MetaUtilsCt.UNDEF) //
				.build());
		// Second Add overload (number 6) reads from a stream, and here PathInArchive has no
		// default and must be passed. It adds ModifyTime, defaulting to UNDEF, before
		// EncryptionMethod, giving five parameters against four in number 5.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Add", "\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c", 6).params(5) //
				.p("Source", "\u0418\u0441\u0442\u043e\u0447\u043d\u0438\u043a", G5TypeSet.typeSet(ReadableStreamG5Type.INSTANCE)) //
				.p("PathInArchive", "\u041f\u0443\u0442\u044c\u0412\u0410\u0440\u0445\u0438\u0432\u0435", StringG5Type.typeSet()) //
				.p("CompressionLevel", "\u0423\u0440\u043e\u0432\u0435\u043d\u044c\u0421\u0436\u0430\u0442\u0438\u044f",
						G5TypeSet.typeSet(ZipCompressionLevelG5Enum.NO_COMPRESSION.getG5Type()),
						ZipCompressionLevelG5Enum.NORMAL) //
				.p("ModifyTime", "\u0412\u0440\u0435\u043c\u044f\u0418\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u044f", G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE), MetaUtilsCt.UNDEF) //
				.p("EncryptionMethod", "\u041c\u0435\u0442\u043e\u0434\u0428\u0438\u0444\u0440\u043e\u0432\u0430\u043d\u0438\u044f", G5TypeSet.typeSetUndef(ZipEncryptionMethodG5Type.INSTANCE),
						MetaUtilsCt.UNDEF) //
				.build());
		// Accepts an entry either by its name string or as an entry object, like Extract.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Delete", "\u0423\u0434\u0430\u043b\u0438\u0442\u044c", 7).params(1) //
				.p("Entry", "\u042d\u043b\u0435\u043c\u0435\u043d\u0442", G5TypeSet.typeSet(StringG5Type.INSTANCE, ZipEntryG5Type.INSTANCE)) //
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetComment", "\u041f\u043e\u043b\u0443\u0447\u0438\u0442\u044c\u041a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439", 8) //
				.returns(StringG5Type.typeSet()) //
				.build());
		// Counterpart of GetComment (number 8): one required string, no result.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetComment", "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c\u041a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439", 9) //
				.params(1) //
				.p("Comment", "\u041a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439", StringG5Type.typeSet()) //
				.build());
		// Declared as an override of the ToString method on ObjectG5Type, returning a string.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "\u0412\u0421\u0442\u0440\u043e\u043a\u0443", 10) //
				.override(ObjectG5Type.INSTANCE) //
				.returns(StringG5Type.typeSet()) //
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

	/**
	 * Built after OWNER is set, for the same reason as methods.
	 */
	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// The only constructor, number 0. Archive is required, Password defaults to the empty
		// string, and FileNameEncoding accepts an encoding value or a string and defaults to UTF8.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(3) //
				.p("Archive", "\u0410\u0440\u0445\u0438\u0432", StringG5Type.typeSet()) //
				.p("Password", "\u041f\u0430\u0440\u043e\u043b\u044c", StringG5Type.typeSet(), "") //
				.p("FileNameEncoding", "\u041a\u043e\u0434\u0438\u0440\u043e\u0432\u043a\u0430\u0418\u043c\u0435\u043d\u0424\u0430\u0439\u043b\u043e\u0432",
						G5TypeSet.typeSet(EncodingG5Type.INSTANCE, StringG5Type.INSTANCE),
						EncodingG5Enum.UTF8) //
				.build());
		return constructors.build();
	}

}
