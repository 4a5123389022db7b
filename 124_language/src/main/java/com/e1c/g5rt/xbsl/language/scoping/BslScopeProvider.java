/*
 * Concrete scope provider; its behaviour comes entirely from the delegating base class.
 */
package com.e1c.g5rt.xbsl.language.scoping;

public class BslScopeProvider extends AbstractBslScopeProvider {}
