/*
 * Exposes Color to Bsl code only through string conversion. toString delegates to the receiver,
 * and the stateless INSTANCE is the object wrapped by ColorRtMetaObject.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.decoration.common.color.Color;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.IColorBslInterface;

public final class ColorBslImpl implements IColorBslInterface<Color>
{
    
    public static final ColorBslImpl INSTANCE = new ColorBslImpl();
    
    @Override
    public String toString(Color receiver)
    {
        return receiver.toString();
    }

    
}
