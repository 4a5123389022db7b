/*
 * Describes, for the compiler, the script-visible surface of the execution environment type: four
 * instance methods and one read-only property, each with an English name, a Russian name, a type
 * signature and a fixed index. The constructor fills both immutable lists once from the
 * compatibility mode, so parameter names can differ between modes. Each call to get builds a fresh
 * object, and nothing is cached. The runtime counterpart dispatches calls by the same indexes, so
 * the numbers given here must stay in step with its switch statements.
 */
package com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.environment.common.EnvironmentPropertyG5Type;
import com.e1c.g5rt.appliedobjects.environment.common.ExecutionEnvironmentG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaPropBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ExecutionEnvironmentCtMetaObject extends CompileMetaObjectBase {

    /**
     * Type that owns every method and property declared here; the runtime object reports the same
     * value from its owner method.
     */
    public static final G5TypeSpec OWNER = ExecutionEnvironmentG5Type.INSTANCE;

    private final List<ITypeCtMetaMethod> methods;
    private final List<ITypeCtMetaProperty> properties;

    /**
     * Private, so instances come only through get; both lists depend only on the mode passed in.
     */
    private ExecutionEnvironmentCtMetaObject(G5CompatibilityMode cmptMode) {
        this.methods = createMethodsList(cmptMode);
        this.properties = createPropertiesList(cmptMode);
    }

    public static ExecutionEnvironmentCtMetaObject get(G5CompatibilityMode cmptMode) {
        return new ExecutionEnvironmentCtMetaObject(cmptMode);
    }

    private static List<ITypeCtMetaMethod> createMethodsList(G5CompatibilityMode cmptMode) {
        // The expected size matches the four methods added below, and the built list is immutable,
        // so callers cannot alter it.
        ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods =
                ImmutableList.builderWithExpectedSize(4);

        // Parameter name for GetVariable, with separate entries registered for modes 6.0 and 7.0;
        // build resolves it against the current mode, so the name scripts use for this argument
        // depends on cmptMode.
        Term nameHistory = Term.TermWithHistory.builder()
                .add("Name", "ИмяПеременнойСреды", G5CompatibilityMode.CMODE_6_0)
                .add("Name", "Имя", G5CompatibilityMode.CMODE_7_0)
                .build(cmptMode);

        // ==== Функция ПолучитьПеременную(ИмяПеременнойСреды: Строка): Строка Экспорт ==== //
        nonStaticMethods.add(CtMetaMethodBuilder
                .meth(OWNER, "GetVariable", "ПолучитьПеременную", 0)
                .returns(StringG5Type.typeSet())
                .params(1)
                    .p(nameHistory, StringG5Type.typeSet())
                .build());

        // ==== Функция ПолучитьВсеПеременные(): Соответствие<Строка, Строка> Экспорт ==== //
        nonStaticMethods.add(CtMetaMethodBuilder
                .meth(OWNER, "GetAllVariables", "ПолучитьВсеПеременные", 1)
                .returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableMapG5Type.of(
                        StringG5Type.typeSet(), StringG5Type.typeSet())}))
                .build());

        // Same mode-dependent naming scheme, applied to the GetProperty argument.
        Term propertyNameHistory = Term.TermWithHistory.builder()
                .add("Name", "ИмяСвойства", G5CompatibilityMode.CMODE_6_0)
                .add("Name", "Имя", G5CompatibilityMode.CMODE_7_0)
                .build(cmptMode);

        // ==== Функция ПолучитьСвойство(ИмяСвойства: Строка|EnvironmentProperty): Строка Экспорт ==== //
        final G5TypeSet propNameTypes = G5TypeSet.typeSet(
                new IG5TypeSetSource[]{EnvironmentPropertyG5Type.INSTANCE, StringG5Type.INSTANCE});
        // The argument accepts either an EnvironmentProperty value or a plain string, so the
        // runtime side receives it as Object.
        nonStaticMethods.add(CtMetaMethodBuilder
                .meth(OWNER, "GetProperty", "ПолучитьСвойство", 2)
                .returns(StringG5Type.typeSet())
                .params(1)
                    .p(propertyNameHistory, propNameTypes)
                .build());

        // ==== Функция ПолучитьВсеСвойства(): Соответствие<Строка, Строка> Экспорт ==== //
        nonStaticMethods.add(CtMetaMethodBuilder
                .meth(OWNER, "GetAllProperties", "ПолучитьВсеСвойства", 3)
                .returns(G5TypeSet.typeSet(new IG5TypeSetSource[]{ReadableMapG5Type.of(
                        StringG5Type.typeSet(), StringG5Type.typeSet())}))
                .build());

        return nonStaticMethods.build();
    }

    @Override
    public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    private static List<ITypeCtMetaProperty> createPropertiesList(G5CompatibilityMode cmptMode) {
        // Only one property, index 0, which the runtime reads through getPropertyN case 0;
        // readonly means no setter path is expected.
        ImmutableList.Builder<ITypeCtMetaProperty> properties = ImmutableList.builderWithExpectedSize(1);

        // ==== КоличествоПроцессоров: Число (Только для чтения) ==== //
        properties.add(CtMetaPropBuilder.prop(OWNER, "ProcessorCount", "КоличествоПроцессоров", 0)
                .types(NumberG5Type.typeSet()).readonly().build());

        return properties.build();
    }

    @Override
    public List<? extends ITypeCtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public G5TypeSpec owner() {
        return OWNER;
    }
}
