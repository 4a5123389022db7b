/*
 * Adapts one BSL process to the IBslHelper interface that JSON object serialization uses. It
 * covers type lookup by name, metadata lookup, structure detection, conversion between structure
 * instances and name-to-value maps, and type presentation. The constructor fetches the structure
 * filter and the serialization support set from the process services once. Every other method
 * delegates to BslOperations, the process environment or the current stack frame, so structure
 * layouts are looked up again on each call.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.json.runtime.IJsonBslSerializationService;
import com.e1c.g5rt.appliedobjects.json.runtime.IJsonBslSerializationSupport;
import com.e1c.g5rt.appliedobjects.json.runtime.IJsonWriterBslStructureFilter;
import com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.IBslHelper;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.TypePresentationUtils;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.BslStructureG5Type;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import java8.util.Objects;

public final class BslHelper implements IBslHelper {

	/**
	 * Every lookup goes through this process, which stays fixed for the helper's lifetime.
	 */
	private final IBslProcess bslProcess;

	private final IJsonWriterBslStructureFilter structureTypeFilter;

	private final Set<IJsonBslSerializationSupport> serializationSupports;

	public BslHelper(IBslProcess bslProcess) {

		this.bslProcess = bslProcess;
		// Both services are resolved once here, so later calls reuse the same filter and support
		// set.
		this.structureTypeFilter = bslProcess.getService(IJsonWriterBslStructureFilter.class);
		IJsonBslSerializationService service = bslProcess.getService(IJsonBslSerializationService.class);
		this.serializationSupports = service.getSerializationSupport();
	}

	@Override
	public IG5Type findTypeByName(String typeString) {

		// The name string is parsed by IG5Type, and each qualified name it contains is resolved
		// through BslOperations.findType in this process.
		return IG5Type.deserializeByName(typeString, qn -> BslOperations.findType(bslProcess, qn));
	}

	@Override
	public IMetaObject getMetaObjectForType(G5TypeSpec type) {

		return BslOperations.getMetaObjectForType(bslProcess, type);
	}

	@Override
	public IMetaObject getMetaObject(Object object) {

		return BslOperations.getMetaObject(bslProcess, object);
	}

	@Override
	public IG5Type getObjectType(Object object) {

		return BslOperations.getObjectType(bslProcess.getEnvironment(), object);
	}

	@Override
	public boolean isStructureObject(Object object) {

		return structureTypeFilter.isStructureObject(object);
	}

	@Override
	public boolean isStructureType(IG5Type type) {
		return structureTypeFilter.isStructureType(type);
	}

	@Override
	public Map<String, Object> getStructureFields(Object bslStructure) {

		// A non-structure argument raises IllegalArgumentException before any layout lookup.
		G5Structure structure = toBslStructureObjectOrThrowError(bslStructure);
		IG5StructuralType type = structure.getG5Type();
		IStructureLayoutSpec layout = BslOperations.getStructureLayout(bslProcess.getStackFrame(), type);

		Collection<? extends IStructureLayoutSpec.Field> fields = layout.fields();
		// Keys are English field names (see getFiledName), so if two fields shared an English name
		// the later one would overwrite the earlier one in this map.
		Map<String, Object> result = new HashMap<>(fields.size());

		for (IStructureLayoutSpec.Field field : fields) {

			String fieldName = getFiledName(field);
			// A field's order position indexes the structure's stored values.
			Object fieldValue = structure.getFieldValue(field.order());
			result.put(fieldName, fieldValue);
		}
		return result;
	}

	@Override
	public G5Structure createStructureObject(IG5StructuralType type, Map<String, Object> fields) {

		IStructureLayoutEx layout = BslOperations.getStructureLayout(bslProcess.getStackFrame(), type);

		G5Structure.Builder<?, ?> builder = G5Structure.builder(layout);

		// Each entry sets one field. The builder is cast to its raw type because its wildcard type
		// arguments would not accept the field and value.
		for (Map.Entry<String, Object> entry : fields.entrySet()) {

			String fieldName = entry.getKey();
			// The key is parsed as a qualified name, and only its name part is used to find the
			// layout field.
			String parsedFieldName = NamespaceUtils.getName(NamespaceUtils.parsePName(fieldName));
			IStructureLayoutEx.Field fieldQName = layout.getField(parsedFieldName);
			Object fieldValue = entry.getValue();
			((G5Structure.Builder) builder).setField(fieldQName, fieldValue);
		}

		return builder.build();
	}

	@Override
	public String getStructureTypeOwnName(IG5Type type) {

		// BSL-declared structure types report their own name, and other structural types report
		// the English name from their spec. Any other type, including null (shown as "null"), is
		// rejected.
		if (type instanceof BslStructureG5Type) {
			return ((BslStructureG5Type) type).getOwnName().en();
		} else if (type instanceof IG5StructuralType) {
			return type.getSpec().getQNames().getName().en();
		} else {
			throw new IllegalArgumentException(Objects.toString(type));
		}
	}

	@Override
	public Collection<? extends IG5Type> resolve(IG5Type type, ICompileTimeMetaProperty meta,
		Collection<? extends IG5TypeRef> refs) {

		// The second argument to GenericUtils.resolve is always null here.
		return GenericUtils.resolve(type, null, meta, refs);
	}

	private G5Structure toBslStructureObjectOrThrowError(Object o) {

		// This uses the same filter as isStructureObject, so the cast below only runs on accepted
		// objects.
		if (!isStructureObject(o)) {
			throw new IllegalArgumentException();
		} else {
			return (G5Structure) o;
		}
	}

	@Override
	public <T> T transformCompiledValueIntoRuntime(Object value) {

		// The cast is unchecked: the caller's T decides the result type, and a mismatch surfaces
		// as ClassCastException where the caller uses the value.
		return (T) BslOperations.transformCompiledValueIntoRuntime(value, bslProcess);
	}

	@Override
	public String typePresentation(Collection<? extends IG5TypeRef> types) {

		return TypePresentationUtils.typePres(types, bslProcess.getEnvironment().getDefaultAlias(),
			bslProcess.getEnvironment());
	}

	@Override
	public Set<IJsonBslSerializationSupport> getSerializationSupports() {

		// Returns the same set instance stored by the constructor.
		return serializationSupports;
	}

	@Override
	public IStructureLayoutEx findStructureLayout(IG5StructuralType type) {

		return BslOperations.getStructureLayout(bslProcess.getStackFrame(), type);
	}

	@Override
	public G5CompatibilityMode getCompatibilityMode() {

		return bslProcess.getCompatibilityMode();
	}

	private static String getFiledName(IStructureLayoutSpec.Field field) {

		// Only the English form of the field name is used, both for reading structures into maps.
		return field.names().en();
	}
}
