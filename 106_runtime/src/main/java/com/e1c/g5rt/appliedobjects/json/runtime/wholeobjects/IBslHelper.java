package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.g5rt.appliedobjects.json.runtime.IJsonBslSerializationSupport;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IMetaObject;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Вспомогательный интерфейс, предоставляющий доступ к реализации
 * движка.
 *
 * Используется при чтении и записи объектов JSON.
 *
 */
public interface IBslHelper {
    IG5Type findTypeByName(String typeName);

    IMetaObject getMetaObjectForType(G5TypeSpec spec);

    IMetaObject getMetaObject(Object g5TypeHolder);

    IG5Type getObjectType(Object g5TypeHolder);

    /**
     * @return {@code true} если переданный объект в роли {@code g5TypeHolder} -
     *         структура, иначе {@code false}
     */
    boolean isStructureObject(Object g5TypeHolder);

    /**
     * @return {@code true} если переданный объект в роли {@code IG5Type} -
     * структура, иначе {@code false}
     */
    boolean isStructureType(IG5Type staticMeta);

    /**
     * @return ассоциативный массив полей структуры {@code g5TypeHolder}
     */
    Map<String, Object> getStructureFields(Object g5TypeHolder);

    /**
     * Builds a runtime structure of the given structural type from field values keyed by name.
     */
    G5Structure createStructureObject(IG5StructuralType anonymousStructureType, Map<String, Object> fields);

    String getStructureTypeOwnName(IG5Type staticMeta);

    /**
     * Resolves the type references of a compile-time property to runtime types within the context
     * of the given static type.
     */
    Collection<? extends IG5Type> resolve(IG5Type staticMeta, ICompileTimeMetaProperty property, Collection<? extends IG5TypeRef> typesRefs);

    <T> T transformCompiledValueIntoRuntime(Object compiledValue);

    /**
     * Returns readable text for a set of types; it is used in read error messages that compare
     * expected and actual types.
     */
    String typePresentation(Collection<? extends IG5TypeRef> typesRefs);

    Set<IJsonBslSerializationSupport> getSerializationSupports();

    IStructureLayoutEx findStructureLayout(IG5StructuralType structuralType);

    G5CompatibilityMode getCompatibilityMode();
}
