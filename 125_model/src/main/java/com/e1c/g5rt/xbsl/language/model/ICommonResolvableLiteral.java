/*
 * Resolvable literal that exposes a prefix string and a content string.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ICommonResolvableLiteral extends IResolvableLiteral {
    public String getPrefix();

    public String getContent();
}
