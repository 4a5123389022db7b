/*
 * Maps script-level writer option calls onto G5XmlWriterOptions. The constructor yields default
 * options, and each getter/setter pair reads or writes one flag on the options object it is given.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.xml.runtime.G5XmlWriterOptions;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.IXmlWriterOptionBslInterface;

/**
 * Реализация ВС настроек записи XML.
 */
public final class XmlWriterOptionBslImpl
    implements IXmlWriterOptionBslInterface<G5XmlWriterOptions>
{

    @Override
    public G5XmlWriterOptions constructor()
    {
       return G5XmlWriterOptions.createDefault();
    }

    @Override
    public boolean getAddIndents(G5XmlWriterOptions options)
    {
        return options.isAddIndents();
    }

    @Override
    public void setAddIndents(G5XmlWriterOptions options,
        boolean addIndents)
    {
        options.setAddIndents(addIndents);
    }

    @Override
    public boolean getAllowEmptyElements(G5XmlWriterOptions options)
    {
        // The script's "empty elements" flag is stored as the empty-nodes flag of the options
        // object.
        return options.isAllowEmptyNodes();
    }

    @Override
    public void setAllowEmptyElements(G5XmlWriterOptions options,
        boolean allow)
    {
        options.setAllowEmptyNodes(allow);
    }
}
