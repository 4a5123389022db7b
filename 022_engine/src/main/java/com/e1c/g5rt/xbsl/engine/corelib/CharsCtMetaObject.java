/*
 * Declares the compile-time members of the static Chars type. These are eight numbered character
 * helpers, each taking one argument, plus four string constants for control and space characters.
 * CharsRtMetaObject builds its run-time method list from this singleton, dispatches on the same
 * numbers and returns these constants as they are. Because no constructors are declared, Chars is
 * used only as a static holder of these members.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaConstant;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CharsCtMetaObject extends CompileMetaObjectBase
{
	// Type and metaobject singleton
	public static final G5TypeSpec OWNER = CharsG5Type.INSTANCE;
	/**
	 * INSTANCE is declared after OWNER so that the initializers of methods and constants see a
	 * non-null owner.
	 */
	public static final CharsCtMetaObject INSTANCE = new CharsCtMetaObject();

	private CharsCtMetaObject()
	{
		super();
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(8);
		// ByCode is the only method taking a Number, and it returns a String. Methods 1 to 7 each
		// take a single String Character argument. The numbers 0 to 7 are the cases in
		// CharsRtMetaObject.callMethodN.
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "ByCode", "ПоКоду", 0)
			.returns(StringG5Type.typeSet())
			.params(1)
			.p("Number", "Номер", NumberG5Type.typeSet())
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "GetCode", "ПолучитьКод", 1)
			.returns(NumberG5Type.typeSet())
			.params(1)
			.p("Character", "Символ", StringG5Type.typeSet())
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "IsDigit", "ЭтоЦифра", 2)
			.returns(BooleanG5Type.typeSet())
			.params(1)
			.p("Character", "Символ", StringG5Type.typeSet())
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "IsLetter", "ЭтоБуква", 3)
			.returns(BooleanG5Type.typeSet())
			.params(1)
			.p("Character", "Символ", StringG5Type.typeSet())
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "IsLetterOrDigit", "ЭтоБукваИлиЦифра", 4)
			.returns(BooleanG5Type.typeSet())
			.params(1)
			.p("Character", "Символ", StringG5Type.typeSet())
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "IsWhitespace", "ЭтоПробельный", 5)
			.returns(BooleanG5Type.typeSet())
			.params(1)
			.p("Character", "Символ", StringG5Type.typeSet())
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "IsUpperCase", "ЭтоВерхнийРегистр", 6)
			.returns(BooleanG5Type.typeSet())
			.params(1)
			.p("Character", "Символ", StringG5Type.typeSet())
			.build());
		nonStaticMethods.add(CtMetaMethodBuilder
			// Name
			.meth(OWNER, "IsLowerCase", "ЭтоНижнийРегистр", 7)
			.returns(BooleanG5Type.typeSet())
			.params(1)
			.p("Character", "Символ", StringG5Type.typeSet())
			.build());
		return nonStaticMethods.build();
	}

	private final List<ITypeCtMetaMethod> methods = createMethodsList();

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	private static List<IMetaConstant> createConstantsList()
	{
		// Each constant is a one-character String, registered under both an English and a Russian
		// name.
		ImmutableList.Builder<IMetaConstant> constants = ImmutableList.builderWithExpectedSize(4);
		constants.add(MetaConstant.conzt(OWNER,
				// Name
				Term.term("NEW_LINE", "НОВАЯ_СТРОКА"),
				// Type
				StringG5Type.typeSet(),
				// Value
				"\n"));
		constants.add(MetaConstant.conzt(OWNER,
				// Name
				Term.term("TAB", "ТАБ"),
				// Type
				StringG5Type.typeSet(),
				// Value
				"\t"));
		constants.add(MetaConstant.conzt(OWNER,
				// Name
				Term.term("CARRIAGE_RETURN", "ВОЗВРАТ_КАРЕТКИ"),
				// Type
				StringG5Type.typeSet(),
				// Value
				"\r"));
		// The value is U+00A0, the Unicode no-break space, which is different from an ordinary
		// space.
		constants.add(MetaConstant.conzt(OWNER,
				// Name
				Term.term("NON_BREAKING_SPACE", "НЕРАЗРЫВНЫЙ_ПРОБЕЛ"),
				// Type
				StringG5Type.typeSet(),
				// Value
				"\u00A0"));
		return constants.build();
	}

	private final List<IMetaConstant> constants = createConstantsList();

	/**
	 * CharsRtMetaObject returns this same list, so the constant values live only here.
	 */
	@Override
	public List<? extends IMetaConstant> getMetaConstants()
	{
		return constants;
	}

	@Override
	public G5TypeSpec owner()
	{
		return OWNER;
	}
}
