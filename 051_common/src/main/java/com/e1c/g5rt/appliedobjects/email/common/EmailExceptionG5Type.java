/*
 * Defines EmailException as the root of the email exceptions: a single shared instance in the
 * Email namespace whose base is the general exception type. EmailAddressExceptionG5Type names it
 * as its base.
 */
package com.e1c.g5rt.appliedobjects.email.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class EmailExceptionG5Type extends G5SimpleType
    {
    private static final QNames TYPE_NAME =
        QNames.create( EmailAddressG5Type.STD_EMAIL, "EmailException", "ИсключениеПочты" );
    public static final EmailExceptionG5Type INSTANCE = new EmailExceptionG5Type();

    private EmailExceptionG5Type()
        {
        }

    @Override
    public QNames getQNames()
        {
        return TYPE_NAME;
        }

    @Override
    public String getUniqueId()
        {
        return "Std::EmailException";
        }

    /**
     * Must stay non-final because EmailAddressExceptionG5Type declares this type as its base.
     */
    @Override
    public boolean isFinal()
        {
        return false;
        }

    /**
     * Links email exceptions into the general exception hierarchy through the exception type's
     * set.
     */
    @Override
    public Set<? extends IG5Type> getBaseTypes()
        {
        return ExceptionG5Type.typeSet();
        }
    }
