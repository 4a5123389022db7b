/*
 * Lists the cipher transformations offered for symmetric encryption. Each one pairs an English and
 * Russian name and a fixed UUID with a Java Cipher transformation string in algorithm/mode/padding
 * form. Each constant names SymmetricEncryptionTransformationG5Type as its runtime type, and that
 * type reads its items from getValues, so the two must stay in step.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;

public enum SymmetricEncryptionTransformationG5Enum implements IG5PresentableEnumItem {

    /**
     * Aes/Ecb/Pkcs5Padding.
     */
    AES_ECB("AesEcb", "AesEcb", "5d1e3a92-2185-429e-b38e-60f0dda60496",
        "AES/ECB/PKCS5Padding"),

    /**
     * Aes/Cbc/Pkcs5Padding.
     */
    AES_CBC("AesCbc", "AesCbc", "f1ea3a7d-2c75-44e4-98f4-c6bec500fcaf",
        "AES/CBC/PKCS5Padding"),

    /**
     * DES/ECB/PKCS5Padding.
     */
    DES_ECB("DesEcb", "DesEcb", "fe9fecd8-cf68-4ea6-b79d-61fb8e28689b",
        "DES/ECB/PKCS5Padding"),

    /**
     * DES/CBC/PKCS5Padding.
     */
    DES_CBC("DesCbc", "DesCbc", "6e7f769a-12d8-41b5-b732-3e383854f275",
        "DES/CBC/PKCS5Padding"),

    /**
     * DESede/ECB/PKCS5Padding.
     */
    DESEDE_ECB("TripleDesEcb", "TripleDesEcb", "47f72a99-bc22-4d1e-a683-60df32e42fe8",
        "DESede/ECB/PKCS5Padding"),

    /**
     * DESede/CBC/PKCS5Padding.
     */
    DESEDE_CBC("TripleDesCbc", "TripleDesCbc", "2934cc9c-7626-4f4e-8825-0e3288cb9f75",
        "DESede/CBC/PKCS5Padding"),

    /**
     * "Blowfish/ECB/PKCS5Padding".
     */
    BLOWFISH_ECB("BlowfishEcb", "BlowfishEcb", "4cf5bb86-a313-4536-b6f0-ea08c2e65cf0",
        "Blowfish/ECB/PKCS5Padding"),

    /**
     * RC2/ECB/PKCS5Padding.
     */
    RC2_ECB("Rc2Ecb", "Rc2Ecb", "19fef5b2-09e3-46f0-8fab-14552b1595bf",
        "RC2/ECB/PKCS5Padding");

    private final Term term;

    private final UUID uuid;

    /**
     * Transformation string in the Java Cipher "algorithm/mode/padding" form, for example
     * "AES/CBC/PKCS5Padding" for AES_CBC.
     */
    private final String standardName;

    SymmetricEncryptionTransformationG5Enum(String enName, String ruName, String uuid, String standardName) {
        this.term = Term.term(enName, ruName);
        // The UUID text is parsed once, when the enum class loads, so a malformed literal makes
        // class initialisation fail.
        this.uuid = FastUUID.parseUUID(uuid);
        this.standardName = standardName;
    }

    @Override
    public UUID id() {
        return uuid;
    }

    @Override
    @Nonnull
    public G5EnumType getG5Type() {
        return SymmetricEncryptionTransformationG5Type.INSTANCE;
    }

    @Override
    public Term getNameTerm() {
        return term;
    }

    @Override
    public String presentation() {
        // Shows the transformation string instead of the bilingual term, so DESEDE_ECB appears as
        // "DESede/ECB/PKCS5Padding" rather than "TripleDesEcb".
        return standardName;
    }

    public String getStandardName() {
        return standardName;
    }

    /**
     * Built from values() after every constant exists, in declaration order. The Guava immutable
     * copy lets getValues hand out one shared list that callers cannot change.
     */
    private static final List<SymmetricEncryptionTransformationG5Enum> VALUES = ImmutableList.copyOf(
        values());

    public static List<SymmetricEncryptionTransformationG5Enum> getValues() {
        return VALUES;
    }
}
