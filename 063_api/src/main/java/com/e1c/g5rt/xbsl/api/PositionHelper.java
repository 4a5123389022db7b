package com.e1c.g5rt.xbsl.api;

/**
 * Packs line and column into one int: line in the high 16 bits, column in the low 16.
 */
public final class PositionHelper {

    /**
     * Получить номер строки из позиции.
     * @param position позиция, закодированная как int
     * @return строка
     */
    public static int getLine(int position) {
        requireNonNegative(position);
        // Example: position 0x00050003 gives line 5.
        return position >> (Integer.SIZE / 2);
    }

    /**
     * Получить номер колонки из позиции.
     * @param position позиция, закодированная как int
     * @return колонка
     */
    public static int getColumn(int position) {
        requireNonNegative(position);
        // Example: position 0x00050003 gives column 3.
        return position & 0xFFFF;
    }

    /**
     * Создать позицию (pos) по строке и колонке.
     * @param line строка
     * @param column колонка
     * @return закодированная позиция
     */
    public static int createPosition(int line, int column) {
        requireNonNegative(line);
        requireNonNegative(column);
        // Column is not masked, so a column of 65536 or more spills into the line; a line of 32768
        // or more makes the result negative, which getLine and getColumn then reject.
        return line << (Integer.SIZE / 2) | column;
    }

    public static void requireNonNegative(int arg) {
        if (arg < 0) {
            throw new IllegalArgumentException();
        }
    }

    private PositionHelper() {}

}
