/*
 * Immutable pixel size that reports ImageSizeG5Type as its type. Width and height are stored as
 * given, with no range check. Two sizes are equal when both dimensions match, and the hash is
 * built from the same two fields, so equal sizes always hash alike.
 */
package com.e1c.g5rt.appliedobjects.processingimage.runtime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageSizeG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.util.Objects;

/**
 * Размер изображения в пикселях: ширина и высота.
 */
public final class ImageSize implements IG5TypeHolder
{

    private final int width;
    private final int height;

    public ImageSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    @Override
    public IG5Type getG5Type()
    {
        return ImageSizeG5Type.INSTANCE;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Ширина и высота через "x", например "640x480".
     */
    @Override
    public String toString()
    {
        return width + "x" + height;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Exact class comparison; the class is final, so no subclass can break symmetry.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        ImageSize that = (ImageSize) o;
        return width == that.width && height == that.height;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(width, height);
    }

}
