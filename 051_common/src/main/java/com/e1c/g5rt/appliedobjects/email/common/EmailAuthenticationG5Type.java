/*
 * Defines EmailAuthentication as an abstract runtime type in the Email namespace, held as one
 * shared instance; PasswordEmailAuthenticationG5Type declares it as its base type.
 */
package com.e1c.g5rt.appliedobjects.email.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class EmailAuthenticationG5Type extends G5SimpleType
    {
    private static final QNames TYPE_NAME =
        QNames.create( EmailAddressG5Type.STD_EMAIL, "EmailAuthentication", "АутентификацияПочты" );
    public static final EmailAuthenticationG5Type INSTANCE = new EmailAuthenticationG5Type();

    private EmailAuthenticationG5Type()
        {

        }

    /**
     * Abstract, so scripts work with a derived type such as the password form rather than this one
     * itself.
     */
    @Override
    public boolean isAbstract()
        {
        return true;
        }

    @Override
    public QNames getQNames()
        {
        return TYPE_NAME;
        }

    @Override
    public String getUniqueId()
        {
        return "Std::EmailAuthentication";
        }
    }
