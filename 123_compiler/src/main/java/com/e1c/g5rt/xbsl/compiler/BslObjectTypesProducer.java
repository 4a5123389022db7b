package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.annotations.RuG5Annotation;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.UuidUtil;
import com.e1c.g5rt.xbsl.api.BslObjectType;
import com.e1c.g5rt.xbsl.api.IBslModuleType;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.engine.runtime.BslEnumItem;
import com.e1c.g5rt.xbsl.engine.runtime.BslEnumType;
import com.e1c.g5rt.xbsl.engine.runtime.BslStructureG5Type;
import com.e1c.g5rt.xbsl.engine.runtime.BslUserExceptionG5Type;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslException;
import com.e1c.g5rt.xbsl.language.model.BslObject;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.BslType;
import com.e1c.g5rt.xbsl.language.model.EnumItem;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A helper class containing methods for creating BSL types from model elements.
 */
public final class BslObjectTypesProducer {

    private BslObjectTypesProducer() {
    }

    /**
     * Creates an {@link BslEnumType} from the specified {@link BslEnum} AST node
     * and the module's name.
     *
     * @param bslEnum             the enum to create the type from
     * @param name                the module's name
     * @param moduleScope         the scope of the module in which the enum should
     *                            be defined
     * @param isAbstract          whether the module containing the enum is
     *                            abstract not
     * @param ownerName           type's code in the owner namespace
     * @param duplicateNumber     original type's position in the list of
     *                            duplicates
     * @return the produces BSL enum type
     */
    public static BslEnumType produceEnumType(BslEnum bslEnum, ModuleName name, VisibilityScope moduleScope,
                                              boolean isAbstract, QNames ownerName, int duplicateNumber) {
        // The enum default is the first item marked default; later marks are ignored, and -1 means
        // there is no default.
        List<String> items = new ArrayList<>(bslEnum.getItems().size());
        int defaultIndx = -1;
        for (int i = 0; i < bslEnum.getItems().size(); i++) {
            EnumItem item = bslEnum.getItems().get(i);
            if (defaultIndx == -1 && item.isDefault()) {
                defaultIndx = i;
            }
            items.add(item.getName());
        }
        return produceEnumType(deduplicateOwnNameTerm(bslEnum.getName(), duplicateNumber, bslEnum.getAnnotations()),
                name, getEffectiveScope(bslEnum, moduleScope, isAbstract), items, defaultIndx, ownerName);
    }

