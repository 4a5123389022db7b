/*
 * Converts one JSON node, taken from the top of the parent parser's stack, into a value of a given
 * structural type. The constructor resolves the type's field layout and builds a table of JSON
 * aliases from the type's property annotations. For a JSON object, parseStructure maps each key to
 * a field directly or through an alias, parses the value against the field's types, then fills any
 * absent fields from initial values, empty collections or type defaults. Reader options from the
 * parent helper override the type's annotations for ignoring unknown keys, initializing missing
 * fields and creating empty collections.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import static java8.util.stream.StreamSupport.stream;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5.i18n.ILocalizedStringSupplier;
import com.e1c.g5rt.appliedobjects.json.common.annotations.G5JsonIgnorePropertyAnnotation;
import com.e1c.g5rt.appliedobjects.json.common.annotations.G5JsonObjectAnnotation;
import com.e1c.g5rt.appliedobjects.json.common.annotations.G5JsonPropertyAnnotation;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonReaderException;
import com.e1c.g5rt.appliedobjects.json.runtime.IMessageList;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.CollectionG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.collections.impl.G5Set;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.utils.CollectionTypeHelper;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import java8.util.function.Predicates;
import java8.util.stream.Collectors;

/**
 * Each instance is bound to one structural type, so the alias table built in the constructor is
 * reused for every key lookup of that type.
 */
final class StructureParser
{
	private final G5SimpleTypeParser parentParser;
	private final IG5StructuralType structureType;
	private final IStructureLayoutEx structureLayout;
	/**
	 * Maps a field's English name to every JSON name accepted for it: the aliases from its
	 * property annotation plus the annotated name, if one is set.
	 */
	private final Map<String, Set<String>> annotationAliases;

	StructureParser(G5SimpleTypeParser parentParser, IG5StructuralType type)
	{
		structureType = type;
		structureLayout = parentParser.getHelper().getStructureLayout(type);
		this.parentParser = parentParser;
		// Alias validation runs here, so constructing the parser throws G5JsonObjectsReadException
		// when an annotated alias is restricted, equals a field name, or is shared with another
		// field.
		this.annotationAliases = aliasesFromAnnotationForType(type);
	}

	@Nullable
	IG5TypeHolder parseStructure()
	{
		// The node is captured by the message lambda, so every failure message shows the raw JSON
		// value alongside the structure name.
		Object stackPeek = parentParser.stackPeek();
		ILocalizedStringSupplier errorMessageSupplier =
				() -> IMessageList.MESSAGES.json_read_error_parse__0__into_bsl_structure__1__(stackPeek, structName());

		// Only a Map-shaped node is read field by field; any read error inside is wrapped with the
		// value and structure name and passed to parentParser.onFailure, which supplies the
		// result.
		if (Map.class.isAssignableFrom(stackPeek.getClass()))
		{
			try
			{
				return parseBslStructureInternal(stackPeek);
			}
			catch (G5JsonObjectsReadException cause)
			{
				return (IG5TypeHolder) parentParser.onFailure(() -> new G5JsonObjectsReadException(errorMessageSupplier
						.get(), cause));
			}
		}
		else
		{
			// A string node is handed to parentParser.parseNewJson with the same structure type,
			// and errors from it get the same wrapping message.
			if (stackPeek instanceof String)
			{
				return (IG5TypeHolder) parentParser.parseNewJson((String) stackPeek, structureType,
						e -> new G5JsonObjectsReadException(errorMessageSupplier.get(), e));
			}
			else
			{
				// Any other node kind cannot form a structure, so the result is whatever
				// parentParser.onFailure yields for a wrapped error without a cause.
				return (IG5TypeHolder) parentParser.onFailure(() -> new G5JsonObjectsReadException(errorMessageSupplier.get()));
			}
		}
	}

