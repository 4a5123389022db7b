/*
 * Holds the localizable display texts for the three BytesOrderMark items, each with its Russian
 * string. LocalizableFactory builds the Messages instance, and BytesOrderMarkG5Enum.presentation
 * calls presentationOf to map an item to its text.
 */
package com.e1c.g5rt.appliedobjects.datawriter.common;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList 
{
    IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);
    
    @RuString("Авто")
    String BytesOrderMarkG5Enum_AUTO();
    
    @RuString("Добавлять")
    String BytesOrderMarkG5Enum_ADD();
    
    @RuString("Не добавлять")
    String BytesOrderMarkG5Enum_NOT_ADD();
    
    @RuString("")
    static String presentationOf(BytesOrderMarkG5Enum value)
    {
        switch (value) {
            case AUTO:
                return Messages.BytesOrderMarkG5Enum_AUTO();
            case ADD:
                return Messages.BytesOrderMarkG5Enum_ADD();
            case NOT_ADD:
                return Messages.BytesOrderMarkG5Enum_NOT_ADD();
            default:
                // Reached only for an enum item with no case above; a null value fails earlier, in
                // the switch itself.
                throw new IllegalStateException("Value " + value + " cannot be presented");
        }
    }
}