    /**
     * Creates an {@link BslEnumType} from the specified base name and the
     * module's name.
     */
    public static BslEnumType produceEnumType(Term ownName, ModuleName moduleName, VisibilityScope scope,
                                              List<String> items, int defaultIndx, QNames ownerName) {

        // The type id is taken before the empty name becomes "<>", so unnamed enums still get a
        // random, unique id and not one built from "<>".
        String typeId = produceTypeId(ownName.en(), moduleName);
        if (Strings.isNullOrEmpty(ownName.en())) {
            ownName = Term.term("<>");
        }
        QNames nm = produceTypeFullName(ownName, moduleName);
        List<BslEnumItem> enumItems = new ArrayList<>(items.size());
        List<String> fixedItems = new ArrayList<>(items.size());
        // Empty item names are dropped. The default index is shifted to match: items [A, "", B]
        // with default 2 give [A, B] with default 1, and a default pointing at the empty item
        // becomes -1.
        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            if (Strings.isNullOrEmpty(item)) {
                if (defaultIndx > i) {
                    defaultIndx--;
                } else if (defaultIndx == i) {
                    defaultIndx = -1;
                }
            } else {
                fixedItems.add(item);
            }
        }
        // The type is created first with the still-empty list and filled afterwards, because each
        // item needs a reference to its type.
        BslEnumType type = new BslEnumType(ownName, nm, scope, typeId, enumItems, defaultIndx, ownerName);
        for (String fixedItem : fixedItems) {
            enumItems.add(new BslEnumItem(type, fixedItem));
        }
        return type;
    }

    /**
     * Creates an {@link IBslModuleType} from the specified {@link BslType} AST node
     * and the module's name.
     *
     * @param obj             the object to create the type from
     * @param moduleName      the module's name
     * @param moduleScope     the scope of the module in which the object should
     *                        be defined
     * @param isAbstract      whether the module containing the object is abstract
     *                        or not
     * @param ownerName       type's code in the owner namespace
     * @param duplicateNumber original type's position in the list of duplicates
     * @return the produces BSL module type
     */
    public static IBslModuleType produceType(BslType obj, ModuleName moduleName, VisibilityScope moduleScope,
                                             boolean isAbstract, QNames ownerName, int duplicateNumber) {
        // Any BslType that is not a BslObject is treated as a BslEnum; another subtype would fail
        // the cast.
        if (obj instanceof BslObject) {
            return produceType((BslObject) obj, moduleName, moduleScope, isAbstract, ownerName,
                    duplicateNumber);
        } else {
            return produceEnumType((BslEnum) obj, moduleName, moduleScope, isAbstract, ownerName,
                    duplicateNumber);
        }
    }

    /**
     * Creates an {@link BslObjectType} from the specified {@link BslObject} AST
     * node and the module's name.
     *
     * @param obj             the object to create the type from
     * @param moduleName      the module's name
     * @param moduleScope     the scope of the module in which the object should
     *                        be defined
     * @param isAbstract      whether the module containing the object is abstract
     *                        or not
     * @param ownerName       type's code in the owner namespace
     * @param duplicateNumber original type's position in the list of duplicates
     * @return the produces BSL object type
     */
    public static BslObjectType produceType(BslObject obj, ModuleName moduleName, VisibilityScope moduleScope,
                                            boolean isAbstract, QNames ownerName, int duplicateNumber) {
        Class<? extends BslObjectType> typeClass;
        if (obj instanceof BslStructure) {
            typeClass = BslStructureG5Type.class;
        } else if (obj instanceof BslException) {
            typeClass = BslUserExceptionG5Type.class;
        } else {
            // Only structures and exceptions are supported; any other object kind throws.
            throw new IllegalStateException();
        }
        return produceType(deduplicateOwnNameTerm(obj.getName(), duplicateNumber, obj.getAnnotations()), moduleName,
                getEffectiveScope(obj, moduleScope, isAbstract), typeClass,
                hasDefaultCtor(obj), ownerName);
    }

    private static VisibilityScope getEffectiveScope(BslType obj, VisibilityScope moduleScope, boolean isAbstract) {
        // In an abstract module the module scope always wins and the type's own scope is ignored.
        return isAbstract ? moduleScope : obj.getScope().getEffectiveScope(moduleScope);
    }

    /**
     * A default constructor exists only when no field is required; an object with no fields has
     * one.
     */
    private static boolean hasDefaultCtor(BslObject obj) {
        for (ObjectField field : obj.getFields()) {
            if (field.isRequired()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates an {@link BslObjectType} from the specified base name,
     * module's name and the object type class.
     *
     * @param ownName        the type's own name
     * @param moduleName     the module's name
     * @param scope          the scope of the module in which the type should be
     *                       defined
     * @param typeClass      the class of the object type to create
     * @param hasDefaultCtor whether the object type has a default constructor or
     *                       not
     * @param ownerName      type's code in the owner namespace
     */
    public static BslObjectType produceType(Term ownName, ModuleName moduleName, VisibilityScope scope,
                                            Class<? extends BslObjectType> typeClass, boolean hasDefaultCtor,
                                            @Nullable QNames ownerName) {
        // As with enums, the id is computed from the raw English name before the "<>"
        // substitution.
        String typeId = produceTypeId(ownName.en(), moduleName);
        if (Strings.isNullOrEmpty(ownName.en())) {
            ownName = Term.term("<>");
        }
        QNames nm = produceTypeFullName(ownName, moduleName);
        if (typeClass == BslStructureG5Type.class) {
            return new BslStructureG5Type(ownName, nm, scope, typeId, ownerName, hasDefaultCtor);
        } else if (typeClass == BslUserExceptionG5Type.class) {
            return new BslUserExceptionG5Type(ownName, nm, scope, typeId, ownerName);
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Unique type id built from the module name and the own name; unnamed types
     * get a random UUID instead of the name.
     */
    private static String produceTypeId(String ownName, ModuleName moduleName) {
        String rawId;
        if (Strings.isNullOrEmpty(ownName)) {
            // The name gets "_" and a random UUID, so each unnamed type is unique; named types get
            // "module.name".
            rawId = moduleName.asString(LangAlias.English) + "_" + UuidUtil.createRandomUUID().toString();
        } else {
            rawId = moduleName.asString(LangAlias.English) + "." + ownName;
        }
        return G5TypeSpec.createUniqueId(rawId);
    }

    private static String deduplicateOwnName(@Nullable String ownName, int duplicateNumber) {
        if (Strings.isNullOrEmpty(ownName) || duplicateNumber == 0) {
            return ownName;
        }
        return ownName + "$" + duplicateNumber;
    }

    /**
     * The first RuG5Annotation supplies the Russian name. A nonzero duplicate number is appended
     * to both names, e.g. Foo with number 2 gives Foo$2.
     */
    private static Term deduplicateOwnNameTerm(String enName, int duplicateNumber,
                                               List<Annotation> annotations) {
        // An unnamed type always gets Term.EMPTY, whatever its annotations or duplicate number.
        if (Strings.isNullOrEmpty(enName)) {
            return Term.EMPTY;
        }
        Optional<String> ruName = annotations.stream()
                .map(Annotation::getInstance)
                .filter(RuG5Annotation.class::isInstance)
                .map(annotation -> ((RuG5Annotation) (Object) annotation).getName())
                .findFirst();
        if (duplicateNumber == 0) {
            return ruName.isPresent() ? Term.term(enName, ruName.get()) : Term.term(enName);
        } else {
            return ruName.isPresent() ? Term.term(enName + "$" + duplicateNumber,
                    ruName.get() + "$" + duplicateNumber)
                    : Term.term(enName + "$" + duplicateNumber);
        }
    }

    public static String getTypeFullName(String ownName, @Nullable Term moduleName, LangAlias alias) {
        // With no module name, the type's own name is already its full name.
        if (moduleName == null) {
            return ownName;
        }
        return moduleName.inLang(alias) + "." + ownName;
    }

    public static QNames produceTypeFullName(String ownName, ModuleName moduleName) {
        return produceTypeFullName(Term.term(ownName), moduleName);
    }

    public static QNames produceTypeFullName(Term ownName, ModuleName moduleName) {
        // Builds the name in both languages, e.g. module Orders and type Item give Orders.Item,
        // each part taken in its own language.
        return QNames.create(moduleName.namespace, Term.term(
                getTypeFullName(ownName.en(), moduleName.name, LangAlias.English),
                getTypeFullName(ownName.ru(), moduleName.name, LangAlias.Russian)));
    }
}
