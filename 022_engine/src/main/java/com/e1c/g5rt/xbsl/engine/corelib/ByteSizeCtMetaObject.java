/*
 * Declares the byte-size type for the compiler. It has six instance methods that read a size back
 * as a number in bytes, kilobytes, megabytes, gigabytes or terabytes, or as a string. It has five
 * static factories that each build a size from one number in one unit, and a constructor that
 * takes all five units at once. Instance ids run from 0 to 5 and static ids from 6 to 10, so every
 * id is unique across both lists. ByteSizeRtMetaObject.callMethodN relies on this to serve both
 * lists from one method. All lists are immutable and are built once by the private constructor of
 * INSTANCE.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.annotations.NamedParametersG5Type;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

/** Класс, предоставляющий доступ к методам и конструкторам
 * для значений типа {@link ByteSizeG5Type#INSTANCE}.<br/><br/>
 * 
 * Детализация методов и конструкторов:
 * <ul>
 * 	<li>методы объекта: {@link ByteSizeCtMetaObject#createMethodsList()}</li>
 * 	<li>методы класса: {@link ByteSizeCtMetaObject#createStaticMethodsList()}</li>
 * 	<li>конструкторы: {@link ByteSizeCtMetaObject#createConstructorList()}</li>
 * 	<li>методы конкретных инстансов: {@link ByteSizeRtMetaObject}</li>
 * </ul>
*/
public final class ByteSizeCtMetaObject
	extends CompileMetaObjectBase
{
	/**
	 * Must stay above INSTANCE. The builders called from INSTANCE's constructor read OWNER, and
	 * static fields initialise in text order.
	 */
	public static final G5TypeSpec OWNER = ByteSizeG5Type.INSTANCE;
	public static final ByteSizeCtMetaObject INSTANCE = new ByteSizeCtMetaObject();
	
	private final List<ITypeCtMetaMethod> methods;
	/**
	 * Holds the class-level factories. They are served through getStaticMetaMethods, apart from
	 * the instance methods in methods.
	 */
	private final List<ITypeCtMetaMethod> staticMethods;
	private final List<CompileTimeMetaConstructor> ctors;
	
	private ByteSizeCtMetaObject()
	{
		methods = createMethodsList();
		staticMethods = createStaticMethodsList();
		ctors = createConstructorList();
	}
	
	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(6);
		// Ids 0 to 4 each return the size converted to one unit, typed as a number. Id 0 is bytes,
		// and each later id is the next larger unit.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "InBytes", "ВБайтах", 0)
				.returns(NumberG5Type.typeSet())
					.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "InKBytes", "ВКилобайтах", 1)
				.returns(NumberG5Type.typeSet())
					.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "InMBytes", "ВМегабайтах", 2)
				.returns(NumberG5Type.typeSet())
					.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "InGBytes", "ВГигабайтах", 3)
				.returns(NumberG5Type.typeSet())
					.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "InTBytes", "ВТерабайтах", 4)
				.returns(NumberG5Type.typeSet())
					.build());
		// Id 5 is the last instance id. It overrides the ObjectG5Type member and returns a string.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 5)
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
	
	private static List<ITypeCtMetaMethod> createStaticMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> staticMethods = ImmutableList.builderWithExpectedSize(5);
		
		// Static ids start at 6, after the last instance id. If a factory reused an id from 0 to
		// 5, the runtime's static switch would miss it and the call would fall through to the
		// instance method with that id.
		staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FromBytes", "ИзБайтов", 6)
				.returns(G5TypeSet.typeSet(ByteSizeG5Type.INSTANCE ))
				.params(1)
				.p("Bytes", "Байты", NumberG5Type.typeSet())
					.build());
		
		staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FromKBytes", "ИзКилобайтов", 7)
				.returns(G5TypeSet.typeSet(ByteSizeG5Type.INSTANCE))
				.params(1)
				.p("KBytes", "Килобайты", NumberG5Type.typeSet())
					.build());
		
		staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FromMBytes", "ИзМегабайтов", 8)
				.returns(G5TypeSet.typeSet(ByteSizeG5Type.INSTANCE))
				.params(1)
				.p("MBytes", "Мегабайты", NumberG5Type.typeSet())
					.build());
		
		staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FromGBytes", "ИзГигабайтов", 9)
				.returns(G5TypeSet.typeSet(ByteSizeG5Type.INSTANCE))
				.params(1)
				.p("GBytes", "Гигабайты", NumberG5Type.typeSet())
					.build());
		
		staticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FromTBytes", "ИзТерабайтов", 10)
				.returns(G5TypeSet.typeSet(ByteSizeG5Type.INSTANCE))
				.params(1)
				.p("TBytes", "Терабайты", NumberG5Type.typeSet())
					.build());
		
		return staticMethods.build();
	}
	
	@Override
	public List<? extends ITypeCtMetaMethod> getStaticMetaMethods()
	{
		return staticMethods;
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
		final ImmutableList.Builder<CompileTimeMetaConstructor> ctors = ImmutableList.builderWithExpectedSize(1);
		
		// The one constructor, id 0, lists its parts from the largest unit to the smallest. Each
		// part defaults to number 0, so a call that supplies only Tb = 0 and Gb = 1 reaches the
		// runtime as 0, 1, 0, 0, 0. It also carries the NamedParametersG5Type annotation value.
		ctors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
				.params(5)
				.p("Tb", "Тб", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
				.p("Gb", "Гб", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
				.p("Mb", "Мб", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
				.p("Kb", "Кб", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
				.p("B", "Б", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
				.annotations(
						MetaUtilsCt.set(NamedParametersG5Type.INSTANCE.createValue()))
					.build());
		return ctors.build();
	}
}
