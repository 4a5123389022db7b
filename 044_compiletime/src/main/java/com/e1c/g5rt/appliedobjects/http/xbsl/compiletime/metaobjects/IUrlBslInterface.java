/*
 * Declares the operations a URL implementation supplies to the script runtime, generic in the URL
 * value type. Two entry points build a value from a string, with a flag telling whether it is
 * already URL-encoded. Each with-method takes the current value as thisRef and returns a URL
 * value, while the getters and the two string conversions read values back.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

/**
 * Указатель ресурса в сети «Интернет».
 */
public interface IUrlBslInterface<TG5UrlType> {
  public TG5UrlType constructor(String url, boolean isUrlEncoded);

  public TG5UrlType withBaseUrl(String url, boolean isUrlEncoded);

  public TG5UrlType withSchema(TG5UrlType thisRef, String schema);

  public TG5UrlType withHost(TG5UrlType thisRef, String host);

  public TG5UrlType withPort(TG5UrlType thisRef, int port);

  public TG5UrlType withPath(TG5UrlType thisRef, Object path, boolean isUrlEncoded);

  public TG5UrlType withPathAddition(TG5UrlType thisRef, Object path, boolean isUrlEncoded);

  public TG5UrlType withRequestParameters(TG5UrlType thisRef, Object requestParameters);

  /**
   * Unlike the overload above, which takes parameters as an untyped object, this one takes a
   * parameter string plus an encoded flag.
   */
  public TG5UrlType withRequestParameters(TG5UrlType thisRef, String requestParameters,
      boolean isUrlEncoded);

  public TG5UrlType withAnchor(TG5UrlType thisRef, String anchor, boolean isFragmentEncoded);

  public TG5UrlType withEmptyRequestParameters(TG5UrlType thisRef);

  public TG5UrlType withEmptyAuthenticationData(TG5UrlType thisRef);

  public String getSchema(TG5UrlType thisRef);

  public String getHost(TG5UrlType thisRef);

  public String getPath(TG5UrlType thisRef);

  public int getPort(TG5UrlType thisRef);

  public String getUserName(TG5UrlType thisRef);

  public String getPassword(TG5UrlType thisRef);

  public Object getParameters(TG5UrlType thisRef);

  public String getAnchor(TG5UrlType thisRef);

  public String toEncodedString(TG5UrlType thisRef);

  public IG5ReadableArray<String> getPathSegments(TG5UrlType thisRef);

  public String toString(TG5UrlType thisRef);
}
