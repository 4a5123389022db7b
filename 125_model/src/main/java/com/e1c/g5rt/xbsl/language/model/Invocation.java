/*
 * Marker Expression subtype extended by CreatorInvocation and CollectionInitializer.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface Invocation extends Expression  {
}
