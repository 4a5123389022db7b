/*
 * Describes, for the compiler, what a script may do with a file system monitor: create it with a
 * parameterless constructor, call Watch to register a directory, call GetEvents to fetch events,
 * and call Close and ToString. Each member gets a fixed number that FileSystemMonitorRtMetaObject
 * uses to dispatch, so the order here and the runtime switch must change together. The singleton
 * builds its method and constructor lists once, and it builds no property list.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventKindG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemMonitorG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PatternG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Adapter  class implements the metadata object for the compile time. */
public final class FileSystemMonitorCtMetaObject extends CompileMetaObjectBase {
	/** Static object type. */
	public static final G5TypeSpec OWNER = FileSystemMonitorG5Type.INSTANCE;

	/** Static instance. */
	public static final FileSystemMonitorCtMetaObject INSTANCE = new FileSystemMonitorCtMetaObject();

	// A holder for singleton.
	private FileSystemMonitorCtMetaObject() {
		// createMethodsList reads OWNER, so OWNER must stay declared before INSTANCE; textual
		// static initialization order then gives OWNER its value first.
		methods = createMethodsList();
		ctors = createConstructorList();
	}

	// Methods
	// -----------------------------------------------------------------------

	private final List<ITypeCtMetaMethod> methods;

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(4);
		// Only Directory is required; the other three parameters default to undefined, which the
		// runtime turns into null. EventKinds accepts one kind or a readable collection of kinds.
		// FileNames accepts a string, a pattern or a collection mixing both. params(4) sizes the
		// parameter list.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Watch", "Отслеживать", 0).params(4)
				.p("Directory", "Каталог", G5TypeSet.typeSet(FileG5Type.INSTANCE))
				.p("EventKinds", "ВидыСобытий", G5TypeSet.typeSetUndef(FileSystemEventKindG5Type.INSTANCE, ReadableCollectionG5Type.of(G5TypeSet.typeSet(FileSystemEventKindG5Type.INSTANCE))), MetaUtilsCt.UNDEF)
				.p("FileNames", "ИменаФайлов", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE, PatternG5Type.INSTANCE, ReadableCollectionG5Type.of(G5TypeSet.typeSet(StringG5Type.INSTANCE, PatternG5Type.INSTANCE))), MetaUtilsCt.UNDEF)
				.p("Depth", "Глубина", G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE), MetaUtilsCt.UNDEF).build());

		// Returns a readable array of file system events; Timeout is an optional duration that is
		// undefined when omitted.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetEvents", "ПолучитьСобытия", 1)
				.returns(G5TypeSet.typeSet(ReadableArrayG5Type.of(G5TypeSet.typeSet(FileSystemEventG5Type.INSTANCE)))).params(1)
				.p("Timeout", "Таймаут", G5TypeSet.typeSetUndef(DurationG5Type.INSTANCE), MetaUtilsCt.UNDEF).build());

		// Close and ToString are declared as overrides of the Closeable and Object members, and
		// they take numbers 2 and 3.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Close", "Закрыть", 2).override(CloseableG5Type.INSTANCE).build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 3).override(ObjectG5Type.INSTANCE).returns(StringG5Type.typeSet()).build());

		final List<ITypeCtMetaMethod> metaMethods = nonStaticMethods.build();
		return metaMethods;
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

	// Constructors
	// -----------------------------------------------------------------------

	private final List<CompileTimeMetaConstructor> ctors;

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Constructor 0 takes no parameters and matches case 0 of the runtime create switch.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());

		return constructors.build();
	}
}
