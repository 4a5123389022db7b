package com.e1c.g5rt.xbsl.engine.util;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.annotations.RuG5Type;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.annotations.CheckValueUsageG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.CharsG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.RandomGeneratorG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.StringsG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.reflection.PropertyReflectionG5Type;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.val;

/**
 * The G5 types plus the BSL-specific types, with name and identifier lookups for the BSL ones.
 */
public final class BslTypes
{
    private static final Set<G5TypeSpec> BSL_TYPES;
    private static final Map<String, G5TypeSpec> TYPE_BY_NAME;
    private static final Map<String, G5TypeSpec> TYPE_BY_IDENTIFIER;

    static
    {
        val typeByName = ImmutableMap.<String, G5TypeSpec>builder();
        val typeById = ImmutableMap.<String, G5TypeSpec>builder();
        // Starts from all G5 types, so getAllTypes returns both sets together.
        HashSet<G5TypeSpec> bslTypes = Sets.newHashSet(G5Types.getAllTypes());

        registerBslType(CharsG5Type.INSTANCE, bslTypes, typeByName, typeById);
        registerBslType(StringsG5Type.INSTANCE, bslTypes, typeByName, typeById);
        registerBslType(RandomGeneratorG5Type.INSTANCE, bslTypes, typeByName, typeById);
        registerBslType(PropertyReflectionG5Type.INSTANCE, bslTypes, typeByName, typeById);
        registerBslType(CheckValueUsageG5Type.INSTANCE, bslTypes, typeByName, typeById);
        // ImmutableMap.Builder.build fails on duplicate keys, so two registered types must not
        // share a name or an identifier.
        registerBslType(RuG5Type.INSTANCE, bslTypes, typeByName, typeById);

        BSL_TYPES = ImmutableSet.copyOf(bslTypes);
        TYPE_BY_NAME = typeByName.build();
        TYPE_BY_IDENTIFIER = typeById.build();
    }

    private BslTypes()
    {
    }

    @Nullable
    public static IG5Type tryGetTypeFromObject(Object object)
    {
        return G5Types.tryGetTypeFromObject(object);
    }

    /**
     * Возвращает тип, обозначаемый данным именем. Если среди типов G5 он не найден,
     * поиск выполняется среди зарегистрированных типов BSL.
     * 
     * @param name имя типа
     * @return тип, обозначаемый именем, либо null
     */
    @Nullable
    public static G5TypeSpec findType(Name name)
    {
        // G5 types take priority; the BSL name table is only used when G5 has no match.
        val ig5Type = G5Types.findType(name);
        if (ig5Type != null)
        {
            return ig5Type;
        }
        return TYPE_BY_NAME.get(name.getName());
    }

    /**
     * Возвращает тип, обозначаемый данным именем. Если среди типов G5 он не найден,
     * поиск выполняется среди зарегистрированных типов BSL.
     * 
     * @param name имя типа
     * @return тип, обозначаемый именем, либо null
     */
    @Nullable
    public static G5TypeSpec findType(QName name)
    {
        val ig5Type = G5Types.findType(name);
        if (ig5Type != null)
        {
            return ig5Type;
        }
        // Only the simple name is used from the qualified name, so the namespace is ignored for
        // BSL types.
        return TYPE_BY_NAME.get(name.getName());
    }

    /**
     * Возвращает тип, обозначаемый данным идентификатором. Если никакой тип не обозначен, возвращает {@code null}.
     *
     * @param identifier уникальный идентификатор типа
     * @return тип, соответствующий данному идентификатору, либо {@code null}
     */
    @Nullable
    public static G5TypeSpec findTypeByIdentifier(String identifier)
    {
        val ig5Type = G5Types.findTypeByIdentifier(identifier);
        if (ig5Type != null)
        {
            return ig5Type;
        }

        // Identifiers of the BSL types registered in the static block.
        return TYPE_BY_IDENTIFIER.get(identifier);
    }

    public static Set<G5TypeSpec> getAllTypes()
    {
        return BSL_TYPES;
    }

    /**
     * Registers a type under its Russian and English names and its unique identifier.
     */
    private static void registerBslType(G5TypeSpec g5type,
                                        Set<G5TypeSpec> bslTypes,
                                        ImmutableMap.Builder<String, G5TypeSpec> typeByName,
                                        ImmutableMap.Builder<String, G5TypeSpec> typeByIdentifier)
    {
        bslTypes.add(g5type);

        val nameRu = g5type.getQNames().getName(LangAlias.Russian);
        val nameEn = g5type.getQNames().getName(LangAlias.English);

        typeByName.put(nameRu, g5type);
        // An identical English name is not added twice, because the builder would reject the
        // duplicate key.
        if (!nameRu.equals(nameEn))
        {
            typeByName.put(nameEn, g5type);
        }

        typeByIdentifier.put(g5type.getUniqueId(), g5type);
    }
}
