/*
 * Describes, for the compiler, the members that scripts can use on the HTTP request type: 25
 * instance methods and 9 properties, each tied to the request type, given a pair of names and a
 * position index, and typed by type sets for results, parameters or values. Each instance builds
 * both descriptor lists once in its constructor, from the compatibility mode it is given. The mode
 * matters in two places: the name of the parameter of Execute and the name of the method property.
 * The two overridden getters then hand out those same immutable lists.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

import static com.e1c.g5rt.types.G5TypeSet.typeSet;
import static com.e1c.g5rt.types.G5TypeSet.typeSetUndef;
import static com.e1c.g5rt.utils.common.G5CompatibilityMode.CMODE_6_0;
import static com.e1c.g5rt.utils.common.G5CompatibilityMode.CMODE_7_0;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder.meth;
import static com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder.prop;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.http.common.HttpHeadersG5Type;
import com.e1c.g5rt.appliedobjects.http.common.ReadableHttpHeadersG5Type;
import com.e1c.g5rt.appliedobjects.http.common.UrlParametersG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpContextG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpRequestG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpResponseG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.InternetProxyG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term.TermWithHistory;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList.Builder;

import java.util.List;

/**
 * Compile-time meta object for the request type; the mode is used only during construction and is
 * not kept afterwards.
 */
public final class HttpRequestCtMetaObject extends CompileMetaObjectBase {

    /**
     * Every meth and prop call below passes this as the owner, so all descriptors attach to the
     * request type; owner() returns the same value.
     */
    public static final G5TypeSpec OWNER = HttpRequestG5Type.INSTANCE;

    /**
     * Filled once by the constructor with an immutable list and never reassigned, so instances can
     * be shared without copying.
     */
    private final List<ITypeCtMetaMethod> methods;
    private final List<ITypeCtMetaProperty> properties;

    /**
     * Both lists depend on the mode, so a meta object for a different mode needs a new instance.
     */
    private HttpRequestCtMetaObject(G5CompatibilityMode cmptMode) {
        methods = createMethodsList(cmptMode);
        properties = createPropertiesList(cmptMode);
    }

    /**
     * No caching: each call constructs a new object and rebuilds all 34 descriptors, so two calls
     * with the same mode return distinct objects.
     */
    public static final HttpRequestCtMetaObject get(G5CompatibilityMode cmptMode) {
        return new HttpRequestCtMetaObject(cmptMode);
    }

