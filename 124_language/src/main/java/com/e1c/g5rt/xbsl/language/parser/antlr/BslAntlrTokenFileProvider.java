/*
 * Supplies the ANTLR token definitions file for the grammar by loading it as a classpath resource
 * through this class's own class loader.
 */
package com.e1c.g5rt.xbsl.language.parser.antlr;

import java.io.InputStream;

import org.eclipse.xtext.parser.antlr.IAntlrTokenFileProvider;

public class BslAntlrTokenFileProvider implements IAntlrTokenFileProvider {

    @Override
    public InputStream getAntlrTokenFile() {
        ClassLoader classLoader = getClass().getClassLoader();
        return classLoader.getResourceAsStream("com/e1c/g5rt/xbsl/language/parser/antlr/internal/InternalBsl.tokens");
    }
}
