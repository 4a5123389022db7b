/*
 * Holds the localized text reported for an out-of-range exit code; the factory-built Messages
 * instance fills its three placeholders from the arguments.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.compiletime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Некорректный код завершения {0}. Должен быть в диапазоне [{1}, {2}].")
    String incorrect_exit_status_code_0_must_be_in_1_2(int code, int min, int max);

}
