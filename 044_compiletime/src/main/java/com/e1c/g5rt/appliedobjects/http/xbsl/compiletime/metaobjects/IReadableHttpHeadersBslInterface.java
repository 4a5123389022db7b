package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

/**
 * Интерфейс генератора для типов заголовков.
 *
 * @param <THeaders> тип-оболочка, обычно не хранится непосредственно в переменной BSL
 *
 */
public interface IReadableHttpHeadersBslInterface<THeaders> {
  // Key: string; value: string, number or an iterable of strings and numbers.
  public static final G5GenType HTTP_MAP_TYPE = ReadableMapG5Type.INSTANCE.specialize(
      StringG5Type.typeSet(),
      G5TypeSet.typeSet(StringG5Type.INSTANCE, NumberG5Type.INSTANCE,
          IterableG5Type.INSTANCE.specialize(
              G5TypeSet.typeSet(StringG5Type.INSTANCE, NumberG5Type.INSTANCE))));

  /**
   * Создает заголовки Http.
   *
   * <!-- Parameters: -->
   *
   * @param map исходное отображение заголовков, не {@code null}
   * @return результирующие заголовки Http, не {@code null}
   */
  public THeaders ctor(Object map);

  /**
   * Возвращает первое значение соответствующее заданному имени заголовка.
   *
   * <!-- Parameters: -->
   *
   * @param thisRef текущие заголовки Http, не {@code null}
   * @param headerName имя заголовка, значение которого необходимо получить, не {@code null}
   * 
   * @return значение связанное с именем заголовка как строка или {@code null}
   */
  public String getFirst(THeaders thisRef, String headerName);

  /**
   * Возвращает все значение соответствующее заданному имени заголовка.
   *
   * <!-- Parameters: -->
   *
   * @param thisRef текущие заголовки Http, не {@code null}
   * @param headerName имя заголовка, значения которого необходимо получить, не {@code null}
   * 
   * @return значения связанное с именем заголовка в виде массива, не {@code null}
   */
  public IG5ReadableArray<String> getAll(THeaders thisRef, String headerName);

  /**
   * Проверяет наличие значения заголовка с заданным именем.
   *
   * <!-- Parameters: -->
   *
   * @param thisRef текущие заголовки Http, не {@code null}
   * @param headerName имя заголовка, наличие которого необходимо проверить, не {@code null}
   * 
   * @return {@code true} если заголовок присутствует, {@code false} в противном случае
   */
  public boolean contains(THeaders thisRef, String headerName);

  /**
   * Возвращает имена заголовков доступных для заданной структуры заголовков.
   *
   * <!-- Parameters: -->
   *
   * @param thisRef текущие заголовки Http, не {@code null}
   * 
   * @return имена заголовков в виде массива, не {@code null}
   */
  public IG5ReadableArray<String> names(THeaders thisRef);

}
