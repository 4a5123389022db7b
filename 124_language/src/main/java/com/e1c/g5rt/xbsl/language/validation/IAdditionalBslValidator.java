/*
 * Contract for a validator that collects syntax errors for a possibly null module, told whether
 * errors were already found.
 */
package com.e1c.g5rt.xbsl.language.validation;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.xbsl.language.parser.BslSyntaxError;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface IAdditionalBslValidator {

    public List<BslSyntaxError> validate(@Nullable EObject module, boolean hasErrors);
}
