/*
 * Immutable record of one xsl:message raised during a transformation: its content node, error
 * code, position and whether it asked to terminate. The code equal to XSL_MSG_ERR_DEFAULT is
 * reported as null, so callers see a code only when one differs from that default.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.transform;

import static com.e1c.g5rt.utils.common.G5Preconditions.checkArgumentNotNull;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.xml.common.transform.XsltMessageG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.dom.AbstractXmlDomNode;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

public final class G5XsltMessage implements IG5TypeHolder {

    private static final String XSL_MSG_ERR_DEFAULT = "XTMM9000";

    private final AbstractXmlDomNode node;
    private final String errorCode;
    private final int columnNumber;
    private final int lineNumber;
    private final boolean withTermination;

    public G5XsltMessage(
            final AbstractXmlDomNode node,
            final String errorCode,
            final int columnNumber,
            final int lineNumber,
            final boolean withTermination) {

        // The node and the code must be non-null; line and column are stored as given, with no
        // range check.
        this.node = checkArgumentNotNull(node);
        this.errorCode = checkArgumentNotNull(errorCode);
        this.columnNumber = columnNumber;
        this.lineNumber = lineNumber;
        this.withTermination = withTermination;
    }

    public AbstractXmlDomNode getNode() {
        return node;
    }

    @Nullable
    public String getErrorCode() {
        // For example, a stored "XTMM9000" returns null, while any other stored text is returned
        // unchanged.
        return errorCode.equals(XSL_MSG_ERR_DEFAULT) ? null : errorCode;
    }

    public int getColumnNumber() {
        return columnNumber;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public boolean isWithTermination() {
        return withTermination;
    }

    @Override
    public IG5Type getG5Type() {
        return XsltMessageG5Type.INSTANCE;
    }
}
