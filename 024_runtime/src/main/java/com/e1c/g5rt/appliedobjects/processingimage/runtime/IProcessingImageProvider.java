/*
 * Contract for transforming and inspecting encoded image bytes; ProcessingImage hands all of its
 * image work to one implementation of it.
 */
package com.e1c.g5rt.appliedobjects.processingimage.runtime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;

public interface IProcessingImageProvider
{

    byte[] getImage(byte[] bytes, ProcessingImageOptions options);

    ImageSize getOriginalSize(byte[] bytes);

    ImageFormatG5Enum getOriginalFormat(byte[] bytes);

}
