/*
 * Gets the spec from a type or spec reference; any other source is cast to the spec itself.
 */
package com.e1c.g5rt.types;

public interface IG5TypeSpecSource {
	public static G5TypeSpec getSpec(IG5TypeSpecSource t) {
		if(t instanceof IG5Type) {
			return ((IG5Type)t).getSpec();
		} else if(t instanceof IG5TypeSpecRef) {
			return ((IG5TypeSpecRef)t).getSpec();
		} else {
			return (G5TypeSpec)t;
		}
	}
}
