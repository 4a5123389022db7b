package com.e1c.g5rt.appliedobjects.processingimage.runtime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ColorFormatG5Enum;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageCompressor;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;
import com.e1c.g5rt.appliedobjects.processingimage.common.ProcessingImageG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.google.common.io.ByteStreams;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

/**
 * Объект для обработки изображения.
 */
public final class ProcessingImage implements IG5TypeHolder
{

    private final ProcessingImageOptions options;
    private IProcessingImageProvider imageProvider;
    private final byte[] bytes;

    public ProcessingImage(InputStream stream, IProcessingImageProvider imageProvider)
    {
        try
        {
            // The stream is read fully once, so getImage can be called repeatedly with the same
            // source.
            bytes = ByteStreams.toByteArray(stream);
        } catch (IOException e)
        {
            throw new G5InputOutputException(e);
        }
        this.imageProvider = imageProvider;
        this.options = new ProcessingImageOptions();
    }

    public ProcessingImage(byte[] bytes, IProcessingImageProvider imageProvider)
    {
        // The array is stored as it is, so later changes by the caller affect the results.
        this.bytes = bytes;
        this.imageProvider = imageProvider;
        this.options = new ProcessingImageOptions();
    }

    @Override
    public IG5Type getG5Type()
    {
        return ProcessingImageG5Type.INSTANCE;
    }

    /**
     * Получить полученное изображение с параметрами, установленными для данного объекта.
     * Если параметры не были установлены, будет получена копия исходного изображения.
     * 
     * @return байты полученного изображения
     */
    public byte[] getImage()
    {
        // Each call decodes again from the original bytes with the current options, so setters can
        // still be called between calls.
        return imageProvider.getImage(bytes, options);
    }

    /**
     * Установить формат получаемого изображения. 
     * 
     * @param format формат изображения
     */
    public void setFormat(ImageFormatG5Enum format)
    {
        this.options.setFormat(format);
    }


    /**
     * Установить компрессор ,для итогового преобразования.
     * 
     * @param compressor - Компрессор изображения
     */
    public void setCompressor(ImageCompressor compressor)
    {
        this.options.setCompressor(compressor);
    }

    /**
     * Установить высоту результирующего изображения. Если используется вместе с 
     * "Ширина", то изображение может быть растянуто.
     * 
     * @param height высота результирующего изображения.
     */
    public void setHeight(int height)
    {
        // Height alone leaves width at Integer.MAX_VALUE, so with aspect ratio kept the height
        // limits the result.
        this.options.setHeight(height);
    }

    /**
     * Установить ширину результирующего изображения. Если используется вместе с 
     * "Высота", то изображение может быть растянуто.
     * 
     * @param width ширина результирующего изображения.
     */
    public void setWidth(int width)
    {
        this.options.setWidth(width);
    }

    /**
     * Установить величину масштабирования изображения. Нельзя использовать вместе с 
     * пар-рами "Ширина" или "Высота": при получении изображения будет выброшено исключение.
     * 
     * @param scale во сколько раз растянуть результирующее изображение.
     */
    public void setScale(double scale)
    {
        // Together with width or height, this makes getImage throw IllegalStateException.
        this.options.setScale(scale);
    }

    /**
     * Установить угол поворота результирующего изображения.
     * 
     * @param angle угол поворота результирующего изображения.
     */
    public void setRotate(double angle)
    {
        // Zero means no rotation; the value is passed on to Thumbnailator unchanged.
        this.options.setRotate(angle);
    }

    /**
     * Выбрать прямоугольную область на изображении.
     * 
     * @param x x координата левого верхнего угла области.
     * @param y y координата левого верхнего угла области.
     * @param width ширина результирующего изображения.
     * @param height высота результирующего изображения.
     */
    public void selectArea(int x, int y, int width, int height)
    {
        Rectangle rectangle = new Rectangle(x, y, width, height);
        this.options.setRectangle(rectangle);
    }

    /**
     * Перевести изображение в градации серого. Если перед этим применялся перевод в 
     * другой цвет, то снова возращает в градации серого. Та же самая процедура 
     * производится, если до перевода применялся формат ЦветРезультирующегоИзображения.
     * 
     * <p>Преобразование производится с применением ленивой технологии, т.е. само 
     * изображение не будет обработано пока не будет вызвана процедура ПолучитьИзображение</p>
     */
    public void toGrayScale()
    {
        // Uses 16-bit gray and replaces any earlier color format; the last call wins.
        this.options.setColorFormat(BufferedImage.TYPE_USHORT_GRAY);
    }

    /**
     * Установить формат цвета для получаемоего изображения.
     * 
     * @param imageColorFormat цветовая модель изображения
     *  <ul>
     * <li> "ARGB" </li>
     * <li> "RGB" </li>
     * <li> "GRAY8" </li>
     * <li> "GRAY16" </li>
     * </ul>
     */
    public void setColorFormat(ColorFormatG5Enum imageColorFormat)
    {
        int colorFormat;
        switch (imageColorFormat)
        {
            case GRAY8:
                colorFormat = BufferedImage.TYPE_BYTE_GRAY;
                break;
            case GRAY16:
                colorFormat = BufferedImage.TYPE_USHORT_GRAY;
                break;
            case RGB:
                colorFormat = BufferedImage.TYPE_INT_RGB;
                break;
            case ARGB:
                colorFormat = BufferedImage.TYPE_INT_ARGB;
                break;
            default:
                // Reached only by enum constants this switch does not handle.
                throw new IllegalArgumentException();
        }
        this.options.setColorFormat(colorFormat);
    }

    /**
     * Сохранить пропорции исходного изображения.
     * 
     * @param keepAspectRatio true/false
     */
    public void setKeepAspectRatio(boolean keepAspectRatio)
    {
        this.options.setKeepAspectRatio(keepAspectRatio);
    }

    /**
     * Получить изображение в форме круга.
     * <b>В результирующем изображении обработанное условно добавляется в прямоугольник, который 
     * затем обрезается, поэтому важно помнить, что итоговое рез-ое изображение будет учитывать рамку 
     * пустую, которая потом обрезалась вместе с изображением.</b>
     * <br>
     * Для полностью прозрачного фона рекомендуется использовать формат .png
     */
    public void setRoundShape()
    {
        // Cannot be turned off through this class once set.
        this.options.setRoundShape(true);
    }


    public ImageSize getOriginalSize()
    {
        return imageProvider.getOriginalSize(bytes);
    }

    public ImageFormatG5Enum getOriginalFormat()
    {
        return imageProvider.getOriginalFormat(bytes);
    }

}
