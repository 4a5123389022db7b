/*
 * Adapts the runtime ImageSize value to the script-facing size interface: the default constructor
 * builds a new ImageSize from width and height, and each accessor forwards to the same method on
 * the passed instance.
 */
package com.e1c.g5rt.appliedobjects.processingimage.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.processingimage.runtime.ImageSize;
import com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime.IImageSizeBslInterface;

public final class ImageSizeBslImpl implements IImageSizeBslInterface<ImageSize> {

  @Override
  public ImageSize constructorDefault(
      int width,
      int height
  ) {
    return new ImageSize(width, height);
  }

  @Override
  public int getWidth(
      ImageSize imageSize
  ) {
    return imageSize.getWidth();
  }

  @Override
  public int getHeight(
      ImageSize imageSize
  ) {
    return imageSize.getHeight();
  }

  @Override
  public String toString(
      ImageSize imageSize
  ) {
    return imageSize.toString();
  }
}
