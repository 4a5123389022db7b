/*
 * Compile-time description of the email connection parameters type, made of seven properties, each
 * with an English and a Russian name, an index from 0 to 6 and an allowed type set. The list is
 * built once, when the singleton is created, and EmailConnectionParametersRtMetaObject takes its
 * properties from it. The indexes line up with the cases in that class's getPropertyN and
 * setPropertyN.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.appliedobjects.email.common.EmailAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailConnectionParametersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Метатип и метаданные Параметры соединения
 */
public final class EmailConnectionParametersCtMetaObject extends CompileMetaObjectBase {
	
	public static final G5TypeSpec OWNER = EmailConnectionParametersG5Type.INSTANCE;
	
	public G5TypeSpec owner() {
		return OWNER;
	}
	
	// Properties
	
	private final List<ITypeCtMetaProperty> properties;
	
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	
	/**
	 * Port is a public constant and the only property reachable outside the list. It must stay
	 * declared above INSTANCE: static fields initialise in textual order, and the constructor adds
	 * PORT_PROP. Moving it below would hand null to ImmutableList.Builder, which rejects nulls and
	 * would fail class initialisation.
	 */
	public static final ITypeCtMetaProperty PORT_PROP = CtMetaPropBuilder.prop(OWNER, "Port", "Порт", 1)
		.types(NumberG5Type.typeSet())
		.build();
	
	public static final EmailConnectionParametersCtMetaObject INSTANCE = new EmailConnectionParametersCtMetaObject();
	
	private EmailConnectionParametersCtMetaObject() {
		properties = createPropertiesList();
	}
	
	private static List<ITypeCtMetaProperty> createPropertiesList() {
		ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(7);
		properties.add(CtMetaPropBuilder.prop(OWNER, "Server", "Сервер", 0)
			.types(StringG5Type.typeSet())
			.build());
		properties.add(PORT_PROP);
		// Authentication is the only property here built with typeSetUndef; the other six use a
		// plain type set.
		properties.add(CtMetaPropBuilder.prop(OWNER, "Authentication", "Аутентификация", 2)
			.types(G5TypeSet.typeSetUndef(EmailAuthenticationG5Type.INSTANCE))
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "UseSsl", "ИспользоватьSsl", 3)
			.types(BooleanG5Type.typeSet())
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "AllowStartTls", "РазрешитьStartTls", 4)
			.types(BooleanG5Type.typeSet())
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "ConnectionTimeout", "ТаймаутСоединения", 5)
			.types(DurationG5Type.typeSet())
			.build());
		properties.add(CtMetaPropBuilder.prop(OWNER, "DataTransferTimeout", "ТаймаутПередачиДанных", 6)
			.types(DurationG5Type.typeSet())
			.build());
		return properties.build();
	}
	
}
