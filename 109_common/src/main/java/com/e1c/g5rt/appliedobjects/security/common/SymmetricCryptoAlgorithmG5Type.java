/*
 * Registers a runtime enum type for symmetric cryptography algorithms. It is a single shared
 * instance whose items come from SymmetricCryptoAlgorithmG5Enum, named in English and Russian
 * under the standard cryptography namespace and identified by a fixed unique id.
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
    tsValueClass = "SymmetricCryptoAlgorithmG5Enum", tsTypeValue = "symmetricCryptoAlgorithmG5Type",
    tsTypeValuePackage = "Types/systemEnums",
    tsValueClassPackage = "Types/systemEnums"
)
public final class SymmetricCryptoAlgorithmG5Type extends G5EnumType {

    // The constructor is private, so this is the only instance and every caller shares the same
    // object.
    public static final SymmetricCryptoAlgorithmG5Type INSTANCE = new SymmetricCryptoAlgorithmG5Type();

    public static final QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, //
        "SymmetricCryptoAlgorithm", "АлгоритмСимметричногоШифрования");

    private SymmetricCryptoAlgorithmG5Type() {}

    @Override
    public List<? extends IG5EnumItem> getItems() {
        return SymmetricCryptoAlgorithmG5Enum.getValues();
    }
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        // A fixed literal, so the id never depends on class or package names.
        return "Std::SymmetricCryptoAlgorithm";
    }
}
