/*
 * Runs the additional module validator on each checked Module and passes every syntax error it
 * returns to Xtext's message acceptor, anchored at the error node's offset and length with its
 * issue code.
 */
package com.e1c.g5rt.xbsl.language.validation;

import com.e1c.g5rt.xbsl.language.parser.BslSyntaxError;

import java.util.List;

import com.google.inject.Inject;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.validation.Check;

/**
 * Builds the validation part for the selected language.
 */
public class BslValidator extends AbstractBslValidator {

    @Inject
    private IAdditionalBslValidator moduleValidator;

    @Check
    public void check(com.e1c.g5rt.xbsl.language.model.Module module) {
        Resource resource = module.eResource();
        EList<Resource.Diagnostic> errors = null;
        if (resource != null) {
            errors = resource.getErrors();
        }
        // Evaluates to true when the resource already has errors. It is also true when there is no
        // resource, since errors then stays null. It is false only for an empty error list.
        boolean hasErrors = !(errors != null && errors.isEmpty());

        List<BslSyntaxError> objectsWithErrors = moduleValidator.validate(module, hasErrors);
        for (BslSyntaxError err : objectsWithErrors) {
            getMessageAcceptor()
                    .acceptError(err.getErrorMessage(), err.getModelElement(), err.getNode().getOffset(),
                    err.getNode().getLength(), err.getErrorCode());
        }
    }
}
