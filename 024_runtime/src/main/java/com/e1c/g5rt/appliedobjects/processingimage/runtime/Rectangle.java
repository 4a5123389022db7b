/*
 * Immutable pixel region: top-left corner x and y plus width and height, stored as given with no
 * check on sign or size.
 */
package com.e1c.g5rt.appliedobjects.processingimage.runtime;

/**
 * Прямоугольная область изображения: левый верхний угол, ширина и высота в пикселях.
 */
public final class Rectangle
{

    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Rectangle(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

}
