package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

/**
 * Runtime counterpart of the HttpHeaders metaobject; method order follows the numbering used by
 * the dispatcher.
 */
public interface IHttpHeadersBslInterface<THeaders, TFixedHeaders, TValue> {

  /**
   * Создает заголовки Http.
   * 
   * <!-- Parameters: -->
   * 
   * @return результирующие заголовки Http, не {@code null}
   */
  public THeaders ctor();

  /**
   * Создает заголовки Http с уже заполненными.
   * 
   * <!-- Parameters: -->
   * 
   * @param map отображение заголовков, тип значения которых соответствует требуемому типу заголовков
   * @return результирующие заголовки Http, не {@code null}
   */
  public THeaders ctor(Object map);

  /**
   * Добавляет значение в заголовки Http по имени.
   *
   * <!-- Parameters: -->
   *
   * @param thisRef текущие заголовки Http, не {@code null}
   * @param headerName имя добавляемого значения, не {@code null}
   * @param value добавляемые значения, не {@code null}
   * @return результирующие заголовки Http, не {@code null}
   */
  public THeaders add(THeaders thisRef, String headerName, TValue value);

  /**
   * Добавляет значения в заголовки Http.
   *
   * <!-- Parameters: -->
   *
   * @param thisRef текущие заголовки Http, не {@code null}
   * @param headers добавляемые заголовки Http, не {@code null}
   * @return результирующие заголовки Http, не {@code null}
   */
  public THeaders addHeaders(THeaders thisRef, TFixedHeaders headers);

  /**
   * Устанавливает значения в заголовки Http по имени.
   *
   * <!-- Parameters: -->
   *
   * @param thisRef текущие заголовки Http, не {@code null}
   * @param name имя устанавливаемого значения, не {@code null}
   * @param values устанавливаемые значения, не {@code null}
   * @return результирующие заголовки Http, не {@code null}
   */
  public THeaders set(THeaders thisRef, String name, TValue values);

  /**
   * Устанавливает значения в заголовки Http.
   *
   * <!-- Parameters: -->
   *
   * @param thisRef текущие заголовки Http, не {@code null}
   * @param headers устанавливаемые заголовки Http, не {@code null}
   * @return результирующие заголовки Http, не {@code null}
   */
  public THeaders setHeaders(THeaders thisRef, TFixedHeaders headers);

  /**
   * Удаляет заголовок Http из заголовков.
   *
   * <!-- Parameters: -->
   *
   * @param thisRef текущие заголовки Http, не {@code null}
   * @param headerName имя удаляемого значения заголовка, не {@code null}
   * @return результирующие заголовки Http, не {@code null}
   */
  public THeaders remove(THeaders thisRef, String headerName);

  /**
   * Очищает заголовки Http.
   *
   * <!-- Parameters: -->
   *
   * @param thisRef текущие заголовки Http, не {@code null}
   * @return результирующие заголовки Http, не {@code null}
   */
  public THeaders clear(THeaders thisRef);

}
