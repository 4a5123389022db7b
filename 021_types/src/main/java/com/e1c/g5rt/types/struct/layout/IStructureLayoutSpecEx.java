/*
 * Narrows the structure layout spec so that fields, constructors and constructor args resolve to
 * the extended types, whose fields can compute an initial value from a type set, and adds javaCtor
 * for runtime support. The lookup defaults behave exactly like the parent's: a Term lookup tries
 * the English alias, then the Russian one.
 */
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.struct.exceptions.FieldNotFoundException;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.List;

public interface IStructureLayoutSpecEx extends IStructureLayoutSpec {

  List<? extends IStructureLayoutSpec.Field> fields();

  default Field getField(String fieldName) {
    final var field = findField(fieldName);
    if(field != null) return field;

    throw new FieldNotFoundException(fieldName);
  }

  /**
   * Throws FieldNotFoundException when neither alias matches; for a bilingual Term the message
   * carries both aliases joined by a slash.
   */
  default Field getField(Term fieldNames) {
    final var field = findField(fieldNames);
    if(field != null) return field;

    throw new FieldNotFoundException(StructureLayout.formatFieldName(fieldNames));
  }

  Field findField(String fieldName);

  /**
   * Order matters: if the English and Russian aliases name different fields, the English match
   * wins.
   */
  default Field findField(Term fieldNames) {
    final var firstResort = findField(fieldNames.en());
    if(firstResort != null) return firstResort;
    final var secondResort = findField(fieldNames.ru());
    if(secondResort != null) return secondResort;
    return null;
  }

  Collection<? extends Constructor> constructors();

  IStructuralTypeRuntimeSupport javaCtor();

  public interface Field extends IStructureLayoutSpec.Field {

    Object computeInitValue(G5TypeSet types);
  }

  public interface Constructor extends IStructureLayoutSpec.Constructor {

    List<? extends ConstructorArg> args();
  }

  public interface ConstructorArg extends IStructureLayoutSpec.ConstructorArg {

    Field field();
  }
}
