/*
 * Attached plain objects, with GlobalContext.INSTANCE at index 0 of the combined list. A second
 * variant, built from suppliers, stores no values at all. It calls its suppliers on every access,
 * so each read gets freshly supplied objects placed after the same global instance.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.xbsl.api.IAttachedObjects;
import com.e1c.g5rt.xbsl.engine.corelib.GlobalContext;
import com.google.common.collect.ImmutableList;

import java.util.List;

import java8.util.function.Supplier;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;

public class AttachedObjects extends AbstractAttachedObjects<Object> {

    /**
     * The result re-invokes the suppliers on every get, getAllAttached or getAttached call.
     */
    public static IAttachedObjects<Object> createFromSuppliers(List<Supplier<Object>> attached) {
        return new AttachedObjectsSuppliers(attached);
    }

    public static AttachedObjects create(List<Object> attached) {
        return new AttachedObjects(attached);
    }

    public static AttachedObjects create(Object ... attached) {
        return new AttachedObjects(attached);
    }

    public AttachedObjects(List<Object> attached) {
        super(GlobalContext.INSTANCE, attached);
    }

    public AttachedObjects(Object ... attached) {
        super(GlobalContext.INSTANCE, attached);
    }

    public final static AttachedObjects EMPTY = new AttachedObjects();

    // -- Inners

    private final static class AttachedObjectsSuppliers implements IAttachedObjects<Object> {
        /**
         * The array is copied into an ImmutableList.
         */
        AttachedObjectsSuppliers(Supplier<Object>[] attached) {
            this(ImmutableList.copyOf(attached));
        }

        AttachedObjectsSuppliers(List<? extends Supplier<Object>> attached) {
            this.attached = ImmutableList.copyOf(attached);
        }

        public List<Object> get() {
            // Each call invokes every supplier once, in list order, and builds a new list.
            return StreamSupport.stream(attached)
                    .map((Supplier<Object> supplier) -> supplier.get())
                    .collect(Collectors.toList());
        }

        @Override
        public List<Object> getAllAttached() {
            // The result has one more element than there are suppliers, with the global instance
            // first.
            return RefStreams
                    .concat(RefStreams.of(GlobalContext.INSTANCE),
                            StreamSupport.stream(attached)
                                         .map((Supplier<Object> supplier) -> supplier.get())
                    )
                    .collect(Collectors.toList());
        }

        @Override
        public Object getAttached(int attachedIdx) {
            // Index 0 returns the global instance without calling any supplier. Index k calls only
            // supplier k - 1, so index 2 runs attached.get(1).get(). An out-of-range index throws
            // from List.get.
            if (attachedIdx == 0) {
                return GlobalContext.INSTANCE;
            }
            return attached.get(attachedIdx - 1).get();
        }

        private List<Supplier<Object>> attached;
    }


}
