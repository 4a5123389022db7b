/*
 * Declares, for the compiler, the script-visible members of the HTTP client type: eighteen methods
 * and six properties, each with an English and a Russian name and a fixed index. The single
 * INSTANCE builds both lists once in its constructor, and every caller of getPermanentMetaMethods
 * and getPermanentMetaProperties gets those same immutable lists. Configuration methods at indices
 * 0 to 7 return the client type itself, so script calls can be chained. Indices 8 to 17 return a
 * request type instead. In both lists the indices run from 0 in list order.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.http.common.UrlG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpAuthenticationG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpClientG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpRequestG5Type;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.InternetProxyG5Type;
import com.e1c.g5rt.appliedobjects.security.common.SecureConnectionParametersG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class HttpClientCtMetaObject extends CompileMetaObjectBase
{
    /**
     * Type that owns every declared method and property. The request-builder methods return
     * HttpRequestG5Type, but they are still owned by this type.
     */
    public  static final G5TypeSpec OWNER =
        HttpClientG5Type.INSTANCE
        ;
    /**
     * This must stay after OWNER. Static fields initialize top to bottom, and the constructor
     * reads OWNER while building both lists. If this line moved above OWNER, every builder would
     * receive null as its owner.
     */
    public static final HttpClientCtMetaObject INSTANCE = new HttpClientCtMetaObject();
    private final List<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> methods;
    private final List<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> props;

    /**
     * Private, so INSTANCE is the only object. Both lists are built eagerly here, once per class
     * load, and never rebuilt.
     */
    private HttpClientCtMetaObject()
    {
        methods = createMethodsList();
        props = createPropertiesList();
    }

    /**
     * Builds the method table in index order 0 to 17, and the trailing number in each meth call
     * equals the entry's position in the list. The 18 passed to builderWithExpectedSize is only a
     * capacity hint: a mismatch after adding or removing a method affects allocation, not the
     * result.
     */
    private static List<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> createMethodsList()
    {
        final ImmutableList.Builder<com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> rv =
            com.google.common.collect.ImmutableList.builderWithExpectedSize(18);
        // Each configuration method from here through index 7 takes one argument and declares the
        // client type as its result. That lets a script chain calls, for example
        // WithConnectionTimeout followed by WithRequestTimeout on the returned value.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "WithConnectionTimeout", "СТаймаутомСоединения", 0)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpClientG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Timeout"
                , "Таймаут"
                , DurationG5Type.typeSet()
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "WithRequestTimeout", "СТаймаутомЗапроса", 1)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpClientG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Timeout"
                , "Таймаут"
                , DurationG5Type.typeSet()
                )
            .build()
           );
        // typeSetUndef lets the argument be either a proxy or undefined, while the timeout
        // parameters above accept only a duration. WithAuthentication below follows the same
        // pattern with the authentication type.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "WithProxy", "СПрокси", 2)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpClientG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Proxy"
                , "Прокси"
                , G5TypeSet.typeSetUndef(InternetProxyG5Type.INSTANCE)
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "WithAuthentication", "САутентификацией", 3)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpClientG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Authentication"
                , "Аутентификация"
                , G5TypeSet.typeSetUndef(HttpAuthenticationG5Type.INSTANCE)
                )
            .build()
           );
        // Accepts either a string or a URL object, whereas the BaseUrl property declared further
        // down is typed as string only.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "WithBaseUrl", "СБазовымUrl", 4)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpClientG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      StringG5Type.INSTANCE,
                      UrlG5Type.INSTANCE
                      })
                )
            .build()
           );
        // The count is typed only as a general number. No integer or non-negative range is
        // declared at this level.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "WithMaxRedirects", "СМаксимумомПеренаправлений", 5)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpClientG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Count"
                , "Количество"
                , NumberG5Type.typeSet()
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "WithSecurityParameters", "СПараметрамиЗащиты", 6)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpClientG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Parameters"
                , "Параметры"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{SecureConnectionParametersG5Type.INSTANCE})
                )
            .build()
           );
        // The only parameter in this table whose p call gets a fourth argument, Boolean true, in
        // addition to its two names and type set.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "WithCryptoProTls", "СКриптоПроTls", 7)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpClientG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "UseCryptoProTls"
                , "ИспользоватьКриптоПроTls"
                , BooleanG5Type.typeSet()
                , Boolean.valueOf(true)
                )
            .build()
           );
        // Indices 8 to 16 repeat one shape and differ only in names and index. Each takes one URL
        // argument that may be a URL object or a string, and returns the request type rather than
        // the client.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "GetRequest", "ЗапросGet", 8)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpRequestG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      UrlG5Type.INSTANCE,
                      StringG5Type.INSTANCE
                      })
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "PostRequest", "ЗапросPost", 9)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpRequestG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      UrlG5Type.INSTANCE,
                      StringG5Type.INSTANCE
                      })
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "PutRequest", "ЗапросPut", 10)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpRequestG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      UrlG5Type.INSTANCE,
                      StringG5Type.INSTANCE
                      })
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "HeadRequest", "ЗапросHead", 11)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpRequestG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      UrlG5Type.INSTANCE,
                      StringG5Type.INSTANCE
                      })
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "PatchRequest", "ЗапросPatch", 12)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpRequestG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      UrlG5Type.INSTANCE,
                      StringG5Type.INSTANCE
                      })
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "OptionsRequest", "ЗапросOptions", 13)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpRequestG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      UrlG5Type.INSTANCE,
                      StringG5Type.INSTANCE
                      })
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "DeleteRequest", "ЗапросDelete", 14)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpRequestG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      UrlG5Type.INSTANCE,
                      StringG5Type.INSTANCE
                      })
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "TraceRequest", "ЗапросTrace", 15)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpRequestG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      UrlG5Type.INSTANCE,
                      StringG5Type.INSTANCE
                      })
                )
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "ConnectRequest", "ЗапросConnect", 16)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpRequestG5Type.INSTANCE})
                )
            .params(1)
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      UrlG5Type.INSTANCE,
                      StringG5Type.INSTANCE
                      })
                )
            .build()
           );
        // The only two-argument method. params(2) matches the two p calls that follow, just as
        // params(1) matches the single p in every entry above. The method argument is a plain
        // string, with no set of allowed values declared here.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder
            .meth(OWNER, "CreateRequest", "СоздатьЗапрос", 17)
            .returns(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpRequestG5Type.INSTANCE})
                )
            .params(2)
            .p(
                "Method"
                , "Метод"
                , StringG5Type.typeSet()
                )
            .p(
                "Url"
                , "Url"
                , G5TypeSet.typeSet(new IG5TypeSetSource[]{
                      UrlG5Type.INSTANCE,
                      StringG5Type.INSTANCE
                      })
                )
            .build()
           );

        // ImmutableList, so callers cannot alter the table after construction.
        return rv.build();
    }

    /**
     * Returns the list built in the constructor, so every call gets the same object.
     */
    @Override
    public List<? extends com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    /**
     * Builds the six properties, indexed 0 to 5. This numbering is independent of the method
     * indices, which also start at 0.
     */
    private static List<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> createPropertiesList()
    {
        final ImmutableList.Builder<com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> rv =
            com.google.common.collect.ImmutableList.builderWithExpectedSize(6);
        // Every property in this list is marked read-only, so scripts can read these configured
        // values. The With... methods above are the declared way to produce a client with
        // different values.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder
            .prop(OWNER, "ConnectionTimeout", "ТаймаутСоединения", 0)
            .types(DurationG5Type.typeSet())
            .readonly()
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder
            .prop(OWNER, "RequestTimeout", "ТаймаутЗапроса", 1)
            .types(DurationG5Type.typeSet())
            .readonly()
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder
            .prop(OWNER, "MaxRedirects", "МаксимумПеренаправлений", 2)
            .types(NumberG5Type.typeSet())
            .readonly()
            .build()
           );
        // Typed as string only, even though WithBaseUrl also accepts a URL object.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder
            .prop(OWNER, "BaseUrl", "БазовыйUrl", 3)
            .types(StringG5Type.typeSet())
            .readonly()
            .build()
           );
        // Like the matching WithAuthentication and WithProxy parameters, this property and Proxy
        // below also admit undefined.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder
            .prop(OWNER, "Authentication", "Аутентификация", 4)
            .types(G5TypeSet.typeSetUndef(HttpAuthenticationG5Type.INSTANCE))
            .readonly()
            .build()
           );
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder
            .prop(OWNER, "Proxy", "Прокси", 5)
            .types(G5TypeSet.typeSetUndef(InternetProxyG5Type.INSTANCE))
            .readonly()
            .build()
           );

        return rv.build();
    }

    @Override
    public List<? extends com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty> getPermanentMetaProperties()
    {
        return props;
    }

    /**
     * Returns the same OWNER that tags each member declared in both lists.
     */
    public G5TypeSpec owner()
    {
        return OWNER;
    }
}
