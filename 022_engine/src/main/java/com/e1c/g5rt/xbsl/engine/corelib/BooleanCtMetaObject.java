/*
 * Describes the members of the boolean type for the compiler: one constructor taking a string, and
 * two instance methods, Presentation and ToString, that both return strings. The private
 * constructor fills two immutable lists once, and the shared INSTANCE hands them out through the
 * overridden getters. The last number given to each builder matches the case that
 * BooleanRtMetaObject dispatches on for that member, so the two files must change together.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Класс, предоставляющий доступ к методам и конструкторам
 * для значений типа {@link BooleanG5Type#INSTANCE}.<br/><br/>
 * 
 * Детализация методов и конструкторов:
 * <ul>
 * 	<li>методы объекта: {@link BooleanCtMetaObject#createMethodsList()}</li>
 * 	<li>конструкторы: {@link BooleanCtMetaObject#createConstructorList()}</li>
 * 	<li>методы конкретных инстансов: {@link BooleanRtMetaObject}</li>
 * </ul>
 */
public final class BooleanCtMetaObject
	extends CompileMetaObjectBase
{
	/**
	 * Must stay above INSTANCE. Static fields initialise in text order, and the constructor of
	 * INSTANCE reads OWNER while it builds its lists, so OWNER would still be null there if it
	 * were declared below.
	 */
	public static final G5TypeSpec OWNER = BooleanG5Type.INSTANCE;
	public static final BooleanCtMetaObject INSTANCE = new BooleanCtMetaObject();
	
	private final List<ITypeCtMetaMethod> methods;
	private final List<CompileTimeMetaConstructor> ctors;
	
	private BooleanCtMetaObject()
	{
		methods = createMethodsList();
		ctors = createConstructorList();
	}
	
	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);
		// Id 0 is the case in BooleanRtMetaObject.callMethodN that calls impl.presentation. It is
		// declared as an override of the PresentableG5Type member.
		nonStaticMethods.add(
				CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 0)
						.override(PresentableG5Type.INSTANCE)
						.returns(StringG5Type.typeSet())
						.build());
		// Id 1 is the case that calls impl.toString. It overrides the ObjectG5Type member and
		// returns a string.
		nonStaticMethods.add(
				CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 1)
						.override(ObjectG5Type.INSTANCE)
						.returns(StringG5Type.typeSet())
						.build());

		return nonStaticMethods.build();
	}
	
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	@Override
	public G5TypeSpec owner()
	{
		return OWNER;
	}
	
	@Override
	public List<? extends IParameterCollection> getMetaConstructors()
	{
		return ctors;
	}
	
	private static List<CompileTimeMetaConstructor> createConstructorList()
	{
		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Constructor id 0 declares exactly one String parameter. BooleanRtMetaObject.create casts
		// params[0] to String because of this declaration.
		constructors
			.add(
					CtMetaCtorBuilder.ctor(OWNER, 0)
						.params(1)
						.p("String", "Строка", StringG5Type.typeSet())
							.build());
		return constructors.build();
	}
}
