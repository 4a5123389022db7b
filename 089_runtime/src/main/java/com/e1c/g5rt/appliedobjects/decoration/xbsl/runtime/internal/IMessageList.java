/*
 * Declares localized message texts for this package. LocalizableFactory creates MESSAGES from the
 * interface, and each method fills the numbered placeholders with its arguments in parameter
 * order.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.internal;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList
{

    /** Список сообщений. */
    IMessageList MESSAGES = LocalizableFactory.create(IMessageList.class);

    /** <ru>Аргумент {0} выходит за границу допустимых значений ({1}-{2})</ru> */
    @RuString("Аргумент {0} выходит за границу допустимых значений ({1}-{2})")
    String argument__0__out_of_range__1__2(int index, int min, int max);
    
}
