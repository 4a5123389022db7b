package com.e1c.g5rt.xbsl.language;

import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.google.inject.Injector;

import org.eclipse.emf.ecore.EPackage;

/**
 * Creates the injector of the language outside an IDE. The model's package is registered first,
 * since the grammar refers to it by its namespace URI.
 */
public class BslStandaloneSetup extends BslStandaloneSetupGenerated {

    public static Injector doSetup() {
        return new BslStandaloneSetup().createInjectorAndDoEMFRegistration();
    }

    @Override
    public Injector createInjectorAndDoEMFRegistration() {
        // The check keeps an already registered package in place, so a second setup in the same
        // process does not replace it.
        if (!EPackage.Registry.INSTANCE.containsKey(ModelPackage.eNS_URI)) {
            EPackage.Registry.INSTANCE.put(ModelPackage.eNS_URI, ModelPackage.eINSTANCE);
        }
        return super.createInjectorAndDoEMFRegistration();
    }
}