	@Nullable
	private IG5TypeHolder parseBslStructureInternal(Object stackPeek)
	{
		Map jObjectMap = (Map) stackPeek;

		// Sizing to the field count with load factor 1 lets a complete set of fields fit without
		// rehashing.
		Map<String, Object> fieldObjectMap = new HashMap<>(structureLayout.fields().size(), 1);

		for (Object e : (Iterable<?>) jObjectMap.entrySet())
		{
			Map.Entry<?, ?> ee = ((Map.Entry) (e));

			Object key = ee.getKey();
			Object value = parentParser.wrapIfNull(ee.getValue());

			final Map.Entry<String, Object> parsedEntry = parseFieldOrReturnNull(key, value);
			// A null entry means the key was skipped: it was unknown while unknown keys are
			// ignored, or its field is annotated as ignored.
			if (parsedEntry != null)
			{
				fieldObjectMap.put(parsedEntry.getKey(), parsedEntry.getValue());
			}
		}

		// Equal sizes mean every layout field was filled. For example, a layout with 3 fields and
		// a JSON object supplying 2 of them enters this branch, which checks first so it fails
		// before any default value is computed.
		if (structureLayout.fields().size() != fieldObjectMap.size())
		{
			checkAllRequiredFieldsAreInitialized(fieldObjectMap);
			initializeMissingField(fieldObjectMap);
		}

		return bslHelper().createStructureObject(structureType, fieldObjectMap);
	}

	private void checkAllRequiredFieldsAreInitialized(Map<String, Object> fieldObjectMap)
	{
		// Collects every absent field that no rule allows to be filled, so a single exception
		// lists them all instead of only the first.
		final Set<String> actualKeys = fieldObjectMap.keySet();

		Set<String> absentKeys = null;

		for (IStructureLayoutEx.Field field : structureLayout.fields())
		{
			if (!allowedInitializeMissingField(field, actualKeys) && !isFieldAnnotatedAsIgnored(
					field.names().en()))
			{
				if (absentKeys == null)
				{
					absentKeys = new HashSet<>();
				}

				absentKeys.add(field.names().en());
			}
		}

		if (absentKeys != null)
		{
			String absentFieldsString = setStringToString(absentKeys);
			// For absent fields a and b the list reads "a", "b", in HashSet iteration order.
			throw new G5JsonObjectsReadException(IMessageList.MESSAGES.json_read_object_for_type_0_absent_fields_found_1(
					structName(), absentFieldsString));
		}
	}

	@Nullable
	private Map.Entry<String, Object> parseFieldOrReturnNull(Object jKey,
			Object jValue) throws G5JsonReaderException
	{
		// JSON object keys must be strings; Guava's checkState throws IllegalStateException for
		// any other key.
		Preconditions.checkState(jKey instanceof String);
		String jsonFieldName = (String) jKey;
		// An exact field name takes precedence over aliases, so an alias is consulted only when no
		// field has the JSON key's own name.
		String structureFieldName =
				structureLayout.findField(jsonFieldName) != null ? jsonFieldName :
						getStructureFieldNameFromAliases(structureType, jsonFieldName);
		// Because && binds tighter than ||, a key is skipped when it is unknown and unknown keys
		// are ignored, or when the field it resolves to is annotated as ignored.
		final boolean canSkip = (structureFieldName == null && shouldUnknownFieldBeIgnored()
				|| isFieldAnnotatedAsIgnored(structureFieldName));

		if (canSkip)
		{
			return null;
		}

		// The key is neither a field nor an alias and unknown keys are not ignored, so the whole
		// object fails with the offending key named.
		if (structureFieldName == null)
		{
			throw new G5JsonObjectsReadException(
					IMessageList.MESSAGES.json_read_objects_unknown_property_found_0(structName(), jsonFieldName));
		}

		final Object fieldValue = parseFieldOrThrow(structureFieldName, jValue);
		return new AbstractMap.SimpleEntry<>(structureFieldName, fieldValue);
	}

