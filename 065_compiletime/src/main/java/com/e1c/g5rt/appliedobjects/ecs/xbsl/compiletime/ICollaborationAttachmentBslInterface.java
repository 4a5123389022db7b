/*
 * Attachment script type: five getters read metadata, while openReadableStream and getBytes read
 * the content, each with a timeout, options and the calling process.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

import org.threeten.bp.Duration;

/** Интерфейс для типа Вложение */
public interface ICollaborationAttachmentBslInterface<TEcsAttachment, TReadableStream>
{
  /**
   * Implicitly public static final as an interface field, so implementations and callers share
   * this value of 60, named in seconds.
   */
  static final int DEFAULT_TIMEOUT_S = 60;

  UUID getId(TEcsAttachment self);
  String getName(TEcsAttachment self);
  ByteSize getSize(TEcsAttachment self);
  String getContentType(TEcsAttachment self);
  boolean getDeleted(TEcsAttachment self);

  TReadableStream openReadableStream(TEcsAttachment self, Duration operationTimeout, Object ecsOptions, IBslProcess bslProcess);
  ByteString getBytes(TEcsAttachment self, Duration operationTimeout, Object ecsOptions, IBslProcess bslProcess);
  String toString(TEcsAttachment self);
}
