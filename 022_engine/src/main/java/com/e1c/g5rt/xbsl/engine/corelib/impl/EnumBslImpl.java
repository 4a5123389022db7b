/*
 * Provides the script-visible operations on runtime enum items through one shared instance: the
 * index comes from the ordinal, a presentation exists only for presentable items, and string
 * conversion uses the English name.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IEnumBslInterface;

/**
 * Реализация интерфейса для работы с <code>enum</code> элементами, реализующими
 * интерфейс, наследованный от {@link java.lang.Enum}.
 */
public class EnumBslImpl implements IEnumBslInterface<IG5EnumItem> {
    public static final EnumBslImpl INSTANCE = new EnumBslImpl();

    @Override
    public final int getIndex(IG5EnumItem receiver) {
        return receiver.ordinal();
    }

    @Override
    public String presentation(IG5EnumItem receiver, IBslProcess process) {
        // Only items that implement IG5PresentableEnumItem carry a presentation. Any other enum
        // item fails with UnsupportedOperationException, and the message names its G5 type.
        if (receiver instanceof IG5PresentableEnumItem) {
            return ((IG5PresentableEnumItem) receiver).presentation();
        }
        throw new UnsupportedOperationException("Presentation not supported for enum type: " + receiver.getG5Type());
    }

    @Override
    public String toString(IG5EnumItem receiver) {
        // The string form is fixed to the English name term, so it does not depend on the process
        // or environment language.
        return receiver.getNameTerm().inLang(LangAlias.English);
    }

}
