/*
 * Holds the pending settings that ProcessingImage collects and DesktopProcessingImageProvider
 * reads when it builds an image. Most settings pair a value with a set flag. The others use a
 * sentinel instead: a null rectangle, a rotation of 0.0, NaN quality, and Integer.MAX_VALUE for a
 * missing width or height. Setters only record values, so a conflict such as scale together with
 * width/height is caught later through isScaleInConflict.
 */
package com.e1c.g5rt.appliedobjects.processingimage.runtime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageCompressor;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;

public final class ProcessingImageOptions
{

    /**
     * Marks a side that was not set; when only the other side is given, this huge bound lets the
     * set side decide the size.
     */
    private static final int DEFAULT = Integer.MAX_VALUE;

    private int width = DEFAULT;
    private int height = DEFAULT;

    private double scale;
    private boolean isScaleSet;

    /**
     * Set by either setWidth or setHeight, so one side alone counts as a size request.
     */
    private boolean isDimensionsSet;

    private double angle;
    private Rectangle rectangle;
    private String format;
    private boolean isFormatSet;

    private boolean isCompressorSet;

    /**
     * Stays 0 until set; getBufferImageType treats only values above zero as a chosen pixel type.
     */
    private int colorFormat;
    private boolean isColorFormatSet;

    /**
     * Defaults to true and matters only when a width or height has been set.
     */
    private boolean keepAspectRatio = true;
    private boolean isRoundShape = false;
    private String compressor;
    /**
     * NaN means no quality was chosen, which makes isQualitySet false.
     */
    private float compressionQuality = Float.NaN;

    /**
     * Package-private, so only code in this package creates options.
     */
    ProcessingImageOptions()
    {
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
        this.isDimensionsSet = true;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
        this.isDimensionsSet = true;
    }

    public void setCompressor(ImageCompressor compressor)
    {
        // Only the compressor's name is kept; a null compressor fails here on the method call.
        this.compressor = compressor.getCompressorName();
        this.isCompressorSet = true;
    }

    public double getScale()
    {
        return scale;
    }

    public void setScale(double scale)
    {
        this.scale = scale;
        this.isScaleSet = true;
    }

    public void setFormat(ImageFormatG5Enum format)
    {
        // Stores the enum constant name, which later reaches Thumbnailator and ImageIO as the
        // output format name.
        this.format = format.name();
        this.isFormatSet = true;
    }

    public void setRotate(double angle)
    {
        this.angle = angle;
    }

    public void setRectangle(Rectangle rectangle)
    {
        this.rectangle = rectangle;
    }

    public String getFormat()
    {
        return format;
    }

    public String getCompressor()
    {
        return compressor;
    }

    public Rectangle getRectangle()
    {
        return rectangle;
    }

    public double getRotate()
    {
        return angle;
    }

    public int getColorFormat()
    {
        return colorFormat;
    }

    /**
     * Проверяет возможное противоречия при выборе алгоритмов.
     * 
     * @return true если установлены оба алгоритма (scale ,width/height)
     */
    public boolean isScaleInConflict()
    {
        return isScaleSet && isDimensionsSet;
    }

    public boolean isAlgorithmSet()
    {
        // True when either scale or a dimension is set; with neither, the provider falls back to a
        // scale of 1.0.
        return isScaleSet || isDimensionsSet;
    }

    public void setColorFormat(int colorFormat)
    {
        this.colorFormat = colorFormat;
        // A later call replaces an earlier one, so toGrayScale and setColorFormat override each
        // other in call order.
        this.isColorFormatSet = true;
    }

    public boolean isCompressorSet()
    {
        return isCompressorSet;
    }

    public boolean isScaleSet()
    {
        return isScaleSet;
    }

    public boolean isDimensionsSet()
    {
        return isDimensionsSet;
    }

    public boolean isRegionSet()
    {
        return rectangle != null;
    }

    public boolean isFormatSet()
    {
        return isFormatSet;
    }

    public boolean isColorFormatSet()
    {
        return isColorFormatSet;
    }

    public boolean isKeepAspectRatio()
    {
        return keepAspectRatio;
    }

    public void setKeepAspectRatio(boolean keepAspectRatio)
    {
        this.keepAspectRatio = keepAspectRatio;
    }

    public void setRoundShape(boolean isRoundShape)
    {
        this.isRoundShape = isRoundShape;
    }

    public boolean isRoundShape()
    {
        return isRoundShape;
    }

    public float getQuality()
    {
        return compressionQuality;
    }

    /**
     * Returns the value passed in; passing NaN clears the setting again.
     */
    public float setQuality(float quality)
    {
        this.compressionQuality = quality;
        return quality;
    }

    public boolean isQualitySet()
    {
        return !Float.isNaN(compressionQuality);
    }

}
