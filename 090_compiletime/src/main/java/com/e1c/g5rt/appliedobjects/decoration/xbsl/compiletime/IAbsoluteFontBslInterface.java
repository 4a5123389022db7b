/*
 * Contract for the absolute font type: one constructor takes a name, a size and four style flags,
 * with a getter for each and text conversion. The flag getters return boxed Boolean while the
 * constructor takes primitive boolean.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

public interface IAbsoluteFontBslInterface<TAbsoluteFont> {

    TAbsoluteFont constructorDefault(String name, int size, boolean bold, boolean italic, boolean underline,
            boolean strikeout);

    String getName(TAbsoluteFont absoluteFont);

    int getSize(TAbsoluteFont absoluteFont);

    Boolean getBold(TAbsoluteFont absoluteFont);

    Boolean getItalic(TAbsoluteFont absoluteFont);

    Boolean getUnderline(TAbsoluteFont absoluteFont);

    Boolean getStrikeout(TAbsoluteFont absoluteFont);

    String toString(TAbsoluteFont absoluteFont);

}
