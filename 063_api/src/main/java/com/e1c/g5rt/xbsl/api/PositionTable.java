/*
 * Maps bytecode addresses to source positions and back; a position packs a line into its upper 16
 * bits and a column into its lower 16 bits. Each address/position pair is packed into one long and
 * kept in two arrays. One array is sorted by position and is used to find the address for a line;
 * the other is sorted by address and is used to find the position for an address. Lookups
 * binary-search only one half of the packed value, and when there is no exact match they fall back
 * to the nearest earlier entry.
 */
package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.primitives.ImmutableIntArray;
import com.google.common.primitives.Longs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import java8.lang.Integers;
import java8.util.Comparators;

/**
 * Таблица позиций, позволяющая читать строку и колонку по адресу в коде.
 * addr - адрес программного счетчика в байткоде
 * pos - позиция в исходном коде
 * line - номер строки в исходном коде
 * column - номер колонки в исходном коде
 */
public final class PositionTable {

    private final byte[] checksum;

    /**
     * Позиция и адрес, отсортированные по позиции.
     * Удобно искать адрес по заданной позиции.
     */
    private final long[] posAndAddr;

    /**
     * Адрес и позиция, отсортированные по адресу.
     */
    private final long[] addrAndPos;

    private PositionTable(byte[] checksum, long[] posAndAddr, long[] addrAndPos) {
        G5Preconditions.checkArgumentNotNull(posAndAddr);
        G5Preconditions.checkArgumentNotNull(addrAndPos);

        this.checksum = checksum;
        this.posAndAddr = posAndAddr;
        this.addrAndPos = addrAndPos;
    }

    /**
     * addrs and positions are parallel: entry i pairs addrs.get(i) with positions.get(i), so
     * positions must be at least as long as addrs.
     */
    public static PositionTable create(byte[] checksum, ImmutableIntArray addrs, ImmutableIntArray positions) {
        List<Long> posAndAddr = new ArrayList<>(addrs.length());
        long[] addrAndPos = new long[addrs.length()];
        for (int i = 0; i < addrs.length(); i++) {
            long item = createPosAddr(positions.get(i), addrs.get(i));
            posAndAddr.add(item);
            addrAndPos[i] = item;
        }
        // Only the position half is compared, and the sort is stable, so entries with the same
        // position keep their input order.
        Collections.sort(posAndAddr, Comparators.comparingInt(PositionTable::pos));
        // Natural long order sorts by address first, because the address sits in the high 32 bits.
        Arrays.sort(addrAndPos);
        return new PositionTable(checksum, Longs.toArray(posAndAddr), addrAndPos);
    }

    // адрес в старших 32 битах, позиция в младших
    private static long createPosAddr(int pos, int addr) {
        return pos + ((long) addr << 32);
    }

    private static int addr(long posAddr) {
        return (int) (posAddr >> 32);
    }

    private static int pos(long posAddr) {
        return (int) (posAddr & 0xFFFFFFFFL);
    }

    /**
     * Контрольная сумма на файл.
     */
    public byte[] getChecksum() {
        return checksum;
    }

    /**
     * Все адреса.
     */
    public int[] getAddrs() {
        // Like the other bulk getters, this returns results in address order, not in input order.
        int[] addrs = new int[addrAndPos.length];
        for (int i = 0; i < addrAndPos.length; i++) {
            addrs[i] = addr(addrAndPos[i]);
        }
        return addrs;
    }

    /**
     * Все позиции.
     */
    public int[] getPositions() {
        int[] positions = new int[addrAndPos.length];
        for (int i = 0; i < addrAndPos.length; i++) {
            positions[i] = pos(addrAndPos[i]);
        }
        return positions;
    }

    /**
     * Все строки.
     */
    public int[] getLines() {
        int[] lines = new int[addrAndPos.length];
        for (int i = 0; i < addrAndPos.length; i++) {
            lines[i] = PositionHelper.getLine(pos(addrAndPos[i]));
        }
        return lines;
    }

    /**
     * Все колонки.
     */
    public int[] getColumns() {
        int[] columns = new int[addrAndPos.length];
        for (int i = 0; i < addrAndPos.length; i++) {
            columns[i] = PositionHelper.getColumn(pos(addrAndPos[i]));
        }
        return columns;
    }

