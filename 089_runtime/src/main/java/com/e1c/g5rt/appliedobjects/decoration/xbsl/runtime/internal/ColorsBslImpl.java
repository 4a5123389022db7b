/*
 * Exposes the named color palette to Bsl code. getInstance returns the shared Colors.INSTANCE.
 * Each color getter reads from the Colors receiver it is given, not from Colors.INSTANCE directly,
 * so it works on whatever palette object the caller supplies. The class holds no state and is used
 * through INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.decoration.common.color.Color;
import com.e1c.g5rt.appliedobjects.decoration.common.color.Colors;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.IColorsBslInterface;

public final class ColorsBslImpl implements IColorsBslInterface<Colors, Color>
{
    
    public static final ColorsBslImpl INSTANCE = new ColorsBslImpl();
    
    /**
     * Returns the same shared object on every call; no new palette is created.
     */
    @Override
    public Colors getInstance()
    {
        return Colors.INSTANCE;
    }

    
    @Override
    public Color getPink(Colors receiver)
    {
        return receiver.getPink();
    }

    
    @Override
    public Color getPurple(Colors receiver)
    {
        return receiver.getPurple();
    }

    
    @Override
    public Color getViolet(Colors receiver)
    {
        return receiver.getViolet();
    }

    
    /**
     * This returns a named Color from the palette. It is not the same as
     * AbsoluteColorBslImpl.getBlue, which returns an int component.
     */
    @Override
    public Color getBlue(Colors receiver)
    {
        return receiver.getBlue();
    }

    
    @Override
    public Color getLightBlue(Colors receiver)
    {
        return receiver.getLightBlue();
    }

    
    @Override
    public Color getGreen(Colors receiver)
    {
        return receiver.getGreen();
    }

    
    @Override
    public Color getYellow(Colors receiver)
    {
        return receiver.getYellow();
    }

    
    @Override
    public Color getOrange(Colors receiver)
    {
        return receiver.getOrange();
    }

    
    @Override
    public Color getRed(Colors receiver)
    {
        return receiver.getRed();
    }

    
}
