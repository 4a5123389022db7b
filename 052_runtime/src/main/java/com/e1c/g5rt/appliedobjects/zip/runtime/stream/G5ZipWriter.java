/*
 * Writes a zip archive entry by entry through zip4j's ZipOutputStream. The archive can be
 * encrypted with a password and can carry a comment. create() builds base ZipParameters from the
 * encryption method and the default compression level. Each add() derives the entry's own
 * parameters from that base, sets its name and time, and writes its data immediately. write() must
 * come last: it closes the zip stream to finish the archive, then flushes the caller's stream,
 * which this writer does not close.
 */
package com.e1c.g5rt.appliedobjects.zip.runtime.stream;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.zip.common.ZipCompressionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.zip.common.ZipEncryptionMethodG5Enum;
import com.e1c.g5rt.appliedobjects.zip.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.zip.runtime.utils.G5ZipPathUtils;
import com.e1c.g5rt.appliedobjects.zip.runtime.utils.ZipUtils;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.Zip4jConfig;
import net.lingala.zip4j.model.ZipModel;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.util.InternalZipConstants;

final class G5ZipWriter extends G5AbstractZipWriter {
    private static final IMessageList MESSAGES = IMessageList.MESSAGES;
    /**
     * File names are encoded in UTF-8, and zip4j uses a 4096-byte buffer.
     */
    private static final Zip4jConfig ZIP_CONFIG =
            new Zip4jConfig(InternalZipConstants.CHARSET_UTF_8, 4096);

    private final OutputStream outputStream;
    private final ZipOutputStream zipOutputStream;

    /**
     * add() derives every entry's parameters from this base, and each entry works on a copy or a
     * freshly constructed set.
     */
    private final ZipParameters baseZip4jParameters;

    static G5ZipWriter create(@Nonnull OutputStream outputStream,
            @Nonnull ZipCompressionLevelG5Enum defaultCompressionLevel,
            @Nullable String comment) throws G5InputOutputException {

        // Delegates with a null encryption method and an empty password.
        return create(outputStream, null, "", defaultCompressionLevel, comment);
    }

    static G5ZipWriter create(@Nonnull OutputStream outputStream,
            @Nullable ZipEncryptionMethodG5Enum g5ZipEncryptionMethod,
            @Nullable String password,
            @Nonnull ZipCompressionLevelG5Enum defaultCompressionLevel,
            @Nullable String comment) throws G5InputOutputException {

        try {
            ZipParameters zip4jParameters;
            ZipOutputStream zipOutputStream;
            // The comment goes into the end-of-central-directory record of the model given to
            // zip4j. Null, empty and whitespace-only comments are skipped.
            ZipModel commentedZipModel = new ZipModel();
            if (!G5Strings.isNullOrBlank(comment)) {
                commentedZipModel.getEndOfCentralDirectoryRecord().setComment(comment);
            }

            // Encryption applies only when ZipUtils decides that both the method and the password
            // call for it. The password is then given to the stream, and the base parameters mark
            // files as encrypted.
            if (ZipUtils.isEncryptionNeed(g5ZipEncryptionMethod, password)) {
                zip4jParameters = ZipUtils.constructZip4jParameterFrom(g5ZipEncryptionMethod,
                        defaultCompressionLevel);
                zip4jParameters.setEncryptFiles(true);
                zipOutputStream = new ZipOutputStream(new NonCloseableOutputStream(outputStream),
                        password.toCharArray(),
                        ZIP_CONFIG,
                        commentedZipModel);
            } else {
                zipOutputStream = new ZipOutputStream(new NonCloseableOutputStream(outputStream),
                        null,
                        ZIP_CONFIG,
                        commentedZipModel);
                zip4jParameters = ZipUtils.constructZip4jParameterFrom(
                        new ZipParameters(),
                        defaultCompressionLevel);
            }

            return new G5ZipWriter(outputStream,
                    zipOutputStream,
                    zip4jParameters);

        } catch (IOException ex) {
            throw new G5InputOutputException(MESSAGES.zip_reading_error(), ex);
        }
    }

    private G5ZipWriter(OutputStream outputStream,
            ZipOutputStream zipOutputStream,
            ZipParameters baseZip4jParameters) {

        this.outputStream = outputStream;
        this.zipOutputStream = zipOutputStream;
        this.baseZip4jParameters = baseZip4jParameters;
    }

    @Override
    public void add(G5ReadableStream inputStream, String pathInArchive) throws G5InputOutputException {
        add(inputStream, pathInArchive, null);
    }

    @Override
    public void add(G5ReadableStream inputStream,
            String pathInArchive,
            ZipCompressionLevelG5Enum compressionLevel) throws G5InputOutputException {

        add(inputStream, pathInArchive, compressionLevel, System.currentTimeMillis());
    }

    @Override
    public void add(@Nonnull G5ReadableStream inputStream,
            @Nonnull String pathInArchive,
            @Nullable ZipCompressionLevelG5Enum compressionLevel,
            long lastModifyTime) throws G5InputOutputException {

        try {
            ZipParameters parameters;
            if (compressionLevel == null) {
                // Copying the base means per-entry settings never change the base.
                parameters = new ZipParameters(baseZip4jParameters);
            } else {
                parameters = ZipUtils.constructZip4jParameterFrom(baseZip4jParameters, compressionLevel);
            }
            // The entry name is the path after toUnixStyle, with its first separator removed by
            // deleteFirstSeparator.
            parameters.setFileNameInZip(G5ZipPathUtils.deleteFirstSeparator(G5ZipPathUtils.toUnixStyle(pathInArchive)));
            parameters.setLastModifiedFileTime(lastModifyTime);

            // A stored entry is fully buffered in memory first, so its size is set before
            // putNextEntry writes the header. Deflated entries skip the buffer and are streamed.
            if (parameters.getCompressionMethod() == CompressionMethod.STORE) {
                byte[] fileContent = getInputStreamBytes(inputStream);
                parameters.setEntrySize(fileContent.length);
                zipOutputStream.putNextEntry(parameters);
                zipOutputStream.write(fileContent);
            } else {
                zipOutputStream.putNextEntry(parameters);
                IOUtils.copy(inputStream, zipOutputStream);
            }

            // Each entry is closed and flushed before add() returns, so the next add() starts a
            // new entry.
            zipOutputStream.closeEntry();
            zipOutputStream.flush();

        } catch (IOException e) {
            throw new G5InputOutputException(MESSAGES.zip_writing_error(), e);
        }
    }

    @Override
    public void write() throws G5InputOutputException {
        try {
            // Closing the zip stream writes the end of the archive. The caller's stream is then
            // flushed so those final bytes reach it.
            zipOutputStream.close();
            outputStream.flush();
        } catch (IOException ex) {
            throw new G5InputOutputException(MESSAGES.zip_writing_error(), ex);
        }
    }

    @Override
    public boolean isParallel() {
        return false;
    }

    private static byte[] getInputStreamBytes(InputStream inputStream) throws IOException {
        // The buffer starts at 8,388,608 bytes for every stored entry, however small, and grows
        // when the content is larger.
        int initialSize = 8 * 1024 * 1024;
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(initialSize)) {
            IOUtils.copy(inputStream, outputStream);
            return outputStream.toByteArray();
        }
    }

}
