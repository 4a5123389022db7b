/*
 * Declares the abstract generic Comparable specification with a single parameter named Type.
 * Concrete types such as Boolean, Date and ByteSize list Comparable specialized with themselves as
 * a base type.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

/**
 * Тип данных ЭтолонТ: Сравнимое
 */
@TSTypeMap(
    tsValueClass = "IComparable",
    tsTypeValue = "comparableG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Base/Core/IComparable",
    tsTypeValuePackage = "Types/ComparableG5Type"
)
public final class ComparableG5Type extends G5GenTypeSpec {

    /**
     * INSTANCE is the generic spec itself, not a specialization. Concrete Comparable types are
     * obtained through of.
     */
    public static final ComparableG5Type INSTANCE = new ComparableG5Type();

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD, "Comparable", "Сравнимое"
    );

    private ComparableG5Type() {
    }

    /**
     * For example, BooleanG5Type calls of(INSTANCE) to get Comparable of Boolean. The argument is
     * turned into a type set before specialization.
     */
    public static G5GenType of(IG5TypeSetSource paramType) {
        return INSTANCE.specialize(paramType.asTypeSet());
    }

    @Override
    public int genParamsCount() {
        return 1;
    }

    @Override
    public Term genParamName(int i) {
        // i is ignored because genParamsCount is one; the name is a term pairing English and
        // Russian spellings.
        return Term.term("Type", "Тип");
    }

    @Override
    public IGenericSpec.GenParamKind genParamKind(int i) {
        return IGenericSpec.GenParamKind.IN_OUT;
    }

    @Override
    public boolean isAbstract() {
        return true;
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Comparable#";
    }
}
