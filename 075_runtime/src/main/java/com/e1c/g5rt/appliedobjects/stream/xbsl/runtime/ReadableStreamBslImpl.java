/*
 * Implements the script-facing operations of a readable stream by delegating to G5ReadableStream:
 * copying into another stream or a file, reading the whole content as text or bytes, building
 * streams from bytes or text, and closing. Streams built here are registered with the process as
 * resources, and close unregisters them unless the stream reports itself as non-closeable.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.IReadableStreamBslInterface;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.utils.common.BigDecimalUtil;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.utils.helpers.BslParametersHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;

public final class ReadableStreamBslImpl implements IReadableStreamBslInterface<G5ReadableStream, G5WritableStream> {

    @Override
    public BigDecimal copyTo(G5ReadableStream receiver, G5WritableStream writableStream, Object count) {
        // An undefined count copies everything that remains; the value returned by copyTo is
        // converted to a BigDecimal for the script.
        if (count == UndefinedG5Type.VALUE_INSTANCE) {
            return BigDecimalUtil.valueOf(receiver.copyTo(writableStream));
        } else {
            // Any other count is converted to a long before the bounded copy.
            long longCount = BslParametersHelper.asLong(count, 2);
            return BigDecimalUtil.valueOf(receiver.copyTo(writableStream, longCount));
        }
    }

    @Override
    public BigDecimal copyToFile(G5ReadableStream receiver, Object file, boolean append, Object count,
            IBslProcess process) {
        IFileSystemPermissionProvider permissionProvider = process
                .getService(IFileSystemPermissionProvider.class);

        // A plain string is taken as a path and gets the process's file system permission
        // provider; any other value is cast to G5File, so a value of another type fails with
        // ClassCastException.
        G5File g5File = file instanceof String ? new G5File(permissionProvider, (String) file) : (G5File) file;

        // try-with-resources closes the file's output stream whether the copy succeeds or throws.
        try (OutputStream writableStream = g5File.openWritableStream(append)) {
            if (count == UndefinedG5Type.VALUE_INSTANCE) {
                return BigDecimalUtil.valueOf(receiver.copyTo(writableStream));
            } else {
                long longCount = BslParametersHelper.asLong(count, 3);
                return BigDecimalUtil.valueOf(receiver.copyTo(writableStream, longCount));
            }
        } catch (IOException e) {
            // The checked IOException becomes the unchecked G5InputOutputException, which
            // StreamRtEnvironmentPart wraps as InputOutputG5Exception for script code.
            throw new G5InputOutputException(e.getMessage());
        }
    }

    @Override
    public String readAsString(G5ReadableStream receiver, Object encoding, IBslProcess process) {
        // The environment's object byte size limit goes with the read so it can bound how much is
        // loaded; other classes here treat a null limit as no limit.
        return receiver.readAsString(encoding, process.getEnvironment().getObjectByteSizeLimit());
    }

    @Override
    public ByteString readAsBytes(G5ReadableStream receiver, IBslProcess process) {
        return receiver.readAsBytes(process.getEnvironment().getObjectByteSizeLimit());
    }

    @Override
    public G5ReadableStream fromBytes(ByteString data, IBslProcess bslProcess) {
        G5ReadableStream stream = G5ReadableStream.wrap(data.newInput());
        // Registered with the process so it is tracked as a resource; close below unregisters it.
        bslProcess.registerResourceSilent(stream);
        return stream;
    }

    @Override
    public G5ReadableStream fromString(String data, Object encoding, IBslProcess bslProcess) {
        Charset charset = EncodingG5Enum.toJavaCharset(encoding);
        // The text is encoded once, with the charset mapped from the script encoding value, and
        // the stream reads from that byte array.
        G5ReadableStream stream = G5ReadableStream.wrap(new ByteArrayInputStream(data.getBytes(charset)));
        bslProcess.registerResourceSilent(stream);
        return stream;
    }

    @Override
    public void close(G5ReadableStream receiver, IBslProcess bslProcess) {
        try {
            receiver.close();
        } finally {
            if (!receiver.isNonCloseable()) {
                bslProcess.unregisterResource(receiver);
            }
        }
    }

}
