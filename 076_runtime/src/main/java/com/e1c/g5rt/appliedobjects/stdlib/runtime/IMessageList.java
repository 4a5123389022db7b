/*
 * Declares localized error message templates used when hashing rejects a value type or a crypto
 * provider lacks a digest algorithm.
 */
package com.e1c.g5rt.appliedobjects.stdlib.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

    /**
     * Single shared instance created by the localization factory; each call substitutes its
     * arguments into the {0} and {1} placeholders.
     */
    IMessageList MESSAGES = LocalizableFactory.create(IMessageList.class);

    @RuString("Тип {0} не поддерживается при вычислении хеша")
    String type__0__is_not_supported_hashing(String typeName);

    @RuString("Криптопровайдер не поддерживает алгоритм {0}")
    String algorithm__0__is_not_found_for_security_provider(String algorithmName);

    @RuString("Криптопровайдер не поддерживает алгоритм {0} либо сам провайдер {1} отсутствует")
    String algorithm__0__is_not_found_for_security_provider__1__or_provider_is_missing(
            String algorithmName, String providerName);
}