	@Nonnull
	private Object parseFieldOrThrow(String fieldName, Object jValue) throws G5JsonReaderException
	{
		// The name is resolved again here because an alias taken from the options can point to a
		// name that is not in the layout, which is reported as a field error.
		IStructureLayoutEx.Field field = structureLayout.findField(fieldName);

		if (field == null)
		{
			throw new G5JsonObjectsReadException(
					IMessageList.MESSAGES.json_read_field__0__error_in_structure__1__(fieldName, structName()));
		}

		Object fieldValue;
		try
		{
			// The value is parsed against the field's full set of allowed types; a parse error is
			// rethrown with the field and structure named, keeping the original as the cause.
			fieldValue = parentParser.getHelper().parseForTypes(jValue, field.types(),
					parentParser.isThrowOnFail(), false);
		}
		catch (G5JsonReaderException e)
		{
			throw new G5JsonObjectsReadException(IMessageList.MESSAGES.json_read_field__0__error_in_structure__1__(
					fieldName, structName()), e);
		}

		// A null result is also reported as a field error, so the map handed to
		// createStructureObject never holds null values.
		if (fieldValue == null)
		{
			throw new G5JsonObjectsReadException(
					IMessageList.MESSAGES.json_read_field__0__error_in_structure__1__(fieldName, structName()));
		}

		return fieldValue;
	}

	/**
	 * Returns the option value when set; otherwise true only if some G5JsonObjectAnnotation on the
	 * type has isIgnoreUnknown set.
	 */
	private boolean shouldUnknownFieldBeIgnored()
	{
		// Внешние настройки главнее
		if (options().getIgnoreUnknownProperties() != null)
		{
			return options().getIgnoreUnknownProperties();
		}

		Set<G5Annotation> annotations = bslHelper().getMetaObjectForType(structureType.getSpec()).getAnnotations();

		return stream(annotations).filter(annotation -> annotation instanceof G5JsonObjectAnnotation)
				.map(annotation -> (G5JsonObjectAnnotation) annotation).anyMatch(annotation -> annotation
						.isIgnoreUnknown());
	}

	@Nullable
	private String getStructureFieldNameFromAliases(IG5Type structureType, String jsonFieldName)
	{
		// Works on a copy so option aliases never change the shared annotation table; option
		// aliases for a field replace its annotation aliases entirely, because putAll overwrites
		// per key.
		Map<String, Set<String>> aliases = new HashMap<>(annotationAliases);
		IG5ReadableMap<String, IG5ReadableSet<String>> optionsAliases =
				options().getPropertiesAliases().get(structureType);
		if (optionsAliases != null)
		{
			Map<String, Set<String>> transformed =
					stream(optionsAliases.asMap().entrySet()).collect(Collectors.toMap(Map.Entry::getKey,
							optionsEntry -> optionsEntry.getValue().asCollection()));
			aliases.putAll(transformed);
		}
		// Returns the field whose alias set contains the JSON name, or null when no field accepts
		// it.
		Map.Entry<String, Set<String>> entry = stream(aliases.entrySet())
				.filter(aliasEntry -> aliasEntry.getValue().contains(jsonFieldName)).findFirst()
				.orElse(null);
		return entry != null ? entry.getKey() : null;
	}

	/**
	 * Only properties carrying G5JsonPropertyAnnotation are considered. Each one's aliases are
	 * validated against restricted names, all field names and the aliases collected so far, and
	 * only after that is its annotated name added to its set.
	 */
	private Map<String, Set<String>> aliasesFromAnnotationForType(IG5Type structureType)
	{
		Collection<? extends ITypeRtMetaProperty> properties =
				bslHelper().getMetaObjectForType(structureType.getSpec()).getPermanentMetaProperties();
		Set<String> structureFieldNames = getStructureFields(properties);
		Map<String, Set<String>> aliases = new HashMap<>();
		for (ITypeRtMetaProperty property : properties)
		{
			boolean hasNotJsonPropertyAnnotation = !stream(property.getAnnotations())
					.anyMatch(annotation -> (annotation instanceof G5JsonPropertyAnnotation));
			if (hasNotJsonPropertyAnnotation)
			{
				continue;
			}
			// The structure's own name is used only for validation error messages.
			String stuctureName = bslHelper().getStructureTypeOwnName(structureType);
			final String fieldName = property.getNameTerm().en();
			Set<String> fieldAliases = aliasesFromAnnotationForProperty(property);
			validateAnnotationAliases(stuctureName, structureFieldNames, aliases, fieldAliases);
			String fieldAnnotatedName = nameFromAnnotationForProperty(property);
			if (fieldAnnotatedName != null)
			{
				// The annotated name is added to a fresh HashSet, leaving the set returned from
				// the annotation unchanged.
				fieldAliases = new HashSet<>(fieldAliases);
				fieldAliases.add(fieldAnnotatedName);
			}
			// Fields with neither aliases nor an annotated name get no entry, so alias lookup
			// never matches them.
			if (!fieldAliases.isEmpty())
			{
				aliases.put(fieldName, fieldAliases);
			}
		}
		return aliases;
	}

