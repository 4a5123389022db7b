/*
 * Defines the outgoing email message type as one shared instance named Email in the Email
 * namespace, with EmailHeadersG5Type as its base.
 */
package com.e1c.g5rt.appliedobjects.email.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class EmailG5Type extends G5SimpleType
    {
    private static final QNames TYPE_NAME =
        QNames.create( EmailAddressG5Type.STD_EMAIL, "Email", "Письмо" );
    public static final EmailG5Type INSTANCE = new EmailG5Type();

    private EmailG5Type()
        {
        }

    @Override public QNames getQNames() {return TYPE_NAME;}

    @Override public Set<? extends IG5Type> getBaseTypes() {return EmailHeadersG5Type.INSTANCE.asTypeSet();}

    /**
     * The id is Std::OutgoingEmailMessage rather than Std::Email, so lookups by id must use this
     * string.
     */
    @Override public String getUniqueId() {return "Std::OutgoingEmailMessage";}
    }
