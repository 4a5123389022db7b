package com.e1c.g5rt.xbsl.engine.image.constant;

import com.e1c.g5rt.types.G5SingletonType;

/**
 * A constant that stands for the only instance of a singleton type. The instance itself is taken
 * from the type's meta-object when the constant is turned into a runtime value.
 */
public final class ConstantSingleton {
    public ConstantSingleton(G5SingletonType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConstantSingleton)) {
            return false;
        }
        // Equality and hash rest only on the type, so any two constants for one singleton type are
        // interchangeable.
        return type.equals(((ConstantSingleton)o).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.toString();
    }

    public final G5SingletonType type;
}
