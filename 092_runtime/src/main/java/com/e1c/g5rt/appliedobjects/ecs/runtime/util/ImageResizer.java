/*
 * Shrinks an encoded image whose byte length exceeds a limit by picking pixel dimensions whose
 * uncompressed size, at three bytes per pixel, fits that limit, then having ProcessingImage
 * re-render the image at those dimensions.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime.util;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.IProcessingImageProvider;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.ImageSize;
import com.e1c.g5rt.appliedobjects.processingimage.runtime.ProcessingImage;

public final class ImageResizer {

  public static final int DEFAULT_SIZE_LIMIT = 32 * 1024; // 32 Kb
  private static final int BYTES_PER_PIXEL = 3;

  public static byte[] resizeImage(
    @Nonnull byte[] originalImage, IProcessingImageProvider processingImageProvider) {
    return resizeImage(originalImage, DEFAULT_SIZE_LIMIT, processingImageProvider);
  }

  public static byte[] resizeImage(
    @Nonnull byte[] originalImage,
    long sizeLimit, IProcessingImageProvider processingImageProvider) {
    // Images already within the limit come back as the same array, without being decoded.
    if (originalImage.length <= sizeLimit) {
      return originalImage;
    }

    ProcessingImage processingImage = new ProcessingImage(originalImage, processingImageProvider);
    ImageSize originalSize = processingImage.getOriginalSize();
    // averagingCoefficient - аппроксимация для сжатого формата
    double averagingCoefficient = ImageResizer.BYTES_PER_PIXEL;

    double aspect = (double) originalSize.getWidth() / originalSize.getHeight();
    // Solves height * (height * aspect) * 3 = sizeLimit; for example, 400x200 with limit 32768
    // gives aspect 2 and height about 73.9, so 73x147, which is 32193 bytes uncompressed.
    double supposedHeight = Math.sqrt(sizeLimit / (averagingCoefficient * aspect));
    // An image whose height is already below the computed one is never enlarged.
    double newHeight = Math.min(originalSize.getHeight(), supposedHeight);
    double newWidth = newHeight * aspect;

    processingImage.setHeight((int) newHeight);
    processingImage.setWidth((int) newWidth);
    processingImage.setKeepAspectRatio(false);

    return processingImage.getImage();
  }

  private ImageResizer() {
  }
}
