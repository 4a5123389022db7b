/*
 * Describes to the compiler the find-file options type FindFileOptionsG5Type: nine instance
 * methods, each returning that same type so calls can be chained, and one constructor without
 * parameters. Both lists are built once, in the private constructor of the single INSTANCE, and
 * the overridden getters return them as they are. The numbers given to the builders (0 to 8 for
 * methods, 0 for the constructor) are the keys that FindFileOptionsRtMetaObject switches on, so
 * the two classes must stay in step.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.file.common.FindFileOptionsG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.PatternG5Type;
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

public final class FindFileOptionsCtMetaObject extends CompileMetaObjectBase{

	/**
	 * Must stay declared before INSTANCE: static fields initialize in text order, and the builders
	 * called from the constructor read OWNER, which would otherwise still be null.
	 */
	public final static G5TypeSpec OWNER = FindFileOptionsG5Type.INSTANCE;
	public final static FindFileOptionsCtMetaObject INSTANCE = new FindFileOptionsCtMetaObject();
	private final List<ITypeCtMetaMethod> methods;
	private final List<CompileTimeMetaConstructor> ctors;

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}

	/**
	 * Runs once, while INSTANCE is initialized; both lists are Guava immutable lists, so the
	 * getters can hand them out directly.
	 */
	private FindFileOptionsCtMetaObject() {
		this.methods = createMethodsList();
		this.ctors = createConstructorList();
	}

	/**
	 * Each entry gives the English name, the Russian name and a method number; that number is the
	 * case index in FindFileOptionsRtMetaObject.callMethodN, so renumbering here without changing
	 * that switch would send calls to the wrong setter. MaxDepth, number 0, takes a Number or
	 * undefined, and the runtime side checks it for non-negative values.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList() {
		// local vars
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(9);

		// non static
		nonStaticMethods.add(
			CtMetaMethodBuilder.meth(OWNER, "MaxDepth", "МаксимальнаяГлубина", 0).
					returns(G5TypeSet.typeSet(FindFileOptionsG5Type.INSTANCE)).
					params(1).
					p("Depth", "Глубина", G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE))
			.build());
		// The three Exclude methods each take one Boolean and pass true as an extra argument to p,
		// the slot where Created, Modified and Size pass MetaUtilsCt.UNDEF.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ExcludeDirectories", "ИсключитьКаталоги", 1)
						.returns(G5TypeSet.typeSet(FindFileOptionsG5Type.INSTANCE))
						.params(1)
						.p("Value", "Значение", BooleanG5Type.typeSet(), true)
						.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ExcludeFiles", "ИсключитьФайлы", 2)
						.returns(G5TypeSet.typeSet(FindFileOptionsG5Type.INSTANCE))
						.params(1)
						.p("Value", "Значение", BooleanG5Type.typeSet(), true)
						.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ExcludeLinks", "ИсключитьСсылки", 3)
						.returns(G5TypeSet.typeSet(FindFileOptionsG5Type.INSTANCE))
						.params(1)
						.p("Value", "Значение", BooleanG5Type.typeSet(), true)
						.build());
			nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "NameContains", "ИмяСодержит", 4)
						.returns(G5TypeSet.typeSet(FindFileOptionsG5Type.INSTANCE))
						.params(1)
						.p("Substring", "Подстрока", StringG5Type.typeSet())
						.build());
		// Takes a pattern value, which the runtime side casts to G5Pattern before calling
		// nameMatches.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "NameMatches", "ИмяСоответствует", 5)
						.returns(G5TypeSet.typeSet(FindFileOptionsG5Type.INSTANCE))
						.params(1)
						.p("Pattern", "Образец", PatternG5Type.typeSet())
						.build());
		// Both bounds accept an Instant or undefined, and both pass MetaUtilsCt.UNDEF as the extra
		// argument to p; Modified below is declared the same way.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Created", "Создано", 6)
						.returns(G5TypeSet.typeSet(FindFileOptionsG5Type.INSTANCE))
						.params(2)
						.p("From", "От", G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE), MetaUtilsCt.UNDEF)
						.p("To", "До", G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE), MetaUtilsCt.UNDEF)
						.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Modified", "Изменено", 7)
						.returns(G5TypeSet.typeSet(FindFileOptionsG5Type.INSTANCE))
						.params(2)
						.p("From", "От", G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE), MetaUtilsCt.UNDEF)
						.p("To", "До", G5TypeSet.typeSetUndef(InstantG5Type.INSTANCE), MetaUtilsCt.UNDEF)
						.build());
		// Unlike Created and Modified, each bound accepts either a plain Number or a ByteSize,
		// besides undefined.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Size", "Размер", 8)
						.returns(G5TypeSet.typeSet(FindFileOptionsG5Type.INSTANCE))
						.params(2)
						.p("From", "От", G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE, ByteSizeG5Type.INSTANCE), MetaUtilsCt.UNDEF)
						.p("To", "До", G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE, ByteSizeG5Type.INSTANCE), MetaUtilsCt.UNDEF)
						.build());
			return nonStaticMethods.build();
	}

	/**
	 * One constructor, number 0, with no parameters; FindFileOptionsRtMetaObject.create handles
	 * only that number and throws for any other.
	 */
	private static List<CompileTimeMetaConstructor> createConstructorList() {
		// constructor list
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);

		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());

		return constructors.build();
	} // createConstructorList()

} // FindFileOptionsCtMetaObject {}
