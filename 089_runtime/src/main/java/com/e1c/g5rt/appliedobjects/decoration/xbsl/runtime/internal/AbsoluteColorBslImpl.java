/*
 * Adapts AbsoluteColor to IAbsoluteColorBslInterface. Both constructors build an AbsoluteColor
 * from its components, and the getters read the same components back from the receiver. When
 * AbsoluteColor rejects a component with ColorComponentOutOfRangeException, it is rethrown as
 * IllegalArgumentG5Exception. That exception carries a localized message from IMessageList and
 * keeps the original exception as its cause. The class holds no state, and its single INSTANCE is
 * what the environment part wraps.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.decoration.common.color.AbsoluteColor;
import com.e1c.g5rt.appliedobjects.decoration.common.color.ColorComponentOutOfRangeException;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.IAbsoluteColorBslInterface;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

import java.math.BigDecimal;

public final class AbsoluteColorBslImpl implements IAbsoluteColorBslInterface<AbsoluteColor>
{
    
    public static final AbsoluteColorBslImpl INSTANCE = new AbsoluteColorBslImpl();
    
    @Override
    public AbsoluteColor constructorByRgb(int red, int green, int blue)
    {
        try
        {
            return new AbsoluteColor(red, green, blue);
        }
        catch (ColorComponentOutOfRangeException exception)
        {
            // The exception's argument index, minimum and maximum fill placeholders {0}, {1} and
            // {2} in that order. For example, index 3 with bounds 5 and 9 gives the text that
            // argument 3 is outside the range (5-9).
            throw new IllegalArgumentG5Exception(IMessageList.MESSAGES
                .argument__0__out_of_range__1__2(
                    exception.getArgumentIndex(),
                    exception.getMinValue(),
                    exception.getMaxValue()),
                exception);
        }
    }

    
    @Override
    public AbsoluteColor constructorByRgba(int red, int green, int blue, BigDecimal alpha)
    {
        try
        {
            return new AbsoluteColor(red, green, blue, alpha);
        }
        catch (ColorComponentOutOfRangeException exception)
        {
            // Uses the same translation as constructorByRgb, so a rejected component is reported
            // the same way whichever constructor was used.
            throw new IllegalArgumentG5Exception(IMessageList.MESSAGES
                .argument__0__out_of_range__1__2(
                    exception.getArgumentIndex(),
                    exception.getMinValue(),
                    exception.getMaxValue()),
                exception);
        }
    }

    
    @Override
    public int getRed(AbsoluteColor receiver)
    {
        return receiver.getRed();
    }

    
    @Override
    public int getGreen(AbsoluteColor receiver)
    {
        return receiver.getGreen();
    }

    
    @Override
    public int getBlue(AbsoluteColor receiver)
    {
        return receiver.getBlue();
    }

    
    @Override
    public BigDecimal getAlpha(AbsoluteColor receiver)
    {
        return receiver.getAlpha();
    }

    
    @Override
    public String toString(AbsoluteColor receiver)
    {
        return receiver.toString();
    }

}
