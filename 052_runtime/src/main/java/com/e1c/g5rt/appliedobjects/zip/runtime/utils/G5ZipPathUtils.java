package com.e1c.g5rt.appliedobjects.zip.runtime.utils;

import com.e1c.annotations.Nullable;
import com.google.common.io.Files;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.commons.compress.archivers.zip.GeneralPurposeBit;

/**
 * Utility for works with path/filename inside zip
 */
public final class G5ZipPathUtils {

    private static final String UNIX_SEPARATOR = "/";
    private static final String WIN_SEPARATOR = "\\";
    /**
     * Names without the UTF-8 flag arrive decoded as Cp437; re-encoding to those bytes recovers
     * the raw header bytes for decoding in another charset.
     */
    private static final Charset ZIP_STANDARD_CHARSET = Charset.forName("Cp437");
    private static final Charset EXTENDED_ZIP_DEFAULT_CHARSET = Charset.forName("Cp866");

    private G5ZipPathUtils() {
    }

    /**
     * Re-decodes an entry name according to its general purpose flag; with no flag the name is
     * returned as given.
     */
    public static String getFullPathWithEncoding(String fileName,
            @Nullable byte[] generalPurposeFlag,
            @Nullable Charset filenameCharset) {
        if (generalPurposeFlag != null) {
            GeneralPurposeBit bit = GeneralPurposeBit.parse(generalPurposeFlag, 0);
            // Names flagged as UTF-8 are already correct and are not re-decoded.
            if (bit.usesUTF8ForNames()) {
                return fileName;
            }
            if (filenameCharset != null) {
                return new String(fileName
                        .getBytes(ZIP_STANDARD_CHARSET), filenameCharset);
            }
            // Without an explicit charset the raw bytes are read as Cp866.
            return new String(fileName
                    .getBytes(ZIP_STANDARD_CHARSET), EXTENDED_ZIP_DEFAULT_CHARSET);
        }
        return fileName;
    }

    /**
     * Replace separator with System file.separator
     */
    public static String canonize(String path, @Nullable byte[] generalPurposeFlag,
            @Nullable Charset filenameCharset) {
        // Both kinds of separator become the platform separator, so on Windows "a/b\\c" becomes
        // "a\\b\\c".
        return getFullPathWithEncoding(path, generalPurposeFlag, filenameCharset).replace(WIN_SEPARATOR,
                File.separator).replace(UNIX_SEPARATOR, File.separator);
    }

    /**
     * Replace separator with System file.separator
     */
    public static String canonize(String path) {
        return path.replace(WIN_SEPARATOR, File.separator)
                .replace(UNIX_SEPARATOR, File.separator);
    }

    public static String toUnixStyle(String path) {
        return path.replace(WIN_SEPARATOR, UNIX_SEPARATOR);
    }

    /**
     * Replace separator with system file.separator, get filename from zip
     * path, trim path from leading or tailing separator, and return trimmed
     * filename.
     *
     * @param path Full path to file inside archive w/ file
     * @param filenameCharset zip entry header encoding
     *
     * @return Clear filename
     */
    public static String getFileName(String path,
            @Nullable byte[] generalPurposeFlag,
            @Nullable Charset filenameCharset,
            boolean isDirectory) {
        // The directory flag does not affect the result.
        String canonicalPath = canonize(path, generalPurposeFlag, filenameCharset);

        // Without this check a name with no extension would gain a trailing dot, e.g. "README"
        // would become "README.".
        if (Files.getFileExtension(canonicalPath).isEmpty()) {
            return Files.getNameWithoutExtension(canonicalPath);
        } else {
            return Files.getNameWithoutExtension(canonicalPath)
                    + "." + Files.getFileExtension(canonicalPath);
        }
    }

    public static String getFileName(String path) {
        String canonicalPath = canonize(path);

        if (Files.getFileExtension(canonicalPath).isEmpty()) {
            return Files.getNameWithoutExtension(canonicalPath);
        } else {
            return Files.getNameWithoutExtension(canonicalPath)
                    + "." + Files.getFileExtension(canonicalPath);
        }
    }

    /**
     * Get file name without extension.
     *
     * @param path Full path to file inside archive w/ file
     * @param filenameCharset zip entry header encoding
     *
     * @return Base filename without extension
     */
    public static String getBaseName(String path,
            @Nullable byte[] generalPurposeFlag,
            @Nullable Charset filenameCharset) {
        String canonicalPath = canonize(path, generalPurposeFlag, filenameCharset);
        return Files.getNameWithoutExtension(canonicalPath);
    }

    /**
     * Get file extension
     *
     * @param path Full filename with path
     * @param filenameCharset zip entry header encoding
     *
     * @return Extension
     */
    public static String getExtension(String path,
            @Nullable byte[] generalPurposeFlag,
            @Nullable Charset filenameCharset) {
        String canonicalPath = canonize(path, generalPurposeFlag, filenameCharset);
        return Files.getFileExtension(canonicalPath);
    }
    
    /**
     * Removes only one leading separator: "//a" becomes "/a".
     */
    public static String deleteFirstSeparator(String path) {
        if (path.startsWith(WIN_SEPARATOR)) {
            return path.substring(1);
        }
        if (path.startsWith(UNIX_SEPARATOR)) {
            return path.substring(1);
        }
        return path;
    }
    
    /**
     * Removes only one trailing separator; an empty string is returned unchanged.
     */
    public static String deleteLastSeparator(String path) {
        if (path.endsWith(WIN_SEPARATOR) || path.endsWith(UNIX_SEPARATOR)) {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }
}
