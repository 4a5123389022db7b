/*
 * Orders visibility scopes from narrowest to widest. Both scope comparisons rely on this
 * declaration order through ordinal, so reordering the constants changes their results.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.utils.common.ISerializableEnum;
import com.e1c.g5rt.utils.common.LangAlias;

public enum VisibilityScope implements ISerializableEnum {
	
	/** Доступно только в текущем блоке кода */
	LOCAL("LOCAL"),

	/** Доступно в пределах типа */
	TYPE("TYPE"),
	
	/** Доступно в пределах подсистемы */
	SUBSYSTEM("SUBSYSTEM"),
	
	/** Доступно в пределах проекта */
	PROJECT("PROJECT"),
	
	/** Доступно всем */
	GLOBAL("GLOBAL");
	
	private final String serializationName;

	private VisibilityScope(String serializationName) {
		this.serializationName = serializationName;
	}
	
	/**
	 * Returns the narrower of this scope and the parent scope: TYPE under PROJECT stays TYPE, and
	 * GLOBAL under SUBSYSTEM becomes SUBSYSTEM.
	 */
	public VisibilityScope getEffectiveScope(VisibilityScope parentScope) {
		if (parentScope.ordinal() > this.ordinal()) {
			return this;
		} else {
			return parentScope;
		}
	}
	
	/**
	 * True when this scope is at least as wide as the level. For example, PROJECT is visible at
	 * SUBSYSTEM level but not at GLOBAL.
	 */
	public boolean isVisibleAtLevel(VisibilityScope levelToCheck) {
		return this.ordinal() >= levelToCheck.ordinal();
	}
	
	/**
	 * The Russian alias gives the Russian annotation text, and every other alias gets the English
	 * one.
	 */
	public String inLang(LangAlias alias) {
		switch (this) {
			case GLOBAL:
				return alias == LangAlias.Russian ? "@Глобально" : "@Global";
			case LOCAL:
				return alias == LangAlias.Russian ? "@Локально" : "@Local";
			case PROJECT:
				return alias == LangAlias.Russian ? "@ВПроекте" : "@InProject";
			case SUBSYSTEM:
				return alias == LangAlias.Russian ? "@ВПодсистеме" : "@InSubsystem";
			case TYPE:
				return alias == LangAlias.Russian ? "@ВТипе" : "@InType";
			default:
				throw new IllegalStateException(name());
		}		
	}
	
	@Override
	public String toString() {
		return inLang(LangAlias.English);
	}
	
	@Override
	public String getSerializationName() {
		return serializationName;
	}
	
}
