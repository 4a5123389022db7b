/*
 * Contract for the absolute color type: it builds a color from red, green and blue, optionally
 * with a BigDecimal alpha, reads each channel back, and converts the color to text.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

import java.math.BigDecimal;

public interface IAbsoluteColorBslInterface<TAbsoluteColor> {

    TAbsoluteColor constructorByRgb(int red, int green, int blue);

    TAbsoluteColor constructorByRgba(int red, int green, int blue, BigDecimal alpha);

    int getRed(TAbsoluteColor absoluteColor);

    int getGreen(TAbsoluteColor absoluteColor);

    int getBlue(TAbsoluteColor absoluteColor);

    BigDecimal getAlpha(TAbsoluteColor absoluteColor);

    String toString(TAbsoluteColor absoluteColor);

}
