/*
 * Checks that collection constants built by ConstantIterable.create compare by type and values,
 * and that BslOperations.transformCompiledValueIntoRuntimeForLoader turns them into runtime
 * arrays, maps and sets while reporting, through a MutableBoolean, whether the result is
 * immutable. The load helper is the one path from a values list to a runtime collection. Its
 * results are then driven through the core-library implementations ReadableArrayBslImpl,
 * MutableArrayBslImpl and ReadableMapBslImpl. Each test starts its flag at true and reads it after
 * a load.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.IndexOutOfBoundsG5Exception;
import com.e1c.g5rt.utils.common.MutableBoolean;
import com.e1c.g5rt.xbsl.api.ILiteralLoader;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.image.constant.ConstantIterable;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.TestBslProcess;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Collection literals as the compiler leaves them in a module image, turned into runtime
 * collections, and the operations scripts call on them.
 */
class CollectionRulesTest {

    private static final BigDecimal ONE = BigDecimal.ONE;
    private static final BigDecimal TWO = new BigDecimal(2);
    private static final BigDecimal THREE = new BigDecimal(3);

    /**
     * Wraps the list in a constant of the given type and converts it with the empty literal
     * loader; immutable is an out-parameter that the call may clear, as the mutable-array case
     * shows.
     */
    private static Object load(List<Object> values, G5GenType type, MutableBoolean immutable) {
        return BslOperations.transformCompiledValueIntoRuntimeForLoader(
            ConstantIterable.create(values, type), ILiteralLoader.EMPTY, immutable);
    }

    @Test
    void arrayLiteralsAndOperations() {
        ConstantIterable c1 = ConstantIterable.create(List.of(ONE, TWO), ArrayG5Type.of(NumberG5Type.typeSet()));
        ConstantIterable c2 = ConstantIterable.create(List.of(ONE, TWO), ArrayG5Type.of(NumberG5Type.typeSet()));
        // equal literals share one constant slot of the module image
        assertEquals(c1, c2);
        // Equal constants must also hash equally, or a hash-based lookup of constants would keep
        // both.
        assertEquals(c1.hashCode(), c2.hashCode());

        // Starts at true so that a load which clears it can be seen.
        MutableBoolean immutable = new MutableBoolean(true);
        IG5ReadableArray<?> readable = (IG5ReadableArray<?>) load(List.of(ONE, TWO, THREE),
            ReadableArrayG5Type.of(NumberG5Type.typeSet()), immutable);
        // A readable-array type loads as immutable, and the value is not an IG5Array, so no
        // mutating operation applies to it.
        assertTrue(immutable.getValue());
        assertFalse(readable instanceof IG5Array);

        IG5Array array = (IG5Array) load(List.of(ONE, TWO, THREE, TWO), ArrayG5Type.of(NumberG5Type.typeSet()), immutable);
        // a mutable array is a new object each time, so it may not be cached
        assertFalse(immutable.getValue());
        // find starts at index 2 in [1, 2, 3, 2], so the TWO at index 1 is passed over and the
        // match is index 3, returned as a BigDecimal.
        assertEquals(BigDecimal.valueOf(3), ReadableArrayBslImpl.INSTANCE.find(array, TWO, 2, Skipped.INSTANCE));
        // The end index is exclusive: subArray(1, 3) takes indices 1 and 2, giving [2, 3].
        assertEquals(List.of(TWO, THREE), List.copyOf(ReadableArrayBslImpl.INSTANCE.subArray(array, 1, THREE).asCollection()));
        // Removes indices 1 and 2 from [1, 2, 3, 2], leaving [1, 2].
        MutableArrayBslImpl.INSTANCE.removeRange(array, 1, THREE);
        assertEquals(List.of(ONE, TWO), List.copyOf(array.asCollection()));
        // Index 2 is now equal to the size of two, so reading it throws instead of returning a
        // value.
        assertThrows(IndexOutOfBoundsG5Exception.class, () -> ReadableArrayBslImpl.INSTANCE.get(array, 2));
    }

    @Test
    void mapAndSetLiterals() {
        MutableBoolean immutable = new MutableBoolean(true);
        // A map literal is a flat list of alternating keys and values: a to 1, b to 2, then a
        // again to 3.
        IG5ReadableMap map = (IG5ReadableMap) load(List.of("a", ONE, "b", TWO, "a", THREE),
            MapG5Type.of(StringG5Type.typeSet(), NumberG5Type.typeSet()), immutable);
        // a repeated key keeps its first place and takes the later value
        assertEquals(2, ReadableMapBslImpl.INSTANCE.size(map));
        assertEquals(THREE, ReadableMapBslImpl.INSTANCE.get(map, "a", new TestBslProcess(null)));
        // A missing key throws G5AppliedException rather than yielding an empty value.
        assertThrows(G5AppliedException.class, () -> ReadableMapBslImpl.INSTANCE.get(map, "c", new TestBslProcess(null)));
        List<Object> keys = new ArrayList<>();
        // Iteration yields G5KeyAndValue entries in insertion order, so keys come out as a then b.
        for (Object entry : map) {
            keys.add(((G5KeyAndValue<?, ?>) entry).getKey());
        }
        assertEquals(List.of("a", "b"), keys);

        // The repeated THREE is dropped and the set keeps first-occurrence order, giving [3, 1,
        // 2].
        IG5ReadableSet set = (IG5ReadableSet) load(List.of(THREE, ONE, THREE, TWO), SetG5Type.of(NumberG5Type.typeSet()), immutable);
        assertEquals(List.of(THREE, ONE, TWO), List.copyOf(set.asCollection()));
    }
}
