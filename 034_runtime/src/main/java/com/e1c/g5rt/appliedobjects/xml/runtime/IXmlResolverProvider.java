/*
 * Hands out a DOM Level 3 LSResourceResolver and a JAXP URIResolver as a pair.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime;

import javax.xml.transform.URIResolver;

import org.w3c.dom.ls.LSResourceResolver;

public interface IXmlResolverProvider
{
    LSResourceResolver getResourceResolver();

    URIResolver getURIResolver();
}
