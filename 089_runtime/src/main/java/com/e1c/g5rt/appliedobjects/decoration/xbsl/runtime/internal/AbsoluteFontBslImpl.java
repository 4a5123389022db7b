/*
 * Adapts AbsoluteFont to IAbsoluteFontBslInterface. constructorDefault passes its six arguments
 * straight to the AbsoluteFont constructor, and each getter forwards to the matching accessor on
 * the receiver. The class holds no state and is used through INSTANCE.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.decoration.runtime.AbsoluteFont;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.IAbsoluteFontBslInterface;

public final class AbsoluteFontBslImpl implements IAbsoluteFontBslInterface<AbsoluteFont>
{
    
    public static final AbsoluteFontBslImpl INSTANCE = new AbsoluteFontBslImpl();

    
    @Override
    public AbsoluteFont constructorDefault(String name, int size, boolean bold, boolean italic,
        boolean underline, boolean strikeout)
    {
        // Nothing is caught here, unlike the AbsoluteColor constructors. Any check on name or size
        // is left to AbsoluteFont, and its exceptions reach the caller unchanged.
        return new AbsoluteFont(name, size, bold, italic, underline, strikeout);
    }

    
    @Override
    public String getName(AbsoluteFont receiver)
    {
        return receiver.getName();
    }

    
    @Override
    public int getSize(AbsoluteFont receiver)
    {
        return receiver.getSize();
    }
    
    
    /**
     * The interface requires the wrapper type Boolean, so the receiver's flag is boxed if it is a
     * primitive. The same applies to the other three style getters.
     */
    @Override
    public Boolean getBold(AbsoluteFont receiver)
    {
        return receiver.isBold();
    }
    
    
    @Override
    public Boolean getItalic(AbsoluteFont receiver)
    {
        return receiver.isItalic();
    }
    
    
    @Override
    public Boolean getUnderline(AbsoluteFont receiver)
    {
        return receiver.isUnderline();
    }
    
    
    @Override
    public Boolean getStrikeout(AbsoluteFont receiver)
    {
        return receiver.isStrikeout();
    }

    
    @Override
    public String toString(AbsoluteFont receiver)
    {
        return receiver.toString();
    }

    
}
