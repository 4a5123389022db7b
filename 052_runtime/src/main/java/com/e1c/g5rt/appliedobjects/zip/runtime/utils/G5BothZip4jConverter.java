package com.e1c.g5rt.appliedobjects.zip.runtime.utils;

import com.e1c.g5rt.appliedobjects.zip.common.ZipCompressionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.zip.common.ZipEncryptionMethodG5Enum;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;

import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * This class have binding between zip4j and {@link ZipEncryptionMethodG5Enum} / {@link ZipCompressionLevelG5Enum}
 *
 * <br><br> Thread-safe: This class is immutable and thread-safe.
 */
public final class G5BothZip4jConverter {

    /**
     * Both maps are bidirectional, so every value pair must be unique as well as every key.
     */
    private static final BiMap<ZipEncryptionMethodG5Enum, Pair<EncryptionMethod, AesKeyStrength>> ENCRYPTION_METHOD_G5_TO_ZIP4J;
    private static final BiMap<ZipCompressionLevelG5Enum, Pair<CompressionMethod, CompressionLevel>> COMPRESSION_METHODS_AND_LEVELS;

    static {
        ImmutableBiMap.Builder<ZipCompressionLevelG5Enum, Pair<CompressionMethod, CompressionLevel>> builderToZip4j = new ImmutableBiMap.Builder<>();
        // Stored entries have no deflate level, hence the null second element.
        builderToZip4j.put(ZipCompressionLevelG5Enum.NO_COMPRESSION, new Pair<>(CompressionMethod.STORE, null));
        builderToZip4j.put(ZipCompressionLevelG5Enum.FASTEST, new Pair<>(CompressionMethod.DEFLATE, CompressionLevel.FASTEST));
        builderToZip4j.put(ZipCompressionLevelG5Enum.FAST, new Pair<>(CompressionMethod.DEFLATE, CompressionLevel.FAST));
        builderToZip4j.put(ZipCompressionLevelG5Enum.NORMAL, new Pair<>(CompressionMethod.DEFLATE, CompressionLevel.NORMAL));
        // The application's maximum level corresponds to zip4j's ULTRA level.
        builderToZip4j.put(ZipCompressionLevelG5Enum.MAXIMUM, new Pair<>(CompressionMethod.DEFLATE, CompressionLevel.ULTRA));
        COMPRESSION_METHODS_AND_LEVELS = builderToZip4j.build();

        ImmutableBiMap.Builder<ZipEncryptionMethodG5Enum, Pair<EncryptionMethod, AesKeyStrength>> encryptionbuilderTo = new ImmutableBiMap.Builder<>();
        encryptionbuilderTo.put(ZipEncryptionMethodG5Enum.AES128, new Pair<>(EncryptionMethod.AES, AesKeyStrength.KEY_STRENGTH_128));
        encryptionbuilderTo.put(ZipEncryptionMethodG5Enum.AES256, new Pair<>(EncryptionMethod.AES, AesKeyStrength.KEY_STRENGTH_256));
        // Traditional zip encryption has no AES key strength, so the second element is null.
        encryptionbuilderTo.put(ZipEncryptionMethodG5Enum.ZIP20, new Pair<>(EncryptionMethod.ZIP_STANDARD, null));
        ENCRYPTION_METHOD_G5_TO_ZIP4J = encryptionbuilderTo.build();
    }

    private G5BothZip4jConverter() {
    }

    /**
     * Returns Pair of encryption method(ZIP_STANDARD, AES) and key
     * strength(128, 256) for encryption
     *
     * @param g5ZipEncryptionMethod mapped enum {@link ZipEncryptionMethodG5Enum}
     * @return Pair of encryption method(ZIP_STANDARD, AES) and key
     * strength(128, 256) for encryption
     * @see ZipEncryptionMethodG5Enum
     */
    public static Pair<EncryptionMethod, AesKeyStrength> getEncryptionParametersFrom(ZipEncryptionMethodG5Enum g5ZipEncryptionMethod) {
        // Returns null for a null or unmapped method; callers that read the pair directly would
        // then fail.
        return ENCRYPTION_METHOD_G5_TO_ZIP4J.get(g5ZipEncryptionMethod);
    }

    /**
     * Returns Pair of compression method(STORE, DEFLATE) and compression
     * level
     *
     * @param g5ZipCompressionLevel mapped enum {@link ZipCompressionLevelG5Enum}
     * @return Pair of compression method(STORE, DEFLATE) and compression
     * level
     * @see ZipCompressionLevelG5Enum
     */
    public static Pair<CompressionMethod, CompressionLevel> getCompressionParamsFrom(ZipCompressionLevelG5Enum g5ZipCompressionLevel) {
        // Returns null for a null or unmapped level.
        return COMPRESSION_METHODS_AND_LEVELS.get(g5ZipCompressionLevel);
    }
}
