/*
 * Checks a configuration of JSON aliases, held per structure type and then per property as a set
 * of alias names. validate walks every property's set and rejects aliases that are reserved names,
 * that equal one of the structure's permanent field names, or that another property of the same
 * type also uses. Each failure is thrown as G5JsonObjectsReadException naming the first offending
 * alias and, except for reserved names, the structure's own name from the helper. The
 * reserved-name check is static and can also be called on its own.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.g5rt.appliedobjects.json.common.G5JsonConstants;
import com.e1c.g5rt.appliedobjects.json.runtime.IMessageList;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5Map;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;

import java.util.Map;
import java.util.Set;

import java8.util.Sets;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

final class AliasesValidator {

    /**
     * Reserved alias names that validateAliasIsNotRestricted rejects.
     */
    public static final Set<String> RESTRICTED_ALIASES_NAMES = Sets.of("@type", "@value");

    private final IG5ReadableMap<IG5Type, IG5ReadableMap<String, IG5ReadableSet<String>>> aliases;
    private final IBslHelper bslHelper;

    AliasesValidator(
            IG5ReadableMap<IG5Type, IG5ReadableMap<String, IG5ReadableSet<String>>> aliases,
            IBslHelper bslHelper) {
        this.aliases = aliases;
        this.bslHelper = bslHelper;
    }

    public static void validateAliasesAreNotRestricted(final Set<String> aliases) {
        // Stops at the first reserved alias, which is thrown.
        StreamSupport.stream(aliases).forEach(AliasesValidator::validateAliasIsNotRestricted);
    }

    private static void validateAliasIsNotRestricted(final String alias) {
        if (RESTRICTED_ALIASES_NAMES.contains(alias)) {
            throw new G5JsonObjectsReadException(
                    IMessageList.MESSAGES.json_alias_0_is_restricted_for_use(alias));
        }
    }

    /**
     * Validation stops at the first failing set, and for each set the reserved, field-name and
     * uniqueness checks run in that order.
     */
    void validate() {
        for (final Map.Entry<IG5Type, IG5ReadableMap<String, IG5ReadableSet<String>>> entry : aliases
                .asMap()
                .entrySet()) {
            IG5Type type = entry.getKey();
            Map<String, IG5ReadableSet<String>> aliasesForType = entry.getValue().asMap();
            for (final Map.Entry<String, IG5ReadableSet<String>> aliasEntry : aliasesForType
                    .entrySet()) {
                final Set<String> propertyAliases = aliasEntry.getValue().asCollection();
                validateAliases(type, propertyAliases);
            }
        }
    }

    private void validateAliases(final IG5Type structType, final Set<String> aliases) {
        validateAliasesAreNotRestricted(aliases);
        validateAliasesAreDifferentFromFields(structType, aliases);
        validateAliasesAreUnique(structType, aliases);
    }

    private void validateAliasesAreDifferentFromFields(
            final IG5Type structType, final Set<String> aliases) {
        final Set<String> fields = getStructureFields(structType);
        // Only the first element of the intersection is reported, so when several aliases clash,
        // the set's iteration order decides which one is named.
        final Set<String> intersection = com.google.common.collect.Sets.intersection(fields, aliases);
        if (!intersection.isEmpty()) {
            throw new G5JsonObjectsReadException(
                    IMessageList.MESSAGES.json_read_alias_0_same_as_field(
                            intersection.iterator().next(),
                            bslHelper.getStructureTypeOwnName(structType)));
        }
    }

    private void validateAliasesAreUnique(final IG5Type structType, final Set<String> aliases) {
        // Gathers every alias set of the same structure type; an empty map is the fallback for a
        // type with no entry.
        final IG5ReadableMap<String, IG5ReadableSet<String>> structAliases =
                this.aliases.getOrDefault(
                        structType, G5Map.init(G5JsonConstants.MAP_STR_SET_STR));
        // The overlap check below skips the property's own alias set by equality, so another
        // property with an identical alias set is detected first, by counting the equal sets.
        if (!aliases.isEmpty()
                && StreamSupport.stream(structAliases.asMap().values())
                                .filter(set -> set.asCollection().equals(aliases))
                                .count()
                        > 1) {
            throw new G5JsonObjectsReadException(
                    IMessageList.MESSAGES.json_read_alias_0_is_not_unique(
                            aliases.iterator().next(),
                            bslHelper.getStructureTypeOwnName(structType)));
        }
        // Sets equal to this one are skipped here. Any other set sharing an alias fails: for
        // properties with aliases {x, y} and {y, z}, the intersection is {y} and y is reported.
        StreamSupport.stream(structAliases.asMap().values())
                .filter(set -> !set.asCollection().equals(aliases))
                .forEach(
                        set -> {
                            final Set<String> intersection =
                                    com.google.common.collect.Sets.intersection(set.asCollection(), aliases);
                            if (!intersection.isEmpty()) {
                                throw new G5JsonObjectsReadException(
                                        IMessageList.MESSAGES.json_read_alias_0_is_not_unique(
                                                intersection.iterator().next(),
                                                bslHelper.getStructureTypeOwnName(structType)));
                            }
                        });
    }

    private Set<String> getStructureFields(final IG5Type structType) {
        // Field names are the English name terms of the type's permanent meta properties, each
        // cast to ITypeRtMetaProperty.
        return StreamSupport.stream(
                        bslHelper.getMetaObjectForType(structType.getSpec())
                                .getPermanentMetaProperties())
                .map(
                        property ->
                                ((ITypeRtMetaProperty) property).getNameTerm().en())
                .collect(Collectors.toSet());
    }
}
