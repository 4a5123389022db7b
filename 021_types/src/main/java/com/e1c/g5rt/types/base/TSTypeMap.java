/*
 * Annotation kept at runtime on type declarations, with four required string attributes that the
 * type classes here fill in. Types without a value class give "unknown" and an empty package.
 */
package com.e1c.g5rt.types.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface TSTypeMap {
	String tsValueClass();
	String tsTypeValue();
	String tsValueClassPackage();
	String tsTypeValuePackage();
}
