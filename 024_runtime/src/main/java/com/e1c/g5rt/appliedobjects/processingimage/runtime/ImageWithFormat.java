package com.e1c.g5rt.appliedobjects.processingimage.runtime;

import java.awt.image.BufferedImage;

/**
 * Прочитанное изображение вместе с именем формата, в котором оно было записано.
 */
final class ImageWithFormat
{

    private final BufferedImage image;
    private final String formatName;

    /**
     * Both values are stored as given. Neither is checked for null.
     */
    ImageWithFormat(BufferedImage image, String formatName)
    {
        this.image = image;
        this.formatName = formatName;
    }

    BufferedImage getImage()
    {
        return image;
    }

    String getFormatName()
    {
        return formatName;
    }

}
