/*
 * Issue codes for syntax diagnostics. getCode puts "SyntaxError:" before each suffix, so
 * UPPERCASE_KW_CODE gives "SyntaxError:UppercaseKw".
 */
package com.e1c.g5rt.xbsl.language.validation;

public enum BslSyntaxErrorCode {

    DEFAULT(""),
    BLOCK_END_NOT_ON_NEW_LINE_CODE("BlockEndNotOnNewLine"),
    EXPECTED_NL_CODE("ExpectedNl"),
    UPPERCASE_KW_CODE("UppercaseKw"),
    EMPTY_GEN_PARAM_CODE("EmptyGenParam");

    private final String code;

    BslSyntaxErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        // DEFAULT returns the bare prefix, without a colon.
        if (this == DEFAULT) {
            return "SyntaxError";
        }
        return "SyntaxError:" + code;
    }
}
