package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

import com.e1c.g5rt.xbsl.api.PositionHelper;
import com.e1c.g5rt.xbsl.api.PositionTable;
import com.e1c.g5rt.xbsl.compiler.InternalCompilationException;
import com.google.common.primitives.ImmutableIntArray;

import java.util.HashMap;
import java.util.Map;

/**
 * XBSL position table builder.
 *
 */
public final class PositionTableBuilder {

    /** Positions and address */
    private final Map<Integer, Integer> posToAddr = new HashMap<>();

    /** Address and positions */
    private final Map<Integer, Integer> addrToPos = new HashMap<>();

    /** Checksum of the module for this table */
    private final byte[] checksum;

    /** Largest address added so far */
    private int maxAddrs = -1;

    /**
     * Builder constructor.
     *
     * @param checksum module checksum.
     */
    public PositionTableBuilder(byte[] checksum) {
        this.checksum = checksum;
    }

    /**
     * Add a table entry matching address and position.
     * Numbering of columns starts at zero.
     *
     * @param addr address of the command in instructions
     * @param line the line number in the file. Must not be negative.
     * @param column the column number in the file. Must not be negative.
     */
    public void add(int addr, int line, int column) {
        PositionHelper.requireNonNegative(addr);
        PositionHelper.requireNonNegative(line);
        PositionHelper.requireNonNegative(column);

        // Line and column are combined by PositionHelper; callers checked both as non-negative
        // first.
        var pos = PositionHelper.createPosition(line, column);
        insert(addr, pos);
    }

    /**
     * Add a table entry matching address and position.
     * Numbering of columns starts at zero.
     *
     * @param addr address of the command in instructions
     * @param line the line number in the file. Must not be negative.
     */
    public void add(int addr, int line) {
        PositionHelper.requireNonNegative(addr);
        PositionHelper.requireNonNegative(line);

        // Column zero stands for a position known only by its line.
        var pos = PositionHelper.createPosition(line, 0);
        insert(addr, pos);
    }

    /**
     * Build the table.
     *
     * Method does *not cleanup* state of the builder.
     *
     * @return resulting PositionTable
     */
    public PositionTable build() {
        // Both arrays are filled from the same entry iteration, so index i in each always belongs
        // to the same pair; the order follows the HashMap, not addresses.
        var pos = ImmutableIntArray.builder(posToAddr.size());
        var addr = ImmutableIntArray.builder(posToAddr.size());
        for (var entry : posToAddr.entrySet()) {
            pos.add(entry.getKey());
            addr.add(entry.getValue());
        }

        // Note the argument order: addresses come before positions.
        return PositionTable.create(checksum, addr.build(), pos.build());
    }

    /**
     * Addresses must arrive in non-decreasing order; each position is kept once, and each address
     * keeps only its smallest position.
     */
    private void insert(int addrs, int position) {
        // Equal addresses pass, so several positions may be added for one address, as for
        // instructions spanning several source points.
        if (addrs < maxAddrs) {
            throw new InternalCompilationException(
                    "Position table building error. Input addresses were in incorrect order (non-decreasing order required).");
        }

        maxAddrs = addrs;

        // A position already mapped keeps its first (lowest) address, since later addresses are
        // never smaller.
        if (posToAddr.containsKey(position) || addrToPos.containsKey(addrs)) {
            if (posToAddr.containsKey(position)) {
                return;
            }

            // For an address seen before, the new position replaces the old one only if it is
            // smaller; e.g. an old position of 7 and a new one of 5 leaves only 5 mapped.
            var pos = addrToPos.get(addrs);
            if (pos == null || pos <= position) {
                return;
            }

            // The old position is dropped from posToAddr so every address appears under one
            // position only.
            posToAddr.remove(pos);
        }
        posToAddr.put(position, addrs);
        addrToPos.put(addrs, position);
    }
}
