/*
 * Localized user-facing messages for the debug server, reached through the shared Messages
 * instance.
 */
package com.e1c.g5rt.debugger.server;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

        /**
         * Built once by LocalizableFactory from this interface's annotated methods.
         */
        @SuppressWarnings("NonConstantFieldWithUpperCaseName")
        public static final IMessageList Messages = LocalizableFactory.create(IMessageList.class);

        @RuString("На данной строке нет исполняемого кода")
        String no_executable_code_on_this_line();

        /**
         * The argument fills the {0} placeholder in the message.
         */
        @RuString("Модуль \"{0}\" отсутствует в приложении")
        String no_such_module(String moduleName);
}
