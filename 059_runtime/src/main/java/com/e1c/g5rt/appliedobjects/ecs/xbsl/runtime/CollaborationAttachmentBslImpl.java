/*
 * Gives BSL code an attachment's metadata and two ways to fetch its content. The metadata getters
 * read the receiver directly. openReadableStream and getBytes look up the Ecs service from the
 * calling BSL process, reduce the proxy argument to an InternetProxy or null, and let that service
 * fetch the content within the given timeout. The stream route also passes its result through the
 * process, while the byte route returns the bytes as they are.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.Ecs;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAttachment;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationAttachmentBslInterface;
import com.e1c.g5rt.appliedobjects.httpclient.api.InternetProxy;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

import org.threeten.bp.Duration;

/**
 * Рантайм-реализация БСЛ-интерфейса {@link ICollaborationAttachmentBslInterface}.
 *
 * <p>Реализует методы получения содержимого вложения в виде байтовой строки, а также открытия
 * читаемого потока ({@link G5ReadableStream}).
 */
public final class CollaborationAttachmentBslImpl
    implements ICollaborationAttachmentBslInterface<EcsAttachment, G5ReadableStream> {

  @Override
  public UUID getId(final EcsAttachment receiver) {
    return receiver.getId();
  }

  @Override
  public String getName(final EcsAttachment receiver) {
    return receiver.getName();
  }

  @Override
  public ByteSize getSize(final EcsAttachment receiver) {
    // The receiver reports its size as a raw byte count, which is converted here into a ByteSize
    // value for BSL.
    return ByteSize.fromBytes(receiver.getSize());
  }

  @Override
  public String getContentType(final EcsAttachment receiver) {
    return receiver.getContentType();
  }

  @Override
  public boolean getDeleted(final EcsAttachment receiver) {
    return receiver.isDeleted();
  }

  @Override
  public G5ReadableStream openReadableStream(final EcsAttachment receiver, final Duration timeout,
      final Object rawProxy, final IBslProcess bslProcess) {

    final var ecs = bslProcess.getService(Ecs.class);
    // Any argument that is not an InternetProxy, null included, becomes null, so the fetch runs
    // with no proxy.
    final InternetProxy proxy = rawProxy instanceof InternetProxy ? (InternetProxy)rawProxy : null;
    final var stream = ecs.getAttachmentAsReadableStream(receiver, proxy, timeout);

    // The stream goes to the process through registerResource, and the value that call returns is
    // what BSL code receives.
    return bslProcess.registerResource(stream);
  }

  @Override
  public ByteString getBytes(final EcsAttachment receiver, final Duration timeout, final Object rawProxy,
      final IBslProcess bslProcess) {

    final var ecs = bslProcess.getService(Ecs.class);
    final InternetProxy proxy = rawProxy instanceof InternetProxy ? (InternetProxy)rawProxy : null;

    return ecs.getAttachmentAsBytes(receiver, proxy, timeout);
  }

  @Override
  public String toString(final EcsAttachment receiver) {
    return receiver.toString();
  }
}
