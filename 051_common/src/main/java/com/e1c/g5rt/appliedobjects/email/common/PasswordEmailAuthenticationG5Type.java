/*
 * Defines PasswordEmailAuthentication as one shared instance in the Email namespace. It is a
 * concrete form of the abstract EmailAuthentication type, which it declares as its only base.
 */
package com.e1c.g5rt.appliedobjects.email.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class PasswordEmailAuthenticationG5Type extends G5SimpleType
    {
    private static final QNames TYPE_NAME = QNames.create( EmailAddressG5Type.STD_EMAIL,
        "PasswordEmailAuthentication", "АутентификацияПочтыПоПаролю" );
    public static final PasswordEmailAuthenticationG5Type INSTANCE = new PasswordEmailAuthenticationG5Type();

    private PasswordEmailAuthenticationG5Type()
        {
        }

    @Override public QNames getQNames() {return TYPE_NAME;}

    /**
     * Ties this type to the abstract authentication type, so a value of this type is accepted
     * where EmailAuthentication is expected.
     */
    @Override
    public Set<? extends IG5Type> getBaseTypes() {return EmailAuthenticationG5Type.INSTANCE.asTypeSet();}

    @Override public String getUniqueId() {return "Std::PasswordEmailAuthentication";}
    }
