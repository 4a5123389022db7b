/*
 * Describes, for the compiler, the members a script sees on a file system event object: a ToString
 * override that returns a string, and two read-only properties that give the event's file and its
 * event kind. The singleton builds both lists once in its constructor and hands out the same
 * immutable lists on every call. FileSystemEventRtMetaObject reuses these lists at runtime and
 * dispatches by the numbers assigned here.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventKindG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Adapter  class implements the metadata object for the compile time. */
public final class FileSystemEventCtMetaObject extends CompileMetaObjectBase {
	/** Static object type. */
	public static final G5TypeSpec OWNER = FileSystemEventG5Type.INSTANCE;

	/** Static instance. */
	public static final FileSystemEventCtMetaObject INSTANCE = new FileSystemEventCtMetaObject();

	// A holder for singleton.
	private FileSystemEventCtMetaObject() {
		// Both builders read OWNER, which is why OWNER is declared above INSTANCE: static fields
		// initialize in textual order, so swapping them would let this constructor run while OWNER
		// is still null.
		methods = createMethodsList();
		properties = createPropertiesList();
	}

	// Methods
	// -----------------------------------------------------------------------

	private final List<ITypeCtMetaMethod> methods;

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
		// Index 0 is the number the runtime callMethodN switches on, and the second name is the
		// Russian spelling of the same member.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0).override(ObjectG5Type.INSTANCE).returns(StringG5Type.typeSet()).build());

		final List<ITypeCtMetaMethod> metaMethods = nonStaticMethods.build();
		return metaMethods;
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	// Properties
	// -----------------------------------------------------------------------

	private final List<ITypeCtMetaProperty> properties;

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);
		// Indices 0 and 1 match the cases in the runtime getPropertyN, and readonly() is why the
		// runtime setter handles no number.
		properties.add(CtMetaPropBuilder.prop(OWNER, "File", "Файл", 0).types(G5TypeSet.typeSet(FileG5Type.INSTANCE)).readonly().build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "EventKind", "ВидСобытия", 1).types(G5TypeSet.typeSet(FileSystemEventKindG5Type.INSTANCE)).readonly().build());

		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}
}
