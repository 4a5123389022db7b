package com.e1c.g5rt.appliedobjects.decoration.common.color;

/**
 * Палетта цветов.
 */
public enum PaletteColorKind {

  /**
   * Красный.
   */
  RED,
  /**
   * Зелёный.
   */
  GREEN,
  /**
   * Синий.
   */
  BLUE,
  /**
   * Оранжевый.
   */
  ORANGE,
  /**
   * Жёлтый.
   */
  YELLOW,
  /**
   * Голубой.
   */
  LIGHT_BLUE,
  /**
   * Лиловый.
   */
  VIOLET,
  /**
   * Фиолетовый.
   */
  PURPLE,
  /**
   * Розовый.
   */
  PINK

}
