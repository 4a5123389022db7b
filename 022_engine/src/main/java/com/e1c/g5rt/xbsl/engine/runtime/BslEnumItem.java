package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * An item of an enum declared in a module ({@link BslEnumType}). Each item is created once with its
 * type, so items are compared by identity.
 */
public final class BslEnumItem implements IG5PresentableEnumItem {

    private final BslEnumType type;
    private final Term name;
    private final UUID id;

    public BslEnumItem(@Nonnull BslEnumType type, @Nonnull String name) {
        this.type = type;
        this.name = Term.term(name);
        // The id depends only on the type's unique id and the item name, so the same declaration
        // gives the same id in every compilation.
        this.id = UUID.nameUUIDFromBytes((type.getUniqueId() + "::" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public UUID id() {
        return id;
    }

    @Nonnull
    @Override
    public BslEnumType getG5Type() {
        return type;
    }

    @Override
    public Term getNameTerm() {
        return name;
    }

    /**
     * A module enum item is presented by the name it was declared with.
     */
    @Override
    public String presentation() {
        // Same text as toString.
        return name.en();
    }

    @Override
    public String toString() {
        return name.en();
    }
}