	private Set<String> getStructureFields(Collection<? extends ITypeRtMetaProperty> properties)
	{
		return stream(properties).map(property -> property.getNameTerm().en())
				.collect(Collectors.toSet());
	}

	private void validateAnnotationAliases(String structureName,
			Set<String> structureFieldNames, Map<String, Set<String>> aliases,
			Set<String> fieldAliases)
	{
		AliasesValidator.validateAliasesAreNotRestricted(fieldAliases);
		validateAliasesAreDifferentFromFields(structureName, structureFieldNames, fieldAliases);
		validateAliasesAreUnique(structureName, aliases, fieldAliases);
	}

	private void validateAliasesAreDifferentFromFields(String structureName,
			Set<String> structureFieldNames, Set<String> fieldAliases)
	{
		// With field names {id, name} and aliases {name}, the intersection is {name}, and its
		// first element is reported.
		Set<String> intersection = Sets.intersection(structureFieldNames, fieldAliases);
		if (!intersection.isEmpty())
		{
			throw new G5JsonObjectsReadException(
					IMessageList.MESSAGES.json_read_alias_0_same_as_field(intersection.iterator().next(), structureName));
		}
	}

	private void validateAliasesAreUnique(String structureName,
			Map<String, Set<String>> aliases, Set<String> fieldAliases)
	{
		// Searches the alias sets already collected, except those equal to this one, for any
		// shared name, and reports the first shared name it finds.
		Set<String> intersection =
				stream(aliases.values()).filter(anotherFieldAliases -> !anotherFieldAliases.equals(fieldAliases))
						.map(anotherFieldAliases -> Sets.intersection(anotherFieldAliases, fieldAliases))
						.filter(Predicates.not(Set::isEmpty)).findAny().orElse(null);
		if (intersection != null)
		{
			throw new G5JsonObjectsReadException(
					IMessageList.MESSAGES.json_read_alias_0_is_not_unique(intersection.iterator().next(), structureName));
		}

	}

	/**
	 * Takes the first G5JsonPropertyAnnotation whose alias set, after conversion from its compiled
	 * form to a runtime set, is non-empty; returns an empty set when there is none.
	 */
	private Set<String> aliasesFromAnnotationForProperty(ITypeRtMetaProperty<?> property)
	{
		return stream(property.getAnnotations())
				.filter(annotation -> annotation instanceof G5JsonPropertyAnnotation)
				.map(annotation -> (G5JsonPropertyAnnotation) annotation)
				.map(annotation -> annotation.getAliases())
				.map(aliases -> (IG5ReadableSet<String>) bslHelper().transformCompiledValueIntoRuntime(aliases))
				.map(aliasSet -> aliasSet.asCollection()).filter(Predicates.not(Set::isEmpty)).findFirst()
				.orElse(new HashSet<>());
	}

	@Nullable
	private String nameFromAnnotationForProperty(ITypeRtMetaProperty<?> property)
	{
		// A blank or whitespace-only name counts as absent, so the first annotation with visible
		// text supplies the name.
		return stream(property.getAnnotations())
				.filter(annotation -> annotation instanceof G5JsonPropertyAnnotation)
				.map(annotation -> (G5JsonPropertyAnnotation) annotation)
				.map(annotation -> annotation.getName())
				.filter(name -> !name.trim().isEmpty())
				.findFirst()
				.orElse(null);
	}

