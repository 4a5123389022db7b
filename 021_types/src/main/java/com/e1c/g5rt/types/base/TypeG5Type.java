/*
 * Describes the generic Type type, whose single parameter ValueType defaults to G5Types.OBJ_UNDEF
 * and is OUT; of specializes the shared INSTANCE for a given value type. Its base spec is
 * Presentable, supplied through getBaseSpecsInt. Because genParamsCount is 1, every per-parameter
 * method ignores its index.
 */
package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

import java.util.Set;

@TSTypeMap(
        tsValueClass = "IG5Type",
        tsTypeValue = "typeG5Type",
        tsValueClassPackage = "",
        tsTypeValuePackage = "Types/TypeG5Type"
)
public final class TypeG5Type extends G5GenTypeSpec {

	public static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD, "Type", "Тип");
	public static final TypeG5Type INSTANCE = new TypeG5Type();
	public static final String VALUE_TYPEPARAM_NAME_EN = "ValueType";
	public static final String VALUE_TYPEPARAM_NAME_RU = "ТипЗначения";

	private TypeG5Type() { }

	@Override
	public int genParamsCount() {
		return 1;
	}

	/**
	 * Used when ValueType is not supplied; the same default comes back for any index.
	 */
	@Override
	public G5TypeSet genParamDefault(int index) {
		return G5Types.OBJ_UNDEF;
	}

	@Override
	public IGenericSpec.GenParamKind genParamKind(int index) {
		return IGenericSpec.GenParamKind.OUT;
	}

	@Override
	public Term genParamName(int index) {
		return Term.term( VALUE_TYPEPARAM_NAME_EN, VALUE_TYPEPARAM_NAME_RU );
	}

	/**
	 * asTypeSet turns the argument into a type set first, so a single type such as
	 * StringG5Type.INSTANCE and an existing set go through the same specialize call.
	 */
	public static G5GenType of( IG5TypeSetSource itemType ) {
		return INSTANCE.specialize( itemType.asTypeSet() );
	}

	@Override
	public boolean isFinal() {
		return false;
	}

	/**
	 * The G5TypeSet from PresentableG5Type.typeSet() satisfies this return type as a set of spec
	 * references.
	 */
	@Override
	protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
		return PresentableG5Type.typeSet();
	}

	@Override
	public String getUniqueId() {
		return "Type";
	}

	@Nonnull
	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}
}
