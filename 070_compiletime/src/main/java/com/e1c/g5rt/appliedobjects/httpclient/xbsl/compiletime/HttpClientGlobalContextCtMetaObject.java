/*
 * Declares, for the compiler, one read-only global property named HttpClient, typed as the HTTP
 * client type and placed in that type's namespace. The list is built once when INSTANCE is created
 * and returned unchanged by getGlobalMetaProperties. HttpClientGlobalContextRtMetaObject builds
 * its runtime list from this INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpClientG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.xbsl.api.GcCtMetaObjectBase;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class HttpClientGlobalContextCtMetaObject extends GcCtMetaObjectBase
{
    /**
     * Must be initialized before INSTANCE, because the constructor reads NS through
     * createPropertiesList and static fields run top to bottom.
     */
    public  static final NamespaceTerm NS =
        HttpClientG5Type.INSTANCE.getQNames().getNamespace()
        ;
    public static final HttpClientGlobalContextCtMetaObject INSTANCE = new HttpClientGlobalContextCtMetaObject();
    private final List<com.e1c.g5rt.xbsl.api.IGcCtMetaProperty> props;

    private HttpClientGlobalContextCtMetaObject()
    {
        props = createPropertiesList();
    }

    private static List<com.e1c.g5rt.xbsl.api.IGcCtMetaProperty> createPropertiesList()
    {
        final ImmutableList.Builder<com.e1c.g5rt.xbsl.api.IGcCtMetaProperty> rv =
            com.google.common.collect.ImmutableList.builderWithExpectedSize(1);
        // Index 0 is the number that getPropertyN in the runtime class switches on to call
        // getHttpClient.
        rv.add(
            com.e1c.g5rt.xbsl.mogen.rtlib.GcCtMetaPropBuilder
            .prop(NS, "HttpClient", "КлиентHttp", 0)
            .types(
                G5TypeSet.typeSet(new IG5TypeSetSource[]{HttpClientG5Type.INSTANCE})
                )
            .readonly()
            .build()
           );

        return rv.build();
    }

    @Override
    public List<? extends com.e1c.g5rt.xbsl.api.IGcCtMetaProperty> getGlobalMetaProperties()
    {
        return props;
    }
}
