/*
 * Describes, at compile time, the Pattern type: one constructor taking a regular expression string
 * and three instance methods, FindMatches, GroupsCount and ToString. The singleton builds both
 * immutable lists once, and PatternRtMetaObject reads them to build its runtime counterparts. The
 * indices given here (methods 0 to 2, constructor 0) are the numbers the runtime switches dispatch
 * on.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.MatchG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PatternG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class PatternCtMetaObject extends CompileMetaObjectBase {

	public static final G5TypeSpec OWNER = PatternG5Type.INSTANCE;
	/**
	 * INSTANCE may follow OWNER directly because the method and constructor descriptors are built
	 * inside the constructor, and OWNER, which they all use, is already set by then.
	 */
	public static final PatternCtMetaObject INSTANCE = new PatternCtMetaObject();
	private final List<ITypeCtMetaMethod> methods;
	private final List<CompileTimeMetaConstructor> ctors;

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);
		// FindMatches returns an Array of Match and takes a required String plus MatchesCount,
		// which defaults to 0; the runtime rejects negative counts before calling the
		// implementation.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "FindMatches", "НайтиСовпадения", 0)
			.returns(G5TypeSet.typeSet(
				ArrayG5Type.of(
					G5TypeSet.typeSet(MatchG5Type.INSTANCE))))
			.params(2)
				.p("String", "Строка", StringG5Type.typeSet())
				.p("MatchesCount", "КоличествоСовпадений", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GroupsCount", "КоличествоГрупп", 1)
			.returns(NumberG5Type.typeSet())
			.build());
		// ToString is marked as an override of Object's ToString, so Pattern supplies its own
		// string form.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 2)
			.override(ObjectG5Type.INSTANCE)
			.returns(StringG5Type.typeSet())
			.build());
		return nonStaticMethods.build();
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Constructor 0 takes only the required RegularExpression string, which the runtime passes
		// straight to impl.constructor.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).params(1)
			.p("RegularExpression", "РегулярноеВыражение", StringG5Type.typeSet())
			.build());
		return constructors.build();
	}

	private PatternCtMetaObject() {
		this.methods = createMethodsList();
		this.ctors = createConstructorList();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return ctors;
	}
}
