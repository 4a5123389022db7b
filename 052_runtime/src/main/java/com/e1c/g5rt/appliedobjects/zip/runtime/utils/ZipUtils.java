/*
 * Translates the runtime's compression and encryption enums into zip4j ZipParameters and into
 * java.util.zip.Deflater levels, taking the zip4j pairs from G5BothZip4jConverter. It also decides
 * whether encryption applies, detects once whether parallel zip can be used, and turns zip4j
 * unknown-compression errors into the runtime's exception. Each overload that takes base
 * parameters copies them and replaces only one aspect, leaving the base object untouched.
 */
package com.e1c.g5rt.appliedobjects.zip.runtime.utils;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.zip.common.ZipCompressionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.zip.common.ZipEncryptionMethodG5Enum;
import com.e1c.g5rt.appliedobjects.zip.runtime.IMessageList;
import com.e1c.g5rt.utils.common.collections.Pair;

import java.io.IOException;
import java.util.zip.Deflater;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/**
 * Utilities for work with zip
 */
public final class ZipUtils {

    /**
     * Null means not yet checked. After the first call of isParallelZipAvailable it holds TRUE or
     * FALSE for good, and volatile makes that value visible to every thread.
     */
    private static volatile Boolean isParallelZipAvailable = null;

    private ZipUtils() {
    }

    /**
     * Construct zip4j parameters {@link ZipParameters} from {@link ZipEncryptionMethodG5Enum} and
     * {@link ZipCompressionLevelG5Enum}, which available inside application
     *
     * @param g5ZipEncryptionMethod encryption method enum {@link ZipEncryptionMethodG5Enum}
     * @param g5ZipCompressionLevel compression level enum {@link ZipCompressionLevelG5Enum}
     *
     * @return parameters for Zip4j
     */
    public static ZipParameters constructZip4jParameterFrom(ZipEncryptionMethodG5Enum g5ZipEncryptionMethod,
            ZipCompressionLevelG5Enum g5ZipCompressionLevel) {
        // This overload has no null branch, so the encryption argument must be one of AES128,
        // AES256 or ZIP20; the looked-up pair is dereferenced right below.
        Pair<EncryptionMethod, AesKeyStrength> zip4jEncryptionParameters = G5BothZip4jConverter
                .getEncryptionParametersFrom(g5ZipEncryptionMethod);
        Pair<CompressionMethod, CompressionLevel> zip4jCompressionParameters = G5BothZip4jConverter
                .getCompressionParamsFrom(g5ZipCompressionLevel);

        ZipParameters parameters = new ZipParameters();

        parameters.setEncryptionMethod(zip4jEncryptionParameters.getFirst());
        // ZIP20 maps to ZIP_STANDARD with a null key strength, while AES128 maps to AES with
        // KEY_STRENGTH_128.
        parameters.setAesKeyStrength(zip4jEncryptionParameters.getSecond());
        parameters.setCompressionMethod(zip4jCompressionParameters.getFirst());
        // NO_COMPRESSION yields STORE with a null level; the other levels yield DEFLATE, with
        // MAXIMUM becoming ULTRA.
        parameters.setCompressionLevel(zip4jCompressionParameters.getSecond());

        return parameters;
    }

    /**
     * Create new zip4j parameters for compression
     *
     * @param baseZip4jParameters basic zip4j parameters
     * @param g5ZipCompressionLevel specific compression level to apply
     *
     * @return new zip4j parameters
     */
    public static ZipParameters constructZip4jParameterFrom(ZipParameters baseZip4jParameters,
            ZipCompressionLevelG5Enum g5ZipCompressionLevel) {
        // Working on a copy leaves the caller's parameters reusable, and the encryption settings
        // are inherited from the base.
        ZipParameters newZip4jParameters = new ZipParameters(baseZip4jParameters);

        Pair<CompressionMethod, CompressionLevel> compressionParams = G5BothZip4jConverter
                .getCompressionParamsFrom(g5ZipCompressionLevel);
        newZip4jParameters.setCompressionMethod(compressionParams.getFirst());
        newZip4jParameters.setCompressionLevel(compressionParams.getSecond());

        return newZip4jParameters;
    }

