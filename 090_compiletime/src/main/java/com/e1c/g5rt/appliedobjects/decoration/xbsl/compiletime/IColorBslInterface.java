/*
 * Contract for the color type, whose only operation is text conversion.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

public interface IColorBslInterface<TColor> {

    String toString(TColor color);

}
