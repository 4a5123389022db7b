/*
 * Defines the EmailAddress runtime type as a singleton whose base is the presentable type, and
 * owns the Email namespace term from which every other email type here builds its qualified name.
 * The TSTypeMap annotation links it to a script-side value class and type value.
 */
package com.e1c.g5rt.appliedobjects.email.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

@TSTypeMap( tsValueClass = "EmailAddress", tsTypeValue = "emailAddressG5Type",
            tsValueClassPackage = "Runtime/Contexts/Email/EmailAddress",
            tsTypeValuePackage = "Runtime/Contexts/Email/EmailAddress" )
public final class EmailAddressG5Type extends G5SimpleType
    {
    /**
     * Created before STD_EMAIL and TYPE_NAME are assigned in static initialisation order, so the
     * constructor must not read either field; getQNames reads TYPE_NAME only later, at call time.
     */
    public static final EmailAddressG5Type INSTANCE = new EmailAddressG5Type();

    /**
     * Inner namespace Email under the standard namespace, with English and Russian names.
     */
    public static final NamespaceTerm STD_EMAIL =
        StdBaseNs.STD.createInner( "Email", "ЭлектроннаяПочта" );

    private static final QNames TYPE_NAME =
        QNames.create( STD_EMAIL, "EmailAddress", "АдресПочты" );

    private EmailAddressG5Type()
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
        return "Std::EmailAddress";
        }

    @Override
    public Set<? extends IG5Type> getBaseTypes()
        {
        return PresentableG5Type.typeSet();
        }
    }