    /**
     * Адрес по строке (-1 если ничего не найдём)
     */
    public int getAddrByLine(int line) {
        PositionHelper.requireNonNegative(line);
        // Searching for column 0 of the line lets the lookup below step forward to the first entry
        // on that line.
        return getAddrByPosition(PositionHelper.createPosition(line, 0), false);
    }

    /**
     * Пустая строка.
     * Проверяет только, что есть код.
     */
    public boolean isEmptyLine(int line) {
        int addr = getAddrByLine(line);
        if (addr == -1) {
            return true;
        } else {
            // When a line has no code, the lookup returns an entry from an earlier line, so the
            // line is checked again through the address that was found.
            int lineByAddr = PositionHelper.getLine(getPositionByAddr(addr));
            return line != lineByAddr;
        }
    }

    /**
     * Адрес начала следующей строки.
     */
    public int getNextLineAddr(int addr) {
        int nearest = getNextLinePosImpl(getPositionByAddr(addr));
        if (nearest == -1) {
            return -1;
        } else {
            return addr(posAndAddr[nearest]);
        }
    }

    public int getPositionByAddr(int addr) {
        PositionHelper.requireNonNegative(addr);
        int index = getPositionByAddrImpl(addr);
        if (index == -1) {
            // An address that comes before every entry maps to position 0.
            return 0;
        } else {
            return pos(addrAndPos[index]);
        }
    }

    private int getAddrByPosition(int position, boolean criticalColumn) {
        PositionHelper.requireNonNegative(position);
        int index = getAddrByPositionImpl(position, criticalColumn);
        if (index == -1) {
            return -1;
        } else {
            return addr(posAndAddr[index]);
        }
    }

    private int getAddrByPositionImpl(int position, boolean criticalColumn) {
        long find = createPosAddr(position, 0);
        int index = binarySearch(posAndAddr, find, extractIntAndCompare(PositionTable::pos));
        // A miss returns minus the insertion point minus one; this line turns that into the index
        // of the last entry with a smaller position, or -1 when there is none.
        if (index < 0 && index != -1) {
            index = -index - 2;
        }
        if (!criticalColumn && (index + 1) < posAndAddr.length) {
            int line = PositionHelper.getLine(pos(posAndAddr[index + 1]));
            if (line == PositionHelper.getLine(position)) {
                if (index == -1 || pos(posAndAddr[index]) < position) {
                    index++;
                }
            }
        }
        return index;
    }

    private int getNextLinePosImpl(int position) {
        int line = PositionHelper.getLine(position);
        // The scan starts just after an entry at or before the position. Because lines occupy the
        // high bits, the first entry on a different line is on the next line that has code.
        for (int index = getAddrByPositionImpl(position, true) + 1; index < posAndAddr.length; index++) {
            if (line != PositionHelper.getLine(pos(posAndAddr[index]))) {
                return index;
            }
        }
        return -1;
    }

    private int getPositionByAddrImpl(int addr) {
        long find = createPosAddr(0, addr);
        int index = binarySearch(addrAndPos, find, extractIntAndCompare(PositionTable::addr));
        if (index < 0 && index != -1) {
            index = -index - 2;
        }
        return index;
    }

    private interface IntExtractor {
        int extract(long posAddr);
    }

    private interface LongComparator {
        int compare(long posAddr1, long posAddr2);
    }

    public static LongComparator extractIntAndCompare(IntExtractor keyExtractor) {
        return (c1, c2) -> Integers.compare(keyExtractor.extract(c1), keyExtractor.extract(c2));
    }

    private static int binarySearch(long[] a, long key, LongComparator c) {
        int low = 0;
        int high = a.length - 1;

        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midVal = a[mid];
            int cmp = c.compare(midVal, key);

            if (cmp < 0)
                low = mid + 1;
            else if (cmp > 0)
                high = mid - 1;
            else
                return mid; // key found
        }
        // Follows the same contract as Arrays.binarySearch, but compares only the extracted key;
        // with duplicate keys, any matching index may be returned.
        return -(low + 1);  // key not found.
    }

}
