/*
 * Describes a method of the global context: it passes null as owner and no meta markers to the
 * method base, and is identified instead by a namespace combined with its name term.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Метод глобального контекста
 */
public class GcCtMetaMethod extends CompileTimeMetaMethodBase implements IGcCtMetaMethod {

	private final NamespaceTerm namespace;

	GcCtMetaMethod(NamespaceTerm namespace, Term name, @Nullable Collection<? extends IG5TypeRef> returnTypes,
			Collection<? extends IG5TypeRef>[] paramTypes, Term[] paramNames, Object[] paramDefaults,
			Set<G5Annotation>[] paramAnnotations, Set<G5Annotation> annotations, int methodNumberInDemux) {
		super(null, name, returnTypes, paramTypes, paramNames, paramDefaults, paramAnnotations, annotations,
				Collections.emptySet(), methodNumberInDemux);
		this.namespace = namespace;
	}

	@Override
	public QNames getQNames() {
		// Builds a new QNames from namespace and name on each call.
		return QNames.create(namespace, getNameTerm());
	}

	@Override
	public String toString() {
		// Text is the full qualified name in the default form, where the base class prints only
		// the English name.
		return getQNames().getFullNameInDefault();
	}

}
