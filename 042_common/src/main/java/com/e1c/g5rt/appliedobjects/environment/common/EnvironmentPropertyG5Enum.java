/*
 * Defines four JVM-related enum items, each with a fixed UUID, an English/Russian name term and a
 * key string such as java.vm.version. EnvironmentPropertyG5Type reports these items as its
 * members, and display text comes from IEnumMessageList, which maps each constant to a localized
 * message.
 */
package com.e1c.g5rt.appliedobjects.environment.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum EnvironmentPropertyG5Enum implements IG5PresentableEnumItem {
    JVM_VERSION("Версия" + "Jvm", "JvmVersion", "java.vm.version", FastUUID
            .parseUUID("2633fcfa-077a-40f3-b378-9615fd6a4ace")),
    JVM_VENDOR("Поставщик" + "Jvm", "JvmVendor", "java.vm.vendor", FastUUID
            .parseUUID("0027bf6c-52d8-4f02-a78c-4f9995044b1e")),
    JVM_NAME("Имя" + "Jvm", "JvmName", "java.vm.name", FastUUID
            .parseUUID("ba49c5ac-1600-462d-b5bb-b845c4c930c6")),
    JVM_INFO("Информация" + "ОJvm", "JvmInfo", "java.vm.info", FastUUID
            .parseUUID("280279fc-757a-4b39-94ba-694f91546f87")),;

    /**
     * values() returns a new array clone on every call. Caching it once in an ImmutableList avoids
     * that cost and stops callers from changing the shared list.
     */
    private static final List<EnvironmentPropertyG5Enum> VALUES = ImmutableList.copyOf(values());

    private final UUID id;
    private final Term name;
    private final String jvmName;

    EnvironmentPropertyG5Enum(String ruName, String enName, String jvmName, UUID id) {
        // Term.term takes the English name first, so the constructor's ruName/enName order is
        // swapped here.
        this.name = Term.term(enName, ruName);
        this.jvmName = jvmName;
        this.id = id;
    }

    /**
     * Returns the key string, for example "java.vm.vendor" for JVM_VENDOR.
     */
    public String getJvmName() {
        return jvmName;
    }

    @Override
    public UUID id() {
        return id;
    }

    @Override
    public G5EnumType getG5Type() {
        return EnvironmentPropertyG5Type.INSTANCE;
    }

    @Override
    public Term getNameTerm() {
        return name;
    }

    @Override
    public String presentation() {
        // Delegates to a switch in IEnumMessageList. A constant added here without a matching case
        // there makes this throw IllegalStateException.
        return IEnumMessageList.presentationOf(this);
    }

    public static List<EnvironmentPropertyG5Enum> cachedValues() {
        return VALUES;
    }

}
