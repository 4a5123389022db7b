package com.e1c.g5rt.types;

/**
* Единственное, что нужно для типа помимо дженерик аргументов —  спецификация
* */
public interface IG5TypeSpecRef extends IG5TypeRef, IG5TypeSpecSource {
	/**
	 * The spec together with the generic arguments fully defines a type.
	 */
	public G5TypeSpec getSpec();
	public IG5TypeSpecRef getBaseWithSpec(G5TypeSpec spec);
}
