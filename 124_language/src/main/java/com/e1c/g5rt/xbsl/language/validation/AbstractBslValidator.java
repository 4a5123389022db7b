package com.e1c.g5rt.xbsl.language.validation;

import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.validation.AbstractDeclarativeValidator;

/**
 * Base of the language's validator: it validates the objects of the model's package.
 */
public abstract class AbstractBslValidator extends AbstractDeclarativeValidator {

    @Override
    protected List<EPackage> getEPackages() {
        // Check methods apply only to objects of the model's package; objects of other packages
        // are not validated here.
        return Collections.singletonList(ModelPackage.eINSTANCE);
    }
}
