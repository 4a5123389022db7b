/*
 * Marker interface that adds no members to AstNode, so implementing it only tags a node type as a
 * reference.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface Reference extends AstNode{
}
