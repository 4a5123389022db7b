/*
 * Compile-time description of the HTTP response script type for a chosen compatibility mode. get
 * builds a fresh instance, and its constructor fills an immutable method list with one Close
 * method. It also fills a property list with four read-only properties numbered 0 to 3. The mode
 * changes only the Russian name of the status-code property; everything else is identical across
 * modes.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.http.common.ReadableHttpHeadersG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpResponseG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class HttpResponseCtMetaObject extends CompileMetaObjectBase {

	/**
	 * Static so that the static list builders can use it before any instance exists.
	 */
	public static final G5TypeSpec OWNER = HttpResponseG5Type.INSTANCE;

	private final List<ITypeCtMetaMethod> methods;
	private final List<ITypeCtMetaProperty> properties;

	/**
	 * Создаёт compile-мета-объект.
	 * @param cmptMode - режим совместимости.
	 */
	private HttpResponseCtMetaObject(G5CompatibilityMode cmptMode) {
		methods = createMethodsList(cmptMode);
		properties = createPropertiesList(cmptMode);
	}

	/**
	 * Вернет экземпляр HttpResponseCtMetaObject с заданным режимом совместимости.
	 * @param cmptMode - режим совместимости
	 * @return экземпляр HttpResponseCtMetaObject с заданным режимом совместимости
	 */
	public static final HttpResponseCtMetaObject get(G5CompatibilityMode cmptMode) {
		// No caching: each call returns a new object with its own lists, so two calls with the
		// same mode give different instances.
		return new HttpResponseCtMetaObject(cmptMode);
	}

	private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode) {
	// ======================[методы реализации]================
		final ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);

		// Number 0 and override(CloseableG5Type.INSTANCE) mark Close as an override of the member
		// declared by that closeable type.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "Close", "Закрыть", 0)
			.override(CloseableG5Type.INSTANCE)
			.build());

		return nonStaticMethods.build();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	private static List<ITypeCtMetaProperty> createPropertiesList(G5CompatibilityMode cmptMode) {
	// ======================[свойства реализации]================
		final ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(4);

		// Русское имя свойства зависит от режима совместимости
		Term elementTermHistory = Term.TermWithHistory.builder()

			.add("StatusCode", "КодСостояния", G5CompatibilityMode.CMODE_6_0)
			.add("StatusCode", "КодСтатуса", G5CompatibilityMode.CMODE_7_0)
			.build(cmptMode);

		// The only property named by a Term instead of two name strings; its type is a number,
		// while Reason below is a string.
		properties.add(CtMetaPropBuilder.prop(OWNER, elementTermHistory, 0)
				.types(NumberG5Type.typeSet())
				.readonly().build());

		properties.add(CtMetaPropBuilder.prop(OWNER, "Reason", "Причина", 1)
				.types(StringG5Type.typeSet())
				.readonly().build());

		// Body and Headers expose stream and header types. Like the others, both are readonly(),
		// so none of the four properties can be set from script.
		properties.add(CtMetaPropBuilder.prop(OWNER, "Body", "Тело", 2)
				.types(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableStreamG5Type.INSTANCE}))
				.readonly().build());

		properties.add(CtMetaPropBuilder.prop(OWNER, "Headers", "Заголовки", 3)
				.types(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableHttpHeadersG5Type.INSTANCE}))
				.readonly().build());

		return properties.build();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public G5TypeSpec owner() {
		return OWNER;
	}
}
