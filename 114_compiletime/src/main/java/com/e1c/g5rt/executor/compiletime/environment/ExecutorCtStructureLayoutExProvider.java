/*
 * Answers structure layout lookups from a caller-supplied map of structural type to layout. The
 * map is held by reference, so later changes the caller makes to it are seen here.
 */
package com.e1c.g5rt.executor.compiletime.environment;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;

import java.util.Map;

/**
 * Провайдер структур для окружения исполнения
 */
public final class ExecutorCtStructureLayoutExProvider implements IStructureLayoutExProvider {

	private final Map<? extends IG5Type, IStructureLayoutEx> structureLayoutExs;

	/**
	 * Конструктор
	 * @param structureLayoutExs Map с ключом - типом структуры, значением - самой структурой
	 */
	public ExecutorCtStructureLayoutExProvider(Map<? extends IG5Type, IStructureLayoutEx> structureLayoutExs) {
		this.structureLayoutExs = structureLayoutExs;
	}

	@Override
	public IStructureLayoutEx findLayout(IG5StructuralType type) {
		return structureLayoutExs.get(type);
	}

	@Override
	public IStructureLayoutEx getLayout(IG5StructuralType type) {
		// Behaves exactly like findLayout: a type absent from the map also gives null here, rather
		// than an error.
		return structureLayoutExs.get(type);
	}

}
