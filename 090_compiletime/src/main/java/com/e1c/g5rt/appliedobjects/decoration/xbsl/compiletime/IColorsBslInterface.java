/*
 * Contract behind ColorsRtMetaObject: getInstance supplies the receiver, and each of the nine
 * getters takes it and returns the color for one property number.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

public interface IColorsBslInterface<TColors, TColor> {

    TColors getInstance();

    TColor getRed(TColors colors);

    TColor getOrange(TColors colors);

    TColor getYellow(TColors colors);

    TColor getGreen(TColors colors);

    TColor getLightBlue(TColors colors);

    TColor getBlue(TColors colors);

    TColor getViolet(TColors colors);

    TColor getPurple(TColors colors);

    TColor getPink(TColors colors);

}
