/*
 * Base scope provider that adds nothing to Xtext's delegating scope provider.
 */
package com.e1c.g5rt.xbsl.language.scoping;

import org.eclipse.xtext.scoping.impl.DelegatingScopeProvider;

public abstract class AbstractBslScopeProvider extends DelegatingScopeProvider {}
