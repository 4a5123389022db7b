/*
 * Declares nullable accessors for the XML line and column numbers held by a reader-exception
 * value.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import com.e1c.annotations.Nullable;

public interface IXmlReaderExceptionBslInterface<TException>
{
    @Nullable
    Integer getXmlLineNumber(TException __this);

    @Nullable
    Integer getXmlColumnNumber(TException __this);
}
