/*
 * Declares for compile time the members of the exception type: Info and ToString methods returning
 * strings, and five read-only properties. These are suppressed exceptions as a readable array of
 * exceptions, stack trace, id, cause and description. Cause and Description are also public
 * constants, so the same descriptor objects are both in the list and reachable by name. The
 * singleton builds both immutable lists once. ExceptionRtMetaObject builds its runtime lists from
 * them and dispatches on these numbers.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ExceptionCtMetaObject extends CompileMetaObjectBase {
	public static final G5TypeSpec OWNER = ExceptionG5Type.INSTANCE;

	/**
	 * Numbered 3 so it follows the three properties built in createPropertiesList. typeSetUndef
	 * lets the cause be undefined, which matches the nullToUndef call for case 3 in
	 * ExceptionRtMetaObject.getPropertyN.
	 */
	public static final ITypeCtMetaProperty CAUSE_PROP =
			CtMetaPropBuilder.prop(OWNER, "Cause", "Причина", 3)
					.types(G5TypeSet.typeSetUndef(ExceptionG5Type.INSTANCE))
					.readonly()
					.build();
	/**
	 * Number 4, the last slot, is handled by case 4 in ExceptionRtMetaObject.getPropertyN.
	 */
	public static final ITypeCtMetaProperty DESCRIPTION_PROP =
			CtMetaPropBuilder.prop(OWNER, "Description", "Описание", 4)
					.types(StringG5Type.typeSet())
					.readonly()
					.build();

	/**
	 * Must come after OWNER and both property constants. Constructing it runs
	 * createPropertiesList, which adds CAUSE_PROP and DESCRIPTION_PROP. If they were still null,
	 * ImmutableList.Builder would throw NullPointerException.
	 */
	public static final ExceptionCtMetaObject INSTANCE = new ExceptionCtMetaObject();

	private final List<ITypeCtMetaMethod> methods = createMethodsList();

	private ExceptionCtMetaObject() {
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
		// Info is number 0 and ToString is number 1, matching the cases in
		// ExceptionRtMetaObject.callMethodN.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Info", "Информация", 0)
				.returns(StringG5Type.typeSet())
				.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 1)
				.override(ObjectG5Type.INSTANCE)
				.returns(StringG5Type.typeSet())
				.build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private final List<ITypeCtMetaProperty> properties = createPropertiesList();

	private static List<ITypeCtMetaProperty> createPropertiesList() {
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(5);
		// Property numbers run from 0 to 4 in list order, each matching the same case in
		// ExceptionRtMetaObject.getPropertyN.
		properties.add(CtMetaPropBuilder.prop(OWNER, "SuppressedExceptions", "ПодавленныеИсключения", 0)
				.types(G5TypeSet.typeSet(
						ReadableArrayG5Type.of(G5TypeSet.typeSet(ExceptionG5Type.INSTANCE))))
				.readonly()
				.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "StackTrace", "ПоследовательностьВызовов", 1)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "Id", "Ид", 2)
				.types(StringG5Type.typeSet())
				.readonly()
				.build());
		// Added last, so the list position matches their numbers 3 and 4.
		properties.add(CAUSE_PROP);
		properties.add(DESCRIPTION_PROP);
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}
}
