/*
 * Turns encoded image bytes into new encoded image bytes, and reports the width, height and format
 * of a source image. getImage maps the option set onto a Thumbnailator builder in one pass
 * (region, rotation, pixel type, scale or size, output format, compressor, quality) and writes the
 * result. When a round shape is requested, it encodes once, decodes that output again and masks it
 * to a circle. getOriginalSize, getOriginalFormat and the circle step all decode through one
 * helper that picks the first ImageIO reader for the data. A static initializer registers ImageIO
 * plugins when the class loads, before any of these methods can run.
 */
package com.e1c.g5rt.appliedobjects.processingimage.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.utils.common.G5Strings;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.spi.IIORegistry;
import javax.imageio.stream.ImageInputStream;

import net.coobird.thumbnailator.Thumbnails;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DesktopProcessingImageProvider implements IProcessingImageProvider
{

    private static final Logger LOGGER = LoggerFactory.getLogger("ProcessingImage");
    private static final String DEFAULT_FORMAT = "png";

    /**
     * registerApplicationClasspathSpis scans the context class loader of the calling thread. So a
     * helper thread is given this module's class loader and then joined, which holds class
     * initialization until registration is done.
     */
    static
    {
	// Регистрируем плагины ImageIO из classpath с загрузчиком классов этого модуля
	Thread t = new Thread("IIORegistry-initializer")
	{
	    @Override
	    public void run()
	    {
		try
		{
		    IIORegistry.getDefaultInstance().registerApplicationClasspathSpis();
		} catch (Exception e)
		{
		    // A failed registration is only logged; the class still loads, and later decoding
		    // relies on the readers ImageIO already knows.
		    LOGGER.error("error during init", e);
		}
	    }
	};
	t.setContextClassLoader(ProcessingImage.class.getClassLoader());
	t.start();
	try
	{
	    t.join();
	} catch (InterruptedException e)
	{
	    e.printStackTrace();
	    // If the wait is interrupted, the error is logged and initialization goes on, possibly
	    // before the helper thread has finished registering.
	    LOGGER.error("error during init", e);
	}
    }

    /**
     * Builds a Thumbnailator chain from the options and encodes the result into a new array; the
     * input array is only read. It throws IllegalStateException before any decoding when scale and
     * width/height are both set, and wraps IOException from decoding or encoding in
     * G5InputOutputException.
     */
    public byte[] getImage(byte[] bytes, ProcessingImageOptions options)
    {
        if (options.isScaleInConflict()) {
            throw new IllegalStateException(IMessagesList.Messages.cant_use_both_algorithms());
        }

        Thumbnails.Builder<?> of = Thumbnails.of(new ByteArrayInputStream(bytes));

        // Thumbnailator needs a size or a scale before it will write, so with neither set, a scale
        // of 1.0 keeps the original dimensions and a plain copy comes out.
        if (!options.isAlgorithmSet()) {
            of.scale(1.0);
        }

        if (options.isRegionSet())
        {
            Rectangle rect = options.getRectangle();
            // Rectangle values are passed unchecked as x, y, width and height in source pixels, so
            // the region is cut from the source image itself.
            of.sourceRegion(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }

        // Rotation has no set flag, so an angle of exactly 0.0 means no rotation.
        if (options.getRotate() != 0.0d)
        {
            of.rotate(options.getRotate());
        }

        if (options.isColorFormatSet())
        {
            of.imageType(options.getColorFormat());
        } else
        {
            // Without an explicit color format, pixels are held as ARGB so that alpha from the
            // source is kept during processing.
            of.imageType(BufferedImage.TYPE_INT_ARGB);
        }

        if (options.isScaleSet())
        {
            of.scale(options.getScale());
        }

        // An unset side stays at Integer.MAX_VALUE, so setting only the width bounds just that
        // side. For example, a 400x200 source with width 100 and aspect ratio kept gives 100x50.
        // keepAspectRatio takes effect only in this branch.
        if (options.isDimensionsSet())
        {
            of.size(options.getWidth(), options.getHeight());
            of.keepAspectRatio(options.isKeepAspectRatio());
        }

        if (options.isFormatSet())
        {
            of.outputFormat(options.getFormat());
        } else
        {
            of.useOriginalFormat();
        }

        if (options.isCompressorSet())
        {
            // The compressor name is handed to the writer as its compression type.
            of.outputFormatType(options.getCompressor());
        }

        if (options.isQualitySet())
        {
            of.outputQuality(options.getQuality());
        } else
        {
            // 0.95 is used whenever the stored quality is still NaN.
            of.outputQuality(0.95f);
        }

        ByteArrayOutputStream result = new ByteArrayOutputStream();

        try
        {
            // The circle is cut after all other steps: the processed image is encoded into a
            // temporary buffer, decoded again by toRoundShape, and re-encoded into result.
            if (options.isRoundShape())
            {
                ByteArrayOutputStream src = new ByteArrayOutputStream();
                of.toOutputStream(src);
                toRoundShape(src.toByteArray(), result, options);
            }else{
                of.toOutputStream(result);
            }
        } catch (IOException e)
        {
            throw new G5InputOutputException(e);
        }

        return result.toByteArray();
    }

    /**
     * Decodes the whole first image just to read its width and height; unreadable or unsupported
     * data ends in G5InputOutputException.
     */
    public ImageSize getOriginalSize(byte[] bytes)
    {
        try
        {
            InputStream stream = new ByteArrayInputStream(bytes);
            ImageWithFormat imageWithFormat = readImageOrThrow(stream);
            BufferedImage image = imageWithFormat.getImage();
            return new ImageSize(image.getWidth(), image.getHeight());
        } catch (IOException e)
        {
            throw new G5InputOutputException(e, true);
        }
    }

    public ImageFormatG5Enum getOriginalFormat(byte[] bytes)
    {
        ImageFormatG5Enum imageFormat = null;

        try
        {
            InputStream stream = new ByteArrayInputStream(bytes);
            ImageWithFormat imageWithFormat = readImageOrThrow(stream);


            // Compares the ImageIO reader's format name with each value's English name, ignoring
            // case. The loop does not stop at a match, so if several values match, the last one
            // wins.
            for (ImageFormatG5Enum format : ImageFormatG5Enum.cachedValues())
            {
                if (format.getNameTerm()
                            .en()
                            .equalsIgnoreCase(imageWithFormat.getFormatName()))
                {
                    imageFormat = format;
                }
            }
        } catch (IOException e)
        {
            throw new G5InputOutputException(e, true);
        }


        // Data that decodes but whose format name matches no enum value is reported as an
        // unsupported format.
        if (imageFormat == null)
        {
            throw new G5InputOutputException(IMessagesList.Messages.unsupported_format());
        }

        return imageFormat;
    }

    /**
     * Crops to the largest centered square and makes everything outside the inscribed circle
     * transparent by alpha compositing, then writes the encoded square into resultStream.
     */
    private void toRoundShape(byte[] sourceBytes, ByteArrayOutputStream resultStream,
                ProcessingImageOptions options)
    {
        try
        {
            InputStream stream = new ByteArrayInputStream(sourceBytes);
            ImageWithFormat imageWithFormat = readImageOrThrow(stream);
            BufferedImage source = imageWithFormat.getImage();

            final int width = source.getWidth();
            final int height = source.getHeight();
            final int diameter = Math.min(width, height);
            // The mask is as large as the source, but only the circle in its top-left diameter x
            // diameter corner is painted; a new ARGB image starts fully transparent.
            final BufferedImage mask = new BufferedImage(width,
                        height,
                        BufferedImage.TYPE_INT_ARGB);
            // Рисуем круглую маску
            Graphics2D g2d = mask.createGraphics();
            RenderingHints renderingHints = getRenderingHints();
            g2d.setRenderingHints(renderingHints);
            g2d.fillOval(0, 0, diameter - 1, diameter - 1); // -1 убирает обрезанный контур


            g2d.dispose();
            // The square's pixel type comes from getBufferImageType, so a chosen color format or
            // the target format decides whether it carries alpha.
            BufferedImage masked = new BufferedImage(diameter,
                        diameter,
                        getBufferImageType(options));
            g2d = masked.createGraphics();
            g2d.setRenderingHints(renderingHints);


            // [ ] - контейнер (diameter x diameter)
            // xxx - рисунок

            // [   xxx   ]
            // [  xxxxx  ]
            // [  xxxxx  ]
            // [   xxx   ]

            // Центрируем изображение
            int x = (diameter - width) / 2;
            // A 200x100 image gives diameter 100, x = (100 - 200) / 2 = -50 and y = 0, so the
            // middle 100x100 of the source lands in the square.
            int y = (diameter - height) / 2;

            g2d.drawImage(source, x, y, null);

            // Применяем маску
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.DST_IN));
            // DST_IN keeps each drawn pixel scaled by the mask's alpha at that point, so pixels
            // outside the circle become transparent and the antialiased edge is partly
            // transparent.
            g2d.drawImage(mask, 0, 0, null);
            g2d.dispose();


            // Format names are enum constant names. A null or blank name falls back to png, so a
            // round result without a chosen format is PNG whatever the source format was.
            String formatName = G5Strings.isNullOrBlank(options.getFormat()) ? DEFAULT_FORMAT
                        : options.getFormat();
            ImageIO.write(masked, formatName, resultStream);


        } catch (IOException e)
        {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * Requests antialiasing and quality over speed for each drawing step, which gives the circle a
     * smooth, partly transparent edge instead of a stepped one.
     */
    private static RenderingHints getRenderingHints()
    {
        RenderingHints hints = new RenderingHints(
                    RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
        hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        hints.put(RenderingHints.KEY_COLOR_RENDERING,
                    RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        hints.put(RenderingHints.KEY_INTERPOLATION,
                    RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                    RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        return hints;
    }



    /**
     * A color format above zero, set explicitly, wins; otherwise BMP and JPEG get RGB because they
     * have no alpha, and every other format gets ARGB.
     */
    private  int getBufferImageType(ProcessingImageOptions options)
    {
        if (options.getColorFormat() > 0)
        {
            return options.getColorFormat();
        } else
        {
            // For example, with format JPEG and no color format, colorFormat is 0, the blank check
            // fails and the JPEG comparison matches, so TYPE_INT_RGB is chosen.
            return G5Strings.isNullOrBlank(options.getFormat())
                        || !ImageFormatG5Enum.BMP.name()
                                    .equalsIgnoreCase(options.getFormat())
                                    && !ImageFormatG5Enum.JPEG.name()
                                    .equalsIgnoreCase(options.getFormat())
                                    ? BufferedImage.TYPE_INT_ARGB
                                    : BufferedImage.TYPE_INT_RGB;
        }
    }

    /**
     * Decodes only the first image of the data with the first ImageIO reader that claims it. No
     * stream, no reader or a null image each end in G5InputOutputException with the
     * unsupported-format message. The stream is closed and the reader disposed on every path.
     */
    @Nonnull
    private ImageWithFormat readImageOrThrow(InputStream input)
            throws IOException
    {
        try (ImageInputStream stream = ImageIO.createImageInputStream(input))
        {
            if (stream == null)
            {
                throw new G5InputOutputException(IMessagesList.Messages.unsupported_format());
            }

            Iterator<ImageReader> iter = ImageIO.getImageReaders(stream);
            if (!iter.hasNext())
            {
                throw new G5InputOutputException(IMessagesList.Messages.unsupported_format());
            }

            ImageReader reader = iter.next();

            ImageReadParam param = reader.getDefaultReadParam();
            // seekForwardOnly and ignoreMetadata are both true, so the reader never goes back in
            // the stream and skips metadata; only index 0 is read after this.
            reader.setInput(stream, true, true);

            try
            {

                String formatName = reader.getFormatName();
                BufferedImage bi = reader.read(0, param);
                if (bi == null)
                {
                    throw new G5InputOutputException(IMessagesList.Messages.unsupported_format());
                }
                return new ImageWithFormat(bi, formatName);
            } finally
            {
                reader.dispose();
            }
        }
    }

}