    /**
     * Create new zip4j parameters for encryption method
     *
     * @param baseZip4jParameters basic zip4j parameters
     * @param encryptionMethod specific encryption method to apply, {@code null} disables encryption
     *
     * @return new zip4j parameters
     */
    public static ZipParameters constructZip4jParameterFrom(ZipParameters baseZip4jParameters,
            @Nullable ZipEncryptionMethodG5Enum encryptionMethod) {
        ZipParameters newZip4jParameters = new ZipParameters(baseZip4jParameters);

        // Null explicitly turns encryption off, and the AES key strength is cleared too so that no
        // stale value remains.
        if (encryptionMethod == null) {
            newZip4jParameters.setEncryptionMethod(EncryptionMethod.NONE);
            newZip4jParameters.setAesKeyStrength(null);
            return newZip4jParameters;
        }

        Pair<EncryptionMethod, AesKeyStrength> params = G5BothZip4jConverter
                .getEncryptionParametersFrom(encryptionMethod);
        newZip4jParameters.setEncryptionMethod(params.getFirst());
        newZip4jParameters.setAesKeyStrength(params.getSecond());

        return newZip4jParameters;
    }

    /**
     * Both parts are required: AES128 with an empty password gives false, and a null method with a
     * non-empty password gives false.
     */
    public static boolean isEncryptionNeed(@Nullable ZipEncryptionMethodG5Enum g5ZipEncryptionMethod, @Nullable String password) {
        return g5ZipEncryptionMethod != null && isEncryptionNeed(password);
    }

    /**
     * An empty string is treated the same as no password.
     */
    public static boolean isEncryptionNeed(@Nullable String password) {
        return password != null && !password.isEmpty();

    }

    /**
     * Is can parallel zip created.
     *
     * @return true - can create
     */
    public static boolean isParallelZipAvailable() {
        // Once the value is set, callers read it without taking the lock; the second check inside
        // the lock stops two threads from both running the probe.
        if (isParallelZipAvailable == null) {
            synchronized (ZipUtils.class) {
                if (isParallelZipAvailable == null) {
                    try {
                        // The outcome rests only on whether this class can be loaded.
                        // ClassNotFoundException records false, and that result is never
                        // re-evaluated.
                        Class.forName("java.nio.channels.SeekableByteChannel");
                        isParallelZipAvailable = true;
                    } catch (ClassNotFoundException ignore) {
                        isParallelZipAvailable = false;
                    }
                }
            }
        }

        return isParallelZipAvailable;
    }

    /**
     * Gives Deflater levels from 0 to 9. NO_COMPRESSION is 0, FASTEST and FAST both give 1 (unlike
     * the zip4j mapping, which keeps them apart), NORMAL is 8 and MAXIMUM is 9.
     */
    public static int convertToDeflaterCompressionLevel(ZipCompressionLevelG5Enum compressionLevel) {
        switch (compressionLevel) {
            case NO_COMPRESSION:
                return Deflater.NO_COMPRESSION;
            case FASTEST:
            case FAST:
                return Deflater.BEST_SPEED;
            case NORMAL:
                // explicit deflate level, not Deflater.DEFAULT_COMPRESSION
                return 8;
            case MAXIMUM:
                return Deflater.BEST_COMPRESSION;
            // Only reachable for a constant not listed above; a null argument fails with
            // NullPointerException at the switch itself.
            default:
                throw new IllegalArgumentException("Invalid ZipCompressionLevelG5Enum= " + compressionLevel.name());
        }
    }
    
    /**
     * Returns normally for every other IOException, so the caller still has to handle or rethrow
     * the original; only a zip4j UNKNOWN_COMPRESSION_METHOD error is converted to
     * G5InputOutputException with the message from IMessageList.
     */
    public static void throwIfUnknownCompressionMethod(IOException e) {
        if (e instanceof ZipException) {
            ZipException ze = (ZipException)e;
            if (ze.getType() == ZipException.Type.UNKNOWN_COMPRESSION_METHOD) {
                throw new G5InputOutputException(IMessageList.MESSAGES.entry_reading_error_compression_method_not_supported());
            }
        }
    }
}
