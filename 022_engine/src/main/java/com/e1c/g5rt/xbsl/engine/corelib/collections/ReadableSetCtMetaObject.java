/*
 * Describes the readable set type to the compiler: four set operations, a string conversion and
 * one constructor. Union, Intersection, Difference and SymmetricDifference each take one readable
 * set over the type variable ItemType and return a readable set over the same variable, while
 * ToString overrides the Object method and returns a string. Both lists are built once, when the
 * single INSTANCE is created, into immutable lists. ReadableSetRtMetaObject reads INSTANCE to
 * build its runtime lists, and the numbers given here (methods 0 to 4, constructor 0) are the case
 * labels its callMethodN and create switch on.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unused", "MismatchedReadAndWriteOfArray", "UnnecessaryLocalVariable"})
public final class ReadableSetCtMetaObject extends CompileMetaObjectBase {

	public static final G5TypeSpec OWNER = ReadableSetG5Type.INSTANCE;

	// OWNER must stay declared above INSTANCE: creating INSTANCE runs the field initializers, and
	// createMethodsList and createConstructorList read OWNER, which would still be null if the
	// order were swapped.
	public static final ReadableSetCtMetaObject INSTANCE = new ReadableSetCtMetaObject();

	// Built in the instance initializer; with the constructor private and INSTANCE its only
	// caller, this list exists once.
	private final List<ITypeCtMetaMethod> methods = createMethodsList();

	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

	private static List<ITypeCtMetaMethod> createMethodsList() {

		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(5);

		// The final argument is the method number, so 0 reaches impl.union in
		// ReadableSetRtMetaObject.callMethodN; the English and Russian names are the two names the
		// method is known by.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER,
				"Union", "Объединение", 0)
				.returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
							ReadableSetG5Type.INSTANCE,
							Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
				.params(1)
				.p(
					"Set", "Множество",
					MetaUtilsCt.set(G5ParameterizedType.parameterized(
								ReadableSetG5Type.INSTANCE,
								Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER,
				"Intersection", "Пересечение", 1)
				.returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
							ReadableSetG5Type.INSTANCE,
							Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
				.params(1)
				.p(
					"Set", "Множество",
					MetaUtilsCt.set(G5ParameterizedType.parameterized(
								ReadableSetG5Type.INSTANCE,
								Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER,
				"Difference", "Разность", 2)
				.returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
							ReadableSetG5Type.INSTANCE,
							Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
				.params(1)
				.p(
					"Set", "Множество",
					MetaUtilsCt.set(G5ParameterizedType.parameterized(
								ReadableSetG5Type.INSTANCE,
								Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER,
				"SymmetricDifference", "СимметрическаяРазность", 3)
				.returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(
							ReadableSetG5Type.INSTANCE,
							Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
				.params(1)
				.p(
					"Set", "Множество",
					MetaUtilsCt.set(G5ParameterizedType.parameterized(
								ReadableSetG5Type.INSTANCE,
								Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
				.build());

		// Number 4 matches the toString case at runtime; it overrides the Object method and
		// declares no parameters.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER,
				"ToString", "ВСтроку", 4)
				.override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());

		return nonStaticMethods.build();
	}

	private ReadableSetCtMetaObject() {
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return this.ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Constructor number 0 is dispatched by ReadableSetRtMetaObject.create to
		// impl.constructorCopy with an iterable of ItemType.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
			.params(1)
			.p(
				"Iterable", "Обходимое",
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
							IterableG5Type.INSTANCE,
							Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
			.build());
		return constructors.build();
	}

}
