/*
 * Describes the SFTP connection type to the script compiler. A single instance builds immutable
 * lists of 15 meta-methods and 2 read-only meta-properties once, in its constructor, and the two
 * getPermanent overrides return those same lists. Each entry comes from a fluent builder given the
 * owner type, an English and a Russian name and a sequential index, then parameter and return type
 * sets. Overloads such as Put and Get share a name but differ in index and in parameter count or
 * types.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SftpConnectionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SftpFileG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConnectionG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

@SuppressWarnings("unused")
public final class SftpConnectionCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Owner type stamped on every entry; it must stay above INSTANCE, because static fields
	 * initialize in textual order and the constructor's list builders read OWNER.
	 */
	public static final G5TypeSpec OWNER = SftpConnectionG5Type.INSTANCE;

	/**
	 * Sole instance; the constructor is private, so both lists are built exactly once, when this
	 * class initializes.
	 */
	public static final SftpConnectionCtMetaObject INSTANCE = new SftpConnectionCtMetaObject();

	/**
	 * Built once by createMethodsList and returned as is by getPermanentMetaMethods.
	 */
	private final List<ITypeCtMetaMethod> methods;

	private final List<ITypeCtMetaProperty> properties;

	private SftpConnectionCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		// The expected size is only a capacity hint; it matches the 15 entries added below,
		// indices 0 through 14.
		var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(15);
		// Each params(n) equals the number of p calls after it, here 2. Every Timeout comes last,
		// accepts a Duration or undefined, and is the only parameter given MetaUtilsCt.UNDEF as a
		// fourth argument.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "SetCurrentDirectory", "УстановитьТекущийКаталог", 0)
			.params(2)
			.p("Path", "Путь", StringG5Type.typeSet())
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		// Put at index 1 takes only a file, given as a String or a File; indices 2 and 3 add a
		// Path.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Put", "Поместить", 1)
			.params(2)
			.p("File", "Файл", G5TypeSet.typeSet(new IG5TypeSetSource[]{StringG5Type.INSTANCE, FileG5Type.INSTANCE}))
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Put", "Поместить", 2)
			.params(3)
			.p("File", "Файл", G5TypeSet.typeSet(new IG5TypeSetSource[]{StringG5Type.INSTANCE, FileG5Type.INSTANCE}))
			.p("Path", "Путь", StringG5Type.typeSet())
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		// This has the same arity as index 2, so the two three-parameter Put overloads differ only
		// in their first parameter: String or File there, a ReadableStream here.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Put", "Поместить", 3)
			.params(3)
			.p("Stream", "Поток", G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableStreamG5Type.INSTANCE}))
			.p("Path", "Путь", StringG5Type.typeSet())
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		// Get mirrors Put with Path first: the destination is a String or File here and a
		// WritableStream at index 5.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Get", "Получить", 4)
			.params(3)
			.p("Path", "Путь", StringG5Type.typeSet())
			.p("File", "Файл", G5TypeSet.typeSet(new IG5TypeSetSource[]{StringG5Type.INSTANCE, FileG5Type.INSTANCE}))
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Get", "Получить", 5)
			.params(3)
			.p("Path", "Путь", StringG5Type.typeSet())
			.p("Stream", "Поток", G5TypeSet.typeSet(new IG5TypeSetSource[]{WritableStreamG5Type.INSTANCE}))
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "CreateDirectory", "СоздатьКаталог", 6)
			.params(2)
			.p("Path", "Путь", StringG5Type.typeSet())
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Delete", "Удалить", 7)
			.params(2)
			.p("Path", "Путь", StringG5Type.typeSet())
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "DeleteDirectory", "УдалитьКаталог", 8)
			.params(2)
			.p("Path", "Путь", StringG5Type.typeSet())
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		// Rename calls its second parameter NewName, while Move at index 10 takes a full NewPath.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Rename", "Переименовать", 9)
			.params(3)
			.p("Path", "Путь", StringG5Type.typeSet())
			.p("NewName", "НовоеИмя", StringG5Type.typeSet())
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Move", "Переместить", 10)
			.params(3)
			.p("OldPath", "СтарыйПуть", StringG5Type.typeSet())
			.p("NewPath", "НовыйПуть", StringG5Type.typeSet())
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		// Both GetFileList overloads return a readable array of SftpFile values; index 11 takes no
		// Path, index 12 does.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetFileList", "ПолучитьСписокФайлов", 11)
			.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableArrayG5Type.of(G5TypeSet.typeSet(new IG5TypeSetSource[]{SftpFileG5Type.INSTANCE}))}))
			.params(1)
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetFileList", "ПолучитьСписокФайлов", 12)
			.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableArrayG5Type.of(G5TypeSet.typeSet(new IG5TypeSetSource[]{SftpFileG5Type.INSTANCE}))}))
			.params(2)
			.p("Path", "Путь", StringG5Type.typeSet())
			.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF)
			.build());
		// Close and ToString override members of CloseableG5Type and ObjectG5Type and declare no
		// parameters; only ToString declares a return type.
		nonStaticMethods
			.add(CtMetaMethodBuilder.meth(OWNER, "Close", "Закрыть", 13).override(CloseableG5Type.INSTANCE).build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 14)
			.override(ObjectG5Type.INSTANCE)
			.returns(StringG5Type.typeSet())
			.build());
		return nonStaticMethods.build();
	}

	/**
	 * Returns the list built in the constructor rather than a new one, so every call yields the
	 * same ImmutableList.
	 */
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		// Two read-only properties, at indices 0 and 1; the SFTP interface offers no setter for
		// either.
		var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(2);
		properties.add(CtMetaPropBuilder.prop(OWNER, "CurrentDirectory", "ТекущийКаталог", 0)
			.types(StringG5Type.typeSet())
			.readonly()
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "SshConnection", "СоединениеSsh", 1)
			.types(G5TypeSet.typeSet(new IG5TypeSetSource[]{SshConnectionG5Type.INSTANCE}))
			.readonly()
			.build());
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	/**
	 * Returns the same OWNER that every method and property entry carries.
	 */
	public G5TypeSpec owner() {
		return OWNER;
	}

}
