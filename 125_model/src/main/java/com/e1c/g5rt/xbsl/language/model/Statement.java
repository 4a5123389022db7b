package com.e1c.g5rt.xbsl.language.model;

/**
 * Доступные операторы языка
 *
 */
public interface Statement extends AstNode{
}
