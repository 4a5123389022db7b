/*
 * Registers the runtime enum type for symmetric encryption transformations as one shared instance.
 * Its items are the SymmetricEncryptionTransformationG5Enum constants, and each constant names
 * this INSTANCE as its type, so type and items refer to each other. The type is named in English
 * and Russian under the standard cryptography namespace and keyed by a fixed unique id.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@SuppressWarnings({"java:S3437"})
@TSTypeMap(
    tsValueClass = "SymmetricEncryptionTransformationG5Enum",
    tsTypeValue = "symmetricEncryptionTransformationG5Type",
    tsTypeValuePackage = "Types/systemEnums",
    tsValueClassPackage = "Types/systemEnums"
)
public final class SymmetricEncryptionTransformationG5Type extends G5EnumType {

    public static final SymmetricEncryptionTransformationG5Type INSTANCE = new SymmetricEncryptionTransformationG5Type();

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, //
        "SymmetricEncryptionTransformation", "ПреобразованиеСимметричногоШифрования");

    private SymmetricEncryptionTransformationG5Type() {}

    @Override
    public List<? extends IG5EnumItem> getItems() {
        // Returns the enum's shared immutable list, in the order the constants are declared.
        return SymmetricEncryptionTransformationG5Enum.getValues();
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::SymmetricEncryptionTransformation";
    }
}
