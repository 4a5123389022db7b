/*
 * Describes the generic readable-map type of the standard collections namespace as a singleton
 * spec with two type parameters, key then value, whose English and Russian names come from the
 * constants below. Callers build a concrete type through of, which hands both type sets to
 * specialize on INSTANCE. The type reports Iterable of KeyAndValue as its only base.
 */
package com.e1c.g5rt.types.collections;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.IG5TypeSpecRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.KeyAndValueG5Type;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collections;
import java.util.Set;

@TSTypeMap(tsValueClass = "G5ReadableMap", tsTypeValue = "readableMapG5Type",
    tsValueClassPackage = "Runtime/Contexts/StdLib/Collections/impl/G5Map",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/Collections/types")
public final class ReadableMapG5Type extends G5GenTypeSpec {

    /**
     * Sole instance; the private constructor stops any other from being created outside this
     * class.
     */
    public static final ReadableMapG5Type INSTANCE = new ReadableMapG5Type();

    public static final QNames TYPE_NAME = QNames.create(
            StdBaseNs.STD_COLLECTIONS, "ReadableMap", "ЧитаемоеСоответствие");

    public static final String KEY_TYPEPARAM_EN = "KeyType";
    public static final String KEY_TYPEPARAM_RU = "ТипКлюча";
    public static final String VALUE_TYPEPARAM_EN = "ValueType";
    public static final String VALUE_TYPEPARAM_RU = "ТипЗначения";


    private ReadableMapG5Type() {
        super();
    }

    public static G5GenType of(IG5TypeSetSource key, IG5TypeSetSource val) {
        // Argument order matters: the key set goes first and the value set second, matching
        // indices 0 and 1 in genParamName.
        return INSTANCE.specialize(key.asTypeSet(),  val.asTypeSet());
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public IGenericSpec.GenParamKind genParamKind(int i) {
        // Every index is reported as OUT, with no range check, unlike genParamName.
        return IGenericSpec.GenParamKind.OUT;
    }

    @Override
    public int genParamsCount() {
        return 2;
    }

    @Override
    public Term genParamName(int i) {
        if (i == 0) {
            return Term.term(KEY_TYPEPARAM_EN, KEY_TYPEPARAM_RU);
        } else if (i == 1) {
            return Term.term(VALUE_TYPEPARAM_EN, VALUE_TYPEPARAM_RU);
        }

        // Any index other than 0 or 1, such as 2 or -1, ends here.
        throw new IllegalArgumentException();
    }

    @Override
    public String getUniqueId() {
        return "FMap";
    }

    @Override
    public boolean isFinal() {
        return false;
    }

    @Override
    protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
        // The inner KeyAndValue is parameterized by the English names KeyType and ValueType, the
        // same strings genParamName returns for indices 0 and 1.
        return Collections.singleton(G5ParameterizedType.parameterized(IterableG5Type.INSTANCE, Collections.singleton(
                G5ParameterizedType.parameterized(KeyAndValueG5Type.INSTANCE, KEY_TYPEPARAM_EN, VALUE_TYPEPARAM_EN)
        )));

    }
}
