/*
 * Declares the operations of a URL parameters implementation, generic in the parameters value and
 * in the per-key strings type. Values are built empty, from a parameter string, or from a map of
 * keys to TStrings, then queried by key or name and rendered in three string forms.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;

/**
 * Параметры указателя ресурса в сети «Интернет».
 */
public interface IUrlParametersBslInterface<TParameters, TStrings> {
  public TParameters defaultConstructor();

  public TParameters constructorByString(String parameterString);

  public TParameters constructor(IG5ReadableMap<String, TStrings> map);

  public String getFirst(TParameters thisRef, final String key);

  public IG5ReadableArray<String> getAll(TParameters thisRef, final String key);

  public boolean contains(TParameters thisRef, String key);

  public IG5ReadableArray<String> names(TParameters thisRef);

  public String toEncodedString(TParameters thisRef);

  public String toFormDataString(TParameters thisRef);

  public String toString(TParameters thisRef);
}