    private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode) {
        // The expected size of 25 matches the number of add calls below; it is only a sizing hint,
        // so adding a method without raising it still works.
        final Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(25);

        // The trailing integer is the member index; here indices run 0 to 24 in insertion order.
        // Almost every method returns the request type itself, so script calls can be chained.
        // Value takes a number, a string or a readable array whose elements are strings or
        // numbers.
        nonStaticMethods.add(
                meth(OWNER, "AddHeader", "ДобавитьЗаголовок", 0)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(2)
                        .p("Header", "Заголовок", StringG5Type.typeSet())
                        .p("Value", "Значение", typeSet(
                                NumberG5Type.INSTANCE,
                                StringG5Type.INSTANCE,
                                ReadableArrayG5Type.of(typeSet(StringG5Type.INSTANCE, NumberG5Type.INSTANCE))))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "AddHeaders", "ДобавитьЗаголовки", 1)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Headers", "Заголовки", typeSet(ReadableHttpHeadersG5Type.INSTANCE))
                        .build());

        // Same parameter and return types as AddHeader at index 0; only the names and index
        // differ.
        nonStaticMethods.add(
                meth(OWNER, "SetHeader", "УстановитьЗаголовок", 2)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(2)
                        .p("Header", "Заголовок", StringG5Type.typeSet())
                        .p("Value", "Значение", typeSet(
                                NumberG5Type.INSTANCE,
                                StringG5Type.INSTANCE,
                                ReadableArrayG5Type.of(typeSet(StringG5Type.INSTANCE, NumberG5Type.INSTANCE))))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "SetHeaders", "УстановитьЗаголовки", 3)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Headers", "Заголовки", typeSet(ReadableHttpHeadersG5Type.INSTANCE))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "RemoveHeader", "УдалитьЗаголовок", 4)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Header", "Заголовок", StringG5Type.typeSet())
                        .build());

        // No params call, so this descriptor takes zero arguments; ClearQueryOptions at index 22
        // follows the same pattern.
        nonStaticMethods.add(
                meth(OWNER, "ClearHeaders", "ОчиститьЗаголовки", 5)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "SetContentType", "УстановитьТипСодержимого", 6)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("ContentType", "ТипСодержимого", StringG5Type.typeSet())
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "SetCookies", "УстановитьCookies", 7)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Cookies", "Cookies", StringG5Type.typeSet())
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "SetUserAgent", "УстановитьUserAgent", 8)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("UserAgent", "UserAgent", StringG5Type.typeSet())
                        .build());

        // Built with typeSetUndef rather than typeSet, the same type set used by the read-only
        // Authentication property at index 0; SetProxy at index 13 mirrors this for the Proxy
        // property.
        nonStaticMethods.add(
                meth(OWNER, "SetAuthentication", "УстановитьАутентификацию", 9)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Authentication", "Аутентификация", typeSetUndef(HttpAuthenticationG5Type.INSTANCE))
                        .build());

        // Both timeout setters take a Duration, matching the read-only timeout properties at
        // indices 6 and 7.
        nonStaticMethods.add(
                meth(OWNER, "SetConnectionTimeout", "УстановитьТаймаутСоединения", 10)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Timeout", "Таймаут", DurationG5Type.typeSet())
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "SetRequestTimeout", "УстановитьТаймаутЗапроса", 11)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Timeout", "Таймаут", DurationG5Type.typeSet())
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "SetMaxRedirect", "УстановитьМаксимумПеренаправлений", 12)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Count", "Количество", NumberG5Type.typeSet())
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "SetProxy", "УстановитьПрокси", 13)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Proxy", "Прокси", typeSetUndef(InternetProxyG5Type.INSTANCE))
                        .build());

        // SetBody is declared four times with identical names and indices 14 to 17. The overloads
        // differ only in parameters: a string, a file, a readable stream, or a stream plus a size.
        nonStaticMethods.add(
                meth(OWNER, "SetBody", "УстановитьТело", 14)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Body", "Тело", StringG5Type.typeSet())
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "SetBody", "УстановитьТело", 15)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("File", "Файл", typeSet(FileG5Type.INSTANCE))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "SetBody", "УстановитьТело", 16)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("Stream", "Поток", typeSet(ReadableStreamG5Type.INSTANCE))
                        .build());

        // Size accepts either a plain number or a ByteSize value.
        nonStaticMethods.add(
                meth(OWNER, "SetBody", "УстановитьТело", 17)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(2)
                        .p("Stream", "Поток", typeSet(ReadableStreamG5Type.INSTANCE))
                        .p("Size", "Размер", typeSet(NumberG5Type.INSTANCE, ByteSizeG5Type.INSTANCE))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "SetQueryOptions", "УстановитьПараметрыЗапроса", 18)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("QueryOptions", "ПараметрыЗапроса", typeSet(UrlParametersG5Type.INSTANCE))
                        .build());

        // Value is either a single string or an iterable of strings. The same parameter shape is
        // used by AddQueryOption at index 21.
        nonStaticMethods.add(
                meth(OWNER, "SetQueryOption", "УстановитьПараметрЗапроса", 19)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(2)
                        .p("OptionName", "ИмяПараметра", StringG5Type.typeSet())
                        .p("Value", "Значение", typeSet(StringG5Type.INSTANCE, IterableG5Type.of(StringG5Type.typeSet())))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "AddQueryOptions", "ДобавитьПараметрыЗапроса", 20)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("QueryOptions", "ПараметрыЗапроса", typeSet(UrlParametersG5Type.INSTANCE))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "AddQueryOption", "ДобавитьПараметрЗапроса", 21)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(2)
                        .p("OptionName", "ИмяПараметра", StringG5Type.typeSet())
                        .p("Value", "Значение", typeSet(StringG5Type.INSTANCE, IterableG5Type.of(StringG5Type.typeSet())))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "ClearQueryOptions", "ОчиститьПараметрыЗапроса", 22)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .build());

        nonStaticMethods.add(
                meth(OWNER, "RemoveQueryOption", "УдалитьПараметрЗапроса", 23)
                        .returns(typeSet(HttpRequestG5Type.INSTANCE))
                        .params(1)
                        .p("OptionName", "ИмяПараметра", StringG5Type.typeSet())
                        .build());

        // Picks the English and Russian names of the Execute parameter from the given mode. Each
        // entry is tagged with a mode: the CMODE_6_0 entry names it HttpContext and the CMODE_7_0
        // entry names it Context, while the Russian name is Контекст in both.
        final var contextTermHistory = TermWithHistory.builder()
            .add("HttpContext", "Контекст", CMODE_6_0)
            .add("Context",     "Контекст", CMODE_7_0)
            .build(cmptMode);

        // The only method whose result is the response type instead of the request, so it ends a
        // call chain. Its parameter takes the mode-dependent names from the term history, and it
        // is the only parameter here given MetaUtilsCt.UNDEF as a third argument to p.
        nonStaticMethods.add(
                meth(OWNER, "Execute", "Выполнить", 24)
                        .returns(typeSet(HttpResponseG5Type.INSTANCE))
                        .params(1)
                        .p(contextTermHistory, typeSetUndef(HttpContextG5Type.INSTANCE), MetaUtilsCt.UNDEF)
                        .build());

        // The immutable list keeps insertion order, so position i holds the descriptor with index
        // i.
        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        // Returns the list built in the constructor; the list is immutable, so callers cannot
        // alter the shared descriptors.
        return this.methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList(G5CompatibilityMode cmptMode) {
        // Nine properties follow with indices 0 to 8 in insertion order, matching the expected
        // size.
        final Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(9);

        // Read-only; the script can change this value only through SetAuthentication, which
        // accepts the same type set.
        properties.add(
                prop(OWNER, "Authentication", "Аутентификация", 0)
                        .types(typeSetUndef(HttpAuthenticationG5Type.INSTANCE))
                        .readonly()
                        .build());

        properties.add(
                prop(OWNER, "Proxy", "Прокси", 1)
                        .types(typeSetUndef(InternetProxyG5Type.INSTANCE))
                        .readonly()
                        .build());

        // Same mode-driven naming as the Execute parameter, but here the Russian name also
        // changes. The CMODE_6_0 entry gives HttpMethod and МетодHttp, and the CMODE_7_0 entry
        // gives Method and Метод.
        final var methodTermHistory = TermWithHistory.builder()
                .add("HttpMethod", "МетодHttp", CMODE_6_0)
                .add("Method",     "Метод",     CMODE_7_0)
                .build(cmptMode);

        // Uses the prop overload that takes a term history in place of two fixed names; the value
        // is a read-only string.
        properties.add(
                prop(OWNER, methodTermHistory, 2)
                        .types(StringG5Type.typeSet())
                        .readonly()
                        .build());

        // Read-only string; no method in this list sets it.
        properties.add(
                prop(OWNER, "AbsoluteUrl", "АбсолютныйUrl", 3)
                        .types(StringG5Type.typeSet())
                        .readonly()
                        .build());

        // Headers and QueryOptions are the only two properties without readonly. Headers is typed
        // as HttpHeaders, while AddHeaders and SetHeaders take the ReadableHttpHeaders type.
        properties.add(
                prop(OWNER, "Headers", "Заголовки", 4)
                        .types(typeSet(HttpHeadersG5Type.INSTANCE))
                        .build());

        // Same type as the parameter of SetQueryOptions and AddQueryOptions.
        properties.add(
                prop(OWNER, "QueryOptions", "ПараметрыЗапроса", 5)
                        .types(typeSet(UrlParametersG5Type.INSTANCE))
                        .build());

        // The two timeout properties are read-only Durations and pair with the setters at method
        // indices 10 and 11.
        properties.add(
                prop(OWNER, "RequestTimeout", "ТаймаутЗапроса", 6)
                        .types(DurationG5Type.typeSet())
                        .readonly()
                        .build());

        properties.add(
                prop(OWNER, "ConnectionTimeout", "ТаймаутСоединения", 7)
                        .types(DurationG5Type.typeSet())
                        .readonly()
                        .build());

        // Read-only number; the method at index 12 takes a number for this value.
        properties.add(
                prop(OWNER, "MaxRedirects", "МаксимумПеренаправлений", 8)
                        .types(NumberG5Type.typeSet())
                        .readonly()
                        .build());

        // Builds the immutable list in insertion order, so position i holds the descriptor with
        // index i.
        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return this.properties;
    }

    public G5TypeSpec owner() {
        // Returns the static OWNER, so every instance reports the same owner whatever its mode.
        return OWNER;
    }

}
