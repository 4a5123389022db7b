/*
 * Defines the Undefined type, whose only value is the enum constant UndefinedValue.INSTANCE. That
 * constant is both the default and the one value canValueBeAssigned accepts, and it points back to
 * this type through getG5Type. The type declares no base types.
 */
package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

@TSTypeMap(
        tsValueClass = "undefined",
        tsTypeValue = "undefinedG5Type",
        tsValueClassPackage = "",
        tsTypeValuePackage = "Types/UndefinedG5Type"
)
public final class UndefinedG5Type extends G5SimpleType {
	public static final String TYPE_NAME_EN = "Undefined";
	public static final String TYPE_NAME_RU = "Неопределено";

	/**
	 * TYPE_NAME_EN and TYPE_NAME_RU are string constants, so they are ready here whatever the
	 * declaration order; TYPE_NAME_EN doubles as the unique id.
	 */
	public static final QNames TYPE_NAME = QNames.create( StdBaseNs.STD, TYPE_NAME_EN, TYPE_NAME_RU );
	public static final UndefinedG5Type INSTANCE = new UndefinedG5Type();
	public static final UndefinedValue VALUE_INSTANCE = UndefinedValue.INSTANCE;

	public static G5TypeSet typeSet() {
		return INSTANCE.asTypeSet();
	}

	private UndefinedG5Type() { }

	/**
	 * An identity check suffices because the enum has one constant; null and every other object
	 * are rejected.
	 */
	@Override
	public boolean canValueBeAssigned(Object value) {
		return value == VALUE_INSTANCE;
	}

	@Override
	public UndefinedValue getDefaultValue() {
		return VALUE_INSTANCE;
	}

	/**
	 * Replaces the inherited base types with a typed empty set.
	 */
	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return Collections.<IG5Type> emptySet();
	}

	@Override
	public String getUniqueId() {
		return TYPE_NAME_EN;
	}

	@Nonnull
	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	/**
	 * A single-constant enum yields one shared value per JVM, and Java deserialization resolves
	 * enum constants by name, so a read-back value is the same INSTANCE and still passes the
	 * identity check.
	 */
	public enum UndefinedValue implements Serializable, IG5TypeHolder {
		INSTANCE;

		@Override
		public String toString() {
			return "<Undef>";
		}

		@Nonnull
		@Override
		public IG5Type getG5Type() {
			return UndefinedG5Type.INSTANCE;
		}

		private Object readResolve() {
			return INSTANCE;
		}
	}
}
