/*
 * Abstract model class for references. It only binds itself to the REFERENCE metaclass and adds no
 * features, so all reflective access falls through to AstNodeImpl.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Reference;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Reference</b></em>'.
 */
public abstract class ReferenceImpl extends AstNodeImpl implements Reference {
	protected ReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.REFERENCE;
	}

} //ReferenceImpl
