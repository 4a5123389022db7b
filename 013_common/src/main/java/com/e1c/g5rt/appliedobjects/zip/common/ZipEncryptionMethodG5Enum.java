package com.e1c.g5rt.appliedobjects.zip.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.utils.PresentationUtils;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

/** Метод шифрования Zip */

public enum ZipEncryptionMethodG5Enum implements IG5PresentableEnumItem {
 /**
  * These constants pass only an English name; there is no Russian variant and no localized
  * message.
  */
 ZIP20("Zip20", FastUUID.parseUUID("bdd7ba2d-3885-4b1d-9294-622154dfd5d0")),
 AES128("Aes128", FastUUID.parseUUID("b50bfdf8-cf58-475c-a5d6-5dbe5d1124ee")),
 AES256("Aes256", FastUUID.parseUUID("3330417e-2ec7-4780-8e86-4950fc8ce239")),
  /**
   * Each UUID is the value's identity through id() and must stay fixed for existing constants.
   */
  ;

  /**
   * Предварительно кэшированный список всех значений.
   */
  private static final List<ZipEncryptionMethodG5Enum> VALUES = ImmutableList.copyOf(ZipEncryptionMethodG5Enum.values());

  /**
   * Возвращает неизменяемый предварительно кэшированный список возможных значений перечисления.
   * Этот метод более эффективен, чем метод {@link #values}
   *
   * @return список всех возможных значений перечисления
   */
  @SuppressWarnings("all")
  public static List<ZipEncryptionMethodG5Enum> cachedValues() {
    // Same immutable list on every call; callers cannot modify it.
    return ZipEncryptionMethodG5Enum.VALUES;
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
   * Only an English term is built, unlike the compression-level enum, which takes both languages.
   */
  private ZipEncryptionMethodG5Enum(String enName, UUID id) {
    this.id = id;
    this.name = Term.term(enName);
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
    // All constants share the one type instance.
    return ZipEncryptionMethodG5Type.INSTANCE;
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
    // Presentation is derived from the English name by PresentationUtils rather than from
    // localized messages, so it is the same in every language.
    return PresentationUtils.toPresentation(this.name.en());
  }
}