	/**
	 * Runs only after the absent-field check has passed. For each field missing from the map it
	 * tries the declared initial value, then a collection default, then the default of the field's
	 * types, and fails when all three yield null.
	 */
	private void initializeMissingField(Map<String, Object> fieldObjectMap)
			throws G5JsonObjectsReadException
	{
		G5CompatibilityMode compatibilityMode = parentParser.getHelper().getBslHelper().getCompatibilityMode();

		for (IStructureLayoutEx.Field field : structureLayout.fields())
		{
			String fieldName = field.names().en();
			if (fieldObjectMap.containsKey(fieldName))
			{
				continue;
			}

			Object fieldValue = null;
			if (field.hasInitialValue())
			{
				fieldValue = field.computeInitValue();
			}

			// Reached only when there is no initial value and some of the field's types is a
			// collection.
			if (fieldValue == null && CollectionTypeHelper.hasCollectionType(field.types()))
			{
				fieldValue = getDefaultValueForCollection(field, fieldValue, compatibilityMode);
			}

			if (fieldValue == null)
			{
				Collection<? extends IG5Type> types = field.types();
				// When the types have no default either, for example a union of non-nullable
				// types, the field cannot be filled and the error names its types and field.
				fieldValue = G5TypeSet.computeDefaultValue(types);
				if (fieldValue == null)
				{
					String typePresentation = bslHelper().typePresentation(types);
					throw new G5JsonObjectsReadException(IMessageList.MESSAGES.ignored_field_has_no_default_value(
							typePresentation, fieldName));
				}
			}

			fieldObjectMap.put(fieldName, fieldValue);
		}
	}

	private Object createEmptyCollectionValue(String fieldName,
			Collection<? extends IG5Type> types) throws G5JsonObjectsReadException
	{
		Object value;
		// Takes the first collection type in the field's union; non-null here because callers
		// enter only when hasCollectionType is true.
		final G5GenType type = getFirstCollectionType(types);
		Objects.requireNonNull(type);
		    // Array-like specs, read-only ones included, yield a mutable G5Array with the same
		    // type arguments, so a field typed ReadableArray<String> gets an empty Array<String>.
		    // Set-like specs yield a G5Set, and any other collection kind raises an error.
		    if (type.getSpec() == ArrayG5Type.INSTANCE || type.getSpec() == CollectionG5Type.INSTANCE
					    || type.getSpec() == ReadableArrayG5Type.INSTANCE
					    || type.getSpec() == ReadableCollectionG5Type.INSTANCE)
		    {
			    value = G5Array.init(ArrayG5Type.INSTANCE.specialize(type.getTypeArgs()));
	 	    }
		    else if (type.getSpec() == ReadableSetG5Type.INSTANCE
					    || type.getSpec() == SetG5Type.INSTANCE)
		    {
			    value = G5Set.init(SetG5Type.INSTANCE.specialize(type.getTypeArgs()));
	 	    }
		    else
		    {
			    String errorMessage =
					    IMessageList.MESSAGES.json_read_error__0__is_not_supported_for_forced_initialization_of_empty_collection(
									    fieldName);
			    throw new G5JsonObjectsReadException(errorMessage);
		    }
		return value;
	}

	private Object getDefaultValueForCollection(IStructureLayoutEx.Field field, Object fieldValue,
			G5CompatibilityMode compatibilityMode) throws G5JsonObjectsReadException
	{
		// From compatibility mode 7.0 on, a missing collection field whose types include Undefined
		// gets Undefined instead of an empty collection.
		if (compatibilityMode.ge(G5CompatibilityMode.CMODE_7_0) && fieldValue == null
				&& StructureParser.hasUndefinedType(field))
		{
			return UndefinedG5Type.VALUE_INSTANCE;
		}

		return createEmptyCollectionValue(field.names().en(), field.types());
	}

	/**
	 * A field may be left out of the JSON when it is present, when options or annotations allow an
	 * initial, empty-collection or implicit default, or, unconditionally, when Undefined is among
	 * its types.
	 */
	private boolean allowedInitializeMissingField(IStructureLayoutEx.Field field,
			Set<String> actualKeys)
	{
		// @formatter:off
		return  actualKeys.contains(field.names().en())
				|| allowedInitialValueForMissingFields(field)
				|| allowedInitializeEmptyCollections(field)
				|| StructureParser.hasUndefinedType(field)
				|| allowedImplicitInitialValueForMissingFields(field);
		// @formatter:on
	}

