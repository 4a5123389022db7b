/*
 * Singleton type descriptor for the encoding enum. It supplies the items from EncodingG5Enum's
 * cached list, a qualified name in the standard namespace, and a fixed unique id. The annotation
 * carries the client-side class and package names mapped to this type.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/**
 * Тип "Кодировка".
 */
@TSTypeMap(
    tsValueClass = "EncodingG5Enum",
    tsTypeValue = "encodingG5Type",
    tsValueClassPackage = "Runtime/Contexts/Common/EncodingG5Enum",
    tsTypeValuePackage = "Types/systemEnums"
)
public final class EncodingG5Type extends G5EnumType
{

    /**
     * The constructor is private, so this is the only instance; EncodingG5Enum.getG5Type returns
     * it.
     */
    public static final EncodingG5Type INSTANCE = new EncodingG5Type();

    /** @see StdBaseNs#STD*/
    private static final QNames NAME = QNames.create(StdBaseNs.STD, "Encoding", "Кодировка");

    private EncodingG5Type()
    {
    }

    @Override
    public List<? extends IG5EnumItem> getItems()
    {
        return EncodingG5Enum.cachedValues();
    }

    @Override
    public QNames getQNames()
    {
        return NAME;
    }

    @Override
    public String getUniqueId()
    {
        // The unique id is "StringEncoding", while the qualified name is "Encoding"; callers must
        // not derive one from the other.
        return "Std::StringEncoding";
    }

}
