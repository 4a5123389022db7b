/*
 * Registers the compile-time side of the HTTP applied types. A fixed map pairs each HTTP type spec
 * with its compile-time meta object singleton, and getMetaObject answers lookups from that map.
 * The class is published as an ICtEnvironmentPart service. getTypesProvider hands out the same
 * HttpTypesProvider whose type list the map is checked against during class initialization.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.http.common.HttpHeadersG5Type;
import com.e1c.g5rt.appliedobjects.http.common.HttpTypesProvider;
import com.e1c.g5rt.appliedobjects.http.common.ReadableHttpHeadersG5Type;
import com.e1c.g5rt.appliedobjects.http.common.UrlG5Type;
import com.e1c.g5rt.appliedobjects.http.common.UrlParametersG5Type;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.HttpHeadersCtMetaObject;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.ReadableHttpHeadersCtMetaObject;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.UrlCtMetaObject;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.UrlParametersCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

@AutoService(ICtEnvironmentPart.class)
public final class HttpCtEnvironmentPart implements ICtEnvironmentPart {

  /**
   * Immutable once the static block finishes; ImmutableMap.Builder.build rejects duplicate keys,
   * so each type spec maps to exactly one meta object.
   */
  private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;
  static {
    var builder = new ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject>();

    builder.put(HttpHeadersG5Type.INSTANCE, HttpHeadersCtMetaObject.INSTANCE);
    builder.put(ReadableHttpHeadersG5Type.INSTANCE, ReadableHttpHeadersCtMetaObject.INSTANCE);
    builder.put(UrlParametersG5Type.INSTANCE, UrlParametersCtMetaObject.INSTANCE);
    builder.put(UrlG5Type.INSTANCE, UrlCtMetaObject.INSTANCE);

    ENV_PART = builder.build();

    // Every mapped type must appear among the provider's types for the LAST compatibility mode, or
    // class initialization fails. Adding a meta object here therefore requires the provider to
    // list its type too.
    if (!HttpTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST)
        .containsAll(ENV_PART.keySet())) {
      throw new IllegalStateException();
    }
  }

  public static final HttpCtEnvironmentPart INSTANCE = new HttpCtEnvironmentPart();

  /**
   * {@inheritDoc}
   */
  @Override
  public ITypesProvider getTypesProvider() {
    return HttpTypesProvider.INSTANCE;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type,
      G5CompatibilityMode cmptMode) {
    // The compatibility mode is not consulted, and a type spec that is not in the map yields null.
    return ENV_PART.get(ig5Type);
  }

}
