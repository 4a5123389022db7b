/*
 * Declares, for the compiler, the SMTP client type's only members: two overloads of Send under one
 * name, told apart by the numbers 0 and 1. Overload 0 takes connection parameters and one email
 * and declares no return type. Overload 1 takes connection parameters and a readable array of
 * emails, and returns a readable array of sending results. No properties or constructors are
 * declared, and the list is built once, when the singleton is created.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender;

import com.e1c.g5rt.appliedobjects.email.common.EmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailsSendingResultG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.SmtpClientG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.SmtpConnectionParametersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class SmtpClientCtMetaObject extends CompileMetaObjectBase {
	public static final G5TypeSpec OWNER = SmtpClientG5Type.INSTANCE;
	/**
	 * INSTANCE has to follow OWNER, because static initialization runs in textual order and
	 * createMethodsList passes OWNER to each builder.
	 */
	public static final SmtpClientCtMetaObject INSTANCE = new SmtpClientCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private SmtpClientCtMetaObject() {
		this.methods = createMethodsList();
	}

	/**
	 * In each builder, params(2) is called before the two p calls that follow it, and the count
	 * matches them. The overload numbers 0 and 1 are the values SmtpClientRtMetaObject.callMethodN
	 * switches on.
	 */
	private static List<ITypeCtMetaMethod> createMethodsList() {
		var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(2);
		// 0. Отправить: a single message
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Send", "Отправить", 0)
			.params(2)
			.p("ConnectionParameters", "ПараметрыПодключения", G5TypeSet.typeSet(new IG5TypeSetSource[]{SmtpConnectionParametersG5Type.INSTANCE}))
			.p("Message", "Сообщение", G5TypeSet.typeSet(new IG5TypeSetSource[]{EmailG5Type.INSTANCE}))
			.build());
		// 1. Отправить: an array of messages, returns an array of sending results
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Send", "Отправить", 1)
			.returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableArrayG5Type.of(G5TypeSet.typeSet(new IG5TypeSetSource[]{EmailsSendingResultG5Type.INSTANCE}))}))
			.params(2)
			.p("ConnectionParameters", "ПараметрыПодключения", G5TypeSet.typeSet(new IG5TypeSetSource[]{SmtpConnectionParametersG5Type.INSTANCE}))
			.p("Messages", "Сообщения", G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableArrayG5Type.of(G5TypeSet.typeSet(new IG5TypeSetSource[]{EmailG5Type.INSTANCE}))}))
			.build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}
}
