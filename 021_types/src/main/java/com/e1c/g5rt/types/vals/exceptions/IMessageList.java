/*
 * Localized index-error templates with Russian defaults; LocalizableFactory builds the shared
 * Messages instance once, from this interface.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

    IMessageList Messages = (IMessageList) LocalizableFactory.create(IMessageList.class);

    @RuString("Индекс {0} вне границ [0, {1}]")
    String index__0__is_out_of_range__1(int index, int topBound);

    @RuString("Индекс {0} находится за пределами пустой коллекции")
    String index__0__is_out_of_empty_range__1(int index);
}
