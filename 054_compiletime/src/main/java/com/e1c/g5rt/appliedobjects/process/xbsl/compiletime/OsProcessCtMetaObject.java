/*
 * Describes the OS process type to the compiler: ten instance methods, one read-only property and
 * two constructors, each with English and Russian names, parameter types and defaults. The three
 * descriptor lists are built once per instance from the compatibility mode and are immutable
 * afterwards. The numbers given to methods, the property and the constructors are the case numbers
 * the runtime dispatcher switches on, so renumbering here must be matched there.
 */
package com.e1c.g5rt.appliedobjects.process.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.process.common.OsProcessG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class OsProcessCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Type that every descriptor belongs to; the runtime object also reports it as its owner.
	 */
	public static final G5TypeSpec OWNER = OsProcessG5Type.INSTANCE;

	private final List<ITypeCtMetaMethod> methods;

	private final List<ITypeCtMetaProperty> properties;

	private final List<CompileTimeMetaConstructor> ctors;

	/**
	 * Fills all three lists eagerly, so the getters below only return stored references.
	 */
	private OsProcessCtMetaObject(G5CompatibilityMode cmptMode) {
		methods = createMethodsList(cmptMode);
		properties = createPropertiesList(cmptMode);
		ctors = createConstructorList(cmptMode);
	}

	/**
	 * Builds a fresh instance on every call with no caching, so each call repeats all descriptor
	 * construction.
	 */
	public static final OsProcessCtMetaObject get(G5CompatibilityMode cmptMode) {
		return new OsProcessCtMetaObject(cmptMode);
	}

	private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode) {
		// Instance methods only; the expected size matches the ten entries added below.
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(10);

		// Both entries share the English name Command, and resolving against cmptMode picks which
		// Russian name the parameter carries, from the 6.0 entry or the 7.0 entry.
		final Term commandTerm = Term.TermWithHistory.builder()
				.add("Command", "КомандаЗапуска", G5CompatibilityMode.CMODE_6_0)
				.add("Command", "Команда", G5CompatibilityMode.CMODE_7_0).build(cmptMode);
		// Method number 0: params(2) declares the count that the next two p calls fill, first the
		// command and then an array of any objects, and the result type is an OS process.
		nonStaticMethods
				.add(CtMetaMethodBuilder
						.meth(OWNER, "PassOutputTo", "ПередатьВыводВ", 0)
						.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { OsProcessG5Type.INSTANCE })).params(2)
						.p(commandTerm, StringG5Type.typeSet())
						.p("Arguments", "Аргументы", G5TypeSet.typeSet(new IG5TypeSetSource[] {
								ReadableArrayG5Type.of(G5TypeSet.typeSet(new IG5TypeSetSource[] { ObjectG5Type.INSTANCE })) }))
						.build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "IsAlive", "Живой", 1)
				.returns(BooleanG5Type.typeSet()).build());

		// GetPid and GetExitCode declare a result that is either a number or undefined, rather
		// than a plain number.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "GetPid", "ПолучитьPid", 2)
				.returns(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE)).build());
		// Directory may be a string or undefined, and it defaults to UNDEF when omitted.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Start", "Запустить", 3).params(1)
				.p("Directory", "Каталог", G5TypeSet.typeSetUndef(StringG5Type.INSTANCE), MetaUtilsCt.UNDEF).build());
		// Duration defaults to SKIP; the runtime passes any supplied value through a
		// positive-values validator before the wait.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "WaitForCompletion", "ОжидатьЗавершения", 4)
				.returns(BooleanG5Type.typeSet()).params(1)
				.p("Duration", "Длительность", DurationG5Type.typeSet(), MetaUtilsCt.SKIP).build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Stop", "Остановить", 5).build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "GetInputStream", "ПолучитьПотокВвода", 6)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { WritableStreamG5Type.INSTANCE })).build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "GetOutputStream", "ПолучитьПотокВывода", 7)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { ReadableStreamG5Type.INSTANCE })).build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "GetErrorStream", "ПолучитьПотокОшибок", 8)
				.returns(G5TypeSet.typeSet(new IG5TypeSetSource[] { ReadableStreamG5Type.INSTANCE })).build());
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "GetExitCode", "ПолучитьКодВозврата", 9)
				.returns(G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE)).build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList(G5CompatibilityMode cmptMode) {
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);

		// Property number 0 is read-only, which matches the runtime setter accepting no property
		// number.
		properties.add(CtMetaPropBuilder
				.prop(OWNER, "ErrorAndOutputStreamsMerged", "ПотокиОшибокИВыводаСоединены", 0)
				.types(BooleanG5Type.typeSet()).readonly().build());

		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return this.ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList(G5CompatibilityMode cmptMode) {

		// Constructor 0 takes a command and a merge flag, and constructor 1 places an argument
		// array between them. Both give the merge flag a default of true.
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);

		final Term commandTerm = Term.TermWithHistory.builder()
				.add("Command", "КомандаЗапуска", G5CompatibilityMode.CMODE_6_0)
				.add("Command", "Команда", G5CompatibilityMode.CMODE_7_0).build(cmptMode);
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(2)
				.p(commandTerm, StringG5Type.typeSet())
				.p("MergeErrorAndOutputStreams", "СоединитьПотокиОшибокИВывода",
						BooleanG5Type.typeSet(), Boolean.TRUE)
				.build());

		// Built separately from commandTerm but resolved the same way, so both constructors get
		// the same mode-dependent command name.
		final Term ctorCommandTerm = Term.TermWithHistory.builder()
				.add("Command", "КомандаЗапуска", G5CompatibilityMode.CMODE_6_0)
				.add("Command", "Команда", G5CompatibilityMode.CMODE_7_0).build(cmptMode);
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1).params(3)
				.p(ctorCommandTerm, StringG5Type.typeSet()).p("Arguments", "Аргументы",
						G5TypeSet.typeSet(new IG5TypeSetSource[] {
								ReadableArrayG5Type.of(G5TypeSet.typeSet(new IG5TypeSetSource[] { ObjectG5Type.INSTANCE })) }))
				.p("MergeErrorAndOutputStreams", "СоединитьПотокиОшибокИВывода",
						BooleanG5Type.typeSet(), Boolean.TRUE)
				.build());

		return constructors.build();
	}

}
