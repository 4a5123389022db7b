/*
 * Describes the runtime type EmailAddressException as one shared instance, named in the Email
 * namespace in English and Russian, whose only declared base is EmailExceptionG5Type, so it is a
 * specialised email exception.
 */
package com.e1c.g5rt.appliedobjects.email.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class EmailAddressExceptionG5Type extends G5SimpleType
    {
    /**
     * Reading STD_EMAIL here initialises EmailAddressG5Type first, because that field is not a
     * compile-time constant.
     */
    private static final QNames TYPE_NAME =
        QNames.create( EmailAddressG5Type.STD_EMAIL, "EmailAddressException", "ИсключениеАдресаПочты" );
    public static final EmailAddressExceptionG5Type INSTANCE = new EmailAddressExceptionG5Type();

    private EmailAddressExceptionG5Type()
        {
        }

    @Override public QNames getQNames() {return TYPE_NAME;}

    @Override public String getUniqueId() {return "Std::EmailAddressException";}

    @Override public Set<? extends IG5Type> getBaseTypes() {return EmailExceptionG5Type.INSTANCE.asTypeSet();}
    }
