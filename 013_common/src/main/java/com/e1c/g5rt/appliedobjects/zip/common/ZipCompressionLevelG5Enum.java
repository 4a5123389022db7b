package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

/** Укровень сжатия Zip */

public enum ZipCompressionLevelG5Enum implements IG5PresentableEnumItem {
 /** Без сжатия */
 NO_COMPRESSION("БезСжатия", "NoCompression", FastUUID.parseUUID("3f5be7db-4978-4138-9ac0-aa6981285775")),
 /** Наибыстрый */
 FASTEST("Наибыстрый", "Fastest", FastUUID.parseUUID("a8f9c138-2d58-4e0b-b1e3-17747edaafb0")),
 /** Быстрый */
 FAST("Быстрый", "Fast", FastUUID.parseUUID("e75013b8-4f3b-4635-913f-8ecd111e8eae")),
 /** Нормальный */
 NORMAL("Нормальный", "Normal", FastUUID.parseUUID("c4963f3e-e572-4a76-a325-84cc9885047b")),
 /** Максимальный */
 MAXIMUM("Максимальный", "Maximum", FastUUID.parseUUID("81db0223-6900-48d4-9137-f40b1dcf8fff")),
  /**
   * Each constant's UUID is its identity through id(), so existing UUIDs must stay unchanged when
   * constants are renamed or reordered.
   */
  ;

  /**
   * Предварительно кэшированный список всех значений.
   */
  private static final List<ZipCompressionLevelG5Enum> VALUES = ImmutableList.copyOf(ZipCompressionLevelG5Enum.values());

  /**
   * Возвращает неизменяемый предварительно кэшированный список возможных значений перечисления.
   * Этот метод более эффективен, чем метод {@link #values}
   *
   * @return список всех возможных значений перечисления
   */
  @SuppressWarnings("all")
  public static List<ZipCompressionLevelG5Enum> cachedValues() {
    // Returns the same immutable list on every call, so callers cannot alter it and there is no
    // copy to pay for as with values().
    return ZipCompressionLevelG5Enum.VALUES;
  }

  /**
   * UUID значения.
   */
  private final UUID id;

  /**
   * Локализованное наименование значения.
   */
  private final Term name;

  /**
   * The constructor takes the Russian name first, but Term.term receives the English name first;
   * keep that order when adding constants.
   */
  private ZipCompressionLevelG5Enum(String ruName, String enName, UUID id) {
    this.id = id;
    this.name = Term.term(enName, ruName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public UUID id() {
    return this.id;
  }


  /**
   * {@inheritDoc}
   */

  @Override
  public G5EnumType getG5Type() {
    // Every constant reports the single shared type instance, so comparing types by identity
    // works.
    return ZipCompressionLevelG5Type.INSTANCE;
  }

  /**
   * {@inheritDoc}
   */

  @Override
  public Term getNameTerm() {
    return this.name;
  }

  /**
   * Возвращает локализованное текстовое представление значения для человека.
   *
   * @return локализованное текстовое представление значения для человека
   */
  @Override
  public String presentation() {
    // Presentation is localized through IEnumMessageList, so each new constant needs its own
    // message method and case there.
    return IEnumMessageList.presentationOf(this);
  }
}