	private boolean allowedInitializeEmptyCollections(IStructureLayoutEx.Field field)
	{
		// An explicit option wins; otherwise the type's skip-empty-values annotation decides. The
		// option only applies to fields that have a collection type.
		boolean allowedBySettings = options().getInitializeEmptyCollections() != null
				? options().getInitializeEmptyCollections()
				: isSkipAnnotationActive();
		return allowedBySettings && CollectionTypeHelper.hasCollectionType(field.types());
	}

	private boolean allowedImplicitInitialValueForMissingFields(IStructureLayoutEx.Field field)
	{
		boolean allowedBySettings = options().getInitializeMissingFields() != null
				? options().getInitializeMissingFields()
				: isSkipAnnotationActive();
		// Covers fields with no declared initial value whose types still have a default value.
		return allowedBySettings && field.types().getDefaultValue() != null;
	}

	private boolean allowedInitialValueForMissingFields(IStructureLayoutEx.Field field)
	{
		boolean allowedBySettings = options().getInitializeMissingFields() != null
				? options().getInitializeMissingFields()
				: isSkipAnnotationActive();
		return allowedBySettings && field.hasInitialValue();
	}

	/**
	 * True when any G5JsonObjectAnnotation on the type enables skipping empty values. This is the
	 * fallback for both missing-field options.
	 */
	private boolean isSkipAnnotationActive()
	{
		Set<G5Annotation> annotations = bslHelper().getMetaObjectForType(structureType.getSpec()).getAnnotations();
		return stream(annotations).filter(annotation -> annotation instanceof G5JsonObjectAnnotation)
				.map(annotation -> (G5JsonObjectAnnotation) annotation)
				.anyMatch(annotation -> annotation.isSkipEmptyValues());
	}

	/**
	 * Looks up the permanent meta property by English field name; a field without one is never
	 * treated as ignored.
	 */
	private boolean isFieldAnnotatedAsIgnored(String fieldName)
	{
		ITypeRtMetaProperty<?> metaProperty = bslHelper().getMetaObjectForType(structureType.getSpec()).findPermanentMetaProperty(fieldName);

		return (metaProperty != null && checkIgnoreAnnotation(metaProperty));
	}

	private boolean checkIgnoreAnnotation(@Nonnull ITypeRtMetaProperty<?> property)
	{
		// Предполагается.... если для поля задано указание игнорирования на
		// чтение, то весь тип поля полностью игнорируется

		return stream(property.getAnnotations())
				.anyMatch(annotation -> annotation instanceof G5JsonIgnorePropertyAnnotation);
	}

	private G5JsonObjectsReadOptions options()
	{
		return parentParser.getHelper().getOptions();
	}

	private IBslHelper bslHelper()
	{
		return parentParser.getHelper().getBslHelper();
	}

	/**
	 * Supplies the structure name for every error message in this class.
	 */
	private String structName()
	{
		return bslHelper().getStructureTypeOwnName(structureType);
	}

	@Nullable
	private static G5GenType getFirstCollectionType(
			Collection<? extends IG5Type> types)
	{
		for (IG5Type type : types)
		{
			if (CollectionTypeHelper.isCollectionType(type))
			{
				return (G5GenType) type;
			}
		}

		return null;
	}

	/**
	 * Joins quoted keys with ", ". The set {a, b} gives "a", "b", and an empty set gives an empty
	 * string.
	 */
	private static String setStringToString(Set<String> keys)
	{
		StringBuilder sb = new StringBuilder();
		boolean first = true;

		for (String key : keys)
		{
			if (first)
			{
				first = false;
				sb.append(String.format("\"%s\"", key));
			}
			else
			{
				sb.append(String.format(", \"%s\"", key));
			}
		}

		return sb.toString();
	}

	/**
	 * Fields that accept Undefined may always be absent and, in newer compatibility modes, default
	 * to Undefined instead of an empty collection.
	 */
	private static boolean hasUndefinedType(IStructureLayoutEx.Field field)
	{
		return field.types().contains(UndefinedG5Type.INSTANCE);
	}

}
