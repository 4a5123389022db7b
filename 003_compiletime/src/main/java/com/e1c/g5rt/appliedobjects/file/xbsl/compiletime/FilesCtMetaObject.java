/*
 * Describes, for compile time, the global Files object that scripts use to create, copy, move,
 * rename, delete and find files and directories, plus one read-only separator property. Each
 * method and property is a descriptor built with CtMetaMethodBuilder or CtMetaPropBuilder from an
 * English name, an escaped second name, parameter type sets with optional defaults, a return type
 * set and an integer index. get(mode) builds a fresh instance whose lists are filled once in the
 * constructor and handed out unchanged by the two getPermanentMeta methods. The indices match the
 * case numbers in FilesRtMetaObject's dispatch, so the two classes must change together.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.CopyFileOptionsG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FilesG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FindFileOptionsG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Метаданные метаобъекта Файлы (глобального контекста).
 */
public final class FilesCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Type spec that every descriptor below is registered against; owner() returns this same
	 * value.
	 */
	public static final G5TypeSpec OWNER = FilesG5Type.INSTANCE;

	/**
	 * Index 9, built once at class load and shared by every instance; of its three parameters,
	 * Suffix carries the default ".tmp" and DeleteAfterWork the default true.
	 */
	public static final ITypeCtMetaMethod CREATETEMPFILE_METH = CtMetaMethodBuilder
			.meth(OWNER, "CreateTempFile", "\u0421\u043E\u0437\u0434\u0430\u0442\u044C\u0412\u0440\u0435\u043C\u0435\u043D\u043D\u044B\u0439\u0424\u0430\u0439\u043B", 9)
			.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { FileG5Type.INSTANCE })).params(3)
			.p("Prefix", "\u041F\u0440\u0435\u0444\u0438\u043A\u0441", StringG5Type.typeSet(), "")
			.p("Suffix", "\u0421\u0443\u0444\u0444\u0438\u043A\u0441", StringG5Type.typeSet(), ".tmp")
			.p("DeleteAfterWork", "\u0423\u0434\u0430\u043B\u0438\u0442\u044C\u041F\u043E\u0441\u043B\u0435\u041E\u043A\u043E\u043D\u0447\u0430\u043D\u0438\u044F\u0420\u0430\u0431\u043E\u0442\u044B", BooleanG5Type.typeSet(), true).build();

	/**
	 * Same shape as CREATETEMPFILE_METH but with index 10 and no Suffix, so two parameters; it
	 * reaches callers through the same list as the per-instance descriptors.
	 */
	public static final ITypeCtMetaMethod CREATETEMPDIRECTORY_METH = CtMetaMethodBuilder
			.meth(OWNER, "CreateTempDirectory", "\u0421\u043E\u0437\u0434\u0430\u0442\u044C\u0412\u0440\u0435\u043C\u0435\u043D\u043D\u044B\u0439\u041A\u0430\u0442\u0430\u043B\u043E\u0433", 10)
			.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { FileG5Type.INSTANCE })).params(2)
			.p("Prefix", "\u041F\u0440\u0435\u0444\u0438\u043A\u0441", StringG5Type.typeSet(), "")
			.p("DeleteAfterWork", "\u0423\u0434\u0430\u043B\u0438\u0442\u044C\u041F\u043E\u0441\u043B\u0435\u041E\u043A\u043E\u043D\u0447\u0430\u043D\u0438\u044F\u0420\u0430\u0431\u043E\u0442\u044B", BooleanG5Type.typeSet(), true).build();

	/**
	 * Immutable lists built once by the constructor; the getters return these objects directly.
	 */
	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;

	/**
	 * Private, so instances come only from get; cmptMode changes only the method list, through the
	 * GetUserHomeDirectory name, while the property list ignores it.
	 */
	private FilesCtMetaObject(G5CompatibilityMode cmptMode) {
		this.methods = createMethodsList(cmptMode);
		this.properties = createPropertiesList(cmptMode);
	}

	/**
	 * Creates a new object on every call with no caching, so each FilesRtMetaObject gets its own
	 * lists for the mode it passes.
	 */
	public static final FilesCtMetaObject get(G5CompatibilityMode cmptMode) {
		return new FilesCtMetaObject(cmptMode);
	}

	/**
	 * Adds descriptors with indices 0 through 10 in ascending order, so a descriptor's list
	 * position equals its index; the expected size 11 matches that count and the built list is
	 * immutable.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode) {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(11);

		// Path-like parameters here and below accept either a string or a File; Create and
		// CreateDirectory take one such argument and return a File.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Create", "\u0421\u043E\u0437\u0434\u0430\u0442\u044C", 0)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { FileG5Type.INSTANCE })).params(1)
				.p("File", "\u0424\u0430\u0439\u043B", G5TypeSet.typeSet(new IG5TypeSetSource[] { StringG5Type.INSTANCE, FileG5Type.INSTANCE })).build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "CreateDirectory", "\u0421\u043E\u0437\u0434\u0430\u0442\u044C\u041A\u0430\u0442\u0430\u043B\u043E\u0433", 1)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { FileG5Type.INSTANCE })).params(1)
				.p("File", "\u0424\u0430\u0439\u043B", G5TypeSet.typeSet(new IG5TypeSetSource[] { StringG5Type.INSTANCE, FileG5Type.INSTANCE })).build());

		// Copy and Move share one signature; the optional CopyOptions parameter has
		// MetaUtilsCt.SKIP as its default marker instead of a plain literal default.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Copy", "\u0421\u043A\u043E\u043F\u0438\u0440\u043E\u0432\u0430\u0442\u044C", 2)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { FileG5Type.INSTANCE })).params(3)
				.p("Source", "\u0418\u0441\u0442\u043E\u0447\u043D\u0438\u043A", G5TypeSet.typeSet(new IG5TypeSetSource[] { StringG5Type.INSTANCE, FileG5Type.INSTANCE }))
				.p("Target", "\u0426\u0435\u043B\u044C", G5TypeSet.typeSet(new IG5TypeSetSource[] { StringG5Type.INSTANCE, FileG5Type.INSTANCE }))
				.p("CopyOptions", "\u041D\u0430\u0441\u0442\u0440\u043E\u0439\u043A\u0438\u041A\u043E\u043F\u0438\u0440\u043E\u0432\u0430\u043D\u0438\u044F", G5TypeSet.typeSet(new IG5TypeSetSource[] { CopyFileOptionsG5Type.INSTANCE }), MetaUtilsCt.SKIP).build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Move", "\u041F\u0435\u0440\u0435\u043C\u0435\u0441\u0442\u0438\u0442\u044C", 3)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { FileG5Type.INSTANCE })).params(3)
				.p("Source", "\u0418\u0441\u0442\u043E\u0447\u043D\u0438\u043A", G5TypeSet.typeSet(new IG5TypeSetSource[] { StringG5Type.INSTANCE, FileG5Type.INSTANCE }))
				.p("Target", "\u0426\u0435\u043B\u044C", G5TypeSet.typeSet(new IG5TypeSetSource[] { StringG5Type.INSTANCE, FileG5Type.INSTANCE }))
				.p("CopyOptions", "\u041D\u0430\u0441\u0442\u0440\u043E\u0439\u043A\u0438\u041A\u043E\u043F\u0438\u0440\u043E\u0432\u0430\u043D\u0438\u044F", G5TypeSet.typeSet(new IG5TypeSetSource[] { CopyFileOptionsG5Type.INSTANCE }), MetaUtilsCt.SKIP).build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Rename", "\u041F\u0435\u0440\u0435\u0438\u043C\u0435\u043D\u043E\u0432\u0430\u0442\u044C", 4)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { FileG5Type.INSTANCE })).params(2)
				.p("Path", "\u041F\u0443\u0442\u044C", G5TypeSet.typeSet(new IG5TypeSetSource[] { StringG5Type.INSTANCE, FileG5Type.INSTANCE }))
				.p("NewName", "\u041D\u043E\u0432\u043E\u0435\u0418\u043C\u044F", StringG5Type.typeSet()).build());

		// Declares no return type, which matches the runtime dispatch returning null for index 5;
		// QuietMode defaults to false.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Delete", "\u0423\u0434\u0430\u043B\u0438\u0442\u044C", 5)
				.params(2)
				.p("Path", "\u041F\u0443\u0442\u044C", G5TypeSet.typeSet(new IG5TypeSetSource[] { StringG5Type.INSTANCE, FileG5Type.INSTANCE }))
				.p("QuietMode", "\u0422\u0438\u0445\u0438\u0439\u0420\u0435\u0436\u0438\u043C", BooleanG5Type.typeSet(), false).build());

		// Returns a readable array whose element type set is File, built by nesting that set
		// inside ReadableArrayG5Type.of.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Find", "\u041D\u0430\u0439\u0442\u0438", 6)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { ReadableArrayG5Type.of(G5TypeSet.typeSet(new IG5TypeSetSource[] { FileG5Type.INSTANCE })) })).params(2)
				.p("Path", "\u041F\u0443\u0442\u044C", G5TypeSet.typeSet(new IG5TypeSetSource[] { StringG5Type.INSTANCE, FileG5Type.INSTANCE }))
				.p("FindOptions", "\u041D\u0430\u0441\u0442\u0440\u043E\u0439\u043A\u0438\u041F\u043E\u0438\u0441\u043A\u0430", G5TypeSet.typeSet(new IG5TypeSetSource[] { FindFileOptionsG5Type.INSTANCE }), MetaUtilsCt.SKIP).build());

		// The Russian name of this method depends on the compatibility mode
		Term elementTermHistory = Term.TermWithHistory.builder()
				.add("GetUserHomeDirectory", "\u041F\u043E\u043B\u0443\u0447\u0438\u0442\u044C\u0414\u043E\u043C\u0430\u0448\u043D\u0438\u0439\u041A\u0430\u0442\u0430\u043B\u043E\u0433", G5CompatibilityMode.CMODE_6_0)
				.add("GetUserHomeDirectory", "\u041F\u043E\u043B\u0443\u0447\u0438\u0442\u044C\u0414\u043E\u043C\u0430\u0448\u043D\u0438\u0439\u041A\u0430\u0442\u0430\u043B\u043E\u0433\u041F\u043E\u043B\u044C\u0437\u043E\u0432\u0430\u0442\u0435\u043B\u044F", G5CompatibilityMode.CMODE_7_0)
				.build(cmptMode);
		// Uses the resolved term instead of a fixed name pair, so index 7 stays stable while its
		// second name follows the mode, taken from the entry registered for CMODE_6_0 or
		// CMODE_7_0; no parameters are declared.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, elementTermHistory, 7)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { FileG5Type.INSTANCE })).build());

		// Its return set comes from typeSetUndef around Boolean, unlike the plain Boolean sets
		// used for parameters.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "IsEmptyDirectory", "\u041A\u0430\u0442\u0430\u043B\u043E\u0433\u041F\u0443\u0441\u0442\u043E\u0439", 8)
				.returns(G5TypeSet.typeSetUndef(BooleanG5Type.INSTANCE)).params(1)
				.p("Path", "\u041F\u0443\u0442\u044C", G5TypeSet.typeSet(new IG5TypeSetSource[] { StringG5Type.INSTANCE, FileG5Type.INSTANCE })).build());
		// The two shared constants hold indices 9 and 10, so they are appended last to keep list
		// order aligned with indices.
		nonStaticMethods.add(CREATETEMPFILE_METH);
		nonStaticMethods.add(CREATETEMPDIRECTORY_METH);

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Ignores cmptMode; the single property is read-only, which is why FilesRtMetaObject's setter
	 * always throws.
	 */
	private static List<ITypeCtMetaProperty> createPropertiesList(G5CompatibilityMode cmptMode) {
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);

		// Index 0, the number FilesRtMetaObject.getPropertyN dispatches on.
		properties.add(CtMetaPropBuilder.prop(OWNER, "SeparatorSymbol", "\u0421\u0438\u043C\u0432\u043E\u043B\u0420\u0430\u0437\u0434\u0435\u043B\u0438\u0442\u0435\u043B\u044F", 0)
				.types(StringG5Type.typeSet()).readonly().build());

		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Returns the static OWNER, for callers that hold an instance.
	 */
	public G5TypeSpec owner() {
		return OWNER;
	}

}
