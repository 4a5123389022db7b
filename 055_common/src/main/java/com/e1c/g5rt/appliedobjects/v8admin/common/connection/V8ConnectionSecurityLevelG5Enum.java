/*
 * Lists the three connection security levels as presentable enum items. Each constant carries a
 * bilingual name term, an integer code and a fixed UUID; its runtime type is
 * V8ConnectionSecurityLevelG5Type, and its display text comes from IEnumMessageList.
 */
package com.e1c.g5rt.appliedobjects.v8admin.common.connection;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;

import java.util.List;
import java.util.UUID;

import java8.util.Lists;

public enum V8ConnectionSecurityLevelG5Enum implements IG5PresentableEnumItem {
  SECURE("Secure", "Защищенное", 0, UUID.fromString("50a47317-8e15-49d6-a04c-22aa9adcd6be")),
  SECURE_ON_CONNECT("SecureOnConnect", "ЗащищенноеПриУстановкеСоединения", 1, UUID.fromString("2e825c16-89a3-45cb-8ca9-a79e9d69bac0")),
  UNSECURE("Unsecure", "Незащищенное", 2, UUID.fromString("fc80d763-244c-4061-b7f6-54c2eac7a841"));

  /**
   * Built once from values() in declaration order, so cachedValues and getByCode reuse it instead
   * of getting a fresh array on each call.
   */
  private final static List<V8ConnectionSecurityLevelG5Enum> CACHED_VALUES = Lists.of(values());

  public static List<? extends IG5EnumItem> cachedValues() {
    return CACHED_VALUES;
  }

  private final Term term;
  private final int code;
  private final UUID id;

  private V8ConnectionSecurityLevelG5Enum(String nameEn, String nameRu, int code, UUID id) {
    this.id = id;
    this.term = Term.term(nameEn, nameRu);
    this.code = code;
  }

  @Override
  public UUID id() {
    return id;
  }

  @Override
  public G5EnumType getG5Type() {
    return V8ConnectionSecurityLevelG5Type.INSTANCE;
  }

  @Override
  public Term getNameTerm() {
    return term;
  }

  @Override
  public String presentation() {
    return IEnumMessageList.presentationOf(this);
  }

  public int getCode() {
    return code;
  }

  /**
   * Scans the cached list and compares the stored code, not the ordinal. For example, getByCode(1)
   * returns SECURE_ON_CONNECT, while getByCode(3) or getByCode(-1) throws
   * IllegalArgumentException.
   */
  public static V8ConnectionSecurityLevelG5Enum getByCode(int code) {
    for (V8ConnectionSecurityLevelG5Enum item : CACHED_VALUES) {
      if (item.code == code) {
        return item;
      }
    }
    throw new IllegalArgumentException("Неизвестный код типа 'Уровень безопасности соединений': " + code);
  }
}
