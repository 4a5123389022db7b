/*
 * Describes the sending-result type for the compiler: one method with no parameters that returns a
 * Boolean, and two read-only properties. Message is typed as an email, and Exception is typed with
 * typeSetUndef over the sending exception type. Both lists are built once, when the singleton is
 * created, and kept as immutable lists. The numbers passed to the builders are the ones
 * EmailsSendingResultRtMetaObject switches on, so renumbering here requires the same change there.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender;

import com.e1c.g5rt.appliedobjects.email.common.EmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailSendingExceptionG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailsSendingResultG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class EmailsSendingResultCtMetaObject extends CompileMetaObjectBase {
	public static final G5TypeSpec OWNER = EmailsSendingResultG5Type.INSTANCE;
	/**
	 * INSTANCE must stay declared after OWNER. Static fields initialize in textual order, and the
	 * constructor's builders read OWNER, which would still be null if INSTANCE came first.
	 */
	public static final EmailsSendingResultCtMetaObject INSTANCE = new EmailsSendingResultCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;

	private EmailsSendingResultCtMetaObject() {
		this.methods = createMethodsList();
		this.properties = createPropertiesList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList() {
		var nonStaticMethods = ImmutableList.<ITypeCtMetaMethod>builderWithExpectedSize(1);
		// 0. Успешно
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "IsSuccess", "Успешно", 0)
			.returns(BooleanG5Type.typeSet())
			.build());
		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * The readonly flag on both properties matches the runtime side, whose setPropertyN accepts no
	 * number.
	 */
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		var properties = ImmutableList.<ITypeCtMetaProperty>builderWithExpectedSize(2);
		// 0. Сообщение
		properties.add(CtMetaPropBuilder.prop(OWNER, "Message", "Сообщение", 0)
			.types(G5TypeSet.typeSet(new IG5TypeSetSource[]{EmailG5Type.INSTANCE}))
			.readonly()
			.build());
		// 1. Исключение
		properties.add(CtMetaPropBuilder.prop(OWNER, "Exception", "Исключение", 1)
			.types(G5TypeSet.typeSetUndef(EmailSendingExceptionG5Type.INSTANCE))
			.readonly()
			.build());
		return properties.build();
	}

	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}
}
