/*
 * Binds the script-level image-processing operations to the runtime ProcessingImage object. Both
 * constructors fetch an IProcessingImageProvider from the calling script process and pass it,
 * together with the source bytes or stream, into a new ProcessingImage. Every transformation
 * method records a setting on that object and returns the same instance, so script code can chain
 * calls. getImage produces the output bytes, turning Java argument and state errors into their G5
 * counterparts.
 */
package com.e1c.g5rt.appliedobjects.processingimage.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ColorFormatG5Enum;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.IProcessingImageProvider;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.ImageSize;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.ProcessingImage;
import com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime.IProcessingImageBslInterface;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class ProcessingImageBslImpl
    implements IProcessingImageBslInterface<ProcessingImage, ByteString, ImageFormatG5Enum,
G5ReadableStream, ColorFormatG5Enum, ImageSize> {

  @Override
  public ProcessingImage constructor(
      ByteString data,
      IBslProcess bslProcess
  ) {
    // The provider is looked up on each call rather than kept in a field, so each image is bound
    // to the services of the script process that created it.
    var provider = bslProcess.<IProcessingImageProvider> getService(
        IProcessingImageProvider.class);
    return new ProcessingImage(data.asUnsafeByteArray(), provider);
  }

  @Override
  public ProcessingImage constructorDefault(
      G5ReadableStream stream,
      IBslProcess bslProcess
  ) {
    var provider = bslProcess.<IProcessingImageProvider> getService(
        IProcessingImageProvider.class);
    return new ProcessingImage(stream, provider);
  }

  @Override
  public ProcessingImage setHeight(
      ProcessingImage processingImage,
      int height
  ) {
    processingImage.setHeight(height);
    return processingImage;
  }

  @Override
  public ProcessingImage toGrayScale(
      ProcessingImage processingImage
  ) {
    processingImage.toGrayScale();
    return processingImage;
  }

  @Override
  public ProcessingImage setColorFormat(
      ProcessingImage processingImage,
      ColorFormatG5Enum colorFormat
  ) {
    processingImage.setColorFormat(colorFormat);
    return processingImage;
  }

  @Override
  public ImageSize getOriginalSize(
      ProcessingImage processingImage
  ) {
    return processingImage.getOriginalSize();
  }

  @Override
  public ImageFormatG5Enum getOriginalFormat(
      ProcessingImage processingImage
  ) {
    return processingImage.getOriginalFormat();
  }

  @Override
  public ProcessingImage setWidth(
      ProcessingImage processingImage,
      int width
  ) {
    processingImage.setWidth(width);
    return processingImage;
  }

  @Override
  public ProcessingImage setSize(
      ProcessingImage processingImage,
      int width,
      int height,
      boolean keepAspectRatio
  ) {
    // Width and height are stored as separate settings and the aspect-ratio flag last; how the
    // three combine is left to ProcessingImage.
    processingImage.setWidth(width);
    processingImage.setHeight(height);
    processingImage.setKeepAspectRatio(keepAspectRatio);
    return processingImage;
  }

  @Override
  public ProcessingImage scale(
      ProcessingImage processingImage,
      double multiplication
  ) {
    // The multiplier is stored unchanged with no range check here, so a value such as 0.5 or a
    // negative number reaches ProcessingImage as given.
    processingImage.setScale(multiplication);
    return processingImage;
  }

  @Override
  public ProcessingImage rotate(
      ProcessingImage processingImage,
      double angle
  ) {
    processingImage.setRotate(angle);
    return processingImage;
  }

  @Override
  public ProcessingImage selectArea(
      ProcessingImage processingImage,
      int x,
      int y,
      int width,
      int height
  ) {
    // Coordinates and size are forwarded as given; any check that the area fits inside the image
    // belongs to ProcessingImage.
    processingImage.selectArea(x, y, width, height);
    return processingImage;
  }

  @Override
  public ByteString getImage(
      ProcessingImage processingImage
  ) {
    // Only IllegalArgumentException and IllegalStateException are wrapped into the matching G5
    // exception types; any other runtime exception escapes unchanged.
    try {
      var result = processingImage.getImage();
      return ByteString.wrap(result);
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentG5Exception(e);
    } catch (IllegalStateException e) {
      throw new IllegalStateG5Exception(e);
    }
  }

  @Override
  public ProcessingImage setFormat(
      ProcessingImage processingImage,
      ImageFormatG5Enum imageFormat
  ) {
    processingImage.setFormat(imageFormat);
    return processingImage;
  }

  @Override
  public ProcessingImage cropIntoCircle(
      ProcessingImage processingImage
  ) {
    // Maps the script's circular crop onto the image's round-shape setting.
    processingImage.setRoundShape();
    return processingImage;
  }
}
