/*
 * Defines the EmailAttachment runtime type as one shared instance named in the Email namespace; it
 * overrides only the name and the unique id, so base types and flags come from G5SimpleType.
 */
package com.e1c.g5rt.appliedobjects.email.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class EmailAttachmentG5Type extends G5SimpleType
    {
    private static final QNames TYPE_NAME =
        QNames.create( EmailAddressG5Type.STD_EMAIL, "EmailAttachment", "ВложениеПисьма" );
    public static final EmailAttachmentG5Type INSTANCE = new EmailAttachmentG5Type();

    private EmailAttachmentG5Type()
        {
        }

    @Override public String getUniqueId() {return "Std::EmailAttachment";}

    @Override public QNames getQNames() {return TYPE_NAME;}
    }
