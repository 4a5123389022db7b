/*
 * Declares, at compile time, the seven instance methods that scripts can call on the console type.
 * The static singleton builds its method list once, at construction. Each method is built from the
 * owner type, two name strings, an index, an optional return type set and one parameter. The
 * indices 0 to 6 line up with the case numbers in ConsoleRtMetaObject.callMethodN, which also
 * reads this list through INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.console.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.console.common.ConsoleG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Console object - meta representation
 */
public final class ConsoleCtMetaObject extends CompileMetaObjectBase
{
	/**
	 * Must stay above INSTANCE: static fields initialize in textual order, and the INSTANCE
	 * constructor runs createMethodsList, which reads OWNER, so moving it below would pass null
	 * owners to every method.
	 */
	public static final G5TypeSpec OWNER = ConsoleG5Type.INSTANCE;

	public static final ConsoleCtMetaObject INSTANCE = new ConsoleCtMetaObject();

	/**
	 * Built once per instance by createMethodsList; the ImmutableList result cannot be changed by
	 * callers of getPermanentMetaMethods.
	 */
	private final List<ITypeCtMetaMethod> methods = createMethodsList();

	/**
	 * Private, so INSTANCE is the only object and the method list is built exactly once.
	 */
	private ConsoleCtMetaObject()
	{
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		// Seven is only a sizing hint that matches the seven adds below; adding a method without
		// changing it still works.
		var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(7);

		// Each read-style entry declares one String prompt and passes an extra empty-string
		// argument to p that Write and WriteError do not pass. The index given to meth must equal
		// the matching case in ConsoleRtMetaObject.callMethodN.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ReadSymbol", "\u0421\u0447\u0438\u0442\u0430\u0442\u044c\u0421\u0438\u043c\u0432\u043e\u043b", 0)
			.returns(StringG5Type.typeSet()).params(1)
			.p("Prompt", "\u041f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0430\u0412\u0432\u043e\u0434\u0430", StringG5Type.typeSet(), "")
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ReadLine", "\u0421\u0447\u0438\u0442\u0430\u0442\u044c\u0421\u0442\u0440\u043e\u043a\u0443", 1)
			.returns(StringG5Type.typeSet()).params(1)
			.p("Prompt", "\u041f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0430\u0412\u0432\u043e\u0434\u0430", StringG5Type.typeSet(), "")
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ReadNumber", "\u0421\u0447\u0438\u0442\u0430\u0442\u044c\u0427\u0438\u0441\u043b\u043e", 2)
			.returns(NumberG5Type.typeSet()).params(1)
			.p("Prompt", "\u041f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0430\u0412\u0432\u043e\u0434\u0430", StringG5Type.typeSet(), "")
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ReadBoolean", "\u0421\u0447\u0438\u0442\u0430\u0442\u044c\u0411\u0443\u043b\u0435\u0432\u043e", 3)
			.returns(BooleanG5Type.typeSet()).params(1)
			.p("Prompt", "\u041f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0430\u0412\u0432\u043e\u0434\u0430", StringG5Type.typeSet(), "")
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ReadPassword", "\u0421\u0447\u0438\u0442\u0430\u0442\u044c\u041f\u0430\u0440\u043e\u043b\u044c", 4)
			.returns(StringG5Type.typeSet()).params(1)
			.p("Prompt", "\u041f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0430\u0412\u0432\u043e\u0434\u0430", StringG5Type.typeSet(), "")
			.build());

		// No returns call here, and the runtime dispatcher returns null for this index. The value
		// parameter is the only one typed through G5TypeSet.typeSetUndef over ObjectG5Type rather
		// than a string type set.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Write", "\u0417\u0430\u043f\u0438\u0441\u0430\u0442\u044c", 5).params(1)
			.p("Value", "\u0417\u043d\u0430\u0447\u0435\u043d\u0438\u0435", G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))
			.build());

		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "WriteError", "\u0417\u0430\u043f\u0438\u0441\u0430\u0442\u044c\u041e\u0448\u0438\u0431\u043a\u0443", 6).params(1)
			.p("ErrorText", "\u0422\u0435\u043a\u0441\u0442\u041e\u0448\u0438\u0431\u043a\u0438", StringG5Type.typeSet())
			.build());

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	public G5TypeSpec owner()
	{
		return OWNER;
	}

}
