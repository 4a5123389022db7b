package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;

import java.util.Collection;

/**
 * Проверки типов коллекций (массивов и множеств).
 */
public final class CollectionTypeHelper {

    private CollectionTypeHelper() {
    }

    /**
     * Whether the type is a collection: it derives from ReadableCollection, as arrays and sets do.
     * Maps are not collections.
     */
    public static boolean isCollectionType(IG5Type type) {
        // Also true for any type whose spec has the readable collection spec among its bases, not
        // only the exact type.
        return type.getSpec().hasBaseWithSpec(ReadableCollectionG5Type.INSTANCE);
    }

    /**
     * Whether any of the types is a collection.
     */
    public static boolean hasCollectionType(Collection<? extends IG5Type> types) {
        // Stops at the first collection type. An empty collection gives false.
        for (IG5Type type : types) {
            if (isCollectionType(type)) {
                return true;
            }
        }
        return false;
    }
}
