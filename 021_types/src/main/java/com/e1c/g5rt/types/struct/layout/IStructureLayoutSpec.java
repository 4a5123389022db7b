package com.e1c.g5rt.types.struct.layout;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.struct.exceptions.FieldNotFoundException;
import com.e1c.g5rt.types.vals.IG5Annotated;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.List;

/**
 * Представляет структуру данных структурного типа.
 *
 * <p>Содержит в себе список полей с типом и именем.
 * Позволяет получать описания полей по их идентификатору.</p>
 *
 * <p>Имеет список конструкторов.</p>
 */
public interface IStructureLayoutSpec extends IG5Annotated {

  G5TypeSpec typeSpec();

  List<? extends Field> fields();

  @Nullable Field findField(String fieldName);

  /**
   * Looks up the English alias first and falls back to the Russian one, so a name present in both
   * languages resolves to the field found under the English spelling.
   */
  default @Nullable Field findField(Term fieldNames) {
    final var firstResort = findField(fieldNames.en());
    if(firstResort != null) return firstResort;
    final var secondResort = findField(fieldNames.ru());
    if(secondResort != null) return secondResort;
    return null;
  }

  /**
   * Unlike findField, never returns null: a missing name raises FieldNotFoundException carrying
   * the name as given.
   */
  default Field getField(String fieldName) {
    final var field = findField(fieldName);
    if(field != null) return field;

    throw new FieldNotFoundException(fieldName);
  }

  /**
   * The exception message shows the aliases as "en/ru", or only the English alias for a
   * single-language term.
   */
  default Field getField(Term fieldNames) {
    final var field = findField(fieldNames);
    if(field != null) return field;

    throw new FieldNotFoundException(StructureLayout.formatFieldName(fieldNames));
  }

  Collection<? extends Constructor> constructors();

  /**
   * Описывает одно из полей, которые присутствуют в структуре.
   *
   * <p>Имеет один или несколько псевдонимов.</p>
   * <p>Ссылается на типы, имеющие право присутствовать в качестве значения поля.</p>
   * <p>Предусматриваются поля доступные только для чтения.</p>
   */
  public interface Field extends IG5Annotated {

    /**
     * Получить позиционный номер поля в структуре.
     */
    int order();

    /**
     * Получить список псевдонимов поля.
     */
    Term names();

    Collection<? extends IG5TypeRef> types();

    /**
     * Получить признак того, что это поле доступно только для чтения.
     */
    boolean isReadOnly();

    boolean hasInitialValue();

    boolean isOverride();

    /**
     * A field counts as system when its name term is marked as a system term.
     */
    default boolean isSystem() {
      return names().isSys();
    }
  }

  /**
   * Представляет конструктор структуры.
   */
  public interface Constructor extends IG5Annotated {

    List<? extends ConstructorArg> args();
  }

  /**
   * Параметр конструктора.
   */
  public interface ConstructorArg extends IG5Annotated {

    Field field();

    boolean useFieldInitAsDefaultValue();
  }
}
