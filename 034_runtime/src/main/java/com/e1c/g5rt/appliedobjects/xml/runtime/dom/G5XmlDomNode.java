/*
 * Concrete wrapper that AbstractXmlDomNode creates for parents, children and attributes; it
 * reports the shared XmlDomNodeG5Type instance as its runtime type.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.dom;

import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomNodeG5Type;
import com.e1c.g5rt.types.IG5Type;

import net.sf.saxon.s9api.XdmNode;

public final class G5XmlDomNode extends AbstractXmlDomNode {

    public G5XmlDomNode(XdmNode node) {
        super(node);
    }

    @Override
    public IG5Type getG5Type() {
        return XmlDomNodeG5Type.INSTANCE;
    }
}
