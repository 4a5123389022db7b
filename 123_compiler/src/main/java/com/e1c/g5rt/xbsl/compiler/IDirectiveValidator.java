package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;

public interface IDirectiveValidator {

    /**
     * Rejects every directive, returning an unknown-directive message for any name and value.
     */
    IDirectiveValidator ALL_UNKNOWN = (directive, text) -> IMessageList.Messages.unknown_directive__0(directive);

    /**
     * @param directive наименование проверяемой директивы компилятора
     * @param text      строка, задающая значение директивы компилятора
     * @return null, если переданные аргументы корректны;
     * если аргументы некорректны, то возвращается строка с описанием ошибки
     */
    @Nullable
    String validate(String directive, String text);

}
