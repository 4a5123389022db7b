/*
 * Declares, for the compiler, the stdlib global-context methods Pause and FindType, each with an
 * English name, a Russian name, an index and typed parameters. The single INSTANCE builds the list
 * once. The runtime meta object reads that list through getGlobalMetaMethods, and its indices 0
 * and 1 match the cases of the runtime callMethodN switch.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.xbsl.api.GcCtMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.GcCtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Set;

public final class StdlibGlobalContextCtMetaObject extends GcCtMetaObjectBase {

    public static final NamespaceTerm NS = ObjectG5Type.INSTANCE.getQNames().getNamespace();

    /**
     * Exposed as a public constant as well as being placed in the list. The return set is built
     * with typeSetUndef, which fits the runtime wrapping the lookup result in nullToUndef.
     */
    public static final IGcCtMetaMethod FINDTYPE_METH = GcCtMetaMethodBuilder.meth(NS, "FindType", "НайтиТип", 1)
        .returns(G5TypeSet.typeSetUndef(TypeG5Type.INSTANCE.specialize(new Set[]{G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE)})))
        .params(1)
            .p("TypeName", "ИмяТипа", StringG5Type.typeSet())
        .build();

    /**
     * Must stay below NS and FINDTYPE_METH. Its constructor runs the field initializer
     * createMethodsList, which reads both, and they would still be null if INSTANCE were
     * initialized first.
     */
    public static final StdlibGlobalContextCtMetaObject INSTANCE = new StdlibGlobalContextCtMetaObject();

    private final List<IGcCtMetaMethod> methods = createMethodsList();

    private StdlibGlobalContextCtMetaObject() {
    }

    private static List<IGcCtMetaMethod> createMethodsList() {
        // The expected size of 2 matches the two methods added below.
        final ImmutableList.Builder<IGcCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);

        nonStaticMethods.add(GcCtMetaMethodBuilder.meth(NS, "Pause", "Пауза", 0)
            .params(1)
                .p("Delay", "Задержка", DurationG5Type.typeSet())
            .build());
        nonStaticMethods.add(FINDTYPE_METH);

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends IGcCtMetaMethod> getGlobalMetaMethods() {
        return methods;
    }
}
