/*
 * Defines the EmailTextKind enum type as one shared instance in the Email namespace. Its items are
 * the cached EmailTextKindG5Enum values, and the TSTypeMap annotation ties it to script-side
 * declarations.
 */
package com.e1c.g5rt.appliedobjects.email.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

import java.util.List;

/**
 * The value class is in the Email contexts package, while the type value is in the system enums
 * package.
 */
@TSTypeMap(
    tsValueClass = "EmailTextKindG5Enum",
    tsTypeValue = "emailTextKindG5Type",
    tsValueClassPackage = "Runtime/Contexts/Email/EmailTextKindG5Enum",
    tsTypeValuePackage = "Types/systemEnums" )
public final class EmailTextKindG5Type extends G5EnumType
    {
    private static final QNames TYPE_NAME =
        QNames.create( EmailAddressG5Type.STD_EMAIL, "EmailTextKind", "ВидТекстаПисьма" );
    public static final EmailTextKindG5Type INSTANCE = new EmailTextKindG5Type();

    private EmailTextKindG5Type()
        {
        }

    @Override public QNames getQNames() {return TYPE_NAME;}

    /**
     * Returns the enum's shared cached list, so this type and EmailTextKindG5Enum.cachedValues
     * always hold the same items in the same order.
     */
    @Override public List<? extends EmailTextKindG5Enum> getItems() {return EmailTextKindG5Enum.cachedValues();}

    @Override public String getUniqueId() {return "Std::EmailTextKind";}
    }
