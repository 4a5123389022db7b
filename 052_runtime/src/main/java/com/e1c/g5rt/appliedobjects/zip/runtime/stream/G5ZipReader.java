/*
 * Reads a zip archive one entry at a time through zip4j's ZipInputStream. next() advances to the
 * next entry. getEntry() and getEntryStream() expose the current entry until the next call to
 * next(). When a password is given, the stream is created with it so entries can be decrypted.
 * File names are decoded with the charset chosen at creation. Callers must call next() first:
 * before that, or once next() has returned false, both accessors throw InvalidEntryException.
 */
package com.e1c.g5rt.appliedobjects.zip.runtime.stream;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.zip.common.ZipReaderG5Type;
import com.e1c.g5rt.appliedobjects.zip.runtime.G5ZipEntry;
import com.e1c.g5rt.appliedobjects.zip.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.zip.runtime.utils.ZipUtils;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.LocalFileHeader;

public final class G5ZipReader implements IG5TypeHolder {
    private static final IMessageList MESSAGES = IMessageList.MESSAGES;

    private final ZipInputStream zipInputStream;
    /**
     * This is null before the first next(), after the last entry, and while next() is advancing.
     */
    private G5ZipEntry currentEntry;
    private final Charset filenameCharset;

    public static G5ZipReader create(@Nonnull InputStream inputStream,
            @Nullable String password,
            @Nullable Object filenameEncoding) {
        Charset filenameCharset = EncodingG5Enum.toJavaCharset(filenameEncoding);
        ZipInputStream zipInputStream;
        // The password is passed to the stream only when ZipUtils decides that it calls for
        // decryption.
        if (ZipUtils.isEncryptionNeed(password)) {
            zipInputStream = new ZipInputStream(inputStream, password.toCharArray());
        } else {
            zipInputStream = new ZipInputStream(inputStream);
        }
        return new G5ZipReader(zipInputStream, filenameCharset);
    }

    private G5ZipReader(ZipInputStream zipInputStream, Charset filenameCharset) {
        this.zipInputStream = zipInputStream;
        this.filenameCharset = filenameCharset;
        this.currentEntry = null;
    }

    public boolean next() throws G5InputOutputException {
        try {
            // Before asking for the next header, next() reads and throws away whatever the caller
            // left unread of the current entry. It reads in chunks of 102,400 bytes until read
            // returns -1.
            if (currentEntry != null) {
                byte[] skippedBytes = new byte[100 * 1024];
                //noinspection StatementWithEmptyBody
                while (zipInputStream.read(skippedBytes) != -1) {
                    // do nothing
                }
            }
            // The entry is cleared before reading the next header. A failure or the end of the
            // archive therefore never leaves a stale entry available.
            currentEntry = null;
            LocalFileHeader localFileHeader = zipInputStream.getNextEntry();
            if (localFileHeader == null) {
                return false;
            }
            currentEntry = G5ZipEntry.createFromZip4j(localFileHeader, filenameCharset);
            return true;
        } catch (IOException e) {
            // An unsupported compression method gets its own exception from ZipUtils. Any other
            // I/O failure is wrapped with the generic reading message.
            ZipUtils.throwIfUnknownCompressionMethod(e);
            throw new G5InputOutputException(MESSAGES.zip_reading_error(), e);
        }
    }

    public G5ZipEntry getEntry() throws IllegalStateG5Exception {
        if (!entryAvailable()) {
            throw new InvalidEntryException((MESSAGES.entry_not_available()));
        }
        return currentEntry;
    }

    public InputStream getEntryStream() throws IllegalStateG5Exception {
        if (!entryAvailable()) {
            throw new InvalidEntryException(MESSAGES.entry_not_available());
        }
        if (currentEntry.isDirectory()) {
            throw new InvalidEntryException(MESSAGES.directory_entry_stream_not_available());
        }
        // The returned stream reads from the shared zip stream, so it only yields this entry's
        // data while the entry is current. next() skips whatever it leaves unread.
        return new NonCloseableInputStream(zipInputStream);
    }

    public String filenameEncoding() {
        // Converts the charset back to its encoding enum and returns that enum's display name.
        return EncodingG5Enum.fromJavaCharset(filenameCharset).displayName();
    }

    @Override
    public IG5Type getG5Type() {
        return ZipReaderG5Type.INSTANCE;
    }

    private boolean entryAvailable() {
        return currentEntry != null;
    }

}
