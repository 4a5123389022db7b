/*
 * Describes the Script type for the compiler: three instance methods and two read-only string
 * properties, each with English and Russian names and an index. The lists are built once into
 * immutable lists when the singleton is created and are handed out unchanged. The indices given
 * here are the numbers ScriptRtMetaObject switches on, so reordering or renumbering an entry here
 * requires the matching case there to change too.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ScriptCtMetaObject extends CompileMetaObjectBase {

    public static final G5TypeSpec OWNER = ScriptG5Type.INSTANCE;
    /**
     * INSTANCE must stay declared after OWNER: its field initializers call the builders that read
     * OWNER, which would still be null if the order were reversed.
     */
    public static final ScriptCtMetaObject INSTANCE = new ScriptCtMetaObject();

    private final List<ITypeCtMetaMethod> methods = createMethodsList();
    private final List<ITypeCtMetaProperty> properties = createPropertiesList();

    private ScriptCtMetaObject() {
    }

    private static List<ITypeCtMetaMethod> createMethodsList() {
        // Expected size 3 matches the number of methods added below.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);

        // Script::ЗавершитьРаботу
        nonStaticMethods.add((CtMetaMethodBuilder.meth(OWNER, "Exit", "ЗавершитьРаботу", 0)
                .params(1)
                .p("ExitCode", "КодЗавершения", NumberG5Type.typeSet(), MetaUtilsCt.number(0L))
                .build()));

        // Script::ПолучитьРабочийКаталог
        nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetWorkingDirectory",
                "ПолучитьРабочийКаталог", 1)
                .returns(StringG5Type.typeSet())
                .build());

        // Script::УстановитьРабочийКаталог
        nonStaticMethods.add((CtMetaMethodBuilder.meth(OWNER, "SetWorkingDirectory",
                "УстановитьРабочийКаталог", 2)
                .params(1)
                .p("Path", "Путь", StringG5Type.typeSet())
                .build()));

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList() {
        // Both properties are read-only, which is why the runtime object has no setter case for
        // them.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(2);

        // Script::ПутьТекущегоСкрипта
        properties.add(CtMetaPropBuilder.prop(OWNER,
                "CurrentScriptPath",
                "ПутьТекущегоСкрипта", 0)
                .types(StringG5Type.typeSet())
                .readonly()
                .build());

        // Script::ПутьНачальногоСкрипта
        properties.add(CtMetaPropBuilder.prop(OWNER,
                "InitialScriptPath",
                "ПутьНачальногоСкрипта", 1)
                .types(StringG5Type.typeSet())
                .readonly()
                .build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return this.properties;
    }

    @Override
    public G5TypeSpec owner() {
        return OWNER;
    }
}
